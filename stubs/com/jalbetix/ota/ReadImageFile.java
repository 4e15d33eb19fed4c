// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: reads an image file made of images laid one after another, each a header
// (img_header_data_t: a "PXAT" code header with its optional data, or a "PXDC" data header)
// followed by the image bytes. Which earbud the file is for comes from its name (_L_ or _R_).
package com.jalbetix.ota;

import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.enum_struct.img_header_data_t;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadImageFile {
    public String Filename = "";
    private final List<ImageInfo> _listImageInfo = new ArrayList<>();
    private final List<Integer> _payloadOffsets = new ArrayList<>();

    public ReadImageFile(byte[] data) {
        int pos = 0;
        while (pos + 16 <= data.length) {
            img_header_data_t header;
            try {
                header = img_header_data_t.read(new AWDataReader(new ByteArrayInputStream(data, pos, data.length - pos)));
            } catch (Exception e) {
                break;
            }
            int start = pos + header.header_length();
            int length = header.get_image_length();
            if (length < 0 || start + length > data.length) break;
            ImageInfo info = new ImageInfo();
            info.name = ImageSignature.toImageName(header.get_image_signature());
            info.format_version = header.get_format_version();
            info.image_signature = BitConverter.GetBytes(header.get_image_signature());
            info.data = Arrays.copyOfRange(data, start, start + length);
            if (header.get_code_header() != null) {
                info.is_code_format = true;
                info._code_image_header = header.get_code_header();
                info.image_version = header.get_code_header().ToVersionString();
                info.optional_data = header.get_code_header().optional_data;
                info.customer_version = header.get_code_header().customer_version;
            } else {
                info.image_version = header.ToVersionString();
            }
            _listImageInfo.add(info);
            _payloadOffsets.add(start);
            pos = start + length;
        }
    }

    public List<ImageInfo> getListImageInfo() {
        return _listImageInfo;
    }

    /** Where the bytes of the index-th image start in the file. */
    public int getPayloadOffset(int index) {
        return _payloadOffsets.get(index);
    }

    /** The bytes of all images. */
    public int ImageLength() {
        int length = 0;
        for (ImageInfo info : _listImageInfo) length += info.data.length;
        return length;
    }

    public boolean isLeft() throws Exception {
        String name = Filename == null ? "" : Filename.toUpperCase();
        if (name.contains("_L_")) return true;
        if (name.contains("_R_")) return false;
        throw new Exception("image side unknown: " + Filename);
    }
}
