/*
 * Logs each OkHttp call to logcat: a request line before proceeding down the chain, and after it a
 * response line with status and elapsed milliseconds. All settings live in the Builder, which the
 * interceptor keeps by reference, so changing the builder after build() changes what later calls
 * log.
 */
package com.renmeza.utils.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 请求/响应日志拦截器（loggable 为 false 时不打印）
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // loggable defaults to false, so nothing is logged until loggable(true) is set, whatever
        // the level.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        // Only BASIC leaves headers out; any other level appends them, and no body is printed.
        Log.println(builder.type, builder.requestTag, request.method() + " " + request.url()
                + (builder.level == Level.BASIC ? "" : "\n" + request.headers()));
        long start = System.nanoTime();
        // If proceed throws, the exception propagates and no response line is logged.
        Response response = chain.proceed(request);
        // Integer division truncates: 2,700,000 ns logs as 2ms.
        long ms = (System.nanoTime() - start) / 1000000;
        Log.println(builder.type, builder.responseTag, response.code() + " " + request.url() + " (" + ms + "ms)"
                + (builder.level == Level.BASIC ? "" : "\n" + response.headers()));
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** android.util.Log 的优先级 */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
