/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.business.service.exception;

public class GenericRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public GenericRuntimeException(String pCode, String pMessage) {
        super(pMessage);
        code = pCode;
    }

    public String getCode() {
        return code;
    }
}
