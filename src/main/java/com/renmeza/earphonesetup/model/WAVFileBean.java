package com.renmeza.earphonesetup.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A PCM WAV file read whole from a stream: the sample rate from the "fmt " chunk, the bytes of the
 * "data" chunk, and the first channel's 16-bit samples.
 */
public class WAVFileBean {
    private int sampleRate;
    private int channels = 1;
    private byte[] byteDatas = new byte[0];

    public WAVFileBean(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        ByteBuffer bb = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        bb.position(12); // after "RIFF", size, "WAVE"
        while (bb.remaining() >= 8) {
            String id = new String(new byte[]{bb.get(), bb.get(), bb.get(), bb.get()}, "US-ASCII");
            int size = Math.min(bb.getInt(), bb.remaining());
            int start = bb.position();
            if (id.equals("fmt ")) {
                bb.getShort();
                channels = bb.getShort();
                sampleRate = bb.getInt();
            } else if (id.equals("data")) {
                byteDatas = new byte[size];
                bb.get(byteDatas);
            }
            // chunks are padded to an even length
            bb.position(Math.min(bb.limit(), start + size + (size & 1)));
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public byte[] getByteDatas() {
        return byteDatas;
    }

    public int[] getAudioData1() {
        ByteBuffer bb = ByteBuffer.wrap(byteDatas).order(ByteOrder.LITTLE_ENDIAN);
        int[] samples = new int[byteDatas.length / (2 * channels)];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = bb.getShort(i * 2 * channels);
        }
        return samples;
    }
}
