// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): the outcome of one request.
package com.qualcomm.qti.gaiaclient.core.requests.core;

public interface RequestListener<P, R, E> {
    void onProgress(P progress);

    void onComplete(R result);

    void onError(E error);
}
