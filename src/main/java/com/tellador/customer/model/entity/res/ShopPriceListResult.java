/*
 * Holds one shop entry with its location, opening times, ratings, sales counts and prices, plus a
 * checked flag. It is a plain mutable holder in which each getter returns its field and each
 * setter overwrites it, with nothing computed or checked. Field names mix snake_case and
 * camelCase, and the accessor names copy them exactly, for example getNeed_time beside
 * getNeedTime. Unset fields keep Java defaults: 0, false or null.
 */
package com.tellador.customer.model.entity.res;

public class ShopPriceListResult {

    /**
     * address and address_detail are separate strings, and neither is built from the other here.
     */
    private String address;
    private String address_detail;
    /**
     * automatic and closed_auto_order are raw ints whose codes are not defined in this class.
     */
    private int automatic;
    private int badCount;
    /**
     * Opening and closing times are Strings, while create_time and update_time are longs, so the
     * time values use two representations.
     */
    private String close_time;
    private int closed_auto_order;
    private String contacts;
    private String create_by;
    private long create_time;
    /**
     * A raw int flag. Nothing here filters or hides an entry based on its value.
     */
    private int del_flag;
    /**
     * The score fields are doubles stored as given. None is computed from goodCount or badCount in
     * this class.
     */
    private double deliver_score;
    private int delivery_time;
    /**
     * An int, so it can only hold whole values.
     */
    private int distance;
    private int goodCount;
    private double good_score;
    private int id;
    private String img;
    /**
     * Coordinates are kept as Strings, so callers must parse them before any arithmetic, and
     * parsing fails if the text is not numeric.
     */
    private String latitude;
    private String longitude;
    private String name;
    /**
     * needTime (int) and need_time (double) are two distinct fields. Setting one leaves the other
     * unchanged, so callers must use the accessor matching the field they mean.
     */
    private int needTime;
    private double need_time;
    /**
     * nowPrice and originalPrice are doubles, while price is an int. None of the three is derived
     * from another.
     */
    private double nowPrice;
    private String open_time;
    private double originalPrice;
    private int price;
    private String review_comment;
    /**
     * review_status is a raw int and review_comment a free string, with no link between them
     * enforced here.
     */
    private int review_status;
    /**
     * The total and monthly sales counts are separate ints, and neither is checked against the
     * other.
     */
    private int sales_volume;
    private int sales_volume_month;
    private double score;
    private int seller_id;
    private double serve_score;
    private int status;
    private String tel;
    private long update_time;
    private int used;
    /**
     * Defaults to false on construction. It is the only boolean field, so its getter uses the
     * is-prefix while every other field uses get.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public int getAutomatic() {
        return automatic;
    }

    public int getBadCount() {
        return badCount;
    }

    public String getClose_time() {
        return close_time;
    }

    public int getClosed_auto_order() {
        return closed_auto_order;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCreate_by() {
        return create_by;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public double getDeliver_score() {
        return deliver_score;
    }

    public int getDelivery_time() {
        return delivery_time;
    }

    public int getDistance() {
        return distance;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public double getGood_score() {
        return good_score;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the int needTime, not the double need_time returned by getNeed_time.
     */
    public int getNeedTime() {
        return needTime;
    }

    /**
     * Reads the double need_time, which is independent of getNeedTime.
     */
    public double getNeed_time() {
        return need_time;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public String getOpen_time() {
        return open_time;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getReview_comment() {
        return review_comment;
    }

    public int getReview_status() {
        return review_status;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public int getSales_volume_month() {
        return sales_volume_month;
    }

    public double getScore() {
        return score;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public double getServe_score() {
        return serve_score;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public long getUpdate_time() {
        return update_time;
    }

    /**
     * A raw int, like the other flag fields in this class.
     */
    public int getUsed() {
        return used;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public void setAutomatic(int automatic) {
        this.automatic = automatic;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public void setClosed_auto_order(int closed_auto_order) {
        this.closed_auto_order = closed_auto_order;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public void setDeliver_score(double deliver_score) {
        this.deliver_score = deliver_score;
    }

    public void setDelivery_time(int delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setGood_score(double good_score) {
        this.good_score = good_score;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedTime(int needTime) {
        this.needTime = needTime;
    }

    public void setNeed_time(double need_time) {
        this.need_time = need_time;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReview_comment(String review_comment) {
        this.review_comment = review_comment;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public void setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
    }

    public void setSales_volume_month(int sales_volume_month) {
        this.sales_volume_month = sales_volume_month;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setServe_score(double serve_score) {
        this.serve_score = serve_score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
