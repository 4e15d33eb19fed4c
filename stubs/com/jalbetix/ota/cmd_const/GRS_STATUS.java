// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: which earbud the link reaches, in a pair (GRS) or alone.
package com.jalbetix.ota.cmd_const;

public enum GRS_STATUS {
    GRS_L, GRS_R, Standalone_L, Standalone_R, Unknow;

    public static GRS_STATUS from(int code) {
        GRS_STATUS[] values = values();
        return code >= 0 && code < values.length ? values[code] : Unknow;
    }
}
