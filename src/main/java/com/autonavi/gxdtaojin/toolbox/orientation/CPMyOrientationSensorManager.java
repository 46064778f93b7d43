/*
 * Process-wide singleton that fans results from one GDOrientationManager out to any number of
 * DirectionSensorListener objects. A single internal GDOrientationRegisterListener is registered
 * and unregistered with the manager. Its onRegistSuccess and onRegistError callbacks set the
 * registered flag. While that flag is true, each result goes to every listener in the list, so
 * nothing is delivered until registration succeeds.
 */
package com.autonavi.gxdtaojin.toolbox.orientation;

import android.content.Context;

import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gdorientationlib.GDOrientationManager;
import com.autonavi.gdorientationlib.GDOrientationRegisterListener;
import com.autonavi.gdorientationlib.model.GDOrientationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 新方向监听的管理者类
 */
public class CPMyOrientationSensorManager
{
	private GDOrientationManager orientationManager;//新方向的管理类
	private List<DirectionSensorListener> listeners = null;
	private boolean registered;

	private static CPMyOrientationSensorManager mInstance;

	/**
	 * Synchronized so only one instance is ever built; the context is used only on the first call
	 * and ignored on every later one.
	 */
	public static synchronized CPMyOrientationSensorManager getInstance(Context context) {
		if(mInstance == null) {
			mInstance = new CPMyOrientationSensorManager(context);

		}
		return mInstance;
	}

	private GDOrientationRegisterListener orientationListener=new GDOrientationRegisterListener() {

		@Override
		public void onAccuracyLow(String s) {

		}

		@Override
		public void onRegistSuccess() {
			KxLog.d("NewOrientation","NEW onRegistSuccess");
			registered = true;
		}

		@Override
		public void onRegistError(int errCode) {
			KxLog.d("NewOrientation","NEW onRegistError");
			registered = false;
		}

		@Override
		public void onOrientationChanged(GDOrientationResult result) {
			// Readings that arrive before onRegistSuccess, or after onRegistError, are dropped.
			if (!registered || listeners.isEmpty())
				return;
			for (DirectionSensorListener l : listeners) {
				// Indices 0, 1 and 2 of getResult() become the x, y and z degrees, and override is
				// always false here.
				l.onDirValueChanged(result.getResult()[0], result.getResult()[1], result.getResult()[2], result.getRotationMatrix(), (false));
			}
		}
	};

	private CPMyOrientationSensorManager(Context c) {
		orientationManager = new GDOrientationManager(c);
		listeners = new ArrayList<DirectionSensorListener>();
	}

	/**
	 * 注册方向监听
	 */
	public void registerSensors() {
		orientationManager.registOrientationDegressListener(orientationListener);
	}

	/**
	 * 注销方向监听
	 */
	public void unRegisterSensors() {
		orientationManager.unRegistOrientationDegressListener(orientationListener);
	}

	public void removeDirValueListener(DirectionSensorListener listener)
	{
		listeners.remove(listener);
	}

	public void setDirValueListener(DirectionSensorListener listener)
	{
		// There is no duplicate check, so a listener added twice receives each reading twice, and
		// one removeDirValueListener call removes only one copy.
		listeners.add(listener);
	}

	public interface DirectionSensorListener {
        /**
         * 方向值变化
         */
        void onDirValueChanged(int xDegree, int yDegree, int zDegree, float[] rotationMatrix, boolean override);
    }

}
