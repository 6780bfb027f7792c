/*
 * Carries one suggested product's display, price and cart fields, and implements Parcelable so it
 * can pass through a Parcel. toString renders every field by name.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名称:YouLikeResult<br>
 * 简述： 你可能感兴趣<br>
 */
public class YouLikeResult implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray supplies typed arrays
     * when arrays of these are parcelled.
     */
    public static final Creator<YouLikeResult> CREATOR = new Creator<YouLikeResult>() {
        @Override
        public YouLikeResult createFromParcel(Parcel in) {
            return new YouLikeResult(in);
        }

        @Override
        public YouLikeResult[] newArray(int size) {
            return new YouLikeResult[size];
        }
    };
    public int id;
    public String name;
    public String img;

    public String brand;
    public String unit;
    public String parameter;

    public int goodId;
    public int shopId;
    public int number;
    public double price;
    public String specialName;
    public int cartCount;

    /**
     * Returns id, not goodId or shopId, so the product id reported is the record's own id.
     */
    public int getProductId() {
        return id;
    }

    @Override
    public String toString() {
        return "YouLikeResult{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", brand='" + brand + '\'' +
                ", unit='" + unit + '\'' +
                ", parameter='" + parameter + '\'' +
                ", goodId=" + goodId +
                ", shopId=" + shopId +
                ", number=" + number +
                ", price=" + price +
                ", specialName='" + specialName + '\'' +
                ", cartCount=" + cartCount +
                '}';
    }

    /**
     * Kept alongside the Parcel constructor so instances can also be created empty and filled
     * field by field.
     */
    public YouLikeResult() {
    }

    /**
     * Writes the twelve fields in a fixed order that the Parcel constructor reads back
     * identically. price goes through writeDouble and the rest as int or String. Changing the
     * order in one place and not the other misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.brand);
        dest.writeString(this.unit);
        dest.writeString(this.parameter);
        dest.writeInt(this.goodId);
        dest.writeInt(this.shopId);
        dest.writeInt(this.number);
        dest.writeDouble(this.price);
        dest.writeString(this.specialName);
        dest.writeInt(this.cartCount);
    }

    protected YouLikeResult(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.brand = in.readString();
        this.unit = in.readString();
        this.parameter = in.readString();
        this.goodId = in.readInt();
        this.shopId = in.readInt();
        this.number = in.readInt();
        this.price = in.readDouble();
        this.specialName = in.readString();
        this.cartCount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }
}
