// Stand-in for the Realtek SDK (com.realsil.sdk): loads an image file.
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.exception.LoadFileException;
import com.realsil.sdk.dfu.model.BinInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BinFactory {
    public static final int ERROR_FILE_NOT_FOUND = 4097;
    public static final int ERROR_FILE_EMPTY = 4098;

    public static BinInfo loadImageBinInfo(LoadParams params) throws LoadFileException {
        File file = params.filePath == null ? null : new File(params.filePath);
        if (file == null || !file.isFile()) {
            throw new LoadFileException("file not found: " + params.filePath, ERROR_FILE_NOT_FOUND);
        }
        if (file.length() == 0) {
            throw new LoadFileException("empty file: " + params.filePath, ERROR_FILE_EMPTY);
        }
        BinInfo info = new BinInfo();
        info.path = params.filePath;
        info.status = BinInfo.STATUS_OK;
        List<InputStream> streams = new ArrayList<>();
        try {
            streams.add(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new LoadFileException(e.getMessage(), ERROR_FILE_NOT_FOUND);
        }
        info.supportBinInputStreams = streams;
        return info;
    }
}
