/*
 * Builds a popup panel of camera settings and keeps each setting in a SharedPreferences file. The
 * panel covers flash, touch capture, picture quality, volume-key mode, and, in continuous capture,
 * a capture interval and a preview time. The constructor runs initViews once: it inflates a layout
 * found by resource name, restores the saved choices and registers this object as the click
 * handler. Each toggle click reads the stored flag, commits its inverse, tells the optional
 * listener and redraws the icon. Interval and preview clicks also report their value to
 * CameraBaseActivity's shared instance; showMenu and hideMenu open and close the popup.
 */
package com.autonavi.gdtaojin.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.autonavi.cyrivik.camera.CameraBaseActivity;
import com.autonavi.gdtaojin.R;

import java.util.ArrayList;

/**
 * title:拍照界面的设置按钮弹出的对话框.
 * 
 */
public class CameraSettings implements OnClickListener {

	private Context context;

	private View flashLayout, flashImage;
	private View touchPictureLayout, touchPictureImage;
	private View developPictureLayout, developPictureImage;
	private View volumeKeyLayout, volumeKeyImage;
	private TextView volumeKeyText;
	private LinearLayout bottomLayout;
	private View topBottomLayout;
	private TextView milliseconds500Text, milliseconds1000Text, milliseconds1500Text, milliseconds2000Text;
	private TextView previewZeroText, previewOneText;

	/**
	 * In-memory copies of the stored flags, loaded in initViews and updated by the private
	 * setters; the toggles themselves read preferences, not these fields.
	 */
	private boolean touchTakeEnabled;
	private boolean developPicQualityEnabled;
	private boolean volumeKeyTakePicEnabled;

	private boolean flashFunctionOn;

	private PopupWindow menuWindow;

	public static final String PREF_KEY_PREVIEW_SECONDS = "previewSecond";
	public static final String PREF_KEY_CAPTURE_SECONDS = "captureSecond";
	public static final String PREF_KEY_FLASHLIGHT = "flushType";
	public static final String PREF_KEY_TOUCH_TAKE = "touchTake";
	public static final String PREF_KEY_DEVELOP_PIC_QUALITY = "developPicQuality";
	public static final String PREF_KEY_IS_VOLUMEKEY_TAKEPIC = "volumeKeyTakePic";

	public static final int SETTING_FLASHLIGHT = 1;
	public static final int SETTING_DEVELOP_PICTURE_QUALITY = 2;
	public static final int SETTING_VOLUME_KEY_TAKE_PICTURE = 3;
	public static final int SETTING_TOUCH_TAKE_SHOT = 4;

	private OnSettingChangeListener settingChangeListener;

	/**
	 * Index order is fixed by initViews: 0..3 hold the 500, 1000, 1500 and 2000 ms tabs, so index
	 * = (ms - 500) / 500.
	 */
	private ArrayList<View> captureTimeViews = new ArrayList<View>();
	/**
	 * Capture interval in milliseconds, used both as the default when nothing is stored and as the
	 * step between tabs.
	 */
	public static final int minTime = 500;
	/**
	 * -1 means no interval tab has been highlighted yet, so selectCaptureTab has nothing to clear
	 * on its first call.
	 */
	private int selectedTab = -1;
	private Resources resources = null;

	/**
	 * Called from onClick after the new value has been committed, with one of the SETTING_ ids and
	 * the value now in force.
	 */
	public interface OnSettingChangeListener {

		void onSettingChange(int settingId, boolean value);
	}

	/**
	 * Resources and layout ids are looked up by name in res, using the context's package name.
	 */
	public CameraSettings(Context context, OnSettingChangeListener l, Resources res, boolean isContinusCapture) {

		this.context = context;
		this.settingChangeListener = l;
		this.resources = res;
		initViews(isContinusCapture);
	}

	/**
	 * No listener is set here, so clicks only store the change and redraw the panel.
	 */
	public CameraSettings(Context context, boolean isContinusCapture) {
		this.context = context;
		this.resources = context.getResources();
		initViews(isContinusCapture);
	}

