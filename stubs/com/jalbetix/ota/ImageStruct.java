// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: checksums of images.
package com.jalbetix.ota;

import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.util.Crc16;

public class ImageStruct {
    /** CRC-16 of the MCU code image of the file; throws when it holds none. */
    public static short computeCRC_MCU_CODE(byte[] data) throws Exception {
        for (ImageInfo info : new ReadImageFile(data).getListImageInfo()) {
            if (info.name == FileSystemTable.ImageName.MCU_CODE) return Crc16.ComputeCRC16(info.data);
        }
        throw new Exception("no MCU_CODE image");
    }
}
