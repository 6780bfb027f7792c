/*
 * Extends BaseView with home content callbacks for banners, specials, recommended YouLikeResult
 * goods, cart records for a badge, a count and a page index.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.YouLikeResult;

import java.util.List;

public interface HomeContentView extends BaseView {
    /**
     * Specials arrive through showSpecialPage, appendSpecials and showSpecials, all taking
     * SpecialResult lists without a paging flag; showNoMore and showEmptyBanner take no data.
     */
    void showSpecialPage(List<SpecialResult> specials);
    void appendSpecials(List<SpecialResult> newSpecials);
    void showNoMore();
    void showBanners(List<BannerResult> banners);
    void showEmptyBanner();
    void showPageIndex(int page);
    void showSpecials(List<SpecialResult> specials);
    void showCartBadge(List<ShoppingCartResult> result);
    void showCount(Integer result);
    void showRecommended(List<YouLikeResult> good);
}
