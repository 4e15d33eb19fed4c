// Stand-in for the Realtek SDK (com.realsil.sdk): a loaded image file.
package com.realsil.sdk.dfu.model;

import java.io.InputStream;
import java.util.List;

public class BinInfo {
    public static final int STATUS_OK = 4096;
    public int status;
    public String path;
    public List<InputStream> supportBinInputStreams;
}
