package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.hotclassic.HotClassicProductFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** The store tab's categories: the whole catalogue (ProductAll) and one category's tabs (HotClassic). */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    /**
     * Set by categories(), so it stays null if a test fails before that; closeScreens then skips
     * closing.
     */
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }

    /**
     * Builds a new ShopScreens on each call, so each test calls it once and keeps the grid it
     * returns.
     */
    private GridView categories() throws Exception {
        shop = new ShopScreens();
        View store = shop.storeTab().requireView();
        GridView youLike = store.findViewById(R.id.fragment_home_you_like_grid);
        ShopScreens.waitFor(() -> youLike.getAdapter() != null); // the location is known by then
        GridView grid = store.findViewById(R.id.fragment_home_layout_grid);
        // An exact count of ten: the tests below index cells 9 (all products) and 5 (one
        // category), which must both exist.
        ShopScreens.waitFor(() -> grid.getChildCount() == 10);
        return grid;
    }

    private static String text(View row, int id) {
        // Assumes the id names a TextView inside the row; a missing id gives a null view and the
        // getText call then fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allProductsListsEachCategorysProductsAndAddsOneToTheCart() throws Exception {
        ShopScreens.tap(categories().getChildAt(9));
        ProductAllActivity all = shop.next(ProductAllActivity.class);
        RecyclerView mains = all.findViewById(R.id.activityProductAllMainCategoryRv);
        RecyclerView products = all.findViewById(R.id.activityProductAllProductRv);
        // The first main category has two products and its first row is 啤酒; there are two main
        // categories in all.
        ShopScreens.waitFor(() -> products.getChildCount() == 2);
        assertEquals(2, mains.getAdapter().getItemCount());
        assertEquals("啤酒", text(products.getChildAt(0), R.id.item_product_all_product_name));

        // Tapping the second main category replaces the list with its one product, 抽纸. Its add
        // button must put exactly one entry in this shopper's cart.
        ShopScreens.tap(mains.getChildAt(1));
        ShopScreens.waitFor(() -> products.getChildCount() == 1 && "抽纸".equals(text(products.getChildAt(0), R.id.item_product_all_product_name)));
        ShopScreens.tap(products.getChildAt(0).findViewById(R.id.item_product_all_product_add));
        ShopScreens.waitFor(() -> shop.mine(shop.api.getStore().getCarts()).size() == 1);
    }

    @Test
    public void allProductsOpensWithNoCategories() throws Exception {
        GridView grid = categories();
        // The categories are copied into a new list before clear(), because clear() empties the
        // same list the copy is taken from.
        List<JsonObject> kept;
        // The copy and the clear run as one step for any code that also synchronizes on the store
        // object.
        synchronized (shop.api.getStore()) {
            kept = new ArrayList<>(shop.api.getStore().getCategories());
            shop.api.getStore().getCategories().clear();
        }
        try {
            ShopScreens.tap(grid.getChildAt(9));
            ProductAllActivity all = shop.next(ProductAllActivity.class);
            RecyclerView mains = all.findViewById(R.id.activityProductAllMainCategoryRv);
            // The adapter still appears with no categories, and an item count of 0 shows the
            // screen opened instead of failing.
            ShopScreens.waitFor(() -> mains.getAdapter() != null);
            assertEquals(0, mains.getAdapter().getItemCount());
        } finally {
            synchronized (shop.api.getStore()) { // the stand-in serves every test of the run
                shop.api.getStore().getCategories().addAll(kept);
            }
        }
    }

    @Test
    public void checkingOutAnEmptyCartAsksForProductsFirst() throws Exception {
        ShopScreens.tap(categories().getChildAt(9));
        ProductAllActivity all = shop.next(ProductAllActivity.class);
        ShopScreens.tap(all.findViewById(R.id.nextStepTv));
        // idle lets the refusal dialog show; getLatestDialog then reads the newest dialog, whose
        // content view holds the prompt.
        ShopScreens.idle();
        assertEquals("请在购物车添加商品！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_content)).getText().toString());
    }

    @Test
    public void aCategoryShowsATabPerSubCategoryWithItsProducts() throws Exception {
        ShopScreens.tap(categories().getChildAt(5));
        HotClassicActivity hot = shop.next(HotClassicActivity.class);
        TabLayout tabs = hot.findViewById(R.id.tabLayout);
        // One tab per sub-category, so two tabs; the second is 零食.
        ShopScreens.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("零食", tabs.getTabAt(1).getText().toString());
        // each tab's page shows its sub-category's products
        ShopScreens.waitFor(() -> hot.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HotClassicProductFragment
                && ((RecyclerView) f.requireView()).getChildCount() == 2).count() == 2);

        // The page is found by matching getSelectedType against the first sub-category's id, not
        // by its place in the fragment list.
        int beer = shop.api.getStore().getSubCategories().get(0).get("id").getAsInt();
        RecyclerView first = (RecyclerView) hot.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotClassicProductFragment && ((HotClassicProductFragment) f).getSelectedType() == beer)
                .findFirst().get().requireView();
        assertEquals("啤酒", text(first.getChildAt(0), R.id.productTitleTv));
        // Adding from a tab's page must also leave exactly one entry in this shopper's cart.
        ShopScreens.tap(first.getChildAt(0).findViewById(R.id.addToCartIv));
        ShopScreens.waitFor(() -> shop.mine(shop.api.getStore().getCarts()).size() == 1);
    }
}
