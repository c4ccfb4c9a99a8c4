/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.gateway.service.impl;

import br.com.evralor.api.business.model.IEntity;
import br.com.evralor.api.business.service.IReadOnlyService;
import br.com.evralor.api.gateway.persistence.repository.IReadRepository;

import java.io.Serializable;

public abstract class AbstractReadOnlyServiceImpl<Key extends Serializable, Entity extends IEntity<Key>>
        implements IReadOnlyService<Key, Entity>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The reads are the repository's, which is built for the same entity class.
     */
    protected AbstractReadOnlyServiceImpl(Class<Entity> pEntityClass) {
    }

    protected abstract IReadRepository<Key, Entity> getReadRepository();
}
