/*
 * Lists delivery times for order confirmation, where an item with no date stands for immediate
 * delivery and every other item shows its hour and minute. The checked item shows a check mark and
 * accent-coloured text. A tap makes the tapped item the only checked one, reports its date (null
 * for immediate delivery) and redraws the list.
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
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 商品确认时间列表
 */
public class ConfirmProductTimeAdapter extends RecyclerBaseAdapter<ConfirmProductDate> {
    public ConfirmProductTimeAdapter(@NonNull Context context, @NonNull List<ConfirmProductDate> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, ConfirmProductDate item, int pos) {
        TextView textView = (TextView) holder.findView(R.id.item_confirm_product_time_list_text);
        ImageView imageView = (ImageView) holder.findView(R.id.item_confirm_product_time_list_check);
        // A null date is the immediate-delivery entry; any other date such as 14:30 shows as
        // "14:30 送达".
        if(item.getDate() == null){
            textView.setText("立即送达");
        }else {
            textView.setText(DateUtils.format(item.getDate(), "HH:mm 送达"));
        }
        // Both the visibility and the colour are set in each branch so a recycled row does not
        // keep the checked look of its last item.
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
                // Every flag is cleared before the tapped one is set, so exactly one time is
                // checked after a tap; tapping the chosen time again reports it again.
                for (ConfirmProductDate date : getItems()) {
                    date.setChecked(false);
                }
                item.setChecked(true);
                if (timeSelectedListener != null) {
                    // For the immediate-delivery entry the listener receives null.
                    timeSelectedListener.onTimeSelected(item.getDate());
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

    private OnTimeSelectedListener timeSelectedListener;

    /**
     * Replaces any earlier listener; with null, taps still change the selection but report
     * nothing.
     */
    public void setOnTimeSelectedListener(OnTimeSelectedListener timeSelectedListener) {
        this.timeSelectedListener = timeSelectedListener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(Date time);
    }
}
