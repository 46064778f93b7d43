/*
 * Carries one output record: four float components qx to qw, frame width and height, an integer
 * status, and tracked and inlier counts. Every field is public and starts at zero. The accessors
 * read and write those same fields, so direct access and accessors see identical values.
 */
package com.alsavio.slam.data;

public class VinsOutputData {
    public float qx = 0.0F;
    public float qy = 0.0F;
    public float qz = 0.0F;
    public float qw = 0.0F;
    public int frameWidth = 0;
    public int frameHeight = 0;
    /**
     * A bare integer code; this class neither defines nor checks its values.
     */
    public int status = 0;
    public int trackedCount = 0;
    public int inlierCount = 0;

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public float getQx() {
        return qx;
    }

    public float getQy() {
        return qy;
    }

    public float getQz() {
        return qz;
    }

    public float getQw() {
        return qw;
    }

    public int getStatus() {
        return status;
    }

    public int getInlierCount() {
        return inlierCount;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setQx(float qx) {
        this.qx = qx;
    }

    public void setQy(float qy) {
        this.qy = qy;
    }

    public void setQz(float qz) {
        this.qz = qz;
    }

    public void setQw(float qw) {
        this.qw = qw;
    }


    public void setTrackedCount(int trackedCount) {
        this.trackedCount = trackedCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInlierCount(int inlierCount) {
        this.inlierCount = inlierCount;
    }
}
