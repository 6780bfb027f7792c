/*
 * Lists refund reasons in a dialog as single-choice rows, reusing the delivery-time row layout and
 * its view ids. The chosen reason shows a check mark and accent-coloured text. A tap clears every
 * reason's flag, checks the tapped one, passes its text to the listener and redraws the list.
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
import com.tellador.customer.model.entity.table.DialogRefundReasonItem;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

/**
 * 选择退款原因列表
 */
public class DialogRefundReasonAdapter extends RecyclerBaseAdapter<DialogRefundReasonItem> {
    public DialogRefundReasonAdapter(@NonNull Context context, @NonNull List<DialogRefundReasonItem> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, DialogRefundReasonItem item, int pos) {
        // The text and check views are looked up by the ids of the shared time-list layout that is
        // inflated below.
        TextView textView = (TextView) holder.findView(R.id.item_confirm_product_time_list_text);
        ImageView imageView = (ImageView) holder.findView(R.id.item_confirm_product_time_list_check);
        textView.setText(item.getItem());
        // Both the visibility and the colour are set in each branch so a recycled row drops the
        // look of its previous reason.
        if (item.isChecked()) {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setTextColor(getContext().getResources().getColor(R.color.gray_33));
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps exactly one reason checked; tapping the reason
                // that is already chosen leaves it chosen and reports it again.
                for (DialogRefundReasonItem date : getItems()) {
                    date.setChecked(false);
                }
                item.setChecked(true);
                if (reasonSelectedListener != null) {
                    // The listener gets the reason text rather than the item.
                    reasonSelectedListener.onReasonSelected(item.getItem());
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_product_time_list, parent, false);
        return new ViewHolder(view);
    }

    private OnReasonSelectedListener reasonSelectedListener;

    /**
     * Replaces any earlier listener; with null, taps still move the check mark but report nothing.
     */
    public void setOnReasonSelectedListener(OnReasonSelectedListener reasonSelectedListener) {
        this.reasonSelectedListener = reasonSelectedListener;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(String time);
    }
}
