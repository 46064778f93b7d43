package lorvario.task.aoi;

import com.amap.api.maps.model.LatLng;

/**
 * 对外提供扫街拍摄接口（精细化）
 *
 *
 */
public interface ICameraInterface {

    /**
     * 开启批量拍摄-社区
     *
     * @param task_id 任务id
     * @param areaIds 区指定poi的areadID区域id，只拍周边不足一公里的poi区域，多个用","隔开，""表示全拍周边不足一公里的poi
     * @param latLng  当前定位
     */
    void openCameraAsCommunityPkgDistance(String task_id, String areaIds, LatLng latLng, String poiId);


    /**
     * 开启批量拍摄-社区
     *
     * @param task_id 任务id
     * @param areaIds 区指定poi的areadID区域id，只拍周边不足一公里的poi区域，多个用","隔开，""表示全拍周边不足一公里的poi
     * @param latLng  当前定位
     */
    void openCameraAsCommunityPkg(String task_id, String areaIds, LatLng latLng);

    /**
     * 开启批量拍摄-附近poi
     *
     * @param taskId 任务id
     * @param latLng 当前定位
     */
    void openCameraAsCommunitySinglePoi(String taskId, LatLng latLng);


}
