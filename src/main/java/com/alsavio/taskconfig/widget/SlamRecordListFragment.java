/*
 * Shows the captured SLAM video segments for one task, floor and indoor/outdoor mode, and decides
 * where the next capture starts. loadSlamRecords sets a loading flag and runs buildRecordList on a
 * background executor. That method reads capture rows from the shared database, lets
 * prepareCheckVideo validate and possibly drop the newest segment, turns rows into display items,
 * and posts onRecordsLoaded to the main thread, which rebuilds the item views and reports closure
 * and validity to the parent page. Deleting the last item removes its row and folder on a serial
 * executor. Cancelling a delete runs the camera permission request and asset download, after which
 * navigateToNextShoot picks the next circle name and routes to a capture, cover or map screen.
 * setParentPage must be called before loading, since the floor id, project directory, key ratios
 * and page callbacks all come from that page.
 */
package com.alsavio.taskconfig.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.widget.bannerslider.AutoScrollViewPager;
import com.alsavio.basic.widget.GGCView;
import com.alsavio.slam.db.SlamDatabase;
import com.alsavio.slam.db.SlamItemData;
import com.alsavio.slam.utils.AssetLoadingManager;
import com.hjq.permissions.OnPermissionCallback;
import com.taobao.tao.log.TLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CommonLoadingDialog;
import unnamed.TraceCoordUtils;
import unnamed.ImageFileUtils;
import unnamed.SlamHelper;
import unnamed.ToastUtils;
import unnamed.ShootTipsBanner;
import unnamed.R;
import unnamed.SpmTracker;
import unnamed.ThreadDispatcher2;
import unnamed.Logger6;
import com.autonavi.gxdtaojin.widget.bannerslider.BannerSlider;
import unnamed.DialogBuilder;
import unnamed.SlamVideoInfo;
import unnamed.FileUtils;
import unnamed.PermissionHelper;
import unnamed.ImagePreviewer;

/**
 * Custom view on GGCView; the view fields bound in onBeforeInit stay null until that hook runs,
 * and the methods below use them without null checks.
 */
public class SlamRecordListFragment extends GGCView {
    public static final float DEFAULT_SCALE = 10.0F;
    /**
     * Used by dateFormat to render each segment's start timestamp in buildRecordList.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"; // 日期格式

    // ==================== 控件 ====================
    /** 拍摄建议栏的自动轮播 ViewPager 容器 */
    public AutoScrollViewPager bannerViewPager;
    /** 拍摄建议轮播的指示器容器 */
    public LinearLayout bannerIndicatorLayout;
    /** 记录列表 */
    public LinearLayout recordListLayout;
    /** 视频数量文本 */
    public TextView videoCountText;
    /** 圈提示文本 */
    public TextView circleTipsText;
    /** 拍摄时间格式化 */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
    /** 拍摄建议栏（轮播）的数据列表 */
    public List<ShootTipsBanner.Item> tipsBannerList = null;
    /** 列表数据-用于展示 */
    public List<SlamVideoInfo> slamVideoList;

    /** 是否为室内模式 */
    public boolean indoorMode = true;
    /** 室内或室外的目录 */
    public String projectSubDir = "indoor";
    /** 是否已生成的圈没有按要求首尾闭合 */
    public boolean routeUnclosed = false;
    /** 是否正在加载拍摄记录 */
    public boolean loading = false;
    /** 最新生成的文件名称 */
    public String selectedFileName = "";

    // ============ 任务下发的拍摄参数 ==========
    // 任务ID
    public String taskId;
    // 楼栋coord
    public String buildingCoord;
    // 楼栋缓冲大小
    public int buildingBufferSize;
    // 外檐合法角度值
    public int outerLegalAngle;
    // 外檐合法提交比例
    public int outerLegalSubmitRatio;
    // 检测比例 默认0.015
    public double detectionRatio = 0.015;
    // 特征跟踪数量 默认：15
    public int featureTrackNum = 15;
    /** 当前选择楼层 比如 4楼 */
    public String selectFloorName = "";


    // ==================== 外部引用 ====================
    /** 父页面 */
    public SlamRecordListPage parentPage;

