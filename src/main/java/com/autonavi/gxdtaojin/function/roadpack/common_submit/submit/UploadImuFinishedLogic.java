/*
 * Posts a task id and an IMU file path to /daolu/submit_imu_path so the server learns the IMU
 * upload is done. Neither handler here calls markResult: onSuccess only logs the raw reply without
 * reading errno, and onFailure logs after the base handling.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit.submit;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.application.Urls;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;

/**
 * @description IMU文件上传完成，通知服务上传，让服务器中做其他操作
 */

@Logic("IMU.通知Server IMU 上传完毕")
public class UploadImuFinishedLogic extends BaseNetworkLogic {

	private String taskId;
	private String imuPath;

	@Override
	public int requestType() {
		return 1;
	}

	@Override
	public String host() {
		return Urls.daoluBaseForSubmit;
	}

	@Override
	public String path() {
		return "/daolu/submit_imu_path";
	}

	@Override
	public void setParams(@NonNull Map params) {
		// Either value is null if its key is absent, and with no shouldRun override here they are
		// sent as given.
		taskId = (String) params.get("taskId");
		imuPath = (String) params.get("imuPath");
	}

	@Override
	public Map networkParams() {
		Map<String, Object> params = new HashMap<>();
		params.put("task_id", taskId);
		params.put("imu_path", imuPath);
		return params;
	}

	@Override
	public void onSuccess(String response) {
		KXLog.d("UploadImuFinishedLogic", "通知服务端，上传成功！" + response);
	}

	@Override
	public void onFailure(Throwable exception) {
		// Base failure handling runs first, then the stack trace and log line.
		super.onFailure(exception);
		exception.printStackTrace();
		KXLog.d("UploadImuFinishedLogic", "通知服务端，上传失败~");
	}

}
