/*
 * Room table row for one photo captured for an order, tied by foreign key to the IndividualYardPoi
 * row with the same orderID. Deleting that parent row cascades and removes all of its photos.
 * orderID is indexed so both lookups by order and the foreign-key checks on parent delete avoid a
 * full scan. Each row keeps the location fix, the image size and rotation, an upload status
 * limited to AppPhotoStatusDef values, a correction flag and the capture settings in force when it
 * was taken.
 */
package lorvario.taskdb.database.entity;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import lorvario.taskdb.database.AppPhotoStatusDef;

/**
 * The parent column orderID has a unique index in IndividualYardPoi, which SQLite requires for a
 * foreign-key parent. A non-null orderID with no matching parent row fails the constraint, while a
 * null orderID is not checked.
 */
@Entity(tableName = "IndividualPhoto",
        indices = {@Index(value = "orderID")},
        foreignKeys = {@ForeignKey(entity = IndividualYardPoi.class,
                parentColumns = "orderID",
                childColumns = "orderID",
                onDelete = ForeignKey.CASCADE)})
public class IndividualPhoto {
    // Left at 0 before insert so SQLite assigns the id. Room reads the generated key back only
    // through the insert method's return value.
    @PrimaryKey(autoGenerate = true)
    private long id;

    private String orderID;
    private String picID;//后台小票ID 增量采集生效
    // Primitive doubles, so a photo saved without a fix reads back as lng 0.0, lat 0.0,
    // orientation 0.0 and accuracy 0.0.
    private double lng; // 当前地理位置经度
    private double lat; // 当前地理位置纬度
    private double orientation; // 当前方向角度
    private double accuracy; // 当前位置误差，单位：米
    private String filePath;
    private int height;
    private int width;
    private int rotation;

    // @AppPhotoStatusDef only restricts values at lint time. Room stores it as a plain INTEGER, so
    // any int written through raw SQL is kept.
    @AppPhotoStatusDef
    private int photoStatus;//os上传状态
    // Room stores the boolean as an INTEGER 0 or 1.
    private boolean submitted; //是否已经矫正
    private long timestamp;
    private int number; // 一次停图采集数量
    private int captureMode; // 采集模式：起停采集 定时;
    private int autoCaptureInterval;  // 自动采集间隔，单位：毫秒
    private int locationMode; //是否增量采集

    // The no-argument constructor lets Room create the object and fill every column through the
    // setters.
    public IndividualPhoto() {
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getAutoCaptureInterval() {
        return autoCaptureInterval;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public int getNumber() {
        return number;
    }

    public String getOrderID() {
        return orderID;
    }

    public double getOrientation() {
        return orientation;
    }

    @AppPhotoStatusDef
    public int getPhotoStatus() {
        return photoStatus;
    }

    public String getPicID() {
        return picID;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAutoCaptureInterval(int autoCaptureInterval) {
        this.autoCaptureInterval = autoCaptureInterval;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrientation(double orientation) {
        this.orientation = orientation;
    }

    // The annotation on the parameter lets lint flag callers that pass an int outside
    // AppPhotoStatusDef. It is not checked at runtime.
    public void setPhotoStatus(@AppPhotoStatusDef  int photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
