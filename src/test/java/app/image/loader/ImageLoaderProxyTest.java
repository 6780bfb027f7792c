/*
 * Writes a small red PNG to the activity's cache directory and passes its path to
 * ImageLoaderProxy.instance for a view laid out in the window. The same shared instance also gets
 * an empty path for a view that is never attached. The test then turns the main looper, with short
 * real sleeps, until the attached view holds a drawable, and finally checks that the detached view
 * stayed empty.
 */
package app.image.loader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * An image loads into its view through ImageLoaderProxy and the loader the application gives it;
 * an empty address loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderProxyTest {

    @Test
    public void loadsAnImageFileIntoItsView() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "picture.png");
        // Any PNG the loader can decode will do here; filling the bitmap with red only keeps its
        // content from being blank.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView empty = new ImageView(activity);
        ImageLoaderProxy.instance.loadImage(empty, "");
        ImageView view = new ImageView(activity);
        // The view gets a 100×100 size in the window, and the idle below runs the layout, so the
        // load has a measured target.
        activity.setContentView(view, new android.view.ViewGroup.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        ImageLoaderProxy.instance.loadImage(view, file.getPath());

        // Loading completes off the main thread, so this allows up to 100 rounds of a 20 ms sleep
        // plus a looper idle, about 2 s in all, before the assertion decides.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
        // This is checked after the wait, so the empty-address load had the same time to set a
        // drawable.
        assertNull(empty.getDrawable());
    }
}
