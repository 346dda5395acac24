/*
 * Two static string encoders: encodeUrl form-encodes text as UTF-8, and encodeWithKey XORs the
 * text's UTF-8 bytes with a repeating key and then writes them as URL-safe Base64.
 */
package com.gartetor.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeUtil {

    /**
     * URL-encodes as UTF-8.
     */
    public static String encodeUrl(String text) {
        try {
            // Every Java platform must support UTF-8, so the checked exception is only rethrown
            // unchecked and callers need no try.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A keyed, reversible encoding of a share parameter: the UTF-8 bytes are XORed with the
     * key's bytes, then written as URL-safe Base64 without padding or line breaks.
     */
    public static String encodeWithKey(String text, String key) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // The key repeats over the data, so with a 3-byte key, data byte 4 is XORed with key byte
        // 1 (4 % 3). XORing the decoded bytes again with the same key restores the text. A
        // non-empty text needs a non-empty key, because i % 0 throws ArithmeticException.
        for (int i = 0; i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
