/*
 * Builds a two-column product grid and binds it to a ProductListPresenter that fetches products
 * and the cart. The setters may run before the view exists: they store the value and pass it on
 * only once a presenter is there. onViewCreated then pushes every stored value into the new
 * presenter. Cart results set each product's cart count, and a tap adds that product to the cart.
 */
package com.tellador.customer.view.activity.hotclassic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.callback.ProductListView;
import com.tellador.customer.model.SearchModel;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.presenter.ProductListPresenter;
import com.tellador.customer.view.adapter.HotClassicAdapter;
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;


/**
 * One page of HotClassicActivity: the products of one sub-category (selectedType) near the user,
 * within the search radius and in the sort order of the tab the activity passes (page index 1..3),
 * each with an add-to-cart button and its count in the cart.
 */
public class HotClassicProductFragment extends BaseLifeCycleFragment implements ProductListView {
    /**
     * -1 until the activity sets a sub-category; it is passed to the presenter unchanged.
     */
    private int selectedType = -1;
    /**
     * The default of 3 reaches the presenter through setPrice when no other value was set.
     */
    private double searchRadius = 3;
    private int pageIndex = 1;
    private ProductListPresenter presenter;
    private HotClassicAdapter adapter;
    /**
     * The adapter is given this same list, so clearing and filling it here changes what the
     * adapter shows.
     */
    private final List<ProductListResult> products = new ArrayList<>();

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        // Before onViewCreated the presenter is null; the value is kept and applied there.
        if (presenter != null) presenter.setCategoryId(selectedType);
    }

    public void setSearchRadius(double searchRadius) {
        this.searchRadius = searchRadius;
        if (presenter != null) presenter.setPrice(searchRadius);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        if (presenter != null) presenter.setPage(pageIndex);
    }

    public void loadCart() {
        if (presenter != null) presenter.loadCart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new HotClassicAdapter(inflater.getContext(), products);
        // Cells fill their grid column instead of using a fixed width.
        adapter.itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        adapter.itemClickListener = position -> {
            // Skips a position that no longer exists after the list was replaced.
            if (position >= 0 && position < products.size()) {
                ProductListResult product = products.get(position);
                // presenter is set in onViewCreated, which runs before any cell can be tapped.
                presenter.addToCart(product.getId(), product.getGoodId());
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ProductListPresenter(this);
        // Applies the values given through the setters before the view existed.
        presenter.setCategoryId(selectedType);
        presenter.setPage(pageIndex);
        presenter.setPrice(searchRadius);
        // The user's chosen place first, then the last fix; the list loads once it is known.
        LatLonPoint latLonPoint = SearchModel.getInstance().location;
        if (latLonPoint != null) {
            // Longitude first, then latitude, each turned into a string by concatenation; for
            // example 120.5 becomes "120.5".
            presenter.setFilter(latLonPoint.getLongitude() + "", latLonPoint.getLatitude() + "");
        } else {
            AMapLocation location = MyApplication.getInstance().getLocation();
            if (location != null) {
                presenter.setFilter(location.getLongitude() + "", location.getLatitude() + "");
            }
        }
        // Loads cart counts now; showCartItems applies them to whatever products are present when
        // the result arrives.
        presenter.loadCart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void showProductEmpty() {
        // Called once a product went into the cart: the cart is read again for the counts.
        presenter.loadCart();
    }

    @Override
    public void showProducts(List<ProductListResult> records, boolean hasNextPage) {
        // Refills the list in place rather than assigning a new one, because the adapter holds
        // this instance. Null records leave the list empty.
        products.clear();
        if (records != null) products.addAll(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendProducts(List<ProductListResult> records, boolean hasNextPage) {
        // Goes through the adapter rather than products; hasNextPage is not used here.
        adapter.appendItems(records);
    }

    @Override
    public void showCartItems(List<ShoppingCartResult> result) {
        // For each product, the first cart entry with the same product id gives its count; no
        // match means 0. This costs products times cart entries. Example: a cart of [{productId 7,
        // number 2}] sets product 7 to 2 and every other product to 0.
        for (ProductListResult product : products) {
            int count = 0;
            for (ShoppingCartResult item : result) {
                if (item.getProductId() == product.getId()) {
                    count = item.getNumber();
                    break;
                }
            }
            product.setCartCount(count);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeCycleSubject() {
        // Returns the fragment's subject, so requests made for this view end with the fragment's
        // lifecycle.
        return lifeCycleSubject();
    }
}
