/*
 * Read-side mapping of sysauditinfo, the detail rows of a ViewAudit. AuditInfo stores audit_id as
 * a bare number, but this class maps that column as a relation to its parent, which
 * ViewAudit.detail relies on. Only the field name and the two values are exposed.
 */
package br.com.evralor.audit.business.model.view;

import br.com.evralor.api.business.model.IEntity;
import br.com.evralor.api.gateway.persistence.annotation.FieldEntityIdentifier;
import br.com.evralor.api.gateway.persistence.annotation.FieldTextSearch;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "sysauditinfo")
public class ViewAuditInfo implements IEntity<Long> {

    private static final long serialVersionUID = -8027213733423728574L;

    @Id
    @Column
    private Long id;

    /**
     * Owning side of the relation, whose audit_id join column ViewAudit.detail refers to through
     * mappedBy; no getter exposes the parent.
     */
    @ManyToOne
    @JoinColumn(name = "audit_id")
    private ViewAudit audit;

    @FieldTextSearch
    @FieldEntityIdentifier
    @Column(name = "field_", length = 255, nullable = false)
    private String field;

    @FieldTextSearch
    @Column(name = "new_value")
    private String newValue;

    @FieldTextSearch
    @Column(name = "old_value")
    private String oldValue;

    @Override
    public Long getId() {
        return id;
    }

    public String getField() {
        return field;
    }

    public String getNewValue() {
        return newValue;
    }

    public String getOldValue() {
        return oldValue;
    }

}
