/*
 * Names and places camera photos and turns their files into content Uris. A name comes from
 * createImageFileName, a folder from CacheDirHelper.captureDir, and a Uri from
 * ImagePickerUtils.getUriFromFile, which ImagePickerUtils.openCamera can then take as its output.
 */
package com.tellador.customer.util;

import android.content.Context;
import android.net.Uri;

import com.tellador.customer.helper.CacheDirHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for the camera to write photos to, and their content Uris.
 */
public final class CameraFileUtils {
    private CameraFileUtils() {
    }

    /** A new photo name from the current time, e.g. "IMG_20240131_142501_123.jpg". */
    public static String createImageFileName() {
        // Locale.US keeps the digits ASCII. Two calls in the same millisecond give the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /** The folder photos are taken into; the file provider shares it. */
    public static File createCameraDir() {
        return CacheDirHelper.captureDir();
    }

    public static Uri getFileUri(Context context, File file) {
        return ImagePickerUtils.getUriFromFile(context, file);
    }
}
