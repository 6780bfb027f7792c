/*
 * Screen listing the user's addresses with paging, an empty state, and buttons to add or edit.
 * initViews binds the layout and creates the presenter, and initData asks it for the first page.
 * The presenter answers through showAddresses, which builds a fresh adapter, or through
 * showMoreAddresses, which appends to it. Scrolling to the end requests further pages while the
 * presenter reports one. Add and edit open AddressEditActivity under request code 1, and a result
 * code of 1 from there triggers a full refresh.
 */
package com.tellador.customer.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellador.customer.R;
import com.tellador.customer.addressrelated.AddressEditActivity;
import com.tellador.customer.databinding.ActivityAddressBinding;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.presenter.AddressListPresenter;
import com.tellador.customer.callback.AddressView;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.AddressListAdapter;
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter;
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;

import java.util.List;

public class AddressActivity extends BaseActivity implements AddressView, AddressListAdapter.OnEditClickListener {

    ActivityAddressBinding binding;
    private AddressListPresenter addressPresenter;
    private AddressListAdapter adapter;
    private EmptyLayoutHelper.Builder emptyLayoutBuilder = new EmptyLayoutHelper.Builder();
    /**
     * Looked up on the first showEmptyView call and then cached.
     */
    private ViewGroup contentContainer;

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("type", "add");
        startActivityForResult(intent, 1);
    }

    /**
     * Handed to the empty-layout helper as a function, so the helper can query the adapter's
     * current data rather than a fixed value.
     */
    private Boolean isListEmpty() {
        return adapter.isDataEmpty();
    }

    @Override
    protected void initListeners() {
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        binding.addressRecycler.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Checked on every load-more scroll event, so further requests stop once the
                // presenter reports no next page.
                if (addressPresenter.hasNextPage()) {
                    addressPresenter.loadMore();
                    ((LoadMoreBaseAdapter) binding.addressRecycler.getAdapter()).setLoadState(1);
                }
            }
        });
        binding.addButton.setOnClickListener(view -> onAddClick(view));
    }

    private void showEmptyView() {
        if (contentContainer == null) {
            contentContainer = findViewById(R.id.contentFrameContainer);
        }
        // Guarded because the adapter only exists after the first showAddresses call.
        if (adapter != null) {
            emptyLayoutBuilder.setContext(this)
                    .setEmptyIconRes(R.mipmap.ic_empty_address)
                    .setEmptyText("暂无收货地址，请添加...")
                    .inflateEmptyView(contentContainer)
                    .setIsEmptyFunc(()->isListEmpty())
                    .setAdapter(adapter)
                    .attachToParent(contentContainer);

        }
    }

    @Override
    protected void initViews() {
        binding = ActivityAddressBinding.bind(AppCompatActivityEt.getRootView(this));
        addressPresenter = new AddressListPresenter(this);
        binding.addressRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        addressPresenter.refresh();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_address);
    }

    @Override
    public void showMoreAddresses(List<AddressListResult> addresses, boolean hasNextPage) {
        ((LoadMoreBaseAdapter) binding.addressRecycler.getAdapter()).appendItems(addresses);
        // Load state 2 is set while more pages remain and 3 once the last page has arrived; the
        // cast relies on the adapter set in showAddresses.
        if (hasNextPage) {
            ((LoadMoreBaseAdapter) binding.addressRecycler.getAdapter()).setLoadState(2);
        } else {
            ((LoadMoreBaseAdapter) binding.addressRecycler.getAdapter()).setLoadState(3);
        }
    }

    @Override
    public void showAddresses(List<AddressListResult> addresses, boolean hasNextPage) {
        // Each first-page result replaces the adapter, so a refresh after editing discards pages
        // appended earlier.
        adapter = new AddressListAdapter(getContext(), addresses);
        adapter.setOnEditListener(this);
        binding.addressRecycler.setAdapter(adapter);
        if (hasNextPage) {
            ((LoadMoreBaseAdapter) binding.addressRecycler.getAdapter()).setLoadState(2);
        } else {
            ((LoadMoreBaseAdapter) binding.addressRecycler.getAdapter()).setLoadState(3);
        }
        showEmptyView();
    }

    @Override
    public void onEditAddress(AddressListResult address) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("type", "update");
        // The address travels in the intent as a whole object, so AddressListResult has to be
        // Parcelable or Serializable for this putExtra overload.
        intent.putExtra("data", address);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void setupStatusBar() {
        // Only on versions before Android M is the immersion bar turned off and a light status bar
        // requested.
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setLightStatusBar(true, this);
        }
    }

    @Override
    public void onRequestFailed() {
        // A failed request sends the user to the login screen.
        LoginActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the edit screen refreshes; cancelling or any other code
        // leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            addressPresenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initViews has created the presenter.
        if (addressPresenter != null) {
            addressPresenter.detachView();
        }
    }
}
