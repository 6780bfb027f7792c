/*
 * Holds a shopping-cart response made of two lists: coupons, and cart entries. Each cart entry
 * carries one product object and a list of shop offers, and each offer carries its own product
 * object. Every nested type is a plain mutable holder: private fields, getters that return the
 * stored value unchanged and setters that overwrite it, with no validation, copying or derived
 * values. Any field never set keeps its Java default, which is 0 for numbers and null for lists,
 * strings and objects.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * 购物车 bean
 */
public class ShopCartResult {

    /**
     * 商店优惠券优惠bean
     */
    private List<ShopCouponBean> shopCoupons;
    /**
     * 购物车列表
     */
    private List<ShoppingCartsBean> shoppingCarts;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through it
     * changes this object's coupons. It is null until setShopCoupons is called.
     */
    public List<ShopCouponBean> getShopCoupons() {
        return shopCoupons;
    }

    /**
     * Null until setShoppingCarts is called, so callers that iterate the result must handle null
     * as well as an empty list.
     */
    public List<ShoppingCartsBean> getShoppingCarts() {
        return shoppingCarts;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getShopCoupons. Passing null clears the coupons.
     */
    public void setShopCoupons(List<ShopCouponBean> shopCoupons) {
        this.shopCoupons = shopCoupons;
    }

    /**
     * Stores the given list as is, including null, without copying it or checking its items.
     */
    public void setShoppingCarts(List<ShoppingCartsBean> shoppingCarts) {
        this.shoppingCarts = shoppingCarts;
    }

    /**
     * One coupon, linked to a shop by shopId and shopName. Both money amounts are whole ints, so
     * neither can hold a fractional amount, while the two times are longs.
     */
    public static class ShopCouponBean {

        /**
         * Nothing here checks that startTime comes before endTime; both are stored exactly as set.
         */
        private long endTime;
        private int id;
        /**
         * reduceMoney and userdMoney are independent ints, and no relation between them is
         * enforced or computed in this class.
         */
        private int reduceMoney;
        private int shopId;
        private String shopName;
        private long startTime;
        /**
         * A raw int whose codes are not defined in this class; 0 is indistinguishable from "never
         * set".
         */
        private int status;
        private int userdMoney;

        /**
         * Every getter in this coupon type returns its field unchanged, so unset fields read back
         * as 0 or null.
         */
        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getReduceMoney() {
            return reduceMoney;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getUserdMoney() {
            return userdMoney;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReduceMoney(int reduceMoney) {
            this.reduceMoney = reduceMoney;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        /**
         * shopName is the coupon's only reference-typed field, so it alone can read back as null.
         */
        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserdMoney(int userdMoney) {
            this.userdMoney = userdMoney;
        }
    }

    /**
     * One cart entry. It names the product twice, by the ids productId and goodId and through a
     * nested ProductBean, and the setters do not keep these in step, so productId can differ from
     * getProduct().getId().
     */
    public static class ShoppingCartsBean {

        private int addressId;
        private int goodId;
        private int id;
        /**
         * idList and statusList are typed Object, so they accept any value. Their getters return
         * Object, and callers must cast to the type they expect, which throws ClassCastException
         * if the stored value is of another type.
         */
        private Object idList;
        private int lack;
        /**
         * nowPrice and originalPrice are stored as given. No discount or line total is computed
         * here from them and number.
         */
        private double nowPrice;
        /**
         * No bound is enforced, so zero or negative counts are stored as given.
         */
        private int number;
        private double originalPrice;
        /**
         * Resolves to ShoppingCartsBean.ProductBean. This is a different type from
         * ShopProductBean.ProductBean even though the two share a simple name and most fields.
         */
        private ProductBean product;
        private int productId;
        /**
         * null and an empty list are different states here. The field stays null until
         * setShopProducts is called.
         */
        private List<ShopProductBean> shopProducts;
        private int status;
        private Object statusList;
        /**
         * Typed long like the coupon times, unlike the int id fields around it.
         */
        private long subscribe;
        private int userId;

        public int getAddressId() {
            return addressId;
        }

        public int getGoodId() {
            return goodId;
        }

        public int getId() {
            return id;
        }

        public Object getIdList() {
            return idList;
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

        /**
         * Returns the nested object itself, so edits made through it change this cart entry.
         */
        public ProductBean getProduct() {
            return product;
        }

        public int getProductId() {
            return productId;
        }

        /**
         * Hands back the stored list reference, so changes made through it are visible in this
         * entry.
         */
        public List<ShopProductBean> getShopProducts() {
            return shopProducts;
        }

        public int getStatus() {
            return status;
        }

        public Object getStatusList() {
            return statusList;
        }

        public long getSubscribe() {
            return subscribe;
        }

        public int getUserId() {
            return userId;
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

        public void setIdList(Object idList) {
            this.idList = idList;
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

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setShopProducts(List<ShopProductBean> shopProducts) {
            this.shopProducts = shopProducts;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusList(Object statusList) {
            this.statusList = statusList;
        }

        public void setSubscribe(long subscribe) {
            this.subscribe = subscribe;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Product details attached to a cart entry. Besides product data it stores page and
         * pageSize as plain ints, which nothing in this class reads. Its unit is a String, while
         * the same-named type inside ShopProductBean keeps unit as Object.
         */
        public static class ProductBean {

            private String brand;
            private int goodId;
            private int id;
            private String img;
            /**
             * kilometer, latitude, longitude, shopId and sort are typed Object, so their runtime
             * type depends on whatever was assigned and callers must cast them.
             */
            private Object kilometer;
            private Object latitude;
            private Object longitude;
            private String name;
            private int page;
            private int pageSize;
            private String parameter;
            /**
             * A double here, whereas ShopProductBean stores its own price as an int.
             */
            private double price;
            private Object shopId;
            private Object sort;
            private int status;
            private int type;
            private String unit;

            public String getBrand() {
                return brand;
            }

            public int getGoodId() {
                return goodId;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public Object getKilometer() {
                return kilometer;
            }

            public Object getLatitude() {
                return latitude;
            }

            public Object getLongitude() {
                return longitude;
            }

            public String getName() {
                return name;
            }

            public int getPage() {
                return page;
            }

            public int getPageSize() {
                return pageSize;
            }

            public String getParameter() {
                return parameter;
            }

            public double getPrice() {
                return price;
            }

            /**
             * Returns Object, unlike the int shopId on ShopCouponBean and ShopProductBean, so ids
             * cannot be compared across these types without a cast.
             */
            public Object getShopId() {
                return shopId;
            }

            public Object getSort() {
                return sort;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getUnit() {
                return unit;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setKilometer(Object kilometer) {
                this.kilometer = kilometer;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setParameter(String parameter) {
                this.parameter = parameter;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setShopId(Object shopId) {
                this.shopId = shopId;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * One shop's offer within a cart entry. It has three price fields of two types, an int
         * price and the doubles nowPrice and originalPrice. None of them is derived from another
         * in this class.
         */
        public static class ShopProductBean {

            private int goodId;
            private int id;
            private double nowPrice;
            private int number;
            private double originalPrice;
            /**
             * An int cannot carry a fractional amount, while nowPrice and originalPrice beside it
             * can.
             */
            private int price;
            /**
             * Inside ShopProductBean the simple name ProductBean resolves to its own nested
             * ShopProductBean.ProductBean, which shadows ShoppingCartsBean.ProductBean. The two
             * product fields in this file therefore have different types, and an instance of one
             * cannot be assigned to the other.
             */
            private ProductBean product;
            private int productId;
            private int sellerId;
            private int shopId;
            /**
             * Typed Object, unlike the int sellerId and shopId, so its getter needs a cast before
             * use.
             */
            private Object specialId;
            private int status;

            public int getGoodId() {
                return goodId;
            }

            public int getId() {
                return id;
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

            public int getPrice() {
                return price;
            }

            /**
             * Returns the nested product object itself rather than a copy.
             */
            public ProductBean getProduct() {
                return product;
            }

            public int getProductId() {
                return productId;
            }

            public int getSellerId() {
                return sellerId;
            }

            public int getShopId() {
                return shopId;
            }

            public Object getSpecialId() {
                return specialId;
            }

            public int getStatus() {
                return status;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public void setId(int id) {
                this.id = id;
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

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setSellerId(int sellerId) {
                this.sellerId = sellerId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public void setSpecialId(Object specialId) {
                this.specialId = specialId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Mirrors ShoppingCartsBean.ProductBean field for field, except that unit is Object
             * instead of String. Code moving data between the two types must copy each field,
             * converting unit as it goes.
             */
            public static class ProductBean {

                private String brand;
                private int goodId;
                private int id;
                private String img;
                private Object kilometer;
                private Object latitude;
                private Object longitude;
                private String name;
                private int page;
                private int pageSize;
                private String parameter;
                private double price;
                private Object shopId;
                private Object sort;
                private int status;
                private int type;
                /**
                 * Typed Object here, so callers cannot use String methods on it without a cast.
                 */
                private Object unit;

                public String getBrand() {
                    return brand;
                }

                public int getGoodId() {
                    return goodId;
                }

                public int getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public Object getKilometer() {
                    return kilometer;
                }

                public Object getLatitude() {
                    return latitude;
                }

                public Object getLongitude() {
                    return longitude;
                }

                public String getName() {
                    return name;
                }

                public int getPage() {
                    return page;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public String getParameter() {
                    return parameter;
                }

                public double getPrice() {
                    return price;
                }

                public Object getShopId() {
                    return shopId;
                }

                public Object getSort() {
                    return sort;
                }

                public int getStatus() {
                    return status;
                }

                public int getType() {
                    return type;
                }

                /**
                 * Returns whatever object was assigned. This getter is the only one whose return
                 * type differs from the same-named getter on the other ProductBean.
                 */
                public Object getUnit() {
                    return unit;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public void setGoodId(int goodId) {
                    this.goodId = goodId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setKilometer(Object kilometer) {
                    this.kilometer = kilometer;
                }

                public void setLatitude(Object latitude) {
                    this.latitude = latitude;
                }

                public void setLongitude(Object longitude) {
                    this.longitude = longitude;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public void setParameter(String parameter) {
                    this.parameter = parameter;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setShopId(Object shopId) {
                    this.shopId = shopId;
                }

                public void setSort(Object sort) {
                    this.sort = sort;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Accepts any object, with no check that it is a String.
                 */
                public void setUnit(Object unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
