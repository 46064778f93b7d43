/*
 * Parcelable bundle for editing one floor of an indoor task. It carries a flag for a newly added
 * floor, the zhudian and task ids, the floor and task names, a guide price and a list of lowercase
 * floor names. writeToParcel and the Parcel constructor must keep one field order, which starts
 * with floorName and the flag rather than following the declaration order. getNotNewAddFloorName
 * builds the floor label used for floors that already exist.
 */
package com.autonavi.gxdtaojin.function.fineindoor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 精细化任务楼层信息类，用于楼层编辑 bundle
 */
public class FloorEditBundle implements Parcelable {

    public boolean isNewAdd; // 是否是新增加的层数
    public String zhudianId;
    public String taskId;
    public String floorName;
    public String taskName;
    public double guidePrice;
    /**
     * Starts empty so a default-constructed bundle has a list, but the Parcel constructor replaces
     * it with whatever was written, which is null if null was written.
     */
    public List<String> lowerCaseFloorNameList = new ArrayList<>();

    public String getNotNewAddFloorName() {
        StringBuilder builder = new StringBuilder();
        // A null or empty floorName yields just "楼层：".
        builder.append("楼层：").append(TextUtils.isEmpty(floorName) ? "" : floorName);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(floorName);
        // The boolean is written as byte 1 or 0 right after floorName; the constructor reads it in
        // that same position.
        dest.writeByte((byte) (isNewAdd ? 1 : 0));
        dest.writeString(zhudianId);
        dest.writeString(taskId);
        dest.writeString(taskName);
        // Written as a double between the strings and the list, so the reader must call readDouble
        // at this exact step.
        dest.writeDouble(guidePrice);
        dest.writeStringList(lowerCaseFloorNameList);
    }

    public FloorEditBundle(Parcel in) {
        floorName = in.readString();
        isNewAdd = in.readByte() != 0;
        zhudianId = in.readString();
        taskId = in.readString();
        taskName = in.readString();
        guidePrice = in.readDouble();
        // createStringArrayList returns a new ArrayList, or null when writeStringList was given
        // null.
        lowerCaseFloorNameList = in.createStringArrayList();
    }

    public FloorEditBundle() {

    }

    public static final Creator<FloorEditBundle> CREATOR = new Creator<FloorEditBundle>() {
        @Override
        public FloorEditBundle createFromParcel(Parcel in) {
            return new FloorEditBundle(in);
        }

        @Override
        public FloorEditBundle[] newArray(int size) {
            return new FloorEditBundle[size];
        }
    };
}
