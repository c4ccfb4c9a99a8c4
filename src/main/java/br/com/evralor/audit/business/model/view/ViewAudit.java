/*
 * Read-side mapping of the same sysaudit table that Audit writes, used as the entity type of the
 * audit repository and service. It adds the detail list, so each loaded record carries its changed
 * fields from sysauditinfo. Fields carry the gateway's text-search and entity-identifier
 * annotations, and the class has getters only.
 */
package br.com.evralor.audit.business.model.view;

import br.com.evralor.api.business.model.IEntity;
import br.com.evralor.api.gateway.persistence.annotation.EntityDoc;
import br.com.evralor.api.gateway.persistence.annotation.FieldDoc;
import br.com.evralor.api.gateway.persistence.annotation.FieldEntityIdentifier;
import br.com.evralor.api.gateway.persistence.annotation.FieldTextSearch;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@EntityDoc(label = "Histórico de alterações")
@Entity
@Table(name = "sysaudit")
public class ViewAudit implements IEntity<Long> {

    /**
     * No generator is declared, because the ids come from the rows that Audit inserted.
     */
    @Id
    @FieldDoc(label = "Id")
    @Column
    private Long id;

    @FieldDoc(label = "Data")
    @Column(name = "date_", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    @FieldTextSearch
    private Date date;

    @FieldDoc(label = "Ação")
    @Column(length = 50, nullable = false)
    @FieldTextSearch
    private String action;

    @FieldDoc(label = "Entidade")
    @Column(name = "entity_class", length = 255, nullable = false)
    @FieldTextSearch
    @FieldEntityIdentifier
    private String entityClass;

    @FieldDoc(label = "Chave da entidade")
    @Column(name = "entity_id", length = 255, nullable = false)
    @FieldTextSearch
    @FieldEntityIdentifier
    private String entityId;

    @FieldDoc(label = "Usuário")
    @Column(name = "user_id", length = 255, nullable = false)
    @FieldTextSearch
    private String userId;

    /**
     * mappedBy names the audit field of ViewAuditInfo, which owns the audit_id join column. EAGER
     * fetch loads every detail row with its audit record, so getDetail still works after the
     * session has closed.
     */
    @FieldDoc(label = "Alterações")
    @OneToMany(mappedBy = "audit", fetch = FetchType.EAGER)
    private List<ViewAuditInfo> detail;

    @Override
    public Long getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getAction() {
        return action;
    }

    public String getEntityClass() {
        return entityClass;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getUserId() {
        return userId;
    }

    public List<ViewAuditInfo> getDetail() {
        return detail;
    }
}
