/*
 * Shows a list of strings in a full-screen popup window and tracks one highlighted row. The
 * adapter reads the shared items list, currentPosition and showSelectButton on every getView call,
 * so these must be set before rows are bound. Showing animates the content view in, and dismiss
 * plays an exit animation before removing the window. A touch interceptor installed in the
 * constructor closes the menu on a press outside the list, and setOutsideTouch replaces it with
 * one tied to a tab arrow and a starting position.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.Collections;

public class PopMenu {
	private Context context;
	private ArrayList<String> items;
	private ListView listView;
	private final BasePopupWindow popupWindow;
	private boolean showSelectButton;
	/**
	 * The start value 1000 matches no row unless the list has over 1000 items, so nothing is
	 * highlighted until setCurrentPosition runs.
	 */
	private int currentPosition = 1000;
	private final int defaultPosition = 1000;
	private View contentView;

	public static class ItemHolder {
		public ImageView arrowView, checkBox;
		public TextView textView;
	}

	final public class PopMenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled, so each mode writes both its highlighted and its plain state;
		 * checkbox mode touches only the checkbox, and arrow mode only the arrow and the text
		 * colour.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ItemHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.pomenu_item, null);
				holder = new ItemHolder();
				convertView.setTag(holder);
				holder.textView = (TextView) convertView
						.findViewById(R.id.textView);
				holder.checkBox = (ImageView) convertView
						.findViewById(R.id.select_one_item);
				holder.arrowView = (ImageView) convertView
						.findViewById(R.id.popmenu_right);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.textView.setText(items.get(position));
			if (showSelectButton) {
				if (currentPosition == position) {
					holder.checkBox
							.setImageResource(R.drawable.blue_checkbox_selected);
				} else {
					holder.checkBox
							.setImageResource(R.drawable.blue_checkbox_default);
				}
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				if (currentPosition == position) {
					holder.arrowView.setVisibility(View.VISIBLE);
					holder.textView.setTextColor(context.getResources().getColor(R.color.gold_color_task_name));
				} else {
					holder.arrowView.setVisibility(View.INVISIBLE);
					holder.textView.setTextColor(context.getResources().getColor(R.color.plot_address));
				}
			}

			return convertView;
		}

	}

	public PopMenu(Context context) {

		this.context = context;
		items = new ArrayList<String>();
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.popmenu, null);
		listView = (ListView) view.findViewById(R.id.listView);
		contentView = view.findViewById(R.id.popup_view_cont);
		listView.setAdapter(new PopMenuAdapter());

		int length = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				272, this.context.getResources().getDisplayMetrics());

		 popupWindow = new BasePopupWindow(context, view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(this.context.getResources()
				.getDrawable(android.R.color.transparent));
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);		
		
		// Style 0 turns off the window's own animations; showBelow and dismiss animate the content
		// view instead.
		popupWindow.setAnimationStyle(0);
		popupWindow.update();
		showSelectButton = false;

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A press outside the rectangle from the list's getFocusedRect closes the menu and
				// is consumed; all other events return false and pass on.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Rect rect = new Rect();
					listView.getFocusedRect(rect);
					if (!rect.contains((int) event.getX(), (int) event.getY())) {
						dismiss();
						return true;
					}
				}
				return false;
			}
		});
	}

	public void addItem(String item) {
		items.add(item);
	}

	public void addItemArrayList(ArrayList<String> item) {
		items.addAll(item);
	}

	public void addItems(String[] strings) {
		Collections.addAll(items, strings);
	}

	/**
	 * Plays the exit animation on the content view; the window itself closes only once that
	 * animation ends.
	 */
	public void dismiss() {

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.dlg_top_up);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation anim) {
				// Posting removes the window after the animation callback returns rather than
				// inside it.
				Handler handler = new Handler();
				handler.post(new Runnable() {

					@Override
					public void run() {
						popupWindow.dismiss();
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation anim) {
			}

			@Override
			public void onAnimationStart(Animation anim) {
			}

		});

		contentView.startAnimation(animation);
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void setCurrentPosition(int position) {
		currentPosition = position;
	}

	/**
	 * Replaces the list, while addItems and addItemArrayList append to it.
	 */
	public void setItems(String[] strings) {
		items.clear();
		Collections.addAll(items, strings);
	}

	public void setItemsArrayList(ArrayList<String> items2) {
		items.clear();
		items.addAll(items2);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		listView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Replaces the constructor's interceptor, so a press outside the list no longer closes the
	 * menu by itself. While currentPosition equals firstPosition, any outside or down event, even
	 * one inside the list, resets the arrow image, clears the highlight back to the default and
	 * closes the menu.
	 */
	public void setOutsideTouch(final ImageView arrowView,
			final int firstPosition) {

		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (currentPosition == firstPosition
						&& (event.getAction() == MotionEvent.ACTION_OUTSIDE || event
								.getAction() == MotionEvent.ACTION_DOWN)) {
					arrowView.setBackgroundResource(R.drawable.tab_arrow_down_2x);
					currentPosition = defaultPosition;
					dismiss();
				} else {
					return false;
				}
				return true;
			}
		});

	}

	public void showAsLeft(View title) {
		// Integer division makes the x offset an eighth of the window width: 800 gives 400, then
		// 100.
		int xpos = popupWindow.getWidth() / 2;
		int ypos = 5;
		xpos = xpos / 4;
		popupWindow.showBelow(title, xpos, ypos);
	}

	public void showAsRight(View title) {
		// Shifts the window left by half its width: 800 gives -400.
		int xpos = -popupWindow.getWidth() / 2;
		int ypos = 5;
		popupWindow.showBelow(title, xpos, ypos);
	}

	/**
	 * Plays the enter animation, then shows the window below the anchor with no offset.
	 */
	public void showBelow(View title) {
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.dlg_top_down);

		contentView.startAnimation(animation);

		int xpos = -popupWindow.getWidth() / 2;
		int ypos = 5;
		popupWindow.showBelow(title);
	}

	/**
	 * Picks checkbox or arrow rendering for the next time rows are bound.
	 */
	public void showSelectBtn(boolean showSelect) {
		showSelectButton = showSelect;
	}
}
