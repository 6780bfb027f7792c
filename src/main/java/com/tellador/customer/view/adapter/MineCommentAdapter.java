/*
 * Lists the user's own comments. Each row has a shop header, comment text, a product summary, a
 * star rating with a numeric score, share and delete buttons, and a grid of attached pictures.
 * onCreateViewHolder builds the per-holder structure once: five star views, button backgrounds,
 * and a three-column nested RecyclerView with its own ListSimpleAdapter. bindItem only updates
 * that structure for each CommentResult. Pictures are filled once the nested list has a width.
 * Delete goes through CommentRepository and, on success, removes the row by id and runs
 * refreshCallback. Share hands the first ordered product to shareHelper.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.SpannableStringBuilderKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.loader.ImageLoaderProxy;
import shape.drawable.builder.ShapeBuilder;

import com.tellador.customer.R;
import com.tellador.customer.model.CommentRepository;
import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.CommentShopBean;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.share.ThirdPartyShareHelper;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.ImageListShowActivity;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration;
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter;
import com.ixsatix.bclient.stores.common.QuickHolderHelper;
import com.ixsatix.bclient.stores.util.DrawableHelper;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public class MineCommentAdapter extends RecyclerBaseAdapter<CommentResult> {
    /**
     * Optional hook run after each successful delete. It is set through setRefreshCallback, and
     * when null nothing runs.
     */
    private Runnable refreshCallback;
    /**
     * Assigned from outside and used only by onShareClick.
     */
    public ThirdPartyShareHelper shareHelper;
    /**
     * Formats the creation time as year/month/day hour:minute using the device locale.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    public QuickHolderHelper holderHelper = QuickHolderHelper.INSTANCE;
    /**
     * Keeps at most one decimal and drops a zero fraction, e.g. 4 becomes "4" and 4.5 becomes
     * "4.5". It is used for both the score label and the shared price.
     */
    private DecimalFormat scoreFormat = new DecimalFormat("#.#");

    public MineCommentAdapter(@NonNull Context context, @NonNull List<CommentResult> data) {
        super(context, data);
    }

    private void bindPictures(ViewHolder holder, CommentResult item) {
        // The cast holds because setupPictureList installs a ListSimpleAdapter on commentPicRv for
        // every holder.
        final RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.commentPicRv);
        ListSimpleAdapter adapter = (ListSimpleAdapter) recyclerView.getAdapter();
        // The adapter is cleared before anything else, so a recycled row never shows the previous
        // comment's pictures, even when the new comment has none.
        adapter.clearItems();
        Runnable r = () -> fillPictures(recyclerView, item, adapter);
        // The width is 0 before the first layout. Filling is then deferred 20 ms so the grid cells
        // and square image sizing see real measurements; otherwise it runs immediately.
        if (recyclerView.getWidth() <= 0) {
            recyclerView.postDelayed(r, 20L);
        } else {
            r.run();
        }
    }

    /**
     * Bind callback for one picture cell. It loads the image and makes a tap open
     * ImageListShowActivity at this cell's position with all of the row's URLs. It returns Unit
     * because the callback is a Kotlin Function3.
     */
    private Unit bindPictureItem(ListSimpleAdapter adapter, ViewHolder itemHolder, String picUrl, Integer position) {
        loadEvaluateImage(itemHolder, picUrl);
        itemHolder.itemView.setOnClickListener((v) -> {
            ImageListShowActivity.Launcher.start(v.getContext(), position, (ArrayList<String>) adapter.getItems());
        });
        return Unit.INSTANCE;
    }

    private void runRefreshCallback() {
        Runnable callback = refreshCallback;
        if (callback != null) {
            callback.run();
        }
    }

    private void addGridDecoration(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        // The decoration is added only on the first fill. Without this check, each rebind would
        // stack another spacing decoration and widen the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            // Spacing is 10 dp in both directions and transparent. setIncludeEdge(true) also
            // spaces the outer edges of the grid.
            int itemSpaceInterval = DensityUtil.dpToPx(10F);
            GridDividerItemDecoration decoration =
                    new GridDividerItemDecoration(context, itemSpaceInterval, itemSpaceInterval, true, false, Color.TRANSPARENT);
            decoration.setIncludeEdge(true);
            recyclerView.addItemDecoration(decoration);
        }
    }

    private void loadEvaluateImage(ViewHolder itemHolder, String picUrl) {
        ImageView imageView = (ImageView) itemHolder.findView(R.id.evaluateImgIv);
        // An unmeasured cell is handled after layout via post, so its width is known and the load
        // happens then. A measured cell loads at once.
        if (imageView.getMeasuredWidth() <= 0 || imageView.getMeasuredHeight() <= 0) {
            imageView.post(() -> {
                int itemWidth = imageView.getMeasuredWidth();
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // A negative height means MATCH_PARENT (-1) or WRAP_CONTENT (-2). Only then is the
                // cell made square, e.g. a width of 300 px gives a height of 300 px; fixed heights
                // are left alone.
                if (lp.height < 0) {
                    //高度设为与宽度相同
                    lp.height = itemWidth;
                    imageView.setLayoutParams(lp);
                }
                Uri uri = Uri.parse(picUrl);
                ImageLoaderProxy.instance.loadCircleImage(imageView, uri.toString());
            });
        } else {
            Uri uri = Uri.parse(picUrl);
            ImageLoaderProxy.instance.loadCircleImage(imageView, uri.toString());
        }
    }

    /**
     * 设置评价图片列表
     */
    private void setupPictureList(View rootView) {
        final Context context = rootView.getContext();
        // Runs once per holder from onCreateViewHolder, so every holder's bindPictures finds this
        // adapter and layout manager.
        final RecyclerView picRecyclerViewV = rootView.findViewById(R.id.commentPicRv);
        // Nested scrolling and overscroll are turned off so the picture grid moves with the outer
        // comment list instead of scrolling on its own.
        picRecyclerViewV.setNestedScrollingEnabled(false);
        picRecyclerViewV.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ListSimpleAdapter adapter =
                new ListSimpleAdapter<String>(rootView.getContext(), new ArrayList<>(),
                        R.layout.layout_mine_evaluate_products_pics);
        // The lambda captures this holder's adapter, so a picture tap opens that row's own URL
        // list.
        adapter.setBindCallback((Function3<ViewHolder, String, Integer, Unit>) (holder, picUrl, adapterPosition) -> bindPictureItem(adapter, holder, picUrl, adapterPosition));
        // Three columns laid out vertically, e.g. five pictures take two rows.
        picRecyclerViewV.setLayoutManager(new GridLayoutManager(context, 3,
        RecyclerView.VERTICAL, false));
        picRecyclerViewV.setAdapter(adapter);
    }

    private void bindShopInfo(CommentResult item, ViewHolder holder) {
        CommentShopBean shop = item.getShop();
        if (shop != null) {
            String shopImg = shop.getImg();
            //商店头像
            holderHelper.bindToHolder(holder, R.id.imgIv, shopImg);
            //商店名称
            holderHelper.bindToHolder(holder, R.id.storeNameTv, shop.getName());
        }
        // The time is bound even when the shop is null. DateFormat.format accepts a Date or a
        // Number of epoch milliseconds.
        holderHelper.bindToHolder(holder, R.id.timeTv, dateFormat.format(item.getCreateTime()));

    }

    private void onDeleteSuccess(String commentIdStr, EmptyResult resBody) {
        ToastUtil.show("删除评论成功");
        // The row is located by a case-insensitive id match instead of the clicked position,
        // because the list may have changed while the request was running. Only the first match is
        // removed, and nothing is removed if none matches.
        int position = CollectionsKt.indexOfFirst(getItems(), t -> StringsKt.equals(commentIdStr, t.getId(), true));
        if (position >= 0) {
            removeItem(position);
        }
        //删除成功后执行刷新回调
        runRefreshCallback();
    }

    private void onDeleteClick(CommentResult item,
                               View v) {
        String commentIdStr = item.getId();
        // Only ids made of digits are sent to the repository. Any other id does nothing on tap.
        if (TextUtils.isDigitsOnly(commentIdStr)) {
            int commentId = Integer.parseInt(commentIdStr);
            CommentRepository.getInstance().deleteComment(v.getContext(), commentId, (resBody) -> onDeleteSuccess(commentIdStr,
                    resBody));
        }
    }

    private void onShareClick(CommentResult item,
                              View v) {
        List<OrderInfoBean> orderInfo = item.getOrderInfoList();
        // Sharing needs at least one order entry and always uses the first. The title is its name
        // followed by the formatted total price, e.g. "Tea" and 12.5 give "Tea12.5". The product
        // id is passed as a string.
        if (CollectionUtils.isNotEmptyCollection(orderInfo)) {
            OrderInfoBean first = orderInfo.get(0);
            double price = first.getTotalPrice();
            String priceStr = scoreFormat.format(price);
            shareHelper.showShareDialog(first.getImg(), first.getName(), first.getName() + priceStr, String.valueOf(first.getProductId()));
        }
    }

    private void fillPictures(RecyclerView pictureRecyclerView, CommentResult item, ListSimpleAdapter adapter) {
        addGridDecoration(pictureRecyclerView);
        // Picture URLs arrive as one comma-separated string, e.g. "a.jpg,b.jpg" yields two cells.
        // A null or empty string adds nothing, leaving the cleared grid empty.
        String picUrlsStr = item.getImg();
        if (!TextUtils.isEmpty(picUrlsStr)) {
            List<String> newList = Arrays.asList(picUrlsStr.split(","));
            if (CollectionUtils.isNotEmptyCollection(newList)) {
                adapter.appendItems(newList);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayout(parent.getContext(),
        R.layout.item_mine_comment_adapter, parent);
        // The container that bindItem later reads back, child by child, to show the rating.
        LinearLayout scoreRootView = (LinearLayout) view.findViewById(R.id.scoretv);

        // Creates exactly five star views once per holder; bindItem only swaps their images.
        for (int i = 0; i < 5; i++) {
            ImageView imageView =
                    DensityUtil.instance.createImageView(parent.getContext(), Color.WHITE);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(DensityUtil.dpToPx(7F));
            imageView.setLayoutParams(params);
            scoreRootView.addView(imageView);
        }

        //按钮背景
        final int borderColor = 0xFFD1D1DB;
        Drawable btnBg =
                DrawableHelper.createStrokedRect(Color.WHITE, borderColor,
                        14.0F);
        ShapeBuilder.create().drawable(btnBg).into(view.findViewById(R.id.shareBtnTv));
        ShapeBuilder.create().drawable(btnBg.mutate()).into(view.findViewById(R.id.delBtnTv));

        // The picture grid is prepared here rather than in bindItem, so it is built once per
        // holder and only refilled on bind.
        setupPictureList(view);
        return new ViewHolder(view);
    }

    /**
     * Replaces any earlier callback. Passing null stops the post-delete refresh.
     */
    public void setRefreshCallback(Runnable callback) {
        this.refreshCallback = callback;
    }

    @Override
    protected void bindItem(ViewHolder holder, CommentResult item, int position) {
        SafeUtils.runSafely(() -> bindShopInfo(item, holder));
        //评论
        String commentStr = item.getContent();
        holderHelper.bindToHolder(holder, R.id.yourCommentTv, commentStr);

        //订单信息
        List<OrderInfoBean> orderInfo = item.getOrderInfoList();
        // The summary names the first product and the total entry count, e.g. three entries give
        // "<first name>…等3件商品". With no entries the text view is not updated.
        if (CollectionUtils.isNotEmptyCollection(orderInfo)) {
            String productsInfos =
                    orderInfo.get(0).getName() + "…等" + orderInfo.size() + "件商品";
            holderHelper.bindToHolder(holder, R.id.productInfos, productsInfos);
        }

        //评分
        LinearLayout scoreRootView = (LinearLayout) holder.findView(R.id.scoretv);

        int commentScore = item.getScore();
        // The first commentScore stars are filled and the rest are empty, e.g. a score of 3 with
        // five stars gives three full and two empty. A score of 5 or more fills all of them, and 0
        // or less fills none.
        int childCount = scoreRootView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                ImageView imageView = (ImageView) scoreRootView.getChildAt(i);
                if (i < commentScore) {
                    imageView.setImageResource(R.mipmap.star_full_small);
                } else {
                    imageView.setImageResource(R.mipmap.star_empty_small);
                }
            }
        }

        //设置评分
        SpannableStringBuilder scoreLabel =
                new SpannableStringBuilder(scoreFormat.format(commentScore));
        // The KTX color helper applies the color span only to text appended inside the block. For
        // a score of 4 the label reads "4分", with only "分" colored.
        SpannableStringBuilderKt.color(scoreLabel, 0xFFFF2B6D, builder -> {
            builder.append("分");
            return Unit.INSTANCE;
        });

        holderHelper.bindToHolder(holder, R.id.scoreLabelTv, scoreLabel);

        //设置删除
        holder.findView(R.id.delBtnTv).setOnClickListener(v -> onDeleteClick(item, v));
        //设置分享
        View shareBtn = holder.findView(R.id.shareBtnTv);
        // 设置分享的传递值，传递给ThirdPartyShareHelper
        if (CollectionUtils.isNotEmptyCollection(item.getOrderInfoList())) {
            shareBtn.setOnClickListener(v -> onShareClick(item, v));
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.INVISIBLE);
        }
        //设置评论图片
        SafeUtils.runSafely(() -> bindPictures(holder, item));
    }
}
