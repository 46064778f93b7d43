/*
 * Holds one RegionSinglePoi row as a mutable bean whose private fields Room reads and writes
 * through the getter and setter pairs, one column per field. The three flags, both status values,
 * the counters and the coordinates are primitives, hence NOT NULL and 0 or false by default.
 * Identifiers, name, address, shooting distance and the outline strings are nullable TEXT.
 */
package lorvario.taskdb.database.region.entity;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One building of a region package, keyed by orderID (the server's building_id) and linked to its
 * RegionPack through pkgOrderID.
 */
@Entity(tableName = "RegionSinglePoi")
public class RegionSinglePoi {

    /**
     * Values of taskStatus: 0 still workable; 1, 2 and 3 are reported to the server as user_report;
     * 1 to 4 block further work on the building.
     */
    @IntDef(value = {0, 1, 2, 3, 4})
    public @interface TaskStatus {}

    /**
     * These three booleans are declared before id, and the table's column order follows, with id
     * fourth; each is stored as 0 or 1.
     */
    private boolean noExistence;

    private boolean canNotApproach;

    private boolean noPoi;

    // With autoGenerate, an id of 0 on insert lets SQLite assign the row id.
    @PrimaryKey(autoGenerate = true)
    private long id;

    private String uid;

    private String pkgOrderID;

    /**
     * Nullable like pkgOrderID. The table has no unique constraint, so two rows may carry the same
     * orderID.
     */
    private String orderID;

    /**
     * lat and lng are doubles, so a point never stores NULL; an unset position is saved as 0.0,
     * 0.0.
     */
    private double lat;

    private double lng;

    private String name;

    /**
     * A separate column from taskStatus; writing one leaves the other unchanged.
     */
    private int status;

    /**
     * The IntDef lets lint check assignments to this field only. setTaskStatus takes a plain int,
     * so any value passed to it is stored.
     */
    @TaskStatus
    private int taskStatus;

    private String address;

    private double price;

    /**
     * A plain int with no bounds check, so the setter accepts negative counts.
     */
    private int currentPicNum;

    /**
     * Kept as TEXT rather than a number, so any parsing is left to the caller.
     */
    private String shootDistance;

    private int shootMarkCode;

    /**
     * 建筑物轮廓
     */
    private String building_coord;

    /**
     * Like building_coord, both buffer columns are opaque strings to the database; Room neither
     * checks nor parses their contents.
     */
    private String building_coord_buffer_10m;

    private String building_coord_buffer_20m;

    /**
     * Traced points around the building as JSON, written through TraceMapConverter.
     */
    private String tracedMaps;

    public boolean isNoExistence() {
        return noExistence;
    }

    public void setNoExistence(boolean noExistence) {
        this.noExistence = noExistence;
    }

    public boolean isCanNotApproach() {
        return canNotApproach;
    }

    public void setCanNotApproach(boolean canNotApproach) {
        this.canNotApproach = canNotApproach;
    }

    public boolean isNoPoi() {
        return noPoi;
    }

    public void setNoPoi(boolean noPoi) {
        this.noPoi = noPoi;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPkgOrderID() {
        return pkgOrderID;
    }

    public void setPkgOrderID(String pkgOrderID) {
        this.pkgOrderID = pkgOrderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCurrentPicNum() {
        return currentPicNum;
    }

    public void setCurrentPicNum(int currentPicNum) {
        this.currentPicNum = currentPicNum;
    }

    public String getShootDistance() {
        return shootDistance;
    }

    public void setShootDistance(String shootDistance) {
        this.shootDistance = shootDistance;
    }

    public int getShootMarkCode() {
        return shootMarkCode;
    }

    public void setShootMarkCode(int shootMarkCode) {
        this.shootMarkCode = shootMarkCode;
    }

    public String getBuilding_coord() {
        return building_coord;
    }

    public void setBuilding_coord(String building_coord) {
        this.building_coord = building_coord;
    }

    public String getBuilding_coord_buffer_10m() {
        return building_coord_buffer_10m;
    }

    public void setBuilding_coord_buffer_10m(String building_coord_buffer_10m) {
        this.building_coord_buffer_10m = building_coord_buffer_10m;
    }

    public String getBuilding_coord_buffer_20m() {
        return building_coord_buffer_20m;
    }

    public void setBuilding_coord_buffer_20m(String building_coord_buffer_20m) {
        this.building_coord_buffer_20m = building_coord_buffer_20m;
    }

    public String getTracedMaps() {
        return tracedMaps;
    }

    public void setTracedMaps(String tracedMaps) {
        this.tracedMaps = tracedMaps;
    }
}
