/*
 * Loads the data for one point-work screen and posts it to observable streams for the info, map,
 * camera and take-picture areas, plus a one-shot toast event. Public refresh calls pass the task
 * id either to LogicRouter routes or to a ThreadDispatcher serial queue. The route callbacks and
 * queued jobs read the database or network response, turn the entities into view bundles and post
 * them. The detection path also reloads the map marks after each result. handleInfoResult stores
 * the main point in markPoint, so getMarkPoint returns null until an info result arrives with a
 * non-necessary poi.
 */
package lorvario.task.community.pkg.work.viewmodel;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.floor.android.extention.GGCLiveData;
import com.autonavi.floor.android.extention.SingleLiveEvent;
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel;
import com.autonavi.gxdtaojin.collection.MapCreator;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.mapcontroller.utils.CoordinateUtil;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lorvario.task.community.base.config.model.entity.CommunityServerConfigModel;
import lorvario.task.community.base.network.GsonUtils;
import lorvario.task.community.pkg.work.model.entity.DatabaseResponse;
import lorvario.task.community.pkg.work.model.entity.DetectionNetworkResponse;
import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;
import lorvario.task.community.pkg.work.view.viewBundle.MapMarkBundle;
import lorvario.task.community.pkg.work.view.viewBundle.TakePictureViewBundle;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 点位作业的ViewModel,
 * 负责信息区，地图区，拍照区的数据处理
 */

public class CommunityPackageWorkViewModel extends BaseViewModel {

    /**
     * 信息区数据
     */
    private GGCLiveData<InfoViewBundle> infoLiveData = new GGCLiveData<>();

    /**
     * 地图点位数据
     */
    private GGCLiveData<ArrayList<MapMarkBundle>> mapLiveData = new GGCLiveData<>();


    /**
     * 调整地图边界数据, 该数据负责通知地图区更新视图
     */
    private GGCLiveData<LatLngBounds> mapCameraUpdateData = new GGCLiveData<>();

    /**
     * 拍照按钮更新数据
     */
    private GGCLiveData<TakePictureViewBundle> updateTakedPicInfoData = new GGCLiveData<>();

    /**
     * 检测点返回数据, 用于吐司提示
     */
    private SingleLiveEvent<String> detecteToastEvent = new SingleLiveEvent<>();

    /*************聚焦点信息区********************/
    /**
     * 主点位
     */
    private LatLng markPoint;

    public CommunityPackageWorkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 地图数据  读DB,异步
     */
    private void loadMapMarksAsync(String poiOrderID) {

        // Queues the database read on ThreadDispatcher.serialQueue, which saveData and
        // detecteMapPoint also use.
        ThreadDispatcher.serialQueue(() -> {
            loadMapMarks(poiOrderID);
        });
    }

    /**
     * 点检测网络请求
     *
     * @param poiOrderID
     */
    private void requestMapPointDetection(String poiOrderID) {

        // Sized 1 because only the task id is sent; the response reaches handleDetectionResult
        // together with the same id so that the map marks can be reloaded.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("taskID", poiOrderID);
        LogicRouter.asynExecute(DetectionNetworkLogicID, params, logicResult -> handleDetectionResult(poiOrderID, logicResult));
    }

