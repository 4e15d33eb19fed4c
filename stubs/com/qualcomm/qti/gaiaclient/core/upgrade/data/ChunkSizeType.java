// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): which chunk size is reported.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum ChunkSizeType {
    SET, AVAILABLE, DEFAULT
}
