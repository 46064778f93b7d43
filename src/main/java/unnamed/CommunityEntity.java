/*
 * Defines the Room entity for one captured photo or video row. Room reads and writes it through
 * the getters and setters, or directly through the public crop and zoom fields. Several extra
 * accessors give other names to the same columns: the row id, file path, file name, coordinates
 * and creation time. Those callers therefore share state with the plain getters and setters.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One photo (or video) of a configured task page, a row of the ConfigPhoto table: where it lies locally,
 * where it was uploaded, how it was shot and, since version 8, its sensor files, camera intrinsics and crop.
 */
@Entity(tableName = "ConfigPhoto")
public class CommunityEntity {
    /**
     * Because autoGenerate is set, a key of 0 on insert lets Room assign the next row id.
     */
    @PrimaryKey(autoGenerate = true)
    public long primaryKey;
    @ColumnInfo(name = "filePath")
    private String filePath;
    @ColumnInfo(name = "taskId")
    private String taskId;
    @ColumnInfo(name = "fieldName")
    private String fieldName;
    @ColumnInfo(name = "ossPath")
    private String ossPath;
    @ColumnInfo(name = "accuracy")
    private float accuracy;
    /**
     * Latitude and longitude are boxed, so a row can store them as NULL. The getLatitude and
     * getLongitude accessors further down turn that NULL into 0.
     */
    @ColumnInfo(name = "lat")
    private Double lat;
    @ColumnInfo(name = "lng")
    private Double lng;
    /**
     * The shooting orientation and shoot time are also nullable. Their getters hand the null
     * through unchanged.
     */
    @ColumnInfo(name = "shootOrient")
    private Integer shootOrient;
    @ColumnInfo(name = "shootTime")
    private Long shootTime;
    @ColumnInfo(name = "autoShoot")
    private int autoShoot;
    @ColumnInfo(name = "media_type")
    private String mediaType;
    /**
     * The gps, imu and both sensor-file URL columns start as empty strings, so a new row stores ""
     * rather than NULL unless a setter passes null.
     */
    @ColumnInfo(name = "gps")
    private String gps = "";
    @ColumnInfo(name = "imu")
    private String imu = "";
    @ColumnInfo(name = "oss_url_gps")
    private String ossUrlGps = "";
    @ColumnInfo(name = "oss_url_imu")
    private String ossUrlImu = "";
    @ColumnInfo(name = "fx")
    private float fx;
    @ColumnInfo(name = "fy")
    private float fy;
    @ColumnInfo(name = "cx")
    private float cx;
    @ColumnInfo(name = "cy")
    private float cy;
    @ColumnInfo(name = "start_time")
    private long startTime;
    @ColumnInfo(name = "end_time")
    private long endTime;
    /**
     * The crop bounds and zoom are public and have no setters, so callers assign them directly.
     * Room also uses the public fields.
     */
    @ColumnInfo(name = "crop_region_left")
    public int cropRegionLeft;
    @ColumnInfo(name = "crop_region_right")
    public int cropRegionRight;
    @ColumnInfo(name = "crop_region_top")
    public int cropRegionTop;
    @ColumnInfo(name = "crop_region_bottom")
    public int cropRegionBottom;
    @ColumnInfo(name = "zoom")
    public float zoom;
    /**
     * uuid has no ColumnInfo, so Room stores it under the field's own name. It must never be null,
     * because the column is non-null.
     */
    @NonNull
    private String uuid;

    /**
     * The only constructor needs the uuid, and Room builds loaded rows through it by matching the
     * parameter name to the field.
     */
    public CommunityEntity(@NonNull String uuid) {
        this.uuid = uuid;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Integer getShootOrient() {
        return shootOrient;
    }

    public void setShootOrient(Integer shootOrient) {
        this.shootOrient = shootOrient;
    }

    public Long getShootTime() {
        return shootTime;
    }

    public void setShootTime(Long shootTime) {
        this.shootTime = shootTime;
    }

    public int getAutoShoot() {
        return autoShoot;
    }

    public void setAutoShoot(int autoShoot) {
        this.autoShoot = autoShoot;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getImu() {
        return imu;
    }

    public void setImu(String imu) {
        this.imu = imu;
    }

    public String getOssUrlGps() {
        return ossUrlGps;
    }

    public void setOssUrlGps(String ossUrlGps) {
        this.ossUrlGps = ossUrlGps;
    }

    public String getOssUrlImu() {
        return ossUrlImu;
    }

    public void setOssUrlImu(String ossUrlImu) {
        this.ossUrlImu = ossUrlImu;
    }

    public float getFx() {
        return fx;
    }

    public void setFx(float fx) {
        this.fx = fx;
    }

    public float getFy() {
        return fy;
    }

    public void setFy(float fy) {
        this.fy = fy;
    }

    public float getCx() {
        return cx;
    }

    public void setCx(float cx) {
        this.cx = cx;
    }

    public float getCy() {
        return cy;
    }

    public void setCy(float cy) {
        this.cy = cy;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCropRegionLeft() {
        return cropRegionLeft;
    }

    public int getCropRegionRight() {
        return cropRegionRight;
    }

    public int getCropRegionTop() {
        return cropRegionTop;
    }

    public int getCropRegionBottom() {
        return cropRegionBottom;
    }

    public float getZoom() {
        return zoom;
    }

    public long getId() {
        return primaryKey;
    }

    /**
     * getPath, getLocalPath and setPath all read or write the same filePath column as getFilePath
     * and setFilePath.
     */
    public String getPath() {
        return filePath;
    }

    public void setPath(String path) {
        this.filePath = path;
    }

    public String getLocalPath() {
        return filePath;
    }

    /**
     * The file name reported to callers is the uuid, not the last segment of filePath.
     */
    public String getFileName() {
        return uuid;
    }

    /**
     * A NULL latitude reads as 0 here, so a missing position cannot be told apart from a real
     * coordinate of 0.
     */
    public double getLatitude() {
        return lat == null ? 0 : lat;
    }

    public double getLongitude() {
        return lng == null ? 0 : lng;
    }

    /**
     * setCreateTime writes shootTime, so any creation time set here replaces the stored shoot
     * time.
     */
    public void setCreateTime(long createTime) {
        this.shootTime = createTime;
    }

    /** The uploaded URL of the GPS track file. */
    public String getGpsUrl() {
        return ossUrlGps;
    }

    /** The uploaded URL of the IMU file. */
    public String getImuUrl() {
        return ossUrlImu;
    }

    /** A photo counts as uploaded once it has an OSS path. */
    public boolean isFileUploaded() {
        return !TextUtils.isEmpty(ossPath);
    }
}
