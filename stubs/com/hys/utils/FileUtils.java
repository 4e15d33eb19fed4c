// Stand-in for com.hys.utils.FileUtils: the length of a file.
package com.hys.utils;

import java.io.File;

public class FileUtils {
    /** Length in bytes; 0 when the file does not exist. */
    public static long getFileLength(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
