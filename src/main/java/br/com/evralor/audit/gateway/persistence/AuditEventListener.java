/*
 * Feeds Hibernate's post-insert, post-update and post-delete events for IAuditable entities to
 * IAuditService and ignores all other entities. Hibernate calls integrate while it builds a
 * session factory, and integrate registers this one instance for all three event types. The update
 * handler passes only the changed properties, each as a name mapped to {new, old}. The delete
 * handler passes every property with the value it had, and the insert handler passes the entity
 * alone. The service is taken from CDI on the first event and kept in a field.
 */
package br.com.evralor.audit.gateway.persistence;

import br.com.evralor.audit.business.model.IAuditable;
import br.com.evralor.audit.business.service.IAuditService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.enterprise.inject.spi.CDI;

import org.hibernate.boot.Metadata;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostDeleteEventListener;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostUpdateEvent;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.hibernate.integrator.spi.Integrator;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.service.spi.SessionFactoryServiceRegistry;

/**
 * Hands Hibernate's insert, update and delete events of IAuditable entities to the CDI-made
 * IAuditService. Hibernate finds it through META-INF/services and registers it per session
 * factory.
 */
public class AuditEventListener implements Integrator, PostInsertEventListener, PostUpdateEventListener,
        PostDeleteEventListener {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so after deserialization it is null again and getAuditService looks it up anew.
     */
    private transient IAuditService auditService;

    @Override
    public void integrate(Metadata pMetadata, SessionFactoryImplementor pSessionFactory,
            SessionFactoryServiceRegistry pServiceRegistry) {
        EventListenerRegistry registry = pServiceRegistry.getService(EventListenerRegistry.class);
        // Appended, so listeners already registered for these event types run before this one.
        registry.appendListeners(EventType.POST_INSERT, this);
        registry.appendListeners(EventType.POST_UPDATE, this);
        registry.appendListeners(EventType.POST_DELETE, this);
    }

    @Override
    public void disintegrate(SessionFactoryImplementor pSessionFactory, SessionFactoryServiceRegistry pServiceRegistry) {
    }

    @Override
    public void onPostInsert(PostInsertEvent pEvent) {
        if (pEvent.getEntity() instanceof IAuditable) {
            // Runs during the flush, before the commit, so an exception from the service makes the
            // commit fail.
            getAuditService().auditInsert(pEvent.getSession(), (IAuditable<?>) pEvent.getEntity());
        }
    }

    @Override
    public void onPostUpdate(PostUpdateEvent pEvent) {
        if (pEvent.getEntity() instanceof IAuditable) {
            // The names share their indexes with the state arrays and the dirty indexes; the
            // identifier is not among them.
            String[] names = pEvent.getPersister().getPropertyNames();
            Map<String, Object[]> diff = new LinkedHashMap<>();
            // Null when only collections changed.
            if (pEvent.getDirtyProperties() != null) {
                for (int i : pEvent.getDirtyProperties()) {
                    // The new value comes first and the old one second: renaming Notebook to
                    // Notebook A5 puts name -> {"Notebook A5", "Notebook"}.
                    diff.put(names[i], new Object[] { pEvent.getState()[i], pEvent.getOldState()[i] });
                }
            }
            // Called even with an empty diff, as when only a collection changed.
            getAuditService().auditUpdate(pEvent.getSession(), (IAuditable<?>) pEvent.getEntity(), diff);
        }
    }

    @Override
    public void onPostDelete(PostDeleteEvent pEvent) {
        if (pEvent.getEntity() instanceof IAuditable) {
            String[] names = pEvent.getPersister().getPropertyNames();
            Map<String, Object> deleted = new LinkedHashMap<>();
            // Takes every property, changed or not, from the state the row had when it was
            // deleted.
            for (int i = 0; i < names.length; i++) {
                deleted.put(names[i], pEvent.getDeletedState()[i]);
            }
            getAuditService().auditDelete(pEvent.getSession(), (IAuditable<?>) pEvent.getEntity(), deleted);
        }
    }

    @Override
    public boolean requiresPostCommitHanding(EntityPersister pPersister) {
        return false;
    }

    // Looked up on first use: Hibernate, not CDI, creates this listener.
    private IAuditService getAuditService() {
        // Needs the CDI container to be running by the time the first auditable change is flushed.
        if (auditService == null) {
            auditService = CDI.current().select(IAuditService.class).get();
        }
        return auditService;
    }
}
