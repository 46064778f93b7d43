/*
 * One finished-cluster row. Gson fills it from a clusterList item by the @SerializedName keys, and
 * it is carried between components through a Parcel. The Parcel constructor and writeToParcel
 * follow their own field order, not the declaration order, and must stay identical. Rates are
 * fractions that the view holder multiplies by 100 for display.
 */
package com.autonavi.gxdtaojin.function.contract.list.closed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 解析后的 片区总览 中 已委托 的任务列表中的一项，对应 clusterList 中的一项
 */
public class CPContractClusterHistoryInfo implements Parcelable {
    public static final int RECYCLE_STATUS_NOT_REACH = 0;   // 未达到回收完成条件
    public static final int RECYCLE_STATUS_REACH = 1;       // 回收率达到回撤条件
    @SerializedName("id")
    public long id;                     // 片区id
    @SerializedName("startContractRate")
    public double startContractRate;    // 初次托管率
    @SerializedName("isFirst")
    public boolean isFirst;             // 是否是第一次进入托管
    @SerializedName("showClusterId")
    public String showClusterId;        // 可显示的片区id
    @SerializedName("finishCount")
    public int finishCount;             // 完成报名数量
    @SerializedName("todoCount")
    public int todoCount;               // 待完成数量
    @SerializedName("taskCount")
    public int taskCount;               // 托管任务量
    @SerializedName("totalContractRate")
    public double totalContractRate;    // 当前总托管率
    @SerializedName("adCode")
    public String adCode;               // 城市编码
    @SerializedName("cityName")
    public String cityName;             // 城市名称
    @SerializedName("recycleStatus")
    public int recycleStatus;           // 1：到达回收完成条件；0：未到达回收完成条件
    /**
     * Gson builds the object through the no-arg constructor, so this initializer runs and a
     * missing key leaves -1.0; the view holder shows placeholder text for any negative value.
     */
    @SerializedName("totalIncome")
    public double totalIncome = -1.0;        // 签约总收益，-1表示之后会有收益，但是还没产生
    @SerializedName("targetRate")
    public double targetRate;           // 目标回撤率
    @SerializedName("targetAward")
    public double targetAward;          // 目标回撤率对应的奖励，一般只显示一个

    /**
     * Order must match writeToParcel exactly: long, three strings, two doubles, int, double, three
     * ints, byte, two doubles. A single mismatch shifts every later read.
     */
    public CPContractClusterHistoryInfo(Parcel parcel) {
        this.id = parcel.readLong();
        this.adCode = parcel.readString();
        this.cityName = parcel.readString();
        this.showClusterId = parcel.readString();
        targetRate = parcel.readDouble();
        totalContractRate = parcel.readDouble();
        recycleStatus = parcel.readInt();
        targetAward = parcel.readDouble();
        taskCount = parcel.readInt();
        todoCount = parcel.readInt();
        finishCount = parcel.readInt();
        // Stored as one byte; any nonzero value reads back as true.
        isFirst = parcel.readByte() != 0;
        totalIncome = parcel.readDouble();
        startContractRate = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads; add new fields at the same position
        // in both methods.
        dest.writeLong(id);
        dest.writeString(adCode);
        dest.writeString(cityName);
        dest.writeString(showClusterId);
        dest.writeDouble(targetRate);
        dest.writeDouble(totalContractRate);
        dest.writeInt(recycleStatus);
        dest.writeDouble(targetAward);
        dest.writeInt(taskCount);
        dest.writeInt(todoCount);
        dest.writeInt(finishCount);
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeDouble(totalIncome);
        dest.writeDouble(startContractRate);
    }

    public static final Creator<CPContractClusterHistoryInfo> CREATOR = new Creator<CPContractClusterHistoryInfo>() {
        @Override
        public CPContractClusterHistoryInfo createFromParcel(Parcel in) {
            return new CPContractClusterHistoryInfo(in);
        }

        @Override
        public CPContractClusterHistoryInfo[] newArray(int size) {
            return new CPContractClusterHistoryInfo[size];
        }
    };

    /**
     * Used by Gson, and it is also what lets the totalIncome default survive parsing.
     */
    public CPContractClusterHistoryInfo() {

    }
}
