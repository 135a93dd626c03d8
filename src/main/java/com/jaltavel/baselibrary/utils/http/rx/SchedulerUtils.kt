package com.jaltavel.baselibrary.utils.http.rx

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Rx thread switching for requests.
 */
object SchedulerUtils {

    /**
     * Subscribes on the io scheduler and delivers on the Android main thread.
     */
    fun <T> ioToMain(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
