/*
 * Turns database and network results for one task into the LiveData fields that a work screen
 * observes. requestPoiData feeds detailLiveData and boundsLiveData, requestPhotoData feeds the
 * photo summary and poiLiveData, and checkRegionAsync runs a region check whose answer reloads the
 * markers and posts a tip message. Writes go the other way: updatePoiAsync edits the stored POI,
 * and updateTaskByType calls requestPoiData again once its route answers, so the detail reflects
 * the change. The location field is filled as a side effect of handlePoiData and read back through
 * getLocation.
 */
package lorvario.task.aoi.pkg.work.viewmodel;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.alsavio.basic.modules.GGCLiveData;
import com.alsavio.basic.modules.SingleLiveEvent;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;
import com.prinefen.router.logic.ILogicHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

import lorvario.task.aoi.base.config.model.entity.CommunityServerConfigModel;
import lorvario.task.aoi.pkg.work.model.entity.DetectionNetworkResponse;
import unnamed.GeoDistanceUtil;
import com.prinefen.router.logic.LogicRouter;
import unnamed.ImageDownloadManager;
import lorvario.task.aoi.base.network.GsonUtils;
import lorvario.task.aoi.pkg.work.view.viewBundle.MapMarkBundle;
import lorvario.task.aoi.pkg.work.view.viewBundle.TakePictureViewBundle;
import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;
import com.prinefen.router.logic.LogicResult;
import lorvario.taskdb.database.dao.SinglePoiDao;
import lorvario.taskdb.database.entity.TaskExplore;
import lorvario.task.aoi.pkg.work.model.entity.DatabaseResponse;
import unnamed.ThreadDispatcher2;

/**
 * Loads one task's POI detail, photos and map markers through LogicRouter routes and
 * CommunityDatabase. Results go out through postValue, so they may be produced off the main
 * thread.
 */
public class CommunityPackageWorkViewModel extends BaseViewModel {
    /**
     * Read only by onCheckResult. When true, each region check result also posts true to
     * loadingLiveData.
     */
    public boolean showLoadingState = false;
    public GGCLiveData<InfoViewBundle> detailLiveData = new GGCLiveData<>();
    public GGCLiveData<ArrayList<MapMarkBundle>> markersLiveData = new GGCLiveData<>();
    public GGCLiveData<LatLngBounds> boundsLiveData = new GGCLiveData<>();
    public GGCLiveData<TakePictureViewBundle> photoSummaryLiveData = new GGCLiveData<>();
    /**
     * Single-shot region check tips; a check without tips still posts an empty string.
     */
    public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    public GGCLiveData<SinglePoi> poiLiveData = new GGCLiveData<>();
    public GGCLiveData<Boolean> loadingLiveData = new GGCLiveData<>();
    /**
     * Set by handlePoiData only for a POI that is not necessary; otherwise it keeps an earlier
     * value or stays null.
     */
    public LatLng location;

