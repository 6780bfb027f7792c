/*
 * Screen that lists products for the subcategories of one category, with one
 * HotClassicProductFragment per tab in a ViewPager, plus a distance filter, a row of ordering tabs
 * and a cart summary bar. The intent supplies a category name and an optional id; initData either
 * loads subcategories for that id directly or first loads all categories to find the id by name.
 * showSubCategories fills the shared subCategories list that the pager adapter, tab titles and
 * getCurrentFragment all index by tab position. The distance panel toggle is guarded by
 * distancePanelReady, which ArrowAnimationUnlocker resets after the arrow animation. Cart count
 * changes update the summary text, checkout clears the cart through the presenter, and EventBus
 * flush events make a fragment reload its cart.
 */
package com.tellador.customer.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ActivityHotClassicBinding;
import com.tellador.customer.model.ShoppingCartModel;
import com.tellador.customer.model.entity.eventbus.FlushHotClassicEvent;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.presenter.CategoryPresenter;
import com.tellador.customer.callback.CategoryView;
import com.tellador.customer.util.AdapterUtils;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.log.LogUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.activity.hotclassic.HotClassicProductFragment;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.util.DrawableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotClassicActivity extends BaseActivity implements CategoryView {

    private ActivityHotClassicBinding binding;

    /**
     * -1 means no id was passed in the intent; initData then resolves the id from categoryName.
     */
    private int mainCategoryId = -1;

    private String categoryName;

    private CategoryPresenter presenter;

    /**
     * Null until the first showSubCategories, which is why getCount returns 0 and getPageTitle
     * returns an empty title before then.
     */
    private List<SubCategoryListResult> subCategories;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so onFlushHotClassicEvent only receives
        // events while the activity exists.
        EventBusUtils.register(this);
        presenter = new CategoryPresenter(this);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (subCategories != null && subCategories.size() > 0) {
                    int subCategoryId = subCategories.get(tab.getPosition()).getId();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the state
        // adapter may also destroy off-screen pages and recreate them through getItem.
        binding.classicViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public int getCount() {
                if (subCategories == null) {
                    return 0;
                }
                return subCategories.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Only reached when getCount is above zero, so subCategories is non-null and
                // position is in range here.
                final int subCategoryId = subCategories.get(position).getId();
                ClassLoader cl = MyApplication.getInstance().getClassLoader();
                // Creates the page through the FragmentManager's FragmentFactory with the
                // application class loader; the instanceof check skips the setup calls if another
                // type comes back.
                Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(cl, HotClassicProductFragment.class.getName());
                if (fragment instanceof HotClassicProductFragment) {
                    HotClassicProductFragment productFragment = (HotClassicProductFragment) fragment;
                    productFragment.setSelectedType(subCategoryId);
                    // Progress 0..100 maps to 0..3 km, passed here in km, e.g. 100 gives
                    // 100*3/100 = 3.
                    productFragment.setSearchRadius(((float) binding.selectDistanceSeekBar.getProgress()) * 3 / 100);
                }
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Guards against a null list or a stale position while the list is being replaced,
                // returning an empty title instead.
                if (subCategories == null || position >= subCategories.size()) {
                    return "";
                }
                SubCategoryListResult subCategory = subCategories.get(position);
                return subCategory != null ? subCategory.getName() : "";
            }
        });
        // Tabs are built from the adapter's titles, so tab position N matches subCategories index
        // N, which getCurrentFragment relies on.
        binding.tabLayout.setupWithViewPager(binding.classicViewPager);

        // Max 100 with starting progress 100 gives the default 3 km radius; the distanceRange
        // label is only written in onStopTrackingTouch.
        binding.selectDistanceSeekBar.setMax(100);
        binding.selectDistanceSeekBar.setProgress(100);
        binding.selectDistanceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The radius is applied only when the user releases the thumb, not during the drag,
            // and only to the current page; pages created later read the bar in getItem. For
            // example, progress 33 shows "0.99km".
            @SuppressLint("SetTextI18n")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same 0..3 km mapping as getItem, shown and passed in km, e.g.
                // progress 50 gives 1.5.
                float searchRadius = ((float) binding.selectDistanceSeekBar.getProgress()) * 3 / 100;
                binding.distanceRange.setText(searchRadius + "km");
                HotClassicProductFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.setSearchRadius(searchRadius);
                }
            }
        });

        binding.userSelectDistanceView.setOnClickListener(this::onToggleDistancePanel);

        // Collects the TextView children of changeOrderLayout in layout order as ordering tabs;
        // other children are skipped, so a list index can differ from the child index.
        int i = 0;
        int childCount = binding.changeOrderLayout.getChildCount();
        ArrayList<TextView> textViews = new ArrayList<>();
        while (i < childCount) {
            View childAt = binding.changeOrderLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                textViews.add((TextView) childAt);
            }
            i++;
        }
        // Clears the selection on every tab except the one passed in; onTabItemClick has already
        // selected that one.
        Consumer<TextView> selectedConsumer = (view) -> {
            for (TextView textView : textViews) {
                if (textView != view) {
                    textView.setSelected(false);
                }
            }
        };
        for (TextView textView : textViews) {
            textView.setOnClickListener(v -> onTabItemClick(textViews, selectedConsumer, v));
        }
        // The first ordering tab starts selected; get(0) throws if changeOrderLayout has no
        // TextView child.
        textViews.get(0).setSelected(true);
        // The tint list is only applied on Lollipop and later, where setBackgroundTintList is
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = DrawableHelper.createColorStateList(resolveContextColor(R.color.gray),
                    resolveContextColor(R.color.color_FF2B6D));
            binding.baseAddCartInfo.confirmBtn.setBackgroundTintList(colorStateList);
        }
        binding.baseAddCartInfo.confirmBtn.setOnClickListener(this::onCheckoutClick);
    }

    /**
     * True while the panel may be toggled. The expand branch clears it before starting the arrow
     * animation, and ArrowAnimationUnlocker sets it again when that animation ends or is
     * cancelled. It is package-private so the unlocker can reach it.
     */
    AtomicBoolean distancePanelReady = new AtomicBoolean(true);

    private void setDistancePanelVisible(boolean yes) {
        FrameLayout selectDistanceLayout = findViewById(R.id.selectDistanceLayout);
        selectDistanceLayout.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the selected tab position to a subcategory id, then scans the attached fragments for
     * the page whose getSelectedType matches; returns null when no subcategories are loaded or
     * that page is not attached.
     */
    @Nullable
    private HotClassicProductFragment getCurrentFragment() {
        if (CollectionUtils.isEmptyCollection(subCategories)) {
            return null;
        }
        final int categoryId = subCategories.get(binding.tabLayout.getSelectedTabPosition()).getId();
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HotClassicProductFragment && ((HotClassicProductFragment) fragment).getSelectedType() == categoryId) {
                return (HotClassicProductFragment) fragment;
            }
        }
        return null;
    }

    @Nullable
    private HotClassicProductFragment findFragmentBySubCategory(int subCategoryId) {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HotClassicProductFragment && ((HotClassicProductFragment) fragment).getSelectedType() == subCategoryId) {
                return (HotClassicProductFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Rotation 0 means collapsed. Expanding shows the panel and locks further taps until the 180°
     * animation finishes. Collapsing hides the panel at once and does not lock; a tap during the
     * collapse animation sees a non-zero rotation and takes the collapse branch again.
     */
    private void onToggleDistancePanel(View view) {
        if (distancePanelReady.get()) {
            if (binding.toggleDistanceImage.getRotation() == 0.0f) {
                //展开
                if (distancePanelReady.compareAndSet(true, false)) {
                    binding.toggleDistanceImage
                            .animate().rotation(180.0f)
                            .setListener(new ArrowAnimationUnlocker(this))
                            .start();
                }
                setDistancePanelVisible(true);
            } else {
                //折叠
                setDistancePanelVisible(false);
                binding.toggleDistanceImage
                        .animate().rotation(0.0f)
                        .start();
            }
        }
    }

    /**
     * Passes a 1-based position to the current page, e.g. the third ordering tab sends 3.
     * requireNonNull throws when no page is attached; the catch prints the error, and the
     * selection still updates afterwards.
     */
    private void onTabItemClick(ArrayList<TextView> textViews, Consumer<TextView> selectedConsumer, View v) {
        v.setSelected(true);

        try {
            final int clickTabIndex = textViews.indexOf(((TextView) v));
            int index = clickTabIndex + 1;
            LogUtil.i3("index = " + index);
            Objects.requireNonNull(getCurrentFragment()).setPageIndex(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectedConsumer.accept((TextView) v);
    }

    private void onCheckoutClick(View v) {
        // A non-empty cart disables the button and asks the presenter to clear the cart;
        // hideCategoryLoading or showCategoryEmpty enables it again. An empty cart shows a dialog
        // whose confirm and close buttons both dismiss it.
        if (ShoppingCartModel.getInstance().getCartSize() > 0) {
            binding.baseAddCartInfo.confirmBtn.setEnabled(false);
            presenter.clearCart();
        } else {
            DialogBuilder builder = new DialogBuilder(getContext());
            builder
                    .setCancelable(true)
                    .setLayout(R.layout.dialog_base)
                    .setText(R.id.dialog_base_title, "提示")
                    .setText(R.id.dialog_base_content, "请在购物车添加商品！")
                    .setText(R.id.dialog_base_confirm, "确定")
                    .build()
                    .setOnClickListener(R.id.dialog_base_confirm, s -> builder.dismiss())
                    .setOnClickListener(R.id.dialog_base_close, s -> builder.dismiss())
                    .show();
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Kept as a field so onDestroy removes the same instance that initData registered.
     */
    private Consumer<Integer> selectedCountListener;

    /**
     * The color span starts at offset 3 and covers as many characters as the count has digits,
     * e.g. 12 colors offsets 3 to 5, so the formatted string must place the number at offset 3.
     */
    private void updateSelectedCount(Integer selectedCount) {
        String text = getString(R.string.has_select_count_products, selectedCount);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(resolveContextColor(R.color.color_FF2B6D));
        ssb.setSpan(colorSpan, 3, String.valueOf(selectedCount).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.baseAddCartInfo.selectedCountTv.setText(ssb);
    }

    @Override
    protected void initData() {
        // Showing 0 first gives the bar text before the cart model reports any count.
        selectedCountListener = this::updateSelectedCount;
        selectedCountListener.accept(0);
        ShoppingCartModel.getInstance().addCountListener(selectedCountListener);

        // With no id, showCategories resolves it by name and then loads the subcategories itself.
        if (mainCategoryId == -1) {
            presenter.loadCategories();
        } else {
            presenter.loadSubCategories(mainCategoryId);
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_hot_classic);
        // The binding is created here because initViews dereferences it from its first statement.
        binding = ActivityHotClassicBinding.bind(AppCompatActivityEt.getRootView(this));
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("categoryName");
        // Keeps -1 when the extra is missing, which initData treats as "look up by name".
        mainCategoryId = intent.getIntExtra("mainCategoryId", mainCategoryId);
        binding.toolbar.commonTitle.setText(categoryName);
        findViewById(R.id.commonBackIv).setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Writes the two extras that setContentLayout reads back.
     */
    public static void launch(Context context, String categoryName, int mainCategoryId) {
        Intent intent = new Intent(context, HotClassicActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("mainCategoryId", mainCategoryId);
        context.startActivity(intent);
    }

    @Override
    public void hideCategoryLoading() {
        binding.baseAddCartInfo.confirmBtn.setEnabled(true);
    }

    @Override
    protected void setupStatusBar() {
        // Below Android M the status bar gets color_FF2B6D with alpha 127; on M and later it is
        // plain white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setImmersionBar(false);
            setStatusBarColor(resolveContextColor(R.color.color_FF2B6D), 127);
        } else {
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * The old list is cleared and the pager notified before new items are added, so the adapter
     * sees a count of 0 before pages are rebuilt at the same positions. A null or empty result
     * leaves an empty pager.
     */
    @Override
    public void showSubCategories(List<SubCategoryListResult> listResults) {
        if (subCategories == null) {
            subCategories = new ArrayList<>();
        }
        if (!CollectionUtils.isEmptyCollection(subCategories)) {
            subCategories.clear();
            AdapterUtils.notifyPagerAdapter(binding.classicViewPager);
        }
        if (!CollectionUtils.isEmptyCollection(listResults)) {
            subCategories.addAll(listResults);
        }
        AdapterUtils.notifyPagerAdapter(binding.classicViewPager);
    }

    @Override
    public void showCategoryEmpty() {
        binding.baseAddCartInfo.confirmBtn.setEnabled(true);
        // Re-enables the checkout button and opens the confirmation screen.
        startActivity(new Intent(this, ConfirmProductActivity.class));
    }

    @Override
    public void showCategories(List<CategoryListResult> categoryListResult) {
        // Takes the id of the first category whose name equals categoryName; with no match, -1 is
        // still passed to loadSubCategories.
        int mainCategory = -1;
        for (int index = 0; index < categoryListResult.size(); ++index) {
            if (TextUtils.equals(categoryListResult.get(index).getName(), categoryName)) {
                mainCategory = categoryListResult.get(index).getId();
                break;
            }
        }
        mainCategoryId = mainCategory;
        presenter.loadSubCategories(mainCategoryId);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and removes the cart listener, so neither calls into this
        // activity after it is destroyed.
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (selectedCountListener != null) {
            ShoppingCartModel.getInstance().removeCountListener(selectedCountListener);
        }
    }

    /**
     * Delivered on the main thread. A subCategoryId of 0 targets the visible page, and any other
     * id targets that subcategory's page. Nothing happens if the page is not attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlushHotClassicEvent(FlushHotClassicEvent event) {
        HotClassicProductFragment fragment;
        if (event.subCategoryId == 0) {
            fragment = getCurrentFragment();
        } else {
            fragment = findFragmentBySubCategory(event.subCategoryId);
        }
        if (fragment != null) {
            fragment.loadCart();
        }
    }
}
