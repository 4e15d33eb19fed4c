// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer): a small HTTP proxy on the loopback
// interface. getProxyUrl(url) gives a local http URL for url; the proxy answers it from the cache file when the whole
// file is cached, else fetches it from the origin while writing the cache (name.download, renamed when complete).
// The cache (external cache dir/video-cache) is trimmed, oldest first, to maxCacheSize.
package com.danikula.videocache;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private final File cacheDir;
    private final long maxCacheSize;
    private ServerSocket server;

    private HttpProxyCacheServer(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
        cacheDir.mkdirs();
        try {
            server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::acceptLoop, TAG);
            t.setDaemon(true);
            t.start();
        } catch (IOException e) {
            Log.w(TAG, "proxy not started, URLs are used directly", e);
        }
    }

    /** The local URL serving url, or url itself when the proxy could not start. */
    public String getProxyUrl(String url) {
        // This stub always answers with the loopback URL, even when the whole file is cached. The
        // library's getProxyUrl(url) gives the cache file's file URI in that case, and returns url
        // itself when a ping of its own proxy fails.
        if (server == null) return url;
        try {
            return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort() + "/"
                    + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serve(socket), TAG).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * The name here is the MD5 hex alone, while the library's default name generator appends the
     * URL's file extension after the hash.
     */
    private File cacheFile(String url) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        StringBuilder name = new StringBuilder();
        for (byte b : d) name.append(String.format("%02x", b));
        return new File(cacheDir, name.toString());
    }

    private void serve(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String request = in.readLine();
            if (request == null) return;
            long from = 0;
            for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                if (h.toLowerCase().startsWith("range: bytes=")) {
                    String start = h.substring(13).split("-")[0].trim();
                    if (!start.isEmpty()) from = Long.parseLong(start);
                }
            }
            String url = URLDecoder.decode(request.split(" ")[1].substring(1), "UTF-8");
            File cached = cacheFile(url);
            if (cached.exists()) {
                serveFile(cached, from, out);
            } else {
                fetch(url, cached, from, out);
            }
        } catch (Exception e) {
            Log.w(TAG, "request failed", e);
        }
    }

    private void serveFile(File file, long from, OutputStream out) throws IOException {
        long length = file.length();
        from = Math.min(from, length);
        String head = from > 0
                ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (length - 1) + "/" + length + "\r\n"
                : "HTTP/1.1 200 OK\r\n";
        out.write((head + "Accept-Ranges: bytes\r\nContent-Length: " + (length - from) + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            f.seek(from);
            byte[] buf = new byte[8192];
            for (int n; (n = f.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        file.setLastModified(System.currentTimeMillis());
    }

    /** Streams the origin's answer; a whole-file answer is also written to the cache. */
    private void fetch(String url, File cached, long from, OutputStream out) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (from > 0) c.setRequestProperty("Range", "bytes=" + from + "-");
        int code = c.getResponseCode();
        long length = c.getContentLengthLong();
        StringBuilder head = new StringBuilder("HTTP/1.1 " + code + " " + c.getResponseMessage() + "\r\n");
        if (length >= 0) head.append("Content-Length: ").append(length).append("\r\n");
        if (c.getHeaderField("Content-Range") != null) head.append("Content-Range: ").append(c.getHeaderField("Content-Range")).append("\r\n");
        if (c.getContentType() != null) head.append("Content-Type: ").append(c.getContentType()).append("\r\n");
        out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
        // Only a whole 200 answer is kept; a ranged or cut-short download is deleted. The library
        // instead keeps the partial .download file and goes on filling it.
        boolean caching = code == 200;
        File part = new File(cacheDir, cached.getName() + ".download");
        long written = 0;
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
             OutputStream cache = caching ? new FileOutputStream(part) : null) {
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                if (cache != null) cache.write(buf, 0, n);
                written += n;
                out.write(buf, 0, n);
            }
        } finally {
            c.disconnect();
        }
        if (caching && (length < 0 || written == length) && part.renameTo(cached)) trim();
        part.delete();
    }

    private synchronized void trim() {
        File[] files = cacheDir.listFiles(f -> !f.getName().endsWith(".download"));
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static final class Builder {
        private final File cacheDir;
        private long maxCacheSize = 512 * 1024 * 1024L;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheDir = new File(base, "video-cache");
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir, maxCacheSize);
        }
    }
}
