/*
 * Runs product search through the app's screens on Robolectric: each test builds a ShopScreens,
 * taps the store tab's search bar and follows the screens that tap starts, ProductSearchActivity
 * and then ProductSearchResultActivity. The result screen's start intent is taken off the
 * application's queue, passed through parcelled and started again, so that screen reads only
 * extras that survive a Parcel. history reloads the kept words from SearchHistoryStore on every
 * call, which lets waitFor poll it, and closeScreens ends the ShopScreens the test made.
 */
package com.tellador.customer.productsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.util.AppUtils;
import com.tellador.customer.view.ShopScreens;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Product search from the store tab's search bar: hot words, a search, the history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {
    /**
     * Set by each test so closeScreens can reach it; it stays null if a test fails before creating
     * it, hence the null check there.
     */
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }

    /** The intent as the system hands it to the next screen: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel; without it createFromParcel would start reading at the end of what
        // writeToParcel just wrote.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The signed-in user's search history as the search screen loads it. */
    private static List<String> history() {
        List<String> words = new ArrayList<>();
        // A new list on every call, holding whatever the callback has delivered by the time
        // loadHistory returns, so repeated calls see newly kept words.
        SearchHistoryStore.INSTANCE.loadHistory(words::addAll);
        return words;
    }

    @Test
    public void aHotWordSearchesAndStaysInTheHistoryUntilCleared() throws Exception {
        shop = new ShopScreens();
        View searchBar = shop.storeTab().requireView().findViewById(R.id.fragment_home_top_search_layout);
        ShopScreens.tap(searchBar);
        ProductSearchActivity search = shop.next(ProductSearchActivity.class);
        TagFlowLayout hot = search.findViewById(R.id.tagFlowLayout);
        // Hot words arrive after the screen opens; the test waits for at least two chips to be
        // laid out before it taps the first.
        ShopScreens.waitFor(() -> hot.getChildCount() > 1);
        ShopScreens.tap(hot.getChildAt(0));
        ShopScreens.waitFor(() -> shop.peekNext(ProductSearchResultActivity.class));
        // getNextStartedActivity removes the queued intent for the result screen; its parcelled
        // copy is started again, so the result screen is built from the serialized extras.
        search.startActivity(parcelled(shadowOf(shop.app).getNextStartedActivity()));
        ProductSearchResultActivity result = shop.next(ProductSearchResultActivity.class);
        RecyclerView rows = result.findViewById(R.id.recyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 0);

        String word = ((EditText) result.findViewById(R.id.searchEt)).getText().toString();
        ShopScreens.waitFor(() -> history().contains(word)); // kept off the main thread
        ShopScreens.tap(searchBar);
        ProductSearchActivity again = shop.next(ProductSearchActivity.class);
        TagFlowLayout history = again.findViewById(R.id.historyTagFlowLayout);
        // The search screen, reopened from the same bar, lists that word as the first history
        // item.
        assertEquals(word, history.getAdapter().getItem(0));
        ShopScreens.tap(again.findViewById(R.id.commonClearCart));
        // Runs the clear's posted main-thread work before the history layout's children are
        // counted.
        ShopScreens.idle();
        assertEquals(0, history.getChildCount());
        ShopScreens.tap(searchBar);
        // A search screen opened after the clear sets no adapter on its history layout, and the
        // test takes that as an empty history.
        assertNull(shop.next(ProductSearchActivity.class).<TagFlowLayout>findViewById(R.id.historyTagFlowLayout).getAdapter());
    }

    @Test
    public void anEmptyWordIsNotSearched() throws Exception {
        shop = new ShopScreens();
        ShopScreens.tap(shop.storeTab().requireView().findViewById(R.id.fragment_home_top_search_layout));
        shop.next(ProductSearchActivity.class).<EditText>findViewById(R.id.searchEt).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopScreens.idle();
        // The search action on an empty box starts no activity, so no result screen opens.
        assertNull(shadowOf(shop.app).getNextStartedActivity());
    }

    @Test
    public void aTypedWordIsSearchedAndKeptForItsUserOnly() throws Exception {
        shop = new ShopScreens();
        View searchBar = shop.storeTab().requireView().findViewById(R.id.fragment_home_top_search_layout);
        ShopScreens.tap(searchBar);
        ProductSearchActivity search = shop.next(ProductSearchActivity.class);
        EditText word = search.findViewById(R.id.searchEt);
        word.setText("薯片");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopScreens.waitFor(() -> shop.peekNext(ProductSearchResultActivity.class));
        search.startActivity(parcelled(shadowOf(shop.app).getNextStartedActivity()));
        assertEquals(1, shop.next(ProductSearchResultActivity.class).<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        ShopScreens.waitFor(() -> history().contains("薯片"));

        // Signs in a second user and saves that session. The phone is a fixed prefix plus nanoTime
        // mod 10000, so a clock ending in 4567 appends 4567 and one ending in 42 appends only 42.
        // The search screen opened next must show none of the first user's history.
        AppUtils.INSTANCE.saveLoginInfo(ApiCalls.signIn(shop.api, "1390123" + (System.nanoTime() % 10000)), false);
        ShopScreens.tap(searchBar);
        assertNull(shop.next(ProductSearchActivity.class).<TagFlowLayout>findViewById(R.id.historyTagFlowLayout).getAdapter());
    }
}
