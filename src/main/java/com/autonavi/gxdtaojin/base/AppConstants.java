/*
 * Build-time settings for the shooting and working screens. All of them are compile-time
 * constants, so changing one needs every reader rebuilt.
 */
package com.autonavi.gxdtaojin.base;

/**
 * 应用内置的拍摄与作业参数
 */
public class AppConstants {

	/** 拍摄模式：0 单拍，1 连拍 */
	public static final int DEFAULT_SHOOT_MODE = 0;
	/**
	 * Fixed to the default, so with DEFAULT_SHOOT_MODE at 0 shooting is single-shot.
	 */
	public static final int SHOOTING_MODE = DEFAULT_SHOOT_MODE;

	/** 道路任务每拍多少张保存一次（第一轮加倍） */
	public static final int SHOOT_SAVE_INTERVAL = 10;

	/** 区域任务每拍多少张做一次道路检查（第一轮加倍），0 关闭检查 */
	public static final int ROAD_CHECK_INTERVAL = 5;

	/** 区域作业页是否提供添加道路 */
	public static final boolean ADD_ROAD_ENABLED = true;

	/** 内置的作业提示（JSON字符串数组）；为空时只用线上配置的提示 */
	public static final String TIPS_JSON = "";
}
