/*
 * Converts a task group between this in-memory form and its EditTaskGroupSql row. The two differ
 * only in the name list: a string list here and a JSON array string in the row. The SQL
 * constructor reads a row, and generateSqlInfo builds a new row from the current fields.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupSql;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class EditTaskGroupInfo implements Serializable {

    public String mUserId;
    public String mTaskId;
    public String mGroupId;

    public String mGroupName;
    public int mPicNum;
    /**
     * Defaults to 1; the id-only constructor keeps this default, while the SQL constructor copies
     * the row's value.
     */
    public int mEditType = 1;
    public int mSugType;

    public int mSubmitStatus;
    public ArrayList<String> mNameList = new ArrayList<String>();

    public EditTaskGroupInfo() {

    }

    public EditTaskGroupInfo(String taskId, String groupId, String userId) {
        mTaskId = taskId;
        mGroupId = groupId;
        mUserId = userId;
    }

    public EditTaskGroupInfo(EditTaskGroupSql taskInfo) {
        mTaskId = taskInfo.mTaskId;
        mUserId = taskInfo.mUserId;
        mGroupId = taskInfo.mGroupId;
        mGroupName = taskInfo.mGroupName;
        mPicNum = taskInfo.mPicNum;
        mEditType = taskInfo.mEditType;
        mSugType = taskInfo.mSugType;
        mSubmitStatus = taskInfo.mSubmitStatus;
        parseJsonNameList(taskInfo.mNameList);
    }

    /**
     * Adds each array element to mNameList in order; null input adds nothing. Malformed JSON is
     * logged, and any names added before the failure stay. It always returns true.
     */
    private boolean parseJsonNameList(String jsonNameList) {
        if (jsonNameList != null) {
            try {
                JSONArray array = new JSONArray(jsonNameList);
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    mNameList.add(array.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public EditTaskGroupSql generateSqlInfo() {
        EditTaskGroupSql taskInfo = new EditTaskGroupSql();
        taskInfo.mTaskId = mTaskId;
        taskInfo.mUserId = mUserId;
        taskInfo.mGroupId = mGroupId;
        taskInfo.mGroupName = mGroupName;
        taskInfo.mPicNum = mPicNum;
        taskInfo.mEditType = mEditType;
        taskInfo.mSugType = mSugType;
        taskInfo.mSubmitStatus = mSubmitStatus;
        taskInfo.mNameList = getJSonNameList();
        return taskInfo;
    }

    /**
     * Writes mNameList as a JSON array string: ["a","b"] for two names, "[]" for an empty list.
     */
    private String getJSonNameList() {

        JSONArray array = new JSONArray();
        try {
            for (String item : mNameList) {
                array.put(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

}
