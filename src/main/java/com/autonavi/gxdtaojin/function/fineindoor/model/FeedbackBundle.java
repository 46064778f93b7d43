/*
 * Parcelable carrier for feedback context: whether the feedback is about a task or a floor, the
 * task and floor names, the zhudian and task ids, and a flag for the user's own task.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order;
 * CREATOR uses that constructor to rebuild the object on the receiving side.
 */
package com.autonavi.gxdtaojin.function.fineindoor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 反馈类
 */
public class FeedbackBundle implements Parcelable {

    /**
     * 反馈类型
     */
    public static final String FEEDBACK_TYPE_TASK = "task";
    public static final String FEEDBACK_TYPE_FLOOR = "floor";
    /**
     * Has no retention or value-list annotation, so it marks feedType for readers but does not
     * limit the values it accepts.
     */
    public @interface FeedbackType {
    }

    @FeedbackType
    public String feedType; // 区分反馈类型
    public String taskId;
    public String zhudianId;
    public String taskName;
    public String floorName;
    public boolean isMyTask;

    public FeedbackBundle() {

    }

    /**
     * The parameters give zhudianId before taskId; swapping these two String arguments compiles
     * without error.
     */
    public FeedbackBundle(String feedType, String taskName, String floorName,
                          String zhudianId, String taskId, boolean isMyTask) {
        this.feedType = feedType;
        this.taskName = taskName;
        this.floorName = floorName;
        this.zhudianId = zhudianId;
        this.taskId = taskId;
        this.isMyTask = isMyTask;
    }

    /**
     * Reads feedType, taskName, floorName, zhudianId, taskId and then a byte, which is the exact
     * order writeToParcel uses; reordering either side shifts every field after the change.
     */
    public FeedbackBundle(Parcel in) {
        feedType = in.readString();
        taskName = in.readString();
        floorName = in.readString();
        zhudianId = in.readString();
        taskId = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isMyTask = in.readByte() != 0;
    }

    public static final Creator<FeedbackBundle> CREATOR = new Creator<FeedbackBundle>() {
        @Override
        public FeedbackBundle createFromParcel(Parcel in) {
            return new FeedbackBundle(in);
        }

        @Override
        public FeedbackBundle[] newArray(int size) {
            return new FeedbackBundle[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedType);
        dest.writeString(taskName);
        dest.writeString(floorName);
        dest.writeString(zhudianId);
        dest.writeString(taskId);
        dest.writeByte((byte) (isMyTask ? 1 : 0));
    }
}
