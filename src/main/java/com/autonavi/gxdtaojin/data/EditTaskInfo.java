/*
 * Holds one edit task and converts it to and from an EditTaskSql row. generateSqlInfo copies the
 * id, user, status and download counters into columns, and packs the descriptive fields, including
 * the collect-task list, into one JSON string through getJSonInfo. The EditTaskSql constructor
 * reverses this through parseJsonInfo. The collect-task list is nested as text: each
 * EditCollectTaskInfo becomes a JSON object string, those strings form a JSON array, and that
 * array's text is stored as a string value under collect_task_info. Parsing appends to
 * mArrCollectTaskInfo, so each parse adds to whatever entries the list already holds.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.database.EditTaskSql;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTaskInfo implements Serializable {

    private final static String INFO_TASK_NAME = "task_name";
    private final static String INFO_EXPIRED_TIME = "expired_time";
    private final static String INFO_GROUP_NUM = "group_num";
    private final static String INFO_PIC_NUM = "pic_num";
    private final static String INFO_SUBMIT_GROUP_NUM = "submit_group_num";
    private final static String INFO_SUBMIT_PIC_NUM = "submit_pic_num";
    private final static String INFO_COLLECT_TASK_INFO = "collect_task_info";

    public String mTaskId;
    public String mUserId;
    public int mStatus;
    public String mTaskName;
    /**
     * Neither this field nor downloadStatus is written by generateSqlInfo or read back by the
     * EditTaskSql constructor, so both return to their defaults after a round trip through the
     * table.
     */
    public long mFinishTime;
    public long mExpiredTime;
    public int mGroupNum;
    public int mPicNum;
    public int mSubmitGroupNum;
    public int mSubmitPicNum;

    /**
     * Filled by parseJsonCollectTaskList, which only appends, and serialized in list order by
     * getJSonCollectTaskList.
     */
    public ArrayList<EditCollectTaskInfo> mArrCollectTaskInfo = new ArrayList<EditTaskInfo.EditCollectTaskInfo>();

    /**
     * Both counters start at -1 until set, and travel to and from the row as mPercent and
     * mPicPercent.
     */
    public int mDownloadedPicGroupCount = -1;
    public int mDownloadedPicCount = -1;
    public DownloadStatus downloadStatus =DownloadStatus.DownloadStatusNone;

    public static class EditCollectTaskInfo implements Serializable{
        private final static String INFO_COLLECT_ID = "collect_id";
        private final static String INFO_PRODUCT_TYPE = "product_type";
        private final static String INFO_DISPLAY_ID = "display_id";

        public String mCollectId;
        public String mProductType;
        public String mDisplayId;

        /**
         * org.json's put drops a key whose value is null, and optString reads a missing key as an
         * empty string, so for example a null mDisplayId comes back as "" after parseJsonInfo.
         */
        public String getJSonInfo(){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(INFO_COLLECT_ID, mCollectId);
                jsonObject.put(INFO_PRODUCT_TYPE, mProductType);
                jsonObject.put(INFO_DISPLAY_ID, mDisplayId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject.toString();
        }

        /**
         * Returns false when the text cannot be parsed as a JSON object; the fields then keep
         * their previous values because the JSONObject constructor throws before any assignment.
         * Missing keys become empty strings.
         */
        public boolean parseJsonInfo(String mJson){
            try {
                JSONObject jsonObject = new JSONObject(mJson);
                mCollectId = jsonObject.optString(INFO_COLLECT_ID);
                mProductType = jsonObject.optString(INFO_PRODUCT_TYPE);
                mDisplayId = jsonObject.optString(INFO_DISPLAY_ID);

                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        
        public EditCollectTaskInfo() {
		}
    }


    public enum DownloadStatus {
        DownloadStatusNone,
        DownloadStatusDownloading,
        DownloadStatusWaitDownlaod

    }



    /**
     * Expects a JSON array whose items are object texts, as written by getJSonCollectTaskList.
     * Each item is added even when its own parse fails, which leaves an entry with null fields. An
     * error partway through keeps the entries added so far, and the result is always true.
     */
    private boolean parseJsonCollectTaskList(String mCollectTaskListInfo){

        try {
            if (mCollectTaskListInfo != null) {
                JSONArray jsonArray = new JSONArray(mCollectTaskListInfo);
                for (int i = 0, length = jsonArray.length(); i < length; i++) {
                    String collectTaskInfo = jsonArray.getString(i);
                    EditCollectTaskInfo collectTaskInfoObj = new EditCollectTaskInfo();
                    collectTaskInfoObj.parseJsonInfo(collectTaskInfo);
                    mArrCollectTaskInfo.add(collectTaskInfoObj);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

        return true;

    }

    /**
     * A null input returns true without touching any field. When collect_task_info is missing,
     * optString yields an empty string, which the array parser rejects inside its own catch, so
     * the list stays empty.
     */
    private boolean parseJsonInfo(String mInfo) {

        if (mInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject(mInfo);
                mTaskName = jsonObject.optString(INFO_TASK_NAME);
                mExpiredTime = jsonObject.optLong(INFO_EXPIRED_TIME);
                mGroupNum = jsonObject.optInt(INFO_GROUP_NUM);
                mPicNum = jsonObject.optInt(INFO_PIC_NUM);
                mSubmitGroupNum = jsonObject.optInt(INFO_SUBMIT_GROUP_NUM);
                mSubmitPicNum = jsonObject.optInt(INFO_SUBMIT_PIC_NUM);

                //collect task list
                parseJsonCollectTaskList(jsonObject.optString(INFO_COLLECT_TASK_INFO));

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * The download counters map to the row's mPercent and mPicPercent columns, and every field
     * under the INFO_ keys goes into mInfo, rebuilt from the current values on each call.
     */
    public EditTaskSql generateSqlInfo(){
        EditTaskSql editSql = new EditTaskSql();
        editSql.mTaskId = mTaskId;
        editSql.mUserId = mUserId;
        editSql.mStatus = mStatus;
        editSql.mPercent = mDownloadedPicGroupCount;
        editSql.mPicPercent = mDownloadedPicCount;
        editSql.mInfo = getJSonInfo();

        return editSql;
    }

    /**
     * Each array element is a string holding one object's JSON rather than a nested object; an
     * empty list gives "[]".
     */
    public String getJSonCollectTaskList(){
        JSONArray jsonArray = new JSONArray();
        try {
            for (EditCollectTaskInfo collectTaskInfo : mArrCollectTaskInfo){
                jsonArray.put(collectTaskInfo.getJSonInfo());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * collect_task_info holds the array's text as a string, so the stored value is escaped JSON
     * inside JSON, which parseJsonInfo reads back with optString before parsing it again.
     */
    public String getJSonInfo(){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(INFO_TASK_NAME, mTaskName);
            jsonObject.put(INFO_EXPIRED_TIME, mExpiredTime);
            jsonObject.put(INFO_GROUP_NUM, mGroupNum);
            jsonObject.put(INFO_PIC_NUM, mPicNum);
            jsonObject.put(INFO_SUBMIT_GROUP_NUM, mSubmitGroupNum);
            jsonObject.put(INFO_SUBMIT_PIC_NUM, mSubmitPicNum);
            jsonObject.put(INFO_COLLECT_TASK_INFO, getJSonCollectTaskList());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public EditTaskInfo() {
    }

    public EditTaskInfo(String taskId, String userId){

        mTaskId = taskId;
        mUserId = userId;
    }

    /**
     * The result of parseJsonInfo is ignored: on malformed info the column-backed fields are still
     * set while the descriptive fields keep their defaults.
     */
    public EditTaskInfo(EditTaskSql editTaskSql){
        mTaskId = editTaskSql.mTaskId;
        mUserId = editTaskSql.mUserId;
        mStatus = editTaskSql.mStatus;
        mDownloadedPicGroupCount = editTaskSql.mPercent;
        mDownloadedPicCount = editTaskSql.mPicPercent;
        parseJsonInfo(editTaskSql.mInfo);
    }
}