    /**
     * 加载地图数据
     */
    private void loadMapMarks(String poiOrderID) {
        List<Photo> list = CommunityDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(poiOrderID);
        // The poi's own location comes first, then one mark per photo in query order.
        ArrayList<MapMarkBundle> mapMarkList = new ArrayList<>();
        SinglePoi singlePoi = CommunityDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(poiOrderID);

        // A necessary poi gets no main-point mark; only its photos appear on the map.
        if (!singlePoi.isNecessary()) {
            LatLng latLng = new LatLng(singlePoi.getLat(), singlePoi.getLng());
            MapMarkBundle markBundle = new MapMarkBundle();
            markBundle.latLng = latLng;
            markBundle.isShowPoint = true;
            // Status 2, the value saveData writes for an unreachable point, maps to 2, and status
            // 4 maps to 1; any other status, such as 0, maps to 0.
            switch (singlePoi.getStatus()) {
                case 2:
                    markBundle.mainPointStatus = 2;
                    break;
                case 4:
                    markBundle.mainPointStatus = 1;
                    break;

                default:
                    markBundle.mainPointStatus = 0;
                    break;
            }

            mapMarkList.add(markBundle);
        }
        int pointSize = list.size();
        for (int i = 0; i < pointSize; i++) {
            MapMarkBundle markBundle = new MapMarkBundle();
            Photo photo = list.get(i);
            markBundle.latLng = new LatLng(photo.getLat(), photo.getLng());
            // Photo statuses 1 and 2 swap to submitState 2 and 1, and 0 stays 0; any other value
            // leaves the field at its default of 0. For example, a photo with status 1 gets
            // submitState 2.
            switch (photo.getPhotoStatus()) {
                case 0:
                    markBundle.submitState = 0;
                    break;
                case 1:
                    markBundle.submitState = 2;
                    break;
                case 2:
                    markBundle.submitState = 1;
                    break;
            }
            markBundle.shootOrientation = photo.getOrientation();
            mapMarkList.add(markBundle);
        }
        // Posts a new list on each call rather than changing the one posted before.
        mapLiveData.postValue(mapMarkList);
    }

    /**
     * 点检测的返回结果
     *
     * @param poiOrderID
     * @param result
     */
    private void handleDetectionResult(String poiOrderID, LogicResult result) {

        // The map marks are reloaded for every result, success or failure, before the toast text
        // is chosen.
        loadMapMarksAsync(poiOrderID);
        DetectionNetworkResponse detectionNetworkResponse = (DetectionNetworkResponse) result.data;
        if (detectionNetworkResponse != null &&
                detectionNetworkResponse.data != null &&
                detectionNetworkResponse.data.tips != null) {
            detecteToastEvent.postValue(detectionNetworkResponse.data.tips);

        } else {
            // When any layer of the response is missing, the event still fires with an empty
            // string, so observers hear about each detection.
            detecteToastEvent.postValue("");
        }
    }

    /**
     * 返回拍照view的数据
     *
     * @param result
     */
    private void handlePhotoResult(LogicResult result) {

        // The result may be null or hold no photos; the bundle is then posted with no bitmap and a
        // count of 0.
        DatabaseResponse res = (DatabaseResponse) result.data;
        TakePictureViewBundle takePictureViewBundle = new TakePictureViewBundle();

        if (res != null && res.photoList != null && res.photoList.size() > 0) {

            // Uses the last photo in the list as the thumbnail; a list of 3 photos shows the photo
            // at index 2 with a count of 3.
            Photo photo = res.photoList.get(res.photoList.size() - 1);
            if (photo.getFilePath() != null) {

                Bitmap btm = PictureManager.getInstance().getBitmapFilePath(photo.getFilePath());
                takePictureViewBundle.takePictureBtm = btm;
            }
            takePictureViewBundle.takedPicCount = res.photoList.size();
        }

        updateTakedPicInfoData.postValue(takePictureViewBundle);
    }

