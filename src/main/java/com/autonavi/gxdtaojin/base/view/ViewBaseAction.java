package com.autonavi.gxdtaojin.base.view;

/**
 * 显示和隐藏的接口
 * 
 */
public interface ViewBaseAction {

	/** 显示 */
	public void show();

	/** 关闭 */
	public void hide();
}
