package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import unnamed.EventCallback;

/**
 * A callback that receives a view to act on. It is also an EventCallback, so presenters queue
 * it like any other view event.
 */
@FunctionalInterface
public interface ViewAction<V extends CPMVPView> extends EventCallback<V> {
	void run(V view);

	@Override
	default void onEvent(V view) {
		run(view);
	}
}
