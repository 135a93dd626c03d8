package com.jaltavel.baselibrary.base;

import android.app.Dialog;

/**
 * A page that keeps track of the dialogs it shows, so it can close them when it goes away.
 */
public interface PageHost {

    void addDialog(Dialog dialog);

    void removeDialog(Dialog dialog);
}
