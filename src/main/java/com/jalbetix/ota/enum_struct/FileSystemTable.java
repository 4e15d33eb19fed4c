/*
 * Parses and rebuilds a binary file system table: a header of signature, version and a reserved
 * field, then sixteen offset/size pairs, then a two-byte CRC over the 136 bytes before it. The
 * constructor reads the pairs into the named FileElement fields and also into _listFE, which
 * toBinary, getFileElement and toFileElements all walk, so that list's order is the table order.
 * toBinary writes the header and pairs back, recomputes the CRC and pads the result to a multiple
 * of four with 0xFF bytes. findFileSystemTable reads a stream in 140-byte blocks and keeps the
 * last block that parses.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Crc16;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileSystemTable {
    private file_system_table_t _header;
    public FileElement MCU_CODE = new FileElement();
    public FileElement DSP_CODE = new FileElement();
    public FileElement AUDIO_DATA = new FileElement();
    public FileElement DHA_CODE = new FileElement();
    public FileElement MP_DATA = new FileElement();
    public FileElement CUST_DEFAULT = new FileElement();
    public FileElement DSP_PARAM = new FileElement();
    public FileElement DSP1_DYNAMIC_CODE = new FileElement();
    public FileElement Customer0 = new FileElement();
    public FileElement Customer1 = new FileElement();
    public FileElement Customer2 = new FileElement();
    public FileElement Customer3 = new FileElement();
    public FileElement AP_Code = new FileElement();
    public FileElement AP_Parameter = new FileElement();
    public FileElement NVDS = new FileElement();
    public FileElement OTA_Tmp = new FileElement();
    private List<FileElement> _listFE = new ArrayList<FileElement>();

    /**
     * Needs at least 140 bytes. A 153-byte buffer is treated as 13 leading bytes followed by the
     * table, and the same offset is used when parsing, checking the CRC and copying the raw data;
     * any other length is read from offset 0.
     */
    public FileSystemTable(byte[] len140Data) throws Exception {
        int i = 0;
        if (len140Data == null || len140Data.length < 140) {
            throw new Exception("FileSystemTable len not enough");
        }
        if (len140Data.length == 153) {
            i = 13;
        }
        ByteArrayInputStream ms = new ByteArrayInputStream(len140Data);
        AWDataReader r = new AWDataReader(ms);
        if (i > 0) {
            r._is.skip(i);
        }
        this._header = file_system_table_t.read(r);
        // Only these four entries are marked as code; is_code is never read from the data.
        this.MCU_CODE.is_code = true;
        this.DSP_CODE.is_code = true;
        this.DHA_CODE.is_code = true;
        this.DSP1_DYNAMIC_CODE.is_code = true;
        // Clearing first means _listFE holds exactly the sixteen entries read below, in read
        // order.
        this._listFE.clear();
        readNext(this.MCU_CODE, ImageName.MCU_CODE, r);
        readNext(this.DSP_CODE, ImageName.DSP_CODE, r);
        readNext(this.AUDIO_DATA, ImageName.AUDIO_DATA, r);
        readNext(this.DHA_CODE, ImageName.DHA_CODE, r);
        readNext(this.MP_DATA, ImageName.MP_DATA, r);
        readNext(this.CUST_DEFAULT, ImageName.CUST_DEFAULT, r);
        readNext(this.DSP_PARAM, ImageName.DSP_PARAM, r);
        readNext(this.DSP1_DYNAMIC_CODE, ImageName.DSP1_DYNAMIC_CODE, r);
        // Customer0 is tagged ANC_Parameter and Customer2 is tagged HA_Parameter, so
        // getFileElement finds them under those names and returns null for ImageName.Customer0 or
        // Customer2.
        readNext(this.Customer0, ImageName.ANC_Parameter, r);
        readNext(this.Customer1, ImageName.Customer1, r);
        readNext(this.Customer2, ImageName.HA_Parameter, r);
        readNext(this.Customer3, ImageName.Customer3, r);
        readNext(this.AP_Code, ImageName.AP_Code, r);
        readNext(this.AP_Parameter, ImageName.AP_Parameter, r);
        readNext(this.NVDS, ImageName.NVDS, r);
        readNext(this.OTA_Tmp, ImageName.OTA_Tmp, r);
        // The stored CRC comes right after the sixteenth pair.
        byte[] crcArrayData = r.ReadBytes(2);
        r._is.close();
        // The CRC is computed over the 136 bytes from the start of the table, skipping the 13-byte
        // prefix when it is present.
        byte[] temp = new byte[136];
        System.arraycopy(len140Data, i, temp, 0, temp.length);
        String crc16_1 = BitConverter.ToString(crcArrayData);
        String crc16_2 = BitConverter.ToString(BitConverter.GetBytes(Crc16.ComputeCRC16(temp)));
        System.out.println("crc16_1=" + crc16_1);
        System.out.println("crc16_2=" + crc16_2);
        // A mismatch throws, which findFileSystemTable treats as the end of its scan.
        if (!crc16_1.equals(crc16_2)) {
            throw new Exception("File System Table CRC Error");
        }
        // Keeps everything from the start of the table to the end of the input: all 140 bytes for
        // a 140-byte input, and the last 140 for a 153-byte one.
        this._rawData = new byte[len140Data.length - i];
        System.arraycopy(len140Data, i, this._rawData, 0, this._rawData.length);
    }

    private byte[] _rawData = null;

    public byte[] getRawData() {
        return this._rawData;
    }

    // Reads 140-byte blocks until one fails to parse and returns the last valid table
    public static FileSystemTable findFileSystemTable(AWDataReader r) throws Exception {
        FileSystemTable fst = null;
        try {
            // The loop ends only through an exception, raised either by ReadBytes or by a
            // constructor check; the table built in the previous pass is then returned.
            while (true) {
                fst = new FileSystemTable(r.ReadBytes(140));
            }
        } catch (Exception e) {
            // If the very first block fails there is no table, so the exception propagates.
            if (fst == null) {
                throw e;
            }
            return fst;
        }
    }

    /**
     * Reads one offset/size pair and appends the element to _listFE. The order of calls in the
     * constructor therefore fixes both the read order and the order toBinary writes back.
     */
    private void readNext(FileElement fe, ImageName name, AWDataReader r) throws Exception {
        fe.name = name;
        fe.offset = r.ReadInt32();
        fe.size = r.ReadInt32();
        this._listFE.add(fe);
    }

    /**
     * Rebuilds the table from the header and _listFE, so edited offsets and sizes are written out,
     * while is_code, name and image_size are not stored. The 13-byte prefix is never written.
     * Example: an 8-byte header plus sixteen 8-byte pairs gives 136 bytes, and the CRC makes 138;
     * 138 % 4 = 2, so two 0xFF bytes bring the total to 140.
     */
    public byte[] toBinary() throws IOException, Exception {
        ByteArrayOutputStream ms = new ByteArrayOutputStream();
        ms.write(this._header.toBinary());
        for (FileElement fe : this._listFE) {
            ms.write(BitConverter.GetBytes(fe.offset));
            ms.write(BitConverter.GetBytes(fe.size));
        }
        byte[] crc16 = BitConverter.GetBytes(Crc16.ComputeCRC16(ms.toByteArray()));
        ms.write(crc16);
        int iLen = ms.size() % 4;
        if (iLen > 0) {
            byte[] b = new byte[4 - iLen];
            for (int i = 0; i < b.length; i++) {
                b[i] = -1;
            }
            ms.write(b);
        }
        return ms.toByteArray();
    }

    /**
     * Linear search that returns the first element with that tag, or null. UNKNOW, FF, Customer0
     * and Customer2 never match after construction.
     */
    public FileElement getFileElement(ImageName name) {
        for (FileElement fe : this._listFE) {
            if (fe.name == name) {
                return fe;
            }
        }
        return null;
    }

    /**
     * Returns a new array in table order that holds the same element objects as the public fields,
     * so editing an element changes what toBinary writes.
     */
    public FileElement[] toFileElements() {
        return this._listFE.toArray(new FileElement[this._listFE.size()]);
    }

    @Override
    public String toString() {
        // Describes eight entries. DHA_CODE is printed with the label DSP2_CODE, and Customer0
        // keeps its field name even though it is tagged ANC_Parameter.
        StringBuilder sb = new StringBuilder();
        sb.append(this.MCU_CODE.toString()).append("=MCU_CODE\n");
        sb.append(this.DSP_CODE.toString()).append("=DSP_CODE\n");
        sb.append(this.AUDIO_DATA.toString()).append("=AUDIO_DATA\n");
        sb.append(this.DHA_CODE.toString()).append("=DSP2_CODE\n");
        sb.append(this.MP_DATA.toString()).append("=MP_DATA\n");
        sb.append(this.CUST_DEFAULT.toString()).append("=CUST_DEFAULT\n");
        sb.append(this.DSP_PARAM.toString()).append("=DSP_PARAM\n");
        sb.append(this.Customer0.toString()).append("=Customer0\n");
        return sb.toString();
    }

    /**
     * Table header. It is read and written in the order signature, version, reserved, which
     * differs from the order the fields are declared in.
     */
    public static class file_system_table_t {
        short _reserved_0;
        int _signature;
        short _version;

        public static file_system_table_t read(AWDataReader r) throws Exception {
            file_system_table_t o = new file_system_table_t();
            o._signature = r.ReadInt32();
            o._version = r.ReadInt16();
            o._reserved_0 = r.ReadInt16();
            return o;
        }

        public byte[] toBinary() throws Exception {
            ByteArrayOutputStream ms = new ByteArrayOutputStream();
            ms.write(BitConverter.GetBytes(this._signature));
            ms.write(BitConverter.GetBytes(this._version));
            ms.write(BitConverter.GetBytes(this._reserved_0));
            return ms.toByteArray();
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            try {
                // For display, the signature's bytes are decoded as UTF-8 text.
                sb.append("_signature=" + new String(BitConverter.GetBytes(this._signature), "UTF-8"));
                sb.append(",_version=" + ((int) this._version));
                sb.append(",_reserved_0=" + BitConverter.ToString(BitConverter.GetBytes(this._reserved_0)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sb.toString();
        }
    }

    /**
     * One table entry: offset and size come from the table, and name and is_code are set by the
     * FileSystemTable constructor.
     */
    public static class FileElement implements Comparable<FileElement> {
        public int offset;
        public int size;
        public boolean is_code = false;
        public ImageName name = ImageName.UNKNOW;
        public int image_size = 0;

        public String toString() {
            try {
                return "[" + this.name + "]" + BitConverter.ToString(BitConverter.GetBytes(this.offset)) + "-" + BitConverter.ToString(BitConverter.GetBytes(this.size)) + "[len=" + this.size + "]";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Orders by offset ascending, so sorting the toFileElements array gives layout order. A
         * null argument sorts before this element.
         */
        public int compareTo(FileElement o) {
            if (o == null) {
                return 1;
            }
            if (this.offset == o.offset) {
                return 0;
            }
            return this.offset < o.offset ? -1 : 1;
        }
    }

    /**
     * The constructor uses sixteen of these values as tags, and UNKNOW is the default name of a
     * new FileElement.
     */
    public enum ImageName {
        MCU_CODE,
        DSP_CODE,
        AUDIO_DATA,
        DHA_CODE,
        MP_DATA,
        CUST_DEFAULT,
        DSP_PARAM,
        DSP1_DYNAMIC_CODE,
        Customer0,
        Customer1,
        HA_Parameter,
        Customer3,
        ANC_Parameter,
        AP_Code,
        AP_Parameter,
        NVDS,
        OTA_Tmp,
        UNKNOW,
        FF
    }
}
