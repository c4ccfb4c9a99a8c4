package br.com.evralor.audit.example;

import br.com.evralor.api.business.model.IEntity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * An example entity that is not IAuditable, so its changes are not audited.
 */
@Entity
public class Category implements IEntity<Long> {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    protected Category() {
    }

    public Category(String pName) {
        name = pName;
    }

    @Override
    public Long getId() {
        return id;
    }
}
