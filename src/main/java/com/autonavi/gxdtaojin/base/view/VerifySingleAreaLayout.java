/*
 * Inflates one area entry: a text field plus an ImageListView whose empty slots use the
 * first-photo drawable. The fields are public so VerifyAreasLayout can attach its listeners, and
 * it sets index to the entry's position in its list.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;

/**
 * 校验页面，单个拍摄写多少区布局
 */
public class VerifySingleAreaLayout extends LinearLayout {
	public EditText etInput;
	public ImageListView imageListView;
	public int index;
	
	public VerifySingleAreaLayout(Context context) {
		super(context);
		initView();
	}

	public VerifySingleAreaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.verify_single_area_layout, this);
		setOrientation(VERTICAL);
		etInput = (EditText) findViewById(R.id.etInput);
		imageListView = (ImageListView) findViewById(R.id.imageListView);
		imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
	}
}
