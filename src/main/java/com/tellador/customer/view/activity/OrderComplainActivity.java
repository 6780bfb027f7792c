/*
 * Lets the user choose items of a passed-in order, a reason, a description and photos, then sends
 * a refund request through OrderPayPresenter. initViews reads the order from the "data" extra,
 * drops items already under a refund and builds one pre-checked CheckBox row per remaining item.
 * Each check change recomputes the shown refund amount and the submit button's state. Album
 * (request 2) and camera (request 3) photos are compressed by EvaluateUploadPicHelper and listed
 * in the image adapter. On submit, photos upload first and the helper's complete callback calls
 * submitComplain; with no photos it runs at once.
 */
package com.tellador.customer.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityOrderComplainBinding;
import com.tellador.customer.helper.CacheDirHelper;
import com.tellador.customer.helper.EvaluateUploadPicHelper;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.RefundListBean;
import com.tellador.customer.presenter.OrderPayPresenter;
import com.tellador.customer.callback.OrderCloseView;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.CameraFileUtils;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ImagePickerUtils;
import com.tellador.customer.util.PermissionUtils;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.CommentImageListAdapter;
import com.tellador.customer.view.widget.RefundReasonDialog;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;

import app.image.loader.ImageLoaderProxy;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

public class OrderComplainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CommentImageListAdapter.OnImageActionListener, OrderCloseView {
    private ActivityOrderComplainBinding binding;
    private OrderPayPresenter complainPresenter;
    private OrderListResult orderResult;
    /**
     * Order items still open to complaint, in display order; productChecks holds the CheckBox for
     * orderItems.get(i) at index i, and both submitComplain and updateRefundAmount rely on that
     * pairing.
     */
    private List<OrderInfoBean> orderItems;
    private CheckBox[] productChecks;
    private CommentImageListAdapter imageAdapter;
    /**
     * Comma-joined URLs of the photos uploaded on the current submit, filled by the upload
     * helper's success callback; when there are no photos, this empty string is what
     * submitComplain sends.
     */
    private String uploadedImages = "";


    /**
     * Adds a compressed photo, given as a local path, to the grid as a file Uri; onSubmitClicked
     * later hands this same list to the uploader.
     */
    private void addAlbumImage(String filePath) {
        imageAdapter.getItems().add(Uri.fromFile(new File(filePath)));
        imageAdapter.notifyDataSetChanged();
    }

    private void addCameraImage(String filePath) {
        imageAdapter.getItems().add(Uri.fromFile(new File(filePath)));
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Dismisses the chooser and opens the gallery with request code 2, which onActivityResult
     * matches; without storage permission only a toast asking for it appears, since the permission
     * request itself is made in initViews.
     */
    private void onAlbumOptionClicked(DialogBuilder dialog, View v) {
        dialog.dismiss();
        if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImagePickerUtils.openAlbum(this, 2);
        } else {
            ToastUtil.show("请同意权限申请");
        }
    }


    /**
     * Target of the pending camera shot, set before the camera starts and read in onActivityResult
     * case 3; the album case also writes the picked Uri here.
     */
    private Uri cameraImageUri;

