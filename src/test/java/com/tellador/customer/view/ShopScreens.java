package com.tellador.customer.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity;
import com.tellador.customer.util.AppUtils;
import com.tellador.customer.view.adapter.CommentImageListAdapter;
import com.tellador.customer.view.fragment.ConvenienceStoresFragment;
import com.tellador.customer.view.fragment.MineFragment;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.net.RetrofitHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper;

import standin.api.StandInApi;

/**
 * The shop's screens as the app reaches them: a signed-in user with a location fix, the main
 * screen on its store tab, and the screens each click starts, waiting on the API stand-in.
 */
public final class ShopScreens {
    public final StandInApi api = StandInApi.start();
    public final Application app = RuntimeEnvironment.getApplication();

    private final List<ActivityController<?>> opened = new ArrayList<>();
    public final String tel = String.format("1381234%04d", System.nanoTime() % 10000);

    public ShopScreens() throws InterruptedException {
        Utils.init(app); // as utilcode's own content provider does at the app's start
        forgetSharedPlayer();
        AppUtils.INSTANCE.saveLoginInfo(ApiCalls.signIn(api, tel), false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.3);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The lists' shared player is one per process: one an earlier test made holds that test's application, which this test's release can't unregister from. */
    private static void forgetSharedPlayer() {
        try {
            Field player = LessonListPlayAdapterHelper.class.getDeclaredField("sharedExoPlayer");
            player.setAccessible(true);
            player.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The store tab's fragment, hosted in the app's own one-fragment screen as NewIndexActivity's
     * createTabFragment makes it, so the shop's tests start without the video tabs' requests.
     */
    public Fragment storeTab() {
        FragmentActivity host = open(Robolectric.buildActivity(SimpleFragmentActivity.class,
                SimpleFragmentActivity.Companion.createIntent(app, "", ConvenienceStoresFragment.class)));
        waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /** The main screen's "mine" tab, hosted as storeTab() hosts the store tab. */
    public Fragment mineTab() {
        FragmentActivity host = open(Robolectric.buildActivity(SimpleFragmentActivity.class,
                SimpleFragmentActivity.Companion.createIntent(app, "", MineFragment.class)));
        waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /** Adds a delivery address for the signed-in user, as the address screen sends it. */
    public static void addAddress() throws InterruptedException {
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .addAddress(ApiCalls.body("receiver", "张三", "tel", "13900000009", "address", "中心路", "addressDetail", "1号",
                        "tag", "家", "latitude", "23.1", "longitude", "113.3")), o, s));
    }

    /**
     * Orders the first two products from the first shop and moves the order on: paid (status 2),
     * sent (3) or received (4) as the shop and the payment service would. Returns its id.
     */
    public int placeOrder(int status) throws InterruptedException {
        if (mine(api.getStore().getAddresses()).isEmpty()) addAddress();
        int address = mine(api.getStore().getAddresses()).get(0).get("id").getAsInt();
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, Object> line = new HashMap<>();
            line.put("productId", api.getStore().getProducts().get(i).get("id").getAsInt());
            line.put("number", 1);
            lines.add(line);
        }
        int order = ApiCalls.<CreateOrderResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .createOrder(ApiCalls.body("shopId", api.getStore().getShops().get(0).get("id").getAsInt(),
                        "addressId", address, "orderInfos", lines)), o, s)).data.getId();
        if (status >= 2) api.markPaid(order);
        if (status >= 3) api.markSent(order);
        if (status >= 4) ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .confirmOrder(ApiCalls.body("id", order)), o, s));
        return order;
    }

    /** The status the stand-in holds for one order. */
    public int statusOf(int order) {
        synchronized (api.getStore()) {
            return mine(api.getStore().getOrders()).stream().filter(r -> r.get("id").getAsInt() == order)
                    .findFirst().get().get("status").getAsInt();
        }
    }

    /** Clicks a button of the dialog shown last. */
    public static void clickInDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
        idle();
    }

    /** Adds this many new photos to a screen's photo grid: its add cell (the last), the album, a picked JPEG. */
    public static void pickPhotos(Activity screen, RecyclerView grid, int count) throws IOException {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int had = grid.getAdapter().getItemCount() - 1;
        for (int n = had; n < had + count; n++) {
            idle();
            tap(grid.getChildAt(n));
            clickInDialog(R.id.dialog_image_choose_album);
            File photo = File.createTempFile("picked", ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            int cells = n + 2;
            waitFor(() -> grid.getAdapter().getItemCount() == cells);
        }
    }

    /**
     * Submits a screen's picked photos while the last one's file is gone, so its upload fails and
     * the others go up; once the submit button is back, puts the file back and submits again.
     */
    public static void submitAfterOnePhotoFailed(RecyclerView grid, View submit) throws IOException {
        List<Uri> photos = ((CommentImageListAdapter) grid.getAdapter()).getItems();
        File last = new File(photos.get(photos.size() - 1).getPath());
        byte[] kept = Files.readAllBytes(last.toPath());
        Files.delete(last.toPath());
        tap(submit);
        waitFor(submit::isEnabled);
        Files.write(last.toPath(), kept);
        tap(submit);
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

    /** Brings an opened screen back to the front, as when the screen above it closes. */
    public void backTo(Activity activity) {
        for (ActivityController<?> controller : opened) if (controller.get() == activity) controller.pause().stop().restart().start().resume();
        idle();
    }

    /** Recreates an opened screen, as after a configuration change; returns its new activity. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : opened) if (controller.get() == activity) return (T) controller.recreate().get();
        throw new AssertionError("not opened: " + activity);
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

    /** The list row (a RecyclerView's child) that holds this view. */
    public static View row(View inside) {
        View row = inside;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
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

    /**
     * For a wait loop: clicks the view if it takes clicks now and answers false, so the loop checks
     * its own condition before it would click again (screens disable their buttons while busy).
     */
    public static boolean clickIfEnabled(View view) {
        if (view.isEnabled()) tap(view);
        return false;
    }

    /**
     * Taps a control as a user does: the screen is laid out, the control scrolled into view, and
     * it must show there with a size and something to see (a picture, a word, a background, or a
     * view inside it that has one); a control that a user can't see fails the test. A cell of a
     * list or grid picks its item.
     */
    public static boolean tap(View view) {
        idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()) || !seen(view)) {
            fail("can't be seen to tap: " + view + " (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) { // a cell of a list or grid: the tap picks its item
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            return list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        return view.performClick();
    }

    private static boolean seen(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view.getBackground() != null) return true;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.length() > 0 || text.getHint() != null && text.getHint().length() > 0
                    || Arrays.stream(text.getCompoundDrawables()).anyMatch(Objects::nonNull)
                    || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null;
        }
        if (!(view instanceof ViewGroup)) return true; // a widget that draws itself
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (seen(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Half a second of frames drawn on the screen, as its animations run (a pager's slide, a swipe menu opening). */
    public static void framesPass(Activity screen) {
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(frame);
        }
    }

    /** Whether a view is on the screen now (a pager's other pages sit beside it). */
    public static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new Rect());
    }
}
