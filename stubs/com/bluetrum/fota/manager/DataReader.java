// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota): a source of the update image.
package com.bluetrum.fota.manager;

import java.io.IOException;

public interface DataReader {
    void open() throws IOException;

    int getSize() throws IOException;

    byte[] getHash() throws IOException;

    int read(int offset, byte[] buffer, int bufferOffset, int length) throws IOException;

    void close() throws IOException;
}
