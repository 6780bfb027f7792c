/*
 * Blurs a bitmap by running a sliding-window average along every row and then every column, three
 * times over. All the work happens on one int array that is copied out of the bitmap and written
 * back at the end. boxBlur handles one row or column at a time, and clamp keeps its window inside
 * that line. The returned bitmap is the source itself only when reuse is allowed and the source is
 * mutable.
 */
package com.tellador.customer.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU: three box-blur passes in each direction, which come close to a
 * Gaussian blur of the same radius.
 */
public final class BlurUtil {
    private BlurUtil() {
    }

    /**
     * @param radius          blur radius in pixels; below 1 the bitmap comes back unchanged
     * @param canReuseInBitmap whether the source bitmap may be blurred in place (when mutable)
     */
    public static Bitmap javaBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return source;
        }
        // In every other case a mutable ARGB_8888 copy is blurred, so the caller's bitmap stays as
        // it was.
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // r is capped at the longer side; beyond that, clamp would only add more copies of the
        // edge pixels.
        int r = Math.min(radius, Math.max(w, h));
        int[] pixels = new int[w * h];
        // One scratch line, long enough for a row (w) or a column (h).
        int[] buffer = new int[Math.max(w, h)];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++) {
                // A row starts at y*w with step 1; a column starts at x with step w.
                boxBlur(pixels, y * w, 1, w, r, buffer);
            }
            for (int x = 0; x < w; x++) {
                boxBlur(pixels, x, w, h, r, buffer);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each of n pixels (start, start+step, ...) over the window of radius r, edges clamped. */
    private static void boxBlur(int[] pixels, int start, int step, int n, int r, int[] out) {
        // Example with r=2, so the window is 5: a row whose blue values are 10, 20, 30 starts at
        // 10+10+10+20+30=80, because clamped edges repeat pixel 0, so out[0]=16. Then 30 enters
        // and 10 leaves, giving 100 and out[1]=20, and after that 120 and out[2]=24.
        int window = 2 * r + 1;
        long a = 0, red = 0, green = 0, blue = 0;
        for (int i = -r; i <= r; i++) {
            int c = pixels[start + clamp(i, n) * step];
            // The unsigned shift keeps alpha in 0..255; a signed shift would make the alpha of
            // opaque pixels negative.
            a += c >>> 24;
            red += (c >> 16) & 0xFF;
            green += (c >> 8) & 0xFF;
            blue += c & 0xFF;
        }
        for (int i = 0; i < n; i++) {
            // Integer division rounds each channel down.
            out[i] = (int) (a / window) << 24 | (int) (red / window) << 16
                    | (int) (green / window) << 8 | (int) (blue / window);
            int in = pixels[start + clamp(i + r + 1, n) * step];
            int old = pixels[start + clamp(i - r, n) * step];
            a += (in >>> 24) - (old >>> 24);
            red += ((in >> 16) & 0xFF) - ((old >> 16) & 0xFF);
            green += ((in >> 8) & 0xFF) - ((old >> 8) & 0xFF);
            blue += (in & 0xFF) - (old & 0xFF);
        }
        // Results go to out first and are copied back only afterwards, so the window reads just
        // the unblurred values of this line.
        for (int i = 0; i < n; i++) {
            pixels[start + i * step] = out[i];
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