    /**
     * The three constructors only forward to GGCView, so the view can be built from code or
     * inflated from XML with or without a default style.
     */
    public SlamRecordListFragment(Context context) {
        super(context);
    }

    public SlamRecordListFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlamRecordListFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the children of page_video_record_fragment; refreshVideoItems, onRecordsLoaded and
     * setTipsBannerData rely on these bindings.
     */
    @Override
    public void onBeforeInit() {
        recordListLayout = findViewById(R.id.Layout_record_list);
        videoCountText = findViewById(R.id.tv_video_count);
        circleTipsText = findViewById(R.id.tv_circle_tips);
        bannerViewPager = findViewById(R.id.banner_shoot_tips);
        bannerIndicatorLayout = findViewById(R.id.banner_indicator_shoot_tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_video_record_fragment;
    }

    /**
     * The three hooks are empty: data and settings reach this view through the setters and
     * loadSlamRecords instead.
     */
    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * 删除目标文件夹
     */
    public final void deleteVideo(String path) {
        // 删除数据库记录
        String floorId = getFloorId();
        SlamDatabase.getInstance().getDao().getCapturedItems(this.taskId, floorId, indoorMode);
        // The database row matching the save path is removed before the folder, so the entry
        // leaves the list even if removing the files fails.
        SlamDatabase.getInstance().getDao().deleteByPath(path);

        // 删除文件夹
        File file = new File(path);
        // The whole segment folder is removed, including the cover.png, path.txt and position.txt
        // that buildRecordList and loadTracePoints read from it.
        FileUtils.delete(file);
    }

    /**
     * The index is a banner page position and maps straight into tipsBannerList, because
     * setTipsBannerData builds the image list in the same order.
     */
    private void onTipBannerClick(int index) {
        ImagePreviewer.getInstance().run(tipsBannerList.get(index).getPreviewUrl());
    }

    /**
     * The dialog is keyed by the tag checkSaveFile; dismissSaveCheckTip closes it through the same
     * tag, so the two strings must match.
     */
    private void showSaveCheckTip() {
        CommonLoadingDialog.Companion.getOrCreate(getContext(), "checkSaveFile").setMessage("视频检查中").show();
    }

    public static void dismissSaveCheckTip() {
        CommonLoadingDialog.Companion.dismiss("checkSaveFile");
    }

    @Nullable
    private String getFloorId() {
        // Without a parent page the floor id is null, and that null is passed unchanged into the
        // capture queries.
        if (this.parentPage == null) {
            return null;
        }

        return this.parentPage.getFieldName();
    }

    /** 获取圈数据保存目录 */
    @Nullable
    private File getProjectPath() {
        if (parentPage == null) {
            return null;
        }
        File projectPath = parentPage.getProjectPath();
        if (projectPath == null) {
            return null;
        }
        // Resolves to the indoor or outdoor folder under the page's project path, following
        // projectSubDir, which setIndoorMode keeps in step with indoorMode.
        return new File(projectPath, projectSubDir);
    }

    @NonNull
    private List<SlamItemData> getShootList() {
        String floorId = getFloorId();
        // Same query as buildRecordList and navigateToNextShoot: the captured rows for the current
        // task, floor and mode.
        return SlamDatabase.getInstance().getDao().getCapturedItems(taskId, floorId, indoorMode);
    }

    private void showMissingDataDialog() {
        // Posted to the main thread after validation rejects the newest segment; the positive
        // button gets no listener.
        DialogBuilder.Companion.with(getContext())
                .setMessage("本次拍摄存在关键信息丢失，需重新拍摄～\n如出现2次及以上异常。请联系管理员～")
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Runs on the worker thread from buildRecordList and checks only the newest row, and only when
     * its circle name equals selectedFileName, the name navigateToNextShoot set before opening a
     * capture screen, so older rows and repeat loads pass through unchecked.
     */
    private List<SlamItemData> prepareCheckVideo(List<SlamItemData> data) {
        // An empty list is returned as it is, with no dialog and no report.
        if (data.isEmpty()) return data;
        SlamItemData item = data.get(data.size() - 1);
        if (!item.circleName.equals(this.selectedFileName)) {
            return data; // 只校验最后一条记录
        }
        long start = System.currentTimeMillis();
        // The dialog is posted to the main thread because this method runs on a worker thread.
        ThreadDispatcher2.getInstance().runOnMainThread(this::showSaveCheckTip);
        // Key-ring checks are asked for only on indoor segments that closed; every other newest
        // segment is still validated, with this flag false.
        boolean success = item.circleSuccess && item.indoor; // 只在指定条件下校验关键环信息
        float keyTxtRatio = parentPage.getKeyTxtRatio();
        float keyEnvTxtRatio = parentPage.getKeyEnvTxtRatio();
        SlamHelper helper = SlamHelper.INSTANCE;
        // A non-null result is the error text and means the capture cannot be kept.
        String error = helper.validateCapture(item.savePath, keyTxtRatio, keyEnvTxtRatio, success);
        float keyRatio = helper.getKeyRatio(item.savePath);
        // Stores the measured ratio and whether it is strictly above the threshold: ratio 0.8
        // against keyTxtRatio 0.6 stores true, an equal ratio stores false.
        SlamDatabase.getInstance().getDao().updateKeyPercent(item.savePath, keyRatio, keyRatio > keyTxtRatio);
        // The check dialog is closed before any error handling, so the error toast and the
        // missing-data dialog do not appear under it.
        ThreadDispatcher2.getInstance().runOnMainThread(SlamRecordListFragment::dismissSaveCheckTip);
        if (error != null) {
            ToastUtils.showError(error);
            TLog.loge("SlamRecordListFragment", error);
            ThreadDispatcher2.getInstance().runOnMainThread(this::showMissingDataDialog);
            // The rejected segment's row and folder are deleted and the item is dropped from the
            // in-memory list, so the display and the closure logic in buildRecordList never see
            // it.
            deleteVideo(item.savePath);
            data.remove(item); // 不要这个记录，别影响展示
            SpmTracker.reportKeyInfoCheckAnomaly();
        }
        // The check duration is reported whether or not the check failed.
        SpmTracker.reportKeyInfoCheckDuration(System.currentTimeMillis() - start);
        return data;
    }

    /**
     * Main-thread half of a load: it shows or hides the unclosed-route tip, passes closure and
     * validity to the parent page, redraws the list, and only then clears loading so that the next
     * loadSlamRecords call can run.
     */
    private void onRecordsLoaded(boolean validFlag, List<SlamVideoInfo> data, String imgPath, long startTime) {
        // 如果列表中的最后一条是失败的，需要提醒用户继续拍摄
        if (this.routeUnclosed) {
            this.circleTipsText.setVisibility(View.VISIBLE);
        } else {
            this.circleTipsText.setVisibility(View.GONE);
        }
        this.parentPage.notifyNotCircle(this.routeUnclosed);
        this.parentPage.setValidFlag(validFlag);
        setSlamVideoDataList(data);
        // Passes on the selectedCoverPath given to loadSlamRecords.
        ImagePreviewer.getInstance().run(imgPath);

        Logger6.info("devuser", "time3:" + (System.currentTimeMillis() - startTime));

        this.loading = false;
    }

    private void buildRecordList(String taskId, long startTime, String imgPath) {
        this.loading = true;
        // ① 取拍摄记录列表
        String floorId = getFloorId();
        // The last row is treated as the newest segment here, in prepareCheckVideo and in
        // navigateToNextShoot, so these methods depend on the order of the query.
        List<SlamItemData> infoList = SlamDatabase.getInstance().getDao().getCapturedItems(taskId, floorId, indoorMode);
        // ② 处理待校验视频 + 关键环信息检查
        infoList = prepareCheckVideo(infoList);
        // ③ 构建数据源
        List<SlamVideoInfo> retList = new ArrayList<>();
        Logger6.debug("SlamRecordListFragment", "time1:" + (System.currentTimeMillis() - startTime));

        boolean lastIsSuccess = false;
        for (SlamItemData item : infoList) {
            SlamVideoInfo slamVideo = new SlamVideoInfo();
            // Circle names have the form circle_segment, for example 2_3 for segment 3 of circle
            // 2, and the title is a fixed prefix plus that name.
            slamVideo.setVideoName("视频" + item.circleName);
            File cover = new File(item.savePath, "cover.png");
            slamVideo.setCirclePath(item.savePath);
            slamVideo.setImageCover(cover.getAbsolutePath());
            slamVideo.setVideoTime(dateFormat.format(new Date(item.timestamp)));
            long durationMs = item.endTimestamp - item.timestamp;
            // Durations are whole seconds: an endTimestamp 125,400 ms after timestamp gives 125,
            // which formatDuration shows as 2 minutes 5 seconds.
            slamVideo.setVideoDuration(formatDuration(durationMs / 1000L));
            slamVideo.setCircleName(item.circleName);
            // 室内模式只对1级环判断方向，室外模式所有环都判断
            boolean checkDirection = indoorMode ?
                    item.circleName.split("_")[0].equals("1") && item.traceDirection > 0 : item.traceDirection > 0;
            // The direction flag needs a positive traceDirection. Indoors only segments of circle
            // 1 qualify, so indoor 2_1 with traceDirection 1 is not flagged, while outdoor 2_1 is.
            slamVideo.setDirectionError(checkDirection);
            retList.add(slamVideo);
            // 记录最后一条1级环是否成功
            if (item.circleName.split("_")[0].equals("1")) {
                // This ends as the success of the last circle-1 segment in list order, because
                // segments of other circles never change it; it becomes the valid flag sent to the
                // parent page.
                lastIsSuccess = item.circleSuccess;
            }
        }

        int unclosedCircle = -1; // 未闭合的问题圈
        // Only the newest segment decides closure. If it failed, its circle number, for example 3
        // from 3_2, marks every segment of circle 3 with the route-not-closed tip.
        if (!infoList.isEmpty()) {
            SlamItemData lastItem = infoList.get(infoList.size() - 1);
            if (!lastItem.circleSuccess) {
                unclosedCircle = Integer.parseInt(lastItem.circleName.split("_")[0]);
            }
        }
        Logger6.debug("SlamRecordListFragment", "time2+1:" + (System.currentTimeMillis() - startTime));
        // ④ 标记未闭合错误
        if (unclosedCircle >= 1) {
            for (SlamVideoInfo slamVideo : retList) {
                if (Integer.parseInt(slamVideo.getCircleName().split("_")[0]) == unclosedCircle) {
                    slamVideo.setErrorTips("路线未闭合");
                }
            }
        }
        Logger6.info("devuser", "time2+2:" + (System.currentTimeMillis() - startTime));

        // Set before the UI post, because onRecordsLoaded reads this field.
        this.routeUnclosed = unclosedCircle >= 1;
        // Copied into a final local so the lambda below can capture it.
        boolean finallyValidFlag = lastIsSuccess;
        ThreadDispatcher2.getInstance().runOnMainThread( // 更新ui
                () -> onRecordsLoaded(finallyValidFlag, retList, imgPath, startTime));
        // A SlamFinishCrash marker in the project folder flags an abnormal end of capture; it is
        // deleted after the toast so the next load does not report it again.
        File slamFinishCrash = new File(getProjectPath(), "SlamFinishCrash");
        if (slamFinishCrash.exists()) {
            ToastUtils.showLong("页面出小差了，视频未存上，请再拍摄一段较短视频试试吧～");
            slamFinishCrash.delete();
            String projectIndoor = getProjectPath().getName();
            String projectFloor = getProjectPath().getParentFile().getName();
            // The floor folder name is split on underscores and its second and third parts go into
            // the report, so that name needs at least three parts.
            SpmTracker.reportCameraCrash(taskId, projectFloor.split("_")[1], projectFloor.split("_")[2], "indoor".equals(projectIndoor));
        }
    }

    /**
     * 格式化时长
     */
    public final String formatDuration(long durationS) {
        // Up to and including 60 seconds only seconds are shown, so 60 stays 60秒; 61 gives 1分1秒
        // and 125 gives 2分5秒.
        if (durationS <= 60) {
            return durationS + "秒";
        }
        long min = durationS / 60;
        return min + "分" + durationS % 60 + "秒";
    }

    public void setParentPage(SlamRecordListPage parentPage) {
        // Needed before any load: floor id, project path, key ratios and the notifications in
        // onRecordsLoaded and refreshVideoItems all go through this page.
        this.parentPage = parentPage;
    }

    public boolean isRouteUnclosed() {
        return routeUnclosed;
    }

    public int getVideoCount() {
        // Gives zero before the first load has finished.
        if (this.slamVideoList == null) {
            return 0;
        }
        return this.slamVideoList.size();
    }

    public void setIndoorMode(boolean indoor) {
        // projectSubDir is switched together with the flag so that file paths and database queries
        // refer to the same mode.
        this.indoorMode = indoor;
        if (indoor) {
            this.projectSubDir = "indoor";
        } else {
            this.projectSubDir = "outdoor";
        }
    }

    public void setTipsBannerData(List<ShootTipsBanner.Item> tipsBannerList) {
        this.tipsBannerList = tipsBannerList;
        // A null or empty list is still stored, but the banner is left untouched.
        if (tipsBannerList == null || tipsBannerList.size() == 0) { // 无数据，不显示轮播栏
            return;
        }
        // Each call with data builds a new BannerSlider over the same pager and indicator views,
        // and calls its onResume right after the data is set.
        BannerSlider bannerHelper = new BannerSlider(getContext(), bannerViewPager, this.bannerIndicatorLayout);
        bannerHelper.setDefImage(R.drawable.ic_image_default); // 设置默认图
        bannerHelper.setIndicatorConfig(R.drawable.icon_banner_indicate_selected, R.drawable.icon_banner_indicate_unselected, 4); //设置指示器
        List<String> imageList = new ArrayList<>();
        for (ShootTipsBanner.Item item : this.tipsBannerList) {
            imageList.add(item.getImageUrl());
        }
        bannerHelper.setData(imageList, this::onTipBannerClick);
        bannerHelper.onResume();
    }

    @SuppressLint("SetTextI18n")
    public final void refreshVideoItems() {

        recordListLayout.removeAllViews();
        for (int i = 0; i < slamVideoList.size(); i++) {
            SlamVideoInfo slamVideo = slamVideoList.get(i);
            SlamRecordListItem item = new SlamRecordListItem(getContext());
            item.setImageCover(slamVideo.getImageCover());
            item.setVideoName(slamVideo.getVideoName());
            item.setCirclePath(slamVideo.getCirclePath());
            item.setVideoTime(slamVideo.getVideoTime());
            item.setVideoDuration(slamVideo.getVideoDuration());
            item.setErrorTips(slamVideo.getErrorTips());
            item.setDirectionError(slamVideo.getDirectionError());
            item.setDeleteCallback(new SlamRecordListItem.DeleteCallback() {

                // The dialog tag deleteAllVideoPath here must match the one that onDelete opens.
                public static void dismissDeleteDialog() {
                    CommonLoadingDialog.Companion.dismiss("deleteAllVideoPath");
                }

                // Runs on the serial executor: it deletes the row and folder, asks the parent page
                // to save field data, then closes the deleting dialog on the main thread.
                private void deleteVideoAndSave(String path) {
                    callDeleteVideo(SlamRecordListFragment.this, path);
                    ToastUtils.show("删除成功");
                    getParentPage(SlamRecordListFragment.this).saveFieldData();
                    ThreadDispatcher2.getInstance().runOnMainThread(() -> dismissDeleteDialog());
                }

                @Override
                public void onDelete(String circlePath) {
                    SpmTracker.reportTrackDeleted(circlePath);
                    CommonLoadingDialog.Companion.getOrCreate(getContext(), "deleteAllVideoPath")
                            .setMessage("删除中").show();
                    // The delete work is queued with executeSerial, so the dialog shows while the
                    // files are removed off the main thread.
                    ThreadDispatcher2.getInstance().executeSerial(() -> deleteVideoAndSave(circlePath));
                }

                @Override
                public void onCancel() {
                    // Cancelling the delete enters the permission and asset download flow that
                    // ends in navigateToNextShoot.
                    downloadAssetsOrPermission();
                }
            });
            // Only the last, newest item can be swiped away, so this list lets segments be removed
            // only from the end.
            item.setCanSwipeDelete(i == slamVideoList.size() - 1);
            recordListLayout.addView(item);
        }
        // An empty list hides the count and list background and shows the tips text instead.
        if (slamVideoList.isEmpty()) {
            videoCountText.setVisibility(View.GONE);
            findViewById(R.id.bg_video_list).setVisibility(View.GONE);
            findViewById(R.id.tv_tips).setVisibility(View.VISIBLE);
        } else {
            videoCountText.setVisibility(View.VISIBLE);
            findViewById(R.id.bg_video_list).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_tips).setVisibility(View.GONE);
        }
        this.videoCountText.setText("已拍摄" + slamVideoList.size() + "段视频");
        // The parent page is notified after every redraw, including when the list is empty.
        this.parentPage.notifyVideoExist();
    }

    public void setSlamVideoDataList(List<SlamVideoInfo> dataList) {
        // The list is kept by reference and drawn at once.
        this.slamVideoList = dataList;
        refreshVideoItems();
    }

    /**
     * 加载拍摄记录
     *
     * @param taskId 任务id
     * @param floorName 楼层名称
     * @param selectedCoverPath 封面路径
     */
    public void loadSlamRecords(String taskId, String floorName, String selectedCoverPath) {
        // The task id is stored before the loading check, so a call made during a load still
        // changes the task used later by navigation, while its own load is skipped.
        this.taskId = taskId;
        // Guards against overlapping loads; the flag is cleared only in onRecordsLoaded.
        if (this.loading) return;
        this.loading = true;
        long startTime = System.currentTimeMillis();
        // startTime travels with the job so that the timing logs measure from this call.
        ThreadDispatcher2.getInstance().executeConcurrent(() -> buildRecordList(taskId, startTime, selectedCoverPath));
    }

    /**
     * 获取圈的最近的3张图
     */
    public final ArrayList<String> listRecentImages(File circleDir) {
        List<File> sortedImageList = ImageFileUtils.listSortedFiles(circleDir, true);
        ArrayList<String> recentImageList = new ArrayList<>();
        // Keeps the last three entries of the sorted listing: 7 files give indexes 4 to 6, 2 files
        // give both.
        for (int i = Math.max(0, sortedImageList.size() - 3); i < sortedImageList.size(); i++) {
            recentImageList.add(sortedImageList.get(i).getAbsolutePath());
        }
        return recentImageList;
    }

    /**
     * 加载轨迹点信息
     */
    public final ArrayList<LatLng> loadTracePoints(String dirPath) {
        ArrayList<LatLng> tracePoints = new ArrayList<>();
        File pathFile = new File(dirPath, "/path.txt");
        File positionFile = new File(dirPath, "/position.txt");
        // A missing position.txt or path.txt gives an empty list.
        if (!positionFile.exists() || !pathFile.exists()) return tracePoints;
        List<String> lines = FileUtils.readLines(positionFile.getAbsolutePath());
        // position.txt must have exactly two lines; any other count leaves no origin and an empty
        // result.
        String positionLine = lines.size() == 2 ? lines.get(1) : null;
        LatLng rawGdPoint = null;
        double rawMapYaw = 0f;
        if (positionLine != null && !positionLine.isEmpty()) {
            String[] temp = positionLine.split(",");
            if (temp.length == 3) {
                // The second line holds longitude, latitude and yaw in that order, so the LatLng
                // gets the second field first.
                rawGdPoint = new LatLng(Double.parseDouble(temp[1]), Double.parseDouble(temp[0]));
                rawMapYaw = Double.parseDouble(temp[2]);
            }
        }
        if (rawGdPoint == null) return tracePoints;
        for (String e : FileUtils.readLines(pathFile.getAbsolutePath())) {
            String[] temp = e.split(",");
            // Each path.txt line gives two offsets that TraceCoordUtils.offsetLatLng applies from
            // the origin using the recorded yaw.
            LatLng latLng = TraceCoordUtils.offsetLatLng(rawGdPoint, Float.parseFloat(temp[0]), Float.parseFloat(temp[1]), rawMapYaw);
            tracePoints.add(latLng);
        }
        return tracePoints;
    }

    public void setCurrentFloorName(String name) {
        // Passed on as selectFloorName in both routes of navigateToNextShoot.
        this.selectFloorName = name;
    }

    public void setDetectionRatio(double detectionRatio) {
        this.detectionRatio = detectionRatio;
    }

    public void setFeatureTrackNum(int featureTrackNum) {
        this.featureTrackNum = featureTrackNum;
    }

    /**
     * These task parameters are only stored here and forwarded as route extras in
     * navigateToNextShoot.
     */
    public void setBuildingParams(String buildingCoord, int buildingBufferSize, int outerLegalAngle, int outerLegalSubmitRatio) {
        this.buildingCoord = buildingCoord;
        this.buildingBufferSize = buildingBufferSize;
        this.outerLegalAngle = outerLegalAngle;
        this.outerLegalSubmitRatio = outerLegalSubmitRatio;
    }

    public final void downloadAssets() {
        // The dialog tag imuAssetsDownload is shared by onError and dismissDownloadDialog.
        CommonLoadingDialog.Companion.getOrCreate(getContext(), "imuAssetsDownload").setMessage("资源加载中...").show();
        AssetLoadingManager.INSTANCE.startDownload(getContext(), new AssetLoadingManager.Callback2() {

            @Override
            public void onSuccess() {
                // On success navigateToNextShoot runs on the serial executor, and the dialog is
                // closed after it returns.
                ThreadDispatcher2.getInstance().executeSerial(this::navigateAndDismissDialog);
            }

            @Override
            public void onError(@NonNull String msg) {
                // On failure the dialog is closed and the error message is shown; there is no
                // navigation.
                CommonLoadingDialog.Companion.dismiss("imuAssetsDownload");
                ToastUtils.show("资源下载失败" + ":" + msg);
            }

            @Override
            public void onProgress(float v) {}

            public static void dismissDownloadDialog() {
                CommonLoadingDialog.Companion.dismiss("imuAssetsDownload");
            }

            private void navigateAndDismissDialog() {
                navigateToNextShoot();
                ThreadDispatcher2.getInstance().runOnMainThread(() -> dismissDownloadDialog());
            }
        });
    }
    public void downloadAssetsOrPermission() {
        // When requestCameraPermission returns true the download starts at once; otherwise it
        // starts from onGranted, and only when all requested permissions were granted.
        if (PermissionHelper.Companion.requestCameraPermission(getContext(), new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    callDownloadAssets(SlamRecordListFragment.this);
                }
            }
        })) {
            downloadAssets();
        }
    }

    /**
     * 跳转到下一个拍摄页面
     */
    public void navigateToNextShoot() {
        // 由这一圈确定下一圈
        String floorId = getFloorId();
        // The newest row decides the next circle name and the data handed to the next screen.
        List<SlamItemData> shootList = SlamDatabase.getInstance().getDao().getCapturedItems(taskId, floorId, indoorMode);
        SlamItemData lastRecord = shootList.isEmpty() ?
                null : shootList.get(shootList.size() - 1);
        // 确定下一圈的名字
        String nextMaxCircleName;
        // After a closed 3_2 the next name is 4_1, after a failed 3_2 it is 3_3, and with no rows
        // it is 1_1.
        if (lastRecord != null) {
            int circleNum = Integer.parseInt(lastRecord.circleName.split("_")[0]);
            int circleIdx = Integer.parseInt(lastRecord.circleName.split("_")[1]);
            if (lastRecord.circleSuccess) {
                nextMaxCircleName = (circleNum + 1) + "_" + 1;
            } else {
                nextMaxCircleName = circleNum + "_" + (circleIdx + 1);
            }
        } else {
            nextMaxCircleName = "1_1";
        }
        // 取圈的最近的3张图
        ArrayList<String> recentImageList = lastRecord == null ?
                new ArrayList<>() : listRecentImages(new File(getProjectPath(), lastRecord.circleName));

        // Any .oss.txt left in the project folder is removed before a new capture starts.
        File ocrFile = new File(getProjectPath(), ".oss.txt");
        ocrFile.delete();
        // 读取上一个轨迹并传递
        ArrayList<LatLng> traceCoord = shootList.isEmpty() ?
                new ArrayList<>() : loadTracePoints(shootList.get(shootList.size() - 1).savePath);

        int circleNum = Integer.parseInt(nextMaxCircleName.split("_")[0]);
        int circleIdx = Integer.parseInt(nextMaxCircleName.split("_")[1]);
        File nextCirclePath = new File(getProjectPath(), nextMaxCircleName);
        String nextPage;
        // The first capture, 1_1, is reported with a start label; all later ones with a continue
        // label.
        String filterMsg = nextMaxCircleName.equals("1_1") ? "开始拍摄" : "继续拍摄";
        SpmTracker.reportTrackShootClick(nextCirclePath.getAbsolutePath(), indoorMode);
        SpmTracker.reportTrackShootClickFromFile(nextCirclePath, indoorMode, filterMsg);
        // circleIdx above 1 only comes from a failed last record, so lastRecord is set here; the
        // capture screen then resumes from the longitude and latitude on the second line of its
        // position.txt.
        if (circleIdx > 1) { // 同一圈的第二段及以后，直接进入拍摄页
            List<String> lines = FileUtils.readLines(new File(lastRecord.savePath, "position.txt").getAbsolutePath());
            String positionLine = lines.size() == 2 ? lines.get(1) : null;
            // Without that line the user is told to delete the last segment, and no navigation
            // happens.
            if (TextUtils.isEmpty(positionLine)) {
                ToastUtils.show("最后一段轨迹数据缺失, 请手动删除");
                return;
            }
            double lastLng = Double.parseDouble(positionLine.split(",")[0]);
            double lastLat = Double.parseDouble(positionLine.split(",")[1]);
            // Set before routing so that the next load validates this segment in
            // prepareCheckVideo.
            this.selectedFileName = nextCirclePath.getName();
            ARouter.getInstance().build("/slam/VideoPhoneActivity")
                    .withString("filePath", nextCirclePath.getAbsolutePath())
                    .withDouble("lat", lastLat)
                    .withDouble("lng", lastLng)
                    .withBoolean("indoorMode", indoorMode)
                    .withString("buildingCoord", buildingCoord)
                    .withInt("buildingBufferSize", buildingBufferSize)
                    .withInt("outerLegalAngle", outerLegalAngle)
                    .withInt("outerLegalSubmitRatio", outerLegalSubmitRatio)
                    .withDouble("detectionRatio", detectionRatio)
                    .withInt("featureTrackNum", featureTrackNum)
                    .withString("selectFloorName", selectFloorName)
                    .navigation();
        } else {
            // Indoor first segments of circle 2 and later open cover selection; circle 1 and every
            // outdoor first segment open the map selection page.
            if (circleNum > 1 && circleIdx == 1 && indoorMode) { // 室内第二圈及以后的首段，跳转到封面选择页
                nextPage = "/slam/CoverImageSelectActivity";
            } else { // 首次拍摄进入、室外进入
                nextPage = "/discover/NewRegionSelectPoiMapActivity";
            }
            this.selectedFileName = nextCirclePath.getName();
            // The user guide is shown only for the very first indoor capture.
            boolean showUserGuide = nextMaxCircleName.equals("1_1") && indoorMode;
            ARouter.getInstance().build(nextPage)
                    .withString("FLAG_BUILDING_COORD_BUFFER", buildingCoord)
                    .withString("filePath", nextCirclePath.getAbsolutePath())
                    .withString("taskId", taskId)
                    .withString("floorId", getFloorId())
                    .withStringArrayList("displayImageList", recentImageList) // 传最近3张缩略图
                    .withBoolean("FLAG_IS_INDOOR_MODE", indoorMode)
                    .withParcelableArrayList("FLAG_TRACE_COORD", traceCoord)
                    .withInt("FLAG_BUILDING_BUFFER_SIZE", buildingBufferSize)
                    .withBoolean("showUserGuide", showUserGuide)
                    .withInt("outerLegalAngle", outerLegalAngle)
                    .withInt("outerLegalSubmitRatio", outerLegalSubmitRatio)
                    .withDouble("detectionRatio", detectionRatio)
                    .withInt("featureTrackNum", featureTrackNum)
                    .withString("selectFloorName", selectFloorName)
                    .navigation();
        }
    }

    /**
     * Static bridges that the anonymous callbacks call with the outer instance.
     */
    public static void callDeleteVideo(SlamRecordListFragment fragment, String path) {
        fragment.deleteVideo(path);
    }

    public static SlamRecordListPage getParentPage(SlamRecordListFragment fragment) {
        return fragment.parentPage;
    }

    public static void callDownloadAssets(SlamRecordListFragment fragment) {
        fragment.downloadAssets();
    }
}
