/*
 * Groups cart entries under one good, by id and name, and compares instances by value. equals and
 * hashCode both use goodId, goodName and shoppingCarts, which keeps equal objects' hash codes
 * equal.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * 购物车列表实体类
 */
public class ShoppingCartListResult{
    private int goodId;
    private String goodName;
    private List<ShoppingCartResult> shoppingCarts;

    /**
     * Calls goodName.equals and shoppingCarts.equals on this object's fields, so both must be
     * non-null before equals is called. The list comparison follows List.equals, which is element
     * by element and order-sensitive.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ShoppingCartListResult that = (ShoppingCartListResult) o;
        return goodId == that.goodId && goodName.equals(that.goodName) && shoppingCarts.equals(that.shoppingCarts);
    }

    public int getGoodId() {
        return goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public List<ShoppingCartResult> getShoppingCarts() {
        return shoppingCarts;
    }

    /**
     * Combines goodName, then shoppingCarts, then goodId with the factor 31. Both reference fields
     * must be non-null here, and any change to them after the object is placed in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode() {
        int result = goodName.hashCode();
        result = 31 * result + shoppingCarts.hashCode();
        result = 31 * result + goodId;
        return result;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setShoppingCarts(List<ShoppingCartResult> shoppingCarts) {
        this.shoppingCarts = shoppingCarts;
    }
}
