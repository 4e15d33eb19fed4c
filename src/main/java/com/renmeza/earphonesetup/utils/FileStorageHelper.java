/*
 * Reads the app's assets through AssetManager. Listing returns the names in one directory, and
 * copying walks the tree recursively and writes files under a target directory, creating
 * directories as it goes. An IOException is never thrown out: listing returns an empty list, and
 * copying logs it and stops the rest of that directory level, keeping files already written. Each
 * subdirectory runs its own try, so an error there does not stop its parent.
 */
package com.renmeza.earphonesetup.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * assets 文件列举与拷贝到私有目录
 */
public class FileStorageHelper {

    /** assetDir 下的文件名（不递归） */
    public static ArrayList<String> listFilesFromAsset(Context context, String assetDir) {
        ArrayList<String> result = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(trim(assetDir));
            // A missing directory or a plain file gives an empty list.
            if (names != null) for (String name : names) result.add(name);
        } catch (IOException ignored) {
        }
        return result;
    }

    /** 把 assetDir 整个目录（递归）拷贝到 targetDir，已存在的文件覆盖 */
    public static void copyFilesFromAssets(Context context, String assetDir, String targetDir) {
        AssetManager assets = context.getAssets();
        String dir = trim(assetDir);
        try {
            String[] names = assets.list(dir);
            if (names == null) return;
            File target = new File(targetDir);
            // The result of mkdirs is not checked; if the directory is missing, opening the output
            // file throws.
            target.mkdirs();
            for (String name : names) {
                // For the asset root "" the names are used as they are, with no leading slash.
                String path = dir.isEmpty() ? name : dir + "/" + name;
                String[] children = assets.list(path);
                // Only an entry with children is treated as a directory; anything else is opened
                // as a file.
                if (children != null && children.length > 0) {
                    copyFilesFromAssets(context, path, new File(target, name).getPath());
                    continue;
                }
                // FileOutputStream truncates an existing file, which is how it gets overwritten;
                // try-with-resources closes both streams.
                try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(new File(target, name))) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) > 0) out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            LogUtils.eTag("FileStorageHelper", "copy " + assetDir + " failed", e.getMessage());
        }
    }

    private static String trim(String dir) {
        // Removes only one trailing slash, for example "a/b/" becomes "a/b".
        return dir.endsWith("/") ? dir.substring(0, dir.length() - 1) : dir;
    }
}
