/*
 * Wraps a titled EditText whose editing starts either from a tap on the tvEdit label or from a
 * finger lifted on the field itself. Both paths run showKeyboardInput, which focuses the field,
 * opens the soft keyboard and hides tvEdit; clearEditFocus undoes this. An optional IEditCallback
 * is told each time the field gains or loses editing, with this layout passed as the view, and is
 * asked before a touch starts editing again.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;

/**
 * 校验页面，编辑控件
 */
public class VVerifyEditLayout extends LinearLayout {
	/**
	 * Lets a host track which edit layout is active; when isEditTouchDown returns true, a lifted
	 * touch on the field does not reopen the keyboard.
	 */
	public interface IEditCallback {
		public void setEditTouchDown(boolean isEditTouchDown, View moveView);
		
		public boolean isEditTouchDown();
	}
	
	public TextView tvTitle;
	public TextView tvStar;
	public TextView tvEdit;
	public EditText etInput;
	private IEditCallback editCallback;
	
	public VVerifyEditLayout(Context context) {
		super(context);
		initView();
	}

	public VVerifyEditLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		LinearLayout.inflate(getContext(), R.layout.verify_edit_layout, this);
		setOrientation(VERTICAL);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvStar = (TextView) findViewById(R.id.tvStar);
		tvEdit = (TextView) findViewById(R.id.tvEdit);
		etInput = (EditText) findViewById(R.id.etInput);
		
		tvEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//显示键盘
				showKeyboardInput();
			}
		});
		
		etInput.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 减少连续的触发
					if ((editCallback == null) || (!editCallback.isEditTouchDown())) {
						showKeyboardInput();
						if (editCallback != null) {
							editCallback.setEditTouchDown(true, VVerifyEditLayout.this);
						}
					}
				}
				
				// Returning false leaves the event to the EditText, so its own cursor and focus
				// handling still run.
				return false;
			}
		});
	}
	
	public void setEditCallback(IEditCallback listener) {
		editCallback = listener;
	}
	
	private void showKeyboardInput() {
		// Puts the cursor at the end, e.g. for text of length 5 the selection becomes 5.
		etInput.setSelection(etInput.length());
		etInput.setFocusableInTouchMode(true);  
		etInput.setFocusable(true);
		etInput.requestFocus();
		OtherUtil.openSoftByView(etInput, getContext());
		tvEdit.setVisibility(View.GONE);
		if (editCallback != null) {
			editCallback.setEditTouchDown(true, this);
		}
	}
	
	public void clearEditFocus() {
		//隐藏键盘
		tvEdit.setVisibility(View.VISIBLE);
		// tvEdit is shown even when the field had no focus, but the keyboard is closed and the
		// callback told only when focus was held.
		if (etInput.hasFocus()) {
			etInput.clearFocus();
			OtherUtil.closeSoft(etInput, getContext());
			if (editCallback != null) {
				editCallback.setEditTouchDown(false, this);
			}
		}
	}
}
