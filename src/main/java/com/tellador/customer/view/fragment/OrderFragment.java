/*
 * Shows the user's orders as five swipeable pages, one per order status, each a pull-to-refresh
 * list with an empty-state view and paged loading. The pager builds each page lazily in
 * instantiateItem as a SwipeRefreshLayout wrapping a FrameLayout that holds a RecyclerView. It
 * keeps those views in two arrays indexed by page position, and each page position maps to the
 * same status number. Refresh and next-page requests go to OrderListPresenter keyed by status, and
 * results come back through the OrderPagingView callbacks: appendOrders fills a page from scratch
 * and showOrders adds the next page. Resume, tab reselection, login and flush events reload the
 * selected page, while row actions open dialogs or other activities or call the presenter. The
 * view fields are bound in onViewCreated, and initView and initData read them, so binding has to
 * happen first.
 */
package com.tellador.customer.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.ArrayMapKt;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.presenter.OrderListPresenter;
import com.tellador.customer.callback.OrderPagingView;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.eventbus.UserLoginEvent;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.orderSearch.OrderSearchShowHistoryActivity;
import com.tellador.customer.orderslist.OrdersProcessEr;
import com.tellador.customer.shoppingcart.FindYourLikeActivity;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.ImagePickerUtils;
import com.tellador.customer.util.RxUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.OrderDetailActivity;
import com.tellador.customer.view.activity.OrderEvaluateActivity;
import com.tellador.customer.view.activity.PayActivity;
import com.tellador.customer.view.adapter.OrderListAdapter;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener;
import com.tellador.customer.view.fragment.base.BaseFragment;
import com.tellador.customer.view.listener.SimpleOnPageChangeListener;
import com.tellador.customer.view.widget.SubscribeDateDialog;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver;
import com.ixsatix.bclient.stores.util.ActivityLauncher;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements OrderPagingView, OrderListAdapter.OrderActionListener {

    /**
     * These are bound in onViewCreated and stay null before that, so every method that reads them
     * depends on the view existing.
     */
    EditText searchInput;
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout searchLayout;

    private OrderListPresenter presenter;

    /**
     * Both arrays are indexed by pager position 0..4. instantiateItem fills a slot, and
     * destroyItem and onDestroy set it back to null, so any reader has to allow for a null entry.
     */
    private SwipeRefreshLayout[] refreshLayouts = new SwipeRefreshLayout[5];
    private RecyclerView[] recyclerViews = new RecyclerView[5];

    /**
     * Returns null instead of throwing for an index outside the array. This covers -1, which
     * TabLayout.getSelectedTabPosition returns when no tab is selected.
     */
    private <T extends View> T getOrNull(T[] views, int index) {
        if (index < 0 || index >= views.length) {
            return null;
        }
        return views[index];
    }

    /**
     * Holds the status number for each pager position. Each entry equals its index, so it agrees
     * with tabIndexToStatus.
     */
    private Integer[] statuses = {0, 1, 2, 3, 4};

    private int maxTabCount = 4;

    /**
     * Moves the pager to pos if it is not already there; setCurrentItem also notifies the
     * page-change listener, which calls loadTab itself. With fastLoad false it always asks for the
     * first page of that status. With fastLoad true it asks only if the presenter has not loaded
     * that status yet, so selectTab(2) with status 2 already loaded just switches the page. The
     * request is skipped while the page has no view yet or is already refreshing.
     */
    private void loadTab(int pos, boolean fastLoad) {
        if (pos != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(pos);
        }
        int status = tabIndexToStatus(pos);
        if (!fastLoad || !presenter.isPageLoaded(status)) {
            SwipeRefreshLayout refreshLayout = refreshLayouts[pos];
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                presenter.refreshOrders(searchInput.getText().toString(), status);
            }
        }
    }

    /**
     * Reads the "insetTop" extra from the host activity's intent (default 0) and adds it as top
     * padding on the fragment root; zero or negative values leave the padding as it is.
     */
    private void applyInsetTop() {
        int insetTop = getActivity().getIntent().getIntExtra("insetTop", 0);
        if (insetTop > 0) {
            ViewUtils.setPaddingTop(getView(), insetTop);
        }
    }

    /**
     * Forces a reload of the visible page with whatever is now in the search box, then hides the
     * keyboard.
     */
    private void refreshAndHideKeyboard() {
        loadTab(viewPager.getCurrentItem(), false);
        ImagePickerUtils.hideKeyboard(getContext(), searchInput);
    }

    /**
     * Reacts only to the IME search action: it opens the search-history screen with the typed text
     * as "keyWord", then 500 ms later refreshes the current page and hides the keyboard. It
     * returns true for every action, so the editor never runs its default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Bundle bundle = new Bundle();
            bundle.putString("keyWord", searchInput.getText().toString());
            ActivityLauncher.INSTANCE.startActivityWithBundle(v.getContext(), OrderSearchShowHistoryActivity.class, bundle);
            RxUtils.scheduleDelayed(500L, () -> refreshAndHideKeyboard());
        }
        return true;
    }

    /**
     * Shared by taps on the input and on the surrounding layout; both open the search-history
     * screen with the current text.
     */
    private void openSearchHistory(View _v) {
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", searchInput.getText().toString());
        ActivityLauncher.INSTANCE.startActivityWithBundle(_v.getContext(), OrderSearchShowHistoryActivity.class, bundle);
    }

    private void onBackClick(View _v) {
        requireActivity().onBackPressed();
    }

    /**
     * Any page change, whether by swipe or tab tap, forces a refresh; the initial selection uses
     * the fast path instead.
     */
    private void onPageSelected(Integer position) {
        loadTab(position, false);
    }

    /**
     * Used once for the initial page: it loads only when the presenter has no data for that status
     * yet.
     */
    private void selectTab(int pos) {
        loadTab(pos, true);
    }

    /**
     * Detaching the adapter makes ViewPager call destroyItem on each live page, which resets the
     * presenter's paging and clears the view slots.
     */
    private void releaseListeners() {
        searchInput.setOnEditorActionListener(null);
        searchInput.setOnClickListener(null);
        searchLayout.setOnClickListener(null);
        tabLayout.clearOnTabSelectedListeners();
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(null);
    }

    /**
     * Closes the dialog before sending the receipt request for this order.
     */
    private void onReceiptDialogConfirm(DialogBuilder dialog, OrderListResult result, View _v) {
        dialog.dismiss();
        presenter.confirmReceipt(result.getId());
    }

    /**
     * A null date from the picker is sent as time 0L; otherwise the date is sent as epoch
     * milliseconds.
     */
    private void onDelayDateChosen(OrderListResult result, Date date) {
        if (date == null) {
            presenter.updateOrderTime(result.getId(), 0L);
        } else {
            presenter.updateOrderTime(result.getId(), date.getTime());
        }
    }

    /**
     * Returns Unit because OnResumeLifeObserver takes a Kotlin function; it reloads the selected
     * page once the fragment is resumed.
     */
    private Unit reloadAfterResume() {
        showNoOrders();
        return Unit.INSTANCE;
    }

    /**
     * One empty-layout builder per RecyclerView, so the empty view is inflated into a page
     * container only the first time and later calls only rebind it.
     */
    private ArrayMap<RecyclerView, EmptyLayoutHelper.Builder> emptyLayoutHelpers = ArrayMapKt.arrayMapOf();

    /**
     * Acts only when the list's direct parent is the FrameLayout tagged contentFrameContainer in
     * instantiateItem and the fragment still has a context. The first call for a list builds the
     * helper and inflates the empty view into that frame. Later calls replace the emptiness check
     * and adapter and attach again. A null adapter counts as empty, so a newly built page shows
     * the empty state until its first results arrive.
     */
    private void updateEmptyView(@NonNull RecyclerView recyclerView, OrderListAdapter adapter) {
        ViewParent parent = recyclerView.getParent();
        ViewGroup containerView = null;
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (group.getId() == R.id.contentFrameContainer) {
                containerView = group;
            }
        }
        if (getContext() != null && containerView != null) {
            EmptyLayoutHelper.Builder b = emptyLayoutHelpers.get(recyclerView);
            if (b == null) {
                b = new EmptyLayoutHelper.Builder()
                        .setContext(getContext())
                        .setEmptyIconRes(R.mipmap.ic_empty_order)
                        .setEmptyText("您还没有相关订单")
                        .inflateEmptyView(containerView)
                        .setIsEmptyFunc(() -> {
                            // The lambda captures the adapter passed on this call, which is null
                            // when called from instantiateItem.
                            if (adapter != null) {
                                return adapter.isEmpty();
                            } else {
                                return true;
                            }
                        })
                        .setAdapter(adapter)
                        .attachToParent(containerView);
                emptyLayoutHelpers.put(recyclerView, b);
            } else {
                // Rebinds the check to the current adapter, because the stored builder may still
                // hold the null adapter from page creation.
                b.setIsEmptyFunc(() -> {
                    if (adapter != null) {
                        return adapter.isEmpty();
                    } else {
                        return true;
                    }
                }).setAdapter(adapter)
                        .attachToParent(containerView);
                emptyLayoutHelpers.put(recyclerView, b);
            }
        }
    }

    @Override
    public void urgeOrder(OrderListResult result) {
        presenter.remindDelivery(result.getId());
    }

    @Override
    public void deleteOrder(OrderListResult result) {
        presenter.deleteOrder(result.getId());
    }

    /**
     * Only the confirm button sends the receipt request; the cancel and close buttons just dismiss
     * the dialog.
     */
    @Override
    public void confirmReceipt(OrderListResult result) {
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setCancelable(true)
                .setLayoutRes(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, "提示")
                .setText(R.id.dialog_base_content, "请仔细核对商品后，确认收货，以免人财两空")
                .setText(R.id.dialog_base_confirm, "确认收货")
                .showConfirmButton()
                .setText(R.id.dialog_base_cancel, "取消收货")
                .showCancelButton()
                .setClickListener(R.id.dialog_base_confirm, _v -> onReceiptDialogConfirm(dialog, result, _v))
                .setClickListener(R.id.dialog_base_cancel, _v -> dialog.dismiss())
                .setClickListener(R.id.dialog_base_close, _v -> dialog.dismiss())
                .show();
    }

    /**
     * Maps status 0..4 to the page at the same position and stops its spinner. Any other status,
     * or a page whose view has been destroyed, leaves every spinner as it is.
     */
    @Override
    public void showOrderCount(Integer status) {
        SwipeRefreshLayout refreshLayout = null;
        RecyclerView recyclerView = null;
        if (status == 0) {
            refreshLayout = refreshLayouts[0];
            recyclerView = recyclerViews[0];
        } else if (status == 1) {
            refreshLayout = refreshLayouts[1];
            recyclerView = recyclerViews[1];
        } else if (status == 2) {
            refreshLayout = refreshLayouts[2];
            recyclerView = recyclerViews[2];
        } else if (status == 3) {
            refreshLayout = refreshLayouts[3];
            recyclerView = recyclerViews[3];
        } else if (status == 4) {
            refreshLayout = refreshLayouts[4];
            recyclerView = recyclerViews[4];
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reloads the first page of the selected tab with the current search text; when no tab is
     * selected (-1), nothing is requested. It is called from onResume, on tab reselection, after
     * login and on flush events.
     */
    @Override
    public void showNoOrders() {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition != -1) {
            presenter.refreshOrders(searchInput.getText().toString(), statuses[selectedTabPosition]);
        }
    }

    /**
     * Does nothing unless the list is reported non-empty and the fragment is attached. With one
     * item it launches by that product id. With several it joins every product id with commas in
     * list order, so ids 12, 7 and 9 become "12,7,9". The first item's product result is passed in
     * both cases.
     */
    @Override
    public void viewSimilarProducts(OrderListResult result) {
        List<OrderInfoBean> orderInfoList = result.getOrderInfoList();
        if (CollectionUtils.isNotEmptyCollection(orderInfoList)) {
            if (getContext() == null) {
                return;
            }
            int size = orderInfoList.size();
            OrderInfoBean first = orderInfoList.get(0);
            int productId = first.getProductId();
            if (size == 1) {
                FindYourLikeActivity.Navigator
                        .launchWithId(getContext(), productId, first.convertToProductResult());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(productId);
                for (int i = 1; i < size; i++) {
                    sb.append(",").append(orderInfoList.get(i).getProductId());
                }
                FindYourLikeActivity.Navigator
                        .launchWithIds(getContext(), sb.toString(), first.convertToProductResult());
            }
        }
    }

    /**
     * Stops the selected page's spinner, then opens LoginActivity, so every failure reported
     * through this callback sends the user to log in.
     */
    @Override
    public void onRequestFailed() {
        SwipeRefreshLayout srl = getOrNull(refreshLayouts, tabLayout.getSelectedTabPosition());
        if (srl != null) srl.setRefreshing(false);
        LoginActivity.start(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        System.out.println("orderFragment initEvent...");
        // Runs inside runSafely so that a failure reading the inset does not stop the listeners
        // below from being set.
        SafeUtils.runSafely(() -> {
            applyInsetTop();
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        View.OnClickListener searchHistoryListener = _v -> openSearchHistory(_v);
        searchInput.setOnClickListener(searchHistoryListener);
        searchLayout.setOnClickListener(searchHistoryListener);
    }

    /**
     * Passes the order's id, price, creation time, shop name and shop id as extras under the keys
     * shown.
     */
    @Override
    public void payOrder(OrderListResult result) {
        Intent payIntent = new Intent(getActivity(), PayActivity.class);
        payIntent.putExtra("orderId", result.getId());
        payIntent.putExtra("price", result.getPrice());
        payIntent.putExtra("createTime", result.getCreateTime());
        payIntent.putExtra("shopName", result.getShopName());
        payIntent.putExtra("shopId", result.getShopId());
        startActivity(payIntent);
    }

    /**
     * Creates the presenter and subscribes to EventBus. The isRegistered guard matters because
     * EventBus throws when the same subscriber registers twice.
     */
    @Override
    protected void initView() {
        presenter = new OrderListPresenter(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View appbarLayout = getView().findViewById(R.id.appbarLayout);
        // View elevation exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appbarLayout.setElevation(0);
        }
        // The three colours are resolved once and captured by the spinner of every page built
        // later.
        int refresh1Color = DensityUtil.getColor(R.color.refresh_blue);
        int refresh2Color = DensityUtil.getColor(R.color.refresh_green);
        int refresh3Color = DensityUtil.getColor(R.color.refresh_orange);
        findViewById(R.id.backExit).setOnClickListener(v -> onBackClick(v));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                presenter.resetPage(tabIndexToStatus(position));
                container.removeView((View) object);
                SafeUtils.runSafely(() -> {
                    recyclerViews[position] = null;
                    refreshLayouts[position] = null;
                });
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view.equals(object);
            }

            @Override
            public int getCount() {
                // Fixed at five pages, which matches the length of the view arrays, statuses and
                // tabTitles.
                return 5;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView recyclerView;
                SwipeRefreshLayout refreshLayout;
                if (recyclerViews[position] == null) {
                    refreshLayout = new SwipeRefreshLayout(getContext());
                    refreshLayout.setColorSchemeColors(refresh1Color, refresh2Color, refresh3Color);
                    refreshLayout.setOnRefreshListener(() -> {
                        // Pull-to-refresh reloads this page's status with the text currently in
                        // the search box.
                        presenter.refreshOrders(searchInput.getText().toString(), statuses[position]);
                    });
                    FrameLayout contentHolder = new FrameLayout(getContext());
                    // updateEmptyView finds this frame by its id and inflates the empty view into
                    // it.
                    contentHolder.setId(R.id.contentFrameContainer);
                    recyclerView = new RecyclerView(getContext());
                    recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
                        @Override
                        public void onLoadMore() {
                            // Requests the next page only when the presenter reports one for this
                            // status, then sets the adapter's load state to 1.
                            if (presenter.hasNextPage(statuses[position])) {
                                presenter.loadNextPage(searchInput.getText().toString(), statuses[position]);
                                ((LoadMoreBaseAdapter) recyclerView.getAdapter()).setLoadState(1);
                            }
                        }
                    });
                    contentHolder.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    refreshLayout.addView(contentHolder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    refreshLayouts[position] = refreshLayout;
                    recyclerViews[position] = recyclerView;
                    OrderListAdapter adapter = null;
                    // A null adapter counts as empty, so the empty view appears as soon as the
                    // page is built.
                    updateEmptyView(recyclerView, adapter);
                }
                container.addView(refreshLayouts[position]);
                return refreshLayouts[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Every selected position is forwarded to onPageSelected.
        viewPager.addOnPageChangeListener(new SimpleOnPageChangeListener(position -> onPageSelected(position)));

        // Clears old listeners before linking; setupWithViewPager builds the tabs from
        // getPageTitle.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showNoOrders();
            }
        });
        // The initial page comes from the "status" argument, which defaults to 0 and is used
        // directly as the pager position.
        int status = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getInt("status", 0);
        }
        int currentItem = viewPager.getCurrentItem();
        int targetCurrentItem = status;
        if (status == currentItem) {
            targetCurrentItem = currentItem;
        }
        final int tci = targetCurrentItem;
        // Posted so the selection runs after the current setup work has finished.
        viewPager.post(() -> selectTab(tci));
    }

    /**
     * Maps positions 1..4 to the same number; 0 and any other value map to 0.
     */
    private int tabIndexToStatus(int pos) {
        switch (pos) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 0:
            default:
                return 0;
        }
    }

    /**
     * Unsubscribes from EventBus, detaches each list's adapter and disables the list, clears the
     * view arrays and helper map, and detaches the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        emptyLayoutHelpers.clear();
        EventBus.getDefault().unregister(this);
        Arrays.fill(refreshLayouts, null);
        for (RecyclerView recyclerView : recyclerViews) {
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
                recyclerView.setEnabled(false);
            }
        }
        Arrays.fill(recyclerViews, null);
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView while the views can still be reached; runSafely absorbs
        // a failure if a field was never bound.
        SafeUtils.runSafely(() -> {
            releaseListeners();
        });
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderListEvent(FlushOrdersEvent event) {
        if (event != null) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                showNoOrders();
            } else {
                getLifecycle().addObserver(new OnResumeLifeObserver(
                        () -> reloadAfterResume()
                ));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the selected page, but only when the application holds a login
        // token.
        if (MyApplication.getInstance().hasLoginToken()) {
            showNoOrders();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = requireView();
        // Binds the fields the other setup methods and callbacks use; requireView returns the view
        // passed in.
        searchInput = contentView.findViewById(R.id.fragment_order_top_search_input);
        tabLayout = contentView.findViewById(R.id.fragment_order_tab_bar);
        viewPager = contentView.findViewById(R.id.fragment_order_viewpager);
        searchLayout = contentView.findViewById(R.id.fragment_order_top_search_layout);
    }

    /**
     * Only the confirm button sends the cancel request; the cancel and close buttons just dismiss
     * the dialog.
     */
    @Override
    public void cancelOrder(OrderListResult result) {
        DialogBuilder dialog = new DialogBuilder(getContext());
        dialog.setCancelable(true)
                .setLayoutRes(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, "提示")
                .setText(R.id.dialog_base_content, "是否确认取消该订单，试试其他商家的报价吧")
                .setText(R.id.dialog_base_confirm, "确认取消")
                .showConfirmButton()
                .setText(R.id.dialog_base_cancel, "暂不取消")
                .showCancelButton()
                .setClickListener(R.id.dialog_base_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        presenter.cancelOrder(result.getId());
                    }
                })
                .setClickListener(R.id.dialog_base_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setClickListener(R.id.dialog_base_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void openOrderDetail(OrderListResult result) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderId", result.getId());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEvent(UserLoginEvent event) {
        // Shows the spinner on the selected page, when it exists, while the post-login reload
        // runs.
        SwipeRefreshLayout srl = getOrNull(refreshLayouts, tabLayout.getSelectedTabPosition());
        if (srl != null) srl.setRefreshing(true);
        showNoOrders();
    }

    @Override
    public void appendOrders(Integer status, List<OrderListResult> orders, boolean hasMore) {
        SwipeRefreshLayout refreshLayout = null;
        RecyclerView adapter = null;
        if (status == 0) {
            refreshLayout = getOrNull(refreshLayouts, 0);
            adapter = getOrNull(recyclerViews, 0);
        } else if (status == 1) {
            refreshLayout = getOrNull(refreshLayouts, 1);
            adapter = getOrNull(recyclerViews, 1);
        } else if (status == 2) {
            refreshLayout = getOrNull(refreshLayouts, 2);
            adapter = getOrNull(recyclerViews, 2);
        } else if (status == 3) {
            refreshLayout = getOrNull(refreshLayouts, 3);
            adapter = getOrNull(recyclerViews, 3);
        } else if (status == 4) {
            refreshLayout = getOrNull(refreshLayouts, 4);
            adapter = getOrNull(recyclerViews, 4);
        }
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (adapter != null) {
            final RecyclerView recyclerView = adapter;
            RecyclerView.Adapter orderListAdapter = adapter.getAdapter();
            if (orderListAdapter == null) {
                orderListAdapter = new OrderListAdapter(getContext(), orders);
                ((OrderListAdapter) orderListAdapter).setOnOrderActionListener(OrderFragment.this);
                recyclerView.setAdapter(orderListAdapter);
            } else {
                ((OrderListAdapter) orderListAdapter).clearItems();
                ((OrderListAdapter) orderListAdapter).appendItems(orders);
            }
            if (hasMore) {
                ((LoadMoreBaseAdapter) recyclerView.getAdapter()).setLoadState(2);
            } else {
                ((LoadMoreBaseAdapter) recyclerView.getAdapter()).setLoadState(3);
            }
            updateEmptyView(recyclerView, (OrderListAdapter) orderListAdapter);
        }
    }

    @Override
    public void buyAgain(OrderListResult result) {
        OrdersProcessEr.INSTANCE.userGetAnotherOrder(getActivity(), result.getId());
    }

    @Override
    public void showOrders(Integer status, List<OrderListResult> orders, boolean hasMore) {
        SwipeRefreshLayout refreshLayout = null;
        RecyclerView adapter = null;
        if (status == 0) {
            refreshLayout = refreshLayouts[0];
            adapter = recyclerViews[0];
        } else if (status == 1) {
            refreshLayout = refreshLayouts[1];
            adapter = recyclerViews[1];
        } else if (status == 2) {
            refreshLayout = refreshLayouts[2];
            adapter = recyclerViews[2];
        } else if (status == 3) {
            refreshLayout = refreshLayouts[3];
            adapter = recyclerViews[3];
        } else if (status == 4) {
            refreshLayout = refreshLayouts[4];
            adapter = recyclerViews[4];
        }
        if (adapter != null) {
            final RecyclerView recyclerView = adapter;
            ((LoadMoreBaseAdapter) recyclerView.getAdapter()).appendItems(orders);
            if (hasMore) {
                ((LoadMoreBaseAdapter) recyclerView.getAdapter()).setLoadState(2);
            } else {
                ((LoadMoreBaseAdapter) recyclerView.getAdapter()).setLoadState(3);
            }
            updateEmptyView(recyclerView, (OrderListAdapter) recyclerView.getAdapter());
        }
    }

    /**
     * The date picked in the dialog is sent through onDelayDateChosen.
     */
    @Override
    public void changeSubscribeTime(OrderListResult result) {
        SubscribeDateDialog dialog = new SubscribeDateDialog(getContext());
        dialog.setListener(date -> onDelayDateChosen(result, date));
        dialog.show();
    }

    @Override
    public void reviewOrder(OrderListResult result) {
        Intent intent = new Intent(getActivity(), OrderEvaluateActivity.class);
        intent.putExtra("orderId", result.getId());
        startActivity(intent);
    }

    /**
     * Tab titles by pager position, read by getPageTitle.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @Override
    protected void initListener() {

    }
}
