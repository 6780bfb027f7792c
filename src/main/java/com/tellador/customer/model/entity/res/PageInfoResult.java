/*
 * Filled field by field through its setters. list starts as an empty ArrayList, so a fresh page
 * iterates with no items until setList replaces it.
 */
package com.tellador.customer.model.entity.res;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list the API pages: the items, the total count and whether a next page exists.
 */
public class PageInfoResult<T> {
    /**
     * EMPTY_RESULT is one shared, raw-typed instance, and its setters still work. Any change made
     * to it is seen by every user of it, so it must be treated as read-only.
     */
    public static final PageInfoResult EMPTY_RESULT = new PageInfoResult();

    private List<T> list = new ArrayList<>();
    private int total;
    private int pageNum;
    private int pageSize;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
