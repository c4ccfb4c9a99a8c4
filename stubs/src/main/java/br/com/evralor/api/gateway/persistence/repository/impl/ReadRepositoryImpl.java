/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.gateway.persistence.repository.impl;

import br.com.evralor.api.business.model.IEntity;
import br.com.evralor.api.gateway.persistence.repository.IReadRepository;

import java.io.Serializable;

import javax.inject.Inject;
import javax.persistence.EntityManager;

public class ReadRepositoryImpl<Key extends Serializable, Entity extends IEntity<Key>> implements
        IReadRepository<Key, Entity> {

    @Inject
    protected EntityManager entityManager;

    protected final Class<Entity> entityClass;

    public ReadRepositoryImpl(Class<Entity> pEntityClass) {
        entityClass = pEntityClass;
    }
}
