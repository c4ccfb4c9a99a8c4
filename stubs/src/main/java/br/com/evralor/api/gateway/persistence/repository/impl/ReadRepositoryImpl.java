/* Stand-in for the br.com.evralor.api framework, which no registry serves: only what this module calls. */
package br.com.evralor.api.gateway.persistence.repository.impl;

import br.com.evralor.api.business.model.IEntity;
import br.com.evralor.api.gateway.persistence.annotation.FieldTextSearch;
import br.com.evralor.api.gateway.persistence.repository.IReadRepository;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.StringJoiner;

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

    @Override
    public Entity findById(Key pId) {
        return entityManager.find(entityClass, pId);
    }

    @Override
    public List<Entity> findAll() {
        return entityManager.createQuery("select e from " + entityClass.getName() + " e", entityClass)
                .getResultList();
    }

    @Override
    public List<Entity> search(String pText) {
        // str() gives dates and numbers a text form to match.
        StringJoiner where = new StringJoiner(" or ");
        for (Field field : entityClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(FieldTextSearch.class)) {
                where.add("lower(str(e." + field.getName() + ")) like :text");
            }
        }
        return entityManager.createQuery("select e from " + entityClass.getName() + " e where " + where,
                entityClass).setParameter("text", "%" + pText.toLowerCase() + "%").getResultList();
    }
}
