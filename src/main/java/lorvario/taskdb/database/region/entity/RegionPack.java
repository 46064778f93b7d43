/*
 * Holds one RegionPack row as a mutable bean whose private fields Room reads and writes through
 * the getter and setter pairs, so each field name is also the column name, underscores included.
 * Primitive fields map to NOT NULL columns and default to 0 or false when never set, while String
 * fields map to nullable TEXT.
 */
package lorvario.taskdb.database.region.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per claimed region package. Its buildings are RegionSinglePoi rows that carry this
 * pack's pkgOrderID; no foreign key ties them, so deleting a pack leaves its points to the caller.
 */
@Entity(tableName = "RegionPack")
public class RegionPack {

    // With autoGenerate, an id of 0 on insert lets SQLite assign the row id.
    @PrimaryKey(autoGenerate = true)
    private long id;

    private String uid;

    /**
     * 任务包ID
     */
    private String pkgOrderID;

    /**
     * 区域地址
     */
    private String areaAddress;

    /**
     * A double, so the price column never holds NULL; a price that was never set is stored as 0.0.
     */
    private double price;

    /**
     * 本地存储任务包状态
     */
    private int status;

    /**
     * 失败原因
     */
    private String failReason;

    /**
     * Stored as 0 or 1 in the column isMarkCannotEnter. The getter keeps the is prefix while the
     * setter drops it.
     */
    private boolean isMarkCannotEnter;

    /**
     * A 0 or 1 flag. Setting it changes only this column, and the row stays in the table until a
     * DAO deletes it.
     */
    private boolean isLogicDeleted;

    /**
     * Zero until a caller sets it, and set independently of isLogicDeleted.
     */
    private long logicDeleteTimestamp;

    /**
     * 过期时间，单位秒
     */
    private long expireTimeSeconds;

    /**
     * The column keeps the underscore, as area_shape, submit_threshold and is_complete_task do.
     * Renaming any of these fields renames its column and breaks the schema check in
     * RegionDatabase_Impl.
     */
    private int num_building;

    private String area_shape;

    /**
     * 可提交的完成比例，百分数
     */
    private int submit_threshold;

    /**
     * Read through isIs_complete_task and stored as 0 or 1.
     */
    private boolean is_complete_task;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPkgOrderID() {
        return pkgOrderID;
    }

    public void setPkgOrderID(String pkgOrderID) {
        this.pkgOrderID = pkgOrderID;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public boolean isMarkCannotEnter() {
        return isMarkCannotEnter;
    }

    public void setMarkCannotEnter(boolean isMarkCannotEnter) {
        this.isMarkCannotEnter = isMarkCannotEnter;
    }

    public boolean isLogicDeleted() {
        return isLogicDeleted;
    }

    public void setLogicDeleted(boolean isLogicDeleted) {
        this.isLogicDeleted = isLogicDeleted;
    }

    public long getLogicDeleteTimestamp() {
        return logicDeleteTimestamp;
    }

    public void setLogicDeleteTimestamp(long logicDeleteTimestamp) {
        this.logicDeleteTimestamp = logicDeleteTimestamp;
    }

    public long getExpireTimeSeconds() {
        return expireTimeSeconds;
    }

    public void setExpireTimeSeconds(long expireTimeSeconds) {
        this.expireTimeSeconds = expireTimeSeconds;
    }

    public int getNum_building() {
        return num_building;
    }

    public void setNum_building(int num_building) {
        this.num_building = num_building;
    }

    public String getArea_shape() {
        return area_shape;
    }

    public void setArea_shape(String area_shape) {
        this.area_shape = area_shape;
    }

    public int getSubmit_threshold() {
        return submit_threshold;
    }

    public void setSubmit_threshold(int submit_threshold) {
        this.submit_threshold = submit_threshold;
    }

    public boolean isIs_complete_task() {
        return is_complete_task;
    }

    public void setIs_complete_task(boolean is_complete_task) {
        this.is_complete_task = is_complete_task;
    }
}
