/*
 * Shows an order's shop and items and collects three star scores (goods, service, delivery), a
 * text review and photos, then submits them through OrderActionPresenter. initData loads the order
 * named by the "orderId" extra, and the presenter answers with showOrderDetail, which builds one
 * read-only row per item. Photos come from album or camera flows guarded by PermissionHelper and
 * are compressed by EvaluateUploadPicHelper. On submit, photos upload first and the helper's
 * complete callback calls submitComment; without photos the review is sent at once. showEmpty then
 * opens CommentFinishActivity, while showError and upload failures re-enable submit.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.tellador.customer.LoadingDialog;
import com.tellador.customer.R;
import com.tellador.customer.databinding.ActivityCommentBinding;
import com.tellador.customer.helper.CacheDirHelper;
import com.tellador.customer.helper.EvaluateUploadPicHelper;
import com.tellador.customer.helper.PermissionHelper;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.presenter.OrderActionPresenter;
import com.tellador.customer.callback.OrderResultView;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.CameraFileUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ImagePickerUtils;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.CommentImageListAdapter;
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import app.image.loader.ImageLoaderProxy;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

/**
 * 订单评论
 */
public class OrderEvaluateActivity extends BaseActivity implements OrderResultView, CommentImageListAdapter.OnImageActionListener {
    private ActivityCommentBinding binding;
    private OrderActionPresenter commentPresenter;
    /**
     * Star scores taken from the tag of the last tapped star in each row; they stay 0 until a star
     * is tapped and are sent as they are.
     */
    private int goodScore;
    private int serveScore;
    private int deliverScore;
    private CommentImageListAdapter imageAdapter;
    private EvaluateUploadPicHelper uploadHelper;
    /**
     * Runs the album or camera opener passed to it once the needed permission is held.
     */
    private PermissionHelper permissionHelper = new PermissionHelper();

    /**
     * Uses commentPresenter, which initViews creates, so initViews must run first; a missing extra
     * gives order id 0.
     */
    @Override
    protected void initData() {
        int orderId = getIntent().getIntExtra("orderId", 0);
        commentPresenter.loadOrderDetail(orderId);
    }

    @Override
    protected void initListeners() {
        initUploadHelper();
        binding.backBtn.setOnClickListener(this::onBackClicked);
        binding.submitBtn.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void initViews() {
        binding = ActivityCommentBinding.bind(
                AppCompatActivityEt.getRootView(this));
        commentPresenter = new OrderActionPresenter(this);
        // All stars in a row share one handler, which finds the tapped star's position with
        // indexOfChild.
        View.OnClickListener serveOnClick = this::onServeStarClicked;
        for (int i = 0; i < binding.serveStarLayout.getChildCount(); i++) {
            binding.serveStarLayout.getChildAt(i).setOnClickListener(serveOnClick);
        }
        View.OnClickListener goodOnClick = this::onGoodStarClicked;
        for (int i = 0; i < binding.goodStarLayout.getChildCount(); i++) {
            binding.goodStarLayout.getChildAt(i).setOnClickListener(goodOnClick);
        }
        View.OnClickListener deliverOnClick = this::onDeliverStarClicked;
        for (int i = 0; i < binding.deliverStarLayout.getChildCount(); i++) {
            binding.deliverStarLayout.getChildAt(i).setOnClickListener(deliverOnClick);
        }
        //图片选择列表
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.imageRecycler.setLayoutManager(manager);
        imageAdapter = new CommentImageListAdapter(getContext(), new ArrayList<>());
        imageAdapter.setOnImageActionListener(this);

        // A 5 dp offset, converted to pixels, spaces the photo grid through a transparent divider
        // decoration.
        int offset = DensityUtil.dipToPx(this, 5.0F);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(this,
                offset, 0, false, false, Color.TRANSPARENT);
        binding.imageRecycler.addItemDecoration(decoration);
        binding.imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarDarkMode(true, this);
        }
    }

