/*
 * Mirrors each log call to Logcat and, once init has chosen a directory, appends it as one line to
 * a per-day file. Writes run on one static background thread, so lines keep the order of the calls
 * and the calling thread does no file IO.
 */
package com.renmeza.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志同时输出到 Logcat 和文件（init 之后写入 files/logs/yyyyMMdd.log，用于问题反馈时打包上传）
 */
public class LogToFile {

    private static File logDir;
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static void init(Context context) {
        File dir = context.getExternalFilesDir("logs");
        // Falls back to internal storage when external app storage is unavailable.
        logDir = dir != null ? dir : new File(context.getFilesDir(), "logs");
        logDir.mkdirs();
    }

    public static File getLogDir() {
        return logDir;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        write("V", tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    private static void write(String level, String tag, String msg) {
        // Before init the directory is null and the message reaches Logcat only.
        final File dir = logDir;
        if (dir == null) return;
        // Captured on the caller's thread, so the file chosen and the timestamp reflect when the
        // call was made, not when the queued write runs.
        final Date now = new Date();
        writer.execute(() -> {
            File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(now) + ".log");
            // Appends, opening and closing the file for each line; IO errors are dropped silently.
            try (FileWriter out = new FileWriter(file, true)) {
                out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(now)
                        + " " + level + "/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        });
    }
}
