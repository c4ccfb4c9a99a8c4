/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.business.service.exception;

public final class ExceptionCodeConstants {

    public static final String EXCEPTION_CODE_0010 = "0010";

    private ExceptionCodeConstants() {
    }
}
