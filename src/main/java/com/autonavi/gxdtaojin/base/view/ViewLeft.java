/*
 * Shows a fixed list of six text items in a ListView inside a RelativeLayout and reports the
 * chosen item's value and text to an optional OnSelectListener. The visible texts and the reported
 * values come from two parallel arrays, both indexed by the tapped position.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.autonavi.gxdtaojin.R;

/**
 * Left Layout
 * 
 */
public class ViewLeft extends RelativeLayout implements ViewBaseAction {
	/**
	 * onClick callback
	 */
	public interface OnSelectListener {
		/**
		 * distance receives the entry from itemValues and showText the matching entry from
		 * itemTexts.
		 */
		public void getValue(String distance, String showText);
	}
	
	private final String[] itemTexts = {"item1", "item2", "item3", "item4", "item5", "item6"};
	/**
	 * Must stay the same length as itemTexts, since a tapped position indexes both arrays;
	 * position 2 reports "3" with "item3".
	 */
	private final String[] itemValues = {"1", "2", "3", "4", "5", "6"};
	private OnSelectListener selectListener;

	
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		selectListener = onSelectListener;
	}

	public ViewLeft(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public ViewLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ViewLeft(Context context) {
		super(context);
		initView(context);
	}

	/** initialize view object */
	private void initView(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot true, so the list becomes a child of this view and
		// findViewById below can reach it.
		layoutInflater.inflate(R.layout.view_distance, this, true);
		setBackgroundResource(R.drawable.choosearea_bg_mid);

		ListView listView = (ListView) findViewById(R.id.listView);
		TextAdapter textAdapter = new TextAdapter(context, itemTexts, R.drawable.choose_item_right, R.drawable.choose_eara_item_selector);
		textAdapter.setTextSize(17);
		textAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				if (selectListener != null) {
					selectListener.getValue(itemValues[position], itemTexts[position]);
				}
			}
		});
		listView.setAdapter(textAdapter);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}
}
