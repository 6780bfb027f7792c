/*
 * Binds each order into an item_order_list row through data binding. It fills in the shop, the
 * joined product names, the item count, the times and the prices. A switch on the status code then
 * sets the status label and the text, visibility and click handler of the gray and red buttons.
 * Every button and the row itself go through a private handler to the single OrderActionListener,
 * so nothing happens on click until a listener is set. createItemHolder adds the ripple
 * foregrounds once per holder, while bindDataItem rewrites the per-order state each time a holder
 * is reused.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.tellador.customer.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ItemOrderListBinding;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.orderslist.OrdersProcessEr;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.DensityUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.tellador.customer.view.widget.SuperButton;
import com.ixsatix.bclient.stores.util.DrawableHelper;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import app.image.loader.ImageLoaderProxy;
import kotlin.Unit;

public class OrderListAdapter extends LoadMoreBaseAdapter<OrderListResult> {

    /**
     * Null until setOnOrderActionListener is called. Every click handler checks it at click time,
     * so a listener set after rows are bound still receives their clicks.
     */
    private OrderActionListener actionListener;

    /**
     * Each callback receives the bound OrderListResult. cancelOrder is reached from statuses 1, 2
     * and 7, and viewSimilarProducts from statuses 4 and 5.
     */
    public interface OrderActionListener {
        void urgeOrder(OrderListResult item);

        void deleteOrder(OrderListResult item);

        void confirmReceipt(OrderListResult item);

        void viewSimilarProducts(OrderListResult item);

        void payOrder(OrderListResult item);

        void cancelOrder(OrderListResult item);

        void openOrderDetail(OrderListResult item);

        void buyAgain(OrderListResult item);

        void changeSubscribeTime(OrderListResult item);

        void reviewOrder(OrderListResult item);
    }

    public OrderListAdapter(@NonNull Context context, @NonNull List<OrderListResult> arrayList) {
        super(context, arrayList);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself. The
     * ripple setup runs here rather than in bind, so it happens once per holder and not once per
     * scroll.
     */
    @Override
    protected ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_list, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // 设置水波纹效果
        View grayBtn = holder.findView(R.id.itemOrderListBtnGray);
        View redBtn = holder.findView(R.id.itemOrderListBtnRed);
        // View.setForeground needs API 23, hence the version guard. Each ripple uses a transparent
        // content drawable and a 17dp corner radius. The lambda returns Unit.INSTANCE because
        // createRipple takes a Kotlin function.
        if (ViewUtils.isAndroidMOrLater()) {
            grayBtn.setForeground(DrawableHelper.createRipple(DensityUtil.getColor(R.color.gray_33), new ColorDrawable(Color.TRANSPARENT), drawable -> {
                drawable.setCornerRadius(DensityUtil.dpToPx(17.0F));
                return Unit.INSTANCE;
            }));
            redBtn.setForeground(DrawableHelper.createRipple(DensityUtil.getColor(R.color.colorAccent), new ColorDrawable(Color.TRANSPARENT), drawable -> {
                drawable.setCornerRadius(DensityUtil.dpToPx(17.0F));
                return Unit.INSTANCE;
            }));
        }
        return holder;
    }

    /**
     * Every field a status branch touches is reset or written on each bind, because the same
     * holder shows different orders as the list scrolls.
     */
    @Override
    protected void bindDataItem(ViewHolder holder, final OrderListResult orderListResult, final int position) {
        ItemOrderListBinding binding = DataBindingUtil.bind(holder.itemView);
        // bind returns null when the view is not a data-binding layout, and the row is then left
        // untouched.
        if (binding == null) return;

        // 设置店铺名称和图片
        binding.shopNameTv.setText(orderListResult.getShopName());
        ImageLoaderProxy.instance.loadImage(binding.shopImg, orderListResult.getShopImg());
        
        // 设置商品名称和数量
        StringBuilder productNames = new StringBuilder();
        // Names are appended with no separator, so items "A" and "B" display as "AB".
        for (OrderInfoBean orderInfoBean : orderListResult.getOrderInfoList()) {
            productNames.append(orderInfoBean.getName());
        }
        binding.productNameTv.setText(productNames.toString());
        // The count argument is the number of OrderInfoBean entries, not the sum of their
        // quantities.
        String productCountText = MyApplication.getInstance().getResources().getString(R.string.order_product_count_with_text, orderListResult.getOrderInfoList().size());
        binding.productCountTv.setText(productCountText);
        
        // 设置时间
        binding.subscribeTimeTv.setVisibility(View.GONE);
        // Times are epoch milliseconds wrapped in Date. A value of zero or below counts as unset,
        // and no text is written.
        if (orderListResult.getCreateTime() > 0) {
            binding.createTimeTv.setText(DateUtils.formatDate(new Date(orderListResult.getCreateTime()), "下单时间：yyyy/MM/dd HH:mm"));
        }
        
        // 设置价格
        binding.saveMoneyTv.setText(new DecimalFormat("0.00").format(orderListResult.getSaveMoney()));
        binding.priceTv.setText(new DecimalFormat("0.00").format(orderListResult.getPrice()));
        // Both buttons start visible, so each status branch only has to hide the ones it does not
        // use.
        binding.itemOrderListBtnGray.setVisibility(View.VISIBLE);
        binding.itemOrderListBtnRed.setVisibility(View.VISIBLE);
        // Ties the gray button's end margin to the red button: 0 when the red one is hidden so the
        // gray sits flush at the end, and 10dp when it is shown.
        binding.itemOrderListBtnRed.setVisibleChangeListener(new SuperButton.VisibilityListener() {
            @Override
            public void onHidden() {
                ViewUtils.setMarginEnd(binding.itemOrderListBtnGray, 0);
            }

            @Override
            public void onShown() {
                ViewUtils.setMarginEnd(binding.itemOrderListBtnGray, DensityUtils.dpToPx(MyApplication.getInstance(), 10.0F));
            }
        });
        // 根据订单状态设置不同的状态文本和按钮
        if (orderListResult.getStatus() == 1) {
            // 待付款
            binding.statusTv.setText("待付款");
            binding.itemOrderListBtnGray.setText("取消订单");
            binding.itemOrderListBtnRed.setText("付款");
            binding.itemOrderListBtnGray.setOnClickListener(view -> onCancelOrderClick(orderListResult, view));
            binding.itemOrderListBtnRed.setOnClickListener(view -> onPayClick(orderListResult, view));
        } else if (orderListResult.getStatus() == 2) {
            binding.statusTv.setText("待发货");
            binding.itemOrderListBtnGray.setText("取消订单");

            // An urge value of 0 shows the urge button. Any other value hides the red button, and
            // the check is repeated below so its click handler is only attached in the 0 case.
            if (orderListResult.getUrge() == 0) {
                binding.itemOrderListBtnRed.setText("催单");
            } else {
                binding.itemOrderListBtnRed.setVisibility(View.GONE);
            }
            binding.itemOrderListBtnGray.setOnClickListener(view -> onCancelClick(orderListResult, view));
            if (orderListResult.getUrge() == 0) {
                binding.itemOrderListBtnRed.setOnClickListener(view -> onUrgeClick(orderListResult, view));
            }

            // Status 2 shows the subscribe time only when it is positive.
            if (orderListResult.getSubscribeTime() > 0) {
                binding.subscribeTimeTv.setText(DateUtils.formatDate(new Date(orderListResult.getSubscribeTime()), "预约时间：yyyy/MM/dd HH:mm"));
                binding.subscribeTimeTv.setVisibility(View.VISIBLE);
            }
        } else if (orderListResult.getStatus() == 3) {
            // When the refund list holds a valid refund, the callback's two flags pick the label
            // with appealing taking priority. For example, (inProcessing true, appealing true)
            // shows the appeal label, and (false, false) falls back to the awaiting-receipt label.
            if (OrdersProcessEr.INSTANCE.hasValidRefund(orderListResult.getRefundList())) {
                OrdersProcessEr.INSTANCE.checkRefundStatus(orderListResult, (inProcessing, appealing) -> {
                    if (appealing) {
                        binding.statusTv.setText("申诉中");
                    } else if (inProcessing) {
                        binding.statusTv.setText("售后中");
                    } else {
                        binding.statusTv.setText("待收货");
                    }
                    return Unit.INSTANCE;
                });
            } else {
                binding.statusTv.setText("待收货");
            }
            // Status 3 offers a single action, confirm receipt, on the red button.
            binding.itemOrderListBtnGray.setVisibility(View.GONE);
            binding.itemOrderListBtnRed.setText("确认收货");
            binding.itemOrderListBtnRed.setOnClickListener(view -> onConfirmReceiptClick(orderListResult, view));
        } else if (orderListResult.getStatus() == 4) {
            // Status 4 offers similar products on the gray button and review on the red one.
            binding.statusTv.setText("待评价");
            binding.itemOrderListBtnGray.setText("相似商品");
            binding.itemOrderListBtnRed.setText("评价");
            binding.itemOrderListBtnGray.setOnClickListener(view -> onViewSimilarClick(orderListResult, view));
            binding.itemOrderListBtnRed.setOnClickListener(view -> onReviewClick(orderListResult, view));
        } else if (orderListResult.getStatus() == 5) {
            // Status 5 offers similar products and buy again. onSimilarItemsClick forwards exactly
            // as onViewSimilarClick does.
            binding.statusTv.setText("已完成");
            binding.itemOrderListBtnGray.setText("相似商品");
            binding.itemOrderListBtnRed.setText("再来一单");
            binding.itemOrderListBtnGray.setOnClickListener(view -> onSimilarItemsClick(orderListResult, view));
            binding.itemOrderListBtnRed.setOnClickListener(view -> onBuyAgainClick(orderListResult, view));
        } else if (orderListResult.getStatus() == 6) {
            // Status 6 leaves only the delete button, and hiding red triggers the zero-margin path
            // above.
            binding.statusTv.setText("已取消");
            binding.itemOrderListBtnGray.setText("删除订单");
            binding.itemOrderListBtnRed.setVisibility(View.GONE);
            binding.itemOrderListBtnGray.setOnClickListener(view -> onDeleteClick(orderListResult, view));
        } else if (orderListResult.getStatus() == 7) { // 预约状态
            binding.statusTv.setText("已预约");
            if (orderListResult.getSubscribeTime() > 0) {
                binding.subscribeTimeTv.setText(DateUtils.formatDate(new Date(orderListResult.getSubscribeTime()), "预约时间：yyyy/MM/dd HH:mm"));
                binding.subscribeTimeTv.setVisibility(View.VISIBLE);
            }
            binding.itemOrderListBtnGray.setText("取消订单");
            binding.itemOrderListBtnRed.setText("修改时间");

            binding.itemOrderListBtnGray.setOnClickListener(view -> onCancelSubscribeClick(orderListResult, view));
            binding.itemOrderListBtnRed.setOnClickListener(view -> onChangeTimeClick(orderListResult, view));
        }

        // 设置整个item的点击事件
        holder.getItemView().setOnClickListener(view -> onItemClick(orderListResult, view));
    }

    /**
     * Each handler below forwards the item to one listener method and ignores the view argument.
     */
    private void onItemClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.openOrderDetail(item);
        }
    }

    private void onCancelOrderClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.cancelOrder(item);
        }
    }

    private void onPayClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.payOrder(item);
        }
    }

    private void onDeleteClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.deleteOrder(item);
        }
    }

    /**
     * Same forwarding as onCancelOrderClick, used by the status 2 branch.
     */
    private void onCancelClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.cancelOrder(item);
        }
    }

    private void onUrgeClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.urgeOrder(item);
        }
    }

    private void onConfirmReceiptClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.confirmReceipt(item);
        }
    }

    private void onViewSimilarClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.viewSimilarProducts(item);
        }
    }

    private void onReviewClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.reviewOrder(item);
        }
    }

    private void onSimilarItemsClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.viewSimilarProducts(item);
        }
    }

    private void onBuyAgainClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.buyAgain(item);
        }
    }

    private void onCancelSubscribeClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.cancelOrder(item);
        }
    }

    private void onChangeTimeClick(OrderListResult item, View view) {
        if (actionListener != null) {
            actionListener.changeSubscribeTime(item);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns all row and button clicks into no-ops.
     */
    public void setOnOrderActionListener(OrderActionListener listener) {
        this.actionListener = listener;
    }
}
