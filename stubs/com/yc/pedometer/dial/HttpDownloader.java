// Stands in for the UTE pedometer SDK's dial downloader (com.yc.pedometer.dial.HttpDownloader): fetches a URL into
// dir/fileName; 0 when written, -1 on any failure.
package com.yc.pedometer.dial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
    public static int downloadFile(String url, String dir, String fileName) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(25000);
            connection.setReadTimeout(25000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                return -1;
            }
            File folder = new File(dir);
            folder.mkdirs();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(folder, fileName))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
