package br.com.evralor.audit.example;

import br.com.evralor.api.gateway.security.ContextResolver;
import br.com.evralor.audit.business.model.view.ViewAudit;
import br.com.evralor.audit.business.model.view.ViewAuditInfo;
import br.com.evralor.audit.business.service.IAuditService;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.EntityManager;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;

/**
 * Inserts, updates and deletes a Product as a signed-in user, then reads the history back.
 */
public class AuditExample {

    public static void main(String[] pArgs) {
        // Closing the container at the end disposes of the EntityManager and its factory through
        // the producer.
        try (WeldContainer container = new Weld().initialize()) {
            EntityManager em = container.select(EntityManager.class).get();
            IAuditService audits = container.select(IAuditService.class).get();
            ContextResolver.setUser(() -> "ana@example.com");
            try {
                Category books = new Category("Books");
                Product product = new Product("Notebook", new BigDecimal("12.50"), books);
                inTransaction(em, () -> {
                    em.persist(books);
                    em.persist(product);
                });
                // The product is still managed, so setting its fields is enough: the commit
                // flushes them, and the listener sees name and price as dirty.
                inTransaction(em, () -> {
                    product.setName("Notebook A5");
                    product.setPrice(new BigDecimal("9.90"));
                });
                inTransaction(em, () -> em.remove(product));
            } finally {
                ContextResolver.setUser(null);
            }

            List<ViewAudit> all = audits.findAll();
            print("findAll()", all);
            // all.get(0) needs at least one row, which the insert above supplies.
            print("findById(" + all.get(0).getId() + ")", List.of(audits.findById(all.get(0).getId())));
            print("search(\"ana@\")", audits.search("ana@"));
            print("search(\"delete\")", audits.search("delete"));
        }
    }

    /**
     * Begins, runs pWork, then commits; an exception from either step reaches the caller, as the
     * test of a change with nobody signed in expects.
     */
    public static void inTransaction(EntityManager pEm, Runnable pWork) {
        pEm.getTransaction().begin();
        pWork.run();
        pEm.getTransaction().commit();
    }

    private static void print(String pTitle, List<ViewAudit> pAudits) {
        System.out.println(pTitle + ":");
        for (ViewAudit audit : pAudits) {
            System.out.printf("  #%d %s %s id=%s by %s at %s%n", audit.getId(), audit.getAction(),
                    audit.getEntityClass(), audit.getEntityId(), audit.getUserId(), audit.getDate());
            for (ViewAuditInfo info : audit.getDetail()) {
                System.out.printf("      %s: %s (was %s)%n", info.getField(), info.getNewValue(), info.getOldValue());
            }
        }
    }
}
