/*
 * Pages through the user's saved addresses for an AddressView. refresh resets to page 1, and
 * loadMore moves forward one page only while the last response reported a next page. loadAddresses
 * sends page and pageSize, and onSuccess records hasNext before choosing between showAddresses and
 * showMoreAddresses. The page counter and the hasNext flag are the state that links these calls.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.callback.AddressView;
import com.tellador.customer.model.AddressRepository;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

public class AddressListPresenter extends BasePresenter<AddressView> {
    private AddressRepository addressRepo = AddressRepository.getInstance();
    /**
     * One-based number of the page last requested. It never drops below 1, because the failure
     * rollback only runs when page is greater than 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Stays false until a response succeeds, so loadMore does nothing before refresh has succeeded
     * at least once.
     */
    private boolean hasNext;

    public AddressListPresenter(AddressView view) {
        super(view);
    }

    /**
     * 加载收货地址
     */
    private void loadAddresses() {
        addressRepo.fetchAddressList(page, pageSize, new HttpResultObserver<PageInfoResult<AddressListResult>>() {

            @Override
            public void onFailure(Integer code, String msg) {
                // Example: loadMore moves page from 2 to 3, and that request fails. Page goes back
                // to 2, so the next loadMore asks for page 3 again. A failed page 1 stays at 1.
                if (page > 1) {
                    page -= 1;
                }
                ToastUtil.e(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, PageInfoResult<AddressListResult> entity) {
                if (view != null) {
                    hasNext = entity.isHasNextPage();
                    // Page 1 replaces the shown list; any later page is appended to it.
                    if (page == 1) {
                        view.showAddresses(entity.getList(), entity.isHasNextPage());
                    } else {
                        view.showMoreAddresses(entity.getList(), entity.isHasNextPage());
                    }
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 是否有更多地址数据
     *
     * @return 是否有下一页
     */
    public boolean hasNextPage() {
        return hasNext;
    }

    /**
     * 加载更多地址
     */
    public void loadMore() {
        // page is increased before the request and is rolled back if the request fails.
        if (hasNext) {
            page += 1;
            loadAddresses();
        }
    }

    /**
     * 刷新列表，重新加载第一页数据
     */
    public void refresh() {
        page = 1;
        loadAddresses();
    }
}
