/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.business.model;

import java.io.Serializable;

public interface IEntity<Key extends Serializable> extends Serializable {

    Key getId();
}
