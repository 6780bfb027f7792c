/*
 * Shows one after-sale request on an order and, when it exists, the follow-up appeal handled by
 * customer service. initViews reads the request, the appeal, the shop phone and the order items
 * from the launching Intent. refreshStatusViews then redraws the status header, countdown,
 * buttons, item rows and image grids from the fields complain, service and orderItems.
 * Pull-to-refresh and onResume ask the presenter to reload the order by the request's order id;
 * showOrderList re-matches the request by id, replaces those fields and redraws. The one
 * countDownTimer field lets each redraw and onDestroy cancel the running countdown.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityOrderComplainDetailBinding;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.orderslist.OrdersProcessEr;
import com.tellador.customer.presenter.OrderComplainDetailPresenter;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.OrderListView;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.DensityUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.tellador.customer.view.widget.SpaceItemDecoration;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.util.AlertDialogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * 售后-->查看申请详情
 */
public class OrderComplainDetailActivity extends BaseActivity implements OrderListView {
  /**
   * Shop phone from the "shopTel" extra; both contact-shop actions dial only when it is non-empty,
   * otherwise the click does nothing.
   */
  private String shopTel;
  /**
   * 售后服务
   */
  private RefundListBean service;
  /**
   * The request shown here, first read from the "complain" extra and later replaced in
   * showOrderList by the reloaded entry with the same id. When service is null its complainStatus
   * picks the header, so it must be non-null on that path.
   */
  private RefundListBean complain;
  /**
   * Both lists are handed to OrdersProcessEr.collectRefunds; they are created on the first
   * status-3 result and cleared, not recreated, on later reloads.
   */
  private ArrayList<RefundListBean> complainList;//售后申请集合
  private ArrayList<RefundListBean> serviceList;//售后集合
  /**
   * Items drawn as rows under the appeal or the request; filled from the "list0".."listN-1" extras
   * and refilled in place by showOrderList.
   */
  private List<OrderInfoBean> orderItems;
  private OrderComplainDetailPresenter orderRequester;
  /**
   * The running 24-hour countdown, kept in a field so a later redraw or onDestroy can cancel it
   * before it writes to the digit views again.
   */
  private CountDownTimer countDownTimer;
  private ActivityOrderComplainDetailBinding binding;

