/*
 * One row per captured photo, holding the task, floor and shop it belongs to as plain strings,
 * together with its upload URL, local file path, capture time, location, camera settings and image
 * size. The table has no foreign keys, so deleting a task or shop does not remove its photos.
 * Apart from plain field access, getFileName is the only logic: it derives a file name from
 * ossUrl.
 */
package lorvario.taskdb.database.fineindoor.entity;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * No indices or foreign keys are declared, so queries by zhudianId, floorId or shopId scan the
 * whole table, and links to the other tables are not enforced.
 */
@Entity(
        tableName = "FineIndoorPhoto"
)
public class FineIndoorPhoto {

    // 本地sqlite数据库行ID
    @PrimaryKey(autoGenerate = true)
    public long     id;

    /**
     * Returned by getFileName when there is no URL to take a name from.
     */
    public static final String EMPTY_VALUE = "";
    /**
     * TYPE_NONE is -1, which keeps it apart from the numbered types 1 to 5.
     */
    public static final int TYPE_NONE       = -1;
    public static final int TYPE_FIRST      = 1;
    public static final int TYPE_SECOND     = 2;
    public static final int TYPE_THIRD      = 3;
    public static final int TYPE_FOURTH     = 4;
    public static final int TYPE_FIFTH      = 5;
    @IntDef({TYPE_NONE, TYPE_FIRST, TYPE_SECOND, TYPE_THIRD, TYPE_FOURTH, TYPE_FIFTH})
    public @interface PhotoType {
    }


    // 所属任务的 zhudianId
    public String   zhudianId;
    // 照片所属楼层的ID
    public String   floorId;
    // 照片所属楼层的名字
    public String   floorName;
    // 照片所属店铺的ID
    public String   shopId;
    /**
     * The annotation constrains only code that lint checks; setPhotoType takes a plain int.
     */
    public @PhotoType int photoType;                 // 照片类型

    // 照片的ID
    public String   picID;
    // 照片的序号
    public int      number;
    // 照片在OSS上的地址
    public String   ossUrl;
    /**
     * The local path and the ossUrl are independent columns; setting one does not change the
     * other.
     */
    public String   filePath;             // 照片在本地的文件路径
    public int      rotation;             // 拍摄照片的相机旋转角度
    public long     timestamp;            // 拍摄照片的时间戳
    /**
     * Defaults to false for a new object until set.
     */
    public boolean  submitted;            // 照片是否提交

    // 拍摄照片对应的定位信息
    public int      locationMode;         // 拍摄照片时的定位模式
    /**
     * Latitude and longitude default to 0.0 when no location was recorded.
     */
    public double   lat;                  // 拍摄照片时的纬度
    public double   lng;                  // 拍摄照片时的经度

    public double   accuracy;             // 拍摄照片时的定位精度

    /**
     * Capture mode and interval are stored as raw ints with no constants defined in this class.
     */
    public int captureMode;               // 拍摄照片时的模式
    public int autoCaptureInterval;       // 自动拍摄的间隔

    // 照片属性
    public int      width;                // 拍摄照片的宽
    /**
     * Width and height are stored as given and are not checked against rotation.
     */
    public int      height;               // 拍摄照片的高

    /**
     * A double, unlike rotation, which is an int.
     */
    public double   orientation;          // 拍摄照片时的方向角


    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getAutoCaptureInterval() {
        return autoCaptureInterval;
    }

    public void setAutoCaptureInterval(int autoCaptureInterval) {
        this.autoCaptureInterval = autoCaptureInterval;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(int captureMode) {
        this.captureMode = captureMode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getOrientation() {
        return orientation;
    }

    public void setOrientation(double orientation) {
        this.orientation = orientation;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    // 取 ossUrl 最后一个 "/" 之后的部分作为文件名
    public String getFileName() {
        // TextUtils.isEmpty is true for both null and "", so either case returns EMPTY_VALUE.
        if (TextUtils.isEmpty(ossUrl)) return EMPTY_VALUE;
        try {
            // For "a/b/pic.jpg", lastIndexOf gives 3, so the result is "pic.jpg". With no slash,
            // -1 + 1 = 0 returns the whole string, and a trailing slash returns "".
            return ossUrl.substring(ossUrl.lastIndexOf("/") + 1);
        } catch (Exception e) {
            return EMPTY_VALUE;
        }
    }

    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public String getPicID() {
        return picID;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getZhudianId() {
        return zhudianId;
    }

    public void setZhudianId(String zhudianId) {
        this.zhudianId = zhudianId;
    }

}
