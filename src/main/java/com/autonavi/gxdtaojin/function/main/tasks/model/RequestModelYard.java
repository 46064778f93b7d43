/*
 * Abstract base for yard search replies that stores the reply's type and next_zoom and has each
 * subclass define, through isNullData, when it is empty.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

/**
 * <br>功能简述: 堆场单点的http搜索返回值总集类
 */
public abstract class RequestModelYard extends RequestModel {
	@SerializedName("type")
	public String type;
	@SerializedName("next_zoom")
	public int nextZoom;
	
	public RequestModelYard() {
	}
	
	/**
	 * 返回的数据是否为空
	 */
	public abstract boolean isNullData();
}
