/*
 * Holds the in-memory data for a road being captured in photos until it is saved. picDataMap maps
 * picture id to picture data in insertion order. checkDataList is an ordered queue of track
 * records waiting to be sent for checking. addPicData, deleteOnePicData and invalidateOnePicData
 * each append a record with mOper 0, 1 or 2, and the check controller removes the head of the
 * queue through deleteTopNCheckData after a result. setParams should be called first, because
 * roadId, areaId and taskId are stamped onto the records. savePicDataToDB writes the pictures to
 * the database on a background task, then notifies the listener; destroy clears everything and
 * drops the instance, so the next getInstance starts empty.
 */
package com.autonavi.gxdtaojin.function.map.areareward.addroad;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 添加路拍照过程数据的临时存储，点击采集完成后再入库
 */
public class CPAddRoadTempDataController {
	
	/**
	 * Created lazily by getInstance and set back to null by destroy.
	 */
	private static CPAddRoadTempDataController instance;

	private String taskId;
	private String areaId;
	private String roadId;
	
	/**
	 * Insertion order is kept, so the last entry is the most recently added id. Putting an
	 * existing id again replaces its value but keeps its original position.
	 */
	private LinkedHashMap<String, PackTaskDataInfo> picDataMap;
	private ArrayList<UserCaptureTrackInfo> checkDataList;
	
	private DataSaveFinishListener saveListener;
	
	private CPAddRoadTempDataController() {
		picDataMap = new LinkedHashMap<String, PackTaskDataInfo>();
		checkDataList = new ArrayList<UserCaptureTrackInfo>();
	}
	
	public static CPAddRoadTempDataController getInstance() {
		if (instance == null) {
			instance = new CPAddRoadTempDataController();
		}
		
		return instance;
	}
	
	public int getPicDataSize() {
		return picDataMap.size();
	}
	
	
	/**
	 * Walks the whole map and keeps the last non-null value. The result is null for an empty map.
	 */
	public PackTaskDataInfo getLastPicData() {
		PackTaskDataInfo packInfo = null;
		
		Set<Map.Entry<String, PackTaskDataInfo>> entry = picDataMap.entrySet();
        for (Map.Entry<String, PackTaskDataInfo> en : entry) {
        	if (en.getValue() != null) {
        		packInfo = en.getValue();
        	}
        }
        
        return packInfo;
	}
	
	/**
	 * 返回待检测数据列表
	 * @return
	 */
	public ArrayList<UserCaptureTrackInfo> getCheckDataTempList() {
		// The live list is returned, so the caller's changes affect the queue itself.
		return checkDataList;
	}
	
	public LinkedHashMap<String, PackTaskDataInfo> getPicDataTempMap() {
		return picDataMap;
	}
	
	public void setParams(String areaId, String taskId, String roadId) {
		this.areaId = areaId;
		this.taskId = taskId;
		this.roadId = roadId;
	}
	
	/**
	 * 添加一条待检测数据
	 * @param checkInfo
	 */
	private void addCheckData(UserCaptureTrackInfo checkInfo) {
		checkDataList.add(checkInfo);
	}
	
	/**
	 * 增加照片数据 
	 * @param packInfo
	 */
	public void addPicData(PackTaskDataInfo packInfo) {
		if (packInfo == null) {
			return;
		}
		
		// The current roadId overwrites the picture's own road id, and the road type is fixed to
		// "huaxian".
		packInfo.mRoadId = roadId;
		packInfo.mRoadType = "huaxian";
		
		// A repeated picture id replaces the stored entry, yet a second mOper 0 record is still
		// queued below.
		picDataMap.put(packInfo.mPicTrueId, packInfo);
		
		UserCaptureTrackInfo trackInfo = new UserCaptureTrackInfo();
		
		trackInfo.mTaskId = packInfo.mTaskId;
		trackInfo.mAreaId = packInfo.mAreaId;
		trackInfo.mUserId = packInfo.mUserId;
		trackInfo.mPictureId = packInfo.mPicTrueId;
		trackInfo.mShootTime = packInfo.mShootedTime;
		trackInfo.mOper = 0;
		trackInfo.mLat = packInfo.mLat;
		trackInfo.mLng = packInfo.mLng;
		trackInfo.mShootOrient = packInfo.mShootedOrient;
		trackInfo.mAccuracy = packInfo.mAccuracy;
		trackInfo.mMode = packInfo.mMode;
		trackInfo.mRoadEvent = packInfo.mRoadEvent;
		trackInfo.mRoadId = roadId;
		
		// 添加新拍摄数据
		addCheckData(trackInfo);
	}
	
