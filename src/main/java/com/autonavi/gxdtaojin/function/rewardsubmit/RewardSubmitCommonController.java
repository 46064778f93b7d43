/*
 * Base for reward submission controllers, holding the area task, the network and check modules,
 * the data to submit and the counters for a run. Subclasses supply loading and submission.
 * checkSubmitData loads first and then decides from the area's submit state and the loaded list.
 * delDataByPicId removes one entry from the database, from disk and from the list, as its flags
 * ask.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.content.Context;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitCommonController;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;

import java.util.ArrayList;

public abstract class RewardSubmitCommonController extends TaskSubmitCommonController {

	public AreaGetTaskInfo mAreaInfo = null;
	//网络请求模块
	public TaskSubmitNetModule mNetModule = null;
	//数据校验
	public TaskSubmitCheckModule mCheckModule = null;
	//提交的数据[路线，图片]
	public ArrayList<PackTaskDataInfo> mSubmitData = new ArrayList<PackTaskDataInfo>();
	
	public boolean mCheckCanceled = false;
	public boolean mHasCanceled = false;
	public int mSuccessNum = 0;
	public int mFailedNum = 0;
	public int mRoadFailedNum = 0;
	public int mAllNum = 0;
	public int mUploadingNum = 0;
	
	public RewardSubmitCommonController(Context context, AreaGetTaskInfo areaInfo) {
		mContext = context;
		mAreaInfo = areaInfo;
	}
	
	/**
	 * Calls mNetModule with argument 1, so the subclass must set mNetModule before this method is
	 * called.
	 */
	public void submitFinished() {
		mNetModule.requestData(1);
	}
	public abstract void loadSubmitData();
	public abstract void submitTaskData();
	public abstract void submitAllData();
	public abstract void submitData();
	public abstract void trySubmitTaskData();
	
	/**
	 * Returns true only when the area's submit state is 0 and loading produced no data. For
	 * example, state 0 with an empty mSubmitData gives true, but state 0 with one entry gives
	 * false.
	 */
	public boolean checkSubmitData() {
		loadSubmitData();
		if (mAreaInfo.getmSubmitState() == 0 && mSubmitData.size() == 0) {
			return true;
		}
		return false;
	}
	
	public void delDataByPicId(PackTaskDataInfo info, boolean fileSystemDel, boolean dataBaseDel) {
		if (dataBaseDel)
			Pack_TaskDataManager.getInstance().deleteTaskDataByPictureId(info.mTaskId, info.mPicTrueId);
		if (fileSystemDel) {
			// A failed file delete is logged and swallowed, so the in-memory entry below is still
			// removed.
			try {
				FileUtil.getInstance().deleteFile(info.mPictruePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mSubmitData.remove(info);
	}
	
	/**
	 * Clears all five counters, while mSubmitData and the cancel flags keep their values.
	 */
	public void resetNum() {
		mSuccessNum = 0;
		mFailedNum = 0;
		mRoadFailedNum = 0;
		mAllNum = 0;
		mUploadingNum = 0;
	}
}