    public CommunityPackageWorkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the InfoViewBundle for detailLiveData from the route's DatabaseResponse and, when
     * sibling POIs are present, the map bounds. A null result posts nothing. Any exception, from
     * the cast through the JSON parsing, posts null instead of a partial bundle, so observers must
     * expect null.
     */
    private void handlePoiData(LogicResult result) {
        try {
            if (result.data == null) {
                return;
            }

            DatabaseResponse bundle = (DatabaseResponse)result.data;
            SinglePoi poi = bundle.singlePoi;
            if (bundle.singlePois != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                int size = bundle.singlePois.size();
                // A point with either coordinate exactly 0 is skipped, so it cannot stretch the
                // bounds toward the origin.
                for (int i = 0; i < size; ++i) {
                    SinglePoi point = bundle.singlePois.get(i);
                    // 检测数据
                    if (point.getLat() == 0 || point.getLng() == 0) {
                        continue;
                    }

                    builder.include(new LatLng(point.getLat(), point.getLng()));
                }
                LatLngBounds bounds = builder.build();
                // For a POI that is not necessary, the bounds are rebuilt around that single
                // point, replacing the ones computed from the siblings.
                if (poi != null && !poi.isNecessary()) {
                    builder = LatLngBounds.builder();
                    bounds = builder.include(new LatLng(poi.getLat(), poi.getLng())).build();
                }
                boundsLiveData.postValue(bounds);
            }

            InfoViewBundle bean = new InfoViewBundle();
            CommunityPack pack = bundle.communityPack;
            if (pack != null) {
                // Only a fallback: a non-null poi overwrites pointName below.
                bean.pointName = pack.getName();
            }

            if (poi != null) {
                if (!poi.isNecessary()) {
                    location = new LatLng(poi.getLat(), poi.getLng());
                }

                bean.pointName = poi.getName();
                bean.pointDetailInfo = poi.getAddress();
                // For origins 2 and 3, a shootMarkCode of -1 shows the 选择类型 placeholder in place
                // of the stored label. Other origins always use the label.
                if (poi.getTaskOrigin() == 2 ||
                        poi.getTaskOrigin() == 3) {
                    bean.poiLabel = poi.getShootMarkCode() != -1 ? poi.getLabel() : "选择类型";

                } else {
                    bean.poiLabel = poi.getLabel();
                }
                bean.takedPicCount = bundle.photoList != null ? bundle.photoList.size() : 0;
                bean.referencePictureUrl = poi.getReferenceIconUrl();
                bean.remarkText = poi.getComment();
                bean.isNecessary = poi.isNecessary();
                // Status 2 is the value updatePoiInfo writes when finished is true.
                bean.isUnableApproach = poi.getStatus() == 2;
                bean.isNotFind = poi.isCanNotFound();
                bean.uid = poi.getUid();
                ArrayList<InfoViewBundle.ReferenceCellBundel> values = new ArrayList<>();
                // Texts set the number of cells, and urls pair with them by index. Example: three
                // texts and two urls give three cells, the third with a null url, which the
                // reference adapter shows without a sample button and does not report taps for.
                ArrayList<String> urls = GsonUtils.safeFromJson(poi.getSampleUrls(), ArrayList.class);
                ArrayList<String> texts = GsonUtils.safeFromJson(poi.getSampleTexts(), ArrayList.class);
                if (texts != null) {
                    for (int i = 0; i < texts.size(); ++i) {
                        InfoViewBundle.ReferenceCellBundel callback = new InfoViewBundle.ReferenceCellBundel();
                        if (urls != null && i < urls.size()) {
                            callback.url = urls.get(i);
                        }
                        callback.desc = texts.get(i);
                        callback.color= "#F5882A";
                        values.add(callback);
                    }
                }

                bean.referenceList = values;
                bean.taskOrigin = poi.getTaskOrigin();
                ArrayList<TaskExplore> shootList = new ArrayList<>();
                // Only origins 2 and 3 parse explore options. For other origins taskExploreList is
                // an empty list and shootMarkCode is not assigned.
                if (bean.taskOrigin == 2 || bean.taskOrigin == 3) {
                    // A malformed options string throws JSONException, and an element that is not
                    // an object makes optJSONObject return null. Both end in the catch below,
                    // which posts null.
                    JSONArray shootMarkArray = new JSONArray(poi.getExploreOptions());
                    for (int i = 0; i < shootMarkArray.length(); i++) {
                        JSONObject shootMarkObject = shootMarkArray.optJSONObject(i);
                        TaskExplore taskExplore = new TaskExplore();
                        // Missing keys fall back to optInt's 0 and optString's empty string, and
                        // the price below falls back to optDouble's NaN.
                        taskExplore.setShootMarkCode(shootMarkObject.optInt("shoot_mark_code"));
                        taskExplore.setShootMark(shootMarkObject.optString("shoot_mark"));

                        List<TaskExplore.ShootGuide> shootGuideList = new ArrayList<>();
                        JSONArray shootGuideArray = shootMarkObject.optJSONArray("shoot_guide");
                        // A missing shoot_guide array leaves the guide list empty rather than
                        // failing.
                        for (int j = 0; shootGuideArray != null && j < shootGuideArray.length(); j++) {
                            JSONObject shootGuideObject = shootGuideArray.optJSONObject(j);
                            TaskExplore.ShootGuide shootGuide = new TaskExplore.ShootGuide();
                            shootGuide.setDesc(shootGuideObject.optString("desc"));
                            shootGuide.setUrl(shootGuideObject.optString("url"));
                            shootGuide.setBgColor("#F5882A");
                            shootGuideList.add(shootGuide);
                        }

                        taskExplore.setShootGuideList(shootGuideList);
                        taskExplore.setDetailGuideUrl(shootMarkObject.optString("detail_guide_url"));
                        taskExplore.setPrice(shootMarkObject.optDouble("price"));
                        shootList.add(taskExplore);
                    }

                    bean.shootMarkCode = poi.getShootMarkCode();
                }
                bean.taskExploreList = shootList;
            }

            detailLiveData.postValue(bean);
        } catch (Exception e) {
            detailLiveData.postValue(null);
        }
    }

