/*
 * Holds one task's id, type, text, progress and reward, and converts task id lists between
 * comma-separated text and Long lists. parserToArrayList builds tasks from a reply's list array.
 * getDegree and isRankUpTaskInfo both work from the id divided by 10000.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务信息
 */
public class TaskInfo {

	/**
	 * 任务ID
	 */
	public Long mId;

	public static ArrayList<Long> getTaskIdList(String taskIds) {
		ArrayList<Long> taskList = new ArrayList<Long>();
		if (TextUtils.isEmpty(taskIds)) {
			return taskList;
		}

		// Pieces that are not valid longs, including empty ones or ones with spaces, are skipped,
		// so '12,a, 34' yields [12].
		String[] separetedIds = taskIds.split(",");
		if (separetedIds != null && separetedIds.length > 0) {
			int length = separetedIds.length;
			for (int i = 0; i < length; i++) {
				try {
					taskList.add(Long.valueOf(separetedIds[i]));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return taskList;
	}

	public static String getTaskIdListStr(ArrayList<TaskInfo> taskInfos) {
		StringBuilder str = new StringBuilder();
		for (TaskInfo info : taskInfos) {
			// A comma is written before every id but the first, and a null mId is appended as the
			// text null.
			if (str.length() != 0)
				str.append(",");
			str.append(info.mId);
		}
		return str.toString();
	}

	public static String getTaskIdListStrByIds(ArrayList<Long> taskInfoIds) {
		StringBuilder str = new StringBuilder();
		for (Long info : taskInfoIds) {
			if (str.length() != 0) {
				str.append(",");
			}

			str.append(info);
		}

		return str.toString();
	}

	/**
	 * 任务的类型，日常，临时，活动，官方
	 */
	public int mType;

	/**
	 * 任务的名字（活动、官方任务的名字，日常任务不需要名字）
	 */
	public String mName;
	
	/**
	 * 任务的描述信息
	 */
	public String mDesc;

	/**
	 * 任务ID（系统任务，仅限于官方）
	 */
	public String mStrTaskID;
	
	
	/**
	 * 任务状态：
	 * 0：默认状态（对应icon_activity_sign_up图标），
	 * 1：可领取状态（对应icon_activity_get_add图标），
	 *  2：已领取状态（活动仅仅才有，无图标时显示）
	 */
	public int mStatus;

	/**
	 * 任务描述
	 */
	public String mContent;
	
	/**
	 * 任务的起止时间，由后台直接返回
	 */
	public String mTime;
	
	/**
	 * 任务的附加值
	 */
	public String mValue;

	/**
	 * 任务总数
	 */
	public int mTaskNumber;

	/**
	 * 已完成任务数量
	 */
	public int mDoneNumber;

	/**
	 * 经验
	 */
	public int mExp;

	/**
	 * 金钱
	 */
	public String mMoney;

	/**
	 * 任务奖励
	 */
	public TaskReward mReward = null;

	public static ArrayList<TaskInfo> parserToArrayList(JSONObject jsonobj) {
		ArrayList<TaskInfo> parseData = new ArrayList<TaskInfo>();
		if (jsonobj == null)
			return parseData;

		JSONArray listArray = jsonobj.optJSONArray("list");
		if (listArray == null)
			return parseData;

		int size = listArray.length();
		for (int i = 0; i < size; i++) {
			JSONObject obj = listArray.optJSONObject(i);
			TaskInfo info = new TaskInfo();
			// A missing id, content or name falls back to 0 or an empty string.
			info.mId = obj.optLong("id");
			info.mContent = obj.optString("content");
			info.mName = obj.optString("name");

			JSONObject rewardObj = obj.optJSONObject("reward");
			TaskReward reWard = new TaskReward();
			reWard.mMoney = rewardObj.optString("money");
			// Trailing zeros after a decimal point are cut along with the point, so '5.00' becomes
			// '5', while '5.50' and '50' are unchanged.
			reWard.mMoney = reWard.mMoney.replaceAll("\\.0+$", "");
			reWard.mExp = rewardObj.optInt("exp");
			// 设置奖励
			reWard.mOther = rewardObj.optString("other");
			info.mReward = reWard;

			parseData.add(info);
		}

		return parseData;
	}

	public int getDegree() {
		// Integer division of the id by 10000, plus 2, so id 30005 gives 5.
		return mId.intValue() / 10000 + 2;
	}

	public boolean isRankUpTaskInfo() {
		// True for ids 0 through 189999. Truncation toward zero also maps ids from -9999 to -1 to
		// 0, so those count too.
		int id = mId.intValue() / 10000;
		if (id >= 0 && id <= 18) {
			return true;
		}

		return false;
	}
}
