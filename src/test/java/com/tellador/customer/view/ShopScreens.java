package com.tellador.customer.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellador.customer.teachVideo.function.SimpleFragmentActivity;
import com.tellador.customer.view.fragment.ConvenienceStoresFragment;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.net.RetrofitHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.api.StandInApi;

/**
 * The shop's screens as the app reaches them: a signed-in user with a location fix, the main
 * screen on its store tab, and the screens each click starts, waiting on the API stand-in.
 */
public final class ShopScreens {
    public final StandInApi api = StandInApi.start();
    public final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<?>> opened = new ArrayList<>();
    public final String tel = "1381234" + (System.nanoTime() % 10000);

    public ShopScreens() throws InterruptedException {
        ApiCalls.signIn(api, tel);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.3);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * The store tab's fragment. The main screen's first tab (the industry videos) crashes under
     * Robolectric before the store tab can be selected, so the fragment is hosted in the app's own
     * one-fragment screen, as NewIndexActivity's createTabFragment makes it.
     */
    public Fragment storeTab() {
        FragmentActivity host = open(Robolectric.buildActivity(SimpleFragmentActivity.class,
                SimpleFragmentActivity.Companion.createIntent(app, "", ConvenienceStoresFragment.class)));
        waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /** The signed-in user's rows of one of the stand-in's lists (carts, orders, addresses...). */
    public List<JsonObject> mine(List<JsonObject> rows) {
        int uid = api.getStore().userByTel(tel).get("id").getAsInt();
        synchronized (api.getStore()) {
            return rows.stream().filter(r -> r.get("userId").getAsInt() == uid).collect(Collectors.toList());
        }
    }

    /** Builds and starts the next activity the app asked for, checking its class. */
    public <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = open(Robolectric.buildActivity(type, intent));
        idle();
        return activity;
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(0, controller);
        return controller.setup().get();
    }

    /** Closes the screens opened, so the app's activity stack holds none of them after a test. */
    public void close() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        idle();
    }

    /** Whether the app has asked to start this activity (the request stays queued). */
    public boolean peekNext(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).peekNextStartedActivity();
        return intent != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** Adds one of a product to the signed-in user's cart. */
    public static void addToCart(int product) throws InterruptedException {
        ApiCalls.<AddShoppingCartResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .addCart(ApiCalls.body("productId", product, "number", 1)), o, s));
    }

    /** Every view under root with this id (rows of nested lists repeat their ids). */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Turns the main looper until the condition holds (stand-in answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("the screen never got there");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
