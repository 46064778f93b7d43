/*
 * Bottom-anchored dialog that picks one string from a single wheel. The constructor stores the
 * items and finds the index of defaultItem. onCreate reuses the two-wheel layout, hides the second
 * wheel and shows the items starting at that index. The right button dismisses and reports the
 * string at the wheel's current position; the left button only dismisses.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.StringWheelAdapter;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

import java.util.List;

/**
 * 单列滚轮选择对话框
 */
public class OneWheelDialog extends Dialog {
	private OnSelectListener selectListener;
	private WheelView wheelView;
	private int defaultIndex;
	private List<String> items;

	public OneWheelDialog(Context context, OnSelectListener listener, List<String> items, String defaultItem) {
		super(context, R.style.WheelDialog);
		this.selectListener = listener;
		this.items = items;

		// The index stays 0 when defaultItem is empty or not found, and the first equal item wins.
		if (!TextUtils.isEmpty(defaultItem)) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).equals(defaultItem)) {
					this.defaultIndex = i;
					break;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The two-wheel layout is reused; only the first wheel is shown.
		this.setContentView(R.layout.dialog_two_wheel);

		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.getWindow().setWindowAnimations(R.style.bottomDialogAnim);
		// Tapping outside does not close the dialog, so it closes only through its buttons.
		setCanceledOnTouchOutside(false);

		this.wheelView = (WheelView) this.findViewById(R.id.wheel_view_number_pick_first);
		View wheelViewSecond = this.findViewById(R.id.wheel_view_number_pick_second);
		wheelViewSecond.setVisibility(View.GONE);

		wheelView.setVisibleItems(5);
		// Shadow colors fade from opaque white to transparent.
		wheelView.setShadowColor(0xFFFFFFFF, 0xBBFFFFFF, 0x00ffffff);
		wheelView.setViewAdapter(new StringWheelAdapter(getContext(), R.layout.city_select_pick_text_item,
				R.id.city_select_number_pick_tv, items));
		wheelView.setCurrentItem(defaultIndex);

		this.findViewById(R.id.wheel_view_left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.findViewById(R.id.wheel_view_right_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (null != selectListener) {
					// The wheel position indexes the same list given to the adapter.
					selectListener.onSelect(items.get(wheelView.getCurrentItem()));
				}
			}
		});

		TextView title = (TextView) this.findViewById(R.id.wheel_view_title_txt);
		// The title is left empty.
		title.setText("");
	}

	public interface OnSelectListener {
		void onSelect(String msg);
	}
}
