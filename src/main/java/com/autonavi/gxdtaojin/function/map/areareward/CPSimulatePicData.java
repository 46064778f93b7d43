/*
 * Generates simulated capture records along map polylines: for each line it takes the first two
 * points, steps in a straight line from the first toward the second, and at each step writes a
 * placeholder image file plus a record at that coordinate. Area tasks are stored through
 * savePicDataAndTrack (task row plus capture track), or, while adding a road, handed to the temp
 * data controller through addTempPicData. POI road tasks go through savePoiRoadPicData (detail row
 * plus check row). The heading is the caller's value, one derived from on-screen direction by
 * getOriByLatLng, or random when it is -1. Each public entry point ends with a Toast, so it must
 * be called on a thread that can show one.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;
import com.autonavi.gxdtaojin.toolbox.ImageEncryptTool;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.location.WZLocationHandler;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.alsavio.basic.utils.KxToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 生成模拟拍照数据
 */
public class CPSimulatePicData {
	/**
	 * Selects which image root directory createSimulatePicFile uses.
	 */
	public interface SimulateType {
		int TYPE_XUANSHANG = 1;
		int TYPE_POIROAD = 2;
	}
	/**
	 * Builds the target image path as root directory plus taskId, creating the directories first;
	 * any other type leaves the root as an empty string.
	 */
	private static File createSimulatePicFile(int type, String taskId) {
		
		String rootPath = "";
		
		if (type == SimulateType.TYPE_XUANSHANG) {
			rootPath = GlobalValue.getInstance().getXuanshangRootPathImage() + taskId;
		} else if (type == SimulateType.TYPE_POIROAD) {
			rootPath = GlobalValue.getInstance().getPoiRoadRootPathImage() + taskId;
		}
		
		File file = new File(rootPath);
		file.mkdirs();
		
		File simulatePic;
		// Checks whether the path, read from index 1, starts with "G"; in that case no file is
		// returned and saveSimulatedPicture shows the SD card toast instead.
		if (rootPath.startsWith("G", 1)) {
			simulatePic = null;
		} else {
			// The file name is the current time in milliseconds, so two calls within the same
			// millisecond get the same path and the second write replaces the first.
			simulatePic = new File(file, String.valueOf(System.currentTimeMillis()));
		}
		
		return simulatePic;
	}
	
	/**
	 * Copies the newest location into the record's SDK fields; when no location is available those
	 * fields keep whatever defaults the record has.
	 */
	private static void fillTaskLocation(PackTaskDataInfo packTaskInfo) {
		
		PersonLocation info = WZLocationHandler.getInstance().getNewestWZLocation();
		if (info != null) {
			packTaskInfo.mSdkLat = "" + info.mLat;
			packTaskInfo.mSdkLng = "" + info.mLng;
			packTaskInfo.mSdkTime = "" + info.mTime;
			// Marked trusted only when the provider mode string contains "gps".
			packTaskInfo.mSdkIsTrust = info.mMode.contains("gps") ? true : false;
			packTaskInfo.mSdkIsMock = info.isMock;
		}
		
	}
	/**
	 * Same copy as fillTaskLocation, but into a PoiRoadDetailInfo.
	 */
	private static void fillRoadLocation(PoiRoadDetailInfo packTaskInfo) {
		
		PersonLocation info = WZLocationHandler.getInstance().getNewestWZLocation();
		if (info != null) {
			packTaskInfo.mSdkLat = "" + info.mLat;
			packTaskInfo.mSdkLng = "" + info.mLng;
			packTaskInfo.mSdkTime = "" + info.mTime;
			packTaskInfo.mSdkIsTrust = info.mMode.contains("gps") ? true : false;
			packTaskInfo.mSdkIsMock = info.isMock;
		}
		
	}
	
