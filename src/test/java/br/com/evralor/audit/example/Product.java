/*
 * An auditable example entity with a name, a price and a ManyToOne Category. Its setters change a
 * managed instance, so the next commit turns the change into an audited update.
 */
package br.com.evralor.audit.example;

import br.com.evralor.audit.business.model.IAuditable;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/**
 * The caller's auditable entity; it joins the "audit" unit through META-INF/orm.xml on the test
 * classpath.
 */
@Entity
public class Product implements IAuditable<Long> {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    private BigDecimal price;

    @ManyToOne
    private Category category;

    /**
     * Kept for JPA, which needs a no-argument constructor to load rows.
     */
    protected Product() {
    }

    public Product(String pName, BigDecimal pPrice, Category pCategory) {
        name = pName;
        price = pPrice;
        category = pCategory;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setName(String pName) {
        name = pName;
    }

    public void setPrice(BigDecimal pPrice) {
        price = pPrice;
    }

    public void setCategory(Category pCategory) {
        category = pCategory;
    }
}
