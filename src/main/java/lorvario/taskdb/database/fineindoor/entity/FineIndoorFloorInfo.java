/*
 * One row per floor of a task, linked to its FineIndoorTask through zhudianId, so deleting the
 * task row also deletes its floors. The row holds the floor's identity, progress status, shop
 * count, income estimate, geometry text and feedback. Its status uses the three int constants
 * declared here. The getters and setters only read and write the public fields, with no checks.
 */
package lorvario.taskdb.database.fineindoor.entity;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The foreign key points at FineIndoorTask.zhudianId, which is unique there, as SQLite requires of
 * a parent key; a floor whose non-null zhudianId matches no task is rejected on insert. The index
 * keeps lookups by task, and the cascade, from scanning the whole table.
 */
@Entity(
        tableName = "FineIndoorFloorInfo",
        indices = {
                @Index("zhudianId")
         },
        foreignKeys = {
                @ForeignKey(
                        childColumns = "zhudianId",
                        entity = FineIndoorTask.class,
                        onDelete = ForeignKey.CASCADE,
                        parentColumns = "zhudianId"
                )
        }

)

public class FineIndoorFloorInfo {

    // 楼层本地sqlite数据库行ID
    @PrimaryKey(autoGenerate = true)
    public long                 id;

    // 用户ID
    public String               uid;

    // 当前楼层所属任务的 zhudianId，外键关联 FineIndoorTask
    public String               zhudianId;

    // Neither unique nor indexed in this table; shops and photos refer to a floor by copying this
    // string, not through a foreign key, so deleting a floor row leaves them untouched.
    public String               floorId;

    public String               floorName;

    // 当前楼层显示的状态
    public @FloorStatus
    int                         floorStatus;

    // 当前楼层是否为用户新增
    public boolean              newAdd;

    // The shop count and the income estimate are stored as given; nothing in this class derives
    // them from the shop rows.
    public int                  floorShopNum;

    public double               predictShopIncome;

    // Geometry is kept as a single text column, and its encoding is up to whoever writes it.
    public String               floorGeometryList;

    // 当前楼层提交反馈的原因
    public String               feedbackReason;

    // 当前楼层提交反馈的补充
    public String               feedbackComplement;

    // STATUS_NOT_STARTED equals the int default 0, so a newly constructed floor reads as not
    // started until a status is set.
    public static final int STATUS_NOT_STARTED         = 0;
    public static final int STATUS_IN_PROGRESS         = 1;
    public static final int STATUS_DONE                = 2;

    // @IntDef is only a lint check; setFloorStatus takes an unannotated int, so any value can
    // reach the column.
    @IntDef({STATUS_NOT_STARTED, STATUS_IN_PROGRESS, STATUS_DONE})
    public @interface FloorStatus {}

    //  getter and setter
    public String getFeedbackComplement() {
        return feedbackComplement;
    }

    public void setFeedbackComplement(String feedbackComplement) {
        this.feedbackComplement = feedbackComplement;
    }

    public String getFeedbackReason() {
        return feedbackReason;
    }

    public void setFeedbackReason(String feedbackReason) {
        this.feedbackReason = feedbackReason;
    }

    public String getFloorGeometryList() {
        return floorGeometryList;
    }

    public void setFloorGeometryList(String floorGeometryList) {
        this.floorGeometryList = floorGeometryList;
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

    public int getFloorShopNum() {
        return floorShopNum;
    }

    public void setFloorShopNum(int floorShopNum) {
        this.floorShopNum = floorShopNum;
    }

    public int getFloorStatus() {
        return floorStatus;
    }

    public void setFloorStatus(int floorStatus) {
        this.floorStatus = floorStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getPredictShopIncome() {
        return predictShopIncome;
    }

    public void setPredictShopIncome(double predictShopIncome) {
        this.predictShopIncome = predictShopIncome;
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

    public boolean isNewAdd() {
        return newAdd;
    }

    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }
}
