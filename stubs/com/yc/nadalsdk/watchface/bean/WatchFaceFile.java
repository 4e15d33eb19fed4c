// Stands in for the UTE nadal SDK's watch face file (com.yc.nadalsdk.watchface.bean.WatchFaceFile).
package com.yc.nadalsdk.watchface.bean;

import java.io.File;

public class WatchFaceFile {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
