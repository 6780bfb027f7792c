/*
 * Stand-in for the ID-card scanner library's ScannerView (com.bradero.scanner, not served; it reads
 * a camera and recognises the card natively). There is no camera or recogniser here: the view shows
 * its view finder, and a tap takes what the finder frames as the scan. With setSaveBmp(true) that
 * image is saved as a PNG whose path the result carries; the result's data (recognised text) is
 * empty, as nothing recognises it.
 */
package com.bradero.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScannerView extends FrameLayout {
    /** Type of a result read with setEnableIdCard(true). */
    public static final int TYPE_ID_CARD = 1;
    public static final int TYPE_OTHER = 0;

    public static class Result {
        public final String path;
        public final int type;
        public final String data;

        public Result(String path, int type, String data) {
            this.path = path;
            this.type = type;
            this.data = data;
        }

        public String getPath() { return path; }
        public int getType() { return type; }
        public String getData() { return data; }
    }

    public interface Callback {
        void onScanResult(Result result);
    }

    private IViewFinder viewFinder;
    private Callback callback;
    private boolean enableIdCard;
    private boolean saveBmp;
    private boolean resumed;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> scan());
    }

    /** Takes all the room it is given, as a camera preview does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    public void setViewFinder(IViewFinder viewFinder) {
        if (this.viewFinder instanceof View) removeView((View) this.viewFinder);
        this.viewFinder = viewFinder;
        if (viewFinder instanceof View) {
            addView((View) viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setCallback(Callback callback) { this.callback = callback; }
    public void setEnableIdCard(boolean enable) { this.enableIdCard = enable; }
    public void setSaveBmp(boolean save) { this.saveBmp = save; }
    public void setShouldAdjustFocusArea(boolean adjust) { }
    public void setRotateDegree90Recognition(boolean rotate) { }

    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }

    /** Takes what the finder frames (the whole view without a frame) and reports it. */
    private void scan() {
        if (!resumed || callback == null || getWidth() == 0 || getHeight() == 0) return;
        Rect frame = viewFinder != null ? viewFinder.getFramingRect() : null;
        if (frame == null || frame.isEmpty()) frame = new Rect(0, 0, getWidth(), getHeight());
        String path = "";
        if (saveBmp) {
            Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(whole));
            Bitmap framed = Bitmap.createBitmap(whole, frame.left, frame.top,
                    Math.min(frame.width(), getWidth() - frame.left), Math.min(frame.height(), getHeight() - frame.top));
            File file = new File(getContext().getCacheDir(), "scan_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                framed.compress(Bitmap.CompressFormat.PNG, 100, out);
                path = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        callback.onScanResult(new Result(path, enableIdCard ? TYPE_ID_CARD : TYPE_OTHER, ""));
    }
}
