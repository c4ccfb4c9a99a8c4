/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.business.service;

import br.com.evralor.api.business.model.IEntity;

import java.io.Serializable;
import java.util.List;

public interface IReadOnlyService<Key extends Serializable, Entity extends IEntity<Key>> {

    /**
     * Null when there is none.
     */
    Entity findById(Key pId);

    List<Entity> findAll();

    /**
     * The entities where any field marked FieldTextSearch contains pText, ignoring case.
     */
    List<Entity> search(String pText);
}
