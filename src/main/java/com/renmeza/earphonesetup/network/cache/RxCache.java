package com.renmeza.earphonesetup.network.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers of the server kept as text files in the app's cache folder, one per key (the key is
 * hashed into the file name), each stored with the time it was written.
 */
public class RxCache {
    private final File dir;

    public RxCache(Context context) {
        dir = new File(context.getCacheDir(), "http-cache");
        dir.mkdirs();
    }

    private File file(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "-" + key.length());
    }

    /**
     * The stored text, or null when there is none or it is older than maxAgeSeconds.
     */
    public synchronized String load(String key, long maxAgeSeconds) {
        File f = file(key);
        if (!f.exists() || System.currentTimeMillis() - f.lastModified() > maxAgeSeconds * 1000) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void save(String key, String value) {
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
