/*
 * Shows coupons as a single-select list. Each row gets a background from its checked state, a
 * tinted card and label from its type, the reduction amount, its validity length in days and a
 * spend threshold. Tapping a row moves the checked flag to that coupon, rebinds all rows and hands
 * the coupon object to the listener.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ShopPriceCouponAdapter extends RecyclerBaseAdapter<CouponListResult> {

    /**
     * Receives the whole coupon object, not just its id.
     */
    public interface CouponSelectListener {
        void onCouponSelected(CouponListResult coupon);
    }

    private CouponSelectListener listener;

    public ShopPriceCouponAdapter(@NonNull Context context, @NonNull List<CouponListResult> arrayList) {
        super(context, arrayList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(ViewHolder h, final CouponListResult t, final int position) {
        // The checked flag picks the outer drawable: a white card with shadow when selected, a
        // gray one otherwise.
        LinearLayout bgLayout = (LinearLayout) h.findView(R.id.item_coupon_bg_layout);
        if (t.isChecked()) {
            bgLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_coupon_white_shadow));
        } else {
            bgLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_coupon_gray));
        }
        LinearLayout couponLayout = (LinearLayout) h.findView(R.id.item_coupon_layout);
        TextView typeNameTextView = (TextView) h.findView(R.id.item_coupon_type_name);
        // Type 1 gets the yellow card and the whole-store label, and type 2 gets the red card and
        // the convenience-store label. Other types set neither.
        if (t.getType() == 1) {
            couponLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.coupon_yellow));
            typeNameTextView.setText("全场");
        } else if (t.getType() == 2) {
            couponLayout.setBackground(getContext().getResources().getDrawable(R.mipmap.coupon_red));
            typeNameTextView.setText("便利店");
        }

        TextView reduceTextView = (TextView) h.findView(R.id.item_coupon_reduce);
        // The "0.0" pattern gives one decimal, so 10 shows "10.0" and 2.56 shows "2.6".
        reduceTextView.setText(new DecimalFormat("0.0").format(t.getReduceMoney()));

        TextView periodTextView = (TextView) h.findView(R.id.item_coupon_period);
        // Start and end are treated as milliseconds, and integer division truncates to whole days.
        // For example, 604,800,000 ms gives 7, and 129,600,000 ms (1.5 days) gives 1.
        long period = (t.getEndTime() - t.getStartTime()) / 1000 / 60 / 60 / 24;
        periodTextView.setText(period + "天");

        TextView userdTextView = (TextView) h.findView(R.id.item_coupon_userd);
        // The threshold value is concatenated as-is between the two text pieces.
        userdTextView.setText("满" + t.getUserdMoney() + "使用");

        // Unchecking every coupon before checking this one keeps a single selection. The listener
        // runs after the rebind is requested.
        h.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (CouponListResult couponListResult : getItems()) {
                    couponListResult.setChecked(false);
                }
                t.setChecked(true);
                notifyDataSetChanged();
                
                if (listener != null) {
                    listener.onCouponSelected(t);
                }
            }
        });
    }

    public void setOnCouponSelectedListener(CouponSelectListener listener) {
        this.listener = listener;
    }
}
