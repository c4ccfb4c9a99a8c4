/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.gateway.security;

public interface IUser {

    String getEmail();
}
