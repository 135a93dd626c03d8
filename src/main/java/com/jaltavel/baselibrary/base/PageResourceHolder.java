package com.jaltavel.baselibrary.base;

import android.animation.Animator;
import android.app.Dialog;

import io.reactivex.disposables.Disposable;

/**
 * A page that holds the animators, dialogs and Rx subscriptions started for it, so all of them
 * can be released together when the page is destroyed.
 */
public interface PageResourceHolder {

    void addAnimator(Animator animator);

    void addDialog(Dialog dialog);

    void removeDialog(Dialog dialog);

    void addDisposable(Disposable disposable);
}
