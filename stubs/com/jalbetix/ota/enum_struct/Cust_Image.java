// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: the device name kept at the start of the CUST_DEFAULT image (UTF-8, ended by a zero byte).
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.ReadImageFile;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Cust_Image {
    private static int custIndex(ReadImageFile rif) throws Exception {
        List<ImageInfo> list = rif.getListImageInfo();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name == FileSystemTable.ImageName.CUST_DEFAULT) return i;
        }
        throw new Exception("no CUST_DEFAULT image");
    }

    public static String getDeviceName(byte[] data) throws Exception {
        ReadImageFile rif = new ReadImageFile(data);
        byte[] cust = rif.getListImageInfo().get(custIndex(rif)).data;
        int end = 0;
        while (end < cust.length && cust[end] != 0) end++;
        return new String(cust, 0, end, StandardCharsets.UTF_8);
    }

    public static byte[] setDeviceName(byte[] data, String name) throws Exception {
        ReadImageFile rif = new ReadImageFile(data);
        int index = custIndex(rif);
        int length = rif.getListImageInfo().get(index).data.length;
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        if (nameBytes.length >= length) throw new Exception("device name too long");
        byte[] copy = data.clone();
        int offset = rif.getPayloadOffset(index);
        for (int i = 0; i < length && (i <= nameBytes.length); i++) {
            copy[offset + i] = i < nameBytes.length ? nameBytes[i] : 0;
        }
        return copy;
    }
}