    /**
     * 返回信息区的数据
     *
     * @param result
     */
    private void handleInfoResult(LogicResult result) {
        try {
            Object data = result.data;
            // A null result posts nothing, leaving the info data as it was; other failures go to
            // the catch, which posts null.
            if (data == null) {
                return;
            }
            DatabaseResponse res = (DatabaseResponse) data;
            final SinglePoi singlePoi = res.singlePoi;

            List<SinglePoi> mlist = res.singlePois;
            LatLngBounds latLngBounds = null;
            // Camera bounds are computed and posted only when the response carries a poi list.
            if (mlist != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                int size = res.singlePois.size();
                for (int i = 0; i < size; i++) {
                    SinglePoi poi = res.singlePois.get(i);
                    // Points with a zero latitude or a zero longitude are left out of the bounds,
                    // so (30.5, 0) is skipped just like (0, 0).
                    if (poi.getLat() != 0 && poi.getLng() != 0) {
                        builder.include(new LatLng(poi.getLat(), poi.getLng()));
                    }

                }
                latLngBounds = builder.build();
                // A non-necessary current poi replaces the list bounds with bounds around its
                // single location, so the camera centres on it.
                if (singlePoi != null && !singlePoi.isNecessary()) {
                    LatLngBounds.Builder builder2 = LatLngBounds.builder();
                    builder2.include(new LatLng(singlePoi.getLat(), singlePoi.getLng()));
                    latLngBounds = builder2.build();
                }
                mapCameraUpdateData.postValue(latLngBounds);

            }

            InfoViewBundle infoViewBundle = new InfoViewBundle();

            if (res.communityPack != null) {
                CommunityPack pack = res.communityPack;
                // The pack name is only a fallback; a present singlePoi overwrites pointName
                // below.
                infoViewBundle.pointName = pack.getName();
            }

            if (singlePoi != null) {
                if (!singlePoi.isNecessary()) {
                    // Only a non-necessary poi sets markPoint; otherwise the value from an earlier
                    // result stays.
                    markPoint = new LatLng(singlePoi.getLat(), singlePoi.getLng());

                }
                infoViewBundle.pointName = singlePoi.getName();
                infoViewBundle.pointDetailInfo = singlePoi.getAddress();
                infoViewBundle.poiLabel = singlePoi.getLabel();
                infoViewBundle.takedPicCount = res.photoList != null ? res.photoList.size() : 0;
                infoViewBundle.referencePictureUrl = singlePoi.getReferenceIconUrl();
                infoViewBundle.remarkText = singlePoi.getComment();
                infoViewBundle.isNecessary = singlePoi.isNecessary();
                // Status 2 is the value saveData sets when the point is marked as unreachable.
                infoViewBundle.isUnableApproach = singlePoi.getStatus() == 2;
                infoViewBundle.isNotFind = singlePoi.isCanNotFound();
                ArrayList<InfoViewBundle.ReferenceCellBundel> arrayList = new ArrayList<>();
                // Both fields hold JSON arrays, and either parse result is checked for null below;
                // nameList alone decides how many cells are made.
                ArrayList<String> files = GsonUtils.safeFromJson(singlePoi.getSampleUrls(), ArrayList.class);
                ArrayList<String> nameList = GsonUtils.safeFromJson(singlePoi.getSampleTexts(), ArrayList.class);
                if (nameList != null) {
                    for (int i = 0; i < nameList.size(); i++) {
                        InfoViewBundle.ReferenceCellBundel reference = new InfoViewBundle.ReferenceCellBundel();
                        // Urls pair with texts by index, so with 3 texts and 2 urls the third cell
                        // has a null url.
                        if (files != null && i < files.size()) {
                            reference.url = files.get(i);
                        }
                        reference.desc = nameList.get(i);
                        // Every cell gets the same fixed color string, which ReferenceViewHorlder
                        // parses.
                        reference.color = "#F5882A";
                        arrayList.add(reference);
                    }
                }

                infoViewBundle.referenceList = arrayList;
            }

            infoLiveData.postValue(infoViewBundle);
        } catch (Exception e) {

            // Any exception while building, including a failed cast of result.data, posts null so
            // that observers see the failure.
            infoLiveData.postValue(null);
        }

    }

