/*
 * Removes a road task's local database rows and photo files. run looks up the task by the taskId
 * given to setParams and deletes the task row only when it has no roadpack id. It then deletes the
 * task's photo rows and the image folder named after the task id. Each return in run goes through
 * markResult with code 4, and the message is text only when the taskId or the task record is
 * missing.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit.submit;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * @description 删除本地数据库和相应文件操作逻辑
 */
@Logic("道路.单条.删除本地数据库和相应文件操作")
public class RoadDeleteTaskFromLocalLogic extends BaseAsynLogic {
	private static final String logTag = "道路.图片.删除操作";

	// 任务Id
	private String taskId;

	@Override
	public void setParams(@NotNull Map params) {
		super.setParams(params);
		// A null here makes run stop at its first check before touching the database.
		taskId = this.stringOf(params, "taskId");
	}

	@Override
	public void run() {
		if (taskId == null) {
			KXLog.d(logTag, "mTaskId为null");
			this.markResult(4, "taskId == null");
			return;
		}
		PoiRoadDetailManager poiRoadDetailManager = PoiRoadDetailManager.getInstance();
		PoiRoadTaskManager poiRoadTaskManager = PoiRoadTaskManager.getInstance();

		// 获取对应任务的本地文件数据
		PoiRoadTaskInfo poiRoadTaskInfo = poiRoadTaskManager.getDataByTaskId(taskId);
		if (poiRoadTaskInfo == null) {
			KXLog.d(logTag, "roadPoi:" + taskId + " 本地文件为null");
			this.markResult(4, taskId + " 对应的本地文件为null");
			return;
		}

		// 删除道路表中该条任务
		KXLog.d(logTag, "删除道路表中该条任务" + taskId);
		// Tasks that belong to a roadpack keep their task row here, so only a stand-alone road
		// loses it; photos are handled below in both cases.
		if (TextUtils.isEmpty(poiRoadTaskInfo.getRoadpackId())) {
			// 如果是单独的一条路，直接删除
			KXLog.d(logTag, "如果是单独的一条路，直接删除");
			poiRoadTaskManager.deleteDataByTaskId(taskId);
		} else {
			// 如果是道路包中的路，暂不删除
			KXLog.d(logTag, "如果是道路包中的路，暂不删除");
		}

		// 删除关联的照片
		List<PoiRoadDetailInfo> photos = poiRoadDetailManager.getDatasByTaskId(taskId, false);
		// With no photo rows the method returns before the folder delete, so image files on disk
		// for this task are left in place on this path.
		if (photos.isEmpty()) {
			KXLog.d(logTag, "删除道路表中获取的图片列表为空");
			this.markResult(4, null);
			return;
		}

		KXLog.d(logTag, "删除道路表中mTaskId:" + taskId + " 道路下的照片");
		poiRoadDetailManager.deleteDataByTaskId(taskId);

		// 路文件夹名为task id.
		try {
			// The path is the image root plus the task id plus a separator, e.g. task id "t1"
			// gives root + "t1/". A thrown exception is only printed, so the result below is still
			// set after the photo rows are already gone.
			FileUtil.delFolder(GlobalValue.getInstance().getPoiRoadRootPathImage()
					+ taskId + File.separator);
		} catch (Exception e) {
			e.printStackTrace();
		}

		KXLog.d(logTag, "删除道路中拍摄的照片成功");
		this.markResult(4, null);
	}
}
