/*
 * Feeds the home screen from four singleton repositories: banners, special offers split by type,
 * recommendations, the unread message count, and the cart, including adding a product to it. Every
 * network call pairs an HttpResultObserver with the view's lifecycle subject, so view must be set
 * when a load method is called, and each callback rechecks it before updating the screen. loadCart
 * writes the fetched list into the shared ShoppingCartModel before asking the view for a badge, so
 * other readers of that model see the new items. An expired session usually calls onRequestFailed,
 * but for the message count it clears the application's user data instead.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.app.MyApplication;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.HomeContentView;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.model.SpecialRepository;
import com.tellador.customer.model.BannerRepository;
import com.tellador.customer.model.MessageRepository;
import com.tellador.customer.model.ShoppingCartModel;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContentView> {

    private SpecialRepository productRepository;
    private BannerRepository bannerRepository;
    private MessageRepository messageRepository;
    private static final String TAG = "t";
    private ShoppingCartModel cartRepository;

    public HomePresenter(HomeContentView view) {
        super(view);
        this.productRepository = SpecialRepository.getInstance();
        this.bannerRepository = BannerRepository.getInstance();
        this.messageRepository = MessageRepository.getInstance();
        this.cartRepository = ShoppingCartModel.getInstance();
    }

    /**
     * Method-reference target for addToCart's callback; the result is ignored and the view is
     * asked to show its empty banner.
     */
    private void onAddToCartSuccess(AddShoppingCartResult result) {
        if (view != null) {
            ((HomeContentView) view).showEmptyBanner();
        }
    }

    /**
     * Unlike the loaders, this hands the repository a method reference rather than an
     * HttpResultObserver, and passes no lifecycle subject.
     */
    public void addToCart(int productId, int goodId) {
        cartRepository.addToCart(activityRef.get(), productId, goodId, this::onAddToCartSuccess);
    }

    public void loadBanners() {
        // An empty banner list leaves the view unchanged, because showBanners is only called when
        // at least one banner arrives.
        this.bannerRepository.fetchBanners(2, new HttpResultObserver<List<BannerResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<BannerResult> bannerList) {
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null && bannerList.size() > 0) {
                    view.showBanners(bannerList);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadCart() {
        cartRepository.getCartList(new HttpResultObserver<List<ShoppingCartListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<ShoppingCartListResult> result) {
                if (view != null) {

                    // Both reads go through getInstance(); the badge gets whatever getCartItems
                    // returns after setCartItems has stored the new result.
                    ShoppingCartModel carts =  ShoppingCartModel.getInstance();
                    ShoppingCartModel.getInstance().setCartItems(result);
                    view.showCartBadge(carts.getCartItems());
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadSpecials(Integer type, Integer status, String longitude, String latitude) {
        this.productRepository.fetchSpecials(type, status, longitude, latitude, new HttpResultObserver<List<SpecialResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<SpecialResult> result) {
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null) {
                    // Buckets each special by getType(): 1 goes to moreItems, 2 to allItems, 3 to
                    // hotItems, and any other type is dropped. Each non-empty bucket goes to its
                    // own view method, e.g. types [1, 3, 3] call appendSpecials with one item and
                    // showSpecialPage with two, and skip showSpecials.
                    List<SpecialResult> moreItems = new ArrayList<>();
                    List<SpecialResult> allItems = new ArrayList<>();
                    List<SpecialResult> hotItems = new ArrayList<>();

                    for (SpecialResult item : result) {
                        if (item.getType() == 1) {
                            moreItems.add(item);
                        } else if (item.getType() == 2) {
                            allItems.add(item);
                        } else if (item.getType() == 3) {
                            hotItems.add(item);
                        }
                    }
                    if (moreItems.size() > 0) {
                        view.appendSpecials(moreItems);
                    }
                    if (allItems.size() > 0) {
                        view.showSpecials(allItems);
                    }
                    if (hotItems.size() > 0) {
                        view.showSpecialPage(hotItems);
                    }
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadUnreadMessageCount() {
        // The count is passed straight to showCount.
        messageRepository.fetchUnreadMessageCount(new HttpResultObserver<Integer>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                // Here an expired session wipes the stored user data through the application
                // singleton instead of notifying the view, and it runs even when view is null.
                MyApplication.getInstance().clearUserData();
            }

            @Override
            public void onSuccess(String msg, Integer result) {
                if (view != null) {
                    view.showCount(result);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadRecommendations(String longitude, String latitude) {
        // Uses the same repository as loadSpecials; the coordinates go through as strings.
        productRepository.fetchYouLike(longitude, latitude, new HttpResultObserver<List<YouLikeResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                if (view != null) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<YouLikeResult> result) {
                LogUtil.i2(TAG, "Get" + msg + "Success");
                if (view != null) {
                    view.showRecommended(result);
                }
            }
        }, view.getLifeCycleSubject());

    }

    /**
     * Treats position as zero-based: position 9 is the tenth tab and shows the no-more state.
     * Every other position is forwarded as-is, e.g. 3 shows page index 3.
     */
    public void onTabSelected(int position) {
        if (position + 1 == 10) {
            view.showNoMore();
        } else {
            view.showPageIndex(position);
        }
    }
}
