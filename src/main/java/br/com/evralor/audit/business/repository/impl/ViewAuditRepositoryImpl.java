/*
 * Binds the generic read repository to ViewAudit by passing its class to the superclass
 * constructor. It adds no queries of its own.
 */
package br.com.evralor.audit.business.repository.impl;

import br.com.evralor.api.gateway.persistence.repository.impl.ReadRepositoryImpl;
import br.com.evralor.audit.business.model.view.ViewAudit;
import br.com.evralor.audit.business.repository.IViewAuditRepository;

public class ViewAuditRepositoryImpl extends ReadRepositoryImpl<Long, ViewAudit> implements
        IViewAuditRepository {

    public ViewAuditRepositoryImpl() {
        super(ViewAudit.class);
    }

}