    /**
     * Needs both storage and camera permission; makes a fresh file name in the cache dir, turns it
     * into a Uri via ImagePickerUtils and starts the camera with request code 3 writing into it.
     */
    private void onCameraOptionClicked(DialogBuilder dialog, View v) {
        dialog.dismiss();
        if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            cameraImageUri = ImagePickerUtils.getUriFromFile(this, new File(CacheDirHelper.getCacheDir(), CameraFileUtils.createImageFileName()));
            ImagePickerUtils.openCamera(this, 3, cameraImageUri);
        } else {
            ToastUtil.show("请同意权限申请");
        }
    }


    /**
     * Checked item ids are each followed by a comma and the trailing comma is cut off, e.g. ids 7
     * and 9 give "7,9," then "7,9". This needs at least one checked box, which is when
     * updateRefundAmount enables submit.
     */
    private void submitComplain() {
        String ids = "";
        for (int i = 0; i < orderItems.size(); i++) {
            if (productChecks[i].isChecked()) {
                ids += orderItems.get(i).getId();
                ids += ",";
            }
        }
        ids = ids.substring(0, ids.length() - 1);
        // The refund amount is read back with the "0.00" format updateRefundAmount wrote it in (a
        // locale's decimal comma too), so it is what the user saw, not the unrounded value.
        complainPresenter.applyRefund(orderResult.getId(), binding.reasonText.getText().toString(), ids, new DecimalFormat("0.00").parse(binding.refundAmountText.getText().toString(), new ParsePosition(0)).doubleValue(), binding.complainDescEdit.getText().toString(), uploadedImages);
    }


    /**
     * The paid price plus both coupon reductions forms the base; the checked items' share of that
     * base is applied to the paid price. Example: price 90 with coupons of 6 and 4 gives a base of
     * 100; checked items worth 50 give ratio 0.5 and a refund shown as "45.00". Submit is enabled
     * only while at least one item is checked.
     */
    private void updateRefundAmount() {
        double couponValue = 0;
        if (orderResult.getShopCoupon() != null) {
            couponValue += orderResult.getShopCoupon().getReduceMoney();
        }
        if (orderResult.getCoupon() != null) {
            couponValue += orderResult.getCoupon().getReduceMoney();
        }
        double selectedProductAmount = 0;
        boolean isChecked = false;
        for (int i = 0; i < orderItems.size(); i++) {
            if (productChecks[i].isChecked()) {
                isChecked = true;
                selectedProductAmount += orderItems.get(i).getTotalPrice();
            }
        }
        double orderPayTotal = orderResult.getPrice() + couponValue;
        double refundRatio = selectedProductAmount / orderPayTotal;
        double refundAmount = refundRatio * orderResult.getPrice();
        binding.refundAmountText.setText(new DecimalFormat("0.00").format(refundAmount));
        if (isChecked) {
            binding.submitBtn.setEnabled(true);
        } else {
            binding.submitBtn.setEnabled(false);
        }
    }

    private EvaluateUploadPicHelper uploadHelper;

    /**
     * Each successful upload appends its URL to uploadedImages, completion sends the complaint,
     * and a failed step re-enables submit so the user can retry. The lambdas return Unit.INSTANCE
     * because the helper takes Kotlin function types.
     */
    private void initUploadHelper() {
        uploadHelper = new EvaluateUploadPicHelper();
        uploadHelper.setSuccessCallback((url) -> {
            // The first URL is stored bare and later ones get a comma before them, giving e.g.
            // "u1,u2" with no leading separator.
            if (uploadedImages.length() == 0) {
                uploadedImages = url;
            } else {
                uploadedImages += ",";
                uploadedImages += url;

            }
            uploadHelper.stopWaiting();
            return Unit.INSTANCE;
        });
        uploadHelper.setCompleteCallback(() -> {
            submitComplain();
            return Unit.INSTANCE;
        });
        uploadHelper.setProgressCallback((isSuccess, current, total) -> {
            if (!isSuccess) {
                if (AppContextHolder.isForeground()) {
                    binding.submitBtn.setEnabled(true);
                } else {
                    ThreadUtils.INSTANCE.runOnComputation(() -> {
                        binding.submitBtn.setEnabled(true);
                        return Unit.INSTANCE;
                    });
                }
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onAddImage() {
        // Called by the image adapter's add tile. It shows a chooser whose album and camera
        // entries go to the two option handlers, and each handler dismisses the chooser.
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setLayoutRes(R.layout.dialog_image_choose)
                .setClickListener(R.id.dialog_image_choose_album, (v) -> onAlbumOptionClicked(dialog, v))
                .setClickListener(R.id.dialog_image_choose_camera, (v) -> onCameraOptionClicked(dialog, v))
                .setCancelable(true)
                .show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        initUploadHelper();
        binding.backBtn.setOnClickListener(this::onBackClicked);
        binding.reasonLayout.setOnClickListener(this::showReasonPicker);
        binding.submitBtn.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void initViews() {
        binding = ActivityOrderComplainBinding.bind(
                AppCompatActivityEt.getRootView(this));
        complainPresenter = new OrderPayPresenter(this);
        // Asks up front (request code 5) for storage and camera access; the result handler does
        // nothing more, so the album and camera options check again when tapped.
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(this, 5, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        // The order arrives as a Serializable under "data" and is used without a null check, so
        // callers must supply it.
        orderResult = (OrderListResult) getIntent().getSerializableExtra("data");
        // Collects ids of items already in a refund: each refund's orderInfoId is a
        // comma-separated id list, e.g. "3,5" adds 3 and 5.
        List<Integer> list = new ArrayList<>();
        if (orderResult.getRefundList() != null && orderResult.getRefundList().size() > 0) {
            for (RefundListBean refundListBean : orderResult.getRefundList()) {
                String[] ids = refundListBean.getOrderInfoId().split(",");
                for (String id : ids) {
                    list.add(Integer.valueOf(id));
                }
            }
        }
        // Keeps only order items whose id is not in that list, so refunded items cannot be
        // selected again.
        orderItems = new ArrayList<>();
        for (OrderInfoBean orderInfo : orderResult.getOrderInfoList()) {
            boolean isContain = false;
            for (Integer integer : list) {
                if (integer == orderInfo.getId()) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                orderItems.add(orderInfo);
            }

        }

        productChecks = new CheckBox[orderItems.size()];
        for (int ix = 0; ix < orderItems.size(); ix++) {
            OrderInfoBean res = orderItems.get(ix);
            View itemLayout = getLayoutInflater().inflate(R.layout.item_order_complain_product_info_select, null, false);
            CheckBox check = itemLayout.findViewById(R.id.item_order_complain_product_info_select_check);
            ImageView img = itemLayout.findViewById(R.id.item_order_complain_product_info_select_img);
            TextView name = itemLayout.findViewById(R.id.item_order_complain_product_info_select_name);
            TextView price = itemLayout.findViewById(R.id.item_order_complain_product_info_select_price);
            TextView count = itemLayout.findViewById(R.id.item_order_complain_product_info_select_count);
            TextView originPrice = itemLayout.findViewById(R.id.item_order_complain_product_info_select_price_origin);
            View divide = itemLayout.findViewById(R.id.item_order_complain_product_info_select_divide);

            // 默认选中
            check.setChecked(true);
            productChecks[ix] = check;
            // The listener is attached after setChecked(true), so the initial checking triggers no
            // recompute; updateRefundAmount runs once after the loop instead.
            check.setOnCheckedChangeListener(this);
            ImageLoaderProxy.instance.loadImage(img, res.getImg());
            name.setText(res.getName());
            price.setText(new DecimalFormat("0.00").format(res.getTotalPrice()));
            count.setText("数量：" + res.getNumber());
            originPrice.setText("¥" + new DecimalFormat("0.00").format(res.getOriginalPrice()));
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (ix == orderItems.size() - 1) {
                divide.setVisibility(View.INVISIBLE);
            }
            binding.productLayout.addView(itemLayout);
        }
        // Sets the first refund amount and submit state, with every kept item checked.
        updateRefundAmount();
        // Four-column photo grid; the adapter starts with an empty list that addAlbumImage and
        // addCameraImage grow.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.imageRecycler.setLayoutManager(manager);
        imageAdapter = new CommentImageListAdapter(getContext(), new ArrayList<>());
        imageAdapter.setOnImageActionListener(this);
        binding.imageRecycler.setAdapter(imageAdapter);
    }


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_complain);
    }


    @Override
    public void close() {
        this.finish();
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarDarkMode(true, this);
        }
    }

    /**
     * Re-enables submit, then runs the presenter's checkOrderPaid for this order with a callback
     * whose toast says the goods are received and after-sale can no longer be started.
     */
    @Override
    public void showCloseSuccess() {
        binding.submitBtn.setEnabled(true);
        complainPresenter.checkOrderPaid(orderResult.getId(), payResult -> ToastUtil.show("商品已收货，不能发起售后了"));
    }

    @Override
    public void onRequestFailed() {
        LoginActivity.start(this);
    }

    private void onBackClicked(View v) {
        this.finish();
    }

    private void setReasonText(String reason) {
        TextView reasonView = binding.reasonText;
        reasonView.setText(reason);
    }

    /**
     * The chosen reason goes into reasonText; onSubmitClicked checks that its text is not empty,
     * and submitComplain sends it.
     */
    private void showReasonPicker(View v) {
        RefundReasonDialog dialog = new RefundReasonDialog(this.getContext());
        dialog.setListener((reason) -> setReasonText(reason));
        dialog.show();
    }

    /**
     * Without a reason the reason row shakes and a toast asks for one. Otherwise submit is
     * disabled while photos upload and submitComplain runs from the complete callback; with no
     * photos it runs directly.
     */
    private void onSubmitClicked(View v) {
        if (binding.reasonText.getText().length() == 0) {
            // Shakes horizontally from -5 px to 0; a repeat count of 5 with REVERSE gives six 200
            // ms runs back and forth.
            TranslateAnimation shake = new TranslateAnimation(-5, 0, 0, 0);
            shake.setDuration(200);
            shake.setInterpolator(new OvershootInterpolator());
            shake.setRepeatMode(Animation.REVERSE);
            shake.setRepeatCount(5);
            binding.reasonLayout.startAnimation(shake);
            ToastUtil.show("请选择退货原因");
        } else {
            // URLs an earlier, failed attempt collected are not sent again.
            uploadedImages = "";
            List<Uri> list = imageAdapter.getItems();
            if (CollectionUtils.isNotEmptyCollection(list)) {
                binding.submitBtn.setEnabled(false);
                List<String> uris = new ArrayList<>();
                for (Uri uri : list) {
                    String uriStr = uri.toString();
                    // The remote name is "complain/" plus the current millis, the photo's index
                    // (uris.size()) and the extension after the last "." of the Uri, so photos named
                    // in the same millisecond stay apart. Example: two files ending ".jpg" at time
                    // 1234 become "complain/12340.jpg" and "complain/12341.jpg".
                    String fileName = "complain/" + new Date().getTime() + uris.size() + uriStr.substring(uriStr.lastIndexOf("."));
                    uris.add(fileName);
                }
                uploadHelper.batchUploadFile(this, list, uris, false);
            } else {
                submitComplain();
            }
        }
    }

    /**
     * The album result carries the picked Uri in data; the camera result carries none, so the Uri
     * stored before launch is used. Either way the image is compressed and its path added to the
     * grid. A cancelled result adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    cameraImageUri = data != null ? data.getData() : null;
                    if (cameraImageUri != null) {
                        uploadHelper.compressFileUri(this, cameraImageUri, (path) -> OrderComplainActivity.this.addAlbumImage(path));

                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    uploadHelper.compressFileUri(this, cameraImageUri, (path) -> OrderComplainActivity.this.addCameraImage(path));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; the photo's target Uri is kept for its result.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * Brings back the pending camera Uri so case 3 of onActivityResult still has it after the
     * activity is recreated.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateRefundAmount();
    }

    /**
     * Forwards the result to PermissionUtils; both callbacks are empty, so granting or denying
     * changes nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode, List<String> grantedPermissions, boolean isAll) {

                    }

                    @Override
                    public void onDenied(int requestCode, List<String> deniedPermissions, boolean isNeverAsk) {

                    }

                }
        );
    }
}
