/*
 * Applies each settings change to the camera controller where it has a matching call and persists
 * it through SharedPrefrenceUtils, logging every call under the tag settingChanged. Touch take and
 * volume are only logged and saved.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.content.Context;

import com.cyrivik.procamrealib.controller.BaseCameraController;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;
import com.alsavio.basic.log.KXLog;

public class CameraSettingsControllerListener implements CameraSettings.OnSettingChangeListener {

	private BaseCameraController controller;
	private Context context;

	/**
	 * Both references are used on every callback, so neither may be null.
	 */
	public CameraSettingsControllerListener(Context context, BaseCameraController controller) {
		this.controller = controller;
		this.context = context;
	}

	@Override
	public void onFlashChanged(boolean isOpen) {
		KXLog.d("settingChanged", "flash : "+String.valueOf(isOpen));
		controller.changeFlashState(isOpen);
		SharedPrefrenceUtils.setFlashState(context, isOpen);
	}

	@Override
	public void onTouchTakeChanged(boolean isOpen) {
		KXLog.d("settingChanged", "Touch : "+String.valueOf(isOpen));
		SharedPrefrenceUtils.setTouchTake(context, isOpen);
	}

	@Override
	public void onHighQualityChanged(boolean isOpen) {
		KXLog.d("settingChanged", "High quality : "+String.valueOf(isOpen));
		controller.changePhotoQuality(isOpen);
		SharedPrefrenceUtils.setHighQuality(context, isOpen);
	}

	@Override
	public void onVolumeChanged(boolean isOpen) {
		KXLog.d("settingChanged", "Volume : "+String.valueOf(isOpen));
		SharedPrefrenceUtils.setVolume(context, isOpen);
	}

	@Override
	public void onAutoTakeTimeChanged(int value) {
		KXLog.d("settingChanged", "auto : "+String.valueOf(value));
		// Divides by 1000 before changeShotGap, so slot value 3 from CameraSettings becomes
		// 0.003f, while the raw 3 is what gets saved and later reloaded.
		float time = value / 1000.0f;
		controller.changeShotGap(time);
		SharedPrefrenceUtils.setAutoTakeTime(context, value);
	}

	@Override
	public void onPreviewTimeChanged(int value) {
		KXLog.d("settingChanged", "preview : "+String.valueOf(value));
		// Preview time goes to the controller unscaled, unlike the auto-take value.
		controller.setPreviewTime(value);
		SharedPrefrenceUtils.setPreviewTime(context, value);
	}
}
