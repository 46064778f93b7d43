/*
 * Presenter for a screen that gathers photo evidence and a comment to report an event on chosen
 * roads of a road task, then submits them. The constructor empties or creates a per-task photo
 * cache directory and pushes the task, report type, photo rules and an optional tip image to the
 * view through callView. Camera and preview results add to or remove from picInfoList, and each
 * change refreshes the view's photo list. submit runs the report type's checker, then passes
 * everything with the current location to bizLogic, whose callback reports back to the view;
 * onDestroy deletes the photo files and the cache directory.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportTypeDataSource;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.IRoadReportTakeEvidenceContract;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.entry.GTRoadReportTakeEvidenceCameraChecker;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.entry.GTRoadReportTakeEvidenceCameraResultOperator;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.logic.GTRoadReportTakeEvidenceBizLogic;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker.ITypeSubmitChecker;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.ViewAction;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCDataModelShotList;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class GTRoadReportTakeEvidencePresenter extends CPMVPPresent<IRoadReportTakeEvidenceContract.IView>
        implements IRoadReportTakeEvidenceContract.IPresenter {

	/**
	 * Taken from the task; it also names the cache subdirectory and is sent with the report.
	 */
	private String taskId;
	private int type;
	private int reportTypeId;
	/**
	 * True only when the task's type equals ROAD_TASK_TYPE_AWARD; shown next to the road id.
	 */
	private boolean isAwardTask;

	private ReportTypeModel reportTypeModel;
	/**
	 * Photos in the order they arrived; it is a LinkedList so removePics can drop items through
	 * its iterator.
	 */
	private List<GTPCMCPicInfoModel> picInfoList;
	private String picCacheDir;
	/**
	 * Kept as given and sent unchanged on submit.
	 */
	private List<String> roadIdList;
	/**
	 * The task's polylines whose ids are in roadIdList; the camera shot checker receives them.
	 */
	private ArrayList<CPPolyline> roadList;

	/**
	 * Only forwarded to the view; submit does not enforce it here.
	 */
	private static final int MIN_PHOTO_NUM = 3;
	private static final int MAX_PHOTO_NUM = 10;

	/**
	 * Starts empty so submit can call toString before the view sets any comment.
	 */
	private CharSequence comment;
	private IRoadReportTakeEvidenceContract.IBizLogic bizLogic;
	/**
	 * The steps run in a fixed order: fields first, then the cache directory, then the view
	 * updates, which read reportTypeModel and picCacheDir.
	 */
	public GTRoadReportTakeEvidencePresenter(@NonNull PoiRoadTaskInfo taskInfo, @NonNull ArrayList<String> roadIdList,
                                             int type, int reportType, @NonNull String picCacheRootDir) {
		roadList = new ArrayList<>();
	    comment = "";
	    reportTypeModel = null;
	    picInfoList = new LinkedList<>();
	    picCacheDir = "";
	    bizLogic = new GTRoadReportTakeEvidenceBizLogic();
	    taskId = taskInfo.getmTaskId();
		this.type = type;
		this.reportTypeId = reportType;
		isAwardTask = taskInfo.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD;
		this.roadIdList = roadIdList;

		roadList.addAll(filterRoads(taskInfo, roadIdList));
		// For example, root "/cache" and task "123" give "/cache/123".
		picCacheDir = picCacheRootDir + File.separator + taskId;
		// On failure an error is shown, but setup goes on.
		if (!prepareCacheDir(picCacheDir)) {
			callView(this::showCacheDirError);
		}

		callView((view) -> showTaskInfo(taskInfo, view));

		// A null model skips the event info, the requirements and the tip image, while the photo
		// list is still shown.
		reportTypeModel = ReportTypeDataSource.findItemById(reportType);
		if (reportTypeModel != null) {
			callView(this::showReportEventInfo);
			callView(this::showPhotoRequirements);

			// The tip image URL is looked up by type id; the text requirements shown just above
			// are updated again once it loads.
			final String url = GTClientConfigModel.globalConfigModel().roadEventInfo.getGifURLByReportType(reportTypeModel.getTypeId());
			if (!TextUtils.isEmpty(url)) {
				//拍摄说明加载图片
				ImageLoader.getInstance().loadImage(url, ImageLoaderConfigManager.getImageLoaderOptionInList(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// If the view update throws, the image is removed from the disk cache so a
						// later entry downloads it again, and the user is told to go back and
						// retry.
						try {
							dispatchViewAction(GTRoadReportTakeEvidencePresenter.this, view1 -> showTipRequirements(imageUri, view1));
						} catch (Exception e) {
							ImageLoader.getInstance().getDiskCache().remove(imageUri);
							dispatchErrorAction(GTRoadReportTakeEvidencePresenter.this, view1 -> view1.onError("拍摄说明图片加载失败，可尝试返回上一步重新进入"));
						}
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
						dispatchLoadFailedAction(GTRoadReportTakeEvidencePresenter.this, view1 -> view1.onError("拍摄说明图片加载失败，可尝试返回上一步重新进入"));
					}
					// Reads the tip text again through the static accessor and sends it with the
					// loaded image's URI.
					private void showTipRequirements(String gifUri, IRoadReportTakeEvidenceContract.IView view) {
						view.updatePhotoRequirements(GTClientConfigModel.globalConfigModel().roadEventInfo.getTipByReportType(getReportTypeModel(GTRoadReportTakeEvidencePresenter.this).getTypeId()),gifUri);
					}
				});
			} else {
				// With no URL, only the error is shown and the text requirements stay without an
				// image.
				callView(view -> view.onError("拍摄说明图片加载失败，可尝试返回上一步重新进入"));
			}
		}
		callView(this::showPhotosInfo);
	}

	/**
	 * Returns true when the directory is ready. An existing directory has its regular files
	 * deleted, while subdirectories stay, and any failed delete gives false. A file at that path
	 * is deleted and replaced by a directory. A missing path is created with mkdirs.
	 */
	private static boolean prepareCacheDir(String cacheDirPath) {
		File root = new File(cacheDirPath);
		if (root.exists() && root.isDirectory()) {
			final File[] files = root.listFiles();
			boolean allDeleted = true;
			if (files != null) {
				for (File file : files) {
					if (file.isFile() && !file.delete()) {
						allDeleted = false;
					}
				}
			}
			return allDeleted;
		} else {
			if (root.exists()) {
				if (root.delete()) {
					return root.mkdirs();
				} else {
					return false;
				}
			} else {
				return root.mkdirs();
			}
		}
	}

	private void showTaskInfo(PoiRoadTaskInfo taskInfo, IRoadReportTakeEvidenceContract.IView view) {
		view.updateTaskInfo(taskInfo.getmRoadId(), isAwardTask);
	}

	private void showReportEventInfo(IRoadReportTakeEvidenceContract.IView view) {
		view.updateReportEventInfo(reportTypeModel.getNameResId(), reportTypeModel.getTypeId());
	}

	private void showPhotoRequirements(IRoadReportTakeEvidenceContract.IView view) {
		view.updatePhotoRequirements(GTClientConfigModel.globalConfigModel().roadEventInfo.getTipByReportType(reportTypeModel.getTypeId()),null);
	}

	/**
	 * The count of photos currently held, whatever their files' state.
	 */
	@Override
	public int getTakenReportPhotoNum() {
		return picInfoList.size();
	}

	/**
	 * The operator parses the camera's result intent and calls appendPics for new shots and
	 * removePics for discarded ones.
	 */
	@Override
	public void handleCameraBackInfo(@Nullable Intent backIntent) {
		GTRoadReportTakeEvidenceCameraResultOperator.parseBackIntent(backIntent,
                this::appendPics,
                this::removePics);
	}

	@Override
	public void handlePicPreviewBackInfo(@Nullable Intent backIntent) {
		// The preview screen returns the paths the user removed.
		removePics(GTPCMCDataModelShotList.parseBackData(backIntent));
	}

	/**
	 * Photo files are deleted one by one before the whole directory is removed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		deleteAllPics();
		
	    //清空Cache dir，无论是否删除成功
		FileUtil.deleteFileWithoutCheckReturnValue(new File(picCacheDir));
	}

	@Override
	public void setComment(@NonNull CharSequence comment) {
		this.comment = comment;
	}

	@Override
	public void showPicPreview() {
		callView(this::openPicPreview);
	}

	@Override
	public void submit() {
		// The checker is null when there is no report type or that type has no checker, and then
		// submission goes ahead unchecked.
		ITypeSubmitChecker checker = reportTypeModel == null || reportTypeModel.getTypeSubmitCheckerInstance() == null
				? null
				: reportTypeModel.getTypeSubmitCheckerInstance();
		// A refused check always stops submission; an error is shown only if the checker gives a
		// non-empty reason.
		if (checker != null && !checker.canSubmit(picInfoList.size(), comment.toString())) {
			if (!TextUtils.isEmpty(checker.getCanNotSubmitReason())) {
				callView(view -> view.onError(checker.getCanNotSubmitReason()));
			}
			return;
		}

		// The coordinates are cast to float before being passed on.
		PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
		bizLogic.submitReportInfo(taskId, type, roadIdList, comment.toString(), reportTypeId,
				(float)location.mLng, (float)location.mLat, picInfoList, this::showSubmitResult);
	}

	@Override
	public void takePicture() {
		// The limit is checked here before the camera opens, and the shot checker also receives
		// MAX_PHOTO_NUM.
		if (picInfoList.size() == MAX_PHOTO_NUM) {
			callView(view -> view.onError("已达到拍摄照片上限"));
			return;
		}
		// -1 stands in for the name resource when there is no report type.
		GTPCMCIntentParameter parameter = new GTPCMCIntentParameter(picCacheDir, reportTypeModel != null ? reportTypeModel.getNameResId() : -1);
		parameter.setCameraResultOperator(new GTRoadReportTakeEvidenceCameraResultOperator());
		// 9 is the type id used when there is no report type.
		parameter.setTakeShotChecker(new GTRoadReportTakeEvidenceCameraChecker(MAX_PHOTO_NUM, roadList, reportTypeModel != null ? reportTypeModel.getTypeId() : 9));
		callView(view -> view.openCameraActivity(parameter));
	}


	/**
	 * Keeps the task's road order. contains is a linear scan, and ids not in the task are ignored.
	 */
	private List<CPPolyline> filterRoads(@NonNull PoiRoadTaskInfo task, @NonNull ArrayList<String> selectedRoadIdList) {
		List<CPPolyline> selectedRoadList = new LinkedList<>();
		for (CPPolyline polyline : task.getmRoadArray()) {
			if (selectedRoadIdList.contains(polyline.getRoadId())) {
				selectedRoadList.add(polyline);
			}
		}
		return selectedRoadList;
	}

	private void showCacheDirError(IRoadReportTakeEvidenceContract.IView view) {
		view.onError(String.format(Locale.CHINA, "上报缓存目录%s创建失败。", picCacheDir));
	}

	private void showPhotosInfo(IRoadReportTakeEvidenceContract.IView view) {
		// The second argument says whether more photos may be taken: 9 photos give true, 10 give
		// false.
		view.updatePhotosInfo(picInfoList, picInfoList.size() < MAX_PHOTO_NUM, MIN_PHOTO_NUM, MAX_PHOTO_NUM);
	}

	private void appendPics(List<GTPCMCPicInfoModel> picInfoList) {
	    this.picInfoList.addAll(picInfoList);
	    callView(this::showPhotosInfoAfterAdd);
	}

	private void showPhotosInfoAfterAdd(IRoadReportTakeEvidenceContract.IView view) {
		view.updatePhotosInfo(picInfoList, picInfoList.size() < MAX_PHOTO_NUM, MIN_PHOTO_NUM, MAX_PHOTO_NUM);
	}

    private void showPhotosInfoAfterRemove(IRoadReportTakeEvidenceContract.IView view) {
	    view.updatePhotosInfo(picInfoList, picInfoList.size() < MAX_PHOTO_NUM, MIN_PHOTO_NUM, MAX_PHOTO_NUM);
    }

	/**
	 * Matches by path and removes entries only from the list; the files stay until onDestroy. The
	 * view is refreshed only when at least one entry was removed.
	 */
	private void removePics(List<String> picPathList) {
		boolean hasAnyPicRemoved = false;
	    for (Iterator<GTPCMCPicInfoModel> iterator = picInfoList.iterator(); iterator.hasNext(); ) {
			final GTPCMCPicInfoModel pic = iterator.next();
			if (picPathList.contains(pic.picPath)) {
				iterator.remove();
				hasAnyPicRemoved = true;
			}
		}
		if (hasAnyPicRemoved) {
			callView(this::showPhotosInfoAfterRemove);
		}
	}

	/**
	 * A missing file counts as deleted, so this returns true.
	 */
	private boolean deletePicFile(GTPCMCPicInfoModel pic) {
		File picFile = new File(pic.picPath);
		if (!picFile.exists()) {
			return true;
		}
		return picFile.delete();
	}

	/**
	 * Delete results are ignored; the whole directory is removed afterwards anyway.
	 */
	private void deleteAllPics() {
		for (GTPCMCPicInfoModel pic : picInfoList) {
			deletePicFile(pic);
		}
	}

	private void openPicPreview(IRoadReportTakeEvidenceContract.IView view) {
		view.openPicturePreviewActivity(picCacheDir, reportTypeModel != null ? reportTypeModel.getNameResId() : -1);
	}

	/**
	 * Called back by bizLogic with its error code and message.
	 */
	private void showSubmitResult(int errorCode, String msg) {
		callView(view -> view.submitResult(errorCode, msg));
	}

	// Accessors used by the anonymous image loading listener
	public static void dispatchViewAction(GTRoadReportTakeEvidencePresenter presenter, ViewAction<IRoadReportTakeEvidenceContract.IView> viewAction) {
		presenter.callView(viewAction);
	}

	public static void dispatchErrorAction(GTRoadReportTakeEvidencePresenter presenter, ViewAction<IRoadReportTakeEvidenceContract.IView> viewAction) {
		presenter.callView(viewAction);
	}

	public static void dispatchLoadFailedAction(GTRoadReportTakeEvidencePresenter presenter, ViewAction<IRoadReportTakeEvidenceContract.IView> viewAction) {
		presenter.callView(viewAction);
	}

	/**
	 * Lets the listener's helper read the report type when the image finishes loading.
	 */
	public static ReportTypeModel getReportTypeModel(GTRoadReportTakeEvidencePresenter presenter) {
		return presenter.reportTypeModel;
	}

}
