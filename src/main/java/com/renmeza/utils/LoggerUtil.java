/*
 * Thin Logcat wrappers under a fixed or given tag, plus a json helper that pretty-prints JSON
 * objects or arrays at debug level.
 */
package com.renmeza.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试日志（Logcat），json 方法按缩进格式输出
 */
public class LoggerUtil {

    private static final String TAG = "QCY";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            // Only text starting with a brace or bracket is reindented by two spaces; other text,
            // or text that fails to parse, is logged unchanged with its original whitespace.
            if (trimmed.startsWith("{")) text = new JSONObject(trimmed).toString(2);
            else if (trimmed.startsWith("[")) text = new JSONArray(trimmed).toString(2);
        } catch (JSONException ignored) {
        }
        Log.d(tag, text);
    }
}
