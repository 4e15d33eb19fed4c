/*
 * Reads or writes a file as a sequence of 8-byte big-endian doubles through a buffered
 * DataInputStream or DataOutputStream. openFile must come first, then reads or writes, flush and
 * closeFile. With no open stream, each method does nothing or returns the sentinel. I/O errors are
 * logged or swallowed and never thrown.
 */
package com.renmeza.earphonesetup.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 以二进制 double 序列读写一个文件（测试曲线的保存与读取）；读到文件尾时 readDouble 返回 Double.MIN_NORMAL
 */
public class ReadOrWriteObject {

    public static final int FileRead = 0;
    public static final int FileWrite = 1;

    private final String path;
    private DataInputStream in;
    private DataOutputStream out;

    public ReadOrWriteObject(String path) {
        this.path = path;
    }

    /**
     * Any mode other than FileWrite opens for reading; writing truncates an existing file.
     */
    public void openFile(int mode) {
        try {
            if (mode == FileWrite) {
                out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            } else {
                in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
            }
        } catch (IOException e) {
            LogUtils.eTag("ReadOrWriteObject", "open " + path, e.getMessage());
        }
    }

    public double readDouble() {
        // The sentinel is also returned when nothing is open and on any read error, so a stored
        // value equal to MIN_NORMAL cannot be told apart from end of file.
        if (in == null) return Double.MIN_NORMAL;
        try {
            return in.readDouble();
        } catch (IOException e) {
            return Double.MIN_NORMAL;
        }
    }

    public void writeDouble(double value) {
        if (out == null) return;
        try {
            out.writeDouble(value);
        } catch (IOException e) {
            LogUtils.eTag("ReadOrWriteObject", "write " + path, e.getMessage());
        }
    }

    /**
     * Buffered values reach the file only on flush or closeFile.
     */
    public void flush() {
        if (out == null) return;
        try {
            out.flush();
        } catch (IOException ignored) {
        }
    }

    public void closeFile() {
        try {
            if (in != null) in.close();
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
        in = null;
        out = null;
    }
}
