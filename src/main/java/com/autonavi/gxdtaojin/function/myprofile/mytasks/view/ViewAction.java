package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

/**
 * A callback that receives a view to act on.
 */
@FunctionalInterface
public interface ViewAction<V extends CPMVPView> {
	void call(V view);
}