	/**
	 * 根据照片ID删除照片数据和文件
	 * @param pidId
	 */
	public void deleteOnePicData(String pidId) {
		if (TextUtils.isEmpty(pidId)) {
			return;
		}
		
		// For a known id, the file is deleted, the entry is removed, and a deletion record is
		// copied from the stored data, without mRoadEvent. For an unknown id, a deletion record is
		// still queued, built from the setParams values and the current user id, with zero time
		// and fixed coordinate strings.
		if (picDataMap.containsKey(pidId)) {
			PackTaskDataInfo packInfo = picDataMap.get(pidId);
			
			deletePicFile(packInfo.mPictruePath);
			picDataMap.remove(pidId);
			
			UserCaptureTrackInfo trackInfo = new UserCaptureTrackInfo();
			
			trackInfo.mTaskId = packInfo.mTaskId;
			trackInfo.mAreaId = packInfo.mAreaId;
			trackInfo.mUserId = packInfo.mUserId;
			trackInfo.mPictureId = packInfo.mPicTrueId;
			trackInfo.mShootTime = packInfo.mShootedTime;
			trackInfo.mOper = 1;
			trackInfo.mAccuracy = packInfo.mAccuracy;
			trackInfo.mLat = packInfo.mLat;
			trackInfo.mLng = packInfo.mLng;
			trackInfo.mShootOrient = packInfo.mShootedOrient;
			trackInfo.mMode = packInfo.mMode;
			trackInfo.mRoadId = roadId;
			
			checkDataList.add(trackInfo);
		} else {
			UserCaptureTrackInfo trackInfo = new UserCaptureTrackInfo();
			
			trackInfo.mTaskId = taskId;
			trackInfo.mAreaId = areaId;
			trackInfo.mUserId = UserInfoManager.getInstance().getUserInfoId();
			trackInfo.mPictureId = pidId;
			trackInfo.mShootTime = 0l;
			trackInfo.mOper = 1;
			trackInfo.mAccuracy = 0;
			trackInfo.mLat = "100";
			trackInfo.mLng = "100";
			trackInfo.mShootOrient = "0";
			trackInfo.mMode = 0;
			trackInfo.mRoadId = roadId;
			
			checkDataList.add(trackInfo);
		}
	}
	
	/**
	 * 将一张照片数据对后台标记为无效
	 * @param pidId
	 */
	public void invalidateOnePicData(String pidId) {
		if (TextUtils.isEmpty(pidId)) {
			return;
		}
		
		// Only known ids are marked. The file and the map entry are kept, and only an mOper 2
		// record is queued.
		if (picDataMap.containsKey(pidId)) {
			PackTaskDataInfo packInfo = picDataMap.get(pidId);
			
			UserCaptureTrackInfo trackInfo = new UserCaptureTrackInfo();
			
			trackInfo.mTaskId = packInfo.mTaskId;
			trackInfo.mAreaId = packInfo.mAreaId;
			trackInfo.mUserId = packInfo.mUserId;
			trackInfo.mPictureId = packInfo.mPicTrueId;
			trackInfo.mShootTime = packInfo.mShootedTime;
			trackInfo.mOper = 2;
			trackInfo.mAccuracy = packInfo.mAccuracy;
			trackInfo.mLat = packInfo.mLat;
			trackInfo.mLng = packInfo.mLng;
			trackInfo.mShootOrient = packInfo.mShootedOrient;
			trackInfo.mMode = packInfo.mMode;
			trackInfo.mRoadId = roadId;
			
			checkDataList.add(trackInfo);
		}
	}
	/**
	 * 根据照片ID们删除照片数据和文件
	 * @param checkInfo
	 */
	public void deletePicDatas(AreaRoadCheckInfo checkInfo) {
		ArrayList<String> picIdsList = checkInfo.getmPicIds();
		// Each id goes through deleteOnePicData, so every id, known or not, queues one deletion
		// record.
		for (String pid : picIdsList) {
			deleteOnePicData(pid);
		}
	}
	