	/** 保存模拟图片 */
	private static String saveSimulatedPicture(int type, Context context, String taskId) {
		
		// A null file means the root check failed; callers then store an empty path.
		File simulatePic = createSimulatePicFile(type, taskId);
		if (simulatePic == null) {
			KxToast.show("请检查您的SD卡");
			return "";
		}
		
		// 读取图片文件，写入到模拟文件
		try {
			// try-with-resources closes the stream before encryption, so encrypt works on a fully
			// written file.
			try (FileOutputStream fos = new FileOutputStream(simulatePic)) {
				Resources res = context.getResources();
				Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.about_app_icon);
				// The app icon is re-encoded as WEBP at quality 100 to act as the photo content.
				bmp.compress(Bitmap.CompressFormat.WEBP, 100, fos);
			}
			ImageEncryptTool.encrypt(simulatePic.getAbsolutePath());
		} catch (Exception e) {
			// Write or encrypt failures are only printed; the path is still returned, so the
			// record may point to an incomplete file.
			e.printStackTrace();
		}
		
		return simulatePic.getAbsolutePath();
	}
	
	/** 写模拟数据*/
	private static void addTempPicData(AreaGetTaskInfo areaInfo, double lat, double lgt, int ori, String path) {
		// Builds the same record as savePicDataAndTrack, but passes it to the temp data controller
		// instead of inserting it into the database or writing a track.
		PackTaskDataInfo packTaskInfo = new PackTaskDataInfo();

		packTaskInfo.mAreaId = areaInfo.getmAreaId();
		packTaskInfo.mTaskId = areaInfo.getmTaskId();
		packTaskInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		packTaskInfo.mRoadEvent = 0;
		packTaskInfo.mLat = String.valueOf(lat);
		packTaskInfo.mLng = String.valueOf(lgt);
		packTaskInfo.mAccuracy = 30;
		packTaskInfo.mMode = 0;

		// 任务的位置信息
		fillTaskLocation(packTaskInfo);

		packTaskInfo.mPictruePath = path;
		packTaskInfo.mPicTrueId = UUIDUtil.getUUID();
		// An ori of -1 is replaced by a random heading in 0..359.
		packTaskInfo.mShootedOrient = ori == -1 ? String.valueOf(new Random().nextInt(360)) : String.valueOf(ori);
		// Shoot time is stored as whole seconds since the epoch, cast to int.
		packTaskInfo.mShootedTime = (int) (System.currentTimeMillis() / 1000);

		CPAddRoadTempDataController.getInstance().addPicData(packTaskInfo);
	}
	/**
	 * Stores one simulated photo row and a matching capture track row.
	 */
	private static void savePicDataAndTrack(AreaGetTaskInfo areaInfo, double lat, double lgt, int ori, String path) {
		PackTaskDataInfo packTaskInfo = new PackTaskDataInfo();

		packTaskInfo.mAreaId = areaInfo.getmAreaId();
		packTaskInfo.mTaskId = areaInfo.getmTaskId();
		packTaskInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		packTaskInfo.mRoadEvent = 0;
		packTaskInfo.mLat = String.valueOf(lat);
		packTaskInfo.mLng = String.valueOf(lgt);
		packTaskInfo.mAccuracy = 30;
		packTaskInfo.mMode = 0;

		// 任务的位置信息
		fillTaskLocation(packTaskInfo);

		packTaskInfo.mPictruePath = path;
		packTaskInfo.mPicTrueId = UUIDUtil.getUUID();
		packTaskInfo.mShootedOrient = ori == -1 ? String.valueOf(new Random().nextInt(360)) : String.valueOf(ori);
		packTaskInfo.mShootedTime = (int) (System.currentTimeMillis() / 1000);
		// 数据入库
		Pack_TaskDataManager.getInstance().insertTaskData(packTaskInfo);

		// 保存轨迹
		UserCaptureTrackInfo info = new UserCaptureTrackInfo();
		// The track row copies the photo id, time, position and heading so it can be tied to the
		// photo row just inserted.
		info.mTaskId = packTaskInfo.mTaskId;
		info.mAreaId = packTaskInfo.mAreaId;
		info.mUserId = packTaskInfo.mUserId;
		info.mPictureId = packTaskInfo.mPicTrueId;
		info.mShootTime = packTaskInfo.mShootedTime;
		// 轨迹操作类型
		info.mOper = 0;
		info.mLat = packTaskInfo.mLat;
		info.mLng = packTaskInfo.mLng;
		info.mShootOrient = packTaskInfo.mShootedOrient;
		info.mAccuracy = packTaskInfo.mAccuracy;
		info.mMode = packTaskInfo.mMode;
		info.mRoadEvent = packTaskInfo.mRoadEvent;
		UserCaptureTrackManager.getInstance().insertUserCaptureData(info);
	}
	/**
	 * POI road version: writes a detail row and a check row; shootTime is in seconds and
	 * insertInterval in milliseconds since the previous photo.
	 */
	private static void savePoiRoadPicData(PoiRoadTaskInfo info,
										   double lat, double lgt, int ori,
										   String path, long shootTime, long insertInterval) {
		PoiRoadDetailInfo packTaskInfo = new PoiRoadDetailInfo();

		packTaskInfo.mRoadId = info.getmRoadId();
		packTaskInfo.mTaskId = info.getmTaskId();
		packTaskInfo.mUserId = GlobalCacheKt.getUserInfo().mUserId;
		packTaskInfo.mLat = String.valueOf(lat);
		packTaskInfo.mLng = String.valueOf(lgt);
		packTaskInfo.mAccuracy = 30;
		packTaskInfo.mMode = 0;

		// 任务的位置信息
		fillRoadLocation(packTaskInfo);

		packTaskInfo.mPictruePath = path;
		packTaskInfo.mPicTrueId = UUIDUtil.getUUID();
		packTaskInfo.mShootedOrient = ori == -1 ? String.valueOf(new Random().nextInt(360)) : String.valueOf(ori);
		// Here the caller supplies the time instead of reading the clock, as the area methods do.
		packTaskInfo.mShootedTime = shootTime;
		packTaskInfo.mShootInterval = insertInterval;

		// New rows start as not submitted.
		packTaskInfo.mIsSubmitted = 0;
		// 数据入库
		PoiRoadDetailManager.getInstance().insertData(packTaskInfo);

		// 保存轨迹
		PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
		checkInfo.mTaskId = packTaskInfo.mTaskId;
		checkInfo.mRoadId = packTaskInfo.mRoadId;
		checkInfo.mUserId = packTaskInfo.mUserId;
		checkInfo.mPictureId = packTaskInfo.mPicTrueId;
		checkInfo.mShootTime = packTaskInfo.mShootedTime;
		// 轨迹操作类型
		checkInfo.mOper = 0;
		checkInfo.mLat = packTaskInfo.mLat;
		checkInfo.mLng = packTaskInfo.mLng;
		checkInfo.mShootOrient = packTaskInfo.mShootedOrient;
		checkInfo.mAccuracy = packTaskInfo.mAccuracy;
		checkInfo.mMode = packTaskInfo.mMode;
		PoiRoadCheckManager.getInstance().insertData(checkInfo);
	}
	
	/**
	 * 生成模拟轨迹
	 * @param picIntervalDistance 每条边分成的段数
	 */
	public static void generate(Context context, AreaGetTaskInfo areaInfo, HashSet<String> allSelectedLineIdSet, HashMap<String, Polyline> allPolylineMap, int picIntervalDistance, int orient) {
		
		// 非空校验
		if (allSelectedLineIdSet == null || allSelectedLineIdSet.size() == 0) {
			// Empty selection or map: nothing is written and no toast is shown.
			return;
		}
		
		if (allPolylineMap == null || allPolylineMap.size() == 0) {
			return;
		}
		
		// Precondition: every selected id must be a key of allPolylineMap, otherwise polyline is
		// null and getPoints throws.
		for (String id : allSelectedLineIdSet) {
			Polyline polyline = allPolylineMap.get(id);
			List<LatLng> points = polyline.getPoints();
			// Only the first two points are used, so each polyline needs at least two.
			LatLng startPoint = points.get(0);
			LatLng endPoint = points.get(1);

			double startLat = startPoint.latitude;
			double startLgt = startPoint.longitude;
			double endLat = endPoint.latitude;
			double endLgt = endPoint.longitude;
			
			// Step per photo, as a signed difference; subtracting it moves from start toward end.
			double latIntervalDistance = (startLat - endLat) / (double) picIntervalDistance;
			double lgtIntervalDistance = (startLgt - endLgt) / (double) picIntervalDistance;

			// Uses <=, so N+1 photos are written including both endpoints; e.g. N=2, start lat 10,
			// end 12: step -1, photos at 10, 11, 12. With N=0 only the start point is written.
			for (int i = 0; i <= picIntervalDistance; i++) {

				String path = saveSimulatedPicture(SimulateType.TYPE_XUANSHANG, context, areaInfo.getmTaskId());
				savePicDataAndTrack(areaInfo, startLat, startLgt, orient, path);
				startLat = startLat - latIntervalDistance;
				startLgt = startLgt - lgtIntervalDistance;
			}
		}
		
		// The count in the message is N, while the loop above writes N+1 per line.
		Toast.makeText(context, "成功给" + allSelectedLineIdSet.size() + "条边每条写入" + picIntervalDistance + "条数据", Toast.LENGTH_LONG).show();
		
	}
	
	/**
	 * 生成模拟轨迹
	 * @param picIntervalDistanceStr 每条边的照片数，为空时按每10米一张计算
	 */
	public static void generateAll(Context context, AreaGetTaskInfo areaInfo, HashMap<String, Polyline> allPolylineMap, AMap amap, String picIntervalDistanceStr) {
		
		if (allPolylineMap == null || allPolylineMap.size() == 0) {
			return;
		}
		
		// Unlike generate, every line in the map is processed, each with its own heading and
		// count.
		for (Map.Entry<String, Polyline> entry : allPolylineMap.entrySet()) {
			String id = entry.getKey();
			
			// Looks the value up again by key; entry.getValue() holds the same polyline.
			Polyline polyline = allPolylineMap.get(id);
			List<LatLng> points = polyline.getPoints();
			LatLng startPoint = points.get(0);
			LatLng endPoint = points.get(1);
			
			// 获取朝向
			int orient = getOriByLatLng(startPoint, endPoint, id, amap);
			
			int picIntervalDistance;
			// An empty count string means one photo per 10 m of straight-line length plus one.
			if (TextUtils.isEmpty(picIntervalDistanceStr)) {
				// E.g. a 25 m line: 25/10 = 2.5, truncated to 2, plus 1 gives 3 photos.
				picIntervalDistance = (int) (AMapUtils.calculateLineDistance(startPoint, endPoint) / 10f) + 1;
			} else {
				// An explicit count applies the same number to every line.
				picIntervalDistance = StringUtil.valueOfInt(picIntervalDistanceStr);
			}
			
			double startLat = startPoint.latitude;
			double startLgt = startPoint.longitude;
			double endLat = endPoint.latitude;
			double endLgt = endPoint.longitude;

			// Steps are length/N, so in the 25 m example photos fall at 0, about 8.3 and about
			// 16.7 m from the start.
			double latIntervalDistance = (startLat - endLat) / (double) picIntervalDistance;
			double lgtIntervalDistance = (startLgt - endLgt) / (double) picIntervalDistance;

			// Uses <, so the end point itself is never written.
			for (int i = 0; i < picIntervalDistance; i++) {
				String path = saveSimulatedPicture(SimulateType.TYPE_XUANSHANG, context, areaInfo.getmTaskId());
				savePicDataAndTrack(areaInfo, startLat, startLgt, orient, path);
				startLat = startLat - latIntervalDistance;
				startLgt = startLgt - lgtIntervalDistance;
			}
		}
		
		
		Toast.makeText(context, "成功给" + allPolylineMap.size() + "条边每条写入模拟数据", Toast.LENGTH_LONG).show();
		
	}
	
	/** 指路情况 */
	public static void generateInAddingRoad(Context context, AreaGetTaskInfo areaInfo, HashMap<String, Polyline> allSelectedLineSet, int picIntervalDistance, int orient) {
		
		// 非空校验
		if (allSelectedLineSet == null || allSelectedLineSet.size() == 0) {
			// Nothing is written and no toast is shown when the map is empty.
			return;
		}
		
		// Iterates the map values directly; the keys are not used here.
		for (Map.Entry<String, Polyline> oneLine : allSelectedLineSet.entrySet()) {
			List<LatLng> points = oneLine.getValue().getPoints();
			LatLng startPoint = points.get(0);
			LatLng endPoint = points.get(1);

			double startLat = startPoint.latitude;
			double startLgt = startPoint.longitude;
			double endLat = endPoint.latitude;
			double endLgt = endPoint.longitude;
			
			double latIntervalDistance = (startLat - endLat) / (double) picIntervalDistance;
			double lgtIntervalDistance = (startLgt - endLgt) / (double) picIntervalDistance;

			// N photos per line from the start point, stopping one step short of the end.
			for (int i = 0; i < picIntervalDistance; i++) {

				String path = saveSimulatedPicture(SimulateType.TYPE_XUANSHANG, context, areaInfo.getmTaskId());
				// Records go to the temp data controller, not the database.
				addTempPicData(areaInfo, startLat, startLgt, orient, path);
				startLat = startLat - latIntervalDistance;
				startLgt = startLgt - lgtIntervalDistance;
			}
		}
		
		// Reports N, the per-line count, not the total over all lines.
		Toast.makeText(context, "成功写入" + picIntervalDistance + "条数据", Toast.LENGTH_LONG).show();
		
	}

	/**
	 * 生成兴趣点道路任务模拟数据
	 */
	public static void generatePOIRoad(Context context, PoiRoadTaskInfo poiRoadTaskInfo, HashMap<String, Polyline> allSelectedLineSet, int picIntervalDistance, int orient) {
		// 非空校验
		if (allSelectedLineSet == null || allSelectedLineSet.size() == 0) {
			// Nothing is written and no toast is shown when the map is empty.
			return;
		}

		// Same stepping as generateInAddingRoad, but each point is stored as a POI road row with a
		// measured interval.
		for (Map.Entry<String, Polyline> oneLine : allSelectedLineSet.entrySet()) {
			List<LatLng> points = oneLine.getValue().getPoints();
			LatLng startPoint = points.get(0);
			LatLng endPoint = points.get(1);

			double startLat = startPoint.latitude;
			double startLgt = startPoint.longitude;
			double endLat = endPoint.latitude;
			double endLgt = endPoint.longitude;

			double latIntervalDistance = (startLat - endLat) / (double) picIntervalDistance;
			double lgtIntervalDistance = (startLgt - endLgt) / (double) picIntervalDistance;
			// Monotonic clock in milliseconds, reset for each line, used only to measure gaps
			// between photos.
			long lastShootTimeMs = System.nanoTime() / 1000000;

			for (int i = 0; i < picIntervalDistance; i++) {

				String path = saveSimulatedPicture(SimulateType.TYPE_POIROAD, context, poiRoadTaskInfo.getmTaskId());
				// Read after the image is saved, so the gap includes the file write time.
				long nowTimeMs = System.nanoTime() / 1000000;

				// The first photo's interval covers only its own image write since the line
				// started; later ones cover the whole previous iteration.
				savePoiRoadPicData(poiRoadTaskInfo, startLat, startLgt, orient, path, System.currentTimeMillis() / 1000, nowTimeMs - lastShootTimeMs);
				startLat = startLat - latIntervalDistance;
				startLgt = startLgt - lgtIntervalDistance;

				// Carries the time forward so the next photo's interval is measured from this one.
				lastShootTimeMs = nowTimeMs;
			}
		}

		Toast.makeText(context, "成功写入" + picIntervalDistance + "条数据", Toast.LENGTH_LONG).show();
	}

	/**
	 * 生成兴趣点道路任务模拟数据
	 * @param picIntervalDistanceStr 每条边的照片数，为空时按每10米一张计算
	 */
	public static void generatePOIRoadAll(Context context, PoiRoadTaskInfo poiRoadTaskInfo, HashMap<String, Polyline> allPolylineMap, AMap amap, String picIntervalDistanceStr) {
		// Nothing is written and no toast is shown when the map is empty.
		if (allPolylineMap == null || allPolylineMap.size() == 0) {
			return;
		}

		for (Map.Entry<String, Polyline> entry : allPolylineMap.entrySet()) {
			String id = entry.getKey();

			Polyline polyline = allPolylineMap.get(id);
			List<LatLng> points = polyline.getPoints();
			LatLng startPoint = points.get(0);
			LatLng endPoint = points.get(1);

			// 获取朝向
			int orient = getOriByLatLng(startPoint, endPoint, id, amap);

			int picIntervalDistance;
			if (TextUtils.isEmpty(picIntervalDistanceStr)) {
				// Same per-10 m default as generateAll: floor(length/10)+1 photos.
				picIntervalDistance = (int) (AMapUtils.calculateLineDistance(startPoint, endPoint) / 10f) + 1;
			} else {
				picIntervalDistance = StringUtil.valueOfInt(picIntervalDistanceStr);
			}

			double startLat = startPoint.latitude;
			double startLgt = startPoint.longitude;
			double endLat = endPoint.latitude;
			double endLgt = endPoint.longitude;

			double latIntervalDistance = (startLat - endLat) / (double) picIntervalDistance;
			double lgtIntervalDistance = (startLgt - endLgt) / (double) picIntervalDistance;
			// Reset per line, so the first interval on every line is short.
			long lastShootTimeMs = System.nanoTime() / 1000000;

			for (int i = 0; i < picIntervalDistance; i++) {
				String path = saveSimulatedPicture(SimulateType.TYPE_POIROAD, context, poiRoadTaskInfo.getmTaskId());
				long nowTimeMs = System.nanoTime() / 1000000;
				savePoiRoadPicData(poiRoadTaskInfo, startLat, startLgt, orient, path, System.currentTimeMillis() / 1000, nowTimeMs - lastShootTimeMs);
				startLat = startLat - latIntervalDistance;
				startLgt = startLgt - lgtIntervalDistance;

				lastShootTimeMs = nowTimeMs;
			}
		}

		Toast.makeText(context, "成功写入模拟数据", Toast.LENGTH_LONG).show();

	}
	
	/**
	 * Derives a heading from the line's on-screen direction and the last digit of id; lines that
	 * are horizontal or vertical on screen return -1, which the save methods turn into a random
	 * heading.
	 */
	public static int getOriByLatLng(LatLng startPoint1, LatLng endPoint1, String id, AMap amap) {
		
		int orient = -1;
		// The last character of id must be a digit, otherwise parseInt throws; only 0 versus any
		// other digit matters below.
		int oriId = Integer.parseInt(String.valueOf(id.charAt(id.length() - 1)));

		// Screen coordinates, where y grows downward, so the result depends on the current map
		// projection.
		Point convertStart = amap.getProjection().toScreenLocation(startPoint1);
		Point convertEnd = amap.getProjection().toScreenLocation(endPoint1);


		// Start left of and below end, or right of and above it: the line rises to the right on
		// screen; digit 0 gives 315, others 135.
		if ((convertStart.x < convertEnd.x) && (convertStart.y > convertEnd.y) || (convertStart.x > convertEnd.x) && (convertStart.y < convertEnd.y)) {
			if (oriId == 0) {
				orient = 315;
			} else {
				orient = 135;
			}
		} else if ((convertStart.x > convertEnd.x) && (convertStart.y > convertEnd.y) || (convertEnd.x > convertStart.x) && (convertEnd.y > convertStart.y)) {
			// Otherwise, if the line falls to the right on screen: digit 0 gives 45, others 225.
			if (oriId == 0) {
				orient = 45;
			} else {
				orient = 225;
			}
		}

		// Equal x or equal y on screen matches neither branch, so -1 is returned.
		return orient;
	}
}
