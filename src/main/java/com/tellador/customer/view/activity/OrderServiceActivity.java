/*
 * Lets the user file an after-sale complaint against chosen items of an order, with a reason, a
 * refund amount, a description, contact details and optional photos. initViews reads the order
 * ("data") and complaint ("complain") extras, lists the matching items and shows a refund amount
 * prorated against the order's coupons. Photos come from the album or camera, are compressed and
 * added to a four-column grid. On submit, photos are uploaded first through
 * EvaluateUploadPicHelper, whose callbacks collect the URLs and then call submitComplain. The
 * presenter then calls back close(), which posts the success event and finishes.
 */
package com.tellador.customer.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.callback.PaymentView;
import com.tellador.customer.databinding.ActivityOrderServiceBinding;
import com.tellador.customer.helper.EvaluateUploadPicHelper;
import com.tellador.customer.model.entity.eventbus.OrderComplainSuccessEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.presenter.OrderSubmitPresenter;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.CameraFileUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.ImagePickerUtils;
import com.tellador.customer.util.PermissionUtils;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.util.ToastUtils2;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.CommentImageListAdapter;
import com.tellador.customer.view.widget.QualityReasonDialog;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class OrderServiceActivity extends BaseActivity implements CommentImageListAdapter.OnImageActionListener, PaymentView {
    private ActivityOrderServiceBinding binding;
    private OrderSubmitPresenter submitPresenter;
    private CommentImageListAdapter imageAdapter;
    private EvaluateUploadPicHelper uploadHelper;
    /**
     * Camera output target, set before the camera opens because the result intent does not carry
     * it; an album pick also overwrites it. It is saved and restored across recreation.
     */
    private Uri pendingPhotoUri;
    /**
     * Comma-joined upload URLs built by onPicUploaded and sent as the photo list in
     * submitComplain.
     */
    private String uploadedPicIds = "";
    private OrderListResult order;
    /**
     * Built only in submitComplain, so close() posts an event only after a complaint request was
     * made.
     */
    private OrderComplainSuccessEvent complainEvent;
    private Map<String, Boolean> checkedFlags = new HashMap<>();

    /**
     * Called by compressFileUri with the compressed local path; the whole grid rebinds so the new
     * photo shows.
     */
    private void appendAlbumImage(String localPath) {
        imageAdapter.getItems().add(Uri.fromFile(new File(localPath)));
        imageAdapter.notifyDataSetChanged();
    }

    private void appendCameraImage(String localPath) {
        imageAdapter.getItems().add(Uri.fromFile(new File(localPath)));
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * The dialog is dismissed first on both branches. Both storage and camera permission are
     * needed, while the album only needs storage.
     */
    private void onCameraOptionClick(DialogBuilder dialogBuilder, View view) {
        dialogBuilder.dismiss();
        if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            File dir = CameraFileUtils.createCameraDir();
            File image = new File(dir, CameraFileUtils.createImageFileName());
            pendingPhotoUri = ImagePickerUtils.getFileUri(this, image);
            ImagePickerUtils.openCamera(this, 3, pendingPhotoUri);
            return;
        }
        // Shown when permission is missing; the request itself is made once in initViews with
        // request code 5.
        ToastUtils2.show("\u8bf7\u540c\u610f\u6743\u9650\u7533\u8bf7");

    }

    /**
     * Reads the refund bean again from the intent and returns without a request if it is absent.
     * The reason, item ids, amount, description, photo URLs, contact and phone are sent in one
     * applyAfterSale call.
     */
    private void submitComplain() {
        String desc = binding.descInput.getText().toString();
        RefundListBean refundBean = (RefundListBean) getIntent().getSerializableExtra("complain");
        if (refundBean == null) return;
        int orderId = order.getId();
        String orderInfoId = refundBean.getOrderInfoId();
        // The event holds the order id and item ids so close() can post them once the presenter
        // reports back.
        complainEvent = new OrderComplainSuccessEvent();
        complainEvent.setOrderId(orderId);
        complainEvent.setOrderInfoId(orderInfoId);
        // The amount is parsed back from the displayed text with the "0.00" format initViews wrote
        // it in, so a locale's decimal comma ("24,00") reads as well.
        submitPresenter.applyAfterSale(orderId, binding.reasonText.getText().toString(), orderInfoId, new DecimalFormat("0.00").parse(binding.priceText.getText().toString(), new ParsePosition(0)).doubleValue(), desc, uploadedPicIds, binding.contactInput.getText().toString(), binding.telInput.getText().toString());
    }

    /**
     * Must run before any photo is added, because onActivityResult and onSubmitClick call
     * uploadHelper directly.
     */
    private void initUploadHelper() {
        uploadHelper = new EvaluateUploadPicHelper();
        uploadHelper.setSuccessCallback(this::onPicUploaded);
        uploadHelper.setCompleteCallback(this::onAllPicsUploaded);
        uploadHelper.setProgressCallback(this::onUploadFinished);
    }

    @Override
    protected void initListeners() {
        initUploadHelper();
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.reasonLayout.setOnClickListener(this::onReasonClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setReasonText(String text) {
        binding.reasonText.setText(text);
    }

    /**
     * The chosen reason is written into reasonText, which onSubmitClick requires to be non-empty.
     */
    private void onReasonClick(View view) {
        QualityReasonDialog dialog = new QualityReasonDialog(getContext());
        dialog.setListener(this::setReasonText);
        dialog.show();
    }

    private void onSubmitClick(View view) {
        if (binding.reasonText.getText().length() == 0) {
            ToastUtils2.show("\u8bf7\u9009\u62e9\u9000\u8d27\u539f\u56e0");
            return;
        } else {
            // URLs an earlier, failed attempt collected are not sent again.
            uploadedPicIds = "";
            List<Uri> itemList = imageAdapter.getItems();
            if (itemList.size() > 0) {
                // Disabled so a second tap cannot start a parallel upload; onUploadFinished or
                // showPaymentProgress turn it back on.
                binding.submitButton.setEnabled(false);
                List<String> pathList = new ArrayList<>();
                for (Uri uri : itemList) {
                    String path = uri.toString();
                    // Remote names are "complain/" plus the current millisecond time, the photo's
                    // index (pathList.size()) and the local extension, e.g.
                    // "complain/17000000000000.jpg", so photos handled in the same millisecond
                    // stay apart. A Uri with no "." makes lastIndexOf return -1 and substring throw.
                    pathList.add("complain/" + new Date().getTime() + pathList.size() + path.substring(path.lastIndexOf(".")));
                }
                // itemList and pathList are index-aligned, so photo i is stored under remote name
                // i.
                uploadHelper.batchUploadFile(this, itemList, pathList, false);
            } else {
                // With no photos the complaint goes out at once with an empty photo list.
                submitComplain();
            }
        }


    }

    /**
     * Appends each uploaded URL with a comma separator, e.g. "u1" then "u1,u2".
     */
    private Unit onPicUploaded(String url) {
        if (uploadedPicIds.length() == 0) {
            uploadedPicIds = url;
        } else {
            uploadedPicIds += ",";
            uploadedPicIds += url;
        }
        uploadHelper.stopWaiting();

        return Unit.INSTANCE;
    }

    /**
     * The helper's complete callback starts the actual complaint request once uploads are done.
     */
    private Unit onAllPicsUploaded() {
        submitComplain();
        return Unit.INSTANCE;
    }


    private Unit resetSubmitButton() {
        binding.submitButton.setEnabled(true);
        return Unit.INSTANCE;
    }

    /**
     * Re-enables submit on any report the helper does not mark as last; a report from a background
     * thread hands the reset to ThreadUtils.
     */
    private Unit onUploadFinished(Boolean isLastS, Integer successCounts, Integer failCounts) {
        if (!isLastS) {
            if (AppContextHolder.isMainThread()) {
                binding.submitButton.setEnabled(true);
            } else {
                ThreadUtils.INSTANCE.runOnComputation(this::resetSubmitButton);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showPaymentProgress() {
        // Re-enables submit after the presenter's request, so a failed complaint can be sent
        // again.
        binding.submitButton.setEnabled(true);
    }

    @Override
    protected void initViews() {
        binding = ActivityOrderServiceBinding.bind(AppCompatActivityEt.getRootView(this));
        submitPresenter = new OrderSubmitPresenter(this);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Asked up front with request code 5; the result handlers do nothing, so each picker
        // checks the permission again when used.
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            PermissionUtils.requestPermissions(this, 5, permissions);
        }
        // Both extras must be present: "complain" is dereferenced at once.
        order = (OrderListResult) getIntent().getSerializableExtra("data");
        RefundListBean complain = (RefundListBean) getIntent().getSerializableExtra("complain");
        List<OrderInfoBean> dataList = new ArrayList<>();
        // Item ids are comma-separated integers, e.g. "12,15" selects the order items with ids 12
        // and 15. A non-numeric part throws NumberFormatException, and an id listed twice adds its
        // item twice.
        String[] complainIds = complain.getOrderInfoId().split(",");
        for (String itemId : complainIds) {
            Integer id = Integer.valueOf(itemId);
            List<OrderInfoBean> infoList = order.getOrderInfoList();
            for (OrderInfoBean bean : infoList) {
                if (bean.getId() == id) {
                    dataList.add(bean);
                }
            }
        }

        double totalPrice = 0;
        for (int i = 0; i < dataList.size(); i++) {
            OrderInfoBean bean = dataList.get(i);
            // Each selected item gets its own inflated row appended to productLayout.
            View view = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null, false);
            ImageView goodImg = (ImageView) view.findViewById(R.id.item_shop_price_shop_cart_info_img);//商品图片
            TextView goodName = (TextView) view.findViewById(R.id.item_shop_price_shop_cart_info_name);//商品名称
            TextView priceNone = (TextView) view.findViewById(R.id.item_shop_price_shop_cart_info_price_none);//缺货商品
            LinearLayout priceLayout = (LinearLayout) view.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);//有货商品价格布局
            TextView price = (TextView) view.findViewById(R.id.item_shop_price_shop_cart_info_price);//有货商品价格
            TextView count = (TextView) view.findViewById(R.id.item_shop_price_shop_cart_info_count);//有货商品数量
            TextView priceMsg = (TextView) view.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);//原价
            View divide = view.findViewById(R.id.item_shop_price_shop_cart_info_divide);//分割线
            LinearLayout complainLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
            LinearLayout complainItemLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);
            LinearLayout complainMsgLayout = view.findViewById(R.id.item_shop_price_shop_cart_info_complain_layout);
            TextView complainMsg = view.findViewById(R.id.item_shop_price_shop_cart_info_complain);
            ImageLoaderProxy.instance.loadImage(goodImg, bean.getImg());
            goodName.setText(bean.getName());
            // Every listed item is shown as in stock, with its total, quantity and struck-through
            // original price.
            priceNone.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            price.setText((new DecimalFormat("0.00")).format(bean.getTotalPrice()));
            count.setText("\u6570\u91cf\uff1a" + bean.getNumber());
            priceMsg.setText("\u00a5" + (new DecimalFormat("0.00")).format(bean.getOriginalPrice()));
            priceMsg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Only the last row hides its divider.
            if (i == dataList.size() - 1) {
                divide.setVisibility(View.GONE);
            }
            binding.productLayout.addView(view);
            totalPrice += bean.getTotalPrice();
        }

        // The selected items' share of the pre-coupon total, applied to the paid price. For
        // example, items summing 30.00, order price 90.00 and coupons 10.00 give 30 / (90 + 10) ×
        // 90 = 27.00.
        double tempPrice = totalPrice;
        double productPrice = order.getPrice();
        double couponReduce = 0;
        if (order.getShopCoupon() != null) {
            couponReduce += order.getShopCoupon().getReduceMoney();
        }
        if (order.getCoupon() != null) {
            couponReduce += order.getCoupon().getReduceMoney();
        }

        double refundPrice = (tempPrice / (productPrice + couponReduce)) * order.getPrice();
        // submitComplain parses this text back to send the amount, so both sides use the same
        // "0.00" pattern.
        binding.priceText.setText((new DecimalFormat("0.00")).format(refundPrice));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.imageRecycler.setLayoutManager(layoutManager);
        // Starts empty; the adapter calls onAddImage to add photos.
        imageAdapter = new CommentImageListAdapter(getContext(), new ArrayList<>());
        imageAdapter.setOnImageActionListener(this);
        binding.imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_service);
    }

    @Override
    public void onAddImage() {
        // Offers album or camera; both paths end in onActivityResult with request code 2 or 3.
        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
        dialogBuilder.setLayout(R.layout.dialog_image_choose).setClickListener(R.id.dialog_image_choose_album, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
                if (PermissionUtils.hasPermissions(OrderServiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ImagePickerUtils.openAlbum(OrderServiceActivity.this, 2);
                } else {
                    ToastUtils2.show("\u8bf7\u540c\u610f\u6743\u9650\u7533\u8bf7");
                }
            }
        }).setClickListener(R.id.dialog_image_choose_camera, view -> onCameraOptionClick(dialogBuilder, view)).setCancelable(true).show();
    }

    @Override
    public void close() {
        // complainEvent is posted only if a complaint was actually sent, then the screen closes.
        if (complainEvent != null) {
            EventBusUtils.post(complainEvent);
        }
        finish();
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarDarkMode(true, this);
        }
    }

    @Override
    public void onRequestFailed() {
        // Request failures send the user to the login screen.
        LoginActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the album and 3 the camera, matching openAlbum and openCamera. Other codes and
        // non-OK results are ignored.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    Uri imageUri = null;
                    if (data != null) {
                        imageUri = data.getData();
                    }
                    // The picked Uri replaces any earlier camera target; nothing is added if the
                    // result had no data.
                    pendingPhotoUri = imageUri;
                    if (imageUri != null) {
                        uploadHelper.compressFileUri(this, imageUri, this::appendAlbumImage);
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // Relies on pendingPhotoUri from onCameraOptionClick, restored by
                    // onRestoreInstanceState if the activity was recreated meanwhile.
                    uploadHelper.compressFileUri(this, pendingPhotoUri, this::appendCameraImage);
                }
                break;
            default:
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; the photo's target Uri is kept for its result.
        outState.putParcelable("pendingPhotoUri", pendingPhotoUri);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pendingPhotoUri = savedInstanceState.getParcelable("pendingPhotoUri");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(int requestCode, List<String> grantPermissions, boolean all) {

            }

            @Override
            public void onDenied(int requestCode, List<String> deniedPermissions, boolean never) {

            }
        });
    }
}
