package lorvario.task.region.work.view.viewBundle;

import com.amap.api.maps.model.LatLng;

/**
 * 地图标记包
 */
public class MapMarkBundle {

	/** 位置信息 */
	public LatLng latLng;

	/** 拍照朝向 */
	public double shootOrientation;
}
