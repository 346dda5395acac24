/*
 * Writes bitmaps to files as JPEG at quality 100. Try-with-resources closes the stream, and any IO
 * error, including a path that cannot be opened, returns false instead of throwing.
 */
package com.gartetor.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Writes the bitmap as JPEG; returns false when that fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
