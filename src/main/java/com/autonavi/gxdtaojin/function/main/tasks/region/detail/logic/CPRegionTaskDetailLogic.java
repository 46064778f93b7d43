/*
 * Fetches the detail of one region task from the server and passes either the parsed result or an
 * error code and message to two listeners supplied by the caller. requestRegionTaskDetail builds a
 * request with the task id and the caller's coordinates. It prepares the application's network
 * setup and then sends the request asynchronously through the global network service. The returned
 * id is the same kind of value the other region requests hand to the service's cancelRequest.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetwork;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.model.CPRegionTaskDetailResult;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class CPRegionTaskDetailLogic {

	public interface IRegionListSuccess {
		void onResult(@NonNull CPRegionTaskDetailResult result);
	}

	public interface INetworkError {
		void onResult(int errorNo, String errorInfo);
	}

	/**
	 * Note the argument order: longitude comes before latitude in the signature, while the request
	 * sends them under the separate keys lat and lng.
	 */
	public AnyRequestId requestRegionTaskDetail(String taskId, String longitude, String latitude, @NonNull IRegionListSuccess cb, @NonNull INetworkError err) {
		AnyRequest request = new AnyRequest();
		request.setUrl(Urls.regionTaskDetail);
		request.setRequestType(0);

		request.addParam("lat", latitude);
		request.addParam("lng", longitude);
		request.addParam("task_id", taskId);

		// This runs before the global service is looked up on the next line, so the service is
		// fetched only after the application has set up its network layer.
		CPApplication.instance.initRetrofitNetwork();
		AnyNetwork service = AnyNetworkManager.getInstance().getGlobalAnyNetwork();
		AnyRequestId id = service.asyncRequest(request, new RegionAsyncCallback<CPRegionTaskDetailResult>() {
			@Override
			public void onRequestSuccess(CPRegionTaskDetailResult data) {
				// The listeners are not called directly; each call goes through
				// OwnerIsNull.callIfNotNull, and failures reach err in the same way.
				OwnerIsNull.callIfNotNull(cb, result -> result.onResult(data));
			}

			@Override
			public void onRequestFailure(int code, String msg) {
				OwnerIsNull.callIfNotNull(err, e -> e.onResult(code, msg));
			}
		});
		return id;
	}
}
