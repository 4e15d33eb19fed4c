/*
 * Verbosity for LoggingInterceptor, from NONE (no logging) upward.
 */
package com.renmeza.utils.logging;

/**
 * HTTP 日志打印等级
 */
public enum Level {
    NONE, BASIC, HEADERS, BODY
}
