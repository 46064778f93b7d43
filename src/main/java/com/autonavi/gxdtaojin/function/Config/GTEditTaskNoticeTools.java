/*
 * Throttles fetching and showing the edit-task notice. It stores next-due times, in epoch seconds,
 * in the autonavi_config preferences, and keeps the last notified task IDs per user in
 * GTUserDefault. The isNeed checks report due when the stored time is at or before now; a missing
 * time reads as 0, so both checks are due on first use. setEditTaskRequested pushes the fetch time
 * forward, and setEditTaskShowed or setNotShowEditTaskNoticeToday push the show time forward.
 * setEditTaskIdList pulls the show time back to now when new task IDs arrive.
 */
package com.autonavi.gxdtaojin.function.Config;

import android.app.Application;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 采集编辑任务通知工具
 */

public class GTEditTaskNoticeTools {
	// 请求频率，单位：秒
	private static final int DEFAULT_REQUEST_INTERVAL = 1200;

	// 提示频率，单位：秒
	private static final int DEFAULT_HINT_INTERVAL = 10800;

	// 下次请求数据时间 key
	private static final String NEW_QUERY_DATE_KEY = "edittask.notice.newquery.date";
	// 下次显示数据时间 key
	private static final String QUERY_DATE_KEY = "edittask.notice.query.date";
	// 提示 key
	private static final String TIPS_KEY = "edittask.notice.tips";
	// 用户通知的任务 ID list key
	private static final String NOTICE_ID_KEY = "edittask.notice.id";

	/**
	 * Prefixing the current user's id gives each user a separate ID list in the shared store.
	 */
	private static String getNoticeIdKey() {
		return UserInfoManager.getInstance().getUserInfoId() + NOTICE_ID_KEY;
	}


	private static final String SEPARATE_TIME_KEY = "edittask.notice.show.sepratetime";


