/*
 * Builds and drives a camera settings popup for flash, touch capture, develop picture quality,
 * volume-key mode, auto-capture interval and preview time. initView finds the layout and its child
 * views by name through Resources.getIdentifier and restores the saved choices from the
 * CameraState.PREFS_NAME SharedPreferences. It also registers this class as the click handler of
 * every option view. Each toggle click reads the stored value, commits the inverse, tells the
 * SettingsListener and redraws its icon. Interval and preview clicks store a number, pass a
 * display string to CameraBaseActivity and move the highlight. The boolean fields only mirror what
 * the setters last wrote; the preferences hold the real state.
 */
package com.autonavi.cyrivik.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ResourceIds4;

/**
 * 相机设置弹窗：闪光灯、触屏拍照、显影图片质量、音量键功能及自动拍照/预览时间。
 */
public class CameraSettingsPopup implements View.OnClickListener {

  /**
   * Preference keys inside CameraState.PREFS_NAME; FLUSH_TYPE_KEY holds the flash state used by
   * isFlashOn and setFlashOn.
   */
  public static final String FLUSH_TYPE_KEY = "flushType";
  public static final String TOUCH_TAKE_KEY = "touchTake";
  public static final String DEVELOP_PIC_QUALITY_KEY = "developPicQuality";
  public static final String VOLUME_KEY_TAKE_PIC_KEY = "volumeKeyTakePic";
  public static final String CAPTURE_SECOND_KEY = "captureSecond";
  public static final String PREVIEW_SECOND_KEY = "previewSecond";
  /**
   * Default auto-capture interval in milliseconds. Stored values are 500, 1000, 1500 or 2000,
   * which restoreTimeSelection maps to option indexes 0 to 3.
   */
  public static final int  DEFAULT_CAPTURE_SECOND = 500;

  /**
   * Codes passed as the first argument of SettingsListener.onSettingChanged from onClick.
   */
  public static final int TYPE_FLASH = 1;
  public static final int TYPE_DEVELOP = 2;
  public static final int TYPE_VOLUME = 3;
  public static final int TYPE_TOUCH = 4;
  public Context context;
  public PopupWindow popupWindow;
  public SettingsListener listener;
  /**
   * Used for every getIdentifier lookup, with context supplying the package name.
   */
  public Resources resources = null;

  // 闪光灯开关
  public View flashImageView;
  public View flashLayout;
  public boolean flashOn;  // 闪光灯是否开启

  // 触屏拍摄
  public View touchPictureView;
  public View touchPictureImageView;
  /**
   * Mirrors the touch-capture preference. It is set in initView and setTouchTake, but onClick
   * reads the preference, not this field.
   */
  public boolean touchTake;  // 触屏拍摄

  // 显影图片质量
  public View developPictureView;
  public View developPictureImageView;
  public boolean developPicQuality;  // 显影图片质量（true为高质量，false为低质量，默认为高质量）

  // 音量键拍摄
  public View volumeKeyView;
  public View volumeKeyImageView;
  public TextView volumeKeyTextView;
  public boolean volumeKeyTakePic; // 音量键拍摄(false是调焦，true是拍摄)


  public LinearLayout settingBottomLayout;

  public View topBottomLayout;

  // 自动拍照时间选项
  public TextView timeOption500, timeOption1000, timeOption1500, timeOption2000;
  /**
   * Option views in the order 500, 1000, 1500, 2000 ms. A view's position here is the index used
   * by selectTimeOption.
   */
  public ArrayList<View> timeOptions = new ArrayList<>();
  /**
   * -1 while no time option has been selected yet.
   */
  public int selectedTimeIndex = -1;

  // 预览时间
  public TextView previewZeroView,previewOneView;

  /**
   * Both constructors build the views at once; this one keeps a listener and the Resources used
   * for name lookups.
   */
  public CameraSettingsPopup(Context context, SettingsListener listener, Resources resources,
      boolean isPadScreen) {
    this.context = context;
    this.listener = listener;
    this.resources = resources;
    initView(isPadScreen);
  }

  /**
   * Leaves listener null, so onClick changes settings and icons without notifying anyone.
   */
  public CameraSettingsPopup(Context context,boolean isPadScreen) {
    this.context = context;
    this.resources = context.getResources();
    initView(isPadScreen);
  }

