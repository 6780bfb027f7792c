/*
 * Order confirmation screen. It lists the cart, lets the user pick a delivery address from one
 * overlay panel and a delivery day and time from another, then submits the order. UI handlers call
 * ShoppingCartPresenter, and the presenter answers through the CartView callbacks:
 * showAddressList, showCartItems, showEmptyCart, refreshCart and onCartCleared. Picks are first
 * held as selectedAddress and selectedDate. They are pushed to the presenter only when the
 * matching panel is confirmed, and confirmedAddress is copied only when the presenter calls back.
 * initViews must run before initListeners and initData, because both use binding and presenter.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.customer.R;
import com.tellador.customer.addressrelated.AddressEditActivity;
import com.tellador.customer.callback.CartView;
import com.tellador.customer.databinding.ActivityConfirmProductBinding;
import com.tellador.customer.model.AddressRepository;
import com.tellador.customer.model.entity.eventbus.FlushHotClassicEvent;
import com.tellador.customer.model.entity.eventbus.UpdateShopCartListEvent;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.table.ConfirmProductDate;
import com.tellador.customer.presenter.ShoppingCartPresenter;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.DateUtils;
import com.tellador.customer.util.DialogBuilder;
import com.tellador.customer.util.EventBusUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.ConfirmProductAddressAdapter;
import com.tellador.customer.view.adapter.ConfirmProductDateAdapter;
import com.tellador.customer.view.adapter.ConfirmProductTimeAdapter;
import com.tellador.customer.view.adapter.ProductShoppingCartAdapter;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConfirmProductActivity extends BaseActivity implements
        CartView, ProductShoppingCartAdapter.OnCartChangeListener,
        ConfirmProductAddressAdapter.OnAddressActionListener, ConfirmProductDateAdapter.OnDateSelectedListener,
        ConfirmProductTimeAdapter.OnTimeSelectedListener {
    /**
     * Created in initViews with this activity as its view. Results come back through the CartView
     * methods below.
     */
    private ShoppingCartPresenter presenter;

    private ActivityConfirmProductBinding binding;

    // 为空表示无地址
    private AddressListResult selectedAddress;
    /**
     * Copied from selectedAddress only in showEmptyCart, which the presenter calls. onSubmitClick
     * requires it to be non-null, and onCartCleared forwards it to ShopPriceActivity.
     */
    private AddressListResult confirmedAddress;
    /**
     * Last slot picked in the time list. Null is treated as immediate delivery:
     * confirmSelectedTime sends 0 and refreshCart shows the immediate-delivery text.
     */
    private Date selectedDate;
    /**
     * Snapshot of selectedDate, taken each time refreshCart runs.
     */
    private Date displayedDate;

    /**
     * Kept so that onDestroy can unregister it from the AddressRepository singleton.
     */
    private Observer addressObserver;

    private void showAddressPanel(View v) {
        binding.addressPanel.activityConfirmProductAddressPopContainer.setVisibility(View.VISIBLE);
    }

    private void hideAddressPanel(View v) {
        binding.addressPanel.activityConfirmProductAddressPopContainer.setVisibility(View.GONE);
    }

    /**
     * Closes the panel and stores the picked address id on the cart. onAddressSelected disables
     * this button while nothing is picked, so the null branch only closes the panel.
     */
    private void selectAddress(View v) {
        binding.addressPanel.activityConfirmProductAddressPopContainer.setVisibility(View.GONE);
        if (selectedAddress != null) {
            presenter.updateCartAddress(selectedAddress.getId());
        }
    }

    private void hideAddressPanelOnCancel(View v) {
        binding.addressPanel.activityConfirmProductAddressPopContainer.setVisibility(View.GONE);
    }

    /**
     * Request code 1 is shared with onEditAddress and is checked in onActivityResult.
     */
    private void openAddAddress(View v) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("type", "add");
        startActivityForResult(intent, 1);
    }

    private void onToolbarTouch(View v) {
        v.setBackgroundColor(resolveContextColor(R.color.color_FF2B6D));
    }

    /**
     * Builds seven consecutive days starting from the current moment, checks the first (today) and
     * shows its time slots. It runs every time the time panel opens, so earlier picks are reset to
     * today.
     */
    private void initDateList() {
        List<ConfirmProductDate> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            ConfirmProductDate item = new ConfirmProductDate();
            item.setDate(new Date(calendar.getTimeInMillis()));
            // Calendar.getInstance() is lenient, so day 31 of a 30-day month rolls over to the 1st
            // of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            list.add(item);
        }
        list.get(0).setChecked(true);
        ConfirmProductDateAdapter adapter = new ConfirmProductDateAdapter(getContext(), list);
        adapter.setOnDateSelectedListener(this);
        binding.timePanel.activityConfirmProductSubscribePopDateRv.setAdapter(adapter);
        // Fills the time list for today and resets selectedDate to its first entry.
        onDateSelected(list.get(0).getDate());
    }

    /**
     * Moves the inner toolbar below the status bar and offsets the content by the status bar plus
     * a 48dp toolbar. For example, a 72px status bar at density 3 gives 72 + 144 = 216px.
     */
    private WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int statusBarHeight = insets.getSystemWindowInsetTop();

        View vIn = findViewById(R.id.toolbarIn);
        vIn.setBackgroundColor(Color.TRANSPARENT);
        ViewUtils.setTopMargin(vIn, statusBarHeight);

        int lessHeight = statusBarHeight + DensityUtil.dp2px(48.0F);
        ViewUtils.setTopMargin(binding.contentLayout, lessHeight);
        // Consuming the insets stops child views from applying the same top padding a second time.
        return insets.consumeSystemWindowInsets();
    }

    private void hideTimePanel(View v) {
        binding.timePanel.activityConfirmProductSubscribePopRll.setVisibility(View.GONE);
    }

    private void confirmSelectedTime(View v) {
        if (selectedDate == null) {
            // 0 is the same value initData sends, meaning no scheduled time.
            presenter.updateSubscribeTime(0L);
        } else {
            presenter.updateSubscribeTime(selectedDate.getTime());
        }
        binding.timePanel.activityConfirmProductSubscribePopRll.setVisibility(View.GONE);
    }

    private void hideTimePanelOnCancel(View v) {
        binding.timePanel.activityConfirmProductSubscribePopRll.setVisibility(View.GONE);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Two guards run in order, and each shows a one-button dialog and returns. The first checks
     * for a confirmed address, the second for a non-empty cart.
     */
    private void onSubmitClick(View v) {
        if (confirmedAddress == null) {
            DialogBuilder dialogBuilder = new DialogBuilder(getContext());
            dialogBuilder.setCancelable(true).setLayout(R.layout.dialog_base)
                    .setText(R.id.dialog_base_title, "提示")
                    .setText(R.id.dialog_base_content, "请选择收货地址！")
                    .setText(R.id.dialog_base_confirm, "确定").build()
                    .setOnClickListener(R.id.dialog_base_confirm, new AddressDialogConfirmListener(this, dialogBuilder))
                    .setOnClickListener(R.id.dialog_base_close, new AddressDialogCloseListener(this, dialogBuilder)).show();
            return;
        }
        if (presenter.getCartSize() == 0) {
            DialogBuilder dialogBuilder = new DialogBuilder(getContext());
            dialogBuilder.setCancelable(true).setLayout(R.layout.dialog_base)
                    .setText(R.id.dialog_base_title, "提示")
                    .setText(R.id.dialog_base_content, "请添加商品！")
                    .setText(R.id.dialog_base_confirm, "确定").build()
                    .setOnClickListener(R.id.dialog_base_confirm, new CartDialogConfirmListener(this, dialogBuilder))
                    .setOnClickListener(R.id.dialog_base_close, new CartDialogCloseListener(this, dialogBuilder)).show();
            return;
        }
        // Blocks repeated taps while clearCart is in flight. onCartCleared or showCartCount
        // enables the button again.
        binding.confirmButton.setEnabled(false);
        presenter.clearCart();
    }

    @Override
    public void onNumberDecrease(int position, int number) {
        presenter.updateCartItemNumber(position, number);
    }

    /**
     * Renders the address section from selectedAddress and is the only place confirmedAddress is
     * set or cleared. getTag() is dereferenced without a check, so the address must carry a
     * non-null tag.
     */
    @Override
    public void showEmptyCart() {
        if (selectedAddress != null) {
            binding.addressNoneLayout.setVisibility(View.GONE);
            binding.addressFullLayout.setVisibility(View.VISIBLE);
            binding.addressFullTag.setVisibility(View.VISIBLE);
            // Only the tags "公司", "家" and "学校" have icons. Any other tag hides the icon view.
            if (selectedAddress.getTag().equals("公司")) {
                binding.addressFullTag.setImageResource(R.mipmap.address_tag_company);
            } else if (selectedAddress.getTag().equals("家")) {
                binding.addressFullTag.setImageResource(R.mipmap.address_tag_home);
            } else if (selectedAddress.getTag().equals("学校")) {
                binding.addressFullTag.setImageResource(R.mipmap.address_tag_school);
            } else {
                binding.addressFullTag.setVisibility(View.GONE);
            }
            // Address and detail are joined with no separator.
            binding.addressFullDetail.setText(selectedAddress.getAddress() + selectedAddress.getAddressDetail());
            binding.addressFullName.setText(selectedAddress.getReceiver());
            binding.addressFullTel.setText(selectedAddress.getTel());
            confirmedAddress = selectedAddress;
        } else {
            binding.addressNoneLayout.setVisibility(View.VISIBLE);
            binding.addressFullLayout.setVisibility(View.GONE);
            binding.addressFullTag.setVisibility(View.GONE);
            confirmedAddress = null;
        }
    }

    @Override
    public void onCartCleared() {
        binding.confirmButton.setEnabled(true);
        Intent intent = new Intent(this, ShopPriceActivity.class);
        if (confirmedAddress != null) {
            intent.putExtra("selectAddress", confirmedAddress);
        }
        startActivity(intent);
    }

    @Override
    protected void initListeners() {
        binding.toolbarLayout.commonBackIv.setOnClickListener(this::onBackClick);
        // The anonymous listener set below replaces this one, because a View keeps a single click
        // listener.
        binding.subscribeLayout.setOnClickListener(v -> {

        });
        binding.confirmButton.setOnClickListener(this::onSubmitClick);
        binding.addressLayout.setOnClickListener(this::showAddressPanel);
        binding.addressPanel.activityConfirmProductAddressPopContainer.setOnClickListener(this::hideAddressPanel);
        binding.addressPanel.activityConfirmProductAddressPopConfirm.setOnClickListener(this::selectAddress);
        binding.addressPanel.activityConfirmProductAddressPopCancel.setOnClickListener(this::hideAddressPanelOnCancel);
        binding.addressPanel.activityConfirmProductAddressPopAdd.setOnClickListener(this::openAddAddress);
        binding.timePanel.activityConfirmProductSubscribePopRll.setOnClickListener(this::hideTimePanel);
        binding.subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.timePanel.activityConfirmProductSubscribePopRll.setVisibility(View.VISIBLE);
                initDateList();
            }
        });
        binding.timePanel.activityConfirmProductSubscribePopConfirm.setOnClickListener(this::confirmSelectedTime);
        binding.timePanel.activityConfirmProductSubscribePopCancel.setOnClickListener(this::hideTimePanelOnCancel);
        AddressRepository addressRepository = AddressRepository.getInstance();
        // One-shot observer. On its first notification it reads the repository's default address
        // and applies it only when it is marked checked.
        addressRepository.addObserver(addressObserver = new Observer() {
            // Updates the address panel state through onAddressSelected, then stores the id on the
            // cart, as selectAddress does.
            private void applyAddress(AddressListResult result) {
                onAddressSelected(result);
                if (selectedAddress != null) {
                    presenter.updateCartAddress(selectedAddress.getId());
                }
            }

            @Override
            public void update(Observable o, Object arg) {
                AddressListResult addressListResult = addressRepository.getDefaultAddress();
                if (addressListResult != null && addressListResult.isChecked()) {
                    // SafeUtils.runSafely wraps the UI and presenter calls made from the
                    // repository notification.
                    SafeUtils.runSafely(() -> {
                        applyAddress(addressListResult);
                    });
                }
                // Unregisters after the first update, whether or not an address was applied.
                // onDestroy covers the case where no notification ever arrives.
                o.deleteObserver(this);
            }
        });
    }

    @Override
    protected void initViews() {
        // The binding wraps the root view that setContentLayout inflated, so setContentLayout has
        // to run first.
        binding = ActivityConfirmProductBinding.bind(AppCompatActivityEt.getRootView(this));
        presenter = new ShoppingCartPresenter(this);
        ((TextView)findViewById(R.id.commonTitle)).setText("确认商品");
        ViewUtils.acceptViewById(this, R.id.toolbarIn, this::onToolbarTouch);

        // Layout managers are set here, before any adapter is attached, for the address, date and
        // time lists.
        binding.addressPanel.activityConfirmProductAddressPopRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.timePanel.activityConfirmProductSubscribePopDateRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.timePanel.activityConfirmProductSubscribePopTimeRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        presenter.loadCart();
        presenter.loadAddresses();
        // Starts with no scheduled time, the same meaning as 0 in confirmSelectedTime.
        presenter.updateSubscribeTime(0L);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_confirm_product);
    }

    @Override
    public void showAddressList(List<AddressListResult> list) {
        if (CollectionUtils.isNotEmptyCollection(list)) {
            int i = 0;
            for (AddressListResult item : list) {
                if (i == 0) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
                i++;
            }
        }
        ConfirmProductAddressAdapter adapter = new ConfirmProductAddressAdapter(binding.addressPanel.activityConfirmProductAddressPopRv,
                getContext(), list == null ? new ArrayList<>() : list);
        adapter.setOnAddressActionListener(this);
        binding.addressPanel.activityConfirmProductAddressPopRv.setAdapter(adapter);
    }

    @Override
    public void showCartItems(List<ShoppingCartResult> items) {
        // A new adapter is built on each refresh. The two EventBus posts tell other subscribers
        // that the cart changed.
        ProductShoppingCartAdapter adapter = new ProductShoppingCartAdapter(getContext(), items);
        adapter.setListener(this);
        binding.shoppingCartList.setAdapter(adapter);
        EventBusUtils.post(new FlushHotClassicEvent());
        EventBusUtils.post(new UpdateShopCartListEvent());
    }

    @Override
    public void showCartCount() {
        // Re-enables submission after a cart count update.
        binding.confirmButton.setEnabled(true);
    }

    @Override
    public void refreshCart() {
        this.displayedDate = selectedDate;
        if (selectedDate == null) {
            binding.subscribeDatetime.setText("立即送达");
        } else {
            binding.subscribeDatetime.setText(DateUtils.format(selectedDate, "HH:mm 送达"));
        }
    }

    @Override
    protected void setupStatusBar() {
        // Makes the status bar transparent, then lets onApplyWindowInsets position the toolbar.
        // View.setOnApplyWindowInsetsListener exists only from API 20 (KITKAT_WATCH), hence the
        // version check.
        super.setupStatusBar();

        StatusBarUtils.setTransparentStatusBar(getWindow());
        ViewGroup mContentView = (ViewGroup) getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (ViewCompat.getFitsSystemWindows(mChildView)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mChildView.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
        }
    }

    @Override
    public void onTimeSelected(Date time) {
        selectedDate = time;
    }

    @Override
    public void onDateSelected(Date date) {
        List<ConfirmProductDate> list = new ArrayList<>();
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        // Compares year, month and day with the current time to decide whether the picked date is
        // today.
        if (calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                && calendar2.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH)
                && calendar2.get(Calendar.DATE) == calendar1.get(Calendar.DATE)) {
            // Zeroing seconds and milliseconds makes every slot fall on an exact minute.
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.MILLISECOND, 0);
            ConfirmProductDate deliverNowItem = new ConfirmProductDate();
            deliverNowItem.setChecked(true);
            list.add(deliverNowItem);
            boolean isLastOne = false;
            int minute = calendar1.get(Calendar.MINUTE);
            // Adds 10 minutes of lead time. At 14:37 the minute becomes 47, the next check rounds
            // up to 50, and the first slot is 14:50.
            if (minute < 50) {
                minute += 10;
            } else {
                // At 14:53 the minute becomes (53 + 10) % 60 = 3 and the hour moves to 15. The
                // rounding below then gives 15:10. From 23:50 onward no slots follow deliver-now.
                minute = (minute + 10) % 60;
                int hour = calendar1.get(Calendar.HOUR_OF_DAY);
                if (hour == 23) {
                    isLastOne = true;
                }
                calendar1.set(Calendar.HOUR_OF_DAY, hour + 1);
            }
            if (!isLastOne) {
                if (minute < 10) {
                    calendar1.set(Calendar.MINUTE, 10);
                } else if (minute < 20) {
                    calendar1.set(Calendar.MINUTE, 20);
                } else if (minute < 30) {
                    calendar1.set(Calendar.MINUTE, 30);
                } else if (minute < 40) {
                    calendar1.set(Calendar.MINUTE, 40);
                } else if (minute < 50) {
                    calendar1.set(Calendar.MINUTE, 50);
                } else {
                    // A minute of 50–59 rounds to the next full hour. For example, 14:40 gives 50,
                    // so the first slot is 15:00. At hour 23 this ends the list with only
                    // deliver-now.
                    calendar1.set(Calendar.MINUTE, 0);
                    int hour = calendar1.get(Calendar.HOUR_OF_DAY);
                    if (hour == 23) {
                        isLastOne = true;
                    }
                    calendar1.set(Calendar.HOUR_OF_DAY, hour + 1);
                }
                // The start minute is a multiple of 10, so 5-minute steps always land on 23:55 and
                // stop the loop. The lenient calendar rolls minute 60 into the next hour.
                while (!isLastOne) {
                    minute = calendar1.get(Calendar.MINUTE);
                    ConfirmProductDate item = new ConfirmProductDate();
                    item.setDate(calendar1.getTime());
                    list.add(item);
                    int hour = calendar1.get(Calendar.HOUR_OF_DAY);
                    if (hour == 23 && minute == 55) {
                        isLastOne = true;
                    }
                    calendar1.set(Calendar.MINUTE, calendar1.get(Calendar.MINUTE) + 5);
                }
            }
        } else {
            calendar2.set(Calendar.SECOND, 0);
            calendar2.set(Calendar.MILLISECOND, 0);
            calendar2.set(Calendar.HOUR_OF_DAY, 0);
            calendar2.set(Calendar.MINUTE, 0);
            boolean isLastOne = false;
            while (!isLastOne) {
                int minute = calendar2.get(Calendar.MINUTE);
                ConfirmProductDate item = new ConfirmProductDate();
                item.setDate(calendar2.getTime());
                list.add(item);
                int hour = calendar2.get(Calendar.HOUR_OF_DAY);
                if (hour == 23 && minute == 55) {
                    isLastOne = true;
                }
                calendar2.set(Calendar.MINUTE, calendar2.get(Calendar.MINUTE) + 5);
            }
            list.get(0).setChecked(true);
        }
        ConfirmProductTimeAdapter adapter = new ConfirmProductTimeAdapter(getContext(), list);
        adapter.setOnTimeSelectedListener(this);
        binding.timePanel.activityConfirmProductSubscribePopTimeRv.setAdapter(adapter);
        // The list always has at least one entry here, so the first entry, deliver-now or 00:00,
        // becomes selectedDate.
        if (list.size() > 0) {
            this.onTimeSelected(list.get(0).getDate());
        }
    }

    @Override
    public void onRequestFailed() {
        LoginActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads addresses only for request code 1 with result code 1. Other results, including
        // RESULT_CANCELED (0), leave the list untouched.
        if (requestCode == 1) {
            if (resultCode == 1) {
                presenter.loadAddresses();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anonymous observer holds this activity. Removing it from the singleton keeps the
        // repository from holding a destroyed activity.
        if (addressObserver != null) {
            AddressRepository.getInstance().removeObserver(addressObserver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart when the screen comes back into view. The null check covers a resume
        // before initViews has created the presenter.
        if (presenter != null) {
            presenter.loadCart();
        }
    }

    @Override
    public void onEditAddress(AddressListResult item) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("data", item);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onAddressSelected(AddressListResult item) {
        selectedAddress = item;
        if (item == null) {
            binding.addressPanel.activityConfirmProductAddressPopConfirm.setTextColor(resolveResColor(R.color.gray_99));
            binding.addressPanel.activityConfirmProductAddressPopConfirm.setEnabled(false);
        } else {
            binding.addressPanel.activityConfirmProductAddressPopConfirm.setTextColor(resolveResColor(R.color.colorAccent));
            binding.addressPanel.activityConfirmProductAddressPopConfirm.setEnabled(true);
        }
    }

    @Override
    public void onNumberIncrease(int position, int number) {
        presenter.updateCartItemNumber(position, number);
    }
}