	// 获取今日最后时刻时间秒数
	private static int getEndOfTodaySeconds() {
		// Setting the hour to 24 rolls the lenient Calendar over to 00:00 of the next day, so the
		// result is the first second after today ends.
		Calendar now = Calendar.getInstance();
		now.set(Calendar.HOUR_OF_DAY, 24);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND,0);
		return (int) (now.getTimeInMillis() / 1000);
	}

	// 获取保存用户通知的任务 ID
	public static ArrayList getEditTaskIdList() {
		GTUserDefault userDefault = GTUserDefault.standardUserDefaults();
		Object obj = userDefault.get(getNoticeIdKey());

		// When nothing is stored, a new empty list is returned, so callers never get null.
		if (obj instanceof ArrayList) {
			return (ArrayList) obj;
		}

		return new ArrayList<>();
	}

	// 获取通知提示语
	public static String getkEditTaskNoticeTips() {
		String defaultTips = CPApplication.getmContext().getString(R.string.edittask_notice_text);
		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		// A tip saved by setEditTaskNoticeTips is returned first; until one is saved, the string
		// resource text is returned.
		return preferences.getString(TIPS_KEY, defaultTips);
	}

	// 是否需要请求采集编辑任务通知 => 规则：（频率）
	public static boolean isNeedRequestEditTaskNotice() {
		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		// 获取下次查询时间
		int nextQueryTime = preferences.getInt(NEW_QUERY_DATE_KEY, 0);
		int nowTime = (int) (System.currentTimeMillis() / 1000);
		return nextQueryTime <= nowTime;
	}

	// 是否需要显示采集编辑任务通知 => 规则：（频率）
	public static boolean isNeedShowEditTaskNotice() {
		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		// 获取下次查询时间
		int nextQueryTime = preferences.getInt(QUERY_DATE_KEY, 0);
		int nowTime = (int) (System.currentTimeMillis() / 1000);
		return nextQueryTime <= nowTime;
	}

	// 设置保存用户的通知任务ID（监测任务是否更新）
	public static void setEditTaskIdList(ArrayList<String> taskIDList) {
		GTUserDefault userDefault = GTUserDefault.standardUserDefaults();
		Application application = CPApplication.getInstance();
		SharedPreferences preferences = application.getSharedPreferences("autonavi_config", 0);
		Object obj = userDefault.get(getNoticeIdKey());
		ArrayList idList = null;

		if (obj instanceof ArrayList) {
			idList = (ArrayList) obj;
		}
		// 不需要通知
		if ((taskIDList == null || taskIDList.size() == 0)) {
			// A null list and an empty list both end with an empty stored list, and the show time
			// is left unchanged.
			if (taskIDList != null) {
				userDefault.put(getNoticeIdKey(), taskIDList);
			} else {
				userDefault.put(getNoticeIdKey(), new ArrayList<>());
			}
			userDefault.commit();
			return;
		}

		// With a stored list present, the store changes only if some incoming ID is new. E.g.
		// stored [a, b] and new [b, c] set the show time to now and store [b, c]. New [a] changes
		// nothing, and [a, b] stays stored.
		if (idList != null && taskIDList != null) {
			boolean isUpdatedEditTask = false;
			// 便利新任务id
			for (String editTaskId : taskIDList) {
				// 新的id
				if (!(idList.contains(editTaskId))) {
					isUpdatedEditTask = true;
					break;
				}
			}
			// 有新的采集编辑任务
			if (isUpdatedEditTask) {
				// Setting the show time to now makes isNeedShowEditTaskNotice true at once. This
				// overrides any later time set by setEditTaskShowed or
				// setNotShowEditTaskNoticeToday.
				int updateTime = (int) (System.currentTimeMillis() / 1000);
				preferences.edit().putInt(QUERY_DATE_KEY, updateTime).apply();
				userDefault.put(getNoticeIdKey(), taskIDList);
				userDefault.commit();
			}
		} else {
			// When no list is stored yet, the incoming IDs are saved as the baseline without
			// making the notice due.
			if (taskIDList != null) {
				userDefault.put(getNoticeIdKey(), taskIDList);
			} else {
				userDefault.put(getNoticeIdKey(), new ArrayList<>());
			}
			userDefault.commit();
		}
	}

	// 设置通知提示语
	public static void setEditTaskNoticeTips(String tips) {
		// A null tip is ignored, leaving any saved tip or the default in place.
		if (tips == null) {
			return;
		}

		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		preferences.edit().putString(TIPS_KEY, tips).apply();
	}

	// 设置采集编辑任务通知已经请求
	public static void setEditTaskRequested() {
		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		int nextQueryTime = DEFAULT_REQUEST_INTERVAL;
		GTClientConfigModel configModel = GTClientConfigModel.globalConfigModel();
		if (configModel != null) {
			// A configured frequency of 0 falls back to the 1200 s default, e.g. a fetch at time T
			// is next due at T + 1200.
			nextQueryTime = configModel.edit_frequence == 0 ? DEFAULT_REQUEST_INTERVAL : configModel.edit_frequence;
		}
		int nowTime = (int) (System.currentTimeMillis() / 1000);
		preferences.edit().putInt(NEW_QUERY_DATE_KEY, nowTime + nextQueryTime).apply();
	}

	// 设置采集编辑任务通知已经显示
	public static void setEditTaskShowed() {
		int nowTime = (int) (System.currentTimeMillis() / 1000);
		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		int nextQueryTime = DEFAULT_HINT_INTERVAL;
		GTClientConfigModel configModel = GTClientConfigModel.globalConfigModel();
		if (configModel != null) {
			// When a config is present, its hint frequency is used as it is, so a value of 0 makes
			// the notice due again at once. Only a missing config falls back to 10800 s.
			nextQueryTime = configModel.edit_hint_frequence;
		}
		preferences.edit().putInt(QUERY_DATE_KEY, nextQueryTime + nowTime).apply();
	}

	// 设置采集编辑任务通知今天不再显示
	public static void setNotShowEditTaskNoticeToday() {
		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		// Moves the show time to the start of tomorrow, so the notice stays hidden for the rest of
		// the day unless new task IDs reset it.
		int nextQueryTime = getEndOfTodaySeconds();
		preferences.edit().putInt(QUERY_DATE_KEY, nextQueryTime).apply();
	}

	/**
	 * 设置查询气泡提示的间隔时间（系统时间，单位为s）
	 * @param seprateTime
	 */
	public static void setQuerySeprateTime(int seprateTime) {
		SharedPreferences preferences = CPApplication.getInstance().getSharedPreferences("autonavi_config", 0);
		// commit writes synchronously, unlike the apply calls used elsewhere in this class.
		preferences.edit().putInt(SEPARATE_TIME_KEY, seprateTime).commit();
	}
}
