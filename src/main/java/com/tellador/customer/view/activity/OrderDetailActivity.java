/*
 * Shows one order, fetched by the integer id in the launching intent, and rebuilds the screen each
 * time the presenter delivers it to showOrderInfo. That method resets the optional views, then
 * fills the status header, the description, the gray and red buttons and the countdown digits
 * according to the order status. It then draws one row per ordered item and the address block. A
 * single CountDownTimer feeds the four digit views for the payment, shipping and delivery
 * countdowns; when it finishes it calls close, which finishes the screen and posts
 * FlushOrdersEvent. For status 3, OrdersProcessEr fills refundBeans and serviceRefundBeans, and
 * updateRefundButtons and bindOrderItems then read those lists.
 */
package com.tellador.customer.view.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityOrderDetailBinding;
import com.tellador.customer.databinding.ItemShopPriceShopCartInfoBinding;
import com.tellador.customer.callback.OrderView;
import com.tellador.customer.presenter.OrderPresenter;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.orderslist.OrdersProcessEr;
import com.tellador.customer.shoppingcart.FindYourLikeActivity;
import com.tellador.customer.util.ScreenUtil;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.widget.SubscribeDateDialog;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements OrderView, so the presenter reports back through showOrderInfo, close and
 * onRequestFailed.
 */
public class OrderDetailActivity extends BaseActivity implements OrderView {
    /**
     * Holds the last order passed to showOrderInfo and is null before the first one arrives. The
     * receipt dialog, shop click and similar-products handlers read it instead of taking an order
     * argument.
     */
    protected OrderListResult orderResult;
    /**
     * Created in initViews; onResume and refreshOrder both send their requests through it.
     */
    protected OrderPresenter presenter;

    /**
     * Bound in initViews. showOrderInfo, bindOrderItems and bindAddressInfo return early while it
     * is still null.
     */
    protected ActivityOrderDetailBinding binding;


    /**
     * The id travels as the "orderId" extra, which onResume and refreshOrder read back with 0 as
     * the default. An Application context is not an activity, so Android needs
     * FLAG_ACTIVITY_NEW_TASK to start the screen from it.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        if (context instanceof Application)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter and cancels the timer, so a pending onFinish cannot
        // call close() on a destroyed screen.
        if (presenter != null)
            presenter.detachView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the pay, evaluation and complaint
        // screens this activity opens, so the order is fetched again each time. A missing extra
        // sends id 0.
        int orderId = getIntent().getIntExtra("orderId", 0);
        presenter.loadOrders(orderId);
    }

    @Override
    public void close() {
        // Called by the presenter and by both countdown timers when they finish; the posted event
        // tells order lists elsewhere to reload.
        finish();
        EventBusUtils.post(new FlushOrdersEvent());
    }

    /**
     * Reached from an item row, or from the gray button when there is only one item, and only
     * while refundBeans is non-empty. A null complain opens a new complaint form, unless
     * presenter.getUseNewActivity() is true, in which case nothing happens. Otherwise the detail
     * screen gets the order, the complaint, the service record (possibly null), the shop phone and
     * the related entries from getOrdersForRefund. Those entries go in as extras
     * "list0".."listN-1" with "listCount"=N, so two entries give listCount=2, list0 and list1.
     */
    private void openComplainDetail(RefundListBean complain, OrderListResult orderListResult, RefundListBean service) {
        //申诉详情
        if (complain == null) {
            if (presenter.getUseNewActivity())
                return;
            Intent intent = new Intent(this, OrderComplainActivity.class);
            intent.putExtra("data", orderListResult);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, OrderComplainDetailActivity.class);
        intent.putExtra("data", orderListResult);
        intent.putExtra("complain", complain);
        intent.putExtra("service", service);
        intent.putExtra("shopTel", orderListResult.getShopTel());
        // Each entry is cast to Serializable, so an element that does not implement it throws
        // ClassCastException here.
        List<?> addInfos = OrdersProcessEr.getOrdersForRefund(orderListResult, complain);
        intent.putExtra("listCount", addInfos.size());
        for (int i = 0; i < addInfos.size(); i++) {
            intent.putExtra("list" + i, (Serializable) addInfos.get(i));
        }
        startActivity(intent);
    }