    /**
     * 图片剪切成圆角
     *
     * @param source
     * @param roundPx
     * @return
     */
    private Bitmap toRoundedBitmap(@NonNull Bitmap source, int roundPx) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // The radius is given in dp and scaled by the system display density: roundPx 4 at density
        // 2.0 gives 8 pixels.
        float roundRadius = Resources.getSystem().getDisplayMetrics().density * roundPx;
        // The clamped shader paints the source pixels inside the rounded rectangle; the corners
        // outside it stay transparent in the ARGB_8888 output.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), roundRadius, roundRadius, paint);
        return output;
    }

    /*************************************************************点位检测提示框********************************************************/

    /**
     * 点检测
     *
     * @param orderID
     */
    public void detecteMapPoint(@NonNull String orderID) {
        // Queued on the same serial queue as the map reload and saveData.
        ThreadDispatcher.serialQueue(() -> {
            requestMapPointDetection(orderID);
        });
    }

    @NonNull
    public SingleLiveEvent<String> getDetecteToastEvent() {
        return detecteToastEvent;
    }

    /*************************************************************信息区数据********************************************************/

    /**
     * 信息区数据更新
     */
    public void refreshInfoView(@NonNull String poiOrderID) {

        // Uses the same route as updatePicInfoView; only the handler differs, and this one builds
        // the info and camera data.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("taskID", poiOrderID);
        LogicRouter.asynExecute(DatabaseNetworkLogicID, params, logicResult -> handleInfoResult(logicResult));
    }

    /**
     * 信息区绑定数据
     *
     * @return
     */
    @NonNull
    public GGCLiveData<InfoViewBundle> getInfoLiveData() {
        return infoLiveData;
    }

    /*************************************************************地图区数据********************************************************/

    /**
     * 地图区绑定数据
     *
     * @return
     */
    @NonNull
    public GGCLiveData<ArrayList<MapMarkBundle>> getMapLiveData() {
        return mapLiveData;
    }

    /**
     * 地图区边界更新数据
     *
     * @return
     */
    @NonNull
    public GGCLiveData<LatLngBounds> getMapCameraUpdateData() {
        return mapCameraUpdateData;
    }

    /*************************************************************拍照区数据********************************************************/

    /**
     * 图片区绑定数据
     *
     * @return
     */
    @NonNull
    public GGCLiveData<TakePictureViewBundle> getUpdateTakedPicInfoData() {
        return updateTakedPicInfoData;
    }

    /**
     * 更新拍照区数据
     *
     * @param orderID
     */
    public void updatePicInfoView(@NonNull String orderID) {

        HashMap<String, Object> params = new HashMap<>(1);
        params.put("taskID", orderID);
        // Reuses the info route's database response, but only its photo list is read.
        LogicRouter.asynExecute(DatabaseNetworkLogicID, params, logicResult -> handlePhotoResult(logicResult));
    }

    /**
     * 存储数据
     *
     * @param taskId
     */
    public void saveData(@NonNull String taskId, @NonNull String remark, boolean isUnableApproach, boolean isNotFind) {

        ThreadDispatcher.serialQueue(() -> {

            // Reads, edits and writes back the poi inside one queued job; the passed values
            // overwrite the comment and the not-found flag.
            SinglePoi singlePoi = CommunityDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(taskId);
            singlePoi.setComment(remark);
            singlePoi.setCanNotFound(isNotFind);

            // Marking the point unreachable sets status 2, and clearing it resets only status 2
            // back to 0. Other statuses survive: status 4 with isUnableApproach false stays 4.
            if (isUnableApproach) {

                singlePoi.setStatus(2);

            } else {
                if (singlePoi.getStatus() == 2) {
                    singlePoi.setStatus(0);
                }
            }
            CommunityDatabase.getInstance().getSinglePoiDao().updateSinglePoi(singlePoi);
        });
    }

    public boolean isOutRange(LatLng poiLocation, LatLng userLocation) {
        // A missing location on either side counts as in range.
        if (poiLocation == null || userLocation == null) {
            return false;
        }
        // Reads the server config synchronously on the calling thread.
        Object obj = LogicRouter.syncExecute(ReadConfigLogicID, MapCreator.mapOf("context", getApplication())).data;
        CommunityServerConfigModel configModel = (CommunityServerConfigModel) obj;
        double distance = CoordinateUtil.calculateDistance(poiLocation, userLocation);
        // The point is out of range only when a config exists and the distance strictly exceeds
        // evenDistance. A distance of 120 against 100 is out, 100 against 100 is in, and without a
        // config the point is always in range.
        if (configModel != null && distance > configModel.getEvenDistance()) {
            return true;
        }
        return false;
    }

    public LatLng getMarkPoint() {
        return markPoint;
    }

    /**
     * Route keys that select which LogicRouter logic runs for the database reads, the config read
     * and point detection.
     */
    private static final String DatabaseNetworkLogicID = "院内任务.院内包.作业.数据库.院内点数据库获取";
    private static final String ReadConfigLogicID = "院内任务.SP.读取服务端配置";
    private static final String DetectionNetworkLogicID = "院内任务.院内包.作业.网络请求.院内点检测";

}
