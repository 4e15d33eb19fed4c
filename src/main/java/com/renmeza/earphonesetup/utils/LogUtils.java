/*
 * Joins varargs with spaces and writes one Logcat line at the given priority, under the fixed tag
 * or a caller's tag. A single static flag, set by either setter, gates all output. formatJson
 * pretty-prints JSON text for logging.
 */
package com.renmeza.earphonesetup.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试日志：内容用空格连接后输出到 Logcat，可整体关闭
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * Plain static field shared by both setters, which behave the same.
     */
    private static boolean logEnable = true;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setPrintEnable(boolean enable) {
        logEnable = enable;
    }

    private static String join(Object... contents) {
        // A null varargs array, as in d((Object[]) null), logs "null".
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            // StringBuilder.append prints a null element as "null", so ("a", 1, null) becomes "a 1
            // null".
            sb.append(o);
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object... contents) {
        if (logEnable) Log.println(priority, tag, join(contents));
    }

    public static void d(Object... contents) {
        print(Log.DEBUG, TAG, contents);
    }

    public static void i(Object... contents) {
        print(Log.INFO, TAG, contents);
    }

    public static void w(Object... contents) {
        print(Log.WARN, TAG, contents);
    }

    public static void e(Object... contents) {
        print(Log.ERROR, TAG, contents);
    }

    public static void dTag(String tag, Object... contents) {
        print(Log.DEBUG, tag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        print(Log.INFO, tag, contents);
    }

    public static void wTag(String tag, Object... contents) {
        print(Log.WARN, tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        print(Log.ERROR, tag, contents);
    }

    /** JSON 文本缩进格式化，不是 JSON 时原样返回 */
    public static String formatJson(String json) {
        if (json == null) return "null";
        // The trimmed text is used only to detect and parse; when parsing fails or the text is not
        // JSON, the original string is returned.
        String trimmed = json.trim();
        try {
            // Indents by two spaces; invalid text that starts with "{" or "[" falls through and is
            // returned unchanged.
            if (trimmed.startsWith("{")) return new JSONObject(trimmed).toString(2);
            if (trimmed.startsWith("[")) return new JSONArray(trimmed).toString(2);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
