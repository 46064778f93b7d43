/*
 * Room entity mapped to the AddNewPoiPhoto table, one row per photo record holding a local file
 * path, an upload URL, a location fix, image size, camera values and a submitted flag. Every field
 * is private and has a plain getter and setter pair, which Room uses to read and write each
 * column; no method validates or converts a value.
 */
package lorvario.taskdb.database.addnewpoi.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AddNewPoiPhoto")
public class AddNewPoiPhoto {
    /**
     * With autoGenerate on a long key, an id of 0 at insert tells Room to let SQLite assign the
     * next rowid; a new object holds 0 until setId is called or the row is loaded from the table.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int addPoiIndex;
    private String filePath;
        /* oss url */
    private String ossUrl;
    private String picID;
    /**
     * Starts false on a new object; SQLite has no boolean type, so Room stores this as 0 or 1.
     */
    private boolean submitted;
    private double lat;
    private double lng;
    private double accuracy;
    private int height;
    private int width;
    private int rotation;
    private double orientation;
    private long timestamp;
    private float zoom;

    /**
     * Both modes are raw ints with no constants or checks in this class, so any value is stored
     * exactly as given.
     */
    private int locationMode;
    private int captureMode;

    public double getAccuracy() {
        return accuracy;
    }

    public int getAddPoiIndex() {
        return addPoiIndex;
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

    public float getZoom() {
        return zoom;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddPoiIndex(int addPoiIndex) {
        this.addPoiIndex = addPoiIndex;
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

    /**
     * Setting a nonzero value before an insert makes Room use that key instead of generating one.
     */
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
        this.submitted = submitted;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
