/*
 * String constants that name zone and task categories. The two built with + join literals, so they
 * are still compile-time constants and can be used in switch cases or annotations.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ZoneTypes {
	@NotNull
	public static final String ZONE_PACKAGE = "区域包";
	@NotNull
	public static final String ZONE_SINGLE_POINT = "区域单点";
	@NotNull
	public static final String ZONE_NEW_PACKAGE = "区域新包";
	/**
	 * 区域新包-任务记录
	 */
	@NotNull
	public static final String ZONE_NEW_PACKAGE_TASK_RECORD = "区域新包_任务记录";

	@NotNull
	public static final String ZONE_NEW_PACKAGE_TRACE = "区域新包_轨迹";

	/**
	 * 精细化 室内
	 */
	@NotNull
	public static final String INDOOR_REFINEMENT = "精细化" + "室内";
	/**
	 * 配置任务
	 */
	@NotNull
	public static final String TASK_CONFIG = "配置" + "任务";
}
