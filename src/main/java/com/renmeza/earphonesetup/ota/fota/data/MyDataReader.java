/*
 * Serves firmware bytes from a file to the update manager through a read-only RandomAccessFile.
 * open must run before getSize, getHash or read, since they all use the handle it creates. close
 * releases the handle and sets it to null.
 */
package com.renmeza.earphonesetup.ota.fota.data;

import com.bluetrum.fota.manager.DataReader;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

public class MyDataReader implements DataReader {
    private final String filePath;
    private RandomAccessFile randomAccessFile;

    public MyDataReader(String filePath){
        this.filePath = filePath;
    }
    @Override
    public void open() throws IOException {
        randomAccessFile = new RandomAccessFile(filePath, "r");
    }

    @Override
    public int getSize() throws IOException {
        randomAccessFile.length();
        // The length is cast to int, so sizes are reported as int.
        return (int) randomAccessFile.length();
    }

    /**
     * Feeds the whole file into MD5 in 1024-byte chunks and returns only the first 4 of the 16
     * digest bytes. The file pointer is saved first and restored after the loop. If an exception
     * is caught, four 0xff bytes are returned.
     */
    @Override
    public byte[] getHash() throws IOException {
        long curlen;
        byte[] tmpbuf = new byte[1024];

        curlen = randomAccessFile.getFilePointer(); // get current offset
        randomAccessFile.seek(0); // seek to 0
        int bytesRead = -1;
        // init hash
        // using MD5 as default
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            while ((bytesRead = randomAccessFile.read(tmpbuf)) > 0) {
                messageDigest.update(tmpbuf, 0, bytesRead);
            }
            randomAccessFile.seek(curlen);
            byte[] digest = messageDigest.digest();
            byte[] bytes = new byte[4];
            System.arraycopy(digest,0,bytes,0,4);
            return bytes;
        }catch (Exception e){
            e.printStackTrace();
        }

        return new byte[]{(byte)0xff, (byte)0xff,(byte) 0xff,(byte) 0xff};
    }

    @Override
    public int read(int i, byte[] bytes, int i1, int i2) throws IOException {
        long curlen;
        curlen = randomAccessFile.getFilePointer(); // get current offset
        randomAccessFile.seek(i);
        int read = randomAccessFile.read(bytes, i1, i2);
        randomAccessFile.seek(curlen);
        return read;
    }

    @Override
    public void close() throws IOException {
        if (randomAccessFile != null){
            randomAccessFile.close();
            randomAccessFile = null;
        }
    }
}
