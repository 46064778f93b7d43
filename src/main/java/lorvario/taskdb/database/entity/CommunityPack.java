/*
 * Room entity for a task pack row in the CommunityPack table. Each row holds an owner uid, order
 * id, price, status, failure reason, discount, guide URL, expiry values, and a logical-delete flag
 * with its timestamp. Fields are public and are also exposed through getters and setters, some of
 * them duplicated under two names.
 */
package lorvario.taskdb.database.entity;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on orderID makes an insert with an order id already present conflict. It also
 * lets SinglePoi use orderID as the parent key of its foreign key.
 */
@Entity(tableName = "CommunityPack", indices = {@Index(value = {"orderID"}, unique = true)})
public class CommunityPack {

    // Allowed status values are 0 to 3; IntDef only informs lint, so setStatus still stores any
    // int.
    @IntDef(value = {STATUS_0, STATUS_1, STATUS_2, STATUS_3})
    public @interface Status {}

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;

    // With autoGenerate, Room assigns a new id on insert when the field is 0.
    @PrimaryKey(autoGenerate = true)
    public long id;

    public String uid;

    /**
     * 名字
     */
    public String name;

    /**
     * 标签
     */
    public String tips;

    /**
     * 订单ID
     */
    public String orderID;

    /**
     * 价格
     */
    public double price;

    /**
     * 本地存储任务包状态
     */
    public int status;

    /**
     * 失败原因
     */
    public String failReason;

    /**
     * 未找到任务点的单点折扣
     */
    public double cannotFindDiscount;

    /**
     * 拍摄指南详情页的Url
     */
    public String detailGuideUrl;

    public int expireDay;

    // Read and written through getExpireTimeMillis and setExpireTimeMillis, whose names are
    // spelled differently from the field.
    public long expireTimeMills;

    public String shootDistance;

    // The flag and the timestamp below are independent columns; setLogicDeleted does not touch
    // logicDeleteTimestamp.
    public boolean logicDeleted;

    public long logicDeleteTimestamp;

    public boolean markCannotEnter;

    public long getRowId() {
        return id;
    }

    public void setRowId(long rowId) {
        this.id = rowId;
    }

    public long getExpireTimeMillis() {
        return expireTimeMills;
    }

    public void setExpireTimeMillis(long expireTimeMills) {
        this.expireTimeMills = expireTimeMills;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setOrderId(String orderID) {
        this.orderID = orderID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShootDistance(String shootDistance) {
        this.shootDistance = shootDistance;
    }

    // Returns true for every pack, whatever its status, expiry or deletion flag.
    public boolean isAvailable() {
        return true;
    }

    public String getTips() {
        return tips;
    }

    public String getShootDistance() {
        return shootDistance;
    }

    public String getUid() {
        return uid;
    }

    // getOrderId and getOrderID return the same field.
    public String getOrderId() {
        return orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public boolean isLogicDeleted() {
        return logicDeleted;
    }

    public void setLogicDeleted(boolean logicDeleted) {
        this.logicDeleted = logicDeleted;
    }

    public long getLogicDeleteTimestamp() {
        return logicDeleteTimestamp;
    }

    public void setLogicDeleteTimestamp(long logicDeleteTimestamp) {
        this.logicDeleteTimestamp = logicDeleteTimestamp;
    }

    // Annotated with Status for lint, though the stored value may be any int written directly to
    // the public field.
    @Status
    public int getStatus() {
        return status;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public double getCannotFindDiscount() {
        return cannotFindDiscount;
    }

    public void setCannotFindDiscount(double cannotFindDiscount) {
        this.cannotFindDiscount = cannotFindDiscount;
    }

    public String getDetailGuideUrl() {
        return detailGuideUrl;
    }

    public void setDetailGuideUrl(String detailGuideUrl) {
        this.detailGuideUrl = detailGuideUrl;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public boolean isMarkCannotEnter() {
        return markCannotEnter;
    }

    public void setMarkCannotEnter(boolean markCannotEnter) {
        this.markCannotEnter = markCannotEnter;
    }
}
