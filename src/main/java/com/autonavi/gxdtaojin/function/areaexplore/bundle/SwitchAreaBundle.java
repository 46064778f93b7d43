/*
 * Carries one area's id, name, picture URL, unlock text and three flags between components through
 * an Android Parcel. The fields are public and set directly, and the parcel constructor must read
 * them in exactly the order writeToParcel writes them.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchAreaBundle implements Parcelable {

    public String areaId;
    public String areaName;
    public String picUrl;
    public String unlockInfo;
    public boolean canRemove;//是否可以移除这个区域
    public boolean isSelected;//是否选中
    public boolean isCurrentArea;//是否是当前的区域


    public SwitchAreaBundle() {
    }


    /**
     * Reads four strings and then three bytes in writeToParcel's order; any byte other than 0
     * becomes true.
     */
    public SwitchAreaBundle(Parcel in) {
        areaId = in.readString();
        areaName = in.readString();
        picUrl = in.readString();
        unlockInfo = in.readString();
        canRemove = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isCurrentArea = in.readByte() != 0;
    }

    public static final Creator<SwitchAreaBundle> CREATOR = new Creator<SwitchAreaBundle>() {
        @Override
        public SwitchAreaBundle createFromParcel(Parcel in) {
            return new SwitchAreaBundle(in);
        }

        @Override
        public SwitchAreaBundle[] newArray(int size) {
            return new SwitchAreaBundle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaId);
        dest.writeString(areaName);
        dest.writeString(picUrl);
        dest.writeString(unlockInfo);
        // Each boolean is written as one byte, 1 for true and 0 for false, which the != 0 reads in
        // the constructor turn back into the flag.
        dest.writeByte((byte) (canRemove ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isCurrentArea ? 1 : 0));
    }
}
