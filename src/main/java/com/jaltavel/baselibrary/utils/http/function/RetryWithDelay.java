package com.jaltavel.baselibrary.utils.http.function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: a request that failed on the network (an IOException) is sent again after
 * RETRY_DELAY_MS, at most MAX_RETRIES times; any other failure, or the last one, is passed on.
 * Each instance counts its own retries, so every request takes a new one.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_DELAY_MS = 3000L;
    private int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> {
            if (error instanceof IOException && ++retryCount <= MAX_RETRIES) {
                return Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