    /**
     * Synchronous database write; updatePoiAsync runs it through ThreadDispatcher2.runSerial. Status 2
     * is the value handlePoiData reads as finished.
     */
    public static void updatePoiInfo(String taskId, String comment, boolean canNotFound, boolean finished) {
        CommunityDatabase database = CommunityDatabase.getInstance();
        if (database != null) {
            SinglePoiDao dao = database.getSinglePoiDao();
            if (dao != null) {
                SinglePoi poi = dao.querySinglePoiWithOrderID(taskId);
                if (poi != null) {
                    poi.setComment(comment);
                    poi.setCanNotFound(canNotFound);
                    if (finished) {
                        poi.setStatus(2);

                    } else {
                        // 取消完成时重置已完成的状态
                        if (poi.getStatus() == 2) {
                            poi.setStatus(0);
                        }
                    }
                    CommunityDatabase.getInstance().getSinglePoiDao().updateSinglePoi(poi);
                }
            }
        }
    }

    /**
     * Posts a TakePictureViewBundle for every result, left empty when there is no data or no
     * photos. The last photo in photoList supplies the thumbnail path, and the list size gives the
     * count.
     */
    private void handlePhotoData(LogicResult result) {
        DatabaseResponse bundle = (DatabaseResponse)result.data;
        TakePictureViewBundle summary = new TakePictureViewBundle();
        if (bundle != null) {
            if (bundle.photoList != null) {
                int size = bundle.photoList.size();
                if (size > 0) {
                    Photo photo = bundle.photoList.get(bundle.photoList.size() - 1);
                    if (photo.getFilePath() != null) {
                        ImageDownloadManager.getInstance().loadDecryptedBitmap(photo.getFilePath());
                        summary.takePictureBtm = photo.getFilePath();
                    }

                    summary.takedPicCount = bundle.photoList.size();
                }

                // Posted only when photoList is non-null, and it may carry a null singlePoi.
                poiLiveData.postValue(bundle.singlePoi);
            }
        }
        photoSummaryLiveData.postValue(summary);
    }

    /**
     * Markers are reloaded before the response is examined, so they refresh even when the check
     * returns nothing. Each check posts exactly one message, which is an empty string when the
     * response, its data or its tips are missing.
     */
    private void onCheckResult(String taskId, LogicResult result) {
        loadMarkersAsync(taskId);

        DetectionNetworkResponse response = (DetectionNetworkResponse)result.data;
        if (showLoadingState) {
            loadingLiveData.postValue(true);
        }

        if (response == null || response.data == null || response.data.tips == null) {
            messageEvent.postValue("");

        } else {
            messageEvent.postValue(response.data.tips);
        }
    }

    /**
     * Reached through checkRegionAsync; the route answers through onCheckResult with the same
     * taskId.
     */
    @SuppressWarnings("unchecked")
    private void requestRegionCheck(String taskId) {
        Map params = new HashMap<>(1);
        params.put("taskID", taskId);

        LogicRouter.asynExecute("区域任务.区域包.作业.网络请求.区域点检测", params, result -> onCheckResult(taskId, result));
    }

    /**
     * Posts one marker for the task's own POI, only when it is not necessary, then one per photo
     * in query order. It queries the database directly and is reached through loadMarkersAsync.
     */
    private void loadMarkers(String taskId) {
        List<Photo> photoList = CommunityDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(taskId);
        ArrayList<MapMarkBundle> markers = new ArrayList<>();
        SinglePoi poi = CommunityDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(taskId);
        if (!poi.isNecessary()) {
            LatLng latLng = new LatLng(poi.getLat(), poi.getLng());
            MapMarkBundle item = new MapMarkBundle();
            item.latLng = latLng;
            item.isShowPoint = true;

            // Status 2, which updatePoiInfo writes when finished, keeps the value 2, and status 4
            // maps to 1. Any other status maps to 0, including the 0 written when finishing is
            // undone.
            switch (poi.getStatus()) {
                case 2:
                    item.mainPointStatus = 2;
                    break;

                case 4:
                    item.mainPointStatus = 1;
                    break;

                default:
                    item.mainPointStatus = 0;
                    break;
            }
            markers.add(item);
        }

        int size = photoList.size();
        for (int i = 0; i < size; ++i) {
            MapMarkBundle item = new MapMarkBundle();

            Photo photo = photoList.get(i);
            LatLng latLng = new LatLng(photo.getLat(), photo.getLng());
            item.latLng = latLng;

            // Photo status 1 maps to marker type 2 and status 2 maps to 1. Other values leave
            // markerType at MapMarkBundle's default.
            switch (photo.getPhotoStatus()) {
                case 0:
                    item.submitState = 0;
                    break;

                case 1:
                    item.submitState = 2;
                    break;

                case 2:
                    item.submitState = 1;
                    break;

                default:
                    break;
            }

            item.shootOrientation = photo.getOrientation();
            markers.add(item);
        }
        markersLiveData.postValue(markers);
    }

