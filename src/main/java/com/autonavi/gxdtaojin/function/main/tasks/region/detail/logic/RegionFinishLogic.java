/*
 * Tells the server that a region task is finished and reports plain success or an error code and
 * message. The flow matches the apply request: a new call cancels the one this instance last sent,
 * the request carries the task id and coordinates, and the stored id is replaced by the new one.
 * Success needs both a zero transport code and a zero errno in the JSON body. No field of the body
 * is passed on when both are zero.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetwork;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;

import org.json.JSONObject;

public class RegionFinishLogic {
	private AnyRequestId requestId;

	public void request(String taskId, String lng, String lat, @NonNull Callback callback) {
		final AnyNetwork service = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
		// The previous id is cancelled before requestId is overwritten below. Once it is
		// overwritten, the earlier request can no longer be reached through this instance.
		service.cancelRequest(requestId);

		final AnyRequest request = new AnyRequest();
		request.setRequestType(0);
		request.setUrl(Urls.finishRegionTask);

		request.addParam("task_id", String.valueOf(taskId));
		request.addParam("lng", lng);
		request.addParam("lat", lat);

		requestId = service.asyncRequest(request, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse data) {
				try {
					if (data.getCode() == 0) {
						JSONObject resultObject = new JSONObject(data.getData().toString());
						// errno must be present: getInt throws if it is missing, which ends in the
						// catch with code -1. A missing errinfo becomes an empty string through
						// optString.
						if (resultObject.getInt("errno") == 0) {
							callback.onSuccess();
						} else {
							String errInfo = resultObject.optString("errinfo");
							callback.onFailure(resultObject.optInt("errno", -1), errInfo);
						}
					} else {
						callback.onFailure(data.getCode(), data.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailure(-1, "服务器开小差了(T_T)");
				}
			}

			@Override
			public void onFailure(Throwable error) {
				callback.onFailure(-1, "网络异常");
			}
		});
	}

	public interface Callback {
		void onSuccess();

		void onFailure(int errorNo, @NonNull String errorInfo);
	}

}