  /*
  设置显影图片质量按钮标志
   */
  public void setDevelopPicQualityIcon(boolean highOrLow){
    // Each icon setter does nothing when its view was not found in the layout. It looks up the
    // drawable by name on every call.
    if(developPictureImageView != null){
      if(highOrLow){ // 高质量
        int resId = resources.getIdentifier("btn_camera_developic_on_selector","drawable",context.getPackageName());
        developPictureImageView.setBackgroundResource(resId);
      }else{ //低质量
        int resId = resources.getIdentifier("btn_camera_developic_selector","drawable",context.getPackageName());
        developPictureImageView.setBackgroundResource(resId);
      }
    }
  }

  /*
 设置闪光灯标志
  */
  public void setFlashIcon(boolean flashOnOrFlashOff){
    if(flashImageView != null){
      if(flashOnOrFlashOff){ // true 灯开
        int resId = resources.getIdentifier("btn_flash_on_selector","drawable",context.getPackageName());
        flashImageView.setBackgroundResource(resId);
      }else{ // false 灯关
        int resId = resources.getIdentifier("btn_flash_off_selector","drawable",context.getPackageName());
        flashImageView.setBackgroundResource(resId);
      }
    }
  }

  /*
设置触屏拍摄标志
 */
  public void setTouchCaptureIcon(boolean touchOnOrTouchOff){
    if(touchPictureImageView != null){
      if(touchOnOrTouchOff){ // true 开启
        int resId = resources.getIdentifier("btn_touch_capture_on_selector","drawable",context.getPackageName());
        touchPictureImageView.setBackgroundResource(resId);
      }else{ // false 关闭
        int resId = resources.getIdentifier("btn_touch_capture_selector","drawable",context.getPackageName());
        touchPictureImageView.setBackgroundResource(resId);
      }
    }
  }

  /*
设置音量键拍摄标志
 */
  public void setVolumeKeyIcon(boolean volumeKeyTakePic){
    if(volumeKeyImageView != null && volumeKeyTextView != null){
      if(volumeKeyTakePic){ // true 拍照
        int resId = resources.getIdentifier("icon_camera_volume_key_capture","drawable",context.getPackageName());
        volumeKeyImageView.setBackgroundResource(resId);
        volumeKeyTextView.setText("音量键(拍照)");
      }else{ // false 焦距
        int resId = resources.getIdentifier("icon_camera_volume_key_zoom","drawable",context.getPackageName());
        volumeKeyImageView.setBackgroundResource(resId);
        volumeKeyTextView.setText("音量键(焦距)");
      }
    }
  }


