package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.addressrelated.AddressEditActivity;
import com.tellador.customer.addressrelated.AddressMapActivity;
import com.tellador.customer.view.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The delivery addresses reached from the mine tab: list, add (with its empty-field check), edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {
    /**
     * Assigned inside the test, so closeScreens checks for null in case the test failed before
     * creating it.
     */
    private ShopScreens shop;

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }

    @Test
    public void addEditAndDeleteAnAddressFromTheMineTab() throws Exception {
        shop = new ShopScreens();
        List<JsonObject> addresses = shop.api.getStore().getAddresses();
        ShopScreens.tap(shop.mineTab().requireView().findViewById(R.id.fragment_mine_address_layout));
        AddressActivity list = shop.next(AddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.activity_address_list_rv);
        // Waits until the list has set up its adapter before anything is added, so the later row
        // checks see a loaded list.
        ShopScreens.waitFor(() -> rows.getAdapter() != null);

        ShopScreens.tap(list.findViewById(R.id.activity_address_add_layout));
        AddressEditActivity add = shop.next(AddressEditActivity.class);
        // Saving with every field empty must be refused: idle lets any request the tap started
        // finish, and the store must still hold none of this shopper's addresses.
        ShopScreens.tap(add.findViewById(R.id.activity_address_edit_btn));
        ShopScreens.idle();
        assertTrue("an empty receiver sends nothing", shop.mine(addresses).isEmpty());
        ((TextView) add.findViewById(R.id.activity_address_edit_name)).setText("李四");
        ((TextView) add.findViewById(R.id.activity_address_edit_address_detail)).setText("2号");
        // Name and detail are now filled but the phone is still empty, a second case that must
        // also send nothing.
        ShopScreens.tap(add.findViewById(R.id.activity_address_edit_btn));
        ShopScreens.idle();
        assertTrue("an empty phone sends nothing", shop.mine(addresses).isEmpty());
        ((TextView) add.findViewById(R.id.activity_address_edit_tel)).setText("13900000008");
        // Tapping the address field must start the map screen. Instead of running it, the test
        // gives the edit screen a result with request code 1, carrying the address and the
        // coordinates as strings.
        ShopScreens.tap(add.findViewById(R.id.activity_address_edit_address));
        assertTrue(shop.peekNext(AddressMapActivity.class));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1, new Intent()
                .putExtra("address", "中心路").putExtra("latitude", "23.1").putExtra("longitude", "113.3"));
        ShopScreens.tap(add.findViewById(R.id.activity_address_edit_check_company));
        ShopScreens.tap(add.findViewById(R.id.activity_address_edit_btn));
        // Saving is asynchronous, so the test waits both for exactly one stored address and for
        // the edit screen to finish.
        ShopScreens.waitFor(() -> shop.mine(addresses).size() == 1 && add.isFinishing());
        assertEquals("公司", shop.mine(addresses).get(0).get("tag").getAsString());

        // The intent names AddressEditActivity to match the start the list made, and it carries
        // add's result code so the list reloads as after a real return.
        shadowOf(list).receiveResult(new Intent(list, AddressEditActivity.class), shadowOf(add).getResultCode(), null);
        // Rows bind after the adapter refreshes, so the wait is on the first row's edit button
        // itself.
        ShopScreens.waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.item_address_list_edit) != null);
        ShopScreens.tap(rows.getChildAt(0).findViewById(R.id.item_address_list_edit));
        AddressEditActivity edit = shop.next(AddressEditActivity.class);
        ((TextView) edit.findViewById(R.id.activity_address_edit_name)).setText("王五");
        ShopScreens.tap(edit.findViewById(R.id.activity_address_edit_btn));
        // The rename must update the same record rather than add a second one, so index 0 must now
        // read 王五.
        ShopScreens.waitFor(() -> "王五".equals(shop.mine(addresses).get(0).get("receiver").getAsString()) && edit.isFinishing());

        shadowOf(list).receiveResult(new Intent(list, AddressEditActivity.class), shadowOf(edit).getResultCode(), null);
        // The row's name is checked too, which shows the list reloaded from the store after the
        // edit.
        ShopScreens.waitFor(() -> rows.getChildCount() > 0 && "王五".contentEquals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_address_list_name)).getText()));
        ShopScreens.tap(rows.getChildAt(0).findViewById(R.id.item_address_list_edit));
        AddressEditActivity delete = shop.next(AddressEditActivity.class);
        // Delete sits on the edit screen; the wait needs the store to end with none of this
        // shopper's addresses and that screen to finish.
        ShopScreens.tap(delete.findViewById(R.id.activity_address_edit_delete));
        ShopScreens.waitFor(() -> shop.mine(addresses).isEmpty() && delete.isFinishing());
    }
}
