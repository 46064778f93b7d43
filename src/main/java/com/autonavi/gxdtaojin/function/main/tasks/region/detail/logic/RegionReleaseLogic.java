/*
 * Asks the server to release a region task the user holds and reports success or an error code and
 * message. Like the finish request, it cancels this instance's previous call, sends the task id
 * and coordinates, and keeps the new id. Unlike the apply and finish requests, it does not check
 * the transport code and reads errno straight from the body.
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

public class RegionReleaseLogic {
	private AnyRequestId requestId;

	public void request(String taskId, String lng, String lat, @NonNull Callback callback) {
		final AnyNetwork service = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
		service.cancelRequest(requestId);

		final AnyRequest request = new AnyRequest();
		request.setRequestType(0);
		request.setUrl(Urls.releaseRegionTask);

		request.addParam("task_id", String.valueOf(taskId));
		request.addParam("lng", lng);
		request.addParam("lat", lat);

		requestId = service.asyncRequest(request, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse data) {
				try {
					// The body is cast to String rather than converted with toString, so a body of
					// any other type throws ClassCastException and is reported through the catch
					// as -1.
					JSONObject resultObject = new JSONObject((String) data.getData());
					if (resultObject.getInt("errno") == 0) {
						callback.onSuccess();
					} else {
						String errInfo = resultObject.optString("errinfo");
						callback.onFailure(resultObject.optInt("errno", -1), errInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailure(-1, "服务器开小差了(T_T)");
				}
			}

			@Override
			public void onFailure(Throwable error) {
				// Transport errors carry no detail: the Throwable is dropped and the callback gets
				// -1 with a fixed message.
				callback.onFailure(-1, "网络异常");
			}
		});
	}

	public interface Callback {
		void onSuccess();

		void onFailure(int errorNo, @NonNull String errorInfo);
	}

}
