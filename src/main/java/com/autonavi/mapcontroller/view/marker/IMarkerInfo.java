package com.autonavi.mapcontroller.view.marker;

/**
 * Names the IStyleStrategy class that styles this marker; that class needs a public no-argument
 * constructor.
 */
public interface IMarkerInfo {

	/**
	 * 获取Marker对应的处理策略
	 *
	 * @return {@link IStyleStrategy}子类的对应Class类型
	 */
	Class getStrategy();

}
