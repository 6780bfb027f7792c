/*
 * Binds saved delivery addresses into rows of a load-more list, showing the receiver, the phone
 * number, a tag icon and the joined address text, and passes edit taps to a listener set from
 * outside. The base adapter builds rows through createItemHolder and fills them through
 * bindDataItem. The listener field is read only when the edit icon is clicked, so it can be set or
 * replaced after rows are bound.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class AddressListAdapter extends LoadMoreBaseAdapter<AddressListResult> {
    public AddressListAdapter(@NonNull Context context, @NonNull List<AddressListResult> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_address_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindDataItem(ViewHolder holder, AddressListResult item, int pos) {
        TextView textView = (TextView) holder.findView(R.id.item_address_list_name);
        textView.setText(item.getReceiver());
        textView = (TextView) holder.findView(R.id.item_address_list_tel);
        textView.setText(item.getTel());
        // The icon is made visible on each bind because a recycled row may still be INVISIBLE from
        // an untagged address it showed before.
        ImageView imageView = (ImageView) holder.findView(R.id.item_address_list_tag);
        imageView.setVisibility(View.VISIBLE);
        String tag = item.getTag();
        // A null tag becomes the empty string so the switch on a String does not throw; the empty
        // string then falls to the default case and hides the icon.
        if (tag == null) {
            tag = "";
        }
        // Only these three exact tag texts pick an icon. Any other text keeps the icon's space in
        // the layout but makes it invisible.
        switch (tag) {
            case "家":
                imageView.setImageResource(R.mipmap.address_tag_home);
                break;
            case "学校":
                imageView.setImageResource(R.mipmap.address_tag_school);
                break;
            case "公司":
                imageView.setImageResource(R.mipmap.address_tag_company);
                break;
            default:
                imageView.setVisibility(View.INVISIBLE);
                break;
        }
        imageView = (ImageView) holder.findView(R.id.item_address_list_edit);
        // The handler captures this row's item and reads the listener at click time; with no
        // listener set, the tap does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditListener != null) {
                    onEditListener.onEditAddress(item);
                }
            }
        });
        textView = (TextView) holder.findView(R.id.item_address_list_detail);
        // The area text and the detail text are joined with no separator.
        textView.setText(item.getAddress() + item.getAddressDetail());
    }

    private OnEditClickListener onEditListener;

    public void setOnEditListener(OnEditClickListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnEditClickListener {
        void onEditAddress(AddressListResult item);
    }
}
