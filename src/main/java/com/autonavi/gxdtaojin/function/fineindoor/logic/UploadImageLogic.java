/*
 * Uploads one image file to the server with a multipart-style POST and reports the result through
 * two caller-supplied callbacks. uploadImage builds the request with a file name and a File
 * parameter and makes sure the network layer is initialised. It then starts an asynchronous
 * request whose typed UploadPhotoResponse goes to ISuccess and whose error number and message go
 * to INetworkError.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.io.File;

public class UploadImageLogic {
	
	
	/**
	 * Returns the id of the started request, or null when name or filePath is null; in that case
	 * no request is sent and neither callback runs. The File is built from the path without any
	 * existence check.
	 */
	public static AnyRequestId uploadImage(String name,String filePath,@NonNull ISuccess iSuccess,@NonNull INetworkError iNetworkError) {
		AnyRequest anyRequest = new AnyRequest();
		anyRequest.setUrl( Urls.newServiceBase +"/app_pic_upload_encry");
		anyRequest.setRequestType(AnyRequest.Method.POST);
		if (name != null && filePath != null) {
			File file = new File(filePath);
			anyRequest.addParam("fileName",name);
			anyRequest.addParam("file",file);
		} else {
			return null;
		}
		// Runs before the request is queued on the global AnyNetwork instance.
		CPApplication.instance.initRetrofitNetwork();
		return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<UploadPhotoResponse>() {
			@Override
			public void onRequestSuccess(UploadPhotoResponse reponse) {
				// The response reaches ISuccess through OwnerIsNull.callIfNotNull with a lambda
				// that calls onResult.
				OwnerIsNull.callIfNotNull(iSuccess,(listener) -> listener.onResult(reponse));
			}
			
			@Override
			public void onRequestFailure(int errorNo, String errorMsg) {
			// Failures pass the raw error number and message through unchanged.
			OwnerIsNull.callIfNotNull(iNetworkError,(listener) -> listener.onResult(errorNo,errorMsg));
			}
		});
	}
	public interface  ISuccess{
		void onResult(@NonNull UploadPhotoResponse photoResponse);
	}
	public interface INetworkError {
		void onResult(int errCode,String errMsg);
	}
}
