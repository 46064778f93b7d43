/*
 * One row per shop inside a task. It is tied to its FineIndoorTask by zhudianId, so deleting the
 * task deletes its shops, and it is kept distinct across the table by shopId. The row holds the
 * shop's floor, type string, name, geometry, position, work and submit status, and three
 * question/answer slots, with each answer recorded as both an index and its text. Accessors only
 * read and write the public fields.
 */
package lorvario.taskdb.database.fineindoor.entity;

import androidx.annotation.IntDef;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique shopId index makes a second row with an existing shopId fail on insert, unless the
 * DAO's conflict strategy handles it. SQLite allows several NULL shopIds under a unique index. The
 * zhudianId index serves the cascade and per-task queries.
 */
@Entity(
        tableName = "FineIndoorShopInfo",
        indices = {
                @Index(value = {"shopId"}, unique = true),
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

public class FineIndoorShopInfo {

    // 行ID
    @PrimaryKey(autoGenerate = true)
    public long   id;

    // 用户ID
    public String uid;

    // 店铺所属任务的 zhudianId，外键关联 FineIndoorTask
    public String zhudianId;
    // 店铺所属楼层的ID
    public String floorId;
    // 店铺所属楼层的名字
    public String floorName;
    // 店铺类型，取值见 SHOP_TYPE_*
    public String shopType;
    // Plain string constants with no @StringDef, so shopType can hold any string.
    public static final String SHOP_TYPE_SHOP = "shop";
    public static final String SHOP_TYPE_PUB  = "pub";
    public static final String SHOP_TYPE_CON  = "con";

    // 店铺ID，表内唯一
    public String shopId;
    public String shopName;

    public String shopGeometry;

    // Latitude and longitude default to 0.0 until set.
    public double lat;
    public double lng;

    // 店铺的工作状态
    public @ShopWorkStatus
    int shopWorkStatus;

    // 店铺的提交状态
    public @ShopSubmitStatus
    int shopSubmitStatus;

    // Work status values run from 1 to 4; an unset shopWorkStatus reads 0, which matches none of
    // them.
    public static final int WORK_STATUS_ONE = 1;
    public static final int WORK_STATUS_TWO = 2;
    public static final int WORK_STATUS_THREE = 3;
    public static final int WORK_STATUS_FOUR = 4;
    @IntDef({WORK_STATUS_ONE, WORK_STATUS_TWO, WORK_STATUS_THREE, WORK_STATUS_FOUR})
    public @interface ShopWorkStatus {}

    // This annotation carries no @IntDef and no value list, so it restricts nothing and
    // shopSubmitStatus takes any int.
    public @interface ShopSubmitStatus {}

    // 问题对应答案的 index, 没有设置则默认为 -1
    public int answer1Index = -1;
    // Slots 2 and 3 also start at -1 on construction; each index is paired with answerNString and
    // questionN of the same number.
    public int answer2Index = -1;
    public int answer3Index = -1;

    // 答案的文本值
    public String answer1String;
    // The answer text is stored next to its index, so readers need not look it up from the index.
    public String answer2String;
    public String answer3String;

    // 问题的文本值
    public String question1;
    // Each question text is stored per row, so shops in the same task can carry different
    // questions.
    public String question2;
    public String question3;

    // Defaults to false until set.
    public boolean commentRequired;

    //  getter and setter
    public int getAnswer1Index() {
        return answer1Index;
    }

    public void setAnswer1Index(int answer1Index) {
        this.answer1Index = answer1Index;
    }

    public String getAnswer1String() {
        return answer1String;
    }

    public void setAnswer1String(String answer1String) {
        this.answer1String = answer1String;
    }

    public int getAnswer2Index() {
        return answer2Index;
    }

    public void setAnswer2Index(int answer2Index) {
        this.answer2Index = answer2Index;
    }

    public String getAnswer2String() {
        return answer2String;
    }

    public void setAnswer2String(String answer2String) {
        this.answer2String = answer2String;
    }

    public int getAnswer3Index() {
        return answer3Index;
    }

    public void setAnswer3Index(int answer3Index) {
        this.answer3Index = answer3Index;
    }

    public String getAnswer3String() {
        return answer3String;
    }

    public void setAnswer3String(String answer3String) {
        this.answer3String = answer3String;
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

    public String getQuestion1() {
        return question1;
    }

    public void setQuestion1(String question1) {
        this.question1 = question1;
    }

    public String getQuestion2() {
        return question2;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public String getQuestion3() {
        return question3;
    }

    public void setQuestion3(String question3) {
        this.question3 = question3;
    }

    public String getShopGeometry() {
        return shopGeometry;
    }

    public void setShopGeometry(String shopGeometry) {
        this.shopGeometry = shopGeometry;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopSubmitStatus() {
        return shopSubmitStatus;
    }

    // Takes any int; no constant set is defined for submit status.
    public void setShopSubmitStatus(int shopSubmitStatus) {
        this.shopSubmitStatus = shopSubmitStatus;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getShopWorkStatus() {
        return shopWorkStatus;
    }

    public void setShopWorkStatus(int shopWorkStatus) {
        this.shopWorkStatus = shopWorkStatus;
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

    public boolean isCommentRequired() {
        return commentRequired;
    }

    public void setCommentRequired(boolean commentRequired) {
        this.commentRequired = commentRequired;
    }
}
