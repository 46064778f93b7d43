/*
 * Room table row for one point-of-interest task, one per order. The unique index on orderID makes
 * it the parent key that IndividualPhoto rows point to, and deleting a row here cascades to those
 * photos. The class extends BaseBundleType. The inherited maxId field is listed in ignoredColumns,
 * so Room leaves it out of the table while other inherited persistable fields may still be stored.
 * The row holds display data for the task (name, address, sample images, label, reward), the
 * not-found flag and discount, a status limited to AppPoiStatus, and two separate expiry values.
 */
package lorvario.taskdb.database.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.autonavi.collection.recyclerview.recyclerview.fragment.viewmodel.BaseBundleType;

import lorvario.taskdb.database.AppPoiStatus;

/**
 * unique = true makes a second insert with the same orderID fail with a constraint error under the
 * default conflict strategy. The same index also lets IndividualPhoto use orderID as a foreign-key
 * parent column.
 */
@Entity(tableName = "IndividualYardPoi",
        indices = {@Index(value = "orderID", unique = true)},
        ignoredColumns = {"maxId"})
public class IndividualYardPoi extends BaseBundleType {
    @PrimaryKey(autoGenerate = true)
    private long id;

    private String orderID;
    private String name; //poi名字
    private String uid; //该poi的唯一标识
    private double lng; // 当前地理位置经度
    private double lat; // 当前地理位置纬度
    private double price; // 任务报酬
    private String label; // 任务标签

    private String referenceIconUrl; // 任务报酬icon

    // Stored as given. No code here applies it to price or ties it to canNotFound.
    private double cannotFindDiscount; // 无法找到时的折扣
    private boolean canNotFound; // 无法找到

    private String address; //周边地址
    // Each is a single TEXT column, so any list of URLs or captions must be encoded into one
    // string by callers, and nothing here keeps the two in step.
    private String sampleUrls; // 实例图片url
    private String sampleTexts; // 实例图片url对应的文字说明
    private String comment; // 实例图片url说明，包括新增、更换等说明

    private String frame; // poi的专属图牌
    private String failReason; // 标记无法找到等原因 (可不填)

    // Persisted as a plain INTEGER. @AppPoiStatus only limits values at lint time.
    @AppPoiStatus
    private int status;

    // expireDay and expireTimeMills are stored separately, and nothing in this class derives one
    // from the other.
    private int expireDay; //有效天数
    private long expireTimeMills;//该任务到期失效 的时间戳

    public String getAddress() {
        return address;
    }

    public double getCannotFindDiscount() {
        return cannotFindDiscount;
    }

    public String getComment() {
        return comment;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public long getExpireTimeMills() {
        return expireTimeMills;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFrame() {
        return frame;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getOrderID() {
        return orderID;
    }

    public double getPrice() {
        return price;
    }

    public String getReferenceIconUrl() {
        return referenceIconUrl;
    }

    public String getSampleTexts() {
        return sampleTexts;
    }

    public String getSampleUrls() {
        return sampleUrls;
    }

    // The annotation lets lint check that callers compare the result against AppPoiStatus values.
    @AppPoiStatus
    public int getStatus() {
        return this.status;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCanNotFound() {
        return canNotFound;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCanNotFound(boolean canNotFound) {
        this.canNotFound = canNotFound;
    }

    public void setCannotFindDiscount(double cannotFindDiscount) {
        this.cannotFindDiscount = cannotFindDiscount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setExpireTimeMills(long expireTimeMills) {
        this.expireTimeMills = expireTimeMills;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setReferenceIconUrl(String referenceIconUrl) {
        this.referenceIconUrl = referenceIconUrl;
    }

    public void setSampleTexts(String sampleTexts) {
        this.sampleTexts = sampleTexts;
    }

    public void setSampleUrls(String sampleUrls) {
        this.sampleUrls = sampleUrls;
    }

    public void setStatus(@AppPoiStatus int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
