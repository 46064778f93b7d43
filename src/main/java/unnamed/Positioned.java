package unnamed;

import com.amap.api.maps.model.LatLng;

/**
 * 地图坐标接口
 */
public interface Positioned {

    /**
     * 获取地图上的位置坐标
     *
     * @return 指定的位置
     */
    LatLng getPosition();
}
