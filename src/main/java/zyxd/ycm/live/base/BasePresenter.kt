package zyxd.ycm.live.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the MVP presenters: holds the attached view and the subscriptions the presenter started.
 */
open class BasePresenter<V> {
    private var mView: V? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: V) {
        mView = view
    }

    /**
     * The attached view, or null when none is attached.
     */
    fun getView(): V? = mView

    /**
     * Same as getView().
     */
    fun getRootView(): V? = mView

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun addSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }
}
