/*
 * Holds one row of the sysaudit table: which action was taken, on which entity class and key, by
 * which user, and when. AuditServiceImpl builds it with the four-argument constructor and inserts
 * it, and the class has no setters, so a built row keeps the values it was given. Its generated id
 * is the key that the sysauditinfo detail rows point back to, and ViewAudit reads the same table
 * for display.
 */
package br.com.evralor.audit.business.model;

import br.com.evralor.api.gateway.persistence.annotation.EntityDoc;
import br.com.evralor.api.gateway.persistence.annotation.FieldDoc;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@EntityDoc(label = "Histórico de alterações")
@Entity
@Cacheable(false)
@Table(name = "sysaudit")
public class Audit implements Serializable {

    private static final long serialVersionUID = -2601362558057352910L;

    /**
     * Each insert draws the next value from seq_sysaudit, and with allocationSize 1 no block of
     * ids is reserved ahead.
     */
    @Id
    @FieldDoc(label = "Id")
    @Column(nullable = false)
    @SequenceGenerator(name = "sysaudit_generator", sequenceName = "seq_sysaudit", allocationSize = 1)
    @GeneratedValue(generator = "sysaudit_generator")
    private Long id;

    /**
     * Set to the current time when the object is built, so the timestamp is the moment of
     * construction rather than of the insert; for loaded rows JPA then sets the stored value.
     */
    @FieldDoc(label = "Data")
    @Column(name = "date_", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date date = new Date();

    @FieldDoc(label = "Ação")
    @Column(length = 50, nullable = false)
    private String action;

    @FieldDoc(label = "Entidade")
    @Column(name = "entity_class", length = 255, nullable = false)
    private String entityClass;

    @FieldDoc(label = "Chava da entidade")
    @Column(name = "entity_id", length = 255, nullable = false)
    private String entityId;

    @FieldDoc(label = "Usuário")
    @Column(name = "user_id", length = 255, nullable = false)
    private String userId;

    /**
     * JPA needs a no-argument constructor to create loaded rows; the deprecation makes other
     * callers get a warning.
     */
    @Deprecated
    public Audit() {

    }

    /**
     * Stores the arguments as given, with no null or length checks; the timestamp comes from the
     * field initializer.
     */
    public Audit(String pAction, String pEntityClass, String pEntityId, String pUserId) {
        this();
        action = pAction;
        entityClass = pEntityClass;
        entityId = pEntityId;
        userId = pUserId;
    }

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

}
