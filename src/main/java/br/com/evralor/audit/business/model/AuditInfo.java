/*
 * Holds one changed field of an audited action as a row of sysauditinfo, linked to its Audit row
 * by the plain numeric audit id rather than a mapped relation. The constructor turns both values
 * into strings: an IEntity becomes its id, anything else goes through ConvertUtils.serialize, and
 * a null stays null. AuditServiceImpl writes these rows after the parent Audit is inserted and has
 * its id.
 */
package br.com.evralor.audit.business.model;

import br.com.evralor.api.business.model.IEntity;
import br.com.evralor.api.gateway.persistence.annotation.EntityDoc;
import br.com.evralor.api.gateway.persistence.annotation.FieldDoc;
import br.com.evralor.api.gateway.util.ConvertUtils;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@EntityDoc(label = "Detalhe do histórico de alterações")
@Entity
@Cacheable(false)
@Table(name = "sysauditinfo")
public class AuditInfo implements Serializable {

    private static final long serialVersionUID = -8027213733423728574L;

    @Id
    @FieldDoc(label = "Id")
    @Column
    @SequenceGenerator(name = "sysauditinfo_generator", sequenceName = "seq_sysauditinfo", allocationSize = 1)
    @GeneratedValue(generator = "sysauditinfo_generator")
    private Long id;

    /**
     * Plain id of the parent Audit rather than a relation, so saving this row needs no Audit
     * entity; ViewAuditInfo maps the same column as a relation for reading.
     */
    @FieldDoc(label = "Auditoria")
    @Column(name = "audit_id")
    private Long audit;

    @FieldDoc(label = "Campo")
    @Column(name = "field_", length = 255, nullable = false)
    private String field;

    @FieldDoc(label = "Novo valor")
    @Column(name = "new_value")
    private String newValue;

    @FieldDoc(label = "Valor anterior")
    @Column(name = "old_value")
    private String oldValue;

    @Deprecated
    public AuditInfo() {
    }

    /**
     * Both values follow one rule. For example, a new value that is an IEntity with id 7 is stored
     * as "7", and a null old value, as deletes pass, leaves old_value null. A referenced entity
     * must already have an id, because getId().toString() throws on null.
     */
    public AuditInfo(Long pAudit, String pField, Object pNewValue, Object pOldValue) {
        this();
        audit = pAudit;
        field = pField;
        if (pNewValue != null) {
            if (pNewValue instanceof IEntity<?>) {
                newValue = ((IEntity<?>) pNewValue).getId().toString();
            } else {
                newValue = ConvertUtils.serialize(pNewValue);
            }
        }
        if (pOldValue != null) {
            if (pOldValue instanceof IEntity<?>) {
                oldValue = ((IEntity<?>) pOldValue).getId().toString();
            } else {
                oldValue = ConvertUtils.serialize(pOldValue);
            }
        }
    }

    public Long getAudit() {
        return audit;
    }

    public String getField() {
        return field;
    }

    public Long getId() {
        return id;
    }

    public String getNewValue() {
        return newValue;
    }

    public String getOldValue() {
        return oldValue;
    }
}
