/*
 * Drives the store tab through ShopScreens, which holds StandInApi as shop.api and the application
 * as shop.app. Its next method opens the screen that was last started, and closeScreens closes it
 * after each test. The tests cover the full start from SplashLoadingActivity, the banners, the
 * category and you-may-like grids, and how picking an address reloads the grid and changes what
 * its add buttons put in the cart.
 */
package com.tellador.customer.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.SplashLoadingActivity;
import com.tellador.customer.addressrelated.SelectUserAddressActivity;
import com.tellador.customer.helper.SharedPrefsHelper;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.HotClassicActivity;
import com.tellador.customer.view.activity.ProductAllActivity;
import com.tellador.customer.view.adapter.HomeYouLikeGridAdapter;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The store tab: categories, banners and the you-may-like grid, and where a category leads. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {
    /**
     * Set by each test. It stays null if a test fails before creating it, which is why
     * closeScreens checks for null.
     */
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }


    @Test
    public void fromTheLauncherTheStoreTabsFirstProductShowsItsPicture() throws Exception {
        shop = new ShopScreens();
        SharedPrefsHelper.INSTANCE.putValue("splash_is_show", true); // a later start: the guide was seen
        Robolectric.buildActivity(SplashLoadingActivity.class).setup();
        // The splash screen starts the next screen only after its own work, so the test waits for
        // the start request before opening it.
        ShopScreens.waitFor(() -> shadowOf(shop.app).peekNextStartedActivity() != null);
        NewIndexActivity main = shop.next(NewIndexActivity.class);
        // Tab 4 of the main screen is the store tab.
        ShopScreens.tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).view);
        ShopScreens.waitFor(() -> {
            GridView youLike = main.findViewById(R.id.fragment_home_you_like_grid);
            return youLike != null && youLike.getChildCount() > 0
                    && ((ImageView) youLike.getChildAt(0).findViewById(R.id.item_home_you_like_grid_img)).getDrawable() != null;
        });
    }

    @Test
    public void storeTabShowsTheShopBanners() throws Exception {
        shop = new ShopScreens();
        Banner banner = shop.storeTab().requireView().findViewById(R.id.fragment_home_top_banner);
        // The banner's first child is its ViewPager; the server's banners give it two pages, and
        // both must be laid out.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        ShopScreens.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals(2, pages.getChildCount());
    }

    @Test
    public void storeTabShowsCategoriesAndYouMayLikeAndOpensACategory() throws Exception {
        shop = new ShopScreens();
        Fragment store = shop.storeTab();
        GridView youLike = store.requireView().findViewById(R.id.fragment_home_you_like_grid);
        ShopScreens.waitFor(() -> youLike.getAdapter() instanceof HomeYouLikeGridAdapter && youLike.getChildCount() > 1);
        HomeYouLikeGridAdapter liked = (HomeYouLikeGridAdapter) youLike.getAdapter();
        assertEquals(liked.getItem(1).name, ((TextView) youLike.getChildAt(1).findViewById(R.id.item_home_you_like_grid_name)).getText().toString());

        GridView categories = store.requireView().findViewById(R.id.fragment_home_layout_grid);
        // The category grid shows ten items. The first leads to HotClassicActivity and the tenth
        // to ProductAllActivity.
        assertEquals(10, categories.getChildCount());
        assertEquals("蔬菜", ((TextView) categories.getChildAt(0).findViewById(R.id.item_home_category_grid_text)).getText().toString());
        ShopScreens.tap(categories.getChildAt(0));
        shop.next(HotClassicActivity.class);
        ShopScreens.tap(categories.getChildAt(9));
        shop.next(ProductAllActivity.class);
    }

    @Test
    public void afterAPlaceIsPickedTheAddOfTheNewListsFirstProductAddsThatProduct() throws Exception {
        shop = new ShopScreens();
        ShopScreens.addAddress();
        Fragment store = shop.storeTab();
        GridView youLike = store.requireView().findViewById(R.id.fragment_home_you_like_grid);
        ShopScreens.waitFor(() -> youLike.getAdapter() instanceof HomeYouLikeGridAdapter && youLike.getChildCount() > 1);
        HomeYouLikeGridAdapter before = (HomeYouLikeGridAdapter) youLike.getAdapter();
        // The store's live cart list; shop.mine narrows it to the signed-in user's rows.
        List<JsonObject> carts = shop.api.getStore().getCarts();
        // The count view on the first grid item adds that product to the cart.
        ShopScreens.tap(youLike.getChildAt(0).findViewById(R.id.item_home_category_grid_count));
        ShopScreens.waitFor(() -> shop.mine(carts).size() == 1);

        // picking the saved address reloads you-may-like, now without the product in the cart
        ShopScreens.tap(store.requireView().findViewById(R.id.selectLocationLL));
        SelectUserAddressActivity places = shop.next(SelectUserAddressActivity.class);
        RecyclerView saved = places.findViewById(R.id.myAddressRv);
        ShopScreens.waitFor(() -> saved.getChildCount() == 1);
        ShopScreens.tap(saved.getChildAt(0));
        // The picker's result is handed to the store's activity with the picker's own result code
        // and intent, as if returning from it.
        shadowOf(store.requireActivity()).receiveResult(new Intent(store.requireActivity(), SelectUserAddressActivity.class),
                shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // Waits for a new adapter instance, so the checks run on the reloaded grid and not on the
        // old one.
        ShopScreens.waitFor(() -> youLike.getAdapter() instanceof HomeYouLikeGridAdapter && youLike.getAdapter() != before && youLike.getChildCount() > 0);
        int first = ((HomeYouLikeGridAdapter) youLike.getAdapter()).getItem(0).id;
        ShopScreens.tap(youLike.getChildAt(0).findViewById(R.id.item_home_category_grid_count));
        // Total quantity 2 with exactly one row for the new first product shows that the second
        // add went to that product and not to the first one again.
        ShopScreens.waitFor(() -> shop.mine(carts).stream().mapToInt(r -> r.get("number").getAsInt()).sum() == 2);
        assertEquals(1, shop.mine(carts).stream().filter(r -> r.get("productId").getAsInt() == first).count());
    }
}
