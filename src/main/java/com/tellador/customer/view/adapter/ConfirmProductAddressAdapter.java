/*
 * Lists the addresses to choose from when confirming an order, with an edit icon and a check box
 * on each row, and keeps at most one address chosen. A check change is posted to the RecyclerView
 * and handled later in selectAddress. selectAddress rewrites the checked flag of every item,
 * redraws the list and tells the listener which address is chosen, or null when none is. Edit taps
 * go to the same listener and leave the selection unchanged.
 */
package com.tellador.customer.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

/**
 * 确认商品收货地址
 */
public class ConfirmProductAddressAdapter extends RecyclerBaseAdapter<AddressListResult> {

    /**
     * Used only to post selection work so it runs after the current check box event has finished.
     */
    private RecyclerView recyclerView;

    public ConfirmProductAddressAdapter(RecyclerView recyclerView, @NonNull Context context, @NonNull List<AddressListResult> items) {
        super(context, items);
        this.recyclerView = recyclerView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(ViewHolder holder, AddressListResult item, int pos) {
        CheckBox checkBox = (CheckBox) holder.findView(R.id.item_confirm_product_address_list_check);
        // The old listener is removed first so that setChecked on a recycled row does not fire the
        // handler left over from the previous item, which would change the selection during
        // binding.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));
        TextView textView = (TextView) holder.findView(R.id.item_confirm_product_address_list_detail);
        textView.setText(item.getAddress() + item.getAddressDetail());
        textView = (TextView) holder.findView(R.id.item_confirm_product_address_list_name);
        textView.setText(item.getReceiver());
        textView = (TextView) holder.findView(R.id.item_confirm_product_address_list_tel);
        textView.setText(item.getTel());
        ImageView view = (ImageView) holder.findView(R.id.item_confirm_product_address_list_edit);
        view.setOnClickListener(v -> onEditClick(item, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_product_address, parent, false);
        return new ViewHolder(view);
    }

    private OnAddressActionListener addressActionListener;

    public interface OnAddressActionListener {
        void onEditAddress(AddressListResult item);

        void onAddressSelected(AddressListResult item);
    }

    public void setOnAddressActionListener(OnAddressActionListener addressActionListener) {
        this.addressActionListener = addressActionListener;
    }

    /**
     * The item whose id equals the chosen one takes isChecked, and every other item is cleared.
     * Example: A (id 1) is checked and the user checks B (id 2), so A becomes false, B becomes
     * true and the listener gets B. Unchecking B then clears every item and the listener gets
     * null.
     */
    private void selectAddress(AddressListResult item, boolean isChecked) {
        for (AddressListResult address : getItems()) {
            if (address.getId() == item.getId()) {
                address.setChecked(isChecked);
                continue;
            }
            address.setChecked(false);
        }
        // The redraw rebinds every row. Binding detaches the check listener before it sets the
        // state, so this refresh does not loop back into selectAddress.
        notifyDataSetChanged();
        if (addressActionListener != null) {
            if(isChecked) {
                addressActionListener.onAddressSelected(item);
            }else {
                addressActionListener.onAddressSelected(null);
            }
        }
    }

    private void onCheckChanged(AddressListResult item, CompoundButton compoundButton, boolean isChecked) {
        // Posting delays the list change until the check box callback has returned, since
        // RecyclerView rejects adapter notifications made while it is computing a layout or
        // scrolling.
        recyclerView.post(() -> selectAddress(item, isChecked));
    }

    private void onEditClick(AddressListResult item, View v) {
        if (addressActionListener != null) {
            addressActionListener.onEditAddress(item);
        }
    }
}
