/*
 * A bottom sheet with two wheels for picking a pair of strings; it reports the chosen texts and
 * indices through OnSelectListener when the confirm button is pressed. With the Map constructor
 * the wheels cascade: the right wheel's items come from itemsByLeft for the current left item and
 * are replaced whenever the left wheel moves. With the List constructor the wheels are independent
 * and no change listener is attached. Defaults are matched to indices in the constructors and the
 * wheels are built in onCreate. setSelectItem can reposition both wheels afterwards.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.OnWheelChangedListener;
import com.autonavi.gxdtaojin.base.wheel.StringWheelAdapter;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

import java.util.List;
import java.util.Map;

public class TwoWheelDialog extends Dialog {
	private OnSelectListener selectListener;
	private WheelView leftWheel;
	private WheelView rightWheel;
	private List<String> leftItems;
	/**
	 * The left wheel's starting index; it stays 0 when no default matches. rightIndex follows the
	 * same rule.
	 */
	private int leftIndex;
	private List<String> rightItems;
	private int rightIndex;
	/**
	 * Null in independent mode, and later code uses this null check to tell the two modes apart.
	 */
	private Map<String, List<String>> itemsByLeft;

	public static interface OnSelectListener {
		public abstract void onSelect(String left, int leftIndex, String right, int rightIndex);
	}

	public TwoWheelDialog(Context context, OnSelectListener selectListener, List<String> leftItems,
			Map<String, List<String>> itemsByLeft, String leftDefault, String rightDefault) {
		super(context, R.style.WheelDialog);
		this.selectListener = selectListener;
		this.itemsByLeft = itemsByLeft;
		this.leftItems = leftItems;
		// Example: leftItems [A, B] with leftDefault B gives leftIndex 1 and rightItems
		// itemsByLeft.get(B). An unmatched leftDefault leaves index 0 and uses A's list.
		if (!TextUtils.isEmpty(leftDefault)) {
			for (int i = 0; i < leftItems.size(); i++) {
				if (leftItems.get(i).equals(leftDefault)) {
					this.leftIndex = i;
					break;
				}
			}
			this.rightItems = itemsByLeft.get(leftItems.get(this.leftIndex));
			// The right default is searched only when a left default was given; otherwise the
			// right wheel starts at its first item.
			if (!TextUtils.isEmpty(rightDefault)) {
				for (int i = 0; i < this.rightItems.size(); i++) {
					if (this.rightItems.get(i).equals(rightDefault)) {
						this.rightIndex = i;
						break;
					}
				}
			}
		} else {
			this.rightItems = itemsByLeft.get(leftItems.get(0));
		}

	}

	public TwoWheelDialog(Context context, OnSelectListener selectListener, List<String> leftItems,
			List<String> rightItems, String leftDefault, String rightDefault) {
		super(context, R.style.WheelDialog);
		this.selectListener = selectListener;
		this.leftItems = leftItems;
		for (int i = 0; i < leftItems.size(); i++) {
			if (leftItems.get(i).equals(leftDefault)) {
				this.leftIndex = i;
				break;
			}
		}
		this.rightItems = rightItems;
		for (int i = 0; i < rightItems.size(); i++) {
			if (rightItems.get(i).equals(rightDefault)) {
				this.rightIndex = i;
				break;
			}
		}
	}

	private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// newValue is the left wheel's new index. The right wheel gets the matching list and
			// is reset to its first entry, since the old right index may not exist in the new
			// list.
			rightItems = itemsByLeft.get(leftItems.get(newValue));
			rightWheel.setViewAdapter(new StringWheelAdapter(getContext(), R.layout.city_select_pick_text_item,
					R.id.city_select_number_pick_tv, rightItems));
			rightWheel.setCurrentItem(0);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_two_wheel);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setWindowAnimations(R.style.bottomDialogAnim);
		setCanceledOnTouchOutside(false);

		leftWheel = (WheelView) findViewById(R.id.wheel_view_number_pick_first);
		rightWheel = (WheelView) findViewById(R.id.wheel_view_number_pick_second);
		leftWheel.setVisibleItems(5);
		leftWheel.setShadowColor(0xFFFFFFFF, 0xBBFFFFFF, 0x00FFFFFF);
		rightWheel.setVisibleItems(5);
		rightWheel.setShadowColor(0xFFFFFFFF, 0xBBFFFFFF, 0x00FFFFFF);
		// Only cascading mode needs the listener, because in independent mode the right list never
		// changes.
		if (this.itemsByLeft != null) {
			leftWheel.addChangingListener(this.wheelChangedListener);
		}

		leftWheel.setViewAdapter(new StringWheelAdapter(getContext(), R.layout.city_select_pick_text_item,
				R.id.city_select_number_pick_tv, leftItems));
		rightWheel.setViewAdapter(new StringWheelAdapter(getContext(), R.layout.city_select_pick_text_item,
				R.id.city_select_number_pick_tv, rightItems));
		// The right wheel is positioned after the left one, so rightIndex still applies even if
		// moving the left wheel triggers the listener's reset to 0.
		leftWheel.setCurrentItem(leftIndex);
		rightWheel.setCurrentItem(rightIndex);
		findViewById(R.id.wheel_view_left_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TwoWheelDialog.this.dismiss();
			}
		});
		findViewById(R.id.wheel_view_right_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TwoWheelDialog.this.dismiss();
				// Indices are read from the wheels when the button is pressed. At that point
				// rightItems is the list currently shown on the right wheel.
				int leftIndex = leftWheel.getCurrentItem();
				int rightIndex = rightWheel.getCurrentItem();
				String left = leftItems.get(leftIndex);
				String right = rightItems.get(rightIndex);
				if (selectListener != null) {
					selectListener.onSelect(left, leftIndex, right, rightIndex);
				}
			}
		});
	}

	public void setSelectItem(String left, String right) {
		// Uses the wheels created in onCreate, so the dialog must already have been created. If
		// either value is empty, both fall back to first entries: the first left item, and either
		// the first item of its list or, in independent mode, the first of rightItems.
		if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) {
			left = this.leftItems.get(0);
			if (this.itemsByLeft == null) {
				right = this.rightItems.get(0);
			} else {
				right = this.itemsByLeft.get(left).get(0);
			}
		}
		int targetLeft = 0;
		for (int i = 0; i < this.leftItems.size(); i++) {
			if (this.leftItems.get(i).equals(left)) {
				targetLeft = i;
				break;
			}
		}
		int targetRight = 0;
		// Detached while the left wheel moves, so the change listener cannot reset the right wheel
		// to 0 after targetRight is applied. It is added again at the end when itemsByLeft is set.
		leftWheel.removeChangingListener(this.wheelChangedListener);
		if (this.itemsByLeft != null) {
			this.rightItems = itemsByLeft.get(leftItems.get(targetLeft));
			rightWheel.setViewAdapter(new StringWheelAdapter(getContext(), R.layout.city_select_pick_text_item, R.id.city_select_number_pick_tv, this.rightItems));
		}
		// Example: with leftItems [A, B] and B mapped to [x, y], setSelectItem(B, y) gives
		// targetLeft 1, rightItems [x, y] and targetRight 1. A value that is not found falls back
		// to index 0.
		for (int i = 0; i < this.rightItems.size(); i++) {
			if (this.rightItems.get(i).equals(right)) {
				targetRight = i;
				break;
			}
		}
		
		leftWheel.setCurrentItem(targetLeft);
		rightWheel.setCurrentItem(targetRight);
		if (this.itemsByLeft != null) {
			leftWheel.addChangingListener(this.wheelChangedListener);
		}

	}

}
