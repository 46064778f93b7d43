/*
 * Room entity for one captured photo in the Photo table. Each row holds a picture id, an owning
 * order id, a file path, coordinates with accuracy and location mode, a timestamp, orientation and
 * rotation, capture mode and image size. It also carries status, submission, interval and number
 * fields. State lives in public fields with getter and setter pairs, some of them duplicated under
 * two names.
 */
package lorvario.taskdb.database.entity;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * No foreign key or index is declared, so orderID is not checked against any other table.
 */
@Entity(tableName = "Photo")
public class Photo {

    /**
     * Status values are 0 to 2; the annotation is a lint hint only, and setPhotoStatus takes an
     * unannotated int.
     */
    @IntDef(value = {PHOTO_STATUS_0, PHOTO_STATUS_1, PHOTO_STATUS_2})
    public @interface PhotoStatus {}

    public static final int PHOTO_STATUS_0 = 0;
    public static final int PHOTO_STATUS_1 = 1;
    public static final int PHOTO_STATUS_2 = 2;

    /**
     * Room assigns the id on insert while it is 0; getId and getRowId both return it.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String picID;

    public String orderID;

    @PhotoStatus
    public int photoStatus;

    /**
     * Room stores this boolean as an integer column, 1 for true and 0 for false.
     */
    public boolean submitted;

    public String filePath;

    /**
     * locationMode, like captureMode and rotation, is a plain int with no constants defined in
     * this class.
     */
    public int locationMode;

    /**
     * lat, lng and accuracy are doubles with no range checks, so any value is stored.
     */
    public double lat;

    public double lng;

    public double accuracy;

    public long timestamp;

    public double orientation;

    public int rotation;

    public int captureMode;

    public int width;

    public int height;

    public int autoCaptureInterval;

    public int number;

    public long getRowId() {
        return id;
    }

    public void setRowId(long rowId) {
        this.id = rowId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    /**
     * autoCaptureInterval and number keep Java's default of 0 until their setters run.
     */
    public void setAutoCaptureInterval(int autoCaptureInterval) {
        this.autoCaptureInterval = autoCaptureInterval;
    }

    public int getAutoCaptureInterval() {
        return autoCaptureInterval;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public int getPhotoStatus() {
        return photoStatus;
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * getPicId and getPicID both return picID.
     */
    public String getPicId() {
        return picID;
    }

    public String getPicID() {
        return picID;
    }

    public long getId() {
        return id;
    }

    public String getOrderId() {
        return orderID;
    }

    public String getFilePath() {
        return filePath;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setPicId(String picID) {
        this.picID = picID;
    }

    public void setOrderId(String orderID) {
        this.orderID = orderID;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public double getOrientation() {
        return orientation;
    }

    public void setOrientation(double orientation) {
        this.orientation = orientation;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getNumber() {
        return number;
    }
}
