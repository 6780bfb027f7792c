/*
 * Holds user-center data: a nested user detail plus an order count and two money values, all as
 * public fields with no accessors. Only the nested detail type implements Android's Parcelable,
 * writing its fields to a Parcel and reading them back through CREATOR in the same fixed order.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户中心信息
 */
public class UserCenterInfoResult {
    /**
     * These fields are public and mutable, and user is null until assigned.
     */
    public UserInfoDetail user;
    public double newSave;
    public int countOrder;
    public double saveMoney;

    /**
     * Its only declared constructor is protected and takes a Parcel, so code outside its package
     * or subclasses obtains instances through CREATOR.
     */
    public static class UserInfoDetail implements Parcelable {
        public int id;
        public String tel;
        public String nickname;
        public String avatarurl;
        public int gender;
        public String birthday;
        public long startTime;
        public long endTime;
        public String ip;
        public String city;
        public String role;
        public String longitude;
        public String latitude;
        public int status;
        public String teacherIntro;
        public String peerTrade;
        public String peerIntro;

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field in one method without the other misaligns every value read after that
         * point.
         */
        protected UserInfoDetail(Parcel in) {
            id = in.readInt();
            tel = in.readString();
            nickname = in.readString();
            avatarurl = in.readString();
            gender = in.readInt();
            birthday = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
            ip = in.readString();
            city = in.readString();
            role = in.readString();
            longitude = in.readString();
            latitude = in.readString();
            status = in.readInt();
            teacherIntro = in.readString();
            peerTrade = in.readString();
            peerIntro = in.readString();
        }

        /**
         * The write order here is the contract the Parcel constructor relies on. writeString
         * accepts null, and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(tel);
            dest.writeString(nickname);
            dest.writeString(avatarurl);
            dest.writeInt(gender);
            dest.writeString(birthday);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeString(ip);
            dest.writeString(city);
            dest.writeString(role);
            dest.writeString(longitude);
            dest.writeString(latitude);
            dest.writeInt(status);
            dest.writeString(teacherIntro);
            dest.writeString(peerTrade);
            dest.writeString(peerIntro);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field by the exact name CREATOR to rebuild instances from a
         * Parcel. createFromParcel delegates to the protected constructor, and newArray returns an
         * array of nulls.
         */
        public static final Creator<UserInfoDetail> CREATOR = new Creator<UserInfoDetail>() {
            @Override
            public UserInfoDetail createFromParcel(Parcel in) {
                return new UserInfoDetail(in);
            }

            @Override
            public UserInfoDetail[] newArray(int size) {
                return new UserInfoDetail[size];
            }
        };
    }
}
