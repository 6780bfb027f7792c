/*
 * Drives IdCardScanActivity under Robolectric twice: once with the boolean isFront extra and once
 * with no extras at all, checking which guide string the info text shows each time. The front case
 * also taps the laid-out ScannerView and moves the looper clock forward. It then reads the
 * finishing activity's result: RESULT_OK, a path extra naming a file that exists, and a type extra
 * equal to ScannerView.TYPE_ID_CARD.
 */
package com.example.idcardsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradero.scanner.ScannerView;
import com.tellador.customer.view.ShopScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The ID-card scan screen shows the guide for the side asked for, scans on the (stand-in) scanner
 * and, after its 300 ms vibration, returns the saved picture's path and the card type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardScanActivityTest {

    @Test
    public void scansTheFrontAndReturnsTheSavedPicture() {
        Intent intent = new Intent().putExtra("isFront", true);
        ActivityController<IdCardScanActivity> controller =
                Robolectric.buildActivity(IdCardScanActivity.class, intent).setup();
        IdCardScanActivity activity = controller.get();
        // Runs the posted work, layout included, so the scanner has real bounds before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        TextView info = activity.findViewById(ViewIds.infoText);
        assertEquals(activity.getString(R.string.text_idCard_user_guid_front), info.getText().toString());

        ScannerView scanner = activity.findViewById(ViewIds.scannerView);
        // Guards that layout really ran, since the tap below depends on the view's bounds.
        assertTrue(scanner.getHeight() > 0);
        ShopScreens.tap(scanner);
        // idleFor moves the looper's clock forward, so delayed messages due within 300 ms run
        // without any real waiting; a plain idle would run only the work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(new File(result.getStringExtra("path")).isFile());
        // The -1 default makes a missing type extra fail the check instead of matching by
        // accident.
        assertEquals(ScannerView.TYPE_ID_CARD, result.getIntExtra("type", -1));
    }

    @Test
    public void showsTheBackGuideWithoutTheFrontExtra() {
        // With no isFront extra, the back guide is the one expected.
        IdCardScanActivity activity = Robolectric.buildActivity(IdCardScanActivity.class).setup().get();
        TextView info = activity.findViewById(ViewIds.infoText);
        assertEquals(activity.getString(R.string.text_idCard_user_guid_back), info.getText().toString());
    }
}
