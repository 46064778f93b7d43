package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

/**
 * 作为MVP模型中的抽象View实现，所有的View都是实现此接口作为主接口
 */
public interface CPMVPView {
	
}
