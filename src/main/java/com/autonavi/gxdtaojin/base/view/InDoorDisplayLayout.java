/*
 * Vertical layout that inflates the indoor picture row into itself and exposes its child views as
 * public fields, which callers fill in directly. Both constructors bind the same six views.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * indoor 列表 中 layout
 * 
 * 
 */
public class InDoorDisplayLayout extends LinearLayout
{
	public MultiImageView multiImageView;

	public TextView       tvEmptyShop;
	public TextView       tvName;
	public TextView       tvPrice;
	public TextView       imageType;
	public CheckBox		  mCheckBox;

	public InDoorDisplayLayout(Context context) {
		super(context);

		initView();
	}

	public InDoorDisplayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	/**
	 * The public fields are set only after this inflate, and any id missing from the layout leaves
	 * its field null.
	 */
	private void initView() {
		inflate(getContext(), R.layout.indoor_pic_diaplay_layout, this);
		setOrientation(LinearLayout.VERTICAL);

		tvEmptyShop = findViewById(R.id.emptyShop);
		tvName = findViewById(R.id.tvName);
		tvPrice = findViewById(R.id.tvPrice);
		multiImageView = findViewById(R.id.multiImageView);
		imageType = findViewById(R.id.imIndoorType);
		mCheckBox = findViewById(R.id.mCheckBox);
	}

}