	/**
	 * 删除全部的图片
	 */
	private void deletePicFiles() {
		Set<Map.Entry<String, PackTaskDataInfo>> entry = picDataMap.entrySet();
        for (Map.Entry<String, PackTaskDataInfo> en : entry) {
        	PackTaskDataInfo packInfo = en.getValue();
        	if (packInfo != null) {
        		deletePicFile(packInfo.mPictruePath);
        	}
        }
	}
	
	private void deletePicFile(String path) {
		if (TextUtils.isEmpty(path)) return;
		
		FileUtil.getInstance().deleteSingleFile(path);
	}
	
	/**
	 * 删除全部的本地临时数据
	 */
	public void destroy(boolean ifDeleteFile) {
		// Files are removed only when the flag is set, while both collections are always cleared.
		if (ifDeleteFile) {
			deletePicFiles();
		}
		
		picDataMap.clear();
		checkDataList.clear();
		
		instance = null;
	}
	
	/**
	 * 将临时数据缓存到DB中
	 */
	public void savePicDataToDB() {
		// With an empty map no task runs, so the listener is not called.
		if (picDataMap != null && picDataMap.size() > 0) {
			new SavePicDataTask().execute();
		} 
	}
	
	/**
	 * 从临时检测数据中去除前N个
	 * @param count
	 */
	public void deleteTopNCheckData(int count) {
		// A count of 0 does nothing, and a count at or above the size clears the list. Otherwise
		// indices are removed from count-1 down to 0, so earlier removals never shift the indices
		// still to go. For example, size 5 and count 2 removes index 1, then index 0, leaving the
		// old items 2 to 4.
		if (count == 0) {
			return;
		}
		
		if (count >= checkDataList.size()) {
			checkDataList.clear();
		} else {
			for (int i = count - 1; i >= 0; i--) {
				checkDataList.remove(i);
			}
		}
	}
	
	/**
	 * 异步将tempData存入DB
	 */
	public class SavePicDataTask extends AsyncTask<Void, Void, Void> {
		
		/**
		 * The constructor is private, so only the outer class can start this task.
		 */
		private SavePicDataTask() {
		}
		
		@Override
		public Void doInBackground(Void... params) {
			// Runs on a worker thread and iterates the live map, inserting each stored value
			// through the task data manager.
			Set<Map.Entry<String, PackTaskDataInfo>> entry = picDataMap.entrySet();
	        for (Map.Entry<String, PackTaskDataInfo> en : entry) {
	        	Pack_TaskDataManager.getInstance().insertTaskData(en.getValue());
	        }

			return null;
		}
		
		@Override
		public void onPostExecute(Void result) {
			// AsyncTask calls this on the main thread after the inserts finish.
			if (saveListener != null) {
				saveListener.saveFinish();
			}
		}
	}
	
	/**
	 * 监听临时数据保存到DB的listener
	 *
	 */
	public interface DataSaveFinishListener {
		public void saveFinish();
	}
	
	/**
	 * Only one listener is held, and a new call replaces the previous one.
	 */
	public void setDataSaveFinishListener(DataSaveFinishListener listener) {
		this.saveListener = listener;
	}
}
