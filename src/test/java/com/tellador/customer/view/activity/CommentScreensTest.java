package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import com.tellador.customer.R;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.adapter.MineCommentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.Collectors;

/** Evaluating a received order with photos, and my comments with their pictures in the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {
    /**
     * Stays null until a test builds a ShopScreens, either directly or through orderToEvaluate.
     */
    private ShopScreens shop;
    private OrderEvaluateActivity evaluation;

    @After
    public void closeScreens() {
        // A test that failed before building a ShopScreens leaves shop null, so there are no
        // screens to close.
        if (shop != null) shop.close();
    }

    /** Evaluates a received order as the evaluation screen sends it. */
    private static void evaluate(int order, int stars, String content, String images) throws InterruptedException {
        // The same star count goes into all three scores; images is a comma-separated list and is
        // empty when there are none.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().commentOrder(
                ApiCalls.body("orderId", order, "goodScore", stars, "serveScore", stars, "deliverScore", stars, "content", content,
                        "img", images)), o, s));
    }

    /** A new shopper's order moved on to this status (ShopScreens.placeOrder), its evaluation screen opened with the order's id; answers the order. */
    private int orderToEvaluate(int status) throws InterruptedException {
        shop = new ShopScreens();
        int order = shop.placeOrder(status);
        // The application context starts the screen, so the intent needs FLAG_ACTIVITY_NEW_TASK;
        // shop.next then takes this queued intent and builds the activity from it, including the
        // orderId extra.
        shop.app.startActivity(new Intent(shop.app, OrderEvaluateActivity.class).putExtra("orderId", order)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        evaluation = shop.next(OrderEvaluateActivity.class);
        return order;
    }

    @Test
    public void myCommentsOpenTheirPicturesInTheImageViewer() throws Exception {
        shop = new ShopScreens();
        // Status 4 makes the order received; the two image paths give the comment two pictures.
        evaluate(shop.placeOrder(4), 5, "新鲜", "img/c1.png,img/c2.png");
        ShopScreens.tap(shop.mineTab().requireView().findViewById(R.id.mineCommentLayout));
        MineCommentActivity comments = shop.next(MineCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        // all() is needed because each comment row repeats evaluateImgIv in its nested picture
        // list; the wait covers the list's asynchronous load.
        ShopScreens.waitFor(() -> ShopScreens.all(root, R.id.evaluateImgIv).size() == 2);
        // row() climbs from the second picture to the cell of the inner picture list, so the tap
        // picks picture index 1.
        ShopScreens.tap(ShopScreens.row(ShopScreens.all(root, R.id.evaluateImgIv).get(1)));
        ImageListShowActivity viewer = shop.next(ImageListShowActivity.class);
        ViewPager pages = viewer.findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        // The viewer opens on the tapped picture and not on the first one.
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void anEvaluationTakesAPickedPhotoAndSendsIt() throws Exception {
        int received = orderToEvaluate(4);
        shadowOf(shop.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = evaluation.findViewById(R.id.activityCommentImgRv);
        ShopScreens.idle();
        // With no photos picked yet, the grid's only cell is its add cell.
        ShopScreens.tap(photos.getChildAt(0));
        ShopScreens.clickInDialog(R.id.dialog_image_choose_album);
        Intent picker = shadowOf(evaluation).getNextStartedActivity();
        // Choosing the album must ask for an image through ACTION_PICK; the test then answers that
        // same intent.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());

        File photo = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(evaluation).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A count of 2 means the picked photo plus the add cell.
        ShopScreens.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // Adds a second photo through the same flow, bringing the count to 3.
        ShopScreens.pickPhotos(evaluation, photos, 1);
        ((TextView) evaluation.findViewById(R.id.activityCommentDescInput)).setText("照片为证");
        View submit = evaluation.findViewById(R.id.activityCommentSubmit);
        ShopScreens.submitAfterOnePhotoFailed(photos, submit);
        // Right after the second tap the screen is busy, so its submit button is off.
        assertTrue(!submit.isEnabled());
        // the photos go to the storage stand-in, then the evaluation with their addresses, each once
        ShopScreens.waitFor(() -> shop.statusOf(received) == 5);
        synchronized (shop.api.getStore()) {
            assertEquals("照片为证", shop.api.getStore().getShopComments().get(shop.api.getStore().getShopComments().size() - 1).get("content").getAsString());
            String[] sent = shop.api.getStore().getShopComments().get(shop.api.getStore().getShopComments().size() - 1).get("img").getAsString().split(",");
            assertEquals(2, sent.length);
            assertTrue(sent[0].startsWith(shop.api.getBucketUrl()));
        }
    }

    @Test
    public void tappedStarsRateTheOrder() throws Exception {
        int received = orderToEvaluate(4);
        // Child n of a star row gives n+1 stars: child 3 gives 4.0, child 4 gives 5.0 and child 2
        // gives 3.0, as asserted below.
        ShopScreens.tap(((ViewGroup) evaluation.findViewById(R.id.activityCommentGoodScore)).getChildAt(3));
        ShopScreens.tap(((ViewGroup) evaluation.findViewById(R.id.activityCommentServeScore)).getChildAt(4));
        ShopScreens.tap(((ViewGroup) evaluation.findViewById(R.id.activityCommentDeliverScore)).getChildAt(2));
        ((TextView) evaluation.findViewById(R.id.activityCommentDescInput)).setText("不错");
        ShopScreens.tap(evaluation.findViewById(R.id.activityCommentSubmit));
        ShopScreens.waitFor(() -> shop.statusOf(received) == 5);
        JsonObject comment;
        synchronized (shop.api.getStore()) { comment = shop.api.getStore().getShopComments().get(shop.api.getStore().getShopComments().size() - 1); }
        // Joining the three scores means a single assertion shows all of them when it fails.
        assertEquals("4.0 5.0 3.0", comment.get("goodScore").getAsDouble() + " " + comment.get("serveScore").getAsDouble() + " " + comment.get("deliverScore").getAsDouble());
    }

    @Test
    public void anOrderNotYetReceivedCannotBeEvaluated() throws Exception {
        // Status 3 means sent but not yet received.
        int sent = orderToEvaluate(3);
        View submit = evaluation.findViewById(R.id.activityCommentSubmit);
        ShopScreens.tap(submit);
        // The button coming back on shows that the refused request has been answered.
        ShopScreens.waitFor(submit::isEnabled);
        assertEquals(3, shop.statusOf(sent));
        // The order stays sent, and no next screen was asked for.
        assertNull(shadowOf(shop.app).getNextStartedActivity());
    }

    @Test
    public void myCommentsTabsSortTheGoodFromTheBad() throws Exception {
        shop = new ShopScreens();
        evaluate(shop.placeOrder(4), 5, "很好", "");
        evaluate(shop.placeOrder(4), 1, "太慢", "");
        ShopScreens.tap(shop.mineTab().requireView().findViewById(R.id.mineCommentLayout));
        MineCommentActivity comments = shop.next(MineCommentActivity.class);
        ViewPager pages = comments.findViewById(R.id.viewPager);
        // Tab 0 lists every comment with the later one first, tab 1 the 5-star one and tab 2 the
        // 1-star one.
        String[] expected = {"太慢,很好", "很好", "太慢"};
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) comments.findViewById(R.id.myTabLayout)).getTabAt(tab).select();
            // This is the tag FragmentPagerAdapter gives each page's fragment, built from the
            // pager's id and the position.
            String tag = "android:switcher:" + pages.getId() + ":" + tab;
            String want = expected[tab];
            // After a tab is picked, its page fragment and list are built and loaded later, so the
            // loop polls until the contents match.
            ShopScreens.waitFor(() -> {
                Fragment page = comments.getSupportFragmentManager().findFragmentByTag(tag);
                RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.commentRecyclerview);
                return list != null && list.getAdapter() != null && want.equals(((MineCommentAdapter) list.getAdapter()).getItems()
                        .stream().map(CommentResult::getContent).collect(Collectors.joining(",")));
            });
        }
    }
}
