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
import com.tellador.customer.view.ShopScreens;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product search from the store tab's search bar: hot words, a search, the history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }

    /** The intent as the system hands it to the next screen: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void aHotWordSearchesAndStaysInTheHistoryUntilCleared() throws Exception {
        shop = new ShopScreens();
        View searchBar = shop.storeTab().requireView().findViewById(R.id.fragment_home_top_search_layout);
        searchBar.performClick();
        ProductSearchActivity search = shop.next(ProductSearchActivity.class);
        TagFlowLayout hot = search.findViewById(R.id.tagFlowLayout);
        ShopScreens.waitFor(() -> hot.getChildCount() > 1);
        hot.getChildAt(0).performClick();
        ShopScreens.waitFor(() -> shop.peekNext(ProductSearchResultActivity.class));
        search.startActivity(parcelled(shadowOf(shop.app).getNextStartedActivity()));
        ProductSearchResultActivity result = shop.next(ProductSearchResultActivity.class);
        RecyclerView rows = result.findViewById(R.id.recyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 0);

        String word = ((EditText) result.findViewById(R.id.searchEt)).getText().toString();
        searchBar.performClick();
        ProductSearchActivity again = shop.next(ProductSearchActivity.class);
        TagFlowLayout history = again.findViewById(R.id.historyTagFlowLayout);
        ShopScreens.waitFor(() -> history.getAdapter() != null);
        assertEquals(word, history.getAdapter().getItem(0));
        again.findViewById(R.id.commonClearCart).performClick();
        ShopScreens.idle();
        assertEquals(0, history.getChildCount());
        searchBar.performClick();
        assertNull(shop.next(ProductSearchActivity.class).<TagFlowLayout>findViewById(R.id.historyTagFlowLayout).getAdapter());
    }

    @Test
    public void anEmptyWordIsNotSearched() throws Exception {
        shop = new ShopScreens();
        shop.storeTab().requireView().findViewById(R.id.fragment_home_top_search_layout).performClick();
        shop.next(ProductSearchActivity.class).<EditText>findViewById(R.id.searchEt).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShopScreens.idle();
        assertNull(shadowOf(shop.app).getNextStartedActivity());
    }
}
