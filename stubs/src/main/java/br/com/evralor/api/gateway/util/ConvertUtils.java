/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.gateway.util;

import java.time.Instant;
import java.util.Date;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * A date becomes ISO-8601 text; any other value its text form. java.sql.Date refuses
     * toInstant, so the instant is built from the milliseconds.
     */
    public static String serialize(Object pValue) {
        if (pValue instanceof Date) {
            return Instant.ofEpochMilli(((Date) pValue).getTime()).toString();
        }
        return String.valueOf(pValue);
    }
}