	/**
	 * Example: a stored 1500 gives (1500 - 500) / 500 = 2, the third tab; 3000 gives 5, which
	 * selectCaptureTab turns into 0. A preview value other than 0 or 1 is shown on the zero tab,
	 * but the stored value stays as it was.
	 */
	private void restoreSavedSelections() {
		selectCaptureTab((getCaptureSedInSharePre() - minTime) / minTime);

		int previewSelectPos = getPreviewSedInSharePre();
		switch (previewSelectPos) {
		case 0:
			previewZeroText.setSelected(true);
			break;
		case 1:
			previewOneText.setSelected(true);
			break;
		default:
			previewZeroText.setSelected(true);
			break;
		}
	}

	private void initViews(boolean isContinusCapture) {

		// The guard makes repeat calls do nothing, so views and listeners are set up only once per
		// instance.
		if (menuWindow == null) {
			// getIdentifier returns 0 when no resource has that name, and inflating 0 throws; the
			// layout must therefore exist in the given resources.
			int id = resources.getIdentifier("camera_settings_item_layout", "layout", context.getPackageName());
			View menu = View.inflate(context, id, null);
			flashLayout = menu.findViewById(resources.getIdentifier("flashView_layout", "id", context.getPackageName()));
			flashImage = menu.findViewById(resources.getIdentifier("flashView_imageview", "id", context.getPackageName()));
			touchPictureLayout = menu.findViewById(resources.getIdentifier("touch_picture", "id", context.getPackageName()));
			touchPictureImage = menu.findViewById(resources.getIdentifier("touch_picture_imageview", "id", context.getPackageName()));
			developPictureLayout = menu.findViewById(resources.getIdentifier("develop_picture_quality", "id", context.getPackageName()));
			developPictureImage = menu.findViewById(resources.getIdentifier("develop_picture_quality_imageview", "id", context.getPackageName()));
			volumeKeyLayout = menu.findViewById(resources.getIdentifier("volume_key_founction", "id", context.getPackageName()));
			volumeKeyImage = menu.findViewById(resources.getIdentifier("volume_key_founction_imageview", "id", context.getPackageName()));
			volumeKeyText = (TextView) menu.findViewById(resources.getIdentifier("volume_key_founction_textview", "id", context.getPackageName()));

			bottomLayout = (LinearLayout) menu.findViewById(resources.getIdentifier("settingBottom_layout", "id", context.getPackageName()));
			topBottomLayout = menu.findViewById(resources.getIdentifier("top_bottom_linear", "id", context.getPackageName()));

			milliseconds500Text = (TextView) menu.findViewById(resources.getIdentifier("milliscond_500", "id", context.getPackageName()));
			milliseconds1000Text = (TextView) menu.findViewById(resources.getIdentifier("milliscond_1000", "id", context.getPackageName()));
			milliseconds1500Text = (TextView) menu.findViewById(resources.getIdentifier("milliscond_1500", "id", context.getPackageName()));
			milliseconds2000Text = (TextView) menu.findViewById(resources.getIdentifier("milliscond_2000", "id", context.getPackageName()));
			previewZeroText = (TextView) menu.findViewById(resources.getIdentifier("preview_zero_second", "id", context.getPackageName()));
			previewOneText = (TextView) menu.findViewById(resources.getIdentifier("preview_one_second", "id", context.getPackageName()));

			// The list must be filled before restoreSavedSelections, which indexes into it.
			captureTimeViews.add(milliseconds500Text);
			captureTimeViews.add(milliseconds1000Text);
			captureTimeViews.add(milliseconds1500Text);
			captureTimeViews.add(milliseconds2000Text);

			restoreSavedSelections();
			// The interval and preview rows are only meaningful for continuous capture and are
			// hidden otherwise.
			if (!isContinusCapture) {
				topBottomLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			} else {
				topBottomLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}

			// Defaults when a key is absent: touch capture off, picture quality on, volume key
			// zooms instead of shooting.
			SharedPreferences settings = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE);
			touchTakeEnabled = settings.getBoolean(PREF_KEY_TOUCH_TAKE, false);
			developPicQualityEnabled = settings.getBoolean(PREF_KEY_DEVELOP_PIC_QUALITY, true);
			volumeKeyTakePicEnabled = settings.getBoolean(PREF_KEY_IS_VOLUMEKEY_TAKEPIC, false);

			// Flash goes through isFlashFunctionOn so that an older int value under the same key
			// is still understood.
			flashFunctionOn = isFlashFunctionOn();
			changeFlashViewByFunction(flashFunctionOn);
			changeTouchCaptureUIByFunction(touchTakeEnabled);
			changeDevelopByFunction(developPicQualityEnabled);
			changeVolumeKeyCaptureFunction(volumeKeyTakePicEnabled);

			flashLayout.setOnClickListener(this);
			touchPictureLayout.setOnClickListener(this);
			developPictureLayout.setOnClickListener(this);
			volumeKeyLayout.setOnClickListener(this);

			milliseconds500Text.setOnClickListener(this);
			milliseconds1000Text.setOnClickListener(this);
			milliseconds1500Text.setOnClickListener(this);
			milliseconds2000Text.setOnClickListener(this);
			previewOneText.setOnClickListener(this);
			previewZeroText.setOnClickListener(this);

			// The popup spans the full width and wraps its height; outside touches are enabled.
			menuWindow = new PopupWindow(menu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			menuWindow.setOutsideTouchable(true);
		}
	}

