/*
 * Serializable value for one viewer photo: a file path, two description lines and a display angle.
 * Its setters return this for chaining.
 */
package com.autonavi.gxdtaojin.function.photo.model;

import java.io.Serializable;

public class GTPhotoInfoModel implements Serializable {

    private String photoPath;
    /**
     * The shot list model uses this line to mark photos that are in the task's bad point set.
     */
    private String photoDescFirst;
    private String photoDescSecond;
    /**
     * Stays 0 unless set; the shot list model fills it from the record's stored rotation.
     */
    private float photoAngle;

    public GTPhotoInfoModel() {

    }

    /**
     * Leaves the angle at 0.
     */
    public GTPhotoInfoModel(String photoPath, String photoDescFirst, String photoDescSecond) {
        this.photoPath = photoPath;
        this.photoDescFirst = photoDescFirst;
        this.photoDescSecond = photoDescSecond;
    }

    public float getPhotoAngle() {
        return photoAngle;
    }

    public String getPhotoDescFirst() {
        return photoDescFirst;
    }

    public String getPhotoDescSecond() {
        return photoDescSecond;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public GTPhotoInfoModel setPhotoAngle(float photoAngle) {
        this.photoAngle = photoAngle;
        return this;
    }

    public GTPhotoInfoModel setPhotoDescFirst(String photoDescFirst) {
        this.photoDescFirst = photoDescFirst;
        return this;
    }

    public GTPhotoInfoModel setPhotoDescSecond(String photoDescSecond) {
        this.photoDescSecond = photoDescSecond;
        return this;
    }

    public GTPhotoInfoModel setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        return this;
    }

}
