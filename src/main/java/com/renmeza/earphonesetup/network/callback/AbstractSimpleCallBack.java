package com.renmeza.earphonesetup.network.callback;

/**
 * Result of one HttpRetrofitUtils request, delivered on the main thread: onNext with the data
 * (twice when a cached copy is shown before a different fresh one), onError with an ApiException.
 */
public abstract class AbstractSimpleCallBack<T> {

    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }
}