	/**
	 * Highlights one interval tab and swaps backgrounds so the tab left of the selection uses a
	 * "noline" drawable, while the previous left neighbour goes back to its normal drawable (left
	 * for index 0, mid otherwise). Example: moving from 1 to 3 selects tab 3, clears tab 1, gives
	 * tab 0 its left drawable and tab 2 the mid noline drawable. A repeat of the current index
	 * returns at once, and an index outside 0..3 is treated as 0.
	 */
	private void selectCaptureTab(int currTab) {
		if (selectedTab == currTab)
			return;

		if (currTab >= captureTimeViews.size() || currTab < 0) {
			currTab = 0;
		}

		captureTimeViews.get(currTab).setSelected(true);

		if (selectedTab >= 0) {
			captureTimeViews.get(selectedTab).setSelected(false);
		}

		if (selectedTab == 1) {
			captureTimeViews.get(0).setBackgroundResource(R.drawable.btn_left_auto_time_selector);
		} else if (selectedTab > 1) {
			captureTimeViews.get(selectedTab - 1).setBackgroundResource(R.drawable.btn_mid_auto_time_selector);
		}

		if (currTab == 1) {
			captureTimeViews.get(0).setBackgroundResource(R.drawable.btn_left_auto_time_noline_selector);
		} else if (currTab > 1) {
			captureTimeViews.get(currTab - 1).setBackgroundResource(R.drawable.btn_mid_auto_time_noline_selector);
		}

		selectedTab = currTab;
	}

	/**
	 * Milliseconds; 500 when nothing has been stored.
	 */
	public int getCaptureSedInSharePre() {
		SharedPreferences settings = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getInt(PREF_KEY_CAPTURE_SECONDS, minTime);
	}

