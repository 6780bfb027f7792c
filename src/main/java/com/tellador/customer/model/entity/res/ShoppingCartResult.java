/*
 * One cart entry with ids, count, status, a product object, two prices, an untyped shopProducts
 * value and a lack count, compared by value. equals checks all thirteen fields, and hashCode
 * hashes the same thirteen, so equal objects produce equal hashes.
 */
package com.tellador.customer.model.entity.res;

import java.util.Objects;

/**
 * 购物车购物车实体类
 */
public class ShoppingCartResult{
    private int id;
    private int userId;
    private int goodId;
    private int productId;
    private int number;
    private int addressId;
    private long subscribe;
    private int status;
    /**
     * Compared with product.equals in equals, so what counts as the same product depends on
     * ProductResult's own equals.
     */
    private ProductResult product;
    private double originalPrice;
    private double nowPrice;
    /**
     * Typed Object, so it can hold any value. equals compares it with that value's own equals
     * method.
     */
    private Object shopProducts;
    private int lack;

    /**
     * The doubles are compared with Double.compare, so two NaN values count as equal while 0.0 and
     * -0.0 do not. product and shopProducts must be non-null, because their equals methods are
     * called directly on this object's fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ShoppingCartResult that = (ShoppingCartResult) o;
        return id == that.id && userId == that.userId && goodId == that.goodId && productId == that.productId
               && number == that.number && addressId == that.addressId && subscribe == that.subscribe
               && status == that.status && Double.compare(that.originalPrice, originalPrice) == 0
               && Double.compare(that.nowPrice, nowPrice) == 0 && lack == that.lack && product.equals(that.product)
               && shopProducts.equals(that.shopProducts);
    }

    public int getAddressId() {
        return addressId;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getId() {
        return id;
    }

    public int getLack() {
        return lack;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public int getNumber() {
        return number;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public ProductResult getProduct() {
        return product;
    }

    public int getProductId() {
        return productId;
    }

    public Object getShopProducts() {
        return shopProducts;
    }

    public int getStatus() {
        return status;
    }

    public long getSubscribe() {
        return subscribe;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Objects.hash boxes all thirteen values and tolerates null, unlike equals. The argument order
     * affects the resulting value.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, userId, goodId, productId, number, addressId, subscribe, status, product, originalPrice,
            nowPrice, shopProducts, lack);
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLack(int lack) {
        this.lack = lack;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProduct(ProductResult product) {
        this.product = product;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setShopProducts(Object shopProducts) {
        this.shopProducts = shopProducts;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribe(long subscribe) {
        this.subscribe = subscribe;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
