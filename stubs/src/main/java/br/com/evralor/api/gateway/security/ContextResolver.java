/*
 * Stand-in for the br.com.evralor.api framework's sign-in context, which no registry serves: the
 * caller puts the signed-in user in for its thread, and takes it out with null.
 */
package br.com.evralor.api.gateway.security;

public final class ContextResolver {

    private static final ThreadLocal<IUser> USER = new ThreadLocal<>();

    private ContextResolver() {
    }

    /**
     * Null when nobody is signed in on this thread.
     */
    public static IUser getUser() {
        return USER.get();
    }

    public static void setUser(IUser pUser) {
        USER.set(pUser);
    }
}
