/*
 * Defines the string keys under which POI picture parameters, coordinates, road data and material
 * URLs are stored or sent.
 */
package com.autonavi.gxdtaojin.application;

/**
 * POI常量
 *
 */
public class GTPoiConst {

	// POI拍照参数
	public static final String POI_KEY_CAMERA_PICINFO = "pic_param";
	/**
	 * Field keys for a single picture entry: its id, orientation, shooting time, accuracy and
	 * position.
	 */
	public static final String POI_KEY_CAMERA_PICINFO_PICID = "pic_id";
	public static final String POI_KEY_CAMERA_PICINFO_ORIENT = "shoot_orient";
	public static final String POI_KEY_CAMERA_PICINFO_SHOOT_TIME = "shoot_time";
	public static final String POI_KEY_CAMERA_PICINFO_ACCURACY = "accuracy";
	public static final String POI_KEY_CAMERA_PICINFO_LNG = "lng";
	public static final String POI_KEY_CAMERA_PICINFO_LAT = "lat";

	// 坐标点字符串
	public static final String POI_KEY_COORD_STR = "coord_str";
	// 道路json串
	public static final String POI_KEY_ROAD_OBJ = "road_obj";
	// POI辅助素材json串，用于接口提交
	public static final String POI_KEY_POI_MATERIAL = "material_urls";
}
