package com.danikula.videocache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpProxyCacheServerTest {

    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void fileFetchedOnceIsServedFromTheCacheAfterTheOriginIsGone() throws Exception {
        byte[] firmware = "firmware-image-bytes".getBytes(StandardCharsets.UTF_8);
        ServerSocket origin = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            try (Socket s = origin.accept(); OutputStream out = s.getOutputStream()) {
                s.getInputStream().read(new byte[4096]);
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + firmware.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(firmware);
            } catch (Exception ignored) {
            }
        });
        server.start();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + origin.getLocalPort() + "/ota.bin";

        HttpProxyCacheServer proxy = new HttpProxyCacheServer.Builder(RuntimeEnvironment.getApplication()).maxCacheSize(1024).build();
        String proxyUrl = proxy.getProxyUrl(url);
        assertEquals(true, proxyUrl.startsWith("http://"));
        assertArrayEquals(firmware, get(proxyUrl));
        server.join();
        origin.close();
        assertArrayEquals(firmware, get(proxyUrl));
    }
}
