package com.autonavi.mapcontroller.view.marker;

import android.content.Context;

import com.amap.api.maps.model.BitmapDescriptor;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;

/**
 * Marker样式处理接口
 */
public interface IStyleStrategy<T extends IMarkerInfo> {

	/**
	 * handle Style
	 *
	 * @param context    当前上下文
	 * @param markerInfo 标记Info
	 * @param bitmapDescriptorFactory 图片描述辅助类
	 */
	BitmapDescriptor handle(Context context, T markerInfo, InternalBitmapDescriptorFactory bitmapDescriptorFactory);
}
