/*
 * Gson-mapped envelope for a server reply. It holds a numeric error code, an optional error text
 * and an optional list of per-task result rows. Each field is filled from the JSON key named in
 * its annotation, not from the field name. The getters and setters read and write the same public
 * fields, so either route sees the same state.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ApiResponse4 {
    /**
     * Read from key errno. As a primitive it stays 0 when the key is absent, so a missing code
     * cannot be told apart from a code of zero.
     */
    @SerializedName("errno")
    public int errorCode;

    @SerializedName("errinfo")
    @Nullable
    public String errorInfo;

    /**
     * Null when the data key is absent or JSON null, so check it before iterating.
     */
    @SerializedName("data")
    @Nullable
    public List<DataItem> data;

    // Getters and setters
    @Nullable
    public final List<DataItem> getData() {
        return data;
    }
    @Nullable
    public final String getErrorInfo() {
        return errorInfo;
    }
    public final int getErrorCode() {
        return errorCode;
    }
    public final void setData(@Nullable List<DataItem> dataItems) {
        data = dataItems;
    }
    public final void setErrorInfo(@Nullable String string) {
        errorInfo = string;
    }
    public final void setErrorCode(int i) {
        errorCode = i;
    }

    /**
     * One row of the data list. The keys mix snake_case with camelCase (auditResult), so each
     * annotation, not the Java name, decides which JSON key fills the field.
     */
    public static final class DataItem {
        @SerializedName("add_poi_num")
        public int addPoiNum;

        @SerializedName("auditResult")
        @Nullable
        public String auditResult;

        /**
         * Boxed Integer, so null means the audit_type key was absent. Primitive counters such as
         * failNum fall back to 0 instead.
         */
        @SerializedName("audit_type")
        @Nullable
        public Integer auditType;

        @SerializedName("building_id")
        @Nullable
        public String buildingId;

        @SerializedName("fail_num")
        public int failNum;

        /**
         * Filled from is_finished, and left false when that key is missing.
         */
        @SerializedName("is_finished")
        public boolean finished; // Non-null boolean

        /**
         * Amounts are read as doubles, so they can carry binary rounding. No unit or currency is
         * applied here.
         */
        @SerializedName("money")
        public double money;

        @SerializedName("pass_num")
        public int passNum;

        /**
         * Boxed like auditType, so a missing pic_num stays null rather than 0.
         */
        @SerializedName("pic_num")
        @Nullable
        public Integer picNum;

        @SerializedName("p_money")
        public double pMoney;

        /**
         * Kept as the raw string from the reply; it is not parsed into a time here.
         */
        @SerializedName("submit_time")
        @Nullable
        public String submitTime;

        @SerializedName("task_id")
        @Nullable
        public String taskId;

        @SerializedName("area_addr")
        @Nullable
        public String areaAddr;

        @SerializedName("area_name")
        @Nullable
        public String areaName;

        /**
         * Read as a double like money and p_money, and defaults to 0.0 when absent.
         */
        @SerializedName("task_price")
        public double taskPrice;

        @SerializedName("update_poi_num")
        public int updatePoiNum;

        // Getters and setters
        public final int getAddPoiNum() { return addPoiNum; }
        @Nullable
        public final String getAreaAddr() { return areaAddr; }
        @Nullable
        public final String getAreaName() { return areaName; }
        @Nullable
        public final String getAuditResult() { return auditResult; }
        @Nullable
        public final Integer getAuditType() { return auditType; }
        @Nullable
        public final String getBuildingId() { return buildingId; }
        public final double getMoney() { return money; }
        public final int getFailNum() { return failNum; }
        public final int getPassNum() { return passNum; }
        @Nullable
        public final Integer getPicNum() { return picNum; }
        public final double getPMoney() { return pMoney; }
        @Nullable
        public final String getSubmitTime() { return submitTime; }
        @Nullable
        public final String getTaskId() { return taskId; }
        public final double getTaskPrice() { return taskPrice; }
        public final int getUpdatePoiNum() { return updatePoiNum; }
        public final boolean isFinished() { return finished; }

        public final void setAddPoiNum(int i) { addPoiNum = i; }
        public final void setAreaAddr(@Nullable String string) { areaAddr = string; }
        public final void setAreaName(@Nullable String string) { areaName = string; }
        public final void setAuditResult(@Nullable String string) { auditResult = string; }
        public final void setAuditType(@Nullable Integer num) { auditType = num; }
        public final void setBuildingId(@Nullable String string) { buildingId = string; }
        public final void setMoney(double v) { money = v; }
        public final void setFailNum(int i) { failNum = i; }
        public final void setFinished(boolean bool) { finished = bool; }
        public final void setPassNum(int passNum) { this.passNum = passNum; }
        public final void setPicNum(@Nullable Integer picNum) { this.picNum = picNum; }
        public final void setPMoney(double pMoney) { this.pMoney = pMoney; }
        public final void setSubmitTime(@Nullable String string) { submitTime = string; }
        public final void setTaskId(@Nullable String string) { taskId = string; }
        public final void setTaskPrice(double price) { taskPrice = price; }
        public final void setUpdatePoiNum(int updatePoiNum) { this.updatePoiNum = updatePoiNum; }
    }
}
