/*
 * Produces one EntityManagerFactory for the "audit" unit, created on first request and closed when
 * the container disposes of it, and from it a new EntityManager for each injection.
 */
package br.com.evralor.audit.gateway.persistence;

import javax.enterprise.inject.Disposes;
import javax.enterprise.inject.Produces;
import javax.inject.Singleton;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Makes the EntityManager that the repositories inject, from the one factory of the "audit" unit.
 */
public class EntityManagerProducer {

    @Produces
    @Singleton
    public EntityManagerFactory createFactory() {
        return Persistence.createEntityManagerFactory("audit");
    }

    public void closeFactory(@Disposes EntityManagerFactory pFactory) {
        pFactory.close();
    }

    /**
     * Dependent scope: each injection gets its own EntityManager, and close shuts it when its
     * owner is destroyed.
     */
    @Produces
    public EntityManager create(EntityManagerFactory pFactory) {
        return pFactory.createEntityManager();
    }

    public void close(@Disposes EntityManager pEntityManager) {
        pEntityManager.close();
    }
}
