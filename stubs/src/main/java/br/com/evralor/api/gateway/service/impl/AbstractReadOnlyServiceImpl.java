/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.gateway.service.impl;

import br.com.evralor.api.business.model.IEntity;
import br.com.evralor.api.business.service.IReadOnlyService;
import br.com.evralor.api.gateway.persistence.repository.IReadRepository;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractReadOnlyServiceImpl<Key extends Serializable, Entity extends IEntity<Key>>
        implements IReadOnlyService<Key, Entity>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The reads are the repository's, which is built for the same entity class.
     */
    protected AbstractReadOnlyServiceImpl(Class<Entity> pEntityClass) {
    }

    protected abstract IReadRepository<Key, Entity> getReadRepository();

    @Override
    public Entity findById(Key pId) {
        return getReadRepository().findById(pId);
    }

    @Override
    public List<Entity> findAll() {
        return getReadRepository().findAll();
    }

    @Override
    public List<Entity> search(String pText) {
        return getReadRepository().search(pText);
    }
}
