package com.autonavi.gxdtaojin.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import unnamed.TabPopupMenu;

/**
 * The drop-down list under a tab of the older list screens (distance, category or price): the gold
 * list's TabPopupMenu, with the listener forms those screens use. Picking a row marks it selected,
 * closes the list and then reports the row.
 */
public class CategoryPopupList extends TabPopupMenu {

	/** The list was closed. */
	public interface OnPopupListListener {
		void onDismmis();
	}

	/** A row was picked, by its index. */
	public interface OnItemListener {
		void onItemClick(int index);
	}

	/** A row was picked (as an AdapterView click), or the list was closed. */
	public interface OnItemSelectListener {
		void dismiss();

		void onItemSelected(AdapterView<?> parent, View view, int position, long id);
	}

	/** A row was picked, by its index (the old login screen's form). */
	public interface onChoiceListener {
		void onChoice(int index);
	}

	public CategoryPopupList(Context context) {
		super(context);
	}

	public void setSelected(int index) {
		setSelection(index);
	}

	public boolean isVisible() {
		return isShowing();
	}

	public void showAsDropDown(View anchor) {
		show(anchor);
	}

	public void setOnPopupListListener(final OnPopupListListener listener) {
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listener.onDismmis();
			}
		});
	}

	public void setOnItemListener(final OnItemListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelection(position);
				dismiss();
				listener.onItemClick(position);
			}
		});
	}

	public void setOnChoiceListener(final onChoiceListener listener) {
		setOnItemListener(new OnItemListener() {
			@Override
			public void onItemClick(int index) {
				listener.onChoice(index);
			}
		});
	}

	public void setOnItemSelectListener(final OnItemSelectListener listener) {
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listener.dismiss();
			}
		});
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelection(position);
				dismiss();
				listener.onItemSelected(parent, view, position, id);
			}
		});
	}
}
