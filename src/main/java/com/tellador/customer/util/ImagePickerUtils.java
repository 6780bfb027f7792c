/*
 * Starts the system album and camera screens with startActivityForResult. For the camera, the
 * caller first makes a file, turns it into a content Uri with getUriFromFile and passes that Uri
 * as output; the photo is then found in that file. hideKeyboard also lives here and hides the soft
 * keyboard of a view's window.
 */
package com.tellador.customer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.tellador.customer.R;

import java.io.File;

/**
 * Picks a photo from the album or takes one with the camera; the result comes back to the
 * activity's onActivityResult with the request code given.
 */
public final class ImagePickerUtils {
    private ImagePickerUtils() {
    }

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** The camera writes the photo to the given Uri. */
    public static void openCamera(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this Uri instead of returning it in the result
        // Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // These grants let the camera app write to and read a content Uri that it has no
        // permission for on its own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** A content Uri of the app's file provider for the file, which other apps may write. */
    public static Uri getUriFromFile(Context context, File file) {
        // The authority comes from a string resource and has to match the provider declared in the
        // manifest. A file outside the provider's configured paths makes getUriForFile throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getString(R.string.my_file_provider_authorities), file);
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriFromFile(context, file);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a view there is no window token to use, so a null view or a null service does
        // nothing.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
