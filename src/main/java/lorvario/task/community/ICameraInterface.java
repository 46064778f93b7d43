package lorvario.task.community;

import com.amap.api.maps.model.LatLng;

/**
 * 拍照等接口
 */
public interface ICameraInterface {
    /**
     * 打开院内拍照-单采
     *
     * @param code    院内码
     * @param poiLoca 该次任务对应的Poi Location
     */
    void openCameraAsCommunitySinglePoi(String code, LatLng poiLoca);

    /**
     * 打开院内拍照-打包
     */
    void openCameraAsCommunityPkg(String taskId, String code, LatLng poiLoca);
}
