/*
 * Holds a user's privilege data as Gson decodes it from JSON. The @SerializedName keys, not the
 * Java field names, decide which JSON value goes into which field. The outer object carries the
 * user's current level, bind counts, task counts and tips, while the nested BoardInfo list reuses
 * the same level and bind keys for each of its entries. Getters and setters only read and write
 * fields, and no method derives or checks a value.
 */
package com.autonavi.gxdtaojin.function.profile.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p>获取用户特权信息接口</p>
 */
public class UserPrivilegeInfoModel extends RequestModel{

    @SerializedName("uid")
    private String uid;
    /**
     * The key pri_level fills this name field, while pri_level_no below fills the numeric
     * privilegeLevel, so getPrivilegeLevelName and getPrivilegeLevel return two different JSON
     * values.
     */
    @SerializedName("pri_level")
    private String privilegeLevelName;
    /**
     * This key is declared as int here but as String in BoardInfo, so a JSON value that is not a
     * number makes Gson parsing fail for this outer field only.
     */
    @SerializedName("pri_bd_num")
    private int priBindCount;
    @SerializedName("pri_pk_bd_num")
    private int priRoadpackBdCount;
    @SerializedName("default_bd_time")
    private String defaultBdtime;
    /**
     * When a key is missing from the JSON, Gson leaves the field at its Java default: 0 for the
     * long and int fields, null for the String fields.
     */
    @SerializedName("pri_bd_time")
    private long priBindTime;
    @SerializedName("done_task_num")
    private int taskCountDone;
    @SerializedName("done_task_score")
    private int taskSoreDone;
    @SerializedName("normal_task_num")
    private int  taskCountNormal;
    @SerializedName("pri_level_no")
    private int privilegeLevel;
    @SerializedName("total_need_task_num")
    private int taskCountTotalNeed;
    @SerializedName("award_task_num")
    private int taskCountAward;
    @SerializedName("award_ratio")
    private String awardRatio;
    @SerializedName("tips")
    private String tips;
    @SerializedName("update_time")
    private long updateTime;
    /**
     * This list stays null when the board key is absent, so callers that iterate getBoardInfos
     * must check for null first.
     */
    @SerializedName("board")
    private ArrayList<BoardInfo> boardInfos;

    /**
     * Each entry reads pri_level_no, pri_level, pri_bd_num, default_bd_time and pri_pk_bd_num, the
     * same keys as the outer object, but keeps the counts as strings. Values from here must be
     * parsed before any arithmetic and may be null.
     */
    public static class BoardInfo {
        @SerializedName("pri_level_no")
        private int priLevelNum;
        @SerializedName("pri_level")
        private String privilegeLevel;
        @SerializedName("pri_bd_num")
        private String priBindCount;
        @SerializedName("default_bd_time")
        private String defaultBdtime;
        @SerializedName("pri_pk_bd_num")
        private String priRoadpackBdNum;

        public String getDefaultBdtime() {
            return defaultBdtime;
        }

        public String getPriBindCount() {
            return priBindCount;
        }

        public int getPriLevelNum() {
            return priLevelNum;
        }

        public String getPriRoadpackBdNum() {
            return priRoadpackBdNum;
        }

        public String getPrivilegeLevel() {
            return privilegeLevel;
        }

        /**
         * Gson writes fields directly by reflection, so these setters are used only by code that
         * builds or edits a BoardInfo by hand, and renaming them does not affect parsing.
         */
        public void setDefaultBdtime(String defaultBdtime) {
            this.defaultBdtime = defaultBdtime;
        }

        public void setPriBindCount(String priBindCount) {
            this.priBindCount = priBindCount;
        }

        public void setPriLevelNum(int priLevelNum) {
            this.priLevelNum = priLevelNum;
        }

        public void setPrivilegeLevel(String privilegeLevel) {
            this.privilegeLevel = privilegeLevel;
        }
    }

    public String getAwardRatio() {
        return awardRatio;
    }

    /**
     * This returns the stored list itself, so adding or removing entries through the result
     * changes this model.
     */
    public ArrayList<BoardInfo> getBoardInfos() {
        return boardInfos;
    }

    public String getDefaultBdtime() {
        return defaultBdtime;
    }

    /**
     * 获取绑定的累计条数
     *
     * @return 累计条数
     */
    public int getPriBindCount() {
        return priBindCount;
    }

    public long getPriBindTime() {
        return priBindTime;
    }

    public int getPriRoadpackBdCount() {
        return priRoadpackBdCount;
    }

    /**
     * 获取用户的级别编号
     *
     * @return 编号
     */
    public int getPrivilegeLevel() {
        return privilegeLevel;
    }

    /**
     * 获取用户的级别名称
     *
     * @return 名字
     */
    public String getPrivilegeLevelName() {
        return privilegeLevelName;
    }

    public int getTaskCountAward() {
        return taskCountAward;
    }

    public int getTaskCountDone() {
        return taskCountDone;
    }

    public int getTaskCountNormal() {
        return taskCountNormal;
    }

    public int getTaskCountTotalNeed() {
        return taskCountTotalNeed;
    }

    public int getTaskSoreDone() {
        return taskSoreDone;
    }

    public String getTips() {
        return tips;
    }

    public String getUid() {
        return uid;
    }

    /**
     * This returns the raw update_time number, and nothing in this class converts its unit.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setAwardRatio(String awardRatio) {
        this.awardRatio = awardRatio;
    }

    public void setBoardInfos(ArrayList<BoardInfo> boardInfos) {
        this.boardInfos = boardInfos;
    }

    public void setDefaultBdtime(String defaultBdtime) {
        this.defaultBdtime = defaultBdtime;
    }

    public void setPriBindCount(int priBindCount) {
        this.priBindCount = priBindCount;
    }

    public void setPriBindTime(long priBindTime) {
        this.priBindTime = priBindTime;
    }

    public void setPrivilegeLevel(int privilegeLevel) {
        this.privilegeLevel = privilegeLevel;
    }

    public void setPrivilegeLevelName(String privilegeLevelName) {
        this.privilegeLevelName = privilegeLevelName;
    }

    public void setTaskCountAward(int taskCountAward) {
        this.taskCountAward = taskCountAward;
    }

    public void setTaskCountDone(int taskCountDone) {
        this.taskCountDone = taskCountDone;
    }

    public void setTaskCountNormal(int taskCountNormal) {
        this.taskCountNormal = taskCountNormal;
    }

    public void setTaskCountTotalNeed(int taskCountTotalNeed) {
        this.taskCountTotalNeed = taskCountTotalNeed;
    }

    public void setTaskSoreDone(int taskSoreDone) {
        this.taskSoreDone = taskSoreDone;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
