/*
 * Shows a list or array of strings as single TextView rows and tracks one selected row. Each
 * constructor fills only one of listData and arrayData, so every lookup checks both. All row
 * clicks go through one shared handler. It reads the row position from the view tag, updates the
 * selection (which redraws the list), then forwards the click to the optional OnItemClickListener.
 * A row is highlighted by comparing its text with the selected string, not by its index.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.List;

public class TextAdapter extends ArrayAdapter<String> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	};

	/**
	 * -1 means nothing is selected. getSelectedPosition also returns -1 then, because -1 passes
	 * its upper-bound checks unchanged.
	 */
	private int selectedIndex = -1;
	/**
	 * Compared by value in getView, so if the data holds the same string twice, both rows are
	 * highlighted.
	 */
	private String selectedItem = "";

	private Context context;
	private Drawable selectedDrawable;
	private List<String> listData;
	private String[] arrayData;
	private View.OnClickListener itemClickHandler;
	private OnItemClickListener userClickListener;
	private int normalBackgroundRes;
	/**
	 * Stays 0 until setTextSize is called, so rows drawn before that use a 0 sp text size.
	 */
	private float textSize;

	public TextAdapter(Context context, List<String> listData,
			int selectedDrawableRes, int normalDrawableRes) {
		super(context, R.string.no_data, listData);
		this.context = context;
		this.listData = listData;

		selectedDrawable = context.getResources().getDrawable(
				selectedDrawableRes);
		normalBackgroundRes = normalDrawableRes;

		this.initClickHandler();
	}

	public TextAdapter(Context context, String[] arrayData,
			int selectedDrawableRes, int normalDrawableRes) {
		super(context, R.string.no_data, arrayData);
		this.context = context;
		this.arrayData = arrayData;

		selectedDrawable = context.getResources().getDrawable(
				selectedDrawableRes);
		normalBackgroundRes = normalDrawableRes;

		this.initClickHandler();
	}

	private void initClickHandler() {
		itemClickHandler = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the row position written in getView before this handler is attached.
				selectedIndex = (Integer) v.getTag();
				setSelectedPosition(selectedIndex);

				if (userClickListener != null)
					userClickListener.onItemClick(v, selectedIndex);
			}
		};
	}

	public int getSelectedPosition() {
		if (this.arrayData != null && selectedIndex < this.arrayData.length)
			return selectedIndex;
		if (listData != null && selectedIndex < listData.size())
			return selectedIndex;
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			textView = (TextView) LayoutInflater.from(context).inflate(
					R.layout.choose_item, parent, false);
		} else {
			textView = (TextView) convertView;
		}

		// Rewritten on every bind because a recycled view still carries the tag of its previous
		// position.
		textView.setTag(position);

		String text = "";
		if (listData != null) {
			if (position < listData.size())
				text = listData.get(position);
		} else if (arrayData != null) {
			if (position < arrayData.length)
				text = arrayData[position];
		}

		// Any entry containing 不限 is displayed as just 不限, but the full entry is still what is
		// compared for highlighting.
		if (text.contains("不限")) {
			textView.setText("不限");
		} else {
			textView.setText(text);
		}
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

		if (selectedItem != null && selectedItem.equals(text)) {
			textView.setBackgroundDrawable(selectedDrawable);
		} else {
			textView.setBackgroundDrawable(context.getResources().getDrawable(
					normalBackgroundRes));
		}
		
		// The left padding is in raw pixels. It is set after the background, since changing a
		// view's background can change its padding.
		textView.setPadding(20, 0, 0, 0);

		textView.setOnClickListener(itemClickHandler);

		return textView;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.userClickListener = listener;
	}

	public void setSelectedPosition(int position) {
		// An out-of-range position is ignored and the current selection stays.
		if (listData != null && position < listData.size()) {
			selectedIndex = position;
			selectedItem = listData.get(position);
			notifyDataSetChanged();
		} else if (arrayData != null && position < arrayData.length) {
			selectedIndex = position;
			selectedItem = arrayData[position];
			notifyDataSetChanged();
		}
	}

	public void setSelectedPositionNoNotify(int position) {
		// Unlike setSelectedPosition, the index is stored even when out of range. The highlighted
		// item changes only for an in-range position, and the list is not refreshed.
		selectedIndex = position;
		if (listData != null && position < listData.size()) {
			selectedItem = listData.get(position);
		} else if (arrayData != null && position < arrayData.length) {
			selectedItem = arrayData[position];
		}

	}
	
	public void setTextSize(float tSize) {
		this.textSize = tSize;
	}

}
