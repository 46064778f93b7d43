/*
 * Inflates one floor entry with a floor label, a chooser area, price and verified texts, and an
 * ImageListView whose empty slots use the first-photo drawable. floorNumber is public and mutable
 * because VerifyFloorsLayout rewrites it when a floor is renamed, and that layout's tap handlers
 * read it at tap time.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * 校验页面，单个拍摄楼层页面中布局
 */
public class VerifySingleFloorLayout extends LinearLayout {
	public TextView tvFloorNumber;
	public View layoutChooseFloor;
	public TextView tvPrice;
	public TextView tvVerified;
	public ImageListView imageListView;
	
	public int floorNumber;
	
	public VerifySingleFloorLayout(Context context, int floorNumber) {
		super(context);
		this.floorNumber = floorNumber;
		initView();
	}

	/**
	 * This constructor leaves floorNumber at 0.
	 */
	public VerifySingleFloorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.verify_single_floor_layout, this);
		setOrientation(VERTICAL);
		
		tvFloorNumber = (TextView) findViewById(R.id.tvFloorNumber);
		layoutChooseFloor = findViewById(R.id.layoutChooseFloor);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvVerified = (TextView) findViewById(R.id.tvVerified);
		imageListView = (ImageListView) findViewById(R.id.imageListView);
		
		imageListView.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
	}
}
