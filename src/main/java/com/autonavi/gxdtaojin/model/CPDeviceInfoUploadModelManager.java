/*
 * Gathers device identity, the last known location, root-check results and lists of installed
 * packages into one flat string map, then posts it asynchronously to the device-info endpoint.
 * commit stores the given location in a static field before building the map, because
 * buildUploadParams reads the location from that field rather than taking it as an argument. A
 * null location makes commit return without any request. The response is not read: both callbacks
 * are empty, so success and failure look the same to the caller.
 */
package com.autonavi.gxdtaojin.model;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.DeviceInfo;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;
import com.autonavi.gxdtaojin.toolbox.utils.CheckRootUtil;
import com.autonavi.gxdtaojin.toolbox.utils.CollectionUtil;
import com.autonavi.gxdtaojin.toolbox.utils.GTCodeGenerator;
import com.google.gson.JsonObject;
import com.ta.utdid2.device.UTDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CPDeviceInfoUploadModelManager extends CollectionUtil {
	/**
	 * Last location handed to commit; a later commit replaces it, and buildUploadParams reads
	 * whichever value is current when it runs.
	 */
	private static AMapLocation mLocation;

	/**
	 * Keeps every installed package name except null entries and names starting with
	 * "com.android." or "com.google."; for example ["com.android.phone", "com.example.app"] gives
	 * ["com.example.app"]. A null list from the helper yields an empty array, never null.
	 */
	private static
	@NonNull JSONArray getNonSystemPackageIds(@NonNull Context context) {
		JSONArray allAppPackageIDs = new JSONArray();

		List<String> installedPackageNames = CPPhoneSeparationCheckUtils.getInstalledPackageNames(context);
		if (installedPackageNames == null) {
			return allAppPackageIDs;
		}
		for (String packageName : installedPackageNames) {
			if (packageName == null) {
				continue;
			}
			if (packageName.startsWith("com.android.")) {
				continue;
			}
			if (packageName.startsWith("com.google.")) {
				continue;
			}
			allAppPackageIDs.put(packageName);
		}
		return allAppPackageIDs;
	}

	/**
	 * Lists the package names the helper returns for the mock-location permission string, with
	 * nulls dropped; a null list from the helper gives an empty array.
	 */
	private static
	@NonNull JSONArray getMockLocationPackageIds(@NonNull Context context) {
		JSONArray allAppPackageIDs = new JSONArray();

		List<String> mockLocationAppList = CPPhoneSeparationCheckUtils.getInstalledPackageNames(context, "android.permission.ACCESS_MOCK_LOCATION");
		if (mockLocationAppList == null) {
			return allAppPackageIDs;
		}
		for (String packageName : mockLocationAppList) {
			if (packageName == null) {
				continue;
			}
			allAppPackageIDs.put(packageName);
		}
		return allAppPackageIDs;
	}

	private static Map<String, String> buildUploadParams(Context context) {
		// 获得Position
		double dLat = 0.0;
		double dLong = 0.0;
		String strLatitude = "";
		String strLongitude = "";
		// Without a location, lat and lon are sent as empty strings rather than "0.0", since the
		// string values are only filled inside this branch.
		if (mLocation != null) {
			dLat = mLocation.getLatitude();
			dLong = mLocation.getLongitude();

			strLatitude = String.valueOf(dLat);
			strLongitude = String.valueOf(dLong);
		}

		Map<String, String> params = new HashMap<String, String>();

		putParam(params, "uid", GlobalCacheKt.getUserInfo().mUserId);

		putParam(params, "tid", UTDevice.getUtdid(context));

		putParam(params, "lon", strLongitude);
		putParam(params, "lat", strLatitude);

		putParam(params, "dip", "12040");
		putParam(params, "div", GTCodeGenerator.generateDivCode("9.8.2.7"));
		putParam(params, "device_uuid", DeviceUUID.Companion.getCachedUuid());
		putParam(params, "device_id", UTDevice.getUtdid(context));
		putParam(params, "dic", DeviceInfoUtils.getChannel());
		putParam(params, "diu", DeviceInfoUtils.getDeviceIdMd5());
		putParam(params, "app_from", DeviceInfoUtils.getFromParameters());
		putParam(params, "token", DeviceInfo.getDeviceToken());
		putParam(params, "agooid", "Android@高德淘金");

		putParam(params, "os", "ANDROID");
		putParam(params, "phone", Build.MODEL);
		putParam(params, "third_version", String.format("Android_%s_%s", Build.VERSION.RELEASE, Build.DISPLAY));

		// Each triggered root check adds its key with its reason to root_info and appends the key
		// to root_key; a check that does not trigger adds nothing.
		JsonObject root_info = new JsonObject();
		JSONArray root_key = new JSONArray();


		CheckRootUtil.RootCheckResult checkRootPathSU = CheckRootUtil.checkRootPathSU();
		if (checkRootPathSU.rooted) {
			String key = "sys_root_app";
			String info = checkRootPathSU.rootedReason;
			root_info.addProperty(key, info);
			root_key.put(key);
		}


		CheckRootUtil.RootCheckResult checkSystemAppIncludeRootApp = CheckRootUtil.checkSystemAppIncludeRootApp();
		if (checkSystemAppIncludeRootApp.rooted) {
			String key = "install_root_app";
			String info = checkSystemAppIncludeRootApp.rootedReason;
			root_info.addProperty(key, info);
			root_key.put(key);
		}


		CheckRootUtil.RootCheckResult checkDeviceDebuggable = CheckRootUtil.checkDeviceDebuggable();
		if (checkDeviceDebuggable.rooted) {
			String key = "compile_version";
			String info = checkDeviceDebuggable.rootedReason;
			root_info.addProperty(key, info);
			root_key.put(key);
		}


		// root_key is stored as JSON text inside root_info, so the key list is nested as a string.
		// With only the first check triggered this gives
		// {"sys_root_app":"reason","root_key":"[\"sys_root_app\"]"}.
		root_info.addProperty("root_key", root_key.toString());
		putParam(params, "root_info", root_info.toString());
		KxLog.d("checkroot", "root_key: " + root_key);
		KxLog.d("checkroot", "root_info: " + root_info);


		// The package list goes into a single string parameter, written as a JSON array.
		String allAppPackageIDs = getNonSystemPackageIds(context).toString();
		putParam(params, "allAppPackageIDs", allAppPackageIDs);
		KxLog.d("checkroot", "allAppPackageIDs: " + allAppPackageIDs);

		putParam(params, "allMockGpsAppPackageIDs", getMockLocationPackageIds(context).toString());
		KxLog.d("checkroot", "allMockGpsAppPackageIDs: " + getMockLocationPackageIds(context));

		return params;
	}

	/**
	 * Sets mLocation before building the parameters, because buildUploadParams reads it. The
	 * request is sent asynchronously, so commit returns before any reply arrives.
	 */
	public static void commit(final Context context, AMapLocation aMapLocation) {
		if (aMapLocation == null) {
			return;
		}

		mLocation = aMapLocation;
		AnyRequest request = new AnyRequest();
		request.setRequestType(AnyRequest.Method.POST);
		request.setUrl(Urls.submitUserDeviceInfo);

		request.addParams(buildUploadParams(context));


		AnyNetworkManager anyNetworkManager = AnyNetworkManager.getInstance();
		anyNetworkManager.getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse response) {

			}

			@Override
			public void onFailure(Throwable error) {

			}
		});

	}
}
