/*
 * Holds a LoginPageManager in a final field behind the Supplier interface.
 */
package app.login;

import app.listener.Supplier;

public final class PresenterHolder implements Supplier {
    public final LoginPageManager presenter;

    public PresenterHolder(LoginPageManager presenter) {
        this.presenter = presenter;
    }
}
