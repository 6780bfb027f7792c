/*
 * Opens the address edit screen in add mode through a ShopScreens instance, then taps its address
 * field to open AddressMapActivity. A Tip is put straight into the map's suggestion adapter and
 * its row is tapped. A tip with a point makes the map finish with a result, which the test hands
 * back to the edit screen by hand and checks in the address text. A tip without a point must leave
 * the map open. The ShopScreens field is shared by the helper and both tests and is closed after
 * each one.
 */
package com.tellador.customer.addressrelated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter;
import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Picking a delivery address on the map from the address edit screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressMapTest {
    private ShopScreens shop;

    @After
    public void closeScreens() {
        // shop is still null if a test failed before newAddressForm ran.
        if (shop != null) shop.close();
    }

    /** 新增地址, as the address list opens it. */
    private AddressEditActivity newAddressForm() throws Exception {
        shop = new ShopScreens();
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
        // rather than from an activity.
        shop.app.startActivity(new Intent(shop.app, AddressEditActivity.class).putExtra("type", "add")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return shop.next(AddressEditActivity.class);
    }

    /** The tip the search SDK gives for the typed text, as it fills the list, tapped. */
    @SuppressWarnings("unchecked")
    private static void pick(RecyclerView tips, Tip tip) throws Exception {
        List<Tip> answer = new ArrayList<>();
        answer.add(tip);
        ((ListSimpleAdapter<Tip>) tips.getAdapter()).appendItems(answer);
        ShopScreens.waitFor(() -> tips.getChildCount() == 1);
        ShopScreens.tap(tips.getChildAt(0));
    }

    @Test
    public void aPlacePickedOnTheMapFillsTheAddress() throws Exception {
        AddressEditActivity edit = newAddressForm();
        ShopScreens.tap(edit.findViewById(R.id.activity_address_edit_address));
        // peek, unlike get, leaves the intent queued so shop.next can still open the map, and this
        // request is kept to pair with the map's result later.
        Intent opened = shadowOf(shop.app).peekNextStartedActivity();
        AddressMapActivity map = shop.next(AddressMapActivity.class);
        MapView view = map.findViewById(R.id.activityAddressMapView);
        // Waits until the camera target's longitude is within 1e-6 of 113.3, so the map has
        // reached its starting position before a tip is picked.
        ShopScreens.waitFor(() -> Math.abs(view.getMap().getCameraPosition().target.longitude - 113.3) < 1e-6);

        // The search SDK's servers can't be reached: its tip for the typed text goes into the list it fills.
        RecyclerView tips = map.findViewById(R.id.tipRecyclerView);
        Tip tip = new Tip();
        tip.setName("中心大厦");
        tip.setDistrict("广东省广州市天河区");
        tip.setAddress("中心路1号");
        // The point is what makes this tip pickable; its district and address are the parts the
        // form should show.
        tip.setPostion(new LatLonPoint(23.12, 113.32));
        pick(tips, tip);
        ShopScreens.waitFor(map::isFinishing);

        // Robolectric does not deliver a finished activity's result on its own, so the request
        // intent, the map's result code and its data are passed to the edit screen here.
        shadowOf(edit).receiveResult(opened, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The district 广东省广州市天河区 and the address 中心路1号 are joined with no separator; the tip's
        // name is not part of the result.
        assertEquals("广东省广州市天河区中心路1号", ((TextView) edit.findViewById(R.id.activity_address_edit_address)).getText().toString());
    }

    @Test
    public void aSuggestionWithoutALocationLeavesTheMapOpen() throws Exception {
        AddressEditActivity edit = newAddressForm();
        ShopScreens.tap(edit.findViewById(R.id.activity_address_edit_address));
        AddressMapActivity map = shop.next(AddressMapActivity.class);

        // A suggestion for the typed text that has no point (a keyword, a bus line) can't be picked.
        RecyclerView tips = map.findViewById(R.id.tipRecyclerView);
        Tip tip = new Tip();
        tip.setName("中心大厦");
        tip.setDistrict("广东省广州市天河区");
        pick(tips, tip);
        // Runs pending work, so any finish the tap triggered would already have happened before
        // the check.
        ShopScreens.idle();
        assertFalse(map.isFinishing());
    }
}
