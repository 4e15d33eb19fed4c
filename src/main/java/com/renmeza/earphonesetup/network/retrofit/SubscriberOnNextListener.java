/*
 * Callback a caller supplies to receive each result, an error, or completion.
 */
package com.renmeza.earphonesetup.network.retrofit;

/**
 * 回调监听
 *
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(Throwable e);
    void onCompleted();
}
