/*
 * Parses and rebuilds an ID, length, value byte block. fetch_optional_data walks the records from
 * a reader, stores each value through addData and builds display_text; toBytes writes the stored
 * records back into a zero-padded array. _listIdSeq keeps the order in which IDs were first seen,
 * _dicData keeps the latest value per ID, and addData and setCustomerVersion keep the two in step.
 * toBytes moves the customer version record, when present, to the front.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OptionalInformation {
    /**
     * The record IDs that fetch_optional_data, setCustomerVersion and toBytes test for.
     */
    public static final byte ID_01_commit_tag_type = 1;
    public static final byte ID_02_commit_date_type = 2;
    public static final byte ID_03_commit_short_type = 3;
    public static final byte ID_04_commit_version_type = 4;
    public static final byte ID_05_sdk_name_type = 5;
    public static final byte ID_06_sdk_version_type = 6;
    public static final byte ID_07_customer_version_type = 7;
    public String display_text = "";
    /**
     * Order in which IDs were first seen; toBytes writes the records in this order.
     */
    List<Byte> _listIdSeq = new ArrayList();
    /**
     * Latest value per ID. A repeated ID overwrites its value but keeps its first position in
     * _listIdSeq.
     */
    HashMap<Byte, byte[]> _dicData = new HashMap<>();

    public OptionalInformation(byte[] optionData) throws Exception {
        ByteArrayInputStream ms = new ByteArrayInputStream(optionData);
        fetch_optional_data(new AWDataReader(ms));
    }

    public OptionalInformation() {
    }

    /**
     * Stores the int as BitConverter.GetBytes output under ID 7, appending the ID only when it is
     * absent, so repeated calls replace the value in place.
     */
    public void setCustomerVersion(int code_version) {
        if (!this._listIdSeq.contains(ID_07_customer_version_type)) {
            this._listIdSeq.add(ID_07_customer_version_type);
        }
        this._dicData.put(ID_07_customer_version_type, BitConverter.GetBytes(code_version));
    }

    /**
     * Returns 0 when there is no ID 7 record, and otherwise reads an int from the start of the
     * stored bytes.
     */
    public int getCustomerVersion() throws Exception {
        if (this._dicData.containsKey(ID_07_customer_version_type)) {
            return BitConverter.ToInt32(this._dicData.get(ID_07_customer_version_type), 0);
        }
        return 0;
    }

    public void fetch_optional_data(AWDataReader r) throws Exception {
        StringBuilder inOptionalInfo = new StringBuilder();
        StringBuilder outOptionalInfo = new StringBuilder();
        // Each record is one ID byte, one length byte, then that many value bytes.
        while (!r.isEOF()) {
            byte ID = r.ReadByte();
            // A zero ID that is the last byte ends the loop. Zero padding from toBytes is
            // otherwise consumed two bytes at a time as ID 0 with length 0.
            if (ID != 0 || !r.isEOF()) {
                byte LEN = r.ReadByte();
                // Zero-length records are skipped and not stored.
                if (LEN != 0) {
                    byte[] deByte = r.ReadBytes(LEN);
                    addData(ID, deByte);
                    // Every value is also decoded as UTF-8, even for IDs that are shown as bytes
                    // below.
                    String deString = new String(deByte, StandardCharsets.UTF_8);
                    if (ID == ID_01_commit_tag_type) {
                        inOptionalInfo.append(deString).append("\r\n");
                    } else if (ID == ID_02_commit_date_type) {
                        outOptionalInfo.append("commit_date=").append(deString).append("\r\n");
                    } else if (ID == ID_03_commit_short_type) {
                        outOptionalInfo.append("commit_hash=").append(deString).append("\r\n");
                    } else if (ID == ID_04_commit_version_type) {
                        // The commit version bytes are reversed, turned into text by
                        // BitConverter.ToString, and stripped of their '-' characters.
                        outOptionalInfo.append("commit_version=").append(BitConverter.ToString(Utils.getReverseCopy(deByte)).replace("-", "")).append("\r\n");
                    } else if (ID == ID_05_sdk_name_type) {
                        outOptionalInfo.append("sdk_name=").append(deString).append("\r\n");
                    } else if (ID == ID_06_sdk_version_type) {
                        outOptionalInfo.append("sdk_version=").append(deString).append("\r\n");
                    } else if (ID == ID_07_customer_version_type) {
                        // The customer version bytes are reversed before Utils.toVersionText
                        // formats them.
                        outOptionalInfo.append("customer_version=").append(Utils.toVersionText(Utils.getReverseCopy(deByte))).append("\r\n");
                    } else {
                        // An unrecognised ID is shown as its signed decimal value, then '=', then
                        // its UTF-8 text.
                        inOptionalInfo.append((int) ID).append("=").append(deString).append("\r\n");
                    }
                }
            } else {
                break;
            }
        }
        // Commit tags and unknown IDs come first, then the labelled fields, each line ending in
        // CRLF. display_text is replaced on every call, while _dicData keeps the records from
        // earlier calls.
        this.display_text = inOptionalInfo.toString() + outOptionalInfo.toString();
    }

    /**
     * Appends the ID only the first time it is seen; a later value for the same ID overwrites the
     * stored value but keeps the original position.
     */
    public void addData(byte id, byte[] value) {
        if (!this._listIdSeq.contains(Byte.valueOf(id))) {
            this._listIdSeq.add(Byte.valueOf(id));
        }
        this._dicData.put(Byte.valueOf(id), value);
    }

    /**
     * needLen is the minimum output size; if the records need more, the size grows to the next
     * multiple of 16.
     */
    public byte[] toBytes(int needLen) throws Exception {
        // This reorders _listIdSeq itself, so ID 7 stays first after this call.
        if (this._listIdSeq.contains(ID_07_customer_version_type)) {
            this._listIdSeq.remove(Byte.valueOf(ID_07_customer_version_type));
            this._listIdSeq.add(0, ID_07_customer_version_type);
        }
        List<Byte> buffers = new ArrayList<>();
        for (Byte id : this._listIdSeq) {
            // Each ID in the sequence needs an entry here, which addData and setCustomerVersion
            // provide.
            byte[] data = this._dicData.get(id);
            byte len = (byte) data.length;
            // Written as ID, one length byte and the value bytes, the layout fetch_optional_data
            // reads.
            buffers.add(id);
            buffers.add(Byte.valueOf(len));
            for (byte b : data) {
                buffers.add(Byte.valueOf(b));
            }
        }
        if (buffers.size() > needLen) {
            int needLen2 = buffers.size();
            // For example, 37 record bytes with needLen 32 give 37 % 16 = 5, so needLen becomes 37
            // + 11 = 48.
            int num = needLen2 % 16;
            if (num != 0) {
                needLen2 += num > 0 ? 16 - num : num;
            }
            needLen = needLen2;
        }
        if (buffers.size() > needLen) {
            throw new Exception("OptionalInformation len exceed " + needLen);
        } else if (buffers.size() <= 128) {
            // A new byte array starts zeroed, so the unused tail bytes are 0, which
            // fetch_optional_data reads back as empty records or end padding.
            byte[] retValue = new byte[needLen];
            for (int i = 0; i < buffers.size(); i++) {
                retValue[i] = buffers.get(i).byteValue();
            }
            return retValue;
        } else {
            throw new Exception("OptionalInformation length exceed 128");
        }
    }
}
