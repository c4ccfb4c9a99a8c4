/*
 * Read repository contract for ViewAudit rows keyed by Long; it adds no methods.
 */
package br.com.evralor.audit.business.repository;

import br.com.evralor.api.gateway.persistence.repository.IReadRepository;
import br.com.evralor.audit.business.model.view.ViewAudit;

public interface IViewAuditRepository extends IReadRepository<Long, ViewAudit> {

}
