/*
 * Lists shop products by main category and sub-category, with sorting by sales or discount, a
 * distance slider, and a bottom cart bar with a pop-up cart list. ShopPresenter is built with this
 * activity as its GoodsView: user actions call presenter methods, and the show* callbacks render
 * what the presenter delivers. The chain runs from categories to sub-categories to products.
 * showGoodsCategories selects the first main category, onCategorySelected loads its
 * sub-categories, and showSubCategoryGoods selects the first of those, which sets the product
 * category. The cart is reloaded on resume, on login events and after product refreshes, and
 * showCartItems copies each cart quantity onto the matching product.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.library.flowlayout.FlowLayoutManager;
import com.tellador.customer.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ActivityProductAllBinding;
import com.tellador.customer.model.SearchModel;
import com.tellador.customer.model.entity.eventbus.UserLoginEvent;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.presenter.ShopPresenter;
import com.tellador.customer.callback.GoodsView;
import com.tellador.customer.productsearch.ProductSearchActivity;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.DensityUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.RxUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.ScreenUtil;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.util.log.LogUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.ProductAllMainCategoryAdapter;
import com.tellador.customer.view.adapter.ProductAllProductAdapter;
import com.tellador.customer.view.adapter.ProductAllSubCategoryAdapter;
import com.tellador.customer.view.adapter.ProductShoppingCartAdapter;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;
import com.ixsatix.bclient.stores.util.ActivityLauncher;
import com.ixsatix.bclient.stores.util.DrawableHelper;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductAllActivity extends BaseActivity implements GoodsView, ProductAllMainCategoryAdapter.CategoryClickListener, ProductAllSubCategoryAdapter.SubCategoryClickListener, ProductShoppingCartAdapter.OnCartChangeListener, ProductAllProductAdapter.ProductActionListener {

    private ShopPresenter presenter;
    private ProductAllSubCategoryAdapter subCategoryAdapter;
    /**
     * Created lazily by the first showGoods call. Until then appendGoods drops pages and
     * updateEmptyLayout does nothing.
     */
    private ProductAllProductAdapter productAdapter;

    private ActivityProductAllBinding binding;


    /**
     * 用于领取防抖动旋转动画
     */
    AtomicBoolean rotationIdle = new AtomicBoolean(true);


    /**
     * 公里比例尺 2公里一比
     */
    private int kilometerScale = 2;


    /**
     * Kept as a field so the scroll listener can change the empty view's bottom padding after
     * updateEmptyLayout has attached it.
     */
    private EmptyLayoutHelper.Builder emptyLayoutBuilder = new EmptyLayoutHelper.Builder();

    /**
     * Measured height of scrollContentLayout, recorded after layout. It stays 0 until then, and
     * the scroll listener skips its division while it is 0.
     */
    private int headerHeight = 0;


    /**
     * 私有变量 已选中的大类ID
     */
    private int selectedMainCategoryId = -1;

    /**
     * 选中的分类ID
     */
    private int selectedSubCategoryId = -1;


    /**
     * With items in the cart, the checkout button is disabled before checkout is called, so repeat
     * taps cannot start a second checkout. showCheckoutSuccess or showGoodsError enables it again.
     * An empty cart only shows a prompt dialog that the confirm or close button dismisses.
     */
    private void onCheckoutClick(View view) {
        if (presenter.getCartCount() > 0) {
            binding.bottomCartBinding.checkoutButton.setEnabled(false);
            presenter.checkout();
        } else {
            final DialogBuilder dialogBuilder = new DialogBuilder(getContext());
            dialogBuilder.setCancelable(true).setContentLayout(R.layout.dialog_base)
                    .setViewText(R.id.dialog_base_title, "提示")
                    .setViewText(R.id.dialog_base_content, "请在购物车添加商品！")
                    .setViewText(R.id.dialog_base_confirm, "确定")
                    .showConfirmButton()
                    .setViewClickListener(R.id.dialog_base_confirm, v -> {
                        dialogBuilder.dismiss();
                    }).setViewClickListener(R.id.dialog_base_close, v -> {
                        dialogBuilder.dismiss();
                    })
                    .show();
        }
    }


    private void onBackClick(View view) {
        finish();
    }


    /**
     * Posted from initListeners so it runs after layout, when getMeasuredHeight is known. Run
     * earlier, it would store 0.
     */
    private void recordHeaderHeight() {
        headerHeight = binding.scrollContentLayout.getMeasuredHeight();
    }

    private void showSubCategoryPanel(View view) {
        binding.subCategoryLayout.setVisibility(View.VISIBLE);
    }

    private void hideSubCategoryPanel(View view) {
        binding.subCategoryLayout.setVisibility(View.GONE);
    }

    /**
     * The sales-volume tab maps to sort type 1 and the discount tab to 2. Any other view is
     * ignored, and nothing happens while the presenter is null.
     */
    private void onSortTabClick(View clickItemView) {
        if (presenter == null) {
            return;
        }
        if (clickItemView == binding.saleVolumeText) {
            presenter.setSortType(1);
        } else if (clickItemView == binding.discountText) {
            presenter.setSortType(2);
        }
    }

    /**
     * Toggles the distance adjust panel along with the arrow. At rotation 0 the arrow turns to 180
     * and the panel shows; otherwise the panel hides and the arrow turns back to 0. Clicks are
     * ignored while rotationIdle is false, which lasts from the start of the opening animation
     * until RotationAnimatorListener resets it on end or cancel. The closing rotation has no
     * listener and does not block clicks.
     */
    private void onDistanceArrowClick(View view) {
        if (rotationIdle.get()) {
            if (binding.userSelectDistanceImage.getRotation() == 0f) {
                // compareAndSet turns the flag false only if it is still true, so one click starts
                // one opening animation.
                if (rotationIdle.compareAndSet(true, false)) {
                    binding.userSelectDistanceImage.animate().rotation(180f).setListener(new RotationAnimatorListener(this)).start();
                }
                setAdjustPanelVisible(true);
            } else {
                setAdjustPanelVisible(false);
                binding.userSelectDistanceImage.animate().rotation(0f).start();
            }
        }
    }


    /**
     * Sizes bottomLayout to fill the screen below the top edge of scrollContentLayout, less 12dp.
     * For example, a 2000px screen, a top of 300px and 12dp at density 3 (36px) give 2000 - 300 -
     * 36 = 1664px. Posted from initViews so the on-screen position is read after layout.
     */
    private void adjustListHeight() {
        int headerHeight = binding.scrollContentLayout.getMeasuredHeight();
        int[] position = new int[2];
        binding.scrollContentLayout.getLocationOnScreen(position);
        int top = position[1] - 0;
        int screenHeight = ScreenUtil.getScreenHeight(getContext());

        int bottomNavigationHeight = DensityUtil.dpToPx(12.0F);
        binding.bottomLayout.getLayoutParams().height = screenHeight - top - bottomNavigationHeight;
    }

    private Boolean isProductListEmpty() {
        boolean b = productAdapter.getItemCount() == 0;
        LogUtil.logDebug("mProductListAdapter flag = " + b);
        return b;
    }

    private void refreshProductList(List products) {
        productAdapter.clearItems();
        productAdapter.appendItems(products);
    }

    private void refreshSubCategoryList(List results) {
        subCategoryAdapter.clearItems();
        subCategoryAdapter.appendItems(results);
    }


    /**
     * Attaches an empty-state view to productContainer, shown according to isProductListEmpty,
     * which checks whether the adapter has zero items. Nothing happens while productAdapter is
     * null, so the first effective call comes from showGoods after it creates the adapter.
     */
    private void updateEmptyLayout() {
        if (productAdapter != null) {
            emptyLayoutBuilder
                    .setContext(this)
                    .setEmptyIconRes(R.mipmap.ic_empty_collect)
                    .setEmptyText("暂无任何商品")
                    .inflateEmptyView(binding.productContainer)
                    .setIsEmptyFunc(()->{
                        return isProductListEmpty();
                    }).setAdapter(productAdapter)
                    .attachToParent(binding.productContainer);
        }
    }

    /**
     * Shows or hides the child with id adjustDisInfoPanel and every child after it in
     * scrollContentLayout; earlier children keep their visibility. With five children and the
     * panel at index 2, children 2, 3 and 4 are toggled. If no child has that id, nothing changes.
     */
    private void setAdjustPanelVisible(boolean visible) {
        int childCount = binding.scrollContentLayout.getChildCount();
        int beginHideViewIndex = -1;
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.scrollContentLayout.getChildAt(i);
            if (childAt.getId() == R.id.adjustDisInfoPanel) {
                beginHideViewIndex = i;
            }
            if (beginHideViewIndex != -1) {
                if (i >= beginHideViewIndex) {
                    childAt.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Both sort tabs share one listener that routes to onSortTabClick.
     */
    private void initSortTabs() {
        TextView saleVolumeTextView = (TextView) this.findViewById(R.id.saleVolumeTv);
        TextView discountTextView = (TextView) this.findViewById(R.id.discountTv);
        View.OnClickListener onClickListener = v -> ProductAllActivity.this.onSortTabClick(v);
        binding.saleVolumeText.setOnClickListener(onClickListener);
        binding.discountText.setOnClickListener(onClickListener);
    }

    private void onSubCategoryEmptyBgClick(View view) {
        binding.subCategoryLayout.setVisibility(View.GONE);
    }

    private void onConfirmCartClick(View view) {
        presenter.clearCart();
    }

    /**
     * Passes the new quantity from the cart pop-up to the presenter; onNumberIncrease does the
     * same.
     */
    @Override
    public void onNumberDecrease(int id, int value) {
        presenter.updateCartNumber(id, value);
    }

    /**
     * 点击分类之后，请求商品
     */
    @Override
    public void onSubCategorySelected(int subCategoryId) {
        // Products are cleared only when the sub-category changes, but the id is always passed to
        // the presenter, so reselecting the same one reloads without blanking the list first. The
        // comparison must run before selectedSubCategoryId is overwritten, and its initial -1
        // makes the first selection count as a change.
        if (subCategoryId != selectedSubCategoryId) {
            if (productAdapter != null) {
                productAdapter.clearItems();
            }
        }
        presenter.setCategory(subCategoryId);
        selectedSubCategoryId = subCategoryId;
    }

    @Override
    public void onProductAddToCart(int id, int count) {
        presenter.addToCart(id, count);
    }

    @Override
    protected void initListeners() {
        binding.toolbarBinding.backButton.setOnClickListener(this::onBackClick);

        binding.mainCategoryRecycler.setNestedScrollingEnabled(true);
        binding.productRecycler.setNestedScrollingEnabled(true);

        binding.scrollContentLayout.post(this::recordHeaderHeight);

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (headerHeight > 0) {
                    // The padding shrinks as the header scrolls away: headerHeight * (1 - scrollY
                    // / headerHeight). With headerHeight 400 and scrollY 100 the factor is 0.75
                    // and the padding 300; at scrollY 400 it is 0.
                    float headHidePercentage = 1.0F - scrollY / (float) headerHeight;
                    int pt = (int) (headerHeight * headHidePercentage);
                    emptyLayoutBuilder.setBottomPadding(pt);
                }
            }
        });

        binding.subCategoryMoreImage.setOnClickListener(this::showSubCategoryPanel);

        // The expanded panel's arrow is rotated 180 degrees once at setup; clicking it hides the
        // panel.
        binding.subCategoryMore2Image.animate().rotation(180f).start();

        binding.subCategoryMore2Image.setOnClickListener(this::hideSubCategoryPanel);

        binding.subCategoryLayout.findViewById(R.id.subCategoryEmptyBg).setOnClickListener(this::onSubCategoryEmptyBgClick);


        FrameLayout cartPopRootLayout = binding.cartPopBinding.getRoot();

        // Tapping the cart pop-up's backdrop closes it, and the cart icon toggles it.
        cartPopRootLayout.setOnClickListener((v) -> {
            cartPopRootLayout.setVisibility(View.GONE);
        });

        binding.bottomCartBinding.cartIcon.setOnClickListener((v) -> {
            if (cartPopRootLayout.getVisibility() == View.VISIBLE) {
                cartPopRootLayout.setVisibility(View.GONE);
            } else {
                cartPopRootLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.cartPopBinding.clearCartButton.setOnClickListener(this::onConfirmCartClick);

        if (ViewUtils.isAndroidMOrLater()) {
            // On Android M and later the checkout button gets a black ripple over the red cart
            // background, with only the right-hand corners rounded to 30dp. The eight radii run
            // top-left, top-right, bottom-right, bottom-left, each as an x and y pair. The lambda
            // returns Unit.INSTANCE because it implements a Kotlin function type.
            RippleDrawable rippleDrawable = DrawableHelper.createRippleFromRes(Color.BLACK, R.drawable.bg_shopping_cart_red, (bg) -> {
                int radius = DensityUtil.dpToPx(30.0f);
                bg.setCornerRadii(new float[]{0.0F, 0.0F, radius, radius, radius, radius, 0.0F, 0.0F});
                return Unit.INSTANCE;
            });
            binding.bottomCartBinding.checkoutButton.setBackground(rippleDrawable);
        }
        binding.bottomCartBinding.checkoutButton.setOnClickListener(this::onCheckoutClick);
    }


    @Override
    protected void initViews() {
        // bind wraps the root view that already exists instead of inflating one, so the layout
        // from setContentLayout must be in place first. The presenter and the EventBus
        // registration made here are released in onDestroy.
        binding = ActivityProductAllBinding.bind(AppCompatActivityEt.getRootView(this));
        presenter = new ShopPresenter(this);
        EventBus.getDefault().register(this);
        // The location filter prefers the point in SearchModel, then the application's AMap
        // location; with neither, no filter is set. Longitude is passed before latitude, both as
        // decimal strings.
        LatLonPoint latLonPoint = SearchModel.getInstance().location;
        if (latLonPoint != null) {
            presenter.setFilter(latLonPoint.getLongitude() + "", latLonPoint.getLatitude() + "");
        } else {
            AMapLocation location = MyApplication.getInstance().getLocation();
            if (location != null) {
                presenter.setFilter(location.getLongitude() + "", location.getLatitude() + "");
            }
        }


        View distanceV = this.findViewById(R.id.userSelectDistanceV);
        // Tapping the distance text acts as a click on userSelectDistanceV.
        binding.searchDistanceText.setOnClickListener((view) -> {
            distanceV.performClick();
        });

        binding.userSelectDistanceImage.setOnClickListener(this::onDistanceArrowClick);

        binding.distanceSeekBar.setMax(100);
        binding.distanceSeekBar.setProgress(100);
        binding.distanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps progress 0-100 to 1-3 km. kilometerScale * progress is an integer, which is
                // divided by 100 as a float, then 1 is added. Progress 100 gives 3.0, matching the
                // initial progress and the default below. Progress 25 gives 50 / 100 + 1 = 1.5,
                // shown as 1.50. The value is sent only when the finger lifts, not while dragging.
                float kilometers = kilometerScale * seekBar.getProgress() / 100.0F + 1.0F;
                presenter.setPrice(kilometers);
                AppContextHolder.logError("mPresenter.setKilometer(" + kilometers + ")", "AABB");
                binding.searchDistanceText.setText((new DecimalFormat("0.00")).format(kilometers));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });
        // 默认距离设置到3公里
        presenter.setPrice(3);

        // 默认按销量排序
        presenter.setSortType(1);


        binding.mainCategoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mainCategoryRecycler.setNestedScrollingEnabled(false);

        // One horizontal row for the sub-category strip. subCategoryRecycler2 uses a wrapping flow
        // layout for the expanded panel.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL);
        binding.subCategoryRecycler.setLayoutManager(layoutManager);

        // Adds 10dp before each sub-category item. The flow panel also gets 10dp below each item
        // so wrapped rows are spaced apart.
        binding.subCategoryRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = DensityUtils.dp2px(getContext(), 10.0F);
            }
        });
        FlowLayoutManager layoutManager2 = new FlowLayoutManager();
        binding.subCategoryRecycler2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = DensityUtils.dp2px(getContext(), 10.0F);
                outRect.bottom = DensityUtils.dp2px(getContext(), 10.0F);
            }
        });
        binding.subCategoryRecycler2.setLayoutManager(layoutManager2);


        binding.productRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.productRecycler.setNestedScrollingEnabled(false);

        binding.scrollContentLayout.post(this::adjustListHeight);


        binding.toolbarBinding.searchButton.setOnClickListener((v) -> {
            ActivityLauncher.INSTANCE.startActivityClearTask(v.getContext(), ProductSearchActivity.class, null, true);
        });

        updateEmptyLayout();

        RxUtils.scheduleDelayed(200L, () -> {
            initSortTabs();
        });

        initSortTabs();

    }

    @Override
    protected void initData() {
        // Categories are always requested; the cart only when a login token exists.
        presenter.loadCategories();
        if (MyApplication.getInstance().hasLoginToken()) {
            presenter.loadCart();
        }
    }

    @Override
    protected void setContentLayout() {
        this.setContentView(R.layout.activity_product_all);
    }

    @Override
    public void showCartItems(List<ShoppingCartResult> mShoppingCartList) {
        // A new cart adapter is built for each update, so the pop-up shows exactly the list just
        // received.
        ProductShoppingCartAdapter productShoppingCartAdapter = new ProductShoppingCartAdapter(getContext(), mShoppingCartList);
        productShoppingCartAdapter.setListener(this);
        binding.cartPopBinding.cartRecycler.setAdapter(productShoppingCartAdapter);


        // Sums quantities, skipping negatives. Numbers 2, 3 and -1 give 5, and a null or empty
        // list gives 0.
        int cartGoods = 0;
        if (CollectionUtils.isNotEmptyCollection(mShoppingCartList)) {
            for (ShoppingCartResult shoppingCartResult : mShoppingCartList) {
                if (shoppingCartResult.getNumber() >= 0) {
                    cartGoods += shoppingCartResult.getNumber();
                }
            }
        }
        String ft = getString(R.string.has_select_count_products, cartGoods);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ft);
        // Colours part of the formatted text, starting at character 3 and covering as many
        // characters as the count has digits. A count of 12 colours characters 3 and 4.
        builder.setSpan(new ForegroundColorSpan(resolveContextColor(R.color.color_FF2B6D)), 3, String.valueOf(cartGoods).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.bottomCartBinding.selectedCountText.setText(builder);
        binding.bottomCartBinding.countLayout.setVisibility(View.VISIBLE);

        /**
         * 更新商品列表的购物数量 Cart Count
         */
        if (productAdapter != null) {
            // Each product's cart count comes from the cart entry with the same product id, or is
            // 0 when none matches or the cart is empty. The whole list is then redrawn. The search
            // is a nested loop over products times cart entries.
            List productList = productAdapter.getItems();
            if (CollectionUtils.isNotEmptyCollection(productList)) {
                for (Object o : productList) {
                    ProductListResult productListResult = (ProductListResult) o;
                    if (mShoppingCartList.size() == 0) {
                        productListResult.setCartCount(0);
                        continue;
                    }
                    boolean updateFlag = false;
                    for (ShoppingCartResult shoppingCartResult : mShoppingCartList) {
                        if (shoppingCartResult.getProductId() == productListResult.getId()) {
                            productListResult.setCartCount(shoppingCartResult.getNumber());
                            updateFlag = true;
                            break;
                        }
                    }
                    if (!updateFlag) {
                        productListResult.setCartCount(0);
                    }
                }
                productAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showGoodsEmpty() {
        // An empty product result still reloads the cart, as do showGoodsRefreshed and login
        // events, so the cart bar stays current.
        presenter.loadCart();
    }

    @Override
    public void showGoods(List<ProductListResult> products, boolean loadMore) {
        // The product adapter is created once and reused; later results replace its items through
        // refreshProductList.
        if (this.productAdapter == null) {
            productAdapter = new ProductAllProductAdapter(getContext(), new ArrayList());
            productAdapter.setOnProductActionListener(this);
            binding.productRecycler.setAdapter(this.productAdapter);
        }
        SafeUtils.runSafely(()->{
            refreshProductList(products);
        });
        // The empty view is re-evaluated against the new item count after the list is replaced.
        updateEmptyLayout();
    }

    @Override
    public void showGoodsError() {
        // Re-enables the checkout button that onCheckoutClick disabled.
        binding.bottomCartBinding.checkoutButton.setEnabled(true);
    }

    @Override
    protected void setupStatusBar() {
        // Only before Android M is the immersion bar switched off and the status bar put into dark
        // mode.
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarDarkMode(true, this);
        }
    }

    @Override
    public void showSubCategoryGoods(List<SubCategoryListResult> subCategories) {
        // The first sub-category is checked before the list is shown and selected at the end,
        // which sets the product category.
        if (subCategories.size() > 0) {
            subCategories.get(0).setChecked(true);
        }

        // One adapter serves both the horizontal strip and the flow panel, so both show the same
        // items and checked state.
        if (this.subCategoryAdapter == null) {
            ProductAllSubCategoryAdapter adapter = new ProductAllSubCategoryAdapter(getContext(), new ArrayList());
            adapter.setOnSubCategoryClickListener(this);
            binding.subCategoryRecycler.setAdapter(adapter);
            binding.subCategoryRecycler2.setAdapter(adapter);
            this.subCategoryAdapter = adapter;
        }
        SafeUtils.runSafely(()->{
            refreshSubCategoryList(subCategories);
        });
        if (subCategories.size() > 0) {
            this.onSubCategorySelected(subCategories.get(0).getId());
        }
    }

    @Override
    public void appendGoods(List<ProductListResult> products, boolean loadMore) {
        // Pages that arrive before the first showGoods has created the adapter are dropped.
        if (productAdapter != null) {
            productAdapter.appendItems(products);
        }

    }

    @Override
    public void onRequestFailed() {
        // A failed request opens the login screen.
        LoginActivity.start(this);
    }

    @Override
    public void showCheckoutSuccess() {
        // After checkout succeeds, the button is enabled again and ConfirmProductActivity opens.
        binding.bottomCartBinding.checkoutButton.setEnabled(true);
        startActivity(new Intent(this, ConfirmProductActivity.class));
    }

    @Override
    public void showGoodsCategories(List<CategoryListResult> categories) {
        // The first category, if any, starts checked and is selected below.
        if (categories.size() > 0) {
            categories.get(0).setChecked(true);
        }
        // Unlike the sub-category and product adapters, this adapter is rebuilt for every result.
        ProductAllMainCategoryAdapter adapter = new ProductAllMainCategoryAdapter(getContext(), categories);
        adapter.setOnCategoryClickListener(this);
        binding.mainCategoryRecycler.setAdapter(adapter);
        if (categories.size() > 0) {
            onCategorySelected(categories.get(0).getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and unregisters from EventBus, undoing the setup in initViews.
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart on each resume when logged in; without a token the cart bar is left as
        // it is.
        if (MyApplication.getInstance().hasLoginToken()) {
            presenter.loadCart();
        }
    }

    @Override
    public void onNumberIncrease(int id, int value) {
        presenter.updateCartNumber(id, value);
    }

    /**
     * 点击了一级分类，获取其二级分类
     */
    @Override
    public void onCategorySelected(int mainCategoryId) {
        // The sub-category and product lists are cleared only when the main category changes,
        // while the panel is always closed and the sub-categories always reloaded.
        // selectedMainCategoryId starts at -1, so the first selection counts as a change.
        if (mainCategoryId != selectedMainCategoryId) {
            if (subCategoryAdapter != null) {
                subCategoryAdapter.clearItems();
            }
            if (productAdapter != null) {
                productAdapter.clearItems();
            }
        }
        binding.subCategoryLayout.setVisibility(View.GONE);
        presenter.loadSubCategories(mainCategoryId);
        selectedMainCategoryId = mainCategoryId;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void userLoginEvent(UserLoginEvent event) {
        // Delivered on the main thread when a login event is posted, and fetches the cart for the
        // newly logged-in user.
        presenter.loadCart();
    }

    @Override
    public void showGoodsRefreshed() {
        presenter.loadCart();
    }


}
