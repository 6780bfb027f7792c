/*
 * Captures a screen in two forms for AppStartTest's console output, and show ties the two
 * together. The first is a depth-first walk of the decor view that gathers the non-empty texts of
 * TextViews that are visible and on screen. The second draws the same decor view into an ARGB
 * bitmap written as a PNG. show saves the PNG first, then prints a header with the activity class,
 * the indented texts and the file path.
 */
package com.tellador.customer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its visible views, and a PNG of it in target/screens. */
final class ScreenShots {
    private ScreenShots() {
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, since none of its
        // children can be seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false when the view lies entirely outside the window's visible
        // area, so off-screen texts are left out.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static File save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view is 0×0, which createBitmap rejects, so 1080×1920 is used in
        // that case and the drawing may come out blank.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory; mkdirs does nothing if the
        // folder exists, and a PNG with the same name is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Prints what the screen shows and saves its PNG; the start command's output. */
    static void show(Activity activity, String name) throws IOException {
        File png = save(activity, name);
        System.out.println("== " + name + " (" + activity.getClass().getName() + ")");
        for (String text : texts(activity)) {
            System.out.println("   " + text);
        }
        System.out.println("   PNG: " + png.getPath());
    }
}
