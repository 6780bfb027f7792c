/*
 * Holds a user's balance figures, two fields typed only as Object and a list of payment entries,
 * all as public fields with no logic. Each PaymentModel entry implements Parcelable, so it can
 * travel through a Parcel by itself. The outer class does not implement Parcelable.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserCenterWealthResult {
    public int id;
    public int userId;
    public int orderBalance;//订单金额
    public int financingBalance;
    public int guaBalance;
    public int balance;
    public Object bankCount;
    public Object coupons;

    public List<PaymentModel> paymentList;

    /**
     * Parcel round trip: writeToParcel writes nine fields, and the Parcel constructor reads them
     * back in the same order and with the same types. Adding or moving a field in one without the
     * other shifts every later read.
     */
    public static class PaymentModel implements Parcelable {

        public int id;
        public int userId;
        public String number;
        public String name;
        public String tel;
        public long createTime;
        public long updateTime;
        public int type;
        public int status;

        public PaymentModel() {
        }

        protected PaymentModel(Parcel in) {
            id = in.readInt();
            userId = in.readInt();
            number = in.readString();
            name = in.readString();
            tel = in.readString();
            createTime = in.readLong();
            updateTime = in.readLong();
            type = in.readInt();
            status = in.readInt();
        }

        /**
         * The platform calls this to rebuild entries from a Parcel, and newArray supplies typed
         * arrays for parcelled arrays.
         */
        public static final Parcelable.Creator<PaymentModel> CREATOR = new Parcelable.Creator<PaymentModel>() {
            @Override
            public PaymentModel createFromParcel(Parcel in) {
                return new PaymentModel(in);
            }

            @Override
            public PaymentModel[] newArray(int size) {
                return new PaymentModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(userId);
            dest.writeString(number);
            dest.writeString(name);
            dest.writeString(tel);
            dest.writeLong(createTime);
            dest.writeLong(updateTime);
            dest.writeInt(type);
            dest.writeInt(status);
        }
    }
}