	/**
	 * 0 or 1 as written by the preview tabs; 0 when nothing has been stored.
	 */
	public int getPreviewSedInSharePre() {
		SharedPreferences settings = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE);
		return settings.getInt(PREF_KEY_PREVIEW_SECONDS, 0);
	}

	public void hideMenu() {
		if (menuWindow != null) {
			menuWindow.dismiss();
		}
	}

	/**
	 * Reads preferences directly, default true, so it reflects writes made by any instance.
	 */
	public boolean isDevelopTakingPicture() {
		return context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(PREF_KEY_DEVELOP_PIC_QUALITY, true);
	}

	public boolean isFlashFunctionOn() {
		SharedPreferences settings = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE);
		boolean ret = false;
		// The key may hold a boolean or an int. getBoolean throws ClassCastException on an int,
		// and then the int is read with 1 meaning on; setFlashFunctionOn always writes a boolean,
		// so after the first toggle the boolean path applies.
		try {
			ret = settings.getBoolean(PREF_KEY_FLASHLIGHT, false);
		} catch (Exception e) {
			ret = (settings.getInt(PREF_KEY_FLASHLIGHT, 0) == 1);
		}

		return ret;
	}

	public boolean isMenuVisiable() {
		if (menuWindow != null) {
			return menuWindow.isShowing();
		} else {
			return false;
		}
	}

	/**
	 * Returns the cached field, which tracks only this instance's writes; isTouchTakingPic reads
	 * the stored value.
	 */
	public boolean isTouchTake() {
		return touchTakeEnabled;
	}

	/**
	 * 触摸拍照功能的开关
	 */
	public boolean isTouchTakingPic() {
		return context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(PREF_KEY_TOUCH_TAKE, false);
	}

	/**
	 * 音量键拍照功能的开关，默认是false为缩放，true为拍照
	 */
	public boolean isVolumeKeyTakePicture() {
		return context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(PREF_KEY_IS_VOLUMEKEY_TAKEPIC, false);
	}

	/**
	 * Views are matched by identity. Each toggle flips the stored value, not the cached field,
	 * then persists, notifies and redraws in that order, so the listener always sees a value that
	 * is already committed.
	 */
	@Override
	public void onClick(View v) {

		if (v == touchPictureLayout) {
			boolean isTouchEnabled = isTouchTakingPic();
			setTouchTake(!isTouchEnabled);
			if (settingChangeListener != null) {
				settingChangeListener.onSettingChange(SETTING_TOUCH_TAKE_SHOT, !isTouchEnabled);
			}
			changeTouchCaptureUIByFunction(!isTouchEnabled);
		} else if (v == developPictureLayout) {
			boolean turnOn = isDevelopTakingPicture();
			setDevelopPicQuality(!turnOn);
			if (settingChangeListener != null) {
				settingChangeListener.onSettingChange(SETTING_DEVELOP_PICTURE_QUALITY, !turnOn);
			}
			changeDevelopByFunction(!turnOn);
		} else if (v == volumeKeyLayout) {
			boolean isVolumeKey = isVolumeKeyTakePicture();
			setVolumeKeyTakePicture(!isVolumeKey);
			if (settingChangeListener != null) {
				settingChangeListener.onSettingChange(SETTING_VOLUME_KEY_TAKE_PICTURE, !isVolumeKey);
			}
			changeVolumeKeyCaptureFunction(!isVolumeKey);
		} else if (v == flashLayout) {
			boolean isFlashFunctionOn = isFlashFunctionOn();
			setFlashFunctionOn(!isFlashFunctionOn);
			if (settingChangeListener != null) {
				settingChangeListener.onSettingChange(SETTING_FLASHLIGHT, !isFlashFunctionOn);
			}
			changeFlashViewByFunction(!isFlashFunctionOn);
		} else if (v == milliseconds500Text) {
			setCaptureSedInSharePre(minTime);
			CameraBaseActivity.getInstance().autoCaptureTimeCount("0.5");
			selectCaptureTab(0);
		} else if (v == milliseconds1000Text) {
			CameraBaseActivity.getInstance().autoCaptureTimeCount("1");
			setCaptureSedInSharePre(1000);
			selectCaptureTab(1);
		} else if (v == milliseconds1500Text) {
			selectCaptureTab(2);
			CameraBaseActivity.getInstance().autoCaptureTimeCount("1.5");
			setCaptureSedInSharePre(1500);
		} else if (v == milliseconds2000Text) {
			setCaptureSedInSharePre(2000);
			CameraBaseActivity.getInstance().autoCaptureTimeCount("2");
			selectCaptureTab(3);
		} else if (v == previewZeroText) {
			setPreviewSedInSharePre(0);
			CameraBaseActivity.getInstance().autoPreviewTimeCount("0");
			previewZeroText.setSelected(true);
			previewOneText.setSelected(false);
		} else if (v == previewOneText) {
			CameraBaseActivity.getInstance().autoPreviewTimeCount("1");
			setPreviewSedInSharePre(1);
			previewZeroText.setSelected(false);
			previewOneText.setSelected(true);
		}
	}

	/**
	 * commit writes synchronously, so a following read of the file sees the new value.
	 */
	private void setDevelopPicQuality(boolean value) {
		developPicQualityEnabled = value;
		SharedPreferences.Editor editor = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_DEVELOP_PIC_QUALITY, value);
		editor.commit();
	}

	/**
	 * Public, but it does not redraw the icon; callers outside onClick must also call
	 * changeFlashViewByFunction.
	 */
	public void setFlashFunctionOn(boolean value) {
		flashFunctionOn = value;
		SharedPreferences.Editor editor = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_FLASHLIGHT, flashFunctionOn);
		editor.commit();
	}

	private void setTouchTake(boolean value) {
		touchTakeEnabled = value;
		SharedPreferences.Editor editor = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_TOUCH_TAKE, value);
		editor.commit();
	}

	/**
	 * 音量键拍照开关
	 * 
	 * @param value
	 *            true为拍照，false为缩放
	 */
	private void setVolumeKeyTakePicture(boolean value) {
		volumeKeyTakePicEnabled = value;
		SharedPreferences.Editor editor = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(PREF_KEY_IS_VOLUMEKEY_TAKEPIC, value);
		editor.commit();
	}

	/**
	 * 根据功能的开关，改变图标
	 * 
	 * @param isOpen
	 *            功能的开关
	 */
	public void changeDevelopByFunction(boolean isOpen) {
		if (developPictureImage != null) {
			if (isOpen) {
				int developicImageRes = resources.getIdentifier("btn_camera_developic_on_selector", "drawable", context.getPackageName());
				developPictureImage.setBackgroundResource(developicImageRes);
			} else {
				int developicImageRes = resources.getIdentifier("btn_camera_developic_selector", "drawable", context.getPackageName());
				developPictureImage.setBackgroundResource(developicImageRes);
			}
		}
	}

	/**
	 * Same pattern as changeDevelopByFunction, choosing the flash on or off drawable by name.
	 */
	public void changeFlashViewByFunction(boolean isOn) {
		if (flashImage != null) {
			if (isOn) {
				int flashImageRes = resources.getIdentifier("btn_flash_on_selector", "drawable", context.getPackageName());
				flashImage.setBackgroundResource(flashImageRes);
			} else {
				int flashImageRes = resources.getIdentifier("btn_flash_off_selector", "drawable", context.getPackageName());
				flashImage.setBackgroundResource(flashImageRes);
			}
		}
	}

	/**
	 * Same pattern, choosing the touch-capture on or off drawable by name.
	 */
	public void changeTouchCaptureUIByFunction(boolean isOpen) {
		if (touchPictureImage != null) {
			if (isOpen) {
				int cameraModeImageRes = resources.getIdentifier("btn_touch_capture_on_selector", "drawable", context.getPackageName());
				touchPictureImage.setBackgroundResource(cameraModeImageRes);
			} else {
				int cameraModeImageRes = resources.getIdentifier("btn_touch_capture_selector", "drawable", context.getPackageName());
				touchPictureImage.setBackgroundResource(cameraModeImageRes);
			}
		}
	}

	/**
	 * Both the icon and the label change; the labels are fixed strings meaning volume key for
	 * taking photos or for zoom.
	 */
	public void changeVolumeKeyCaptureFunction(boolean isOpen) {
		if (volumeKeyImage != null && volumeKeyText != null) {
			if (isOpen) {
				int cameraModeImageRes = resources.getIdentifier("icon_camera_volume_key_capture", "drawable", context.getPackageName());
				volumeKeyImage.setBackgroundResource(cameraModeImageRes);
				volumeKeyText.setText("音量键(拍照)");
			} else {
				int cameraModeImageRes = resources.getIdentifier("icon_camera_volume_key_zoom", "drawable", context.getPackageName());
				volumeKeyImage.setBackgroundResource(cameraModeImageRes);
				volumeKeyText.setText("音量键(焦距)");
			}
		}
	}

	/**
	 * No range check: a value such as 750 gives (750 - 500) / 500 = 0, and 2500 gives 4, which
	 * becomes 0, so both restore as the first tab.
	 */
	public void setCaptureSedInSharePre(int captureSecond) {
		SharedPreferences.Editor editor = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(PREF_KEY_CAPTURE_SECONDS, captureSecond);
		editor.commit();
	}

	/**
	 * Any int is stored; on restore, anything other than 1 is shown as the zero tab.
	 */
	public void setPreviewSedInSharePre(int previewSecond) {
		SharedPreferences.Editor editor = context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(PREF_KEY_PREVIEW_SECONDS, previewSecond);
		editor.commit();
	}

	/**
	 * The touch-capture row is disabled when autofocus is unsupported. The popup drops below the
	 * anchor with no offset and relies on the constructor having created it.
	 */
	public void showMenu(View anchor, boolean supportFlashlight, boolean supportAutoFocus) {

		if (!supportAutoFocus) {
			touchPictureLayout.setEnabled(false);
		}

		menuWindow.showAsDropDown(anchor, 0, 0);
	}
}
