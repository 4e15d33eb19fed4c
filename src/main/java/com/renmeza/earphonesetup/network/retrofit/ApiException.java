/*
 * Turns server result codes and thrown network, parsing or cast failures into one unchecked
 * exception, whose public errorMode tells callers which error category applies. The two
 * handleException overloads pick the ErrorMode, one from an HttpResult code and one by the
 * throwable's type, then build the exception through one of the two constructors.
 */
package com.renmeza.earphonesetup.network.retrofit;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.renmeza.earphonesetup.network.bean.HttpResult;
import com.renmeza.earphonesetup.network.cache.ErrorMode;
import com.renmeza.earphonesetup.utils.LogUtils;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 服务器返回的异常处理
 */
public class ApiException extends RuntimeException {

    public ErrorMode errorMode;

    private static long lastErrorTime = 0L;

    /**
     * The message comes from the mode's own title, and both title and content are logged, which
     * the other constructor does not do.
     */
    public ApiException(ErrorMode mode) {
        super(mode.getErrorTitle());
        errorMode = mode;
        LogUtils.e("ApiException", "错误详情:" + mode.getErrorTitle(), mode.getErrorContent());
    }

    /**
     * The given title becomes both the exception message and the mode's error content, for example
     * a server message passed in by handleException.
     */
    public ApiException(String messageTitle, ErrorMode mode) {
        super(messageTitle);
        errorMode = mode.setErrorContent(messageTitle);
    }


    public static ApiException handleException(HttpResult serverReturn) {
        // A code equal to SERVER_NULL's code keeps that mode's own title; code 50185 carries the
        // server message as content, and any other code is stored on HTTP_OTHER_ERROR.
        if (ErrorMode.SERVER_NULL.getErrorCode() == serverReturn.getCode()) {
            return new ApiException(ErrorMode.SERVER_NULL.getErrorTitle(), ErrorMode.SERVER_NULL);
        } else if (serverReturn.getCode() == 50185) {
            return new ApiException(serverReturn.getMessage(),
                    ErrorMode.API_VISUALIZATION_MESSAGE.setErrorContent(serverReturn.getMessage()).setErrorCode(50185));
        } else {
            return new ApiException(serverReturn.getMessage(),
                    ErrorMode.HTTP_OTHER_ERROR.setErrorCode(serverReturn.getCode()));
        }
    }

    /**
     * The checks run in order: an HTTP status is kept as the error code, JSON and parse failures
     * become DATA_FORMAT_ERROR, refused connections and both timeout types report
     * CONNECT_TIME_OUT, and anything unmatched falls back to HTTP_OTHER_ERROR.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            return new ApiException(e.getMessage(), ErrorMode.HTTP_OTHER_ERROR.setErrorCode(((HttpException) e).code()));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            return new ApiException(e.getMessage(), ErrorMode.DATA_FORMAT_ERROR);
        } else if (e instanceof ClassCastException) {
            return new ApiException(e.getMessage(), ErrorMode.TYPE_CAST_ERROR);
        } else if (e instanceof ConnectException) {
            return new ApiException(ErrorMode.CONNECT_TIME_OUT);
        } else if (e instanceof SSLHandshakeException) {
            return new ApiException(ErrorMode.SIGNATURE_FAILURE_SSL);
        } else if (e instanceof ConnectTimeoutException) {
            return new ApiException(ErrorMode.CONNECT_TIME_OUT);
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(ErrorMode.CONNECT_TIME_OUT);
        } else if (e instanceof UnknownHostException) {
            return new ApiException(ErrorMode.UNKNOWN_HOST);
        } else {
            return new ApiException(e.getMessage(), ErrorMode.HTTP_OTHER_ERROR);
        }
    }
}
