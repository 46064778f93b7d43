/*
 * Abstract base for road-package search replies, keeping the reply's type and next_zoom while each
 * subclass reports through isNullData whether its list is empty.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

/**
 * <br>功能简述: 道路包的http搜索返回值总集类
 */
public abstract class RequestModelRoadPackage extends RequestModel {
	@SerializedName("type")
	public String type;
	@SerializedName("next_zoom")
	public int nextZoom;

	public RequestModelRoadPackage() {
	}
	
	/**
	 * 返回的数据是否为空
	 */
	public abstract boolean isNullData();
}
