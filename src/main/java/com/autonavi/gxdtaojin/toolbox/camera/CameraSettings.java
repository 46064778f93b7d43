/*
 * Builds a camera settings popup with a row of four on/off toggles (flash, touch take, high
 * quality, volume). When hasTimeRow is set it adds a second row of two time tables with 5 and 2
 * slots. Saved values are loaded from SharedPrefrenceUtils before the views are built, and
 * building reports every loaded value to the OnSettingChangeListener, so the listener is primed at
 * construction. Later taps flip a toggle or select one slot per table and report the new value;
 * this class itself writes nothing back to preferences.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.BasePopupWindow;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.Locale;

public class CameraSettings {

	/**
	 * Slot count per time table, index 0 auto take and 1 preview; slot j is labelled "js", so the
	 * tables offer 1–5 and 1–2.
	 */
	private static int[] timeSlotCounts = { 5, 2 };
	private static String[] timeTitles = { "自动拍摄时间", "预览时间" };
	/**
	 * Parallel to labelResIds, switchStates and the cases of notifySwitchChanged: 0 flash, 1 touch
	 * take, 2 high quality, 3 volume.
	 */
	private static int[] iconResIds = { R.drawable.procam_selector_flash_onoff, R.drawable.procam_selector_touch_take,
			R.drawable.procam_selector_high_quality, R.drawable.procam_selector_volume_updown };
	private static int[] labelResIds = { R.string.procam_settings_flash, R.string.procam_settings_touch, R.string.procam_settings_quality,
			R.string.procam_settings_volume };

	private Activity activity;

	private BasePopupWindow popupWindow;
	private OnSettingChangeListener changeListener = null;
	/**
	 * Loaded preference values, read only while building; later taps change the icon selection,
	 * not this array.
	 */
	private boolean[] switchStates = null;
	private boolean hasTimeRow;
	/**
	 * Saved auto-take and preview slot numbers; a slot starts selected when its number equals the
	 * value.
	 */
	private int[] timeValues = null;
	private View contentView;

	public interface OnSettingChangeListener {
		void onFlashChanged(boolean isOpen);

		void onTouchTakeChanged(boolean isOpen);

		void onHighQualityChanged(boolean isOpen);

		void onVolumeChanged(boolean isOpen);

		void onAutoTakeTimeChanged(int second);

		void onPreviewTimeChanged(int second);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public CameraSettings(Activity activity, OnSettingChangeListener listener, boolean hasTimeRow) {
		this.activity = activity;
		this.changeListener = listener;
		this.hasTimeRow = hasTimeRow;
		// Must precede buildContent, which reads switchStates and timeValues.
		loadPreferences();
		this.buildContent();
		popupWindow = new BasePopupWindow(activity, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setOutsideTouchable(true);
		// Outside touches dismiss the popup and are consumed; other touches return false and reach
		// the content normally.
		this.popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					hide();
					return true;
				}
				return false;
			}
		});
	}

	private void buildContent() {
		WindowManager wm = activity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);

		contentView = activity.getLayoutInflater().inflate(R.layout.popup_camera_settings, null);

		float margin = DisplayUtils.dp2Px(activity, 24.0F);
		// Usable row width is screen width less 24dp; e.g. 1080px at density 3 leaves 1008px,
		// giving each of the four toggles 252px.
		float remainingWidth = screenSize.x - margin;

		LinearLayout firstRow = contentView.findViewById(R.id.procam_first_row);
		int width = (int) (remainingWidth / iconResIds.length);
		for (int i = 0; i < iconResIds.length; i++) {
			View itemView = activity.getLayoutInflater().inflate(R.layout.procam_setting_item, null);
			itemView.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
			itemView.setTag(i);
			itemView.setOnClickListener(firstRowClickListener);
			ImageView iconImage = itemView.findViewById(R.id.procam_item_icon);
			iconImage.setImageResource(iconResIds[i]);
			iconImage.setSelected(switchStates[i]);
			// Reports the loaded state at once, so the listener hears every switch before any tap.
			this.notifySwitchChanged(i, switchStates[i]);
			((TextView) itemView.findViewById(R.id.procam_item_name)).setText(labelResIds[i]);
			firstRow.addView(itemView);
		}

		// Without the time row, the second row stays empty and no time values are reported.
		if (!hasTimeRow) {
			return;
		}

		LinearLayout secondRow = contentView.findViewById(R.id.procam_second_row);
		int gap = DisplayUtils.dp2Px(activity, 15.0F);

		int sum = 0;
		for (int slotCount : CameraSettings.timeSlotCounts) {
			sum += slotCount;
		}

		// Gaps come off first, then the rest splits into equal slots across both tables: with
		// 1008px and a 45px gap, (1008-45)/7 ≈ 137.6px, so the tables get 687px and 275px.
		float timeSlotWidth = (remainingWidth - gap * (CameraSettings.timeSlotCounts.length - 1)) / sum;
		for (int i = 0; i < CameraSettings.timeSlotCounts.length; ++i) {
			View timeSelectItemView = activity.getLayoutInflater().inflate(R.layout.procam_settings_time_select_item, null);
			timeSelectItemView.setLayoutParams(new LayoutParams((int) (timeSlotWidth * CameraSettings.timeSlotCounts[i]),
					ViewGroup.LayoutParams.WRAP_CONTENT));

			LinearLayout timeTableView = timeSelectItemView.findViewById(R.id.procam_item_time_table);
			for (int j = 1; j <= CameraSettings.timeSlotCounts[i]; ++j) {
				View timeItemView = activity.getLayoutInflater().inflate(R.layout.procam_settings_time_item, null);
				timeItemView.setLayoutParams(new LayoutParams((int) timeSlotWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
				timeItemView.setClickable(true);
				// A tag such as "0:3" (table:slot) is what TimeTableClickListener parses to pick
				// the callback and value.
				timeItemView.setTag(String.format(Locale.getDefault(), "%d:%d", i, j));
				timeItemView.setOnClickListener(i == 0 ? autoTakeClickListener : previewClickListener);
				timeItemView.setSelected(timeValues[i] == j);

				// Inside the slot loop, so the same saved value is reported once per slot: five
				// times for auto take, twice for preview.
				if (changeListener != null) { // 初始化值
					if (i == 0) {
						changeListener.onAutoTakeTimeChanged(timeValues[i]);
					} else if (i == 1) {
						changeListener.onPreviewTimeChanged(timeValues[i]);
					}
				}
				((TextView) timeItemView.findViewById(R.id.procam_time_word)).setText(String.format(Locale.getDefault(), "%ds", j));
				if (j == CameraSettings.timeSlotCounts[i]) {
					timeItemView.findViewById(R.id.procam_time_slot).setVisibility(View.GONE);
				}
				timeTableView.addView(timeItemView);
			}
			((TextView) timeSelectItemView.findViewById(R.id.procam_item_name)).setText(timeTitles[i]);
			secondRow.addView(timeSelectItemView);

			// Spacer only between tables, matching the single gap subtracted for timeSlotWidth.
			if (i != CameraSettings.timeSlotCounts.length - 1) {
				View viewGap = new View(activity);
				viewGap.setLayoutParams(new LayoutParams(gap, ViewGroup.LayoutParams.MATCH_PARENT));
				secondRow.addView(viewGap);
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so these listeners exist when
	 * buildContent attaches them.
	 */
	private View.OnClickListener firstRowClickListener = new FirstRowItemClickListener();

	public class FirstRowItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ImageView icon = v.findViewById(R.id.procam_item_icon);
			if (icon == null) {
				return;
			}

			// Flips the icon and reports its new state under the index tagged in buildContent.
			icon.setSelected(!icon.isSelected());
			setSwitchState((Integer) v.getTag(), icon.isSelected());
		}
	}

	private View.OnClickListener autoTakeClickListener = new TimeTableClickListener();
	private View.OnClickListener previewClickListener = new TimeTableClickListener();

	public class TimeTableClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A tag without a colon splits into one part and is ignored without changing
			// selection.
			String tagContent = (String) v.getTag();
			String[] items = tagContent.split(":");
			if (items.length < 2) {
				return;
			}

			// Clearing the whole table, v included, means the toggle below always leaves v
			// selected, so tapping the current slot keeps it and reports it again.
			clearSiblingSelection(v);
			v.setSelected(!v.isSelected());
			// A non-numeric part throws NumberFormatException, swallowed after the selection has
			// already changed.
			try {
				int slotIndex = Integer.parseInt(items[0]);
				switch (slotIndex) {
				case 0: // auto take
					if (changeListener != null) {
						changeListener.onAutoTakeTimeChanged(Integer.parseInt(items[1]));
					}
					break;
				case 1: // preview
					if (changeListener != null) {
						changeListener.onPreviewTimeChanged(Integer.parseInt(items[1]));
					}
					break;
				default:
					break;
				}

			} catch (Exception e) {
				// NO-OP
			}
		}
	}

	/**
	 * Reads persisted values in the index order used by the icon and time arrays.
	 */
	private void loadPreferences() {
		this.switchStates = new boolean[] { SharedPrefrenceUtils.isFlashOpen(activity), SharedPrefrenceUtils.isTouchTakeOpen(activity),
				SharedPrefrenceUtils.isHighQualityOpen(activity), SharedPrefrenceUtils.isVolumeOpen(activity) };

		this.timeValues = new int[] { SharedPrefrenceUtils.autoTakeTime(activity), SharedPrefrenceUtils.previewTime(activity) };
	}

	/**
	 * Maps a toggle index to its callback; indexes outside 0–3 and a null listener are ignored.
	 */
	private void notifySwitchChanged(int switchIndex, boolean isChecked) {
		if (changeListener == null) {
			return;
		}
		switch (switchIndex) {
		case 0: // flash
			changeListener.onFlashChanged(isChecked);
			break;
		case 1: // touch take
			changeListener.onTouchTakeChanged(isChecked);
			break;
		case 2: // high quality
			changeListener.onHighQualityChanged(isChecked);
			break;
		case 3: // volume
			changeListener.onVolumeChanged(isChecked);
			break;
		default:
			break;
		}
	}

	/**
	 * Deselects every child of the parent time table, the tapped view included.
	 */
	private void deselectSiblings(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		for (int i = 0; i < parent.getChildCount(); ++i) {
			parent.getChildAt(i).setSelected(false);
		}
	}

	public void hide() {
		popupWindow.dismiss();
	}

	public void show(View bottomView) {
		popupWindow.showBelow(bottomView);
	}

	private void setSwitchState(int switchIndex, boolean isChecked) {
		this.notifySwitchChanged(switchIndex, isChecked);
	}

	private void clearSiblingSelection(View view) {
		this.deselectSiblings(view);
	}
}
