/*
 * The constructor opens an RFCOMM socket to the earbud and keeps its streams for the object's
 * life. Every public command goes through command, which writes one frame and then reads exactly
 * one answer frame through readAnswer and readFully. The flash upload cuts each image into blocks
 * and adds the bytes sent to loadedCount. Another thread can poll that count through LoadedCount
 * while writeFlashOTA2 runs.
 */
package com.renmeza.earphonesetup.ota.t5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.cmd_const.GRS_STATUS;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.util.Crc16;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The SPP link to a T5 earbud and its OTA commands. Every command is a frame of 0xAA, the command,
 * the payload length (16-bit little-endian), the payload and the low byte of the sum of the
 * payload; the earbud answers each with a frame of the same command. Calls block until the answer
 * has arrived, so they run off the main thread.
 */
public class DevObjSPP {
    /**
     * The standard Serial Port Profile UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final byte HEAD = (byte) 0xAA;
    static final byte OTA_CMD_GET_GRS_STATUS = 0x01;
    static final byte OTA_CMD_GET_BATTERY = 0x02;
    static final byte OTA_CMD_HANDOVER = 0x03;
    static final byte OTA_CMD_REBOOT_AND_POWERON = 0x04;
    static final byte OTA_CMD_GET_VERSION = 0x05;
    static final byte OTA_CMD_FLASH_START = 0x10;
    static final byte OTA_CMD_FLASH_DATA = 0x11;
    static final byte OTA_CMD_FLASH_END = 0x12;
    static final byte OTA_CMD_TRACER = 0x20;
    /**
     * Largest payload of one FLASH_DATA frame.
     */
    private static final int BLOCK = 512;

    private final BluetoothSocket socket;
    private final InputStream in;
    private final OutputStream out;
    /**
     * volatile so that a thread polling LoadedCount sees the upload thread's updates.
     */
    private volatile int loadedCount;

    public DevObjSPP(BluetoothAdapter adapter, BluetoothDevice device) throws IOException {
        if (adapter != null) {
            // Discovery is cancelled first because a running scan slows an RFCOMM connect.
            adapter.cancelDiscovery();
        }
        socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            socket.connect();
            in = socket.getInputStream();
            out = socket.getOutputStream();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
    }

    /**
     * synchronized keeps each write and its answer together, so two threads cannot read each
     * other's answers.
     */
    private synchronized byte[] command(byte cmd, byte[] payload) throws IOException {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = HEAD;
        frame[1] = cmd;
        // The length is written low byte first. Example: a 300-byte payload gives 0x2C then 0x01.
        frame[2] = (byte) payload.length;
        frame[3] = (byte) (payload.length >> 8);
        int sum = 0;
        for (int i = 0; i < payload.length; i++) {
            frame[4 + i] = payload[i];
            sum += payload[i] & 0xff;
        }
        // Only the low byte of the sum is kept. Example: a payload of 0xFF and 0x02 sums to 0x101,
        // so the check byte is 0x01.
        frame[frame.length - 1] = (byte) sum;
        out.write(frame);
        out.flush();
        return readAnswer(cmd);
    }

    private byte[] readAnswer(byte cmd) throws IOException {
        byte[] head = readFully(4);
        // An answer with a different command or head byte fails the call, and nothing is
        // resynchronised.
        if (head[0] != HEAD || head[1] != cmd) {
            throw new IOException("unexpected answer to command " + cmd);
        }
        int length = (head[2] & 0xff) | ((head[3] & 0xff) << 8);
        byte[] payload = readFully(length);
        byte check = readFully(1)[0];
        int sum = 0;
        for (byte b : payload) sum += b & 0xff;
        if ((byte) sum != check) {
            throw new IOException("answer checksum error");
        }
        return payload;
    }

