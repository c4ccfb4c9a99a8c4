/*
 * Writes audit records for entity changes using a Hibernate event session, and serves read queries
 * over the audit view. Each writer checks for a current user, then builds an Audit from the action
 * name, the entity's class name, its id as a string and the user's email. It inserts that row
 * through a new stateless session. Delete and update then add one AuditInfo per map entry, keyed
 * by the id that the insert gave the Audit.
 */
package br.com.evralor.audit.business.service.impl;

import br.com.evralor.api.gateway.persistence.repository.IReadRepository;
import br.com.evralor.api.gateway.security.ContextResolver;
import br.com.evralor.api.gateway.service.impl.AbstractReadOnlyServiceImpl;
import br.com.evralor.audit.business.model.Audit;
import br.com.evralor.audit.business.model.AuditInfo;
import br.com.evralor.audit.business.model.IAuditable;
import br.com.evralor.audit.business.model.view.ViewAudit;
import br.com.evralor.audit.business.repository.IViewAuditRepository;
import br.com.evralor.audit.business.service.IAuditService;
import br.com.evralor.audit.business.service.exception.AuditUserNotFoundException;

import java.util.Map;

import javax.inject.Inject;

import org.hibernate.StatelessSession;
import org.hibernate.event.spi.EventSource;

@SuppressWarnings("deprecation")
public class AuditServiceImpl extends AbstractReadOnlyServiceImpl<Long, ViewAudit> implements
        IAuditService {

    private static final long serialVersionUID = 6638248452497020778L;

    /**
     * Handed to the inherited read-only service by getReadRepository; the writers do not use it.
     */
    @Inject
    protected IViewAuditRepository auditRepository;

    public AuditServiceImpl() {
        super(ViewAudit.class);
    }

    @Override
    public Audit auditDelete(EventSource pSession, IAuditable<?> pAuditable, Map<String, Object> pDeleted) {
        // Runs before the Audit is built, because the constructor call reads getEmail() from
        // ContextResolver.getUser() and would otherwise throw a NullPointerException instead of
        // AuditUserNotFoundException.
        validateUser();

        Audit audit = new Audit("DELETE", pAuditable.getClass().getName(), pAuditable.getId().toString(),
                ContextResolver.getUser().getEmail());

        // Stateless sessions write at once, outside the caller's persistence context, and raise no
        // Hibernate events for these inserts.
        StatelessSession stateless = makeStatelessSession(pSession);
        try {
            // The insert sets the generated id on audit, and each AuditInfo below needs that id as
            // its parent key.
            stateless.insert(audit);

            // The deleted value goes into new_value and old_value stays null; an empty map yields
            // only the Audit row.
            for (Map.Entry<String, Object> it : pDeleted.entrySet()) {
                stateless.insert(new AuditInfo(audit.getId(), it.getKey(), it.getValue(), null));
            }
        } finally {
            // Closed even when an insert throws; the exception still propagates, and rows already
            // inserted are not removed here.
            stateless.close();
        }

        return audit;
    }

    @Override
    public Audit auditInsert(EventSource pSession, IAuditable<?> pAuditable) {
        validateUser();

        // The entity's id must already be assigned, because getId().toString() throws on null.
        Audit audit = new Audit("INSERT", pAuditable.getClass().getName(), pAuditable.getId().toString(),
                ContextResolver.getUser().getEmail());

        StatelessSession stateless = makeStatelessSession(pSession);
        try {
            stateless.insert(audit);
        } finally {
            stateless.close();
        }

        return audit;
    }

    /**
     * Opens a new stateless session on the caller's session factory; every writer closes it in a
     * finally block.
     */
    private StatelessSession makeStatelessSession(EventSource pSession) {
        return pSession.getSessionFactory().openStatelessSession();
    }

    @Override
    public Audit auditUpdate(EventSource pSession, IAuditable<?> pAuditable, Map<String, Object[]> pDiff) {
        validateUser();

        Audit audit = new Audit("UPDATE", pAuditable.getClass().getName(), pAuditable.getId().toString(),
                ContextResolver.getUser().getEmail());

        StatelessSession stateless = makeStatelessSession(pSession);
        try {
            stateless.insert(audit);
            // Each diff array is read as [new, old], so it needs at least two elements. For
            // example, key "name" with {"Ann", "Bob"} stores "Ann" serialized as the new value and
            // "Bob" as the old.
            for (Map.Entry<String, Object[]> it : pDiff.entrySet()) {
                stateless.insert(new AuditInfo(audit.getId(), it.getKey(), it.getValue()[0], it
                        .getValue()[1]));
            }
        } finally {
            stateless.close();
        }

        return audit;
    }

    /**
     * This is the only check made before writing, and it only tests that ContextResolver returns a
     * user.
     */
    protected void validateUser() {
        if (ContextResolver.getUser() == null) {
            throw new AuditUserNotFoundException();
        }
    }

    @Override
    protected IReadRepository<Long, ViewAudit> getReadRepository() {
        return auditRepository;
    }

}