    /**
     * Fills the shop header and appends one row per order item to productLayout. Each row hides
     * the no-price label and shows its price layout, and only the last row loses its divider.
     */
    @Override
    public void showOrderDetail(OrderListResult res) {

        ImageLoaderProxy.instance.loadImage(binding.shopImg, res.getShopImg());
        binding.shopNameText.setText(res.getShopName());
        binding.distanceText.setText(String.valueOf(res.getDistance()));
        binding.salesVolumeText.setText(String.valueOf(res.getSalesVolumeMonth()));
        for (int i = 0; i < res.getOrderInfoList().size(); i++) {
            OrderInfoBean info = res.getOrderInfoList().get(i);
            View itemLayout = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null, false);
            ImageView img = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_img);
            TextView name = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_name);
            TextView noPrice = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
            LinearLayout priceLayout = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
            TextView price = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_price);
            TextView count = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_count);
            TextView originPrice = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
            View divide = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_divide);
            LinearLayout moreLayout = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
            LinearLayout moreItemLayout = itemLayout.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);

            ImageLoaderProxy.instance.loadImage(img, info.getImg());
            name.setText(info.getName());
            noPrice.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            price.setText(new DecimalFormat("0.00").format(info.getTotalPrice()));
            count.setText("数量：" + info.getNumber());
            originPrice.setText("¥" + new DecimalFormat("0.00").format(info.getOriginalPrice()));
            originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            if (i == res.getOrderInfoList().size() - 1) {
                divide.setVisibility(View.GONE);
            }
            binding.productLayout.addView(itemLayout);
        }
    }

    /**
     * Re-enables submit, then opens CommentFinishActivity with the order id and the three scores
     * and closes this screen.
     */
    @Override
    public void showEmpty() {
        int orderId = getIntent().getIntExtra("orderId", 0);
        binding.submitBtn.setEnabled(true);
        Intent intent = new Intent(this, CommentFinishActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("scoreServe", serveScore);
        intent.putExtra("scoreGood", goodScore);
        intent.putExtra("scoreDeliver", deliverScore);
        startActivity(intent);
        finish();
    }

    /**
     * Re-enables submit so the review can be sent again; the error itself is not shown.
     */
    @Override
    public void showError(Integer errno, String errmsg) {
        binding.submitBtn.setEnabled(true);
    }

    @Override
    public void onRequestFailed() {
        LoginActivity.start(this);
    }

    /**
     * Reads the score from the tapped star's tag and fills every star up to it. Example: tapping
     * the third star (index 2) tagged "3" sets serveScore to 3, fills stars 0 to 2 and empties the
     * rest. Tag and position are read separately, so the layout must keep them in step.
     */
    private void onServeStarClicked(View v) {
        serveScore = Integer.parseInt(v.getTag().toString());
        int pos = binding.serveStarLayout.indexOfChild(v);
        for (int i = 0; i < binding.serveStarLayout.getChildCount(); i++) {
            if (i <= pos) {
                ((ImageView) binding.serveStarLayout.getChildAt(i)).setImageResource(R.mipmap.star_full);
            } else {
                ((ImageView) binding.serveStarLayout.getChildAt(i)).setImageResource(R.mipmap.star_empty);
            }
        }
    }


    /**
     * Same as onServeStarClicked, for goodStarLayout and goodScore.
     */
    private void onGoodStarClicked(View v) {
        goodScore = Integer.parseInt(v.getTag().toString());
        int pos = binding.goodStarLayout.indexOfChild(v);
        for (int i = 0; i < binding.goodStarLayout.getChildCount(); i++) {
            if (i <= pos) {
                ((ImageView) binding.goodStarLayout.getChildAt(i)).setImageResource(R.mipmap.star_full);
            } else {
                ((ImageView) binding.goodStarLayout.getChildAt(i)).setImageResource(R.mipmap.star_empty);
            }
        }
    }

    /**
     * Same as onServeStarClicked, for deliverStarLayout and deliverScore.
     */
    private void onDeliverStarClicked(View v) {
        deliverScore = Integer.parseInt(v.getTag().toString());
        int pos = binding.deliverStarLayout.indexOfChild(v);
        for (int i = 0; i < binding.deliverStarLayout.getChildCount(); i++) {
            if (i <= pos) {
                ((ImageView) binding.deliverStarLayout.getChildAt(i)).setImageResource(R.mipmap.star_full);
            } else {
                ((ImageView) binding.deliverStarLayout.getChildAt(i)).setImageResource(R.mipmap.star_empty);
            }
        }
    }

    /**
     * Target Uri of the pending camera shot, created in openCamera and read in onActivityResult
     * case 3; the album branch also stores the picked Uri here.
     */
    private Uri cameraImageUri;

    @Override
    public void onAddImage() {
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setLayoutRes(R.layout.dialog_image_choose)
                .setClickListener(R.id.dialog_image_choose_album, (v) -> onAlbumOptionClicked(dialog, v))
                .setClickListener(R.id.dialog_image_choose_camera, (v) -> onCameraOptionClicked(dialog, v))
                .setCancelable(true)
                .show();
    }

    /**
     * Returns Unit so PermissionHelper can run it as a Kotlin callback once storage permission is
     * held; request code 2 marks the album in onActivityResult.
     */
    private Unit openAlbum() {
        ImagePickerUtils.openAlbum(this, 2);
        return Unit.INSTANCE;
    }

    private void onAlbumOptionClicked(DialogBuilder dialog, View v) {
        dialog.dismiss();
        permissionHelper.requestWriteStorage(this, this::openAlbum);
    }

    /**
     * Makes a new file name in the cache dir, keeps its Uri in cameraImageUri and starts the
     * camera with request code 3 to write there.
     */
    private Unit openCamera() {
        File file = CacheDirHelper.getCacheDir();
        file = new File(file, CameraFileUtils.createImageFileName());
        cameraImageUri = ImagePickerUtils.getUriFromFile(this, file);
        ImagePickerUtils.openCamera(this, 3, cameraImageUri);
        return Unit.INSTANCE;
    }

    private void onCameraOptionClicked(DialogBuilder dialog, View v) {
        dialog.dismiss();
        permissionHelper.requestCamera(this, this::openCamera);
    }

    private void addCameraImage(String filePath) {
        imageAdapter.getItems().add(Uri.fromFile(new File(filePath)));
        imageAdapter.notifyDataSetChanged();
    }


    private void addAlbumImage(String filePath) {
        imageAdapter.getItems().add(Uri.fromFile(new File(filePath)));
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Each successful upload appends its URL, comma-separated, to uploadedImages, and completion
     * calls submitComment. A failed step re-enables submit and hides the loading dialog so the
     * user can retry. The lambdas return Unit.INSTANCE to fit the helper's Kotlin function types.
     */
    private void initUploadHelper() {
        uploadHelper = new EvaluateUploadPicHelper();
        uploadHelper.setSuccessCallback((url) -> {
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
            submitComment();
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
                LoadingDialog.INSTANCE.hide();
            }
            return Unit.INSTANCE;
        });
    }

    private void onBackClicked(View v) {
        this.finish();
    }

    /**
     * Submit is disabled at once and comes back only through showEmpty, showError or a failed
     * upload. Remote names are "comment/" plus the millis, the index and the extension from the
     * encoded path; e.g. two .jpg files at 1234 ms give "comment/12340.jpg" and
     * "comment/12341.jpg".
     */
    private void onSubmitClicked(View v) {
        binding.submitBtn.setEnabled(false);
        // URLs an earlier, failed attempt collected are not sent again.
        uploadedImages = "";
        if (imageAdapter.getItems().size() > 0) {
            List<Uri> list = imageAdapter.getItems();
            List<String> uris = new ArrayList<>();
            for (int i = 0, _size = list.size(); i < _size; i++) {
                Uri uri = list.get(i);
                String uriStr = uri.getEncodedPath().substring(uri.getEncodedPath().lastIndexOf("."));
                String fileName = "comment/" + new Date().getTime() + i + uriStr;
                uris.add(fileName);
            }
            // The loading dialog stays up until submitComment or a failed upload hides it.
            LoadingDialog.INSTANCE.show(this);
            uploadHelper.batchUploadFile(v.getContext(), list, uris, false);
        } else {
            // With no photos the review goes straight to the presenter, with an empty image
            // string.
            int orderId = getIntent().getIntExtra("orderId", 0);
            String reviewStr = binding.commentEdit.getText().toString();
            commentPresenter.submitReview(orderId, serveScore, deliverScore, goodScore, reviewStr, uploadedImages);
        }
    }

    /**
     * Comma-joined URLs from the current submit's uploads; reset at each submit and sent by
     * submitComment.
     */
    private String uploadedImages = "";

    /**
     * Upload completion handler: hides the loading dialog and sends the scores, the review text
     * and the collected URLs for the extra's order id.
     */
    private Unit submitComment() {
        LoadingDialog.INSTANCE.hide();
        int orderId = getIntent().getIntExtra("orderId", 0);
        String reviewStr = binding.commentEdit.getText().toString();
        commentPresenter.submitReview(orderId, serveScore, deliverScore, goodScore, reviewStr, uploadedImages);
        return Unit.INSTANCE;
    }

    /**
     * Code 2 is the album, whose Uri comes in data. Code 3 is the camera; data carries no Uri, so
     * the one set in openCamera (restored after recreation) is used. Each result is compressed and
     * its path added to the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    cameraImageUri = data != null ? data.getData() : null;
                    if (cameraImageUri != null) {
                        uploadHelper.compressFileUri(this, cameraImageUri, (path) -> OrderEvaluateActivity.this.addAlbumImage(path));
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    uploadHelper.compressFileUri(this, cameraImageUri, (path) -> OrderEvaluateActivity.this.addCameraImage(path));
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
     * Brings back the pending camera Uri so case 3 still finds it after the activity is recreated.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
    }

    /**
     * Releases the shared loading dialog and detaches the presenter; the null check covers the
     * case where no presenter was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.INSTANCE.release();
        if (commentPresenter != null) {
            commentPresenter.detachView();
        }
    }
}
