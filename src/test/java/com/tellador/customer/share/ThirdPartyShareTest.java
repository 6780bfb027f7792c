/*
 * Shows ThirdPartyShareHelper's share dialog on a bare AppCompatActivity and reads it back through
 * ShadowDialog.getLatestDialog. The first test checks that the dialog holds its three entries,
 * taps the QQ one and idles the main looper, so the queued outcome runs before the toast's text is
 * read. The second test passes a null image and expects no dialog at all.
 */
package com.tellador.customer.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share sheet of a product: it opens with its three targets, and a QQ share ends in the
 * failure the QQ stand-in reports, shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyShareTest {

    @Test
    public void shareSheetOffersItsTargetsAndReportsTheQqAnswer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThirdPartyShareHelper helper = new ThirdPartyShareHelper(activity);

        helper.showShareDialog("https://media.example/p.jpg", "Title", "A product", "7");

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.wxShareTv));
        assertNotNull(sheet.findViewById(R.id.wxTimeLineShareTv));
        View qq = sheet.findViewById(R.id.qqShareTv);
        assertNotNull(qq);

        ShopScreens.tap(qq);
        // The toast exists only after the queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("QQ分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingOpensWithoutAnImageOrADescription() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ThirdPartyShareHelper(activity).showShareDialog(null, "Title", "A product", "7");
        // Robolectric resets the latest dialog between tests, so null means this call showed none.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