    /**
     * Callback target for status 3. If either flag is set but hasValidRefund finds no valid
     * refund, the delivering view is shown instead. Flags (true,false) show the after-sale text,
     * and (true,true) show the complaint text over it. Flags (false,true) do not show complaint
     * text: they fall to the else branch, which shows after-sale text only if refundBeans is
     * non-empty and otherwise shows the delivering view.
     */
    private void updateRefundButtons(OrderListResult listResult, boolean showRefundBack, boolean showRefundServer) {
        if (showRefundBack || showRefundServer) {
            boolean showValid = OrdersProcessEr.INSTANCE.hasValidRefund(listResult.getRefundList());
            if (!showValid) {
                showDelivering(listResult);
                return;
            }
        }
        if (showRefundBack) {
            binding.activityOrderDetailStatus.setText("商品售后中");
            binding.activityOrderDetailDesc.setText("有商品正在售后中，售后完成后点击确认收货");
            if (showRefundServer) {
                binding.activityOrderDetailStatus.setText("商品申诉中");
                binding.activityOrderDetailDesc.setText("有商品正在申诉中，请在申诉完成后确认收货");
            }
            // The gray button offers a new after-sale request only while hasUncoveredOrders
            // reports items without one; otherwise it is hidden.
            if (OrdersProcessEr.INSTANCE.hasUncoveredOrders(listResult)) {
                binding.activityOrderDetailBtnGray.setText("申请售后");
                binding.activityOrderDetailBtnGray.setOnClickListener(view -> openComplain(listResult, view));
            } else {
                binding.activityOrderDetailBtnGray.setVisibility(View.GONE);
            }
            binding.activityOrderDetailBtnRed.setVisibility(View.VISIBLE);
            binding.activityOrderDetailBtnRed.setText("确认收货");
            binding.activityOrderDetailBtnRed.setOnClickListener(view -> onConfirmReceiveClick(view));
        } else {
            // Even with both flags false, refunds that collectRefunds placed in refundBeans keep
            // the after-sale header, with the gray button hidden and the red button still opening
            // the receipt dialog.
            if (CollectionUtils.isNotEmptyCollection(refundBeans)) {
                //售后中
                binding.activityOrderDetailStatus.setText("商品售后中");
                binding.activityOrderDetailDesc.setText("有商品正在售后中，售后完成后点击确认收货");
                binding.activityOrderDetailBtnGray.setVisibility(View.GONE);
                binding.activityOrderDetailBtnRed.setText("确认收货");
                binding.activityOrderDetailBtnRed.setOnClickListener(view -> onUrgeReceiveClick(view));
            } else {
                showDelivering(listResult);
            }
        }
    }

