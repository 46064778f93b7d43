package lorvario.task.region.work.view.viewBundle;

import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;

/**
 * 建筑物信息
 */
public class BuildingInfo {

	/** 地图标记包 */
	public ArrayList<MapMarkBundle> mapMarkBundleList;

	/** 信息界面包 */
	public InfoViewBundle infoViewBundle;

	/** 拍照界面包 */
	public TakePictureViewBundle takePictureViewBundle;

	/** 建筑物位置大小范围 */
	public LatLngBounds latLngBounds;
}
