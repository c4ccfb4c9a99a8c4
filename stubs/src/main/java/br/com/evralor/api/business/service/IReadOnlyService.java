/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.business.service;

import br.com.evralor.api.business.model.IEntity;

import java.io.Serializable;

public interface IReadOnlyService<Key extends Serializable, Entity extends IEntity<Key>> {

}