    @SuppressWarnings("unchecked")
    public void requestPoiData(@NonNull String taskId) {
        Map params = new HashMap<>(1);
        params.put("taskID", taskId);

        // requestPhotoData sends the same route with the same parameter. Only the handler differs,
        // so each request does its own lookup.
        LogicRouter.asynExecute("区域任务.区域包.作业.数据库.院内点数据库获取", params, result -> handlePoiData(result));
    }

    /**
     * Here finished comes before canNotFound, while updatePoiInfo takes them the other way round.
     * The lambda swaps them back, so callers must follow this method's order.
     */
    public void updatePoiAsync(@NonNull String taskId, @NonNull String comment, boolean finished, boolean canNotFound) {
        ThreadDispatcher2.runSerial(() -> updatePoiInfo(taskId, comment, canNotFound, finished));
    }

    /**
     * radius is in dp and is scaled by the system display density: radius 8 at density 3.0 gives
     * 24 px corners. The result is a new ARGB_8888 bitmap of the same size. It is transparent
     * outside the rounded rectangle, because a new bitmap starts transparent and only the
     * rectangle is painted from the shader.
     */
    public final Bitmap toRoundedBitmap(@NonNull Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        float radiusPixel = radius * Resources.getSystem().getDisplayMetrics().density;
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radiusPixel, radiusPixel, paint);
        return output;
    }

    @SuppressWarnings("unchecked")
    public void requestPhotoData(@NonNull String taskId) {
        Map params = new HashMap<>(1);
        params.put("taskID", taskId);

        LogicRouter.asynExecute("区域任务.区域包.作业.数据库.院内点数据库获取", params, result -> handlePhotoData(result));
    }

    /**
     * The route's result is ignored. Once the route responds, requestPoiData runs again, so
     * detailLiveData shows the new type only after the update completes.
     */
    @SuppressWarnings("unchecked")
    public void updateTaskByType(TaskExplore item, String taskId) {
        Map data = new HashMap<String, Object>();
        data.put("taskExplore", item);
        data.put("taskId", taskId);

        LogicRouter.asynExecute("区域任务.区域包.作业.数据库.通过选择任务类型更新数据", data, new ILogicHandler() {

            @Override
            public void onResponse(@NonNull LogicResult result
            ) {
                requestPoiData(taskId);
            }
        });
    }

    /**
     * Returns at once. The region check is issued from a ThreadDispatcher2.runSerial task, and its
     * outcome arrives through messageEvent, loadingLiveData and markersLiveData.
     */
    public void checkRegionAsync(@NonNull String taskId) {
        ThreadDispatcher2.runSerial(() -> requestRegionCheck(taskId));
    }

    /**
     * Also called from every region check result, before its message is posted.
     */
    public final void loadMarkersAsync(String taskId) {
        ThreadDispatcher2.runSerial(() -> loadMarkers(taskId));
    }

    @NonNull
    public SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    @NonNull
    public GGCLiveData<InfoViewBundle> getDetailLiveData() {
        return detailLiveData;
    }

    @NonNull
    public GGCLiveData<LatLngBounds> getBoundsLiveData() {
        return boundsLiveData;
    }

    @NonNull
    public GGCLiveData<ArrayList<MapMarkBundle>> getMarkersLiveData() {
        return markersLiveData;
    }

    /**
     * Null until handlePoiData has seen a POI that is not necessary.
     */
    public LatLng getLocation() {
        return location;
    }

    @NonNull
    public GGCLiveData<TakePictureViewBundle> getPhotoSummaryLiveData() {
        return photoSummaryLiveData;
    }

    public GGCLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public GGCLiveData<SinglePoi> getPoiLiveData() {
        return poiLiveData;
    }

    // 两点距离超过服务端配置的限制时返回 true
    public boolean isWithinRange(LatLng location, LatLng currentLocation) {
        boolean isOverRange = false;
        // If either point is null, the method returns false without reading the config.
        if (location != null && currentLocation != null) {
            // The server config is read synchronously through the router on each call; with a null
            // config the result is false whatever the distance.
            CommunityServerConfigModel config = (CommunityServerConfigModel)LogicRouter.syncExecute("区域任务.SP.读取服务端配置", MapCreator.singletonMap("context",
                    getApplication())).data;

            double distance = GeoDistanceUtil.greatCircleDistance(location, currentLocation);

            // Strictly greater: a distance of 120 against a getEvenDistance of 100 returns true,
            // while equal values return false.
            if (config != null && distance > config.getEvenDistance()) {
                isOverRange = true;
            }
        }
        return isOverRange;
    }

}
