/*
 * Boots the manifest's Application under Robolectric and walks the app one screen at a time. Each
 * next screen is built only from the intent the previous one actually started, which follow finds
 * by turning the main looper and sleeping so background threads can finish. waitForRows does the
 * same until a tab page lists rows. StandInApi is started before any test, and the release the
 * update check needs is published mid-test and withdrawn in a finally block. The run ends with a
 * second launcher start after signing in.
 */
package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.dialog.CheckUpdateDialog;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.util.AppUtils;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.UserSettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.api.StandInApi;

/**
 * The app's start, as Android runs it: the manifest's Application, its launcher, on a first start
 * the three-page guide, then the main screen with its six tabs, against the API stand-in, and from
 * the me tab's settings the update check of a published release.
 * Also the README's start command, which prints what each screen reached shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startApi() {
        StandInApi.start();
    }

    @Test
    public void startsWithTheGuideOnceThenTheSixTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the Application class the manifest names, and the second check ties
        // the static getInstance to that same object.
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving a MAIN/LAUNCHER intent limited to this package reads the manifest's intent
        // filters, the way a home screen finds the entry activity.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("the manifest names a launcher", launcher);
        assertEquals(SplashLoadingActivity.class.getName(), launcher.activityInfo.name);
        System.out.println("== MyApplication booted; launcher " + launcher.activityInfo.name);

        // Providers are created before the first activity, as Android does, so whatever they set
        // up at start is already in place.
        createProviders();
        Activity loading = Robolectric.buildActivity(SplashLoadingActivity.class).setup().get();
        ScreenShots.show(loading, "launcher");

        Activity guide = follow(SplashActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        ScreenShots.show(guide, "guide 1");
        // false skips the smooth scroll so page index 2, the third page, is current at once; the
        // idle then runs the work the page change posted.
        pages.setCurrentItem(2, false);
        idle();
        ScreenShots.show(guide, "guide 3");
        // Tapping the last page's button is what starts the main screen, and follow picks that
        // start up from the shadow application.
        ShopScreens.tap(guide.findViewById(R.id.goToNextIv));

        Activity index = follow(NewIndexActivity.class);
        TabLayout tabs = index.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        String[] names = app.getResources().getStringArray(R.array.tabIndex);
        // Selects tabs 0 to 5 in turn and waits for each page's rows, so each capture shows loaded
        // data; names[i] labels the output with the tab's title from resources.
        for (int i = 0; i < 6; i++) {
            tabs.getTabAt(i).select();
            waitForRows(index.findViewById(R.id.viewPager));
            ScreenShots.show(index, "tab " + (i + 1) + " " + names[i]);
        }

        // Settings → check for update: a published release shows its notes.
        StandInApi api = StandInApi.start();
        // Version code 2 and name 1.1 are newer than the app, false leaves the update unforced,
        // and the bytes are the APK body that gets downloaded.
        api.getStorage().publish(2, "1.1", "修复了已知问题", false, "PK apk".getBytes(StandardCharsets.UTF_8));
        try {
            ShopScreens.tap(index.findViewById(R.id.userSettingIv));
            UserSettingsActivity settings = follow(UserSettingsActivity.class);
            ShopScreens.tap(settings.findViewById(R.id.checkUpdatePv));
            // The dialog appears only after the update request answers off the main thread, so
            // this allows up to 200 rounds of idle plus 25 ms, about 5 s; if no fragment arrives,
            // get(0) below throws.
            for (int i = 0; i < 200 && settings.getSupportFragmentManager().getFragments().isEmpty(); i++) {
                idle();
                Thread.sleep(25);
            }
            CheckUpdateDialog dialog = (CheckUpdateDialog) settings.getSupportFragmentManager().getFragments().get(0);
            assertEquals("修复了已知问题", dialog.requireView().<TextView>findViewById(R.id.msgTv).getText().toString());
            ScreenShots.show(settings, "update check");
        } finally {
            // Withdrawn even when an assertion fails, so the release cannot answer later checks in
            // this or other tests.
            api.getStorage().withdraw();
        }

        // Signed out, the me tab's header is the way to sign in.
        ShopScreens.tap(index.findViewById(R.id.gotoLoginLL));
        ScreenShots.show(follow(LoginActivity.class), "sign in");

        // The guide shows once: a later start, signed in, goes from the launcher straight to the main screen.
        AppUtils.INSTANCE.saveLoginInfo(ApiCalls.signIn(api, "13812340000"), false);
        Robolectric.buildActivity(SplashLoadingActivity.class).setup();
        Activity signedIn = follow(NewIndexActivity.class);
        // Only tabs 0 and 5, the first and the last, are revisited and labelled with names[0] and
        // names[5].
        for (int i : new int[] {0, 5}) {
            ((TabLayout) signedIn.findViewById(R.id.tabLayout)).getTabAt(i).select();
            waitForRows(signedIn.findViewById(R.id.viewPager));
            ScreenShots.show(signedIn, "signed in, tab " + (i + 1) + " " + names[i]);
        }
    }

    /** Android creates the manifest's providers (utilcode's hands the application to Utils) before the app starts. */
    static void createProviders() throws Exception {
        // Lists the package's providers with GET_PROVIDERS, loads each class by name and creates
        // it with its ProviderInfo, so onCreate sees the manifest's authority. A class that is not
        // a ContentProvider makes asSubclass throw.
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Turns the main looper, as the app's background work ends, until the next screen starts. */
    static <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        // Up to 200 polls with a 25 ms sleep after each miss, about 5 s in all. Each poll idles
        // first so posted startActivity calls run, and getNextStartedActivity removes the intent
        // it returns.
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(25);
            }
        }
        assertNotNull("a screen was started after waiting", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The activity is built from the very intent that was started, so its extras reach it as
        // they would on a device.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Turns the looper until the shown page lists rows from the stand-in's answer, at most 5 s (a page with no list waits them out). */
    static void waitForRows(ViewPager2 pager) throws InterruptedException {
        // Uses a wall-clock deadline because each round both advances the looper 25 ms and sleeps
        // 25 ms of real time for background threads.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // ViewPager2 keeps its pages in an inner RecyclerView at child 0; the current item's
            // holder is the page on show, and it stays null until that page is bound.
            RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
            if (page != null && hasRows(page.itemView)) break;
            Thread.sleep(25);
        }
        // Gives another 300 ms of looper time after rows appear, or after the 5 s run out, so
        // posted updates settle before the screen is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static boolean hasRows(View v) {
        // Looks recursively for a visible RecyclerView with non-zero height and at least one
        // child; a hidden or zero-height subtree is skipped whole, so an empty or unlaid list
        // never counts.
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) return false;
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasRows(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
