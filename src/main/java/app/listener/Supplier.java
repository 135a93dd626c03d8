package app.listener;

/**
 * Marks an object that carries a page manager to an outside SDK (see app.login.PresenterHolder).
 */
public interface Supplier {
}
