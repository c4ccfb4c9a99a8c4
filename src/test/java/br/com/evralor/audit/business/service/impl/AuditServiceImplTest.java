/*
 * Tests auditing end to end. One Weld container serves the whole class, entities change through a
 * container-made EntityManager inside inTransaction, and the audit rows are read back through
 * IAuditService. Before each test, setUp signs a user in through ContextResolver and persists a
 * fresh Books category, and the user is signed out after the test. Rows pile up across tests in
 * the same store, so lookups filter findAll by entity id. The tests cover insert, update, delete,
 * a change with nobody signed in, and search.
 */
package br.com.evralor.audit.business.service.impl;

import static br.com.evralor.audit.example.AuditExample.inTransaction;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.evralor.api.gateway.security.ContextResolver;
import br.com.evralor.audit.business.model.view.ViewAudit;
import br.com.evralor.audit.business.model.view.ViewAuditInfo;
import br.com.evralor.audit.business.service.IAuditService;
import br.com.evralor.audit.business.service.exception.AuditUserNotFoundException;
import br.com.evralor.audit.example.Category;
import br.com.evralor.audit.example.Product;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Changes go through an EntityManager and the history is read through IAuditService, both from
 * the CDI container, as the program joins them.
 */
class AuditServiceImplTest {

    /**
     * Audit rows name the entity class by its fully qualified name.
     */
    private static final String PRODUCT = Product.class.getName();

    private static WeldContainer container;

    private static IAuditService audits;

    /**
     * Selected again in each setUp; the producer makes a new EntityManager for each selection.
     */
    private EntityManager em;

    /**
     * JUnit makes a new test instance for each test, so each test persists its own Books category.
     */
    private final Category books = new Category("Books");

    @BeforeAll
    static void boot() {
        container = new Weld().initialize();
        audits = container.select(IAuditService.class).get();
    }

    @AfterAll
    static void shutdown() {
        container.close();
    }

    @BeforeEach
    void setUp() {
        em = container.select(EntityManager.class).get();
        ContextResolver.setUser(() -> "bia@example.com");
        // Category is not IAuditable, so this persist writes no audit row.
        inTransaction(em, () -> em.persist(books));
    }

    @AfterEach
    void signOut() {
        // Leaves no signed-in user on the thread for whatever runs on it next.
        ContextResolver.setUser(null);
    }

    private Product insert(String pName) {
        // Scale 2, so the text form is "12.50", the value the delete test expects.
        Product product = new Product(pName, new BigDecimal("12.50"), books);
        inTransaction(em, () -> em.persist(product));
        return product;
    }

    private static List<ViewAudit> auditsOf(Object pId) {
        // Compares text, because audit rows keep the entity id as a String and the Long id has to
        // be turned into one.
        return audits.findAll().stream().filter(it -> it.getEntityId().equals(pId.toString()))
                .collect(Collectors.toList());
    }

    // Field name to {new value, old value}, as the detail rows hold them.
    private static Map<String, List<String>> changes(ViewAudit pAudit) {
        Map<String, List<String>> changes = new HashMap<>();
        for (ViewAuditInfo info : pAudit.getDetail()) {
            changes.put(info.getField(), Arrays.asList(info.getNewValue(), info.getOldValue()));
        }
        return changes;
    }

    @Test
    void insertIsAuditedForAnAuditableEntityOnly() {
        Product product = insert("Notebook");

        List<ViewAudit> written = auditsOf(product.getId());
        assertEquals(1, written.size());
        assertEquals("INSERT", written.get(0).getAction());
        assertEquals(PRODUCT, written.get(0).getEntityClass());
        assertEquals("bia@example.com", written.get(0).getUserId());
        assertTrue(written.get(0).getDetail().isEmpty());
        assertTrue(audits.findAll().stream().noneMatch(it -> it.getEntityClass().equals(Category.class.getName())));
    }

    @Test
    void updateKeepsEachChangedFieldWithNewAndOldValueAndAnEntityAsItsId() {
        Product product = insert("Notebook");
        Category office = new Category("Office");
        inTransaction(em, () -> {
            em.persist(office);
            product.setName("Notebook A5");
            product.setCategory(office);
        });

        // The second row for this product, the first being its insert.
        ViewAudit update = auditsOf(product.getId()).get(1);
        assertEquals("UPDATE", update.getAction());
        // Only name and category changed, so price is absent. The category shows as the ids of the
        // new and old Category: office first, then books.
        assertEquals(Map.of("name", Arrays.asList("Notebook A5", "Notebook"),
                "category", Arrays.asList(office.getId().toString(), books.getId().toString())),
                changes(audits.findById(update.getId())));
    }

    @Test
    void deleteKeepsEachFieldWithTheValueItHad() {
        Product product = insert("Notebook");
        inTransaction(em, () -> em.remove(product));

        ViewAudit delete = auditsOf(product.getId()).get(1);
        assertEquals("DELETE", delete.getAction());
        // For a delete, the value each property had sits in the new-value column and the old value
        // is null. The identifier is not listed.
        assertEquals(Map.of("name", Arrays.asList("Notebook", null), "price", Arrays.asList("12.50", null),
                "category", Arrays.asList(books.getId().toString(), null)), changes(delete));
    }

    @Test
    void changeWithNobodySignedInIsRefusedAndNothingIsWritten() {
        // Undoes the user set in setUp, so this insert meets nobody signed in.
        ContextResolver.setUser(null);
        Product product = new Product("Notebook", BigDecimal.ONE, books);

        // The exception surfaces from the commit, possibly wrapped by Hibernate or JPA, so the
        // loop below walks its causes.
        Throwable failure = assertThrows(RuntimeException.class, () -> inTransaction(em, () -> em.persist(product)));
        // Stops at AuditUserNotFoundException or at the innermost cause, whichever comes first.
        while (!(failure instanceof AuditUserNotFoundException) && failure.getCause() != null) {
            failure = failure.getCause();
        }
        assertTrue(failure instanceof AuditUserNotFoundException);
        // The refused commit leaves no audit row for the product.
        assertTrue(auditsOf(product.getId()).isEmpty());
    }

    @Test
    void searchFindsByPartOfTheUserAndByActionIgnoringCase() {
        ContextResolver.setUser(() -> "carla.search@example.com");
        Product product = insert("Notebook");
        inTransaction(em, () -> em.remove(product));

        // Matching "CARLA.SEARCH" in any case against the user id finds exactly this product's
        // insert and delete, since no other test signs this user in.
        assertEquals(auditsOf(product.getId()).size(), audits.search("CARLA.SEARCH").size());
        List<ViewAudit> deletes = audits.search("delete");
        // "delete" may match any searchable field, so every hit must be a DELETE row, and one of
        // them must be this product's.
        assertTrue(deletes.stream().allMatch(it -> it.getAction().equals("DELETE")));
        assertTrue(deletes.stream().anyMatch(it -> it.getEntityId().equals(product.getId().toString())));
        assertTrue(audits.search("no such text").isEmpty());
    }
}
