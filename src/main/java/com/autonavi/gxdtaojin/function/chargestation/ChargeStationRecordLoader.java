/*
 * Fetches one charge station record. loadRecordDetail builds a POST request that carries the task
 * id and a fixed product type, then sends it through the global AnyNetwork instance. It relays
 * either the parsed ChargeStationRecordResponse or the error code and message to the caller's
 * matching callback. The returned AnyRequestId is the handle of that asynchronous request.
 */
package com.autonavi.gxdtaojin.function.chargestation;

import androidx.annotation.NonNull;

import com.cyrivik.procamrealib.util.OwnerIsNull;

import unnamed.JsonResponseCallback;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 充电桩记录加载器
 */
public class ChargeStationRecordLoader {

	public interface ChargeStationSuccessCallback {
		void onSuccess(@NonNull ChargeStationRecordResponse data);
	}

	public interface ChargeStationErrorCallback {
		void onError(int code, String message);
	}

	/**
	 * 请求采集记录
	 *
	 * @param taskId          任务id
	 * @param successCallback 成功的回调
	 * @param errorCallback   异常的回调
	 * @return 请求句柄
	 */
	public AnyRequestId loadRecordDetail(String taskId, @NonNull ChargeStationSuccessCallback successCallback,
													  @NonNull ChargeStationErrorCallback errorCallback) {
		AnyRequest params = new AnyRequest();
		params.setUrl(Urls.URL_CHARGE_STATION_AUDIT_DETAIL);
		params.addParam("task_id", taskId);
		// The product type is fixed here, so this loader only asks for charge_station records
		// whatever task id it is given.
		params.addParam("product_type", "charge_station");
		params.setRequestType(AnyRequest.Method.POST);

		return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new JsonResponseCallback<ChargeStationRecordResponse>() {
			@Override
			public void onSuccess(ChargeStationRecordResponse response) {
				OwnerIsNull.callIfNotNull(successCallback, callback -> {
					notifySuccess(response, callback);
				});
			}

			// These helpers only forward the response, or the code and message, to the caller's
			// callback unchanged.
			private void notifySuccess(ChargeStationRecordResponse response,
									   ChargeStationSuccessCallback callback) {
				callback.onSuccess(response);
			}

			@Override
			public void onError(int code, String msg) {
				OwnerIsNull.callIfNotNull(errorCallback, callback -> {
					notifyError(code, msg, callback);
				});
			}

			private void notifyError(int code, String msg, ChargeStationErrorCallback callback) {
				callback.onError(code, msg);
			}
		});
	}
}
