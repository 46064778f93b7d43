/*
 * Asks the server to assign a region task to the user and reports either the returned expiry time
 * or an error code and message. request cancels the call this instance last sent, builds a request
 * with the task id and coordinates, and stores the new request id so that the next call can cancel
 * it in turn. The response is checked at two levels: first the transport code, then the errno
 * field in the JSON body.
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

public class RegionApplyLogic {
	/**
	 * Id of the last request this instance sent; it is null until the first call.
	 */
	private AnyRequestId requestId;

	public void request(String taskId, String lng, String lat, @NonNull Callback callback) {
		final AnyNetwork service = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
		service.cancelRequest(requestId);

		final AnyRequest request = new AnyRequest();
		request.setRequestType(0);
		request.setUrl(Urls.takeRegionTask);

		request.addParam("task_id", String.valueOf(taskId));
		request.addParam("lng", lng);
		request.addParam("lat", lat);

		requestId = service.asyncRequest(request, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse data) {
				try {
					// A non-zero transport code is passed on with the service's own message, and
					// the body is not parsed.
					if (data.getCode() == 0) {
						JSONObject resultObject = new JSONObject(data.getData().toString());
						if (resultObject.getInt("errno") == 0) {
							// getInt and getLong throw when errno or expire_time is missing or not
							// numeric, which ends in the catch below. A body with errno 3 and
							// errinfo "busy" gives onFailure(3, "busy").
							callback.onSuccess(resultObject.getLong("expire_time"));
						} else {
							String errInfo = resultObject.optString("errinfo");
							callback.onFailure(resultObject.optInt("errno", -1), errInfo);
						}
					} else {
						callback.onFailure(data.getCode(), data.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse failure, including a body that is not JSON, becomes error -1 with
					// a fixed message. A transport failure in onFailure also gets -1.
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
		void onSuccess(Long expireTime);

		void onFailure(int errorNo, @NonNull String errorInfo);
	}

}
