/*
 * Retries a call up to MAX_RETRY more times when it throws IOException or returns a 5xx status,
 * giving at most three attempts.
 */
package com.renmeza.utils.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求失败（IO 异常或 5xx）时重试，最多再请求 MAX_RETRY 次
 */
public class RepeatInterceptor implements Interceptor {

    private static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException lastError = null;
        for (int i = 0; i <= MAX_RETRY; i++) {
            try {
                Response response = chain.proceed(request);
                // The last attempt's response is returned even when it is 5xx; earlier 5xx
                // responses are closed before retrying.
                if (response.code() < 500 || i == MAX_RETRY) return response;
                response.close();
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw lastError;
    }
}
