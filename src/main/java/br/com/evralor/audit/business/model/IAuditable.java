/*
 * Marks entities the audit service accepts; adds nothing to IEntity.
 */
package br.com.evralor.audit.business.model;

import br.com.evralor.api.business.model.IEntity;

import java.io.Serializable;

public interface IAuditable<Key extends Serializable> extends IEntity<Key> {

}
