/*
 * Fetches a URL with a blocking GET and returns the body decoded as UTF-8, or null when the
 * request fails.
 */
package com.gartetor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * GETs a text as UTF-8; returns null on any failure or a status other than 200.
     */
    public static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each get 10 seconds, so one call can block its thread for
            // longer than that; Android refuses network calls on the main thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Error statuses of 400 and above make getInputStream throw, so they end in the outer
            // catch; the check below handles the remaining non-200 codes.
            try (InputStream in = connection.getInputStream()) {
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read returns -1 at the end of the stream, holding the whole body in
                // memory.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // Runs after the try-with-resources has closed the stream, on every path,
                // including the early null return.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
