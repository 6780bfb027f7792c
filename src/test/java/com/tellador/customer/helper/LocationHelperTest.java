/*
 * Drives LocationHelper.requestLocation under Robolectric and checks what reaches the callback and
 * what MyApplication keeps as its location. Permissions and the LocationManager's providers and
 * last fix are set through shadows. The callback is a Kotlin function type, so the Java lambdas
 * return Unit.INSTANCE. Each test idles the main looper after the request, since the answer is
 * delivered there.
 */
package com.tellador.customer.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.tellador.customer.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * The one-shot location: without a location permission the caller gets no fix; with one, the
 * device's fix is handed on and kept as the app's location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void withoutPermissionNoFixIsReported() {
        // The reference starts with a non-null marker. A null afterwards therefore proves the
        // callback ran with null, not that it never ran.
        AtomicReference<Object> answer = new AtomicReference<>("none yet");
        LocationHelper.requestLocation(location -> {
            answer.set(location);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer.get());
        assertNull(MyApplication.getInstance().getLocation());
    }

    @Test
    public void aFixIsReportedAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        // The fine location permission, an enabled GPS provider and a last known fix are all in
        // place before the request is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        AtomicReference<AMapLocation> answer = new AtomicReference<>();
        LocationHelper.requestLocation(location -> {
            answer.set(location);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();

        // The fix reaches the callback as an AMapLocation carrying the latitude set above.
        // assertSame then checks by identity that the app keeps that same object.
        assertEquals(31.23, answer.get().getLatitude(), 1e-9);
        assertSame(answer.get(), MyApplication.getInstance().getLocation());
    }
}
