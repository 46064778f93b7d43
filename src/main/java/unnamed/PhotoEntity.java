/*
 * Holds one task photo as a plain bean: its identifiers, the file path, the shooting position and
 * direction, the time and mode, and the upload state. Several getters are aliases of one field.
 * getId and getRowId both read id. getPath, getFilePath, getImagePath, getPhotoPath and
 * getLocalPath all read path. getLat and getLng mirror latitude and longitude. pictureId,
 * poiOrderId, orderType, sequence, photoIndex and uploadUrl have only setters here. photoId,
 * number, direction, mode, type, optional and submitted have only getters.
 */
package unnamed;

/**
 * A photo taken for a task: its row and ids, the file, where, when and how it was shot, and its
 * upload state. Paths, coordinates and ids that callers name differently are the same values.
 */
public class PhotoEntity {
    private long id;
    private String photoId;
    private String pictureId;
    private String poiOrderId;
    private int orderType;
    private int number;
    private int sequence;
    private int photoIndex;
    /**
     * Backs five getters, so changing how it is set changes what every one of them returns.
     */
    private String path;
    private double latitude;
    private double longitude;
    private float accuracy;
    private float direction;
    private long shootTime;
    /**
     * Read back through getCaptureMode; there is no getShootMode.
     */
    private int shootMode;
    /**
     * Separate from shootMode; setShootMode leaves this value unchanged.
     */
    private int mode;
    private int type;
    private boolean optional;
    private boolean submitted;
    /**
     * Kept apart from uploadUrl; setUploadUrl does not change this flag, and setUploaded does not
     * touch the URL.
     */
    private boolean uploaded;
    private String uploadUrl;

    public long getId() {
        return id;
    }

    public long getRowId() {
        return id;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public void setPoiOrderId(String poiOrderId) {
        this.poiOrderId = poiOrderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getNumber() {
        return number;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setPhotoIndex(int photoIndex) {
        this.photoIndex = photoIndex;
    }

    public String getPath() {
        return path;
    }

    public String getFilePath() {
        return path;
    }

    public String getImagePath() {
        return path;
    }

    public String getPhotoPath() {
        return path;
    }

    public String getLocalPath() {
        return path;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLat() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLng() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getDirection() {
        return direction;
    }

    public long getShootTime() {
        return shootTime;
    }

    public void setShootTime(long shootTime) {
        this.shootTime = shootTime;
    }

    /** 1 when the photo was shot automatically, 2 by hand. */
    public int getCaptureMode() {
        return shootMode;
    }

    public void setShootMode(int shootMode) {
        this.shootMode = shootMode;
    }

    public int getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
