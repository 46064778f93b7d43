package com.autonavi.gxdtaojin.function.roadpack.common_submit.submit;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

/**
 * @description 提交照片监听接口
 */

public interface IRoadSubmitPhoto {
	/**
	 * 提交任务中的单张照片时成功
	 * @param task 任务数据
	 * @param photo 照片数据
	 * @param isOnlineTask 是否是在线任务
	 */
	public void submitOnPhotoSuccess(PoiRoadTaskInfo task, PoiRoadDetailInfo photo, boolean isOnlineTask);
	
	/**
	 * 提交任务中的单张照片时失败
	 * @param task 任务数据
	 * @param photo 照片数据
	 * @param isOnlineTask 是否是在线任务
	 */
	public void submitOnPhotoFailure(PoiRoadTaskInfo task, PoiRoadDetailInfo photo, boolean isOnlineTask);
	
	/**
	 * 提交完成后时成功
	 * @param taskId 任务id
	 */
	public void submitFinishSuccess(String taskId);
	
	/**
	 * 提交完成后时失败
	 * @param taskId 任务id
	 */
	public void submitFinishFailure(String taskId);
}
