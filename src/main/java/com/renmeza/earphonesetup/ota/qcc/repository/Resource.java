package com.renmeza.earphonesetup.ota.qcc.repository;

/**
 * A value that is kept over time, with the reason of its last failure if any.
 */
public class Resource<T, R> {
    private final T data;
    private final R error;

    private Resource(T data, R error) {
        this.data = data;
        this.error = error;
    }

    public static <T, R> Resource<T, R> data(T data) {
        return new Resource<>(data, null);
    }

    public static <T, R> Resource<T, R> error(T data, R error) {
        return new Resource<>(data, error);
    }

    public T getData() {
        return data;
    }

    public R getError() {
        return error;
    }
}
