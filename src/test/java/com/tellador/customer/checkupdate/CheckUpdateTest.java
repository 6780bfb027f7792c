/*
 * Before each test this starts the API and gives the application to utilcode's Utils, and after
 * each test it withdraws the published release. The UI tests publish a release with a version
 * code, name, notes, force flag and APK bytes. They reach settings through SignInScreensTest's me
 * tab and tap the check-update row. They then read the CheckUpdateDialog, the up-to-date toast, or
 * the download-and-install flow. The last test calls CheckUpdateHelper directly with three
 * callbacks and records which one ran.
 */
package com.tellador.customer.checkupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.tellador.customer.R;
import com.tellador.customer.dialog.CheckUpdateDialog;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.InstallApkActivity;
import com.tellador.customer.view.activity.SignInScreensTest;
import com.tellador.customer.view.activity.UserSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import standin.api.StandInApi;

/** "Check for update" on the settings screen, against the release the storage stand-in holds (the app is 1.0, code 1). */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The bytes only need to survive the round trip: the downloaded file is compared with them
     * byte for byte.
     */
    private final byte[] apk = "PK apk of the release".getBytes(StandardCharsets.UTF_8);
    private StandInApi api;

    @Before
    public void startServer() {
        api = StandInApi.start();
        Utils.init(app);
    }

    @After
    public void withdrawRelease() {
        // Withdrawn after every test, so one test's release cannot answer the next test's check.
        api.getStorage().withdraw();
    }

    private UserSettingsActivity checkForUpdate() {
        ShopScreens.tap(SignInScreensTest.mineTab().requireView().findViewById(R.id.userSettingIv));
        // The settings screen is built from the intent the tap started, and that intent is
        // consumed here.
        UserSettingsActivity settings = SignInScreensTest.open(UserSettingsActivity.class, shadowOf(app).getNextStartedActivity());
        ShopScreens.tap(settings.findViewById(R.id.checkUpdatePv));
        return settings;
    }

    private static CheckUpdateDialog dialogOf(UserSettingsActivity settings) {
        // The dialog is expected to be the only fragment settings adds, so the first fragment to
        // appear is taken; the cast fails if a different fragment comes first.
        ShopScreens.waitFor(() -> !settings.getSupportFragmentManager().getFragments().isEmpty());
        return (CheckUpdateDialog) settings.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aNewerReleaseShowsItsNotesAndItsButtonDownloadsTheApkAndAsksToInstallIt() throws Exception {
        // Code 2 is above the app's code 1, so the check offers the update.
        api.getStorage().publish(2, "1.1", "修复了已知问题", false, apk);
        CheckUpdateDialog dialog = dialogOf(checkForUpdate());
        assertEquals("修复了已知问题", dialog.requireView().<TextView>findViewById(R.id.msgTv).getText().toString());

        ShopScreens.tap(dialog.requireView().findViewById(R.id.commitBtn));
        AtomicReference<Intent> started = new AtomicReference<>();
        // updateAndGet keeps the first intent seen, because getNextStartedActivity removes it from
        // the queue and a later poll would lose it.
        ShopScreens.waitFor(() -> started.updateAndGet(seen -> seen != null ? seen : shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(InstallApkActivity.class.getName(), started.get().getComponent().getClassName());
        // apkPath names the file the download wrote, and its bytes must equal the published ones.
        assertArrayEquals(apk, Files.readAllBytes(new File(started.get().getStringExtra("apkPath")).toPath()));

        // The install-packages permission is granted before the screen opens, so the intent it
        // starts is the installer view checked below.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        SignInScreensTest.open(InstallApkActivity.class, started.get());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider authority as a content URI rather than
        // a file path.
        assertEquals("com.tellador.customer.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void theSameVersionIsUpToDateUnlessTheReleaseForcesTheUpdate() {
        // Code 1 equals the app's code, so an unforced release counts as up to date: the toast
        // shows and no dialog is added.
        api.getStorage().publish(1, "1.0", "同一版本", false, apk);
        UserSettingsActivity settings = checkForUpdate();
        ShopScreens.waitFor(() -> "已经是最新版，不需要更新了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, settings.getSupportFragmentManager().getFragments().size());

        // The code is still 1, but with force set to true the check shows the dialog anyway.
        api.getStorage().publish(1, "1.0", "必须更新", true, apk);
        CheckUpdateDialog dialog = dialogOf(checkForUpdate());
        assertEquals("必须更新", dialog.requireView().<TextView>findViewById(R.id.msgTv).getText().toString());
    }

    @Test
    public void theStoragesErrorForAMissingUpdateFileEndsTheCheckAsAFailure() {
        AtomicReference<String> outcome = new AtomicReference<>();
        // The callbacks stand for update found, already latest and failed, and each returns null
        // for Kotlin's Unit. No release is published in this test, so the storage answers with an
        // error.
        CheckUpdateHelper.INSTANCE.checkUpdate(app, found -> { outcome.set("update"); return null; },
                () -> { outcome.set("latest"); return null; }, () -> { outcome.set("failed"); return null; });
        ShopScreens.waitFor(() -> outcome.get() != null);
        assertEquals("failed", outcome.get());
        // The failure path shows no toast, unlike the up-to-date path.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
