/*
 * Parcelable data holder for one collected item, which carries a nested ProductResult.
 * writeToParcel and the Parcel constructor must list the fields in the same order and with the
 * same types, and CREATOR rebuilds each instance through that constructor.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectListResult implements Parcelable {


    public static final Creator<CollectListResult> CREATOR = new Creator<CollectListResult>() {
        @Override
        public CollectListResult createFromParcel(Parcel source) {
            return new CollectListResult(source);
        }

        @Override
        public CollectListResult[] newArray(int size) {
            return new CollectListResult[size];
        }
    };

    public int id;
    public int userId;
    public int outId;
    public int type;
    public long createTime;
    public long updateTime;
    public int status;
    public ProductResult product;
    public int page;
    public int pageSize;

    public CollectListResult() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is id, userId, outId, createTime, updateTime, type, status, product, page,
     * pageSize; type comes after the two times rather than in declaration order, and the
     * constructor reads it the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeInt(this.outId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeParcelable(this.product, flags);
        dest.writeInt(this.page);
        dest.writeInt(this.pageSize);
    }

    protected CollectListResult(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.outId = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.type = in.readInt();
        this.status = in.readInt();
        // A null product is written as a null marker and read back as null; the class loader lets
        // the nested ProductResult be created.
        this.product = in.readParcelable(ProductResult.class.getClassLoader());
        this.page = in.readInt();
        this.pageSize = in.readInt();
    }

}
