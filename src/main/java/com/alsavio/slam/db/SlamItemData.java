/*
 * Describes one row of the slamItemData table, with each public field mapped by Room to the column
 * named in its @ColumnInfo and savePath as the primary key. Primitive fields map to NOT NULL
 * columns and the other String fields to nullable TEXT, which matches the table created and
 * validated at version 5.
 */
package com.alsavio.slam.db;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "slamItemData")
public class SlamItemData {
    /**
     * 保存路径，作为主键
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "savePath")
    public String savePath;
    /**
     * 任务id
     */
    @ColumnInfo(name = "taskId")
    public String taskId;
    /**
     * 楼层id
     */
    @ColumnInfo(name = "floorId")
    public String floorId;
    /**
     * 是否室内
     */
    @ColumnInfo(name = "indoor")
    public boolean indoor;
    /**
     * 扫圈名称
     */
    @ColumnInfo(name = "circleName")
    public String circleName;
    /**
     * 扫圈是否成功
     */
    @ColumnInfo(name = "circleSuccess")
    public boolean circleSuccess;
    /**
     * 是否保存了拍照
     */
    @ColumnInfo(name = "saveCapture")
    public boolean saveCapture;
    /**
     * 开始时间戳
     */
    @ColumnInfo(name = "timestamp")
    public long timestamp;
    /**
     * 结束时间戳
     */
    @ColumnInfo(name = "endTimestamp")
    public long endTimestamp;
    /**
     * 运动方向
     */
    @ColumnInfo(name = "traceDirection")
    public int traceDirection;
    /**
     * 最终图像，存于finalImage列
     */
    @ColumnInfo(name = "finalImage")
    public String relocateFinalImage;
    /**
     * 关键帧占比
     */
    @ColumnInfo(name = "keyPercent")
    public float keyPercent;
    /**
     * 关键帧占比是否达标
     */
    @ColumnInfo(name = "keyPercentSuccess")
    public boolean keyPercentSuccess;
    /**
     * slam版本
     */
    @ColumnInfo(name = "slamVersion")
    public String slamVersion;
    /**
     * 退出状态
     */
    @ColumnInfo(name = "exitState")
    public int exitState;
    /**
     * 重定位错误码
     */
    @ColumnInfo(name = "relocateCode")
    public int relocateCode;
    /**
     * 重定位对比图
     */
    @ColumnInfo(name = "relocateImages")
    public String relocateImages;
    /**
     * 重定位对比图index
     */
    @ColumnInfo(name = "relocateImagesIndex")
    public int relocateImagesIndex;
    /**
     * 重定位次数
     */
    @ColumnInfo(name = "relocateCount")
    public int relocateCount;
    /**
     * 用户是否选择跳过重定位
     */
    @ColumnInfo(name = "selectSkipRelocate")
    public int selectSkipRelocate;

    /**
     * The only constructor takes the non-null key, and every other field starts at its Java
     * default (null, false or 0) until assigned. Because its single parameter matches the savePath
     * column, Room can use it to build rows read back from the table.
     */
    public SlamItemData(@NonNull String savePath) {
        this.savePath = savePath;
    }
}
