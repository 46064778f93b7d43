/*
 * Room table row for one captured photo, holding its local file path, the form field name the
 * server returned, the OSS upload path, the owning task id, the location fix, the shoot time and
 * direction, and an auto-capture flag. isUpload derives upload state from ossPath alone. setting
 * ossPath after a successful upload is what flips it. The boolean setAutoShoot overload writes 1
 * or 2, so the default 0 stays distinguishable as "never set". The uuid is required at
 * construction and has no @ColumnInfo, so Room stores it under the field name uuid.
 */
package lorvario.taskdb.database.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ConfigPhoto")
public class ConfigPhoto {
    /**
     * With autoGenerate on a primitive long, Room treats 0 as "not set" on insert and lets SQLite
     * assign the next rowid.
     */
    @PrimaryKey(autoGenerate = true)
    public long primaryKey;//主键
    @ColumnInfo(name = "filePath")
    private String filePath; //本地路径
    @ColumnInfo(name = "fieldName")
    private String fieldName; //服务器返回的表单字段名
    @ColumnInfo(name = "ossPath")
    private String ossPath;  //oss上传的路径
    @ColumnInfo(name = "taskId")
    private String taskId;   //任务id

    /**
     * Boxed Double rather than double, so a photo without a location fix stores SQL NULL instead
     * of 0.0.
     */
    @ColumnInfo(name = "lat")
    private Double lat;  //纬度
    @ColumnInfo(name = "lng")
    private Double lng;  //经度
    /**
     * Primitive float, so a row whose accuracy was never set reads back as 0.0 rather than null.
     */
    @ColumnInfo(name = "accuracy")
    private float accuracy; //精度
    @ColumnInfo(name = "shootTime")
    private Long shootTime; //拍摄时间
    /**
     * The column is named shootOrient, not orientation, so raw SQL against this table must use
     * shootOrient.
     */
    @ColumnInfo(name = "shootOrient")
    private Integer orientation = null; //拍摄方向
    /**
     * 0 is the default, and the boolean setter only ever writes 1 (true) or 2 (false), so 0 marks
     * rows where it was never set.
     */
    @ColumnInfo(name = "autoShoot")
    private int autoShoot = 0; //是否是智能采集
    @NonNull
    private String uuid; //图片的UUID

    public ConfigPhoto(@NonNull String uuid) {
        this.uuid = uuid;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getAutoShoot() {
        return autoShoot;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFilePath() {
        return filePath;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public String getOssPath() {
        return ossPath;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public Long getShootTime() {
        return shootTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a null ossPath and "" both give false, and any
     * non-empty path such as "a/b.jpg" gives true.
     */
    public boolean isUpload() {
        return !TextUtils.isEmpty(ossPath);
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAutoShoot(int autoShoot) {
        this.autoShoot = autoShoot;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setShootTime(Long shootTime) {
        this.shootTime = shootTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * true maps to 1 and false to 2, leaving the int default 0 for "unset", e.g.
     * setAutoShoot(false) then getAutoShoot() returns 2.
     */
    public void setAutoShoot(boolean isShoot) {
        if (isShoot) {
            autoShoot = 1;
        } else {
            autoShoot = 2;
        }
    }

}