  /**
   * Reads storage on each call, so a value just saved by onClick is seen at once; returns 500 when
   * nothing was saved.
   */
  public int getCaptureSecond(){
    SharedPreferences preferences = context.getSharedPreferences(
            CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    return preferences.getInt(CAPTURE_SECOND_KEY,DEFAULT_CAPTURE_SECOND);
  }

  public int getPreviewSecond(){
    SharedPreferences preferences = context.getSharedPreferences(
            CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    // Returns 0 when nothing was saved; onClick only ever writes 0 or 1.
    return preferences.getInt(PREVIEW_SECOND_KEY,0);
  }

  public void dismissPopup() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  /**
   * 恢复时间选择状态
   */
  public final void restoreTimeSelection() {
    int captureTime = getCaptureSecond();
    // Maps milliseconds to an index: 500→0, 1000→1, 1500→2, 2000→3. Other values give other
    // indexes, for example 3000→5, which selectTimeOption clamps to 0.
    selectTimeOption((captureTime - 500) / 500);

    int previewSecond = getPreviewSecond();

    // Sets one view selected and never clears the other. Any value other than 1 selects the
    // zero-second view.
    switch (previewSecond){
      case 0:
        previewZeroView.setSelected(true);
        break;
      case 1:
        previewOneView.setSelected(true);
        break;
      default:
        previewZeroView.setSelected(true);
        break;
    }
  }

  public final void initView(boolean isPadScreen) {
    // Once the popup exists, further calls do nothing.
    if (popupWindow == null) {
      int option_board_id = resources.getIdentifier("camera_settings_item_layout","layout",context.getPackageName());
      View mPopContentView = View.inflate(context, option_board_id, null);

      int flash_layout_id = resources.getIdentifier("flashView_layout","id",context.getPackageName()); //闪光灯Layout
      flashLayout = mPopContentView.findViewById(flash_layout_id);
      int flash_image_id = resources.getIdentifier("flashView_imageview","id",context.getPackageName()); //闪光灯
      flashImageView = mPopContentView.findViewById(flash_image_id);

      int touch_id = resources.getIdentifier("touch_picture","id",context.getPackageName());//触屏拍照
      touchPictureView = mPopContentView.findViewById(touch_id);
      int touch_image_id = resources.getIdentifier("touch_picture_imageview","id",context.getPackageName());//触屏拍照
      touchPictureImageView = mPopContentView.findViewById(touch_image_id);

      int develop_id = resources.getIdentifier("develop_picture_quality","id",context.getPackageName());//显影图片质量
      developPictureView = mPopContentView.findViewById(develop_id);
      int develop_image_id = resources.getIdentifier("develop_picture_quality_imageview","id",context.getPackageName());//显影图片质量
      developPictureImageView = mPopContentView.findViewById(develop_image_id);

      int volume_id = resources.getIdentifier("volume_key_founction","id",context.getPackageName());
      volumeKeyView = mPopContentView.findViewById((volume_id));
      int founction_id = resources.getIdentifier("volume_key_founction_imageview","id",context.getPackageName());
      volumeKeyImageView = mPopContentView.findViewById((founction_id));
      int volume_key_id = resources.getIdentifier("volume_key_founction_textview","id",context.getPackageName()); //音量键文字
      volumeKeyTextView = mPopContentView.findViewById((volume_key_id));

      int settingBottomLayoutId = resources.getIdentifier("settingBottom_layout","id",context.getPackageName());
      settingBottomLayout = mPopContentView.findViewById(settingBottomLayoutId);
      int topBottomLayoutId = resources.getIdentifier("top_bottom_linear","id",context.getPackageName());
      topBottomLayout = mPopContentView.findViewById(topBottomLayoutId) ;

      // 初始化时间选项
      timeOption500 = mPopContentView.findViewById(resources.getIdentifier("milliscond_500", "id", context.getPackageName()));
      timeOption1000 = mPopContentView.findViewById(resources.getIdentifier("milliscond_1000", "id", context.getPackageName()));
      timeOption1500 = mPopContentView.findViewById(resources.getIdentifier("milliscond_1500", "id", context.getPackageName()));
      timeOption2000 = mPopContentView.findViewById(resources.getIdentifier("milliscond_2000", "id", context.getPackageName()));

    //初始化预览时间
      previewZeroView = mPopContentView.findViewById(resources.getIdentifier("preview_zero_second", "id", context.getPackageName()));
      previewOneView = mPopContentView.findViewById(resources.getIdentifier("preview_one_second", "id", context.getPackageName()));
      // 收集所有选项
      timeOptions.add(timeOption500);
      timeOptions.add(timeOption1000);
      timeOptions.add(timeOption1500);
      timeOptions.add(timeOption2000);
      restoreTimeSelection();//恢复上次选择状态

      // The two bottom sections are shown only on pad screens.
      if (!isPadScreen) {
        // 非平板屏幕不显示底部功能
        topBottomLayout.setVisibility(View.GONE);
      settingBottomLayout.setVisibility(View.GONE);
      } else {
        // 设置为显示
        topBottomLayout.setVisibility(View.VISIBLE);
        settingBottomLayout.setVisibility(View.VISIBLE);
      }

      // 确定初始状态
      SharedPreferences prefs = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
      touchTake = prefs.getBoolean(TOUCH_TAKE_KEY,false);
      developPicQuality = prefs.getBoolean(DEVELOP_PIC_QUALITY_KEY,true);
      volumeKeyTakePic = prefs.getBoolean(VOLUME_KEY_TAKE_PIC_KEY,false);
      // Goes through isFlashOn so that a flash value stored as an int is still read.
      flashOn = isFlashOn();

      setFlashIcon(flashOn);
      setTouchCaptureIcon(touchTake);
      setDevelopPicQualityIcon(developPicQuality);
      setVolumeKeyIcon(volumeKeyTakePic);

      flashLayout.setOnClickListener(this);
      touchPictureView.setOnClickListener(this);
      developPictureView.setOnClickListener(this);
      volumeKeyView.setOnClickListener(this);

      // 设置时间
      timeOption500.setOnClickListener(this);
      timeOption1000.setOnClickListener(this);
      timeOption1500.setOnClickListener(this);
      timeOption2000.setOnClickListener(this);

      // 设置预览
      previewOneView.setOnClickListener(this);
      previewZeroView.setOnClickListener(this);

      // Full width and content height, using the inflated root as the window content.
      popupWindow = new PopupWindow(mPopContentView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setOutsideTouchable(true);

    }
  }

  public boolean isDevelopPicQuality() {
    SharedPreferences preferences = context.getSharedPreferences(
        CameraState.PREFS_NAME, Context.MODE_PRIVATE
    );

    return preferences.getBoolean(DEVELOP_PIC_QUALITY_KEY, true);
  }

  public boolean isFlashOn() {
    SharedPreferences preferences = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    boolean result;
    // When the key holds an int, getBoolean throws ClassCastException. The catch then reads the
    // int, treating 1 as on and any other value as off. After setFlashOn stores a boolean, the
    // first branch succeeds.
    try {
      //兼容老版本存的是Integer
      result = preferences.getBoolean(FLUSH_TYPE_KEY, false);
    } catch (Exception e) {
      result = preferences.getInt(FLUSH_TYPE_KEY, 0) == 1;
    }
    return result;
  }

  public boolean isShowing() {
    if (popupWindow != null) {
      return popupWindow.isShowing();
    }
    return false;
  }

  /**
   * Returns the field, while readTouchTakePref reads storage.
   */
  public boolean isTouchTake() {
    return touchTake;
  }

  public boolean readTouchTakePref() {
    SharedPreferences preferences = context.getSharedPreferences(
        CameraState.PREFS_NAME, Context.MODE_PRIVATE
    );

    return preferences.getBoolean(TOUCH_TAKE_KEY, false);
  }
  public boolean readVolumeKeyTakePic() {
    SharedPreferences preferences = context.getSharedPreferences(
        CameraState.PREFS_NAME, Context.MODE_PRIVATE
    );

    return preferences.getBoolean(VOLUME_KEY_TAKE_PIC_KEY, false);
  }
  @Override
  public void onClick(View v) {
    // Each toggle reads the stored value, saves its inverse, reports the new value and then
    // redraws the icon. Example: stored touch capture false becomes true,
    // onSettingChanged(TYPE_TOUCH, true) is called, and the "on" icon is shown.
    if (v == touchPictureView) {
      boolean touch = readTouchTakePref();
      setTouchTake(!touch);
      if(listener != null){
        listener.onSettingChanged(TYPE_TOUCH,!(touch));
      }
      setTouchCaptureIcon(!touch);
    } else if(v == developPictureView){ //显影图片质量
      boolean highOrLow = isDevelopPicQuality();
      setDevelopPicQuality(!highOrLow);
      if(listener != null){
        listener.onSettingChanged(TYPE_DEVELOP,!(highOrLow));
      }
      setDevelopPicQualityIcon(!highOrLow);
    }else if(v == volumeKeyView){
      boolean volumeKeyTakePic = readVolumeKeyTakePic();
      setVolumeKeyTakePic(!volumeKeyTakePic);
      if(listener != null){
        listener.onSettingChanged(TYPE_VOLUME,!(volumeKeyTakePic));
      }
      setVolumeKeyIcon(!volumeKeyTakePic);
    }
    else if(v == flashLayout){ //闪光灯
      boolean flashOnOff = isFlashOn();
      setFlashOn(!flashOnOff);
      if(listener != null){
        listener.onSettingChanged(TYPE_FLASH,!(flashOnOff));
      }
      setFlashIcon(!flashOnOff);
    }else if (v == this.timeOption500){
      saveCaptureSecond(500);
      CameraBaseActivity.getInstance().autoCaptureTimeCount("0.5");
      selectTimeOption(0);
    } else if (v == this.timeOption1000){
      CameraBaseActivity.getInstance().autoCaptureTimeCount("1");
      saveCaptureSecond(1000);
      selectTimeOption(1);
    } else if (v == this.timeOption1500){
      selectTimeOption(2);
      CameraBaseActivity.getInstance().autoCaptureTimeCount("1.5");
      saveCaptureSecond(1500);
    } else if (v == this.timeOption2000){
      saveCaptureSecond(2000);
      CameraBaseActivity.getInstance().autoCaptureTimeCount("2");
      selectTimeOption(3);
    } else if (v == this.previewZeroView) {
      // Preview options store 0 or 1 and set both views explicitly, because restoreTimeSelection
      // only ever selects one.
      savePreviewSecond(0);
      CameraBaseActivity.getInstance().autoPreviewTimeCount("0");
      previewZeroView.setSelected(true);
      previewOneView.setSelected(false);
    } else if (v == this.previewOneView) {
      CameraBaseActivity.getInstance().autoPreviewTimeCount("1");
      savePreviewSecond(1);
      previewZeroView.setSelected(false);
      previewOneView.setSelected(true);
    }
  }

  /**
   * 通知上层
   */
  public interface SettingsListener {
    //type为 TYPE_FLASH、TYPE_DEVELOP、TYPE_VOLUME、TYPE_TOUCH 之一, isOpen为当前状态
    void onSettingChanged(int type, boolean isOpen);
  }
  /**
   * Touch capture is enabled only while the switch is on, and enabled again by a later call with
   * the switch on. The popup is anchored at offset 0,0 below anchorView.
   */
  public void showPopup(View anchorView, boolean isPad, boolean isWatermarkSwitchOn) {
    if (!isWatermarkSwitchOn) {
      touchPictureView.setEnabled(false);
    } else {
      touchPictureView.setEnabled(true);
    }

    // popupWindow is non-null here because both constructors call initView.
    popupWindow.showAsDropDown(anchorView, 0, 0);
  }

  /**
   * 选中定时拍摄时间选项
   */
  public final void selectTimeOption(int index) {
    // This check runs before clamping. So an index equal to the current one, including -1 before
    // any selection, returns with nothing changed.
    if (selectedTimeIndex == index) {
      return;
    }

    // Out-of-range indexes fall back to the first option.
    if (index >= timeOptions.size() || index < 0) {
      index = 0;
    }

    View anchorView = null;
    timeOptions.get(index).setSelected(true);// 选则当前时间选项
    // selectedTimeIndex only ever holds a clamped index or -1, so this get stays in range.
    if (selectedTimeIndex >= 0) {// 更改原有选项状态
      timeOptions.get(selectedTimeIndex).setSelected(false);
    }

    // The left neighbour of the old selection is first reset to its line selector. Then the left
    // neighbour of the new selection gets the no-line selector. Example: moving from 3 to 1 resets
    // option 2 to the mid line selector and sets option 0 to the left no-line selector. Index 0
    // has no left neighbour, so it changes no background.
    if(selectedTimeIndex == 1){
       anchorView = timeOptions.get(0);
      timeOptions.get(0).setBackgroundResource(ResourceIds4.drawable.btn_left_auto_time_selector);
    } else if(selectedTimeIndex > 1){
       anchorView = timeOptions.get(selectedTimeIndex-1);
      timeOptions.get(selectedTimeIndex-1).setBackgroundResource(ResourceIds4.drawable.btn_mid_auto_time_selector);
    }

    if(index == 1) {
       anchorView = timeOptions.get(0);
      timeOptions.get(0).setBackgroundResource(ResourceIds4.drawable.btn_left_auto_time_noline_selector);
    }
    else if(index > 1){
       anchorView = timeOptions.get(index-1);
      timeOptions.get(index-1).setBackgroundResource(ResourceIds4.drawable.btn_mid_auto_time_noline_selector);
    }


    selectedTimeIndex = index;
  }
  /**
   * Stored in milliseconds. commit writes synchronously before returning, as in every setter
   * below.
   */
  public void saveCaptureSecond(int captureSecond) {
    SharedPreferences settings = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putInt(CAPTURE_SECOND_KEY, captureSecond);
    editor.commit();
  }

  public final void setDevelopPicQuality(boolean developPicQuality) {
    this.developPicQuality = developPicQuality;
    SharedPreferences settings = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean(DEVELOP_PIC_QUALITY_KEY, developPicQuality);
    editor.commit();
  }

  /**
   * Stores a boolean under FLUSH_TYPE_KEY, replacing any int held there.
   */
  public void setFlashOn(boolean flashOn) {
    this.flashOn = flashOn;
    SharedPreferences settings = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean(FLUSH_TYPE_KEY, this.flashOn);
    editor.commit();
  }

  /**
   * 保存自动预览时间
   */
  public void savePreviewSecond(int previewSecond) {
    SharedPreferences settings = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putInt(PREVIEW_SECOND_KEY, previewSecond);
    editor.commit();
  }

  /**
   * Updates the mirror field and persists the value in the same call.
   */
  public final void setTouchTake(boolean touchTake) {
    this.touchTake = touchTake;
    SharedPreferences settings = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean(TOUCH_TAKE_KEY, touchTake);
    editor.commit();
  }
  public final void setVolumeKeyTakePic(boolean volumeKeyTakePic) {
    this.volumeKeyTakePic = volumeKeyTakePic;
    SharedPreferences settings = context.getSharedPreferences(CameraState.PREFS_NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean(VOLUME_KEY_TAKE_PIC_KEY, volumeKeyTakePic);
    editor.commit();
  }

}
