/*
 * Downloads a zip over HTTP on its own thread and streams its entries straight to disk under
 * savePath + name without keeping the archive. execute returns at once and gives the caller no
 * result; failures are only logged.
 */
package com.renmeza.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载 zip 并解压到 savePath + name 目录
 */
public class DownLoadAndDecZip {

    private final String url;
    private final String savePath;
    private final String name;
    private final Context context;

    public DownLoadAndDecZip(String url, String savePath, String name, Context context) {
        this.url = url;
        this.savePath = savePath;
        this.name = name;
        this.context = context;
    }

    public void execute() {
        new Thread(() -> {
            try {
                run();
            } catch (IOException e) {
                LogToFile.e("DownLoadAndDecZip", "download " + url + " failed: " + e.getMessage());
            }
        }, "DownLoadAndDecZip").start();
    }

    private void run() throws IOException {
        // The two parts are joined as plain strings, so savePath needs its own trailing separator:
        // "/a/b" with "x" gives /a/bx.
        File root = new File(savePath + name);
        root.mkdirs();
        // The trailing separator makes the prefix test below match only paths inside root, so a
        // sibling such as root + "2" does not pass.
        String rootPath = root.getCanonicalPath() + File.separator;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status ends the run with an IOException, which execute logs.
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code());
            try (ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(root, entry.getName());
                    // Entries whose canonical path leaves the root, such as "../x", are skipped.
                    if (!out.getCanonicalPath().startsWith(rootPath)) continue;
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Creates the parents of a file whose directory entry is absent or comes later
                    // in the archive.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        // zip.read returns only the current entry's bytes and then -1, so this
                        // loop stops at the end of each entry.
                        int len;
                        while ((len = zip.read(buffer)) > 0) os.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
