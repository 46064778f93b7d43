/*
 * Room entity for one task point inside a pack, stored in the SinglePoi table and linked to its
 * CommunityPack through pkgOrderID. Each row carries its own order id, status, name, address,
 * coordinates, price, sample material, and flags about approaching or finding the point. Values
 * are held in public fields behind getters and setters. isFinished is the only method that derives
 * a result rather than returning a field.
 */
package lorvario.taskdb.database.entity;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Where SQLite enforces foreign keys, pkgOrderID must equal the orderID of an existing
 * CommunityPack, while a null pkgOrderID passes the check. Deleting that pack deletes its points
 * through CASCADE, and the index on pkgOrderID serves that lookup.
 */
@Entity(tableName = "SinglePoi", indices = {@Index(value = {"pkgOrderID"})},
        foreignKeys = {@ForeignKey(entity = CommunityPack.class, parentColumns = "orderID", childColumns = "pkgOrderID",
                onDelete = ForeignKey.CASCADE)})
public class SinglePoi {
    // Status values run from 1 to 5, so a new object's default of 0 lies outside the set until
    // setStatus is called.
    @IntDef(value = {SINGLE_POI_STATUS_1, SINGLE_POI_STATUS_2, SINGLE_POI_STATUS_3, SINGLE_POI_STATUS_4, SINGLE_POI_STATUS_5})
    public @interface SinglePoiStatus {}

    public static final int SINGLE_POI_STATUS_1 = 1;
    public static final int SINGLE_POI_STATUS_2 = 2;
    public static final int SINGLE_POI_STATUS_3 = 3;
    public static final int SINGLE_POI_STATUS_4 = 4;
    public static final int SINGLE_POI_STATUS_5 = 5;

    public static final int SINGLE_POI_VALUE_1 = 1;
    public static final int SINGLE_POI_VALUE_2 = 2;
    public static final int SINGLE_POI_VALUE_3 = 3;
    public static final int SINGLE_POI_VALUE_0 = 0;

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String uid;

    // The point's own order id has no index or uniqueness rule, and it is separate from
    // pkgOrderID, which is the pack link.
    public String orderID;

    public String pkgOrderID;

    @SinglePoiStatus
    public int status;

    public String label;

    public String comment;

    public String frame;

    public String name;

    public String address;

    public double lat;

    public double lng;

    public double price;

    // Boolean columns are stored as integers, 1 for true and 0 for false.
    public boolean necessary;

    public String referenceIconUrl;

    // Sample links and sample texts are each kept in a single string column.
    public String sampleUrls;

    public String sampleTexts;

    public boolean canNotFound;

    // Defaults to false, the same value an unset boolean would have.
    public boolean canNotApproach = false;

    // currentPicNum is stored as given; nothing here ties it to rows in Photo.
    public int currentPicNum;

    public String detailGuideUrl;

    public String shootDistance;

    public String exploreOptions;

    // Starts at -1 rather than 0, so a point that is never given a code is stored with -1.
    public int shootMarkCode = -1;

    // taskOrigin defaults to 0, and no constants for it are defined here.
    public int taskOrigin;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getTaskOrigin() {
        return taskOrigin;
    }

    public void setTaskOrigin(int taskOrigin) {
        this.taskOrigin = taskOrigin;
    }

    public int getShootMarkCode() {
        return shootMarkCode;
    }

    public void setShootMarkCode(int shootMarkCode) {
        this.shootMarkCode = shootMarkCode;
    }

    public String getShootDistance() {
        return shootDistance;
    }

    public void setShootDistance(String shootDistance) {
        this.shootDistance = shootDistance;
    }

    public int getCurrentPicNum() {
        return currentPicNum;
    }

    public void setCurrentPicNum(int currentPicNum) {
        this.currentPicNum = currentPicNum;
    }

    public long getRowId() {
        return id;
    }

    public void setRowId(long rowId) {
        this.id = rowId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public boolean isCanNotFound() {
        return canNotFound;
    }

    public void setStatus(@SinglePoiStatus int status) {
        this.status = status;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    // The setter and some getters use the Id spelling while the field is pkgOrderID; getPkgOrderId
    // and getPkgOrderID return the same value.
    public void setPkgOrderId(String pkgOrderId) {
        this.pkgOrderID = pkgOrderId;
    }

    public void setOrderId(String orderID) {
        this.orderID = orderID;
    }

    // True only for status 5; statuses 1 to 4 and the default 0 all count as unfinished.
    public boolean isFinished() {
        return status == SINGLE_POI_STATUS_5;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SinglePoiStatus
    public int getStatus() {
        return status;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReferenceIconUrl(String referenceIconUrl) {
        this.referenceIconUrl = referenceIconUrl;
    }

    public void setSampleUrls(String sampleUrls) {
        this.sampleUrls = sampleUrls;
    }

    public void setSampleTexts(String sampleTexts) {
        this.sampleTexts = sampleTexts;
    }

    public void setNecessary(boolean necessary) {
        this.necessary = necessary;
    }

    public void setExploreOptions(String exploreOptions) {
        this.exploreOptions = exploreOptions;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUid() {
        return uid;
    }

    public String getPkgOrderId() {
        return pkgOrderID;
    }

    public String getOrderId() {
        return orderID;
    }

    // getOrderId and getOrderID both return orderID.
    public String getOrderID() {
        return orderID;
    }

    public String getPkgOrderID() {
        return pkgOrderID;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isNecessary() {
        return necessary;
    }

    public String getReferenceIconUrl() {
        return referenceIconUrl;
    }

    public String getSampleUrls() {
        return sampleUrls;
    }

    public String getSampleTexts() {
        return sampleTexts;
    }

    public double getLat() {
        return lat;
    }

    public boolean isCanNotApproach() {
        return canNotApproach;
    }

    public void setCanNotApproach(boolean canNotApproach) {
        this.canNotApproach = canNotApproach;
    }

    public void setCanNotFound(boolean canNotFound) {
        this.canNotFound = canNotFound;
    }

    public String getFrame() {
        return frame;
    }

    public String getExploreOptions() {
        return exploreOptions;
    }

    public String getDetailGuideUrl() {
        return detailGuideUrl;
    }

    public void setDetailGuideUrl(String detailGuideUrl) {
        this.detailGuideUrl = detailGuideUrl;
    }
}
