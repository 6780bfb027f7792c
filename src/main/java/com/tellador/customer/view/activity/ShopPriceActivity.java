/*
 * Lists shop quotes for the user's cart, lets the user pick a shop, choose among a shop's offered
 * products for cart lines whose lack flag is not 1, apply shop and user coupons, and place the
 * order. initData asks OrderConfirmPresenter for quotes, cart items, address and coupons, and the
 * presenter answers through the CheckoutView callbacks, which fill the views and the shared
 * fields. Picking a shop in the vertical list or the horizontal strip loads that shop's cart.
 * showShopCart then builds the rows and the position-parallel selection arrays that
 * refreshPriceSummary, showCouponDialog and the pay button later read. Sort tabs keep their
 * direction in a tag on each tab's icon, and a created order opens PayActivity.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.image.loader.ImageLoaderProxy;

import com.tellador.customer.R;
import com.tellador.customer.callback.CheckoutView;
import com.tellador.customer.databinding.ActivityShopPriceBinding;
import com.tellador.customer.presenter.OrderConfirmPresenter;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.eventbus.PayActionEvent;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.type.PriceSortType;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.DensityUtils;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.ShopPriceCouponAdapter;
import com.tellador.customer.view.adapter.ShopPriceHorizontalListAdapter;
import com.tellador.customer.view.adapter.ShopPriceListAdapter;
import com.tellador.customer.view.adapter.ShopPriceShoppingCartAdapter;
import com.tellador.customer.view.widget.StickyView;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.sequences.SequencesKt;

/**
 * The activity is its own presenter view, sticky-panel listener and selection listener for the
 * shop list, the horizontal strip and the coupon list, so every event lands in the fields below.
 */
