/*
 * Base repository for the road photo screen. obtainRepository picks either a single-road
 * repository or a package one from the screen arguments. It keeps the current task, a map of
 * received tasks by task id, and a cache of the current task's shot pictures. Picture deletes,
 * invalidations and loads run on the worker from getWorkerManager, touch the local picture and
 * check databases, and answer on the main thread. requestReport sends a multipart upload directly.
 * Help and orientation tips are gated by preference values. Subclasses supply
 * asyncLoadReceivedRoadTask and isRoadPackage.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.data;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadEventPic;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RWDataRepositoryImpl implements IRWDataRepository{

    // image default info [start]
    private static final int DEFAULT_ACCURACY = 0;
    /**
     * Together with the other image defaults, fills the deletion record in recordPictureDeletion
     * when no detail row exists for the picture id.
     */
    private static final int DEFAULT_MODE = 0;
    private static final long DEFAULT_SHOOT_TIME = 0;
    private static final String DEFAULT_LAT = "100";
    private static final String DEFAULT_LNG = "100";
    private static final String DEFAULT_SHOOT_ORIENT = "0";
    // image default info [end]

    // 最大显示次数
    private static final int MAX_HELP_SHOW_COUNT = 3;
    /**
     * Preference key counting how many times help has been shown; see isNeedShowHelp.
     */
    private static final String POI_ROAD_HELP_KEY = "POI_ROAD_HELP";

    /**
     * Bundle key for the package task id. A non-empty value makes obtainRepository build the
     * package repository.
     */
    public static final String BUNDLE_KEY_PACKAGE_TASK_ID = "package_task_id";

    /**
     * Action tags handed to the worker manager for each async job and for its main-thread reply.
     */
    private static final String DELETE_ROAD_IMG_ACTION = "delete_road_img";
    private static final String INVALIDATE_ROAD_IMG_ACTION = "invalidate_road_img";
    private static final String READ_IMG_INFO_ACTION = "read_img_info";
    private static final String READ_ROAD_DATA_ACTION = "read_road_data";

    /**
     * Task the screen works on. It stays null until setInitRoadData or updateCurrentTask sets it,
     * and methods that read its task id assume it is set.
     */
    private PoiRoadTaskInfo currentRoadInfo;
    private boolean fromList;
    /**
     * Pictures of the current task keyed by picture id. loadRoadImgs replaces them on the worker
     * thread, and getShotData and isShotDataAvailable read them.
     */
    private HashMap<String, PoiRoadDetailInfo> shotData = new HashMap<String, PoiRoadDetailInfo>();
    private CPSharedPreferences preferences;
    /**
     * Created lazily and recreated after shutdown; reach it through getWorkerManager, not
     * directly.
     */
    private IAsyncWorkerManager workerManager;

    /**
     * Operation value written by recordPictureDeletion when no detail row exists. The other
     * deletion branch writes the same 1 as a literal, and invalidation writes 2.
     */
    private static final int OPER_INSERT = 1;
    /**
     * Key prefix. The user id current at each read is appended to it.
     */
    private static final String ORIENTATION_TIPS_KEY = "flag_road_work_orientation_tips_";

    /**
     * Builds the arguments that obtainRepository reads. Empty ids are left out, which later means
     * a single-road repository or no current task.
     */
    public static Bundle obtainBundle(String packageTaskId, String taskId) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(packageTaskId)) {
            bundle.putString(BUNDLE_KEY_PACKAGE_TASK_ID, packageTaskId);
        }
        if (!TextUtils.isEmpty(taskId)) {
            bundle.putString("PoiRoadTaskDataInfo", taskId);
        }
        return bundle;
    }

    /**
     * Builds the repository from screen arguments. Without a package id it creates a single-road
     * repository, otherwise a package one bound to that id. If a task id is given, the task is
     * read from the database, its price computed, and it is set as current. A missing row returns
     * null instead of a repository without a task. Null arguments also return null.
     */
    @Nullable
    public static IRWDataRepository obtainRepository(Context context, Bundle arguments) {
        if (arguments == null) {
            return null;
        }
        // A missing key reads as false.
        boolean isFromDetailList = arguments.getBoolean("customBackPressed");
        IRWDataRepository repository;
        String taskIdPkg = arguments.getString(BUNDLE_KEY_PACKAGE_TASK_ID);
        if (TextUtils.isEmpty(taskIdPkg)) {
            repository = new RWDataRepositoryRoad(context);
        } else {
            RWDataRepositoryRoadPackage packageRepository = new RWDataRepositoryRoadPackage(context);
            packageRepository.setRoadPackageId(taskIdPkg);
            repository = packageRepository;
        }
        String targetTaskId = arguments.getString("PoiRoadTaskDataInfo");
        if (!TextUtils.isEmpty(targetTaskId)) {
            PoiRoadTaskInfo currentTaskInfo = PoiRoadTaskManager.getInstance().getDataByTaskId(targetTaskId);
            if (currentTaskInfo == null) {
                return null;
            }
            currentTaskInfo.computePrice();
            // 设置当前道路数据
            repository.setInitRoadData(currentTaskInfo, isFromDetailList);
        }
        return repository;
    }

    /**
     * Uses ArrayMap for the received tasks on KitKat and later, and HashMap before. Both are used
     * only through the Map interface.
     */
    public RWDataRepositoryImpl(Context context) {
        this.preferences = new CPSharedPreferences(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mReceivedTasks = new ArrayMap<>();
        } else {
            mReceivedTasks = new HashMap<>();
        }
    }

    /**
     * Runs on the worker. For each non-empty picture id it records a deletion, then answers true
     * on the main thread when at least one id was handled, even if that id had no detail row.
     * Example: ids ["a", "", "b"] give count 2, one log line, and true.
     */
    private void deleteImgs(AreaRoadCheckInfo areaRoadCheckInfo, OnAsyncRequestCallback<Boolean> callback) {
        boolean choose = false;
        int count = 0;
        for (String imgId : areaRoadCheckInfo.getmPicIds()) {
            if (!TextUtils.isEmpty(imgId)) {
                PoiRoadDetailInfo delImgInfo = PoiRoadDetailManager.getInstance().getDataByPicId(currentRoadInfo.getmTaskId(), imgId);
                recordPictureDeletion(delImgInfo, imgId);
                choose = true;
                count++;
            }
        }
        if (choose) {
            CPPOIRoadCheckController.getInstance().writeLog("叹号中删除了" + count + "条数据");
        }
        // Lambdas can capture only effectively final locals, hence the copy.
        boolean finalChoose = choose;
        postToMainThread(DELETE_ROAD_IMG_ACTION, ()->{ callback.onSuccess(finalChoose); });
    }

    @Override
    public void asyncDeleteImg(AreaRoadCheckInfo roadCheckInfo, OnAsyncRequestCallback<Boolean> callback) {
        // Work is queued under its action tag; the callback runs later on the main thread through
        // postToMainThread.
        getWorkerManager().handle(DELETE_ROAD_IMG_ACTION, ()-> deleteImgs(roadCheckInfo, callback));
    }

    /**
     * Runs on the worker. It writes an invalidation record for each non-empty picture id that has
     * a stored detail row, and leaves the picture and its row in place. The answer is true only if
     * at least one record was written, so ids without rows do not count.
     */
    private void invalidateImgs(AreaRoadCheckInfo areaRoadCheckInfo, OnAsyncRequestCallback<Boolean> callback) {
        boolean valid = false;
        for (String imgId : areaRoadCheckInfo.getmPicIds()) {
            if (!TextUtils.isEmpty(imgId)) {
                PoiRoadDetailInfo invalidImgInfo = PoiRoadDetailManager.getInstance().getDataByPicId(getCurrentRoadInfo().getmTaskId(), imgId);
                if(invalidImgInfo == null){
                    continue;
                }
                recordPictureInvalidation(invalidImgInfo);
                valid = true;
            }
        }
        boolean finalValid = valid;
        postToMainThread(DELETE_ROAD_IMG_ACTION, ()->{ callback.onSuccess(finalValid); });
    }

    @Override
    public void asyncInvalidateImg(AreaRoadCheckInfo roadCheckInfo, OnAsyncRequestCallback<Boolean> callback) {
        getWorkerManager().handle(INVALIDATE_ROAD_IMG_ACTION, ()-> invalidateImgs(roadCheckInfo, callback));
    }

    /**
     * Counts the stored pictures of the current task on the worker, then hands the count to the
     * callback on the main thread.
     */
    private void loadImgCount(OnAsyncRequestCallback<Integer> callback) {
        int imgCount = PoiRoadDetailManager.getInstance().getCountByTaskId(getCurrentRoadInfo().getmTaskId());
        postToMainThread(READ_IMG_INFO_ACTION, ()->{ callback.onSuccess(imgCount); });
    }

    @Override
    public void asyncLoadImgInfo(OnAsyncRequestCallback<Integer> callback) {
        getWorkerManager().handle(READ_IMG_INFO_ACTION, ()-> loadImgCount(callback));
    }

    /**
     * Copies the picture's detail row into a check record with operation 2 and inserts it. A null
     * row writes nothing.
     */
    private void recordPictureInvalidation(PoiRoadDetailInfo detailInfo) {
        if (detailInfo == null) {
            return;
        }
        PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
        checkInfo.mTaskId = detailInfo.mTaskId;
        checkInfo.mRoadId = detailInfo.mRoadId;
        checkInfo.mUserId = detailInfo.mUserId;
        checkInfo.mPictureId = detailInfo.mPicTrueId;
        checkInfo.mShootTime = detailInfo.mShootedTime;
        checkInfo.mOper = 2;
        checkInfo.mAccuracy = detailInfo.mAccuracy;
        checkInfo.mLat = detailInfo.mLat;
        checkInfo.mLng = detailInfo.mLng;
        checkInfo.mShootOrient = detailInfo.mShootedOrient;
        checkInfo.mMode = detailInfo.mMode;
        PoiRoadCheckManager.getInstance().insertData(checkInfo);
    }

    /**
     * With a detail row, it deletes that row and the picture file, then inserts a record copied
     * from the row with operation 1. Without a row, it still inserts operation 1 for the id. Task,
     * road and user come from the current state, and the other fields come from the image
     * defaults. Either way a deletion record is written.
     */
    private void recordPictureDeletion(PoiRoadDetailInfo detailInfo, String picId) {
        if (detailInfo != null) {
            PoiRoadDetailManager.getInstance().deleteDataByPictureId(getCurrentRoadInfo().getmTaskId(), picId);
            FileUtil.getInstance().deleteSingleFile(detailInfo.mPictruePath);

            PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
            checkInfo.mTaskId = detailInfo.mTaskId;
            checkInfo.mRoadId = detailInfo.mRoadId;
            checkInfo.mUserId = detailInfo.mUserId;
            checkInfo.mPictureId = detailInfo.mPicTrueId;
            checkInfo.mShootTime = detailInfo.mShootedTime;
            checkInfo.mOper = 1;
            checkInfo.mAccuracy = detailInfo.mAccuracy;
            checkInfo.mLat = detailInfo.mLat;
            checkInfo.mLng = detailInfo.mLng;
            checkInfo.mShootOrient = detailInfo.mShootedOrient;
            checkInfo.mMode = detailInfo.mMode;
            PoiRoadCheckManager.getInstance().insertData(checkInfo);
        } else {
            PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
            checkInfo.mTaskId = getCurrentRoadInfo().getmTaskId();
            checkInfo.mRoadId = getCurrentRoadInfo().getmRoadId();
            checkInfo.mUserId = UserInfoManager.getInstance().getUserInfoId();
            checkInfo.mPictureId = picId;
            checkInfo.mShootTime = DEFAULT_SHOOT_TIME;
            checkInfo.mOper = OPER_INSERT;
            checkInfo.mAccuracy = DEFAULT_ACCURACY;
            checkInfo.mLat = DEFAULT_LAT;
            checkInfo.mLng = DEFAULT_LNG;
            checkInfo.mShootOrient = DEFAULT_SHOOT_ORIENT;
            checkInfo.mMode = DEFAULT_MODE;
            PoiRoadCheckManager.getInstance().insertData(checkInfo);
        }
    }

    /**
     * Reloads the shot cache from the database. A non-null result replaces all entries, and for
     * duplicate picture ids the last row wins. A null result leaves the old cache in place and is
     * still passed on to the callback as null.
     */
    private void loadRoadImgs(OnAsyncRequestCallback<ArrayList<PoiRoadDetailInfo>> callback) {
        ArrayList<PoiRoadDetailInfo> ret = PoiRoadDetailManager.getInstance().getDatasByTaskId(currentRoadInfo.getmTaskId(), true);
        if(ret != null){
            shotData.clear();
            for (PoiRoadDetailInfo item : ret) {
                shotData.put(item.mPicTrueId, item);
            }
        }
        getWorkerManager().runOnMainThread(DELETE_ROAD_IMG_ACTION, ()->{callback.onSuccess(ret); });
    }

    @Override
    public void asyncLoadRoadImg(OnAsyncRequestCallback<ArrayList<PoiRoadDetailInfo>> callback) {
        getWorkerManager().handle(READ_ROAD_DATA_ACTION, ()-> loadRoadImgs(callback));
    }

    /**
     * Worker jobs reply through here so that their callbacks run on the main thread.
     */
    private void postToMainThread(String action, IAsyncWorkerManager.WorkTarget wt){
        getWorkerManager().runOnMainThread(action, wt);
    }

    /**
     * Cancels queued work and destroys the worker, then empties the received tasks. A later
     * getWorkerManager call creates a new worker only if the old one reports that it has shut
     * down.
     */
    @Override
    public void destroyRepository() {
        getWorkerManager().cancelAll();
        getWorkerManager().destroy();
        if(mReceivedTasks != null){
            mReceivedTasks.clear();
        }
    }

    @Override
    @Nullable
    public PoiRoadTaskInfo getCurrentRoadInfo() {
        return currentRoadInfo;
    }

    /**
     * Finds only tasks placed in mReceivedTasks by a loader or updateTaskList; unknown ids give
     * null.
     */
    @Override
    public PoiRoadTaskInfo getRoadTaskById(String id) {
        return mReceivedTasks.get(id);
    }

    @Override
    public HashMap<String, PoiRoadDetailInfo> getShotData() {
        return shotData;
    }

    /**
     * Lazily creates the worker executor, and replaces it whenever it is missing or reports
     * shutdown at the time of the call.
     */
    public IAsyncWorkerManager getWorkerManager() {
        if(workerManager == null || workerManager.isShutDown()){
            workerManager = new AsyncWorkerManagerExecutor(true);
        }
        return workerManager;
    }

    @Override
    public boolean isFromList() {
        return this.fromList;
    }

    /**
     * Counts each true answer in preferences, so help shows on the first three calls on the device
     * and never after. Stored values 0, 1 and 2 return true and become 1, 2 and 3; a stored 3
     * returns false.
     */
    @Override
    public boolean isNeedShowHelp() {
        int helpTimes = this.preferences.getIntValue(POI_ROAD_HELP_KEY, 0);
        if (helpTimes < MAX_HELP_SHOW_COUNT) {
            helpTimes ++;
            this.preferences.putIntValue(POI_ROAD_HELP_KEY, helpTimes);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares roadId with the id of each polyline of the current task, so a current task with a
     * road array is required. A null roadId matches only a polyline whose id is also null.
     */
    @Override
    public boolean isRoadInCurrentTaskRoad(String roadId) {
        for (CPPolyline line : currentRoadInfo.getmRoadArray()) {
            if(TextUtils.equals(line.getRoadId(), roadId)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isShotDataAvailable() {
        return shotData != null && shotData.size() > 0;
    }

    /**
     * One-time flag per user id. The first call for a user reads the default true, stores false
     * and returns true; later calls for that user return false.
     */
    @Override
    public boolean isShowOrientationTips() {
        String tipsKey = ORIENTATION_TIPS_KEY + UserInfoManager.getInstance().getUserInfoId();
        boolean show = this.preferences.getBooleanValue(tipsKey, true);
        if(show){
            this.preferences.putBooleanValue(tipsKey,!show);
        }
        return show;
    }

    /**
     * Sends the road event report as a multipart request. It carries the selected road ids as a
     * JSON string array, the pictures' exposed fields as JSON, and each picture file as a part
     * named by its pic_id. It also sends user, task, event code, reason and location.
     * beforeRequest runs on the calling thread right before the async send.
     */
    @Override
    public void requestReport(int eventCode, String reason, LatLng uploadLatLng, HashSet<String> selectedRoads, List<RoadEventPic> roadEventPics, AsyncRequestCallback callback) {
        // 关联道路ID
        StringBuilder associatedRoadId = new StringBuilder();
        // Example: a set of r1 and r2 gives ["r1","r2"], in the set's iteration order; an empty
        // set gives [].
        associatedRoadId.append("[");
        Iterator<String> iterator = selectedRoads.iterator();
        while (iterator.hasNext()){
            associatedRoadId.append("\"").append(iterator.next()).append("\"");
            if(iterator.hasNext()){
                associatedRoadId.append(",");
            }
        }
        associatedRoadId.append("]");

        // 处理问题图片
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Only fields marked with Gson's Expose annotation are written, because of the builder
        // setting above.
        String jsonPicInfo = gson.toJson(roadEventPics);

        // Keyed by pic_id, so if two pictures share an id, only the later file is uploaded.
        HashMap<String, File> uploadFile = new HashMap<>();
        for (int i = 0; i < roadEventPics.size(); i++) {
            uploadFile.put(roadEventPics.get(i).pic_id, new File(roadEventPics.get(i).picPath));
        }

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.daoluBase + "/daolu/submit_road_event");
        anyRequest.setRequestType(AnyRequest.Method.MULTIPART);
        anyRequest.addParam("uid", GlobalCacheKt.getUserInfo().mUserId);
        anyRequest.addParam("task_id", getCurrentRoadInfo().getmTaskId());
        anyRequest.addParam("type", "1");
        anyRequest.addParam("road_id_list", associatedRoadId.toString());
        anyRequest.addParam("road_event", String.valueOf(eventCode));
        anyRequest.addParam("content", reason);
        anyRequest.addParam("user_lng", String.valueOf(uploadLatLng.longitude));
        anyRequest.addParam("user_lat", String.valueOf(uploadLatLng.latitude));
        anyRequest.addParam("event_pic_list", jsonPicInfo);
        Iterator<String> fileUploadIterator = uploadFile.keySet().iterator();
        while (fileUploadIterator.hasNext()) {
            String key = fileUploadIterator.next();
            anyRequest.addParam(key, uploadFile.get(key));
        }
        callback.beforeRequest();
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, callback);
    }

    /**
     * Replaces the current task without adding it to mReceivedTasks, so updateCurrentTask can
     * switch back to it only if a loader or updateTaskList also put it there.
     */
    @Override
    public void setInitRoadData(PoiRoadTaskInfo taskInfo, boolean isFromDetailList) {
        currentRoadInfo = taskInfo;
        fromList = isFromDetailList;
    }

    /**
     * Switches to a received task by id. An unknown id returns false and keeps the current task.
     */
    @Override
    public boolean updateCurrentTask(String id) {
        Map<String, PoiRoadTaskInfo> taskList = mReceivedTasks;
        if(taskList != null && taskList.containsKey(id)){
            currentRoadInfo = mReceivedTasks.get(id);
            return true;
        }
        return false;
    }

    /**
     * Adds the task under its task id, replacing any task already stored under that id. A null
     * task is ignored.
     */
    @Override
    public void updateTaskList(PoiRoadTaskInfo taskInfo){
        if(taskInfo == null){
            return;
        }
        mReceivedTasks.put(taskInfo.getmTaskId(), taskInfo);
    }

    /**
     * Received tasks keyed by task id. It is created in the constructor, filled by subclass
     * loaders and updateTaskList, and emptied by destroyRepository.
     */
    public Map<String, PoiRoadTaskInfo> mReceivedTasks;
}