    /**
     * The one timer shared by startCountdown and showDelivering. Each start site cancels the
     * previous timer first, and onDestroy cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * 正在配送中
     *
     * @param result 订单信息
     */
    private void showDelivering(OrderListResult result) {
        binding.activityOrderDetailCountdownLayout.setVisibility(View.VISIBLE);
        long nowTime = new Date().getTime();
        long sendTime = result.getSendTime();
        long needTime = result.getNeedTime() - 1000 * 60 * 5;
        if (nowTime > sendTime && nowTime - sendTime < needTime) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(needTime - (nowTime - sendTime), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into whole minutes and seconds, each
                    // zero-padded to two digits. For example, 754300 ms is 754 s, which is 12 min
                    // 34 s and becomes "1234".
                    int totalTime = (int) (millisUntilFinished / 1000);
                    int mm = totalTime / 60;
                    int ss = totalTime % 60;
                    String minuteStr;
                    String secondStr;
                    if (mm < 10)
                        minuteStr = "0" + mm;
                    else
                        minuteStr = "" + mm;
                    if (ss < 10)
                        secondStr = "0" + ss;
                    else
                        secondStr = "" + ss;
                    String timeStr = minuteStr + secondStr;
                    setCountdownDigits(timeStr);
                }


                @Override
                public void onFinish() {
                    setCountdownDigits("0000");
                    // On expiry the screen closes and posts the refresh event, rather than
                    // re-rendering itself.
                    close();
                }
            };
            countDownTimer.start();
        } else {
            setCountdownDigits("0000");
        }
        binding.activityOrderDetailStatus.setText("正在配送中");
        binding.activityOrderDetailDesc.setText("商家正在极速配送，请稍候");
        binding.activityOrderDetailBtnGray.setText("申请售后");
        binding.activityOrderDetailBtnRed.setText("确认收货");
        // Gray opens the complaint form directly, without the getUseNewActivity check that
        // onComplainClick makes; red opens the receipt confirmation dialog.
        binding.activityOrderDetailBtnGray.setOnClickListener(view -> openComplainPage(result, view));
        binding.activityOrderDetailBtnRed.setOnClickListener(view -> onReceiveClick(view));
    }

    /**
     * Needs a string of at least four characters, or charAt throws
     * StringIndexOutOfBoundsException. The characters go, in order, to the two minute digits and
     * the two second digits.
     */
    private void setCountdownDigits(String position) {
        binding.activityOrderDetailCountdownValue1.setText(String.valueOf(position.charAt(0)));
        binding.activityOrderDetailCountdownValue2.setText(String.valueOf(position.charAt(1)));
        binding.activityOrderDetailCountdownValue3.setText(String.valueOf(position.charAt(2)));
        binding.activityOrderDetailCountdownValue4.setText(String.valueOf(position.charAt(3)));
    }

    /**
     * 刷新订单数据
     */
    private void refreshOrder() {
        int orderId = getIntent().getIntExtra("orderId", 0);
        presenter.requestOrders(orderId);
    }

    /**
     * Created the first time a status-3 order is shown, cleared at the start of every
     * showOrderInfo and filled by collectRefunds. A non-empty list changes the red button in
     * updateRefundButtons and enables the refund labels and row clicks in bindOrderItems.
     */
    private ArrayList<RefundListBean> refundBeans;
    /**
     * Cleared and filled together with refundBeans. Nothing in this class reads its contents other
     * than passing it to collectRefunds.
     */
    private ArrayList<RefundListBean> serviceRefundBeans;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Binds to the root view that is already inflated instead of inflating a new one, so the
        // content view must exist first. The binding is created before the presenter, and loadData
        // runs last, once both exist.
        binding = ActivityOrderDetailBinding.bind(AppCompatActivityEt.getRootView(this));
        presenter = new OrderPresenter(this);
        loadData();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_detail);
    }

    /**
     * Empty hook run at the end of initViews; being protected, it can be overridden.
     */
    protected void loadData() {

    }


    @Override
    protected void initListeners() {
        // The dial icon reads the shop phone from a view tag that showOrderInfo sets, and the shop
        // name opens the shop page using orderResult.
        ViewUtils.setCommonTitle(this, "订单详情");

        binding.phoneDialIv.setOnClickListener(view -> onDialClick(view));
        binding.shopNameTv.setOnClickListener(view -> onShopClick(view));
        int refreshBlue = DensityUtil.getColor(R.color.refresh_blue);
        int refreshGreen = DensityUtil.getColor(R.color.refresh_green);
        int refreshOrange = DensityUtil.getColor(R.color.refresh_orange);
        binding.swipeRefreshLayout.setColorSchemeColors(refreshBlue, refreshGreen, refreshOrange);

        binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshOrder());
    }

    /**
     * Confirms receipt for the id of orderResult, the order last shown, not an order passed in.
     */
    private void confirmReceipt(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss();
        presenter.confirmReceipt(orderResult.getId());
    }

    private void onBuyAgainClick(OrderListResult orderListResult, View view) {
        OrdersProcessEr.INSTANCE.userGetAnotherOrder(this, orderListResult.getId());
    }

    private void onSimilarProductClick(View view) {
        //相似商品
        openSimilarProducts();
    }

    /**
     * 跳转到申诉页面
     */
    private void openComplainPage(OrderListResult result, View view) {
        // Opens the complaint form unconditionally; it is used by the delivering view.
        Intent intent = new Intent(this, OrderComplainActivity.class);
        intent.putExtra("data", result);
        startActivity(intent);
    }

    private void onDeleteOrderClick(OrderListResult orderListResult, View view) {
        presenter.deleteOrder(orderListResult.getId());
    }

    /**
     * 点击确认收货后
     */
    private void onConfirmReceiveClick(View view) {
        //显示确认收货dialog
        showConfirmReceiptDialog();
    }

    /**
     * The setters below name the gray button "primary" and the red one "secondary". Statuses 1, 2
     * and 7 use them, while the other statuses set the binding views directly.
     */
    public void setDescriptionText(String text) {
        binding.activityOrderDetailDesc.setText(text);
    }

    public void setSecondaryButtonText(String text) {
        binding.activityOrderDetailBtnRed.setText(text);
    }

    public void setStatusText(String text) {
        binding.activityOrderDetailStatus.setText(text);
    }

    public void setPrimaryButtonText(String text) {
        binding.activityOrderDetailBtnGray.setText(text);
    }

    /**
     * Wraps a Kotlin Function0 as the click listener; the returned Unit is ignored.
     */
    public void setPrimaryClick(Function0<Unit> action) {
        binding.activityOrderDetailBtnGray.setOnClickListener(view -> action.invoke());
    }

    public void setSecondaryClick(Function0<Unit> action) {
        binding.activityOrderDetailBtnRed.setOnClickListener(view -> action.invoke());
    }

    /**
     * Returns Unit.INSTANCE so that a method reference fits the Function0<Unit> that
     * setPrimaryClick expects.
     */
    private Unit onCancelDialogRequested(OrderListResult result) {
        showCancelConfirmDialog(result);
        return Unit.INSTANCE;
    }

    /**
     * Dismisses the dialog before asking the presenter to cancel.
     */
    private void onCancelConfirmed(DialogBuilder alert, OrderListResult result, View btn) {
        alert.dismiss();
        presenter.cancelOrder(result.getId());
    }

    private Unit onPayRequested(OrderListResult result) {
        openPay(result);
        return Unit.INSTANCE;
    }

    /**
     * Hands the payment screen the order id, price, creation time, shop name and shop id as
     * separate extras.
     */
    public void openPay(OrderListResult result) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderId", result.getId());
        intent.putExtra("price", result.getPrice());
        intent.putExtra("createTime", result.getCreateTime());
        intent.putExtra("shopName", result.getShopName());
        intent.putExtra("shopId", result.getShopId());
        startActivity(intent);
    }

    public void showDescriptionText(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        binding.activityOrderDetailDesc.setVisibility(visible);
    }

    public void showPrimaryButton(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        binding.activityOrderDetailBtnGray.setVisibility(visible);
    }

    public void showSecondaryButton(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        binding.activityOrderDetailBtnRed.setVisibility(visible);
    }

    /**
     * Only the confirm button cancels the order; the "keep order" and close buttons just dismiss
     * the dialog.
     */
    public void showCancelConfirmDialog(OrderListResult result) {
        DialogBuilder alert = new DialogBuilder(getContext());
        alert.setCancelable(true).setLayout(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, "提示")
                .setText(R.id.dialog_base_content, "是否确认取消该订单，试试其他商家的报价吧").setText(R.id.dialog_base_confirm, "确认取消").setConfirmStyle()
                .setText(R.id.dialog_base_cancel, "暂不取消").setCancelStyle()
                .setOnClick(R.id.dialog_base_confirm, view -> onCancelConfirmed(alert, result, view))
                .setOnClick(R.id.dialog_base_cancel, view -> alert.dismiss())
                .setOnClick(R.id.dialog_base_close, view -> alert.dismiss()).show();
    }

    /**
     * A non-positive duration becomes 15 minutes (900000 ms), which is what status 1 gets by
     * passing -1. The count runs only if now is strictly after payTime and less than duration has
     * passed. For example, created 240000 ms ago, the timer runs 660000 ms and the first tick
     * shows "1100". The method does not cancel an earlier timer itself; both callers do that
     * first.
     */
    public void startCountdown(long now, long payTime, long duration) {
        if (duration <= 0) {
            duration = 15 * 60 * 1000;
        }
        if (now <= payTime || now - payTime >= duration) {
            setCountdownDigits("0000");
            return;
        }
        countDownTimer = new CountDownTimer(duration - (now - payTime), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int totalTime = (int) (millisUntilFinished / 1000);
                int mm = totalTime / 60;
                int ss = totalTime % 60;
                String minuteStr;
                String secondStr;
                if (mm < 10)
                    minuteStr = "0" + mm;
                else
                    minuteStr = "" + mm;
                if (ss < 10)
                    secondStr = "0" + ss;
                else
                    secondStr = "" + ss;
                String timeStr = minuteStr + secondStr;
                setCountdownDigits(timeStr);
            }

            @Override
            public void onFinish() {
                setCountdownDigits("0000");
                close();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onRequestFailed() {
        // A failed request sends the user to the login screen.
        LoginActivity.start(this);
    }

    /**
     * Unboxes the callback's Boolean flags, so a null flag would throw NullPointerException here.
     */
    private Unit updateRefundState(OrderListResult listResult, Boolean showRefundBack, Boolean showRefundServer) {
        updateRefundButtons(listResult, showRefundBack, showRefundServer);
        return Unit.INSTANCE;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showOrderInfo(OrderListResult result) {
        // Returns if a result arrives before initViews has created the binding.
        if (binding == null) {
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
        this.orderResult = result;
        // The shop name and phone tag are set only for the older screen variant. The tag key is
        // the icon's own id, matching onDialClick's view.getTag(view.getId()).
        if (!presenter.getUseNewActivity()) {
            binding.shopNameTv.setText(result.getShopName());
            binding.phoneDialIv.setTag(R.id.phoneDialIv, result.getShopTel());
        }
        // Every render first hides the optional layouts and shows both buttons, because each
        // status below turns on only what it needs and would otherwise inherit the previous
        // render's views.
        binding.activityOrderDetailCountdownLayout.setVisibility(View.GONE);
        binding.activityOrderDetailCountdownLayout.setVisibility(View.GONE);
        binding.activityOrderDetailCommentImg.setVisibility(View.GONE);
        binding.activityOrderDetailFinishImg.setVisibility(View.GONE);
        binding.activityOrderDetailSubscribeLayout.setVisibility(View.GONE);
        binding.activityOrderDetailBtnGray.setVisibility(View.VISIBLE);
        binding.activityOrderDetailBtnRed.setVisibility(View.VISIBLE);
        // Emptying the lists here keeps refund labels and row clicks from a previous status-3
        // render from reaching rows drawn for another status.
        if (refundBeans != null)
            refundBeans.clear();
        if (serviceRefundBeans != null)
            serviceRefundBeans.clear();
        switch (result.getStatus()) {
            // Awaiting payment: counts down 15 minutes from creation time. Gray asks for
            // cancellation and red opens the pay screen.
            case 1: {
                binding.activityOrderDetailCountdownLayout.setVisibility(View.VISIBLE);
                long nowTime = new Date().getTime();
                long payTime = result.getCreateTime();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startCountdown(nowTime, payTime, -1);
                setStatusText("等待支付");
                setPrimaryButtonText("取消订单");
                setSecondaryButtonText("立即付款");
                setDescriptionText("请尽快支付，超时将自动取消");
                setPrimaryClick(() -> onCancelDialogRequested(result));
                setSecondaryClick(() -> onPayRequested(result));
                break;
            }
            // Awaiting shipment: counts down needTime from pay time, or 10 minutes (600000 ms)
            // when needTime is not positive. When getUrge() is non-zero the red button is hidden
            // and no urge listener is attached.
            case 2: {
                binding.activityOrderDetailCountdownLayout.setVisibility(View.VISIBLE);
                long nowTime = new Date().getTime();
                long payTime = result.getPayTime();
                long duration = result.getNeedTime();
                if (duration <= 0) {
                    duration = 10 * 60 * 1000;
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                startCountdown(nowTime, payTime, duration);
                setStatusText("商家待发货");
                setDescriptionText("下单3分钟后，用户可点击催单");
                setPrimaryButtonText("取消订单");
                if (result.getUrge() == 0) {
                    setSecondaryButtonText("立即催单");
                } else {
                    binding.activityOrderDetailBtnRed.setVisibility(View.GONE);
                }

                binding.activityOrderDetailBtnGray.setOnClickListener(view -> onCancelClick(result, view));
                if (result.getUrge() == 0) {
                    binding.activityOrderDetailBtnRed.setOnClickListener(view -> urgeOrder(result, view));
                }

                break;
            }
            case 3: {
                if (refundBeans == null || serviceRefundBeans == null) {
                    refundBeans = new ArrayList<>();//售后
                    serviceRefundBeans = new ArrayList<>();//申诉
                } else {
                    refundBeans.clear();
                    serviceRefundBeans.clear();
                }
                OrdersProcessEr.INSTANCE.collectRefunds(orderResult,
                        (showRefundBack, showRefundServer) -> updateRefundState(result, showRefundBack, showRefundServer)
                        , refundBeans, serviceRefundBeans);
                break;
            }
            // Awaiting review: gray finds similar products and red opens the evaluation screen.
            case 4: {
                binding.activityOrderDetailCommentImg.setVisibility(View.VISIBLE);
                binding.activityOrderDetailStatus.setText("订单待评价");
                binding.activityOrderDetailDesc.setText("评价一下叭，邻居需要您的意见");
                binding.activityOrderDetailBtnGray.setText("相似商品");
                binding.activityOrderDetailBtnRed.setText("立即评价");
                binding.activityOrderDetailBtnGray.setOnClickListener(view -> onSimilarProductClick(view));
                binding.activityOrderDetailBtnRed.setOnClickListener(view -> openEvaluate(result, view));
                break;
            }
            // Completed: gray finds similar products and red places the same order again.
            case 5://交易成功
                binding.activityOrderDetailFinishImg.setVisibility(View.VISIBLE);
                binding.activityOrderDetailStatus.setText("订单已完成");
                binding.activityOrderDetailDesc.setText("谢谢，期待您的再次光临");
                binding.activityOrderDetailBtnGray.setText("相似商品");
                binding.activityOrderDetailBtnRed.setText("再来一单");
                binding.activityOrderDetailBtnGray.setOnClickListener(view -> onSimilarGoodsClick(view));
                binding.activityOrderDetailBtnRed.setOnClickListener(view -> onBuyAgainClick(result, view));
                break;
            // Cancelled. A drawback value of 1, 2 or 4 gives a timeout header with its refund
            // text. Otherwise each refundList entry is checked in turn, so a later matching entry
            // overwrites the text of an earlier one. Note that refund failure is drawback 4 but
            // refundStatus 3 inside the list. With no refunds and a pay time of 0 the order is
            // described as an unpaid timeout. Gray deletes the order and red is hidden.
            case 6: {//退单
                binding.activityOrderDetailStatus.setText("订单已取消");
                binding.activityOrderDetailDesc.setText("");
                boolean cancelFlag = false;
                String refundText = "";
                // 1：正在退款中 2：退款成功 4：退款失败
                int refundStatus = result.getDrawback();
                if (refundStatus == 1 || refundStatus == 2 || refundStatus == 4) {
                    cancelFlag = true;
                    if (refundStatus == 1) {
                        refundText = "正在退款中";
                    }
                    if (refundStatus == 2) {
                        refundText = "退款成功";
                    }
                    if (refundStatus == 4) {
                        refundText = "退款失败";
                    }
                }
                if (cancelFlag) {
                    binding.activityOrderDetailStatus.setText("已取消");
                    binding.activityOrderDetailDesc.setText("订单已超时，" + refundText);
                } else {
                    if (result.getRefundList() != null && result.getRefundList().size() > 0) {
                        for (RefundListBean refundListBean : result.getRefundList()) {
                            int type = refundListBean.getType();
                            int complainStatus = refundListBean.getComplainStatus();
                            int serviceStatus = refundListBean.getServiceStatus();
                            int refundStatus1 = refundListBean.getRefundStatus();

                            if (type == 1) {
                                if (refundListBean.getRefundStatus() == 1) {
                                    binding.activityOrderDetailStatus.setText("订单已取消，正在退款中");
                                    binding.activityOrderDetailDesc.setText("退款将在1-3个工作日原路退至您的 支付账户中");
                                } else if (refundListBean.getRefundStatus() == 2) {//退款成功页面
                                    binding.activityOrderDetailRefundSuccessImg.setVisibility(View.VISIBLE);
                                    binding.activityOrderDetailStatus.setText("订单已取消，退款成功");
                                    binding.activityOrderDetailDesc.setText("退款已原路返回，请注意查收");

                                } else if (refundListBean.getRefundStatus() == 3) {//退款失败页面
                                    binding.activityOrderDetailRefundFailImg.setVisibility(View.VISIBLE);
                                    binding.activityOrderDetailStatus.setText("订单已取消，退款失败");
                                    binding.activityOrderDetailDesc.setText("");
                                }
                            } else if (type == 2 && complainStatus == 3) {
                                showRefundStatus(refundStatus1);
                            } else if (type == 3 && serviceStatus == 3) {
                                showRefundStatus(refundStatus1);
                            }
                        }
                    } else if (result.getPayTime() == 0) {
                        binding.activityOrderDetailDesc.setText("订单超时未支付，请重新下单");
                    }

                }
                binding.activityOrderDetailBtnGray.setText("删除订单");
                binding.activityOrderDetailBtnRed.setVisibility(View.GONE);
                binding.activityOrderDetailBtnGray.setOnClickListener(view -> onDeleteOrderClick(result, view));
                break;
            }
            // Reserved: shows the delivery time as yyyy/MM/dd HH:mm. Gray asks for cancellation
            // and red opens the date picker to change the time.
            case 7: {
                binding.activityOrderDetailSubscribeLayout.setVisibility(View.VISIBLE);
                binding.activityOrderDetailSubscribeValue.setText(DateUtils.format(new Date(result.getSubscribeTime()), "yyyy/MM/dd HH:mm"));
                setStatusText("已预约");
                setDescriptionText("预约送达时间前半个小时外可更改");
                setPrimaryButtonText("取消订单");
                setSecondaryButtonText("修改时间");
                binding.activityOrderDetailBtnGray.setOnClickListener(view -> showCancelDialog(result, view));
                binding.activityOrderDetailBtnRed.setOnClickListener(view -> showDatePicker(result, view));
                break;
            }
        }
        // Runs for every status. bindOrderItems comes after the switch, so its listeners can
        // replace the gray button's listener set above.
        bindOrderItems(result);
        bindAddressInfo(result);
    }

    /**
     * Address and detail are joined without a separator; receiver and phone are separated by two
     * spaces.
     */
    public void bindAddressInfo(OrderListResult result) {
        if (binding == null) {
            return;
        }
        binding.activityOrderDetailOrderNo.setText(result.getOrderNo());
        binding.activityOrderDetailOrderCreateTime.setText(DateUtils.format(new Date(result.getCreateTime()), "yyyy/MM/dd HH:mm"));
        binding.activityOrderDetailOrderAddress1.setText(result.getAddress().getAddress() + result.getAddress().getAddressDetail());
        binding.activityOrderDetailOrderAddress2.setText(result.getAddress().getReceiver() + "  " + result.getAddress().getTel());
    }

    @SuppressLint("SetTextI18n")
    public void bindOrderItems(OrderListResult result) {
        if (binding == null) {
            return;
        }
        // Old rows are removed first, so each re-render draws the items once rather than appending
        // to them.
        binding.activityOrderDetailProductLayout.removeAllViews();
        int listSize = result.getOrderInfoList().size();
        // Two fixed decimals, so 12.5 becomes "12.50"; the original price gets a "¥" prefix and a
        // strike-through.
        DecimalFormat score = new DecimalFormat("0.00");
        int status = result.getStatus();
        for (int i = 0; i < listSize; i++) {
            OrderInfoBean orderInfoBean = result.getOrderInfoList().get(i);
            View view = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null, false);
            ItemShopPriceShopCartInfoBinding itemPriceShopCartInfoBinding = DataBindingUtil.bind(view);
            ImageLoaderProxy.instance.loadImage(itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoImg, orderInfoBean.getImg());
            itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoName.setText(orderInfoBean.getName());
            itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoPriceNone.setVisibility(View.GONE);
            itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoPriceLayout.setVisibility(View.VISIBLE);
            itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoPrice.setText(score.format(orderInfoBean.getTotalPrice()));
            itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoCount.setText("数量：" + orderInfoBean.getNumber());
            itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoPriceOrigin.setText("¥" + score.format(orderInfoBean.getOriginalPrice()));
            itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The last row hides its divider.
            if (i == result.getOrderInfoList().size() - 1) {
                itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoDivide.setVisibility(View.GONE);
            }
            String refundStatus = "";
            // Refund labels and detail clicks appear only when refundBeans is non-empty, which in
            // practice means a status-3 order with refunds. The service label is checked second
            // and so wins. For example, complainStatus 3 with serviceStatus 1 shows the
            // complaint-in-progress label.
            if (CollectionUtils.isNotEmptyCollection(refundBeans)) {
                int orderInfoId = orderInfoBean.getId();
                RefundListBean complain = OrdersProcessEr.findComplainRefund(orderInfoId, result.getRefundList());
                RefundListBean service = OrdersProcessEr.findServiceRefund(orderInfoId, result.getRefundList());
                if (complain != null) {
                    int complainStatus = complain.getComplainStatus();
                    if (complainStatus == 1 || complainStatus == 2) {
                        refundStatus = "售后中";
                    } else if (complainStatus == 4) {
                        refundStatus = "售后失败";
                    } else if (complainStatus == 3) {
                        refundStatus = "售后完成";
                    }
                }
                if (service != null) {
                    int serviceStatus = service.getServiceStatus();
                    if (serviceStatus == 1 || serviceStatus == 2) {
                        refundStatus = "申诉中";
                    } else if (serviceStatus == 3) {
                        refundStatus = "申诉完成";
                    } else if (serviceStatus == 4) {
                        refundStatus = "申诉失败";
                    }
                }
                if (refundStatus.length() > 0) {
                    itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoComplainLayout.setVisibility(View.VISIBLE);
                    itemPriceShopCartInfoBinding.itemShopPriceShopCartInfoComplain.setText(refundStatus);
                }
                Runnable runnable = () -> openComplainDetail(complain, result, service);
                // With a single item, the gray button is rebound to open that item's refund
                // detail, replacing the listener that updateRefundButtons set.
                if (listSize == 1) {
                    binding.activityOrderDetailBtnGray.setOnClickListener(v -> runnable.run());
                }
                view.setOnClickListener(v -> runnable.run());
            } else {
                // A status-3 order without refunds makes each row open a new after-sale form,
                // subject to the getUseNewActivity check.
                if (status == 3) {
                    view.setOnClickListener((v -> onComplainClick(result, v)));
                }
            }
            binding.activityOrderDetailProductLayout.addView(view);
        }
        binding.activityOrderDetailPriceSave.setText(score.format(result.getSaveMoney()));
        binding.activityOrderDetailPrice.setText(score.format(result.getPrice()));
    }

    private void onCancelClick(OrderListResult result, View view) {
        //2.待發貨狀態下取消訂單
        showCancelConfirmDialog(result);
    }

    private void urgeOrder(OrderListResult result, View view) {
        presenter.urgeOrder(result.getId());
    }

    /**
     * Makes the window as wide as the screen and insets a transparent background by 30dp on each
     * side. On a 1080 px screen at density 3 that is 90 px per side, leaving 900 px visible.
     * Returns if the dialog has no window.
     */
    private void sizeDialogWindow(DialogBuilder dialog) {
        Window window = dialog.getDialog().getWindow();
        if (window == null) {
            return;
        }
        final int dp30 = DensityUtil.dpToPx(30.0F);
        final WindowManager.LayoutParams attr = window.getAttributes();
        // 1 设置宽度
        attr.width = ScreenUtil.getScreenWidth(getContext());
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), dp30, 0, dp30, 0));
        window.setAttributes(attr);

    }

    /**
     * Does nothing until an order has been shown. The window is sized after show(), and runSafely
     * wraps the sizing.
     */
    private void showConfirmReceiptDialog() {
        //用户手动确认收货后
        if (orderResult == null) {
            return;
        }
        DialogBuilder alert = new DialogBuilder(getContext());
        alert.setCancelable(true).setLayout(R.layout.dialog_base).setText(R.id.dialog_base_title, "提示").setText(R.id.dialog_base_content, "请仔细核对商品后，确认收货，以免人财两空").setText(R.id.dialog_base_confirm, "确认收货").setConfirmStyle().setText(R.id.dialog_base_cancel, "取消收货").setCancelStyle().setOnClick(R.id.dialog_base_confirm, item -> confirmReceipt(alert, item)).setOnClick(R.id.dialog_base_cancel, item -> alert.dismiss()).setOnClick(R.id.dialog_base_close, item -> alert.dismiss()).show();
        SafeUtils.runSafely(() -> {
            sizeDialogWindow(alert);
        });

    }

    /**
     * 买家联系店主操作
     */
    private void onDialClick(View view) {
        // ACTION_DIAL fills in the dialer without placing the call. Without a String tag, which
        // happens when the shop phone was never set, the intent carries no number and opens an
        // empty dialer.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        Object tag = view.getTag(view.getId());
        if (tag instanceof String) {
            intent.setData(Uri.parse("tel:" + tag));
        }
        SafeUtils.runSafely(() -> {
            startIntent(intent);
        });
    }

    private void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * 进入商家页面
     */
    private void onShopClick(View view) {
        // Uses the shop id and name from orderResult.
        ShopDetailsH5Activity.start(OrderDetailActivity.this, orderResult.getShopId(), orderResult.getShopName());
    }

    /**
     * 申请售后
     */
    private void onComplainClick(OrderListResult result, View view) {
        // Used for rows of a status-3 order without refunds; it does nothing when
        // presenter.getUseNewActivity() is true.
        if (presenter.getUseNewActivity())
            return;
        Intent intent = new Intent(this, OrderComplainActivity.class);
        intent.putExtra("data", result);
        startActivity(intent);
    }

    /**
     * Used by the gray "after-sale" button in updateRefundButtons.
     */
    private void openComplain(OrderListResult listResult, View view) {
        Intent intent = new Intent(this, OrderComplainActivity.class);
        intent.putExtra("data", listResult);
        startActivity(intent);
    }

    private void onSimilarGoodsClick(View view) {
        //找相似商品
        openSimilarProducts();
    }


    /**
     * A null or empty item list does nothing. One item searches by its product id; several items
     * join all their product ids with commas, so 11, 27 and 35 become "11,27,35". In both cases
     * the first item, converted, is passed as the reference product.
     */
    private void openSimilarProducts() {
        //相似的商品
        List<OrderInfoBean> beanList = orderResult.getOrderInfoList();
        if (CollectionUtils.isNotEmptyCollection(beanList)) {
            int size = beanList.size();
            OrderInfoBean orderInfoBean = beanList.get(0);
            int productId = orderInfoBean.getProductId();

            if (size == 1) {
                //只有一个商品，找相似商品
                FindYourLikeActivity.Navigator.launchWithId(this, productId, orderInfoBean.convertToProductResult());
            } else {
                //多个商品组合查找
                StringBuilder idsBuilder = new StringBuilder();
                idsBuilder.append(productId);
                for (int i = 1; i < size; i++) {
                    idsBuilder.append(",");
                    idsBuilder.append(beanList.get(i).getProductId());
                }
                FindYourLikeActivity.Navigator.launchWithIds(this, idsBuilder.toString(), orderInfoBean.convertToProductResult());
            }
        }
    }

    /**
     * 去评价
     */
    private void openEvaluate(OrderListResult result, View view) {
        // The evaluation screen receives only the order id.
        Intent intent = new Intent(this, OrderEvaluateActivity.class);
        intent.putExtra("orderId", result.getId());
        startActivity(intent);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarLightMode(true, this);
        }
    }

    /**
     * Red button of the delivering view; opens the same receipt dialog as the after-sale views.
     */
    private void onReceiveClick(View view) {
        //订单待收货情况
        showConfirmReceiptDialog();
    }

    /**
     * Confirm action of showCancelDialog: dismisses the dialog, then cancels the order.
     */
    private void cancelOrderConfirmed(DialogBuilder alert, OrderListResult result, View view) {
        alert.dismiss();
        presenter.cancelOrder(result.getId());
    }

    /**
     * Red button when only refundBeans keeps the after-sale header.
     */
    private void onUrgeReceiveClick(View view) {
        showConfirmReceiptDialog();
    }

    /**
     * Same dialog as showCancelConfirmDialog, but its confirm action goes through
     * cancelOrderConfirmed; status 7 uses it.
     */
    private void showCancelDialog(OrderListResult result, View view) {
        DialogBuilder alert = new DialogBuilder(getContext());
        alert.setCancelable(true).setLayout(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, "提示")
                .setText(R.id.dialog_base_content, "是否确认取消该订单，试试其他商家的报价吧").setText(R.id.dialog_base_confirm, "确认取消").setConfirmStyle()
                .setText(R.id.dialog_base_cancel, "暂不取消").setCancelStyle()
                .setOnClick(R.id.dialog_base_confirm, button -> cancelOrderConfirmed(alert, result, button))
                .setOnClick(R.id.dialog_base_cancel, button -> alert.dismiss())
                .setOnClick(R.id.dialog_base_close, button -> alert.dismiss()).show();
    }

    /**
     * A null date from the picker is sent as 0L.
     */
    private void setSubscribeTime(OrderListResult result, Date date) {
        if (date == null) {
            presenter.changeSubscribeTime(result.getId(), 0L);
        } else {
            presenter.changeSubscribeTime(result.getId(), date.getTime());
        }
    }

    private void showDatePicker(OrderListResult result, View view) {
        SubscribeDateDialog dialog = new SubscribeDateDialog(getContext());
        dialog.setListener(date -> setSubscribeTime(result, date));
        dialog.show();
    }

    /**
     * Status 1, 2 and 3 set the pending, success and failure texts; any other value leaves the
     * header as it was.
     */
    private void showRefundStatus(int status) {
        if (status == 1) {
            binding.activityOrderDetailStatus.setText("订单已取消");
            binding.activityOrderDetailDesc.setText("退款将在1-3个工作日原路退至您的 支付账户中");
        } else if (status == 2) {
            binding.activityOrderDetailStatus.setText("订单已取消");
            binding.activityOrderDetailDesc.setText("订单已退款成功，请重新下单");
        } else if (status == 3) {
            binding.activityOrderDetailStatus.setText("订单已取消");
            binding.activityOrderDetailDesc.setText("订单退款失败");
        }
    }

}
