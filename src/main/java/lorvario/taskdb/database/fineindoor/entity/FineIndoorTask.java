/*
 * The parent table for fine indoor work: one row per task, identified by the unique zhudianId that
 * floors and shops use as their foreign key. The row holds pricing, income and shop-count
 * estimates, completion limit and reward, expiry values, location, geometry text, a local type and
 * a status with its failure reason. Deleting a task row cascades to its floors and shops but not
 * to photos, which have no foreign key. Accessors only read and write the public fields.
 */
package lorvario.taskdb.database.fineindoor.entity;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index is required for zhudianId to serve as the parent key of the two foreign keys; a
 * second task with the same zhudianId is rejected unless the DAO's conflict strategy handles it.
 */
@Entity(
        tableName = "FineIndoorTask",
        indices = {
                @Index(value = {"zhudianId"}, unique = true),
        }
)
public class FineIndoorTask {
    // 行ID
    @PrimaryKey(autoGenerate = true)
    public long    id;

    // 用户ID
    public String  uid;

    // 任务的 zhudianId，表内唯一
    public String  zhudianId;

    // Guide price and base price are separate columns; nothing here relates or checks one against
    // the other.
    public double  guidePrice;
    public double  basePrice;

    // 预计的任务收益
    public double  predictTaskIncome;
    // The completion limit and the reward are stored as given, and no check here uses them.
    public int     completeLimit;

    public String  taskId;
    public String  taskName;
    public String  taskAddress;
    // 预计的任务店铺数
    public int     predictTaskShopCount;
    public int     completeReward;

    // Local type values run from 1 to 3; an unset localTaskType reads 0, which matches none of
    // them.
    public static final int LOCAL_TYPE_ONE   = 1;
    public static final int LOCAL_TYPE_TWO   = 2;
    public static final int LOCAL_TYPE_THREE = 3;
    // 本地任务类型
    public @LocalTaskType
    int localTaskType;
    // This @IntDef applies to the LocalTaskType annotation declared just below it.
    @IntDef({LOCAL_TYPE_ONE, LOCAL_TYPE_TWO, LOCAL_TYPE_THREE})

    public @interface LocalTaskType {}

    // Two hour counts and one seconds value, stored independently; no code here converts or
    // compares them.
    public int     shootExpiredHours;
    public int     submitExpiredHours;
    public long    expireTimeSeconds;

    public double  lng;
    public double  lat;

    // Geometry is kept as a single text column, alongside the point given by lng and lat.
    public String  taskGeometry;

    // STATUS_PENDING equals the int default 0, so a newly constructed task reads as pending until
    // a status is set.
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_ONGOING = 1;
    public static final int STATUS_DONE    = 2;
    public static final int STATUS_FAILED  = 3;

    @IntDef({STATUS_PENDING, STATUS_ONGOING, STATUS_DONE, STATUS_FAILED})
    public @interface TaskStatus {
    }

    // The annotation constrains only code that lint checks; setTaskStatus takes a plain int.
    public @TaskStatus
    int     taskStatus;

    // 任务失败的原因
    public String failReason;

    //  getter and setter
    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public int getCompleteLimit() {
        return completeLimit;
    }

    public void setCompleteLimit(int completeLimit) {
        this.completeLimit = completeLimit;
    }

    public int getCompleteReward() {
        return completeReward;
    }

    public void setCompleteReward(int completeReward) {
        this.completeReward = completeReward;
    }

    public long getExpireTimeSeconds() {
        return expireTimeSeconds;
    }

    public void setExpireTimeSeconds(long expireTimeSeconds) {
        this.expireTimeSeconds = expireTimeSeconds;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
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

    public int getLocalTaskType() {
        return localTaskType;
    }

    public void setLocalTaskType(int localTaskType) {
        this.localTaskType = localTaskType;
    }

    public double getPredictTaskIncome() {
        return predictTaskIncome;
    }

    public void setPredictTaskIncome(double predictTaskIncome) {
        this.predictTaskIncome = predictTaskIncome;
    }

    public int getPredictTaskShopCount() {
        return predictTaskShopCount;
    }

    public void setPredictTaskShopCount(int predictTaskShopCount) {
        this.predictTaskShopCount = predictTaskShopCount;
    }

    public int getShootExpiredHours() {
        return shootExpiredHours;
    }

    public void setShootExpiredHours(int shootExpiredHours) {
        this.shootExpiredHours = shootExpiredHours;
    }

    public int getSubmitExpiredHours() {
        return submitExpiredHours;
    }

    public void setSubmitExpiredHours(int submitExpiredHours) {
        this.submitExpiredHours = submitExpiredHours;
    }

    public String getTaskAddress() {
        return taskAddress;
    }

    public void setTaskAddress(String taskAddress) {
        this.taskAddress = taskAddress;
    }

    public String getTaskGeometry() {
        return taskGeometry;
    }

    public void setTaskGeometry(String taskGeometry) {
        this.taskGeometry = taskGeometry;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    // Any int is stored, and failReason is not cleared or set when the status changes.
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getZhudianId() {
        return zhudianId;
    }

    public void setZhudianId(String zhudianId) {
        this.zhudianId = zhudianId;
    }
}
