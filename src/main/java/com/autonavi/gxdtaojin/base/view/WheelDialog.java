/*
 * Shows a bottom-anchored dialog with a scroll wheel over a fixed string array and reports the
 * chosen index and string to a listener when the done button is pressed. The items and listener
 * are stored at construction and the wheel is built in onCreate, so setCurrentItem only works
 * after the dialog has been created, since wheelView stays null until then.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

/**
 *
 * @Description: 滚轮弹出框
 *
 */
public class WheelDialog extends Dialog implements OnClickListener {


	private OnItemSelectedListener listener;
	private WheelView wheelView;
	private String[] items;

	public WheelDialog(Context context, String[] items, OnItemSelectedListener listener) {
		super(context, R.style.WheelDialog);
		this.items = items;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes for either button; only the done button then reads the wheel, so
		// cancel reports nothing to the listener.
		dismiss();
		if(v.getId() == R.id.btnDone){
			if(listener != null){
				int selection = wheelView.getCurrentItem();
				// The wheel's current index doubles as an index into items, so it must lie in
				// 0..items.length-1.
				listener.onItemSelected(selection, items[selection]);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_wheel);
		setCanceledOnTouchOutside(false);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		findViewById(R.id.btnCancel).setOnClickListener(this);
		findViewById(R.id.btnDone).setOnClickListener(this);
		wheelView = (WheelView) findViewById(R.id.wheelView);
		wheelView.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheelView.setViewAdapter(new NumberPickAdapter(getContext(), R.layout.widget_numberpick_text_layout,
													   R.id.number_pick_tv, items));
	}


	public void setCurrentItem(int item) {
		wheelView.setCurrentItem(item);
	}

	public interface OnItemSelectedListener{
		public void onItemSelected(int position, String city);
	}

}