public class ShopPriceActivity extends BaseActivity implements CheckoutView, StickyView.OnStickyListener,
        ShopPriceListAdapter.OnItemClickListener,
        ShopPriceCouponAdapter.CouponSelectListener, ShopPriceHorizontalListAdapter.ShopPriceSelectListener {
    private ActivityShopPriceBinding binding;
    /**
     * Created in initViews; onSortTabClicked, the shop selection handlers, the pay button and
     * initData all call it.
     */
    private OrderConfirmPresenter presenter;
    View[] sortLabels; // 各tab的文字view
    View[] sortIcons; // 各tab的排序图标

    private EmptyLayoutHelper.Builder emptyLayoutHelper;

    private ShopPriceListAdapter listAdapter;
    private ShopPriceHorizontalListAdapter horizontalAdapter;

    /**
     * Set by onItemClick or onShopPriceSelected before the cart is requested, so showShopCart can
     * fill the shop header from it; while null, the pay button does nothing.
     */
    private ShopPriceListResult selectedShop;
    /**
     * Both lists are replaced in showShopCart and read by position in refreshPriceSummary,
     * showCouponDialog and the pay handler.
     */
    private List<ShopCartResult.ShoppingCartsBean> shoppingCarts;
    private List<ShopCartResult.ShopCouponBean> shopCoupons;
    private List<CouponListResult> coupons;
    /**
     * pendingCoupon is the choice highlighted in the coupon popup; selectedCoupon is the one that
     * is priced and sent. It changes only on confirm, or becomes null when refreshPriceSummary
     * finds its threshold above the item total.
     */
    private CouponListResult pendingCoupon, selectedCoupon;
    /**
     * Rewritten on each refreshPriceSummary to the shop coupon that was applied, or null; the pay
     * button sends its id.
     */
    private ShopCartResult.ShopCouponBean appliedShopCoupon;
    private ShopAddressResult shopAddress;
    private AddressListResult selectedAddress;

    /**
     * These three arrays are indexed like the cart list passed to showShopCart; positions whose
     * lack flag is 1 keep a null listener, a null list and index 0.
     */
    private CompoundButton.OnCheckedChangeListener[] checkListeners;
    private int[] selectedProductIndex;
    private List<CheckBox>[] productCheckBoxes;

    private int sortTabHeight = 44, horizontalItemHeight = 60, listItemHeight = 50;
    List<View> tabViews;

    /**
     * view设置tag的方式排序，0：未设置，1：asc（升序），2：desc（降序）
     */
    final int sortStateNone = 0, sortStateAsc = 1, sortStateDesc = 2; // 排序的3种状态
    /**
     * 获取view的sort状态，当且仅当tag为0，1，2才会返回有效的值，否则均返回0
     */
    private int getSortTagState(View view) {
        Object tag = view.getTag(R.id.tag_sort_index_int);
        if (tag instanceof Integer) {
            int val = (int) tag;
            if (val >= 0 && val <= 2) {
                return val;
            }
        }
        return sortStateNone;
    }

    /**
     * For a selected icon the stored direction is flipped, so a second click on the active tab
     * reverses it; for an unselected icon the stored direction is reused. Example: the price icon
     * starts tagged asc and unselected, so the first click sorts ascending and the next sorts
     * descending. Icons never tagged read as none and give false.
     */
    private boolean isSortAscending(View view) {
        // 忽略为0的sort设置
        int sortState = getSortTagState(view);
        if (sortState == sortStateNone) {
            // 说明没有设置sortState
            return false;
        } else {
            if (view.isSelected()) {
                return sortState != sortStateAsc;
            } else {
                return sortState == sortStateAsc;
            }
        }
    }

    /**
     * Only asc or desc is ever written, so sortStateNone is seen only for an icon that was never
     * tagged.
     */
    private void setSortTagState(View view, boolean isAsc) {
        if (isAsc) {
            view.setTag(R.id.tag_sort_index_int, sortStateAsc);
        } else {
            view.setTag(R.id.tag_sort_index_int, sortStateDesc);
        }
    }

    /**
     * Uses the first ImageView and the first TextView child of the tab; a tab lacking either just
     * skips that part. The icon's selected flag set here is what isSortAscending reads on the next
     * click.
     */
    private void updateSortTabStyle(ViewGroup tabView, boolean isAsc, boolean isSelect) {
        View tabIcon = SequencesKt.firstOrNull(ViewGroupKt.getChildren(tabView), (child) -> (child instanceof ImageView));
        View tabTv = SequencesKt.firstOrNull(ViewGroupKt.getChildren(tabView), (child) -> (child instanceof TextView));
        if (tabTv != null) {
            TextView tv = (TextView) tabTv;
            if (isSelect) {
                tv.setTextColor(Color.parseColor("#ffff2b6d"));
            } else {
                tv.setTextColor(DensityUtil.getColor(R.color.main_text_color));
            }
        }
        if (tabIcon != null) {
            ImageView iv = (ImageView) tabIcon;
            if (isSelect) {
                iv.setSelected(true);
                if (isAsc) {
                    iv.setImageResource(R.mipmap.sort_asc);
                } else {
                    iv.setImageResource(R.mipmap.sort_desc);
                }
                // The direction is saved only on the selected tab, so a tab that loses selection
                // keeps its last direction and resumes it when clicked again.
                setSortTagState(iv, isAsc);
            } else {
                iv.setSelected(false);
                iv.setImageResource(R.mipmap.sort_none);
            }
        }
    }

    /**
     * Works out the new direction from the clicked tab's icon, asks the presenter to reload with
     * the matching sort type, and then restyles every tab. An id outside the four cases sends no
     * request but still restyles with isAsc false.
     */
    private void onSortTabClicked(View view) {
        // 查看当前tab是什么排序状态
        boolean isAsc = false;
        int abc;
        // 切换排序方式进行查询
        switch (view.getId()) {
            case R.id.sortByPriceLL:
                isAsc = isSortAscending(sortIcons[0]);
                abc = PriceSortType.sortByPrice(isAsc);
                presenter.setTab(abc);
                break;
            case R.id.sortByTime:
                isAsc = isSortAscending(sortIcons[1]);
                abc = PriceSortType.sortByTime(isAsc);
                presenter.setTab(abc);
                break;
            case R.id.sortBySoldCount:
                isAsc = isSortAscending(sortIcons[2]);
                abc = PriceSortType.sortBySoldCount(isAsc);
                presenter.setTab(abc);
                break;
            case R.id.sortByScore:
                isAsc = isSortAscending(sortIcons[3]);
                abc = PriceSortType.sortByScore(isAsc);
                presenter.setTab(abc);
                break;
        }

        // Restyling runs after isSortAscending, because updateSortTabStyle overwrites the selected
        // flag and tag that the direction was read from.
        if (view instanceof ViewGroup) {
            ViewGroup viewgroup = (ViewGroup) view;
            // 被选中的viewgroup
            updateSortTabStyle(viewgroup, isAsc, true);

            // 其他未选中的viewgroup
            for (View tab : tabViews) {
                if (tab != view) {
                    updateSortTabStyle((ViewGroup) tab, false, false);
                }
            }
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_shop_price);
    }

    @Override
    protected void initViews() {
        // Binds to the layout set in setContentLayout, so that must run first.
        binding = ActivityShopPriceBinding.bind(AppCompatActivityEt.getRootView(this));
        // The order here fixes the index of each tab in sortIcons and sortLabels and makes the
        // price tab the one clicked by default.
        tabViews = new ArrayList<>();
        tabViews.add(binding.sortByPriceLayout);
        tabViews.add(binding.sortByTimeLayout);
        tabViews.add(binding.sortBySoldCountLayout);
        tabViews.add(binding.sortByScoreLayout);
        if (getIntent() != null) {
            // The address is kept only to pass on when the shop details page is opened.
            selectedAddress = (AddressListResult) getIntent().getSerializableExtra("selectAddress");
        }

        presenter = new OrderConfirmPresenter(this);
        presenter.setShopId(3L);

        // Vertical shop list, horizontal shop strip with an image divider, cart item list and
        // coupon popup list each get their own layout manager here; their adapters arrive later
        // with data.
        binding.shopPriceRv.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.horizontalRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(getDrawableCompat(R.mipmap.divider_shop_price));
        binding.horizontalRv.addItemDecoration(itemDecoration);

        binding.shoppingCartRv.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.bottomPopCouponRv.setLayoutManager(new LinearLayoutManager(getContext()));

        View scrollViewTopBar = findViewById(R.id.scrollContenViewLL);
        // Posted so the height is read after the first layout pass; before that the measured
        // height is still 0.
        scrollViewTopBar.post(() -> setStickyMaxHeight(scrollViewTopBar));
        // The sticky panel's minimum is 240dp converted to pixels, while the maximum follows the
        // measured top bar.
        binding.sticky.setMinHeight(DensityUtils.dp2px(getContext(), 240.0F));
        binding.sticky.setOnStickyListener(this);
    }

    @Override
    protected void initListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.stickyClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the horizontal strip and collapses the panel to state 1; onStateSettled
                // shows the strip again only when the panel settles in state 2.
                binding.horizontalRvLayout.setVisibility(View.GONE);
                binding.stickyClose.setVisibility(View.INVISIBLE);
                binding.sticky.switchState(1);
            }
        });

        binding.shopInfoCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog();
            }
        });
        binding.shopInfoCouponValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog();
            }
        });

        binding.bottomPopCouponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the popup background or Cancel hides it without touching selectedCoupon,
                // so the previous choice stays in force.
                binding.bottomPopCouponLayout.setVisibility(View.GONE);
            }
        });

        binding.bottomPopCouponCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bottomPopCouponLayout.setVisibility(View.GONE);
            }
        });

        binding.bottomPopCouponConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bottomPopCouponLayout.setVisibility(View.GONE);
                // The popup's choice takes effect only here; a null pendingCoupon, set when no
                // coupon qualifies, clears the applied coupon.
                selectedCoupon = pendingCoupon;
                refreshPriceSummary();
            }
        });

        binding.bottomPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a chosen shop, its cart and an address; until all three responses have
                // arrived, taps are ignored.
                if (selectedShop != null && shoppingCarts != null && shopAddress != null) {
                    Integer shopId = selectedShop.getId();
                    Integer addressId = shopAddress.getAddressId();
                    List<Map<String, Object>> items = new ArrayList<>();
                    Integer couponId = selectedCoupon != null ? Integer.valueOf(selectedCoupon.getId()) : null;
                    Integer shopCouponId = appliedShopCoupon != null ? Integer.valueOf(appliedShopCoupon.getId()) : null;
                    // The pickup time is either the literal "立即送达", which sends a null deadline,
                    // or a millisecond timestamp string. Any other text makes parseLong throw. A
                    // null time also sends a null deadline.
                    Long deadLine = shopAddress.getTime() == null || shopAddress.getTime().equals("立即送达") ? null : Long.valueOf(Long.parseLong(shopAddress.getTime()));
                    // One order item is built per orderable cart line, in cart order. selectedProductIndex
                    // is indexed by the same position, so this list must be the one showShopCart
                    // built those arrays from.
                    for (int i = 0; i < shoppingCarts.size(); i++) {
                        if (shoppingCarts.get(i).getLack() != 1 && !hasShopProducts(shoppingCarts.get(i))) continue;
                        Map<String, Object> item = new HashMap<>();
                        // A line with lack 1 orders its own product, price and number; any other
                        // line orders the product the user checked among the shop's offers.
                        if (shoppingCarts.get(i).getLack() != 1) {
                            item.put("productId", shoppingCarts.get(i).getShopProducts().get(selectedProductIndex[i]).getProductId());
                            item.put("price", shoppingCarts.get(i).getShopProducts().get(selectedProductIndex[i]).getNowPrice());
                            item.put("number", shoppingCarts.get(i).getShopProducts().get(selectedProductIndex[i]).getNumber());
                        } else {
                            item.put("productId", shoppingCarts.get(i).getProductId());
                            item.put("price", shoppingCarts.get(i).getNowPrice());
                            item.put("number", shoppingCarts.get(i).getNumber());
                        }
                        items.add(item);
                    }
                    presenter.createOrder(shopId, addressId, couponId, shopCouponId, deadLine, items);
                    // Disabled so a second tap cannot send a duplicate order; updateTotals enables
                    // it again on the next price refresh.
                    binding.bottomPayLayout.setEnabled(false);
                }
            }
        });

        View.OnClickListener sortTabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSortTabClicked(view);
            }
        };

        // Arrays are sized from tabViews and filled in the loop, which must finish before the
        // default click on the first tab after the loop, since onSortTabClicked reads sortIcons.
        sortIcons = new View[tabViews.size()];
        sortLabels = new View[tabViews.size()];
        int index = 0;
        for (View tab : tabViews) {
            tab.setOnClickListener(sortTabClickListener);
            ViewGroup viewgroup = (ViewGroup) tab;
            View tabIcon = SequencesKt.firstOrNull(ViewGroupKt.getChildren(viewgroup), (child) -> (child instanceof ImageView));
            View tabTv = SequencesKt.firstOrNull(ViewGroupKt.getChildren(viewgroup), (child) -> (child instanceof TextView));
            // Price and time icons start tagged ascending; sold count and score start untagged, so
            // their first click sorts descending.
            if (tab.getId() == R.id.sortByPriceLL) {
                // 价格升序
                setSortTagState(tabIcon, true);
            } else if (tab.getId() == R.id.sortByTime) {
                // 时间升序
                setSortTagState(tabIcon, true);
            }

            sortIcons[index] = tabIcon;
            sortLabels[index] = tabTv;

            index++;
        }

        // 默认选中第一个tab
        tabViews.get(0).performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setStickyMaxHeight(View topBarView) {
        // Limits how far the sticky panel can open to the measured height of the top bar.
        binding.sticky.setMaxHeight(topBarView.getMeasuredHeight());
    }

    @Override
    public void showShopPrices(List<ShopPriceListResult> data, boolean isLoadMore) {
        // Both first loads and later pages go through appendShopPrices.
        appendShopPrices(data, isLoadMore);
    }

    private void openShopDetails(View view) {
        // Opens the details page for the shop currently shown in the header, with the address
        // passed in by the intent.
        ShopDetailsH5Activity.startWithAddress(this, selectedShop.getId(), selectedShop.getName(), selectedAddress);
    }

    /** 设置空列表界面的显示状态 */
    private Unit setEmptyViewVisible(Boolean visible) {
        // Returns Unit because EmptyLayoutHelper takes it as a Kotlin function.
        binding.emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    /** 列表数据是否为空，供空布局判断 */
    private Boolean hasShopListData() {
        // Returns true when the current adapter has no items; the helper uses this as its
        // emptiness check.
        return listAdapter.isEmpty();
    }

    @Override
    public void appendShopPrices(List<ShopPriceListResult> data, boolean isLoadMore) {
        // Each call builds new adapters for both lists from the same data list, so isLoadMore does
        // not change the behaviour and the previous list is replaced.
        listAdapter = new ShopPriceListAdapter(getContext(), data);
        listAdapter.setOnItemClickListener(this);
        binding.shopPriceRv.setAdapter(listAdapter);

        horizontalAdapter = new ShopPriceHorizontalListAdapter(getContext(), data);
        horizontalAdapter.setOnShopPriceSelectedListener(this);
        binding.horizontalRv.setAdapter(horizontalAdapter);

        // Runs after listAdapter is replaced, so the bottom bar reflects the new list.
        updateMaxSavings();

        // The empty view is inflated only once; later calls only rebind the callbacks and reattach
        // it.
        if (emptyLayoutHelper == null) {
            emptyLayoutHelper = new EmptyLayoutHelper.Builder().setContext(this)
                    .setEmptyIconRes(R.mipmap.ic_empty_shop_price)
                    .setEmptyText("附近暂无商家报价，无法下单\n试试切换地址")
                    .setBackground(new ColorDrawable(DensityUtil.getColor(R.color.gray_F6F6F8)))
                    .inflateEmptyView(binding.emptyLayout);
        }
        emptyLayoutHelper.setEmptyVisibleChange(this::setEmptyViewVisible);
        // hasShopListData reads the listAdapter field, so it always checks the adapter set above.
        emptyLayoutHelper.setIsEmptyFunc(this::hasShopListData);
        emptyLayoutHelper.attachToParent(binding.emptyLayout);
    }

    @Override
    public void onItemClick(ShopPriceListResult listResult) {
        // A different shop triggers a cart load and mirrors the selection in the horizontal strip;
        // tapping the shop already chosen only opens the panel to state 2.
        if (!listResult.equals(selectedShop)) {
            selectedShop = listResult;
            presenter.loadShopCart(listResult.getId());
            if (horizontalAdapter != null) {
                horizontalAdapter.selectItem(listResult);
            }
        } else {
            binding.sticky.switchState(2);
        }
    }

    @Override
    public void onDragged(int minOffset, int maxOffset, int offset) {
        // Dragging below the minimum offset hides the strip and close button, as the close button
        // does, without switching state.
        if (offset < minOffset) {
            binding.horizontalRvLayout.setVisibility(View.GONE);
            binding.stickyClose.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStateChanging(int state) {

    }

    @Override
    public void showCoupons(List<CouponListResult> results) {
        // Keeps the full list for showCouponDialog to filter later. The first coupon is checked
        // and made pending, but nothing is applied until the popup's confirm.
        coupons = results;
        if (results.size() > 0) {
            results.get(0).setChecked(true);
        }
        ShopPriceCouponAdapter adapter = new ShopPriceCouponAdapter(getContext(), results);
        adapter.setOnCouponSelectedListener(this);
        binding.bottomPopCouponRv.setAdapter(adapter);
        if (results.size() > 0) {
            onCouponSelected(results.get(0));
        }
    }

    @Override
    public void onStateSettled(int state) {
        // State 2 is the state switched to after a cart loads, so the strip and close button
        // appear once the cart view is open.
        if (state == 2) {
            binding.stickyClose.setVisibility(View.VISIBLE);
            binding.horizontalRvLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShopCart(ShopCartResult shopCart) {
        // The cart item list is hidden and the shop info section shown in its place.
        binding.shoppingCartLayout.setVisibility(View.GONE);
        binding.shopInfoLayout.setVisibility(View.VISIBLE);
        if (selectedShop != null) {
            // needTime is divided by 1000 and then 60 with integer division, so 1,800,000 shows as
            // 30 minutes and 119,999 as 1.
            binding.shopInfoNeedTime.setText(selectedShop.getNeedTime() / 1000 / 60 + "分钟内送达");
            ImageView itemImage = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_img);
            ImageLoaderProxy.instance.loadImage(itemImage, selectedShop.getImg());
            TextView name = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_name);
            name.setText(selectedShop.getName());
            TextView distance = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_distance);
            distance.setText(String.valueOf(selectedShop.getDistance()));
            TextView price_unit = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_price_unit);
            price_unit.setTextColor(resolveResColor(R.color.colorAccent));
            TextView price = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_price);
            price.setTextColor(resolveResColor(R.color.colorAccent));
            price.setText(new DecimalFormat("0.00").format(selectedShop.getNowPrice()));
            TextView score = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_score);
            score.setText(selectedShop.getScore() + "分");
            TextView month_sale = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_month_sale);
            month_sale.setText(String.valueOf(selectedShop.getSales_volume_month()));
            TextView price_origin = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_price_origin);
            price_origin.setText("¥" + new DecimalFormat("0.00").format(selectedShop.getOriginalPrice()));
            price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            TextView good = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_good);
            good.setBackgroundColor(resolveResColor(R.color.red_FFEBEA));
            good.setText("好评(" + selectedShop.getGoodCount() + ")");
            TextView bad = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_bad);
            bad.setBackgroundColor(resolveResColor(R.color.red_FFEBEA));
            bad.setText("差评(" + selectedShop.getBadCount() + ")");
            View divide = binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_devide);
            divide.setVisibility(View.INVISIBLE);
            binding.shopInfoInclude.getRoot().findViewById(R.id.item_shop_price_enter).setOnClickListener(view -> openShopDetails(view));
        }
        // Rows from the previously chosen shop are removed before the new rows are added.
        binding.shopInfoItemLayout.removeAllViews();
        if (shopCart.getShoppingCarts().size() > 0) {
            // The three arrays are rebuilt only for a non-empty cart; each is sized to the cart
            // list so position i matches cart line i.
            checkListeners = new CompoundButton.OnCheckedChangeListener[shopCart.getShoppingCarts().size()];
            selectedProductIndex = new int[shopCart.getShoppingCarts().size()];
            productCheckBoxes = new List[shopCart.getShoppingCarts().size()];
            for (int i = 0; i < shopCart.getShoppingCarts().size(); i++) {
                ShopCartResult.ShoppingCartsBean item = shopCart.getShoppingCarts().get(i);
                View shopCartInfo = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info, null);
                ImageView shopCartImg = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_img);
                TextView shopCartName = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_name);
                TextView shopCartNone = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_price_none);
                LinearLayout shopCartPriceLayout = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_price_layout);
                TextView shopCartPrice = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_price);
                TextView shopCartCount = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_count);
                TextView shopCartPrice_origin = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_price_origin);
                View shopCartDivide = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_divide);
                LinearLayout shopCartMore = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_more_layout);
                LinearLayout shopCartMoreItem = shopCartInfo.findViewById(R.id.item_shop_price_shop_cart_info_more_item_layout);
                ImageLoaderProxy.instance.loadImage(shopCartImg, item.getProduct().getImg());
                shopCartName.setText(item.getProduct().getName());
                // A line with lack 1 shows its price; any other line shows the none label, hides
                // its price and divider, and gets a list of the shop's offered products below.
                if (item.getLack() == 1 ) {
                    shopCartNone.setVisibility(View.GONE);
                    shopCartPriceLayout.setVisibility(View.VISIBLE);
                    shopCartPrice.setText(new DecimalFormat("0.00").format(item.getNowPrice()));
                } else {
                    shopCartNone.setVisibility(View.VISIBLE);
                    shopCartPriceLayout.setVisibility(View.GONE);
                    shopCartDivide.setVisibility(View.GONE);
                }
                shopCartCount.setText("数量：" + item.getNumber());
                shopCartPrice_origin.setText("¥" + new DecimalFormat("0.00").format(item.getOriginalPrice()));
                shopCartPrice_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (item.getLack() != 1) {
                    productCheckBoxes[i] = new ArrayList<>();
                    checkListeners[i] = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // The tag holds the cart position i, giving the listener its own
                                // group of boxes and its slot in selectedProductIndex.
                                int index = (int) buttonView.getTag();
                                for (int j = 0; j < productCheckBoxes[index].size(); j++) {
                                    // Checking one box unchecks the others in the same group, so
                                    // each line has one selected offer. The unchecking calls come
                                    // back into this listener with isChecked false and do nothing.
                                    if (productCheckBoxes[index].get(j).equals(buttonView)) {
                                        productCheckBoxes[index].get(j).setChecked(true);
                                        selectedProductIndex[index] = j;
                                    } else {
                                        productCheckBoxes[index].get(j).setChecked(false);
                                    }
                                }
                                // Runs once per newly checked box, so the totals follow each
                                // change of offer.
                                refreshPriceSummary();
                            }
                        }
                    };
                    // The first offer is the default, matching the box checked at j equal 0 below.
                    selectedProductIndex[i] = 0;
                    shopCartMore.setVisibility(View.VISIBLE);
                    if (item.getShopProducts() != null && item.getShopProducts().size() > 0) {
                        for (int j = 0; j < item.getShopProducts().size(); j++) {
                            ShopCartResult.ShoppingCartsBean.ShopProductBean shopProductBean = item.getShopProducts().get(j);
                            View selectInfo = getLayoutInflater().inflate(R.layout.item_shop_price_shop_cart_info_select, null);
                            CheckBox selectInfoCheck = selectInfo.findViewById(R.id.item_shop_price_shop_cart_info_select_check);
                            ImageView selectInfoImg = selectInfo.findViewById(R.id.item_shop_price_shop_cart_info_select_img);
                            TextView selectInfoName = selectInfo.findViewById(R.id.item_shop_price_shop_cart_info_select_name);
                            TextView selectInfoPrice = selectInfo.findViewById(R.id.item_shop_price_shop_cart_info_select_price);
                            TextView selectInfoCount = selectInfo.findViewById(R.id.item_shop_price_shop_cart_info_select_count);
                            TextView selectInfoPrice_origin = selectInfo.findViewById(R.id.item_shop_price_shop_cart_info_select_price_origin);
                            View selectInfoDivide = selectInfo.findViewById(R.id.item_shop_price_shop_cart_info_select_divide);
                            productCheckBoxes[i].add(selectInfoCheck);
                            // The listener reads the tag, so both must be set before the first box
                            // is checked a few lines below.
                            selectInfoCheck.setOnCheckedChangeListener(checkListeners[i]);
                            selectInfoCheck.setTag(i);
                            ImageLoaderProxy.instance.loadImage(selectInfoImg, shopProductBean.getProduct().getImg());
                            selectInfoName.setText(shopProductBean.getProduct().getName());
                            selectInfoPrice.setText(new DecimalFormat("0.00").format(shopProductBean.getNowPrice()));
                            selectInfoCount.setText("数量：" + shopProductBean.getNumber());
                            selectInfoPrice_origin.setText("¥" + new DecimalFormat("0.00").format(shopProductBean.getOriginalPrice()));
                            selectInfoPrice_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            // Checking the first box goes through the listener and records index 0
                            // for this line.
                            if (j == 0) {
                                selectInfoCheck.setChecked(true);
                            }
                            if (j == item.getShopProducts().size() - 1) {
                                selectInfoDivide.setVisibility(View.INVISIBLE);
                            }
                            shopCartMoreItem.addView(selectInfo);
                        }
                    }
                }
                // The last row hides its divider.
                if (i == shopCart.getShoppingCarts().size() - 1) {
                    shopCartDivide.setVisibility(View.GONE);
                }
                binding.shopInfoItemLayout.addView(shopCartInfo);
            }
        }

        // The fields are replaced after the rows are built, and the price refresh then reads the
        // new cart with the arrays built above.
        shoppingCarts = shopCart.getShoppingCarts();
        shopCoupons = shopCart.getShopCoupons();
        refreshPriceSummary();

        // Opens the panel so the cart is visible; onStateSettled then shows the strip.
        binding.sticky.switchState(2);
    }

    // 更新省多少钱 + 总价
    private void refreshPriceSummary() {
        // oriPrice sums the current prices and nowPrice the original prices of the items that will
        // be ordered, using the checked offer for lines whose lack flag is not 1. Their difference
        // is the saving before coupons.
        double nowPrice = 0, oriPrice = 0;
        if (shoppingCarts != null && shoppingCarts.size() > 0) {
            for (int i = 0; i < shoppingCarts.size(); i++) {
                ShopCartResult.ShoppingCartsBean item = shoppingCarts.get(i);
                // Lines with a lack flag other than 1 and no offers add nothing, which matches the
                // items the pay button leaves out.
                if (item.getLack() != 1 && !hasShopProducts(item)) continue;
                if (item.getLack() != 1) {
                    oriPrice = oriPrice + item.getShopProducts().get(selectedProductIndex[i]).getNowPrice();
                    nowPrice = nowPrice + item.getShopProducts().get(selectedProductIndex[i]).getOriginalPrice();
                } else {
                    oriPrice = oriPrice + item.getNowPrice();
                    nowPrice = nowPrice + item.getOriginalPrice();
                }
            }
        }
        double save =  nowPrice - oriPrice;
        // The total before any coupon, kept for the user coupon threshold check below.
        double itemsPrice = oriPrice;
        // 检查是否有商铺优惠券
        boolean hasUsableCoupon = false;
        // At most one shop coupon is applied: the first in list order whose threshold is at most
        // the total. Example: a total of 50 with 100-minus-20 then 30-minus-5 skips the first and
        // applies the second, giving 45 and 5 more saved.
        if (shopCoupons != null && shopCoupons.size() != 0) {
            for (int i = 0; i < shopCoupons.size(); i++) {
                if (shopCoupons.get(i).getUserdMoney() <= oriPrice) {
                    save = save + shopCoupons.get(i).getReduceMoney();
                    oriPrice = oriPrice - shopCoupons.get(i).getReduceMoney();
                    binding.shopInfoShopCouponValue.setText("满" + shopCoupons.get(i).getUserdMoney() + "减" + shopCoupons.get(i).getReduceMoney());
                    appliedShopCoupon = shopCoupons.get(i);
                    hasUsableCoupon = true;
                    break;
                }
            }
            if (hasUsableCoupon) {
                binding.shopInfoShopCouponLayout.setVisibility(View.VISIBLE);
            } else {
                binding.shopInfoShopCouponLayout.setVisibility(View.GONE);
                appliedShopCoupon = null;
            }
        } else {
            // When the shop has no coupons, no shop coupon is applied.
            binding.shopInfoShopCouponLayout.setVisibility(View.GONE);
            appliedShopCoupon = null;
        }

        // A coupon whose threshold now exceeds the total is cleared for good; raising the total
        // again later does not bring it back.
        if (selectedCoupon != null && selectedCoupon.getUserdMoney() > itemsPrice) {
            selectedCoupon = null;
        }
        if (selectedCoupon == null) {
            binding.shopInfoCouponSelectLayout.setVisibility(View.VISIBLE);
            binding.shopInfoCouponValue.setVisibility(View.GONE);
        } else {
            binding.shopInfoCouponSelectLayout.setVisibility(View.GONE);
            binding.shopInfoCouponValue.setVisibility(View.VISIBLE);

            // The user coupon is subtracted after the shop coupon.
            // Its threshold is checked above against the price before any coupon.
            // Example: a price of 100 with a 10 shop coupon and a 5 user coupon shows 85.
            save = save + selectedCoupon.getReduceMoney();
            oriPrice = oriPrice - selectedCoupon.getReduceMoney();
            binding.shopInfoCouponValue.setText("满" + selectedCoupon.getUserdMoney() + "减" + selectedCoupon.getReduceMoney());
        }
        // Both figures go to the shop section here and to the bottom bar through updateTotals.
        binding.shopInfoPrice.setText(new DecimalFormat("0.00").format(oriPrice));
        binding.shopInfoPriceSave.setText(new DecimalFormat("0.00").format(save));

        updateTotals(save, oriPrice);
    }

    private boolean hasShopProducts(ShopCartResult.ShoppingCartsBean item) {
        return item.getShopProducts() != null && !item.getShopProducts().isEmpty();
    }

    /**
     * Sums current prices the same way refreshPriceSummary does and offers only coupons whose
     * threshold is at most that sum. The first offered coupon becomes pending, so confirming
     * without a tap applies it.
     */
    private void showCouponDialog() {
        List<CouponListResult> availableCoupons = new ArrayList<>();
        if (coupons != null && coupons.size() > 0) {
            double price = 0;
            if (shoppingCarts != null && shoppingCarts.size() > 0) {
                for (int i = 0; i < shoppingCarts.size(); i++) {
                    if (shoppingCarts.get(i).getLack() != 1 && !hasShopProducts(shoppingCarts.get(i))) continue;
                    if (shoppingCarts.get(i).getLack() != 1) {
                        price = price + shoppingCarts.get(i).getShopProducts().get(selectedProductIndex[i]).getNowPrice();
                        shoppingCarts.get(i).getShopProducts().get(selectedProductIndex[i]).getOriginalPrice();
                    } else {
                        price = price + shoppingCarts.get(i).getNowPrice();
                        shoppingCarts.get(i).getOriginalPrice();
                    }
                }
            }
            for (CouponListResult coupon : coupons) {
                if (coupon.getUserdMoney() <= price) {
                    availableCoupons.add(coupon);
                }
            }
        }

        if (availableCoupons.size() > 0) {
            availableCoupons.get(0).setChecked(true);
        }
        ShopPriceCouponAdapter adapter = new ShopPriceCouponAdapter(getContext(), availableCoupons);
        adapter.setOnCouponSelectedListener(this);
        binding.bottomPopCouponRv.setAdapter(adapter);
        binding.bottomPopCouponLayout.setVisibility(View.VISIBLE);
        if (availableCoupons.size() > 0) {
            onCouponSelected(availableCoupons.get(0));
        } else {
            // With nothing to offer, confirming clears the applied user coupon.
            pendingCoupon = null;
        }
    }

    /** 更新“最高可省”金额 */
    private void updateMaxSavings() {
        // Shows the largest original-minus-current gap among the listed shops. It starts at 0, so
        // an empty list or shops with no discount show 0.00.
        if (listAdapter != null) {
            double maxSavings = 0;
            List<ShopPriceListResult> data = listAdapter.getItems();
            if (data != null && data.size() > 0) {
                for (ShopPriceListResult listResult : data) {
                    double savings = listResult.getOriginalPrice() - listResult.getNowPrice();
                    if (savings > maxSavings) {
                        maxSavings = savings;
                    }
                }
            }
            binding.bottomMaxSave.setText(new DecimalFormat("0.00").format(maxSavings));
        }
    }

    /**
     * Replaces the bottom bar's best-saving view with the price view and enables the pay button
     * again after an order attempt.
     */
    private void updateTotals(double save, double price) {
        binding.bottomMaxSaveLayout.setVisibility(View.GONE);
        binding.bottomPriceLayout.setVisibility(View.VISIBLE);
        binding.bottomSave.setText(new DecimalFormat("0.00").format(save));
        binding.bottomTotal.setText(new DecimalFormat("0.00").format(price));
        binding.bottomPayLayout.setBackgroundColor(resolveResColor(R.color.colorAccent));
        binding.bottomPayLayout.setEnabled(true);
    }

    @Override
    public void showOrderCreated(CreateOrderResult orderResult) {
        // Opens payment for the new order and closes this screen, after posting events for pay
        // action and order refresh.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderId", orderResult.getId());
        // The price is parsed back from the bottom total text, so it is the rounded 0.00 figure
        // last shown by updateTotals.
        intent.putExtra("price", Double.parseDouble(binding.bottomTotal.getText().toString()));
        Date date = new Date();
        intent.putExtra("createTime", date.getTime());
        // Shop name and id are passed only when the order's shop matches the shop shown here.
        if (selectedShop.getId() == orderResult.getShopId()) {
            intent.putExtra("shopName", selectedShop.getName());
            intent.putExtra("shopId", orderResult.getShopId());
        }
        EventBusUtils.post(new PayActionEvent());
        EventBusUtils.post(new FlushOrdersEvent());
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData() {
        // The four requests are sent together; each answer arrives through its own callback, in
        // whatever order the presenter delivers them.
        presenter.refresh();
        presenter.loadCartItems();
        presenter.loadAddress();
        presenter.loadCoupons();
    }

    @Override
    public void showCheckoutCartItems(List<ShoppingCartResult> data) {
        ShopPriceShoppingCartAdapter adapter = new ShopPriceShoppingCartAdapter(getContext(), data);
        binding.shoppingCartRv.setAdapter(adapter);
        // The count shown is the number of cart entries in the response.
        binding.bottomCount.setText(String.valueOf(data.size()));
    }

    @Override
    public void showShopAddress(ShopAddressResult address) {
        // Stored for the pay button, which reads the address id and the delivery time from it.
        shopAddress = address;
        binding.shopInfoService.setText(address.getService());
        // A null time leaves the previous text in place. The pay button sends a null deadline for
        // it.
        if (address.getTime() != null) {
            if (address.getTime().equals("立即送达")) {
                binding.shopInfoTime.setText(address.getTime());
            } else {
                // Any time other than the literal is read as a millisecond timestamp and shown as
                // month, day, hour and minute.
                long time = Long.parseLong(address.getTime());
                binding.shopInfoTime.setText(DateUtils.format(new Date(time), "MM月dd日 HH:mm"));
            }
        }
        binding.shopInfoAddress1.setText(address.getAddress());
        binding.shopInfoAddress2.setText(address.getReceiver() + "   " + address.getTel());
    }

    @Override
    public void showCheckoutReady() {
        // Loading starts when the presenter signals checkout readiness and is hidden on failure.
        showLoading2();
    }

    @Override
    public void showCheckoutFailure() {
        hideLoading();
    }

    @Override
    protected void setupStatusBar() {
        // The status bar styling is applied only when ViewUtils reports a version before Android
        // M.
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarTextColor(true, this);
        }
    }

    @Override
    public void onRequestFailed() {
        // A failed request sends the user to the login screen.
        LoginActivity.start(this);
    }

    @Override
    public void onShopPriceSelected(ShopPriceListResult shopPrice) {
        // Mirrors onItemClick for taps in the horizontal strip, marking the shop in the vertical
        // list instead.
        if (!shopPrice.equals(selectedShop)) {
            selectedShop = shopPrice;
            presenter.loadShopCart(shopPrice.getId());
            if (listAdapter != null) {
                listAdapter.checkItem(shopPrice);
            }
        } else {
            binding.sticky.switchState(2);
        }
    }

    @Override
    public void onCouponSelected(CouponListResult coupon) {
        // Only records the popup choice; the bottom confirm button applies it.
        pendingCoupon = coupon;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only after the first quote list arrived, hence the null check.
        if (emptyLayoutHelper != null) {
            emptyLayoutHelper.reset();
        }
    }
}
