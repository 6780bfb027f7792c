/*
 * Parcelable data holder for a product, with a nested CollectListResult that records whether the
 * product is collected. writeToParcel and the protected Parcel constructor move the same 21 fields
 * in the same order, so any new field must go into both at the same position.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ProductResult implements Parcelable {

    /**
     * id starts at -1, type at 1, number at 0 and the text fields at empty strings, so a fresh
     * instance holds these values until they are overwritten.
     */
    public int id = -1;
    public int type = 1;
    public String name = "";
    public String img = "";
    public String brand = "";
    public String unit = "";
    public String parameter = "";
    public int goodId;
    public int shopId;
    public double price;
    public double originalPrice;
    public double status;
    public int sort;
    public double longitude;
    public double latitude;
    public double kilometer;
    public int page;
    public int pageSize;
    public int number = 0;
    /**
     * Gson fills this field from the JSON key "collect" rather than from the field name.
     */
    @SerializedName("collect")
    public CollectListResult collectBean;
    public int cartCount;


    /**
     * Returns "" when img is null or empty, so callers never get null.
     */
    public String getImg() {
        return TextUtils.isEmpty(img) ? "" : img;
    }

    /**
     * Unlike getImg, this replaces only null; an empty string comes back as is.
     */
    public String getParameter() {
        return parameter == null ? "" : parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public int getProductId() {
        return id;
    }

    /**
     * True only for a collect whose id is above 0, e.g. a collect with id 0 counts as not
     * collected.
     */
    public boolean hasCollect() {
        return collectBean != null && collectBean.id > 0;
    }

    public void setCollectBean(CollectListResult collectBean) {
        this.collectBean = collectBean;
    }

    public CollectListResult getCollectBean() {
        return collectBean;
    }

    public ProductResult() {

    }

    protected ProductResult(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.brand = in.readString();
        this.unit = in.readString();
        this.parameter = in.readString();
        this.goodId = in.readInt();
        this.shopId = in.readInt();
        this.price = in.readDouble();
        this.originalPrice = in.readDouble();
        this.status = in.readDouble();
        this.sort = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.kilometer = in.readDouble();
        this.page = in.readInt();
        this.pageSize = in.readInt();
        // CollectListResult holds a ProductResult in turn, so nested objects are read recursively
        // until a null is met.
        this.collectBean = in.readParcelable(CollectListResult.class.getClassLoader());
        this.number=in.readInt();
        this.cartCount=in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.brand);
        dest.writeString(this.unit);
        dest.writeString(this.parameter);
        dest.writeInt(this.goodId);
        dest.writeInt(this.shopId);
        dest.writeDouble(this.price);
        dest.writeDouble(this.originalPrice);
        dest.writeDouble(this.status);
        dest.writeInt(this.sort);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.kilometer);
        dest.writeInt(this.page);
        dest.writeInt(this.pageSize);
        // number is written after collectBean here and read the same way, which differs from its
        // declaration order.
        dest.writeParcelable(this.collectBean, flags);
        dest.writeInt(this.number);
        dest.writeInt(this.cartCount);
    }


    public static final Creator<ProductResult> CREATOR = new Creator<ProductResult>() {
        @Override
        public ProductResult createFromParcel(Parcel in) {
            return new ProductResult(in);
        }

        @Override
        public ProductResult[] newArray(int size) {
            return new ProductResult[size];
        }
    };
}
