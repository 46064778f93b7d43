/*
 * Shows a floor picker as an overlay that fills the activity's content view, holding a five-row
 * wheel plus a cancel button and a confirm button. show copies the floor list, inflates the
 * overlay, slides it in and moves the wheel to the current floor. Confirm reads the wheel index,
 * hides the overlay, then passes the chosen name to the listener. hide slides the panel out and
 * removes that overlay when the animation ends, and wheelsShowing makes show do nothing while a
 * picker is open.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

import java.util.List;

public class IndoorFloorWheels {

	/**
	 * True from show until hide begins; it is cleared before the exit animation, so a new picker
	 * may open while the old one is still sliding out.
	 */
	private boolean wheelsShowing;
	private RelativeLayout rootLayout;
	private String[] floorNames;
	private OnSeletedListener selectListener;
	private String currentFloor;

	private Activity activity;

	public IndoorFloorWheels(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @return 如果dialog处于显示状态并进行了隐藏，返回true，dialog不处于显示状态返回false
	 */
	public boolean checkBackPressed() {
		if (wheelsShowing) {
			hide();
			return true;
		}
		return false;

	}

	/**
	 * A second call while showing returns without replacing the list, floor or listener.
	 */
	public void show(List<String> floorArrayList, String currentFloor,
			OnSeletedListener selectListener) {
		if (wheelsShowing)
			return;

		// The array is the adapter's data and is also what the confirm handler indexes into.
		floorNames = new String[floorArrayList.size()];
		floorArrayList.toArray(floorNames);

		this.currentFloor = currentFloor;

		this.selectListener = selectListener;

		setupViews();

		wheelsShowing = true;
	}

	private void setupViews() {
		rootLayout = (RelativeLayout) View.inflate(activity,
				R.layout.indoor_floor_wheels_layout, null);
		ViewGroup holderFrameContainer = (ViewGroup) activity
				.findViewById(android.R.id.content);
		holderFrameContainer.addView(rootLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// Looked up in rootLayout, so an old overlay still in its exit animation is not matched.
		final WheelView wheelView = (WheelView) findViewById(R.id.wheel_view_number_pick_first);

		((TextView) findViewById(R.id.wheel_view_title_txt)).setText("楼层");
		wheelView.setVisibleItems(5);

		findViewById(R.id.wheel_view_left_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						hideWheels(IndoorFloorWheels.this);
					}
				});

		findViewById(R.id.wheel_view_right_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The wheel's index maps straight into floorNames, because the adapter was
						// built from the same array.
						int index = wheelView.getCurrentItem();

						String selectName = getFloorNames(IndoorFloorWheels.this)[index];

						// Hiding happens before the listener runs, so the listener is free to open
						// a new picker.
						hideWheels(IndoorFloorWheels.this);

						if (getSelectListener(IndoorFloorWheels.this) != null) {
							getSelectListener(IndoorFloorWheels.this).onSelected(selectName);
						}

					}
				});
		// Preselects the first name equal to currentFloor, or index 0 when nothing matches; for
		// example, floors [B1, 1F, 2F] with "1F" give index 1.
		if (floorNames != null) {
			int selectIndex = 0;
			for (int i = 0; i < floorNames.length; i++) {
				if (floorNames[i].equals(currentFloor)) {
					selectIndex = i;
					break;
				}
			}

			setupWheel(selectIndex, wheelView, floorNames);
		}
	}

	/**
	 * Lookups are limited to the current overlay, not the whole activity.
	 */
	private View findViewById(int id) {
		return rootLayout.findViewById(id);
	}

	private void hide() {
		if (!wheelsShowing) {
			return;
		}
		wheelsShowing = false;
		// The overlay is captured now, so the removal at the end of the animation targets this one
		// even if show has since replaced rootLayout.
		final RelativeLayout layoutToRemove = rootLayout;
		Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.bottom_down_out);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation anim) {
			}

			@Override
			public void onAnimationRepeat(Animation anim) {
			}

			@Override
			public void onAnimationEnd(Animation anim) {
				ViewGroup holderFrameContainer = (ViewGroup) getActivity(IndoorFloorWheels.this).findViewById(
						android.R.id.content);

				holderFrameContainer.removeView(layoutToRemove);
			}
		});
		rootLayout.findViewById(R.id.layoutBottom).startAnimation(
				animation);
	}

	/**
	 * first is the preselected index. The entry animation runs even when the wheel or data is
	 * null.
	 */
	private void setupWheel(int first, WheelView wheelView, String[] data) {
		if (wheelView != null && data != null
				) {
			// Three ARGB values, all white, with alpha falling from opaque to transparent.
			wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
			wheelView.setViewAdapter(new NumberPickAdapter(activity,
					R.layout.city_select_pick_text_item,
					R.id.city_select_number_pick_tv, data));
			// 设置当前显示的项
			wheelView.setCurrentItem(first);
		}
		Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.bottom_up_in);
		rootLayout.findViewById(R.id.layoutBottom).startAnimation(
				animation);
	}

	public interface OnSeletedListener {
		public void onSelected(String string);
	}

	/**
	 * These static accessors let the anonymous listeners reach instance state through an explicit
	 * picker reference.
	 */
	public static String[] getFloorNames(IndoorFloorWheels indoorFloorWheels) {
		return indoorFloorWheels.floorNames;
	}

	public static void hideWheels(IndoorFloorWheels indoorFloorWheels) {
		indoorFloorWheels.hide();
	}

	public static OnSeletedListener getSelectListener(
			IndoorFloorWheels indoorFloorWheels) {
		return indoorFloorWheels.selectListener;
	}

	public static Activity getActivity(IndoorFloorWheels indoorFloorWheels) {
		return indoorFloorWheels.activity;
	}

	public static RelativeLayout getRootLayout(
			IndoorFloorWheels indoorFloorWheels) {
		return indoorFloorWheels.rootLayout;
	}
}
