/*
 * Unchecked error that AuditServiceImpl throws when no current user is resolved, before any audit
 * row is built or written.
 */
package br.com.evralor.audit.business.service.exception;

import br.com.evralor.api.business.service.exception.ExceptionCodeConstants;
import br.com.evralor.api.business.service.exception.GenericRuntimeException;

/**
 * An exception when usuario not found on persist
 *
 */
public class AuditUserNotFoundException extends GenericRuntimeException {

    public AuditUserNotFoundException() {
        super(ExceptionCodeConstants.EXCEPTION_CODE_0010, "Usuario not found on auditable class persist");
    }

}
