/*
 * Room entity for the RegionPhoto table, with one row per captured photo. Each row holds its
 * capture and location settings, coordinates, file location, image size, timestamp and a submitted
 * flag. RegionPhotoDao selects rows by orderID, picID or id. It tests isSubmitted to find an
 * order's unsubmitted photos.
 */
package lorvario.taskdb.database.region.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "RegionPhoto")

public class RegionPhoto {

    public static final int PHOTO_STATUS_NONE = 0;
    public static final int PHOTO_STATUS_CHECK_INVALID =1;
    public static final int PHOTO_STATUS_CHECK_VALID =2;

    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Key for RegionPhotoDao's lookup and delete by picture; it is not enforced unique.
     */
    private String picID;
    /**
     * Groups photos under one order; RegionPhotoDao lists, counts and filters by this value.
     */
    private String orderID;
    private int captureMode;
    private int locationMode;
    private int autoCaptureInterval;
    private double lat;
    private double lng;
    private int number;
    private int rotation;
    private String filePath;
    /**
     * Stored as an INTEGER column named isSubmitted; false is 0, which the DAO's unsubmitted query
     * checks for.
     */
    private boolean isSubmitted;
    private String ossUrl;
    private double accuracy;
    private double orientation;
    private long timestamp;
    private int width;
    private int height;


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

    public String getOssUrl() {
        return ossUrl;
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
        return isSubmitted;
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

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSubmitted(boolean submitted) {
        this.isSubmitted = submitted;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
