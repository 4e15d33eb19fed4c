/*
 * Sends every log call to logcat and, after a successful init, appends it to a file as one
 * timestamped line. File writes are serialized by the class lock; before init, or when the
 * directory cannot be made, only logcat gets the message.
 */
package com.renmeza.qcylibrary.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and, once init has been given a Context, appends each line to log/qcylibrary.log
 * in the app's files directory.
 */
public class LogToFile {
    private static File logFile;

    public static synchronized void init(Context context) {
        if (context == null) return;
        File dir = new File(context.getFilesDir(), "log");
        // logFile stays null if the directory cannot be created, which leaves file logging off.
        if (dir.isDirectory() || dir.mkdirs()) {
            logFile = new File(dir, "qcylibrary.log");
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        writeToFile('D', tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        writeToFile('I', tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        writeToFile('W', tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        writeToFile('E', tag, msg);
    }

    private static synchronized void writeToFile(char level, String tag, String msg) {
        if (logFile == null) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Opened in append mode and closed after each line, so every line reaches the file before
        // the call returns; write failures are dropped silently.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
