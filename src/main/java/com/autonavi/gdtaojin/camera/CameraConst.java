package com.autonavi.gdtaojin.camera;

import com.autonavi.cyrivik.camera.CameraBaseActivity;

/**
 * Camera constants shared with the camera screen: the settings live in its preferences file.
 */
public class CameraConst {
	public static final String PREF_FILE_NAME = CameraBaseActivity.PREF_FILE_NAME;
}
