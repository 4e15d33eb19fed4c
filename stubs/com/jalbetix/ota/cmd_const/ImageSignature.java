// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: image signatures: "PXAT" heads code images, "PXDC" data images; each file-system slot has a
// two-byte image signature: 'I' and the slot's number.
package com.jalbetix.ota.cmd_const;

import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.util.BitConverter;

public class ImageSignature {
    public static final int CODE = BitConverter.ToInt32(new byte[]{'P', 'X', 'A', 'T'}, 0);
    public static final int DATA = BitConverter.ToInt32(new byte[]{'P', 'X', 'D', 'C'}, 0);

    public static boolean isCodeImage(int signature) {
        return signature == CODE;
    }

    public static boolean isDataImage(int signature) {
        return signature == DATA;
    }

    /** 'I' and the slot's number in ImageName. */
    public static byte[] getImageSignature(FileSystemTable.FileElement element) {
        return getImageSignature(element.name);
    }

    public static byte[] getImageSignature(FileSystemTable.ImageName name) {
        return new byte[]{'I', (byte) name.ordinal()};
    }

    /** The slot an image signature names, UNKNOW when none does. */
    public static FileSystemTable.ImageName toImageName(short signature) {
        byte[] b = BitConverter.GetBytes(signature);
        for (FileSystemTable.ImageName name : FileSystemTable.ImageName.values()) {
            if (name != FileSystemTable.ImageName.UNKNOW && name != FileSystemTable.ImageName.FF
                    && java.util.Arrays.equals(getImageSignature(name), b)) {
                return name;
            }
        }
        return FileSystemTable.ImageName.UNKNOW;
    }
}
