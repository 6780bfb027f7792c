/*
 * Shows selectable days for order confirmation, each labelled with month, day and weekday; the
 * chosen day has a white background and the others are gray. A tap clears every item's checked
 * flag, checks the tapped item, reports its date and then redraws so the colours follow the flags.
 * The selection is kept in the items themselves, so the list the caller passed in carries it.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.Date;
import java.util.List;

public class ConfirmProductDateAdapter extends RecyclerBaseAdapter<ConfirmProductDate> {
    public ConfirmProductDateAdapter(@NonNull Context context, @NonNull List<ConfirmProductDate> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(ViewHolder holder, ConfirmProductDate item, int pos) {
        TextView textView = (TextView) holder.findView(R.id.item_confirm_product_date_list_text);
        // For example, March 5 shows as 03月05日 followed by the DateUtils weekday text in
        // parentheses.
        textView.setText(DateUtils.format(item.getDate(), "MM月dd日") + "(" + DateUtils.getWeekday(item.getDate()) + ")");
        if (item.isChecked()) {
            // The background is set in both branches because a recycled row keeps whatever colour
            // it last showed.
            holder.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.getItemView().setBackgroundColor(getContext().getResources().getColor(R.color.gray_F6F6F8));
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one leaves exactly one day checked
                // after any tap.
                for (ConfirmProductDate date : getItems()) {
                    date.setChecked(false);
                }
                item.setChecked(true);
                // The listener hears the choice before the redraw; with no listener set, the
                // selection still changes.
                if (dateSelectedListener != null) {
                    dateSelectedListener.onDateSelected(item.getDate());
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_confirm_product_date_list, parent, false);
        return new ViewHolder(view);
    }

    private OnDateSelectedListener dateSelectedListener;

    public void setOnDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
