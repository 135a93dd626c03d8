/*
 * Holds what DialogHelper needs to build a dialog, plus the shown Dialog. Nothing is checked:
 * unset ids and layout stay 0, texts stay null, and both flags stay false.
 */
package com.jaltavel.baselibrary.bean;

import android.app.Dialog;

/**
 * Describes a dialog for DialogHelper: layout, button ids and texts, and flags.
 * DialogHelper stores the dialog it shows back here (getDialog).
 */
public class TLCFDialogBean {
    private int layoutId;
    private String confirmDesc;
    private int confirmId;
    private String cancelDesc;
    private int cancelId;
    private boolean clickConfirmDismiss;
    private boolean cancelable;
    /**
     * transient keeps the live Dialog out of Java serialization and, by default, out of Gson's
     * JSON. A bean rebuilt from saved data therefore has a null dialog.
     */
    private transient Dialog dialog;

    public int getLayoutId() {
        return layoutId;
    }

    public String getConfirmDesc() {
        return confirmDesc;
    }

    public int getConfirmId() {
        return confirmId;
    }

    public String getCancelDesc() {
        return cancelDesc;
    }

    public int getCancelId() {
        return cancelId;
    }

    public boolean isClickConfirmDismiss() {
        return clickConfirmDismiss;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setConfirmDesc(String confirmDesc) {
        this.confirmDesc = confirmDesc;
    }

    public void setConfirmId(int confirmId) {
        this.confirmId = confirmId;
    }

    public void setCancelDesc(String cancelDesc) {
        this.cancelDesc = cancelDesc;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }

    public void setClickConfirmDismiss(boolean clickConfirmDismiss) {
        this.clickConfirmDismiss = clickConfirmDismiss;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * The bean keeps this Dialog reference, and through it the dialog's context, for as long as
     * the bean itself is kept.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
