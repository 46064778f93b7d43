/*
 * Drives a road-report photo screen. It holds the task's ids, the chosen report type, the comment
 * and the list of taken pictures, and sends every view change through submitAction. The
 * constructor prepares a per-task cache folder and queues the hint, the description, an optional
 * GIF and the initial picture list. Camera and preview results add or remove pictures, and
 * onRetake opens the camera unless the list holds exactly MAX_PHOTO_COUNT. submit checks the
 * type's rule and hands everything, with the current location, to submitter; onDestroy deletes the
 * picture files and the folder.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportTypeDataSource;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.entry.GTRoadReportTakeEvidenceCameraChecker;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.entry.GTRoadReportTakeEvidenceCameraResultOperator;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.ReportTypeModel;
import com.autonavi.gxdtaojin.function.map.poiroad.report.typeselect.model.checker.ITypeSubmitChecker;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCDataModelShotList;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import unnamed.PictureCaptureContract.CaptureView;

public class RoadReportPresenter extends CPMVPPresent<PictureCaptureContract.CaptureView> implements
        PictureCaptureContract.CapturePresenter {

    /**
     * onRetake refuses to open the camera when the list holds exactly this many, and the view is
     * told it may add more only below it.
     */
    public static final int MAX_PHOTO_COUNT = 10;
    /**
     * Only passed on to the view with the picture list; nothing in this class checks it.
     */
    public static final int MIN_PHOTO_COUNT = 3;

    public String taskId;
    public int type;
    public int reportMode;
    public ArrayList<CPPolyline> roadPolylines = new ArrayList<CPPolyline>();
    public boolean isAward;
    public List<String> roadIds;
    /**
     * Starts empty so submit can call toString before showMessage has set any text.
     */
    public CharSequence comment = "";
    /**
     * Stays null when the id is unknown; the code then falls back to -1 for the name resource and
     * 9 for the type id.
     */
    public ReportTypeModel reportType = null;
    public List<GTPCMCPicInfoModel> pictures = new LinkedList<>();
    public String picCacheDir = "";
    /**
     * Receives the finished report; as a public field, it can be replaced before submit is called.
     */
    public PictureCaptureContract.SubmitCallback submitter = new RoadEventSubmitter();

    /**
     * Note the crossed parameters: reportType is stored in the field type and sent on submit. The
     * argument type becomes reportMode and also selects the ReportTypeModel.
     */
    public RoadReportPresenter(@NonNull PoiRoadTaskInfo task, @NonNull ArrayList<String> origins, int reportType, int type, @NonNull String cacheDir) {
        taskId = task.getmTaskId();
        this.type = reportType;
        reportMode = type;
        isAward = task.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD;
        roadIds = origins;
        roadPolylines.addAll(filterRoadPolylines(task, origins));
        picCacheDir = cacheDir + File.separator + taskId;

        // A failed folder setup is only reported; construction continues with the same path.
        if (!prepareDirectory(picCacheDir)) {
            submitAction(v -> v.onError(String.format(Locale.CHINA, "上报缓存目录%s创建失败。", picCacheDir)));
        }
        submitAction(v -> {
            v.showToast(task.getmRoadId(), isAward);
        });
        this.reportType = ReportTypeDataSource.findItemById(type);
        if (this.reportType != null) {
            submitAction(v -> v.showHint(this.reportType.getNameResId(), this.reportType.getTypeId()));
            submitAction((CaptureView v) -> v.showDescription(GTClientConfigModel.globalConfigModel().roadEventInfo.getTipByReportType(this.reportType.getTypeId()), null));
            final String gifUrl = GTClientConfigModel.globalConfigModel().roadEventInfo.getGifURLByReportType(this.reportType.getTypeId());
            if (!TextUtils.isEmpty(gifUrl)) {
                // onResourceReady ignores the loaded resource and resends the tip with the GIF
                // URL, so the view receives the URL rather than the drawable.
                ImageLoaderUtils.loadIntoTarget(CPApplication.mContext, gifUrl, new SizedTarget() {

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        // Any exception thrown while queuing the updated description is shown with
                        // the same load error as a failed download.
                        try {
                            submitAction((CaptureView v) -> v.showDescription(GTClientConfigModel.globalConfigModel().roadEventInfo.getTipByReportType(RoadReportPresenter.this.reportType.getTypeId()), gifUrl));
                        } catch (Exception e) {
                            submitAction((CaptureView v) -> {
                                v.onError("拍摄说明图片加载失败，可尝试返回上一步重新进入");
                            });
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        submitAction((CaptureView v) -> {
                            v.onError("拍摄说明图片加载失败，可尝试返回上一步重新进入");
                        });
                    }
                });
            } else {
                // An empty or null GIF URL is reported with the same message as a failed load.
                submitAction((CaptureView v) -> {
                    v.onError("拍摄说明图片加载失败，可尝试返回上一步重新进入");
                });
            }
        }
        // The list is still empty here, so the view gets a count of 0 and may add pictures.
        submitAction(v -> {
            v.showPictures(pictures, pictures.size() < MAX_PHOTO_COUNT, MIN_PHOTO_COUNT, MAX_PHOTO_COUNT);
        });
    }

    private void showPicDir(CaptureView v) {
        v.showTitle(
                picCacheDir,
                reportType == null ? -1 : reportType.getNameResId()
        );
    }

    /**
     * Appends without a count check; the limit is only applied in onRetake and passed to the
     * camera checker.
     */
    private void addPictures(List<GTPCMCPicInfoModel> pics) {
        pictures.addAll(pics);
        submitAction((CaptureView v) -> {
            v.showPictures(pictures, pictures.size() < MAX_PHOTO_COUNT, MIN_PHOTO_COUNT, MAX_PHOTO_COUNT);
        });
    }

    /**
     * Drops every list entry whose picPath appears in removes, duplicates included, and refreshes
     * the view only if something was removed; no file is deleted here.
     */
    public final void removePictures(List<String> removes) {
        boolean shouldShow = false;
        Iterator<GTPCMCPicInfoModel> iter = pictures.iterator();
        while (iter.hasNext()) {
            if (removes.contains(iter.next().picPath)) {
                iter.remove();
                shouldShow = true;
            }
        }
        if (shouldShow) {
            submitAction((CaptureView v) -> {
                v.showPictures(pictures, pictures.size() < MAX_PHOTO_COUNT, MIN_PHOTO_COUNT, MAX_PHOTO_COUNT);
            });
        }
    }

    /**
     * Keeps the task's roads whose id is among origins, in the task's order; with roads A, B, C
     * and origins [C, A] it returns A then C.
     */
    public final List<CPPolyline> filterRoadPolylines(@NonNull PoiRoadTaskInfo task, @NonNull ArrayList<String> origins) {
        List<CPPolyline> polylines = new LinkedList<>();
        for (CPPolyline p : task.getmRoadArray()) {
            if (origins.contains(p.getRoadId())) {
                polylines.add(p);
            }
        }
        return polylines;
    }

    @Override
    public int getRequestCode() {
        return pictures.size();
    }

    @Override
    public void onCancel() {
        submitAction(v-> showPicDir(v));
    }

    @Override
    public void onRetake() {
        // Uses equality, so the camera is blocked at exactly 10 pictures; at 9 it opens with a
        // checker capped at 10.
        if (pictures.size() == MAX_PHOTO_COUNT) {
            submitAction((CaptureView v) -> v.onError("已达到拍摄照片上限"));
            return;
        }
        GTPCMCIntentParameter param = new GTPCMCIntentParameter(picCacheDir, reportType != null ? reportType.getNameResId() : -1);
        param.setCameraResultOperator(new GTRoadReportTakeEvidenceCameraResultOperator());
        param.setTakeShotChecker(
                new GTRoadReportTakeEvidenceCameraChecker(
                        MAX_PHOTO_COUNT,
                        roadPolylines,
                        reportType != null ? reportType.getTypeId() : 9));
        submitAction(v -> v.openParameters(param));
    }

    @Override
    public void showMessage(@NonNull CharSequence message) {
        comment = message;
    }

    @Override
    public void submit() {
        ITypeSubmitChecker res = null;
        if (reportType != null && reportType.getTypeSubmitCheckerInstance() != null) {
            res = reportType.getTypeSubmitCheckerInstance();
        }

        // With no type checker the report is always sent; a refused check with an empty reason
        // does nothing visible.
        if (res == null || res.canSubmit(pictures.size(), comment.toString())) {
            // Longitude and latitude are cast to float below, the types onSubmit takes.
            LocationInfo location = LocationSourceManager.getInstance().getBestLocation();
            submitter.onSubmit(
                    taskId,
                    type,
                    roadIds,
                    comment.toString(),
                    reportMode,
                    (float) location.longitude,
                    (float) location.latitude,
                    pictures,
                    this::onSubmitResult
            );
        } else if (!TextUtils.isEmpty(res.getCanNotSubmitReason())) {
            // res is assigned twice and so is not effectively final; the lambda needs this final
            // copy.
            final ITypeSubmitChecker checker = res;
            submitAction((CaptureView v) ->v.onError(checker.getCanNotSubmitReason()));
        }
    }

    private void onSubmitResult(int taskId, String pointId) {
        // Used as the submit callback; forwards the returned ids to the view.
        submitAction(v -> v.showPictureAt(taskId, pointId));
    }

    @Override
    public void onCameraResult(@Nullable Intent data) {
        // The operator gets addPictures and removePictures as its two callbacks for the parsed
        // result.
        GTRoadReportTakeEvidenceCameraResultOperator.parseBackIntent(data, this::addPictures, this::removePictures);
    }

    @Override
    public void onPreviewResult(@Nullable Intent data) {
        List<String> paths = GTPCMCDataModelShotList.parseBackData(data);
        removePictures(paths);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listed picture files are deleted before the cache folder itself.
        deleteAllPictures();
        FileUtil.deleteFileWithoutCheckReturnValue(new File(picCacheDir));
    }

    public final void deleteAllPictures() {
        for (GTPCMCPicInfoModel picInfo: pictures) {
            deletePicture(picInfo);
        }
    }

    /**
     * Empties an existing folder of plain files, keeping subfolders, and returns false if any
     * delete fails. A plain file at the path is deleted and replaced by a folder, and a missing
     * path is created with its parents.
     */
    public final boolean prepareDirectory(@NonNull String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            boolean res = true;
            File[] files = file.listFiles();
            if (files != null) {
                for (File sub : files) {
                    if (sub.isFile() && !sub.delete()) {
                        res = false;
                    }
                }
            }
            return res;
        }
        if (file.exists()) {
            return file.delete() && file.mkdirs();
        } else {
            return file.mkdirs();
        }
    }

    /**
     * A missing file counts as success, so only a failed delete returns false.
     */
    public final boolean deletePicture(GTPCMCPicInfoModel picturePath) {
        File test = new File(picturePath.picPath);
        if (!test.exists()) {
            return true;
        }
        return test.delete();
    }
}
