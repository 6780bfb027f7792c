package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.tellador.customer.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as Android runs it: the manifest's Application, then its launcher activity.
 * Also the README's start command, which prints what each screen reached shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void bootsTheApplicationAndOpensTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("the manifest names a launcher", launcher);
        String name = launcher.activityInfo.name;
        assertEquals("com.tellador.customer.SplashLoadingActivity", name);
        System.out.println("== MyApplication booted; launcher " + name);

        Class<?> cls;
        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("   held out of the build (src/held-out/java), so it does not open yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class),
                new Intent().setClassName(app, name)).setup().get();
        ScreenShots.show(activity, "launcher");
    }
}
