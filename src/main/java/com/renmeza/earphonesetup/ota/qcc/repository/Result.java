/*
 * An immutable holder that is built only through its three factories. success and inProgress leave
 * the reason null, while error sets FAIL and keeps both data and reason. No factory produces
 * DISCONNECTED, so a Result built here never has that status.
 */
package com.renmeza.earphonesetup.ota.qcc.repository;

/**
 * The state of a request: its status, the data it carries and, on failure, the reason.
 */
public class Result<T, R> {
    private final ResultStatus status;
    private final T data;
    private final R reason;

    private Result(ResultStatus status, T data, R reason) {
        this.status = status;
        this.data = data;
        this.reason = reason;
    }

    public static <T, R> Result<T, R> success(T data) {
        return new Result<>(ResultStatus.SUCCESS, data, null);
    }

    public static <T, R> Result<T, R> inProgress(T data) {
        return new Result<>(ResultStatus.IN_PROGRESS, data, null);
    }

    public static <T, R> Result<T, R> error(T data, R reason) {
        return new Result<>(ResultStatus.FAIL, data, reason);
    }

    public ResultStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public R getReason() {
        return reason;
    }
}
