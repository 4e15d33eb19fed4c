/*
 * Wraps an ObservableOnSubscribe in an Observable that does its emitting on RxJava's io scheduler
 * and delivers results on the Android main thread. The results go either to a full Observer or to
 * a single Consumer.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxAndroidUtils<T> {
    public RxAndroidUtils() {

    }

    /**
     * Each call subscribes at once. T is fixed for each instance, not for each call.
     */
    public void subscribeObserver(ObservableOnSubscribe<T> onSubscribe, Observer<? super T> observer) {
        Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void subscribeConsumer(ObservableOnSubscribe<T> onSubscribe, Consumer<? super T> consumer) {
        Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
