/*
 * Gives read access to the audit view plus three writers. Each writer records a delete, insert or
 * update of an auditable entity using the given Hibernate event session, and returns the Audit it
 * stored.
 */
package br.com.evralor.audit.business.service;

import br.com.evralor.api.business.service.IReadOnlyService;
import br.com.evralor.audit.business.model.Audit;
import br.com.evralor.audit.business.model.IAuditable;
import br.com.evralor.audit.business.model.view.ViewAudit;

import java.util.Map;

import org.hibernate.event.spi.EventSource;

public interface IAuditService extends IReadOnlyService<Long, ViewAudit> {

    Audit auditDelete(EventSource pSession, IAuditable<?> pAuditable, Map<String, Object> pDeleted);

    Audit auditInsert(EventSource pSession, IAuditable<?> pAuditable);

    Audit auditUpdate(EventSource pSession, IAuditable<?> pAuditable, Map<String, Object[]> pDiff);
}
