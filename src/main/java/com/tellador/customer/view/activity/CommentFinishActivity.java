/*
 * Screen shown after an order review: it draws the three star ratings passed in the intent, then
 * loads the order by its id through OrderDetailPresenter. When showOrder is called back, it fills
 * in the shop, the time, the goods and the price. Once the order has been shown, finishing the
 * screen posts a FlushOrdersEvent through EventBusUtils.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityCommentFinishBinding;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.presenter.OrderDetailPresenter;
import com.tellador.customer.callback.OrderSubmitView;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;

import java.text.DecimalFormat;
import java.util.Date;

public class CommentFinishActivity extends BaseActivity implements OrderSubmitView {

    private ActivityCommentFinishBinding binding;
    private OrderDetailPresenter presenter;
    /**
     * Set by showOrder and cleared by finish, so the flush event is posted only if the order was
     * displayed, and at most once per load.
     */
    private boolean isDataLoaded = false;

    @Override
    protected void initListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        binding = ActivityCommentFinishBinding.bind(AppCompatActivityEt.getRootView(this));
        presenter = new OrderDetailPresenter(this);

        // Missing extras default to 0, which fills no stars and shows "0.0分".
        int scoreServe = getIntent().getIntExtra("scoreServe", 0);
        int scoreGood = getIntent().getIntExtra("scoreGood", 0);
        int scoreDeliver = getIntent().getIntExtra("scoreDeliver", 0);
        // Fills the first scoreServe star views in order, e.g. a score of 4 turns children 0 to 3
        // full; the rest keep the image from the layout.
        for (int i = 0; i < scoreServe; i++) {
            ((ImageView) binding.serveStars.getChildAt(i))
                    .setImageResource(R.mipmap.star_full_small);
        }
        binding.serveScore.setText(
                scoreServe + ".0分");
        for (int i = 0; i < scoreGood; i++) {
            ((ImageView) binding.goodStars.getChildAt(i))
                    .setImageResource(R.mipmap.star_full_small);
        }
        binding.goodScore.setText(
                scoreGood + ".0分");
        for (int i = 0; i < scoreDeliver; i++) {
            ((ImageView) binding.deliverStars.getChildAt(i))
                    .setImageResource(R.mipmap.star_full_small);
        }
        binding.deliverScore.setText(
                scoreDeliver + ".0分");
    }

    @Override
    protected void initData() {
        // Without an "orderId" extra the presenter is asked for order 0.
        int orderId = getIntent().getIntExtra("orderId", 0);
        presenter.loadOrders(orderId);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_comment_finish);
    }

    @Override
    public void showOrder(OrderListResult orderListResult) {
        ImageLoaderProxy.instance.loadImage(
                binding.shopImage, orderListResult.getShopImg());
        binding.shopName.setText(orderListResult.getShopName());
        // Date reads the create time as milliseconds since the epoch; the pattern puts two spaces
        // between date and time.
        binding.orderTime.setText(
                DateUtils.format(new Date(orderListResult.getCreateTime()), "yyyy/MM/dd  HH:mm"));

        StringBuilder goodsName = new StringBuilder();
        // Item names are joined with no separator between them.
        for (OrderInfoBean item : orderListResult.getOrderInfoList()) {
            goodsName.append(item.getName());
        }
        binding.goodsName.setText(goodsName.toString());
        binding.goodsCount.setText("等" + orderListResult.getOrderInfoList().size() + "件商品");
        // The pattern always gives two decimals, e.g. 12.5 becomes "12.50".
        binding.orderPrice.setText(new DecimalFormat("0.00").format(orderListResult.getPrice()));

        isDataLoaded = true;
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setLightStatusBar(true, this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isDataLoaded) {
            EventBusUtils.post(new FlushOrdersEvent());
            // Resetting the flag keeps a second finish call from posting the event again.
            isDataLoaded = false;
        }
    }

    @Override
    public void onRequestFailed() {
        // A failed request sends the user to the login screen.
        LoginActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