  /**
   * Redraws the whole screen and can be called repeatedly. It resets icons and buttons, picks the
   * header from service.getServiceStatus() when an appeal exists or else from
   * complain.getComplainStatus(), and then fills the appeal section and the request section.
   * Status and description texts are not reset here, so a status value no branch matches keeps the
   * previous texts.
   */
  private void refreshStatusViews() {
    //售后
    binding.serviceLayout.setVisibility(View.GONE);
    binding.serviceLayout.setVisibility(View.GONE);
    // Default before branching: all four status icons hidden, button bar and both buttons shown;
    // each branch below changes only what differs from this.
    binding.imgAgree.setVisibility(View.GONE);
    binding.imgRefuse.setVisibility(View.GONE);
    binding.imgSuccess.setVisibility(View.GONE);
    binding.imgFail.setVisibility(View.GONE);
    binding.btnLayout.setVisibility(View.VISIBLE);
    binding.btnRed.setVisibility(View.VISIBLE);
    binding.btnGray.setVisibility(View.VISIBLE);

    // An appeal takes precedence: its status decides the header even though the request also
    // exists.
    if (service != null) {//当存在售后
      // Status 1, customer service is handling it: show a countdown of the 24 hours after the
      // appeal's createTime, plus withdraw and call buttons.
      if (service.getServiceStatus() == 1) {//客服处理中
        // Cancel the timer of any previous redraw so two timers never write the digits at once.
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        binding.serviceLayout.setVisibility(View.VISIBLE);

        long current = new Date().getTime();
        long cancel = service.getCreateTime();
        // Clamping to createTime makes a createTime later than the device clock count as zero
        // elapsed, so the countdown starts at the full 24 hours.
        current = Math.max(current, cancel);
        if (current >= cancel) {
          long dt = current - cancel;
          // Only inside the 24-hour window does a timer run; later the digits are fixed at 0000.
          // Example: created 23h30m ago gives dt = 84,600,000 ms and a timer of 1,800,000 ms, i.e.
          // 30 minutes.
          if (dt < 24 * 60 * 60 * 1000) {
            CountDownTimer countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000 - dt, 60 * 1000) {
              @Override
              public void onTick(final long millisUntilFinished) {
                // Whole minutes left, seconds dropped. Example: 5,430,000 ms gives 90 minutes,
                // hour 1, minute 30, shown as "0130"; since the remaining time is under 24 hours
                // the % 24 never wraps.
                long min = millisUntilFinished / 1000 / 60;
                int hour = (int) (min / 60 % 24);
                int minute = (int) (min % 60);
                String strHour = hour < 10 ? "0" + hour : hour + "";
                // Despite the name this is the full four-character HHMM string, which
                // showCountdownDigits splits into four digit views.
                String strMinite = minute < 10 ? strHour + "0" + minute : strHour + minute;
                OrderComplainDetailActivity.this.showCountdownDigits(strMinite);
              }

              @Override
              public void onFinish() {
                OrderComplainDetailActivity.this.showCountdownDigits("0000");
              }
            };
            countDownTimer.start();
            // The local timer shadows the field, so it is stored explicitly for later
            // cancellation.
            this.countDownTimer = countDownTimer;
          } else {
            showCountdownDigits("0000");
          }
        } else {
          showCountdownDigits("0000");
        }

        binding.status.setText("客服正在处理中");
        binding.desc.setText("您的申诉已提交，客服正在处理");
        binding.btnGray.setVisibility(View.GONE);
        binding.btnGray.setText("撤回申诉");
        binding.btnGray.setVisibility(View.VISIBLE);
        // The gray button withdraws the appeal through cancelService.
        binding.btnGray.setOnClickListener(this::cancelService);
        binding.btnRed.setText("联系客服");
        binding.btnRed.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The red button asks for confirmation and then opens the dialer with the fixed
            // customer-service number; ACTION_DIAL only fills in the number, it does not place the
            // call.
            new AlertDialogUtil().show(v.getContext(), "确定打电话给客服吗？", dialog -> {
              Intent dialIntent = new Intent(Intent.ACTION_DIAL);
              Uri data = Uri.parse("tel:" + "01234567890");
              dialIntent.setData(data);
              SafeUtils.runSafely(() -> {
                OrderComplainDetailActivity.this.startActivity(dialIntent);
              });
              // The dialog callback is a Kotlin function type, so the Java lambda must return
              // Unit.INSTANCE.
              return Unit.INSTANCE;
            }, null, null);
          }
        });
      } else if (service.getServiceStatus() == 2) {//客服已同意申请
        binding.status.setText("申诉成功");
        binding.desc.setText("您的申诉申请已通过，请尽快联系商家收货");
        binding.btnRed.setVisibility(View.GONE);
        binding.btnGray.setText("联系商家");
        binding.btnGray.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!TextUtils.isEmpty(shopTel)) {
              Intent dialIntent = new Intent(Intent.ACTION_DIAL);
              Uri data = Uri.parse("tel:" + shopTel);
              dialIntent.setData(data);
              SafeUtils.runSafely(() -> {
                OrderComplainDetailActivity.this.startActivity(dialIntent);
              });
            }
          }
        });
      } else if (service.getServiceStatus() == 3) {//客服已完成业务
        if (service.getRefundStatus() == 1) {//正在退款
          binding.status.setText("正在退款中");
          binding.desc.setText("退款将在1-3个工作日原路退至您的支付账户中");
          binding.btnLayout.setVisibility(View.GONE);
        } else if (service.getRefundStatus() == 2) {//退款成功
          binding.imgSuccess.setVisibility(View.VISIBLE);
          binding.status.setText("退款成功");
          binding.desc.setText("退款已原路返回，请注意查收");
          binding.btnLayout.setVisibility(View.GONE);
        } else if (service.getRefundStatus() == 3) {//退款失败
          binding.imgFail.setVisibility(View.VISIBLE);
          binding.status.setText("退款失败");
          binding.desc.setText("失败原因：账户信息错误，请核对后再试");
          binding.btnLayout.setVisibility(View.GONE);
        }
      } else if (service.getServiceStatus() == 4) {//客服已拒绝申请
        binding.status.setText("申诉失败");
        String result = service.getResult();
        if (TextUtils.isEmpty(result)) {
          result = getString(R.string.service_complain_default_result);
        }
        binding.desc.setText(result);
        binding.btnRed.setText("发起申诉");
        binding.btnRed.setVisibility(View.GONE);
        binding.btnGray.setVisibility(View.GONE);
        binding.btnRed.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

          }
        });
      }
    } else {//不存在售后情况下
      // No appeal: the request's own complainStatus uses the same 1 to 4 scheme, but for the
      // merchant.
      if (complain.getComplainStatus() == 1) {//等待商家处理
        binding.serviceLayout.setVisibility(View.VISIBLE);

        long current = new Date().getTime();
        long cancel = complain.getCreateTime();
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        current = Math.max(current, cancel);
        if (current >= cancel) {
          long dt = current - cancel;
          // Same 24-hour countdown as the appeal branch, measured from the request's createTime.
          if (dt < 24 * 60 * 60 * 1000) {
            CountDownTimer countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000 - dt, 60 * 1000) {
              @Override
              public void onTick(final long millisUntilFinished) {
                long min = millisUntilFinished / 1000 / 60;
                int hour = (int) (min / 60 % 24);
                int minute = (int) (min % 60);
                String strHour = hour < 10 ? "0" + hour : hour + "";
                String strMinite = minute < 10 ? strHour + "0" + minute : strHour + minute;
                OrderComplainDetailActivity.this.showCountdownDigits(strMinite);
              }

              @Override
              public void onFinish() {
                OrderComplainDetailActivity.this.showCountdownDigits("0000");
              }
            };
            countDownTimer.start();
            this.countDownTimer = countDownTimer;
          } else {
            showCountdownDigits("0000");
          }
        } else {
          showCountdownDigits("0000");
        }

        binding.status.setText("等待商家处理");
        binding.desc.setText("您已发起售后申请，请等待商家处理");
        binding.btnGray.setVisibility(View.GONE);
        binding.btnRed.setText("撤回申请");
        binding.btnRed.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Withdrawing the request sends its id to the presenter; the result comes back through
            // the OrderListView callbacks.
            orderRequester.cancelOrder(complain.getId());
          }
        });
      } else if (complain.getComplainStatus() == 2) {//商家已同意申请
        // Status 2, merchant agreed: show the agree icon and let the user call the shop to return
        // the goods.
        binding.imgAgree.setVisibility(View.VISIBLE);
        binding.status.setText("商家已同意您的退货申请");
        binding.desc.setText("商家已同意，请与商家联系并退货");
        binding.btnRed.setVisibility(View.GONE);
        binding.btnGray.setText("联系商家");
        binding.btnGray.setOnClickListener(v -> callShop(v));
      } else if (complain.getComplainStatus() == 3) {//商家已完成业务
        if (complain.getRefundStatus() == 1) {//正在退款
          binding.status.setText("正在退款中");
          binding.desc.setText("退款将在1-3个工作日原路退至您的支付账户中");
          binding.btnLayout.setVisibility(View.GONE);
        } else if (complain.getRefundStatus() == 2) {//退款成功
          binding.imgSuccess.setVisibility(View.VISIBLE);
          binding.status.setText("退款成功");
          binding.desc.setText("退款已原路返回，请注意查收");
          binding.btnLayout.setVisibility(View.GONE);
        } else if (complain.getRefundStatus() == 3) {//退款失败
          binding.imgFail.setVisibility(View.VISIBLE);
          binding.status.setText("退款失败");
          binding.desc.setText("失败原因：账户信息错误，请核对后再试");
          binding.btnLayout.setVisibility(View.GONE);
        }
      } else if (complain.getComplainStatus() == 4) {//商家已拒绝申请
        // Status 4, merchant refused: the red button opens OrderServiceActivity, where the user
        // can start an appeal.
        binding.imgRefuse.setVisibility(View.VISIBLE);
        binding.status.setText("商家已拒绝您的退货申请");
        binding.desc.setText(complain.getResult());
        binding.btnRed.setText("发起申诉");
        binding.btnGray.setVisibility(View.GONE);
        binding.btnRed.setOnClickListener(this::openServiceDetail);
      }
    }

    // The appeal section is filled only when an appeal exists.
    if (service != null) {
      binding.serviceRefuseTimeLayout.setVisibility(View.GONE);
      binding.serviceAgreeTimeLayout.setVisibility(View.GONE);
      // Old rows are removed first so repeated redraws do not stack duplicate item rows.
      binding.serviceProductLayout.removeAllViews();
      for (int i = 0; i < orderItems.size(); i++) {
        OrderInfoBean orderInfoBean = orderItems.get(i);
        View view = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null);

        ImageView img = view.findViewById(R.id.item_shop_price_shop_cart_info_img);
        TextView name = view.findViewById(R.id.item_shop_price_shop_cart_info_name);
        TextView noPrice = view.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
        LinearLayout hasPriceLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
        TextView price = view.findViewById(R.id.item_shop_price_shop_cart_info_price);
        TextView count = view.findViewById(R.id.item_shop_price_shop_cart_info_count);
        TextView priceOrigin = view.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
        View divide = view.findViewById(R.id.item_shop_price_shop_cart_info_divide);
        LinearLayout moreLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
        LinearLayout moreItemLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);

        ImageLoaderProxy.instance.loadImage(img, orderInfoBean.getImg());
        name.setText(orderInfoBean.getName());
        noPrice.setVisibility(View.GONE);
        hasPriceLayout.setVisibility(View.VISIBLE);
        // Prices are formatted with two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00";
        // the total has no currency sign while the original price gets "¥" and a strike-through.
        price.setText(new DecimalFormat("0.00").format(orderInfoBean.getTotalPrice()));
        count.setText("数量：" + orderInfoBean.getNumber());
        priceOrigin.setText("¥" + new DecimalFormat("0.00").format(orderInfoBean.getOriginalPrice()));
        priceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The last row hides its divider so the list does not end in a line.
        if (i == orderItems.size() - 1) {
          divide.setVisibility(View.GONE);
        }
        binding.serviceProductLayout.addView(view);
      }

      binding.serviceLayout.setVisibility(View.VISIBLE);
      binding.serviceNo.setText(service.getServiceNo());
      binding.servicePrice.setText("¥" + new DecimalFormat("0.00").format(service.getMoney()));
      binding.serviceTime.setText(DateUtils.formatDate(new Date(service.getCreateTime()), "yyyy/MM/dd HH:mm"));
      // The time rows were hidden above and reappear only for a non-null positive time, so a
      // reload that drops a time hides its row again.
      if (service.getAgreeTime() != null && service.getAgreeTime() > 0) {
        binding.serviceAgreeTimeLayout.setVisibility(View.VISIBLE);
        binding.serviceAgreeTime.setText(DateUtils.formatDate(new Date(service.getAgreeTime()), "yyyy/MM/dd HH:mm"));
      }
      if (service.getRefuseTime() != null && service.getRefuseTime() > 0) {
        binding.serviceRefuseTimeLayout.setVisibility(View.VISIBLE);
        binding.serviceRefuseTime.setText(DateUtils.formatDate(new Date(service.getRefuseTime()), "yyyy/MM/dd HH:mm"));
      }
      binding.serviceReason.setText(service.getReason());
      String desc = service.getDescription();
      // The label for the description is found by walking up from serviceDesc to the nearest view
      // tagged "complainDesc" and is hidden when the description is empty; the text itself is set
      // only when non-empty.
      View view =
          findViewByTag("complainDesc", binding.serviceDesc);
      if (view != null) {
        view.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
      }
      if (!TextUtils.isEmpty(desc)) {
        binding.serviceDesc.setText(desc);
      }
      // Images arrive as one comma-separated URL string, e.g. "a.jpg,b.jpg" gives two cells in a
      // three-column grid.
      if (service.getImg() != null && service.getImg().length() > 0) {
        binding.serviceImageRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The old spacing decoration is removed before a new one is added, so spacing does not
        // grow with every redraw.
        if (binding.serviceImageRv.getItemDecorationCount() > 0) {
          binding.serviceImageRv.removeItemDecorationAt(0);
        }
        binding.serviceImageRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getContext(), 10.0F), 3));
        // String.split drops trailing empty parts, so "a,b," yields two URLs, while an empty
        // middle part as in "a,,b" stays.
        String[] urls = service.getImg().split(",");
        binding.serviceImageRv.setAdapter(new RecyclerView.Adapter() {
          @NonNull
          @Override
          public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_order_complain_image, null, false);
            return new ViewHolder(view);
          }

          @Override
          public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) ((ViewHolder) holder).findView(R.id.item_order_complain_image_view);
            imageView.post(() -> {
              System.out.println("OrderComplainDetailActivity.onBindViewHolder### w = " + imageView.getMeasuredWidth());
            });
            ImageLoaderProxy.instance.loadImage(imageView, urls[position]);
          }

          @Override
          public int getItemCount() {
            return urls.length;
          }
        });
        // The grid's container is the nearest view at or above the RecyclerView tagged
        // "complainImgList".
        setTaggedViewVisible(binding.serviceImageRv, "complainImgList", true);
      } else {
        setTaggedViewVisible(binding.serviceImageRv, "complainImgList", false);
      }

    }
    // The request section is filled whenever a request exists, even under an appeal.
    if (complain != null) {
      binding.complainAgreeTimeLayout.setVisibility(View.GONE);
      binding.complainRefuseTimeLayout.setVisibility(View.GONE);

      // With an appeal its section already lists the items, so the request's item list and its
      // divider are hidden.
      if (service != null) {
        binding.complainProductLayout.setVisibility(View.GONE);
        binding.complainDivide.setVisibility(View.GONE);
      } else {
        binding.complainProductLayout.removeAllViews();
        for (int i = 0; i < orderItems.size(); i++) {
          OrderInfoBean orderInfoBean = orderItems.get(i);
          View view = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null);

          ImageView img = view.findViewById(R.id.item_shop_price_shop_cart_info_img);
          TextView name = view.findViewById(R.id.item_shop_price_shop_cart_info_name);
          TextView noPrice = view.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
          LinearLayout hasPriceLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
          TextView price = view.findViewById(R.id.item_shop_price_shop_cart_info_price);
          TextView count = view.findViewById(R.id.item_shop_price_shop_cart_info_count);
          TextView priceOrigin = view.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
          View divide = view.findViewById(R.id.item_shop_price_shop_cart_info_divide);
          LinearLayout moreLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
          LinearLayout moreItemLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);

          ImageLoaderProxy.instance.loadImage(img, orderInfoBean.getImg());
          name.setText(orderInfoBean.getName());
          noPrice.setVisibility(View.GONE);
          hasPriceLayout.setVisibility(View.VISIBLE);
          price.setText(new DecimalFormat("0.00").format(orderInfoBean.getTotalPrice()));
          count.setText("数量：" + orderInfoBean.getNumber());
          priceOrigin.setText("¥" + new DecimalFormat("0.00").format(orderInfoBean.getOriginalPrice()));
          priceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          if (i == orderItems.size() - 1) {
            divide.setVisibility(View.GONE);
          }
          binding.complainProductLayout.addView(view);
        }
      }

      binding.complainNo.setText(complain.getComplainNo());
      binding.complainPrice.setText("¥" + new DecimalFormat("0.00").format(complain.getMoney()));
      binding.complainTime.setText(DateUtils.formatDate(new Date(complain.getCreateTime()), "yyyy/MM/dd HH:mm"));
      if (complain.getAgreeTime() != null && complain.getAgreeTime() > 0) {
        binding.complainAgreeTimeLayout.setVisibility(View.VISIBLE);
        binding.complainAgreeTime.setText(DateUtils.formatDate(new Date(complain.getAgreeTime()), "yyyy/MM/dd HH:mm"));
      }
      if (complain.getRefuseTime() != null && complain.getRefuseTime() > 0) {
        binding.complainRefuseTimeLayout.setVisibility(View.VISIBLE);
        binding.complainRefuseTime.setText(DateUtils.formatDate(new Date(complain.getRefuseTime()), "yyyy/MM/dd HH:mm"));
      }
      binding.complainReason.setText(complain.getReason());
      String desc = complain.getDescription();
      if (!TextUtils.isEmpty(desc)) {
        binding.complainDesc.setText(desc);
      }
      // The request's description label is the ancestor tagged "afterSaleTag"; hidden when the
      // description is empty.
      View view =
          findViewByTag("afterSaleTag", binding.complainDesc);
      if (view != null) {
        view.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
      }
      if (complain.getImg() != null && complain.getImg().length() > 0) {
        binding.complainImageRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (binding.complainImageRv.getItemDecorationCount() > 0) {
          binding.complainImageRv.removeItemDecorationAt(0);
        }
        binding.complainImageRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(getContext(), 10.0F), 3));
        String[] urls = complain.getImg().split(",");
        binding.complainImageRv.setAdapter(new RecyclerView.Adapter() {
          @NonNull
          @Override
          public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_order_complain_image, null, false);
            return new ViewHolder(view);
          }

          @Override
          public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) ((ViewHolder) holder).findView(R.id.item_order_complain_image_view);
            ImageLoaderProxy.instance.loadImage(imageView, urls[position]);
          }

          @Override
          public int getItemCount() {
            return urls.length;
          }
        });
        // Shows or hides the request's image container tagged "afterSaleImgList".
        setTaggedViewVisible(binding.complainImageRv, "afterSaleImgList", true);
      } else {
        setTaggedViewVisible(binding.complainImageRv, "afterSaleImgList", false);
      }
    }
  }

  /**
   * Ends the pull-to-refresh spinner; each reload response path calls it so the spinner does not
   * stay on.
   */
  private void stopRefreshing() {
    binding.refreshLayout.setRefreshing(false);
  }

  /**
   * Shows or hides the nearest view tagged tag, starting at parent itself; does nothing when no
   * such view exists.
   */
  private void setTaggedViewVisible(View parent, String tag, boolean visible) {
    View view = findViewByTag(tag, parent);
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Puts each of the first four characters into its own digit view, e.g. "0130" gives 0, 1, 3, 0;
   * text needs at least four characters.
   */
  private void showCountdownDigits(String text) {
    binding.countdownValue1.setText(String.valueOf(text.charAt(0)));
    binding.countdownValue2.setText(String.valueOf(text.charAt(1)));
    binding.countdownValue3.setText(String.valueOf(text.charAt(2)));
    binding.countdownValue4.setText(String.valueOf(text.charAt(3)));
  }

  //从当前View开始向上查找tag匹配的View
  private View findViewByTag(String tag, View parent) {
    // Only String tags are compared, and the start view is checked before any ancestor.
    Object object = parent.getTag();
    if (object instanceof String) {
      String parentTag = object.toString();
      if (parentTag.equals(tag)) {
        return parent;
      }
    }
    // The walk stops when getParent() is no longer a View, as at the window root, and then returns
    // null.
    if (parent.getParent() instanceof View) {
      View grandParent = (View) parent.getParent();
      return findViewByTag(tag, grandParent);
    }
    return null;
  }

  /**
   * Pull-to-refresh handler: reloads by the request's order id; with no request there is nothing
   * to reload, so the spinner is stopped at once.
   */
  private void reloadDetail() {
    if (complain != null) {
      int id = complain.getOrderId();
      orderRequester.loadOrdersWhenIdle(id);
    } else {
      stopRefreshing();
    }
  }

  /**
   * Withdraws the appeal by passing its id and this activity to the presenter.
   */
  private void cancelService(View view) {
    int orderId = service.getId();
    orderRequester.cancelService(this, orderId);
  }

  private void callShop(View view) {
    if (!TextUtils.isEmpty(shopTel)) {
      Intent dialIntent = new Intent(Intent.ACTION_DIAL);
      Uri data = Uri.parse("tel:" + shopTel);
      dialIntent.setData(data);
      SafeUtils.runSafely(() -> {
        OrderComplainDetailActivity.this.startActivity(dialIntent);
      });
    }
  }

  /**
   * Forwards the launching "data" extra unchanged together with the current request, so the appeal
   * screen has both the order and the rejected request.
   */
  private void openServiceDetail(View view) {
    Intent intent = new Intent(this, OrderServiceActivity.class);
    intent.putExtra("data", getIntent().getSerializableExtra("data"));
    intent.putExtra("complain", complain);
    startActivity(intent);
  }

  /**
   * Reload result: only an order with status 3 is processed; any other status only stops the
   * spinner.
   */
  @Override
  public void showOrderList(OrderListResult data) {
    stopRefreshing();
    if (data.getStatus() == 3) {
      if (complainList != null && serviceList != null) {
        complainList.clear();
        serviceList.clear();
      } else {
        complainList = new ArrayList<>();
        serviceList = new ArrayList<>();
      }
      //收集所有退款信息
      OrdersProcessEr.INSTANCE.collectRefunds(data, (hasComplain, hasService) -> {
        if (CollectionUtils.isNotEmptyCollection(complainList)) {
          List<Integer> dataList = new ArrayList<>();
          // The request covers several order items whose ids are joined by commas; non-numeric
          // parts are dropped, e.g. "12,x,15" gives [12, 15].
          StringsKt.split(complain.getOrderInfoId(), new String[]{","}, false, 0).forEach(value -> {
            Integer orderInfoId = StringsKt.toIntOrNull(value);
            if (orderInfoId != null) {
              dataList.add(orderInfoId);
            }
          });
          // For each item id the request and appeal refunds are looked up; only a request whose id
          // equals the current one is adopted, and the appeal is replaced by the lookup result,
          // which may be null and then removes the appeal section.
          for (Integer shopOrderInfoId : dataList) {
            //找到已有的售后
            RefundListBean refundListBean =
                OrdersProcessEr.findComplainRefund(shopOrderInfoId, data.getRefundList());
            RefundListBean service =
                OrdersProcessEr.findServiceRefund(shopOrderInfoId, data.getRefundList());
            if (refundListBean != null && refundListBean.getId().equals(complain.getId())) {
              complain = refundListBean;
              this.service = service;
              List<OrderInfoBean> ordersForRefund = OrdersProcessEr.getOrdersForRefund(data, refundListBean);
              // Items are replaced only when the new list is non-empty; otherwise the old rows
              // stay.
              if (CollectionUtils.isNotEmptyCollection(ordersForRefund)) {
                orderItems.clear();
                orderItems.addAll(ordersForRefund);
              }
              refreshStatusViews();
            }
          }
        }
        return Unit.INSTANCE;
      }, complainList, serviceList);

    }
  }

  /**
   * Load failures leave the screen as it is, spinner included.
   */
  @Override
  public void showOrderFailure(Integer code, String msg) {

  }

  /**
   * A failed request sends the user to LoginActivity; this screen stays open.
   */
  @Override
  public void onRequestFailed() {
    stopRefreshing();
    LoginActivity.start(this);
  }

  /**
   * Called by the presenter after a list change; this detail screen closes instead of redrawing.
   */
  @Override
  public void onListRefresh() {
    stopRefreshing();
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Closes this screen when a child screen started with request code 1 returns result code 1.
    if (requestCode == 1 && resultCode == 1) {
      finish();
    }
  }

  /**
   * Cancels the countdown so no tick reaches the destroyed views, then detaches this view from the
   * presenter.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    BasePresenter delegate = orderRequester;
    if (delegate != null) {
      delegate.detachView();
    }
  }

  /**
   * Reloads whenever the screen comes back to the front, including its first display, unless a
   * pull-to-refresh is already running; without a request nothing is loaded.
   */
  @Override
  protected void onResume() {
    super.onResume();

    if (!binding.refreshLayout.isRefreshing() && complain != null) {
      int id = complain.getOrderId();
      orderRequester.loadOrdersWhenIdle(id);
    }
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_order_complain_detail);
  }

  /**
   * Status bar handling applies only to devices before Android M.
   */
  @Override
  protected void setupStatusBar() {
    if (ViewUtils.isBeforeAndroidM()) {
      setImmersionBar(false);
      ActivityUtil.setStatusBarDarkMode(true, this);
    }
  }

  @Override
  protected void initListeners() {
    binding.backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * The binding is created first because every other method reads views through it; then the
   * extras fill the fields and the first draw runs from Intent data alone.
   */
  @Override
  protected void initViews() {
    binding = ActivityOrderComplainDetailBinding.bind(AppCompatActivityEt.getRootView(this));
    shopTel = getIntent().getStringExtra("shopTel");
    orderRequester = new OrderComplainDetailPresenter(this);
    complain = (RefundListBean) getIntent().getSerializableExtra("complain");
    service = (RefundListBean) getIntent().getSerializableExtra("service");
    // Items are sent as separate extras "list0" to "list{count-1}", e.g. listCount 2 reads list0
    // and list1; a missing count gives 0 and no rows.
    int count = getIntent().getIntExtra("listCount", 0);
    if (orderItems == null) {
      orderItems = new ArrayList<>();
    } else if (!orderItems.isEmpty()) {
      orderItems.clear();
    }
    for (int i = 0; i < count; i++) {
      orderItems.add((OrderInfoBean) getIntent().getSerializableExtra("list" + i));
    }
    // Pull-to-refresh goes through reloadDetail, which ends the spinner itself when there is no
    // request to reload.
    binding.refreshLayout.setOnRefreshListener(this::reloadDetail);
    refreshStatusViews();
  }

  @Override
  protected void initData() {

  }
}