    private byte[] readFully(int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            // read may return fewer bytes than asked for, so it loops until length bytes have
            // arrived; -1 means the peer closed the link.
            int n = in.read(data, read, length - read);
            if (n < 0) throw new IOException("SPP link closed");
            read += n;
        }
        return data;
    }

    public GRS_STATUS send_OTA_CMD_GET_GRS_STATUS() throws IOException {
        byte[] answer = command(OTA_CMD_GET_GRS_STATUS, new byte[0]);
        // An empty answer maps to Unknow instead of throwing.
        return answer.length < 1 ? GRS_STATUS.Unknow : GRS_STATUS.from(answer[0]);
    }

    /** The battery voltage in mV, -1 when the earbud does not say. */
    public int send_OTA_CMD_GET_BATTERY() {
        try {
            byte[] answer = command(OTA_CMD_GET_BATTERY, new byte[0]);
            // The two answer bytes are little-endian. Example: 0x10 then 0x0E gives 0x0E10, which
            // is 3600 mV.
            return answer.length < 2 ? -1 : (answer[0] & 0xff) | ((answer[1] & 0xff) << 8);
        } catch (IOException e) {
            Log.e("T5OTA", "get battery " + e.getMessage());
            return -1;
        }
    }

    /** Hands the link over to the other earbud of the pair; false when it did not happen in time. */
    public boolean send_OTA_CMD_HANDOVER(int timeoutMs) throws IOException {
        // The timeout is sent in whole seconds, truncated: 2500 ms gives 2, and anything under
        // 1000 ms gives 0.
        byte[] answer = command(OTA_CMD_HANDOVER, new byte[]{(byte) (timeoutMs / 1000)});
        return answer.length > 0 && answer[0] == 1;
    }

    public void send_OTA_CMD_REBOOT_AND_POWERON(byte mode) throws IOException {
        command(OTA_CMD_REBOOT_AND_POWERON, new byte[]{mode});
    }

    /** Throws when the file holds no image or its project differs from the earbud's. */
    public void checkImageVersionMatch(ReadImageFile rif) throws Exception {
        if (rif.getListImageInfo().isEmpty()) {
            throw new Exception("no image in " + rif.Filename);
        }
        byte[] answer = command(OTA_CMD_GET_VERSION, new byte[0]);
        for (ImageInfo info : rif.getListImageInfo()) {
            // The first answer byte is compared with each image's project byte; images without a
            // header are skipped, and an empty answer skips the check.
            if (info._code_image_header != null && answer.length > 0
                    && info._code_image_header._image_version_PRJ != answer[0]) {
                throw new Exception("image project " + info._code_image_header._image_version_PRJ
                        + " does not match the earbud's " + answer[0]);
            }
        }
    }

    public void resetCount() {
        loadedCount = 0;
    }

    public int LoadedCount() {
        return loadedCount;
    }

    /** Writes every image of the file to the earbud's flash; LoadedCount follows the bytes sent. */
    public void writeFlashOTA2(ReadImageFile rif) throws Exception {
        for (ImageInfo info : rif.getListImageInfo()) {
            byte[] data = info.data;
            byte[] start = new byte[6];
            start[0] = info.image_signature[0];
            start[1] = info.image_signature[1];
            // Signature bytes come first, then the image length as 32-bit little-endian.
            for (int i = 0; i < 4; i++) start[2 + i] = (byte) (data.length >> (8 * i));
            command(OTA_CMD_FLASH_START, start);
            // Example: a 1300-byte image goes out as blocks of 512, 512 and 276 bytes.
            for (int offset = 0; offset < data.length; offset += BLOCK) {
                int length = Math.min(BLOCK, data.length - offset);
                byte[] block = new byte[length];
                System.arraycopy(data, offset, block, 0, length);
                command(OTA_CMD_FLASH_DATA, block);
                // The count is not reset between images or calls, so resetCount is needed before
                // each new upload.
                loadedCount += length;
            }
            short crc = Crc16.ComputeCRC16(data);
            // The CRC-16 is sent low byte first, and an answer byte of 0 means the earbud's check
            // passed.
            byte[] answer = command(OTA_CMD_FLASH_END, new byte[]{(byte) crc, (byte) (crc >> 8)});
            if (answer.length < 1 || answer[0] != 0) {
                throw new Exception("flash check failed for " + info.name);
            }
        }
    }

    public void write_tracer_res(String text) throws IOException {
        command(OTA_CMD_TRACER, text.getBytes(StandardCharsets.US_ASCII));
    }

    public void close() throws IOException {
        // Closing the socket also aborts a read that is waiting on the link.
        socket.close();
    }
}
