/*
 * Pays for an order with either WeChat or Alipay within a 15-minute window counted from the
 * order's creation time. WeChat parameters come back through launchWechatPay, are recorded in the
 * static payStatusMap and preferences, and go to the WeChat app. Alipay parameters arrive through
 * showPayError; runAliPay runs the blocking PayTask off the main thread and posts its result to
 * the static PayResultHandler, which toasts the status and opens the index screen on success. When
 * the countdown ends, payTimedOut is set, and the next onResume shows a toast and schedules a jump
 * to the index screen, which onPause and onDestroy can still cancel.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alipay.sdk.app.PayTask;
import com.tellador.customer.R;
import com.tellador.customer.callback.PayView;
import com.tellador.customer.databinding.ActivityPayBinding;
import com.tellador.customer.helper.PermissionHelper;
import com.tellador.customer.helper.SharedPrefsHelper;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.entity.res.AliPayResult;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.presenter.PayPresenter;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.RxUtils;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.util.ToastUtils2;
import com.tellador.customer.util.log.LogUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.util.ActivityLauncher;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;

import kotlin.Unit;

public class PayActivity extends BaseActivity implements PayView, CompoundButton.OnCheckedChangeListener {
    private ActivityPayBinding binding;
    /**
     * Static so runAliPay can reach it from the IO thread; each initViews replaces it with a
     * handler bound to the newest activity.
     */
    private static Handler resultHandler;
    private int orderId;
    private PayPresenter payPresenter;
    private final PermissionHelper permissionHelper = new PermissionHelper();


    /**
     * Counts down whatever is left of the 15-minute window; it is null when no time was left at
     * startup.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void initListeners() {
        binding.wechatCheckBox.setOnCheckedChangeListener(this);
        binding.alipayCheckBox.setOnCheckedChangeListener(this);
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.confirmButton.setOnClickListener(this::onPayClick);
    }

    private String shopName;

    private double price;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Runs once the read-phone-state permission is handled. Promote orders use the generic
     * payOrder with the Alipay type, and others use payByAlipay.
     */
    private Unit confirmPay() {
        System.out.println("xxxx activityPayConfirm isReadPhoneStateGranted");
        binding.confirmButton.setEnabled(false);
        if (isPromote) {
            payPresenter.payOrder(this, PayPresenter.TYPE_ALIPAY, orderId);
        } else {
            payPresenter.payByAlipay(orderId);
        }
        return Unit.INSTANCE;
    }

    private void enablePayButton() {
        binding.confirmButton.setEnabled(true);
    }

    /**
     * Holds the activity only weakly, so a message after the activity is gone still toasts but
     * opens nothing.
     */
    private static class PayResultHandler extends Handler {
        private final WeakReference<PayActivity> activityRef;

        public PayResultHandler(PayActivity activity) {
            this.activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")

                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();


                    LogUtil.log("aliPay ret == " + resultInfo + "\t" + resultStatus + "\t memo = " + memo);
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // NewIndexActivity is brought to the top with CLEAR_TOP and SINGLE_TOP and
                        // receives the paid orderId.
                        PayActivity payActivity = activityRef.get();
                        if (payActivity != null) {
                            Intent intent = new Intent(payActivity, NewIndexActivity.class);
                            intent.putExtra("orderId", payActivity.orderId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            payActivity.startActivity(intent);
                        }
                        ToastUtils2.show("\u8ba2\u5355\u652f\u4ed8\u6210\u529f");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils2.show("\u6b63\u5728\u5904\u7406\u4e2d");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils2.show("\u8ba2\u5355\u652f\u4ed8\u5931\u8d25");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils2.show("\u7528\u6237\u4e2d\u9014\u53d6\u6d88");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtils2.show("\u7f51\u7edc\u8fde\u63a5\u51fa\u9519");
                    } else if (!TextUtils.isEmpty(memo)) {
                        ToastUtils2.show(memo);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Static map from a WeChat sign to the value put in launchWechatPay (1 or 2); it lives for the
     * whole process.
     */
    public static ArrayMap<String, Integer> payStatusMap = new ArrayMap<>();

    /**
     * True only when the sign maps to 1; 2, a null value or a missing key give false. Since
     * launchWechatPay stores 1 for promote orders and 2 otherwise, only promote payments read as
     * confirmed.
     */
    public static boolean isPayConfirmed(String signStr) {
        if (payStatusMap.containsKey(signStr)) {
            Integer v = payStatusMap.get(signStr);
            if (v != null) {
                if (v == 2) {
                    return false;
                } else if (v == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void launchWechatPay(PayOrderWechatResult result) {
        // The button is re-enabled first because every branch below either returns or hands
        // control to WeChat.
        binding.confirmButton.setEnabled(true);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        final PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        // The sign also goes in extData, so it travels with the request as well as in req.sign.
        req.extData = result.getSign();
        // Without WeChat installed, nothing is recorded or sent, and showPaySuccess only
        // re-enables the button.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils2.show("\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1app");
            showPaySuccess();
            return;
        } else {
            int tryTimes = isPromote ? 1 : 2;
            // Recorded before sending, keyed by sign, so isPayConfirmed can later look the payment
            // up.
            payStatusMap.put(req.sign, tryTimes);
            ThreadUtils.INSTANCE.runOnIo(
                    () -> saveWxPayParams(req)
            );
        }
        wxapi.sendReq(req);

    }

    /**
     * Keeps the sign and order id in preferences so they outlast this activity.
     */
    private Unit saveWxPayParams(PayReq req) {
        SharedPrefsHelper.INSTANCE.put("wx_pay_sign", req.sign);
        SharedPrefsHelper.INSTANCE.put("wx_pay_order_id", orderId);
        return Unit.INSTANCE;
    }

    /**
     * payV2 blocks until Alipay returns, so this runs on the IO thread. The result map becomes
     * message 1, which PayResultHandler reads.
     */
    private Unit runAliPay(String payInfo) {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        if (resultHandler != null) {
            resultHandler.sendMessage(msg);
        }
        // Posted to the root view so the button is re-enabled on the main thread.
        binding.getRoot().post(this::enablePayButton);
        return Unit.INSTANCE;
    }

    @Override
    public void showPayError(String responsePayInfo) {
        ThreadUtils.INSTANCE.runOnIo(
                () -> runAliPay(responsePayInfo)
        );
    }

    private boolean isPromote;


    @Override
    protected void initViews() {
        binding = ActivityPayBinding.bind(AppCompatActivityEt.getRootView(this));
        // Created before the presenter so an Alipay result always has a handler to reach.
        resultHandler = new PayResultHandler(this);
        payPresenter = new PayPresenter(this);
        Intent intent = getIntent();
        shopName = intent.getStringExtra("shopName");
        orderId = intent.getIntExtra("orderId", 0);
        price = intent.getDoubleExtra("price", 0);
        createTime = intent.getLongExtra("createTime", 0);
        // A missing or non-positive creation time counts from now, giving the full 15 minutes.
        if (createTime <= 0) {
            createTime = System.currentTimeMillis();
        }
        shopId = intent.getIntExtra("shopId", 0);
        // isPromote is still false here, so a missing extra means not promote.
        isPromote = intent.getBooleanExtra("isPromote", isPromote);
        // onCheckedChanged iterates this array, so both slots must be filled before a check change
        // arrives.
        payTypeBoxes[0] = binding.wechatCheckBox;
        payTypeBoxes[1] = binding.alipayCheckBox;
        if (isPromote) {
            binding.shopDetailLayout.setVisibility(View.GONE);
        }

        long nowTime = new Date().getTime();
        long maxTime = 15 * 60 * 1000;
        // The timer runs only if the order is not in the future and less than 15 minutes old. For
        // example, an order created 10 minutes ago gives 900000 − 600000 = 300000 ms.
        if (nowTime >= createTime && (nowTime - createTime) < maxTime) {
            countDownTimer = new CountDownTimer(maxTime - (nowTime - createTime), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 125000 ms left gives 125 s, shown as "2:05"; seconds below 10
                    // get a leading zero.
                    long seconds = millisUntilFinished / 1000;
                    int minute = (int) (seconds / 60);
                    int second = (int) (seconds % 60);
                    String timeRemaining = "" + minute + ":";
                    if (second < 10) {
                        timeRemaining += "0" + second;
                    } else {
                        timeRemaining += second;
                    }
                    binding.timeText.setText(timeRemaining);
                }

                @Override
                public void onFinish() {
                    // Only sets the flag and blocks payment; the redirect waits for the next
                    // onResume.
                    payTimedOut = true;
                    binding.timeText.setText("00:00");
                    binding.confirmButton.setEnabled(false);
                }
            };
            countDownTimer.start();
        } else {
            // Too old or future-dated orders show "00:00" at once without a timer.
            binding.timeText.setText("00:00");
        }

        View.OnClickListener listener = this::onPayTypeRowClick;
        binding.alipayLayout.setOnClickListener(listener);
        binding.wechatPayLayout.setOnClickListener(listener);
        binding.priceText.setText(new DecimalFormat("0.00").format(price));

    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(shopName)) {
            binding.storeNameText.setText(shopName);
        }
        binding.orderLayout.setOnClickListener(this::onOrderDetailClick);
        binding.shopLayout.setOnClickListener(this::onShopClick);
    }


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pay);
    }


    @Override
    public void showPaySuccess() {
        binding.confirmButton.setEnabled(true);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarDarkMode(true, this);
        } else {
            getWindow().setStatusBarColor(Color.WHITE); //设置状态栏颜色为白色
        }
    }

    @Override
    public void onRequestFailed() {
        LoginActivity.start(this);
    }

    private final CheckBox[] payTypeBoxes = new CheckBox[2];

    /**
     * Keeps the two boxes exclusive. Unchecking the other box calls back with false, which is
     * ignored, so the loop does not recurse. Unchecking the selected box leaves none checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (CheckBox payType : payTypeBoxes) {
                if (payType.equals(buttonView)) {
                    payType.setChecked(true);
                } else {
                    payType.setChecked(false);
                }
            }
        }
    }

    /**
     * WeChat pays directly; Alipay first goes through the read-phone-state permission helper. With
     * neither box checked, nothing happens.
     */
    private void onPayClick(View view) {
        if (binding.wechatCheckBox.isChecked()) {
            binding.confirmButton.setEnabled(false);
            if (isPromote) {
                payPresenter.payOrder(this, PayPresenter.TYPE_WECHAT, orderId);
            } else {
                payPresenter.payByWechat(orderId);
            }
        } else if (binding.alipayCheckBox.isChecked()) {
            permissionHelper.requestReadPhoneState(this, this::confirmPay);

        }
    }

    /**
     * A row click toggles its box, so tapping the already-selected row unchecks it.
     */
    private void onPayTypeRowClick(View view) {
        if (view == binding.wechatPayLayout) {
            binding.wechatCheckBox.performClick();
        }
        if (view == binding.alipayLayout) {
            binding.alipayCheckBox.performClick();
        }
    }

    private void onOrderDetailClick(View view) {
        // Order details open only for a real order id; the default from a missing extra is 0.
        if (orderId > 0) {
            OrderDetailActivity.start(this, orderId);
        }
    }

    private int shopId;

    private void onShopClick(View view) {
        ShopDetailsH5Activity.start(this, shopId, shopName);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter stops later callbacks into this destroyed view.
        if (payPresenter != null) {
            payPresenter.detachView();
        }
        if (timeoutJumpDisposable != null && !timeoutJumpDisposable.isDisposed()) {
            timeoutJumpDisposable.dispose();
        }
        Log.e("devlog", "payActivity onDestroy: ");
    }

    private Disposable timeoutJumpDisposable;
    private Disposable toastDisposable;
    private long createTime;

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("devlogger", "onPause: ");
        // Both the pending toast and the pending jump are cancelled only while the jump has not
        // yet run.
        if (timeoutJumpDisposable != null && !timeoutJumpDisposable.isDisposed()) {

            RxUtils.disposeSafely(toastDisposable);
            RxUtils.disposeSafely(timeoutJumpDisposable);
            ToastUtils2.cancel();
        }
    }

    /**
     * Set by the countdown's onFinish and consumed by onResume.
     */
    boolean payTimedOut = false;

    private void jumpToIndexOnTimeout() {
        Log.e("devlog", "onResume: pay Timeout code.. close act..");

        // Clears the task so the user cannot navigate back to this expired payment.
        ActivityLauncher.instance.startActivityClearTask(this, NewIndexActivity.class, null, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("devlog", "hasPayTimeout = " + payTimedOut);
        // The flag is cleared before scheduling, so the toast (after 200 ms) and the jump (after 3
        // s) are scheduled once per timeout.
        if (payTimedOut) {
            Log.e("devlog", "onResume: pay Timeout code..");
            payTimedOut = false;
            RxUtils.disposeSafely(toastDisposable);
            toastDisposable = RxUtils.scheduleDelayed(
                    200L,
                    () -> ToastUtils2.show("\u8ba2\u5355\u652f\u4ed8\u8d85\u65f6\uff0c\u5df2\u5173\u95ed")
            );
            timeoutJumpDisposable = RxUtils.scheduleDelayed(
                    3000L,
                    () -> jumpToIndexOnTimeout()
            );
        }
    }
}
