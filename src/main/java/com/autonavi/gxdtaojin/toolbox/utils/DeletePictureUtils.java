/*
 * Keeps pack task records in step with picture files on disk. It deletes the record of a picture
 * whose file is gone, through the shared Pack_TaskDataManager.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;

import java.io.File;

public class DeletePictureUtils {
	private static DeletePictureUtils _instance = new DeletePictureUtils();
	

	public static DeletePictureUtils getInstance() {
		return _instance;
	}
	
	private DeletePictureUtils() {
		
	}
	
	/**
	 * Returns true for a null info and for a file that exists. A missing file deletes its record,
	 * keyed by task id and picture id, and returns false, so the check has a side effect.
	 */
	public boolean checkPictureIsExists(PackTaskDataInfo info) {
		if (info == null) {
			return true;
		}
		File file = new File(info.mPictruePath);
		if(!file.exists()) {
			Pack_TaskDataManager.getInstance().deleteTaskDataByPictureId(info.mTaskId, info.mPicTrueId);
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Removes only the database record; the picture file is not touched here.
	 */
	public void deleteByInfo(PackTaskDataInfo info) {
		if (info == null) {
			return ;
		}
		Pack_TaskDataManager.getInstance().deleteTaskDataByPictureId(info.mTaskId, info.mPicTrueId);
	}
}
