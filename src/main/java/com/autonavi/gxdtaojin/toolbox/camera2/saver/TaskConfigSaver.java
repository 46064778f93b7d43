/*
 * Saves camera photos for one field of a configured task. initIntentParams reads the task id,
 * field, page token, photo cap, distance limit and an optional camera point from the launching
 * Intent. It points the shared PictureManager output folder at this task and field, and reports
 * the start of shooting to the server. For each shot, saveIntoDB checks distance and the photo
 * count before it inserts a ConfigPhoto row. savePicFile then writes the image bytes only if the
 * latest saveIntoDB left canSave true. When needUpdateCount is set and a page token exists, both
 * saveIntoDB and loadImageAndCount write the page's photo count back and post a FormChangeEvent.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.saver;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.amap.api.maps.model.LatLng;
import com.autonavi.collection.camera.camera2module.SmallMapView;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.taskconfig.TaskConfigHelper;
import com.autonavi.gxdtaojin.taskconfig.router.FormChangeEvent;
import com.autonavi.gxdtaojin.toolbox.camera.gps.GpsInfo;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;
import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.KxToast;
import com.alsavio.basic.utils.PathUtil;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.ConfigPhotoDao;
import lorvario.taskdb.database.entity.ConfigPhoto;

public class TaskConfigSaver implements IPoiDataInfoSaver {

	private String taskId;
	private String fieldName;
	private String photoDir;
	private LatLng cameraPoint;
	private String pageToken;
	/**
	 * When true and pageToken is non-empty, photo counts are written per page and a
	 * FormChangeEvent is posted.
	 */
	private boolean needUpdateCount = false;
	/**
	 * Cap on stored rows for this task and field; without an Intent value it stays at MAX_VALUE,
	 * so the count check never trips.
	 */
	private int maxPhoto = Integer.MAX_VALUE;
	/**
	 * Set false by saveIntoDB when a shot is rejected and back to true after a successful insert;
	 * savePicFile writes nothing while it is false.
	 */
	private boolean canSave = true;
	@Nullable
	private Activity activity;
	/**
	 * Assigned only when the host activity is a LorvarioCameraActivity, otherwise null.
	 */
	public SmallMapView roadSmallMap;
	/**
	 * Distance limit given to CoordinateUtil.isOutRange; it only matters when cameraPoint is set.
	 */
	public float maxDistance = Float.MAX_VALUE;

	@Override
	public void initIntentParams(Activity activity, Intent intent) {
		this.activity = activity;
		taskId = intent.getStringExtra("taskId");
		fieldName = intent.getStringExtra("fieldName");
		pageToken = intent.getStringExtra("pageToken");
		needUpdateCount = intent.getBooleanExtra("needUpdateCount", false);
		maxPhoto = intent.getIntExtra("maxPhoto", Integer.MAX_VALUE);
		if (activity instanceof LorvarioCameraActivity) {
			this.roadSmallMap = ((LorvarioCameraActivity) activity).getSmallMapView();
			roadSmallMap.setMaximized(false);
		}
		// Example: taskId "t1" and fieldName "door" give <filesDir>/configTaskPhoto/t1/door.
		// PictureManager is a singleton, so this filePath holds for every user of it until it is
		// set again, which savePicFile does before each save.
		photoDir = new File(new File(PathUtil.getFilesDir(activity), "configTaskPhoto/" + taskId), fieldName)
				.getAbsolutePath();
		PictureManager.getInstance().filePath = photoDir + File.separator;

		maxDistance = intent.getFloatExtra("maxDistance", Float.MAX_VALUE);

		// The -1 defaults fail the > 0 test, so a missing coordinate leaves cameraPoint null and
		// switches the distance check off. A point with zero or negative latitude or longitude is
		// dropped the same way.
		double cameraPointLat = intent.getDoubleExtra("cameraPointLat", -1);
		double cameraPointLng = intent.getDoubleExtra("cameraPointLng", -1);
		if (cameraPointLat > 0 && cameraPointLng > 0) {
			cameraPoint = new LatLng(cameraPointLat, cameraPointLng);
		}

		// Sends one request per call of initIntentParams.
		recordStartShoot(taskId);
	}

	@Override
	public void destroySaver() {

	}

	@Override
	public void jumpToPicList() {
		// activity is null until initIntentParams runs, so in that state nothing opens.
		ifNotNull(activity, activity -> openPhotoList(activity));
	}

	private void openPhotoList(Activity activity) {
		EditPhotoListActivity.startTaskConfig(activity, taskId, fieldName);
	}

	@Override
	public void loadImageAndCount(ImageCountLoadListener listener) {
		// The database query runs inside the task given to ThreadDispatcher.serialQueue, so the
		// listener is called from that task rather than from the caller.
		ThreadDispatcher.serialQueue(() -> {
			queryImageCount(listener);
		});
	}

	/**
	 * Reports how many rows are stored and the file path of the last row in the DAO's list.
	 * Example: three rows give count 3 and the third row's path. A null or empty list yields a
	 * fresh ImageAndCount with its default fields.
	 */
	private void queryImageCount(ImageCountLoadListener listener) {
		List<ConfigPhoto> photos = CommunityDatabase.getInstance().getConfigPhotoDao().selectPhotosByFieldName(taskId, fieldName);
		ImageAndCount imageAndCount = new ImageAndCount();
		// Syncs the stored page count even when no photo exists, writing 0 in that case.
		if (needUpdateCount && !TextUtils.isEmpty(pageToken)) {
			int photoCount = photos != null ? photos.size() : 0;
			TaskConfigHelper.INSTANCE.savePagePhotoCount(taskId, pageToken, photoCount);
			EventBus.getDefault().post(new FormChangeEvent("PhotoChange"));
		}
		if (photos != null && !photos.isEmpty()) {
			String imagePath = photos.get(photos.size() - 1).getFilePath();
			imageAndCount.count = photos.size();
			imageAndCount.path = imagePath;
			listener.imageCountLoaded(imageAndCount);
		} else {
			listener.imageCountLoaded(imageAndCount);
		}
	}

	@WorkerThread
	@Override
	public boolean saveIntoDB(String picFileName, String picId, boolean isAuto, @NonNull PersonLocation mPoiLocation, int orientation, int streetGate, int closeGate, String picConfig, long time, long interval, PictureInfo pictureInfo, @Nullable GpsInfo gpsInfo, @Nullable float[] rotateMatrix, long imuExposureTime, long imuCallbackTime, long imuCallbackTime1970, String imuFocusLength, String imuFocusLength35, int addPoiIndex, float cameraZoom) {
		Logger.log(LogLevel.Info, "Community", "saveIntoDB", "lat =" + mPoiLocation.mLat + "lng" + mPoiLocation.mLng + "acr" + mPoiLocation.mAcr + " picFileName:" + picFileName + " picId:" + picId);
		// The distance check runs first. When the shot is out of range, no row is saved and
		// canSave blocks the file write. The toast and finish are posted to the main looper
		// because this method runs off it. The method still returns true.
		if (cameraPoint != null) {
			if (CoordinateUtil.isOutRange(maxDistance, new LatLng(mPoiLocation.mLat, mPoiLocation.mLng), cameraPoint)) {
				canSave = false;
				new Handler(Looper.getMainLooper()).post(() -> notifyOutOfRange());
				return true;
			}
		}
		ConfigPhotoDao configPhotoDao = CommunityDatabase.getInstance().getConfigPhotoDao();
		List<ConfigPhoto> photos = configPhotoDao.selectPhotosByFieldName(taskId, fieldName);
		// Example: with maxPhoto 5 and five rows stored, 5 >= 5 rejects the sixth shot, shows a
		// toast and closes the activity.
		if (photos.size() >= maxPhoto) {
			canSave = false;
			new Handler(Looper.getMainLooper()).post(() -> {
				KxToast.showShort("已达最大拍摄张数");
				ifNotNull(activity, Activity::finish);
			});
			return true;
		}
		ConfigPhoto configPhoto = new ConfigPhoto(picId);
		configPhoto.setTaskId(taskId);
		configPhoto.setFieldName(fieldName);
		configPhoto.setOrientation(orientation);
		configPhoto.setAccuracy(mPoiLocation.mAcr);
		configPhoto.setLat(mPoiLocation.mLat);
		configPhoto.setLng(mPoiLocation.mLng);
		configPhoto.setShootTime(time);
		configPhoto.setAutoShoot(isAuto);
		// The stored path is built from the same folder that savePicFile writes into.
		configPhoto.setFilePath(PictureManager.getInstance().filePath+picFileName);
		configPhotoDao.insertPhoto(configPhoto);
		canSave = true;
		if (needUpdateCount && !TextUtils.isEmpty(pageToken)) {
			// photos was read before the insert, so size() + 1 counts the new row; two stored rows
			// make a saved count of 3.
			TaskConfigHelper.INSTANCE.savePagePhotoCount(taskId, pageToken, photos.size() + 1);
			EventBus.getDefault().post(new FormChangeEvent("PhotoChange"));
		}
		return true;
	}

	private void notifyOutOfRange() {
		KxToast.showShort("距离任务过远啦，请靠近拍摄~");
		ifNotNull(activity, Activity::finish);
	}

	@Override
	public boolean deleteImageDB(String taskId, String imageUUID, String imageName) {
		KXLog.e("TaskConfigSaver", "文件存储失败, 删除数据库文件:" + taskId + ",imageUUID:" + imageUUID);
		if (TextUtils.isEmpty(imageUUID)) return false;
		ConfigPhotoDao configPhotoDao = CommunityDatabase.getInstance().getConfigPhotoDao();
		configPhotoDao.deletePhotoByImageUUID(taskId, imageUUID);
		return true;

	}

	@Override
	public void savePicFile(byte[] bytes, String picFileName, int picOrientation, String pictureUuid) {
		// Skips the file when the latest saveIntoDB rejected the shot, so no image exists without
		// a row.
		if (!canSave) return;
		PictureManager pictureManager = PictureManager.getInstance();
		// Resets the shared singleton's folder in case another user of PictureManager changed it
		// since initIntentParams.
		pictureManager.filePath = photoDir + File.separator;
		LogUtil.d("院内单点图片:savePicFile", "filePath->" + pictureManager.filePath + picFileName);
		PictureManager.SavePicConfig config = new PictureManager.SavePicConfig();
		// Saves as encrypted WebP at quality 90 with maxSize 1280, rotated by picOrientation.
		config.isEncrypt = true;//默认加密
		config.picQuality = 90;//默认质量
		config.isWebP = true;//默认webp
		config.maxSize = 1280;//默认最大值
		config.rotateAngle = picOrientation;
		config.fileName = picFileName;
		config.pictureUuid = pictureUuid;
		pictureManager.savePicture(bytes, config);
	}

	@Override
	public SmallMapLayout getSmallMapLayout() {
		// Always returns null.
		return null;
	}

	/**
	 * Runs consumer only for a non-null value; it guards the activity field, which may still be
	 * null.
	 */
	private static <T> void ifNotNull(@Nullable T value, @NonNull NonNullConsumer<T> consumer) {
		if (value == null) return;
		consumer.accept(value);
	}

	/**
	 * The consumer receives only values that ifNotNull has already checked for null.
	 */
	public interface NonNullConsumer<T> {
		void accept(@NonNull T t);
	}

	/**
	 * The request is enqueued asynchronously and both outcomes are only logged, so a failure does
	 * not stop shooting.
	 */
	private void recordStartShoot(String taskId) {
		RetrofitManager.getInstance().apiService().startShootCamera(taskId).enqueue(new CommonCallBack() {
			@Override
			public void onRequestFailure(int code, String msg) {
				KXLog.e("TaskConfigSaver", "recordStartShoot failed:" + msg);
			}

			@Override
			public void onRequestSuccess(Object model) {
				KXLog.e("TaskConfigSaver", "recordStartShoot success");
			}
		});
	}

}
