/*
 * Builds a focusable popup that closes on outside touches and shows a list of icon-and-title rows.
 * PopupBuilder collects the items and a click listener, inflates R.layout.popup_listview, finds
 * its ListView and attaches a PopupItemAdapter. The adapter builds each row in code from dp
 * constants converted to pixels. Clicks go straight to the caller's listener; the window itself
 * does nothing with items.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

public class ItemPopupWindow extends PopupWindow {
	
	//构造函数为private,不可创建该类，而是使用它的builder生成
	private ItemPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}
	
	//dip转为pix
	public static int dipToPx(Context context, float dpValue) {
		return dpToPixels(context, dpValue);
	}
	public static int dpToPixels(final Context context, final float dpValue) {
		// applyDimension multiplies by the display density, and the int cast drops the fraction.
		// At density 1.5, 88 dp gives 132 px and 2 dp gives 3 px; at density 2.75, 16 dp gives 44
		// px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
		
	}
	
	//Popup具体活动
	public static class PopupItem {
		public String title;
		public int iconRes;
		
		public PopupItem(int iconRes, String title) {
			this.iconRes = iconRes;
			this.title = title;
		}

		public static int getIconRes(PopupItem p) {
			return p.iconRes;
		}
		
		public static String getTitle(PopupItem p) {
			return p.title;
		}
	}
	
	//Adapter
	public static class PopupItemAdapter implements ListAdapter {
		//Context
		public Context context;
		public List<PopupItem> items;
		
		//size
		public static final int itemWidth = 88;
		/**
		 * All sizes are in dp and are converted each time a row is built. A row is 88 by 40, with
		 * a 16 dp square icon that has 2 dp before it and 8 dp between it and the text.
		 */
		public static final int itemHeight = 40;
		public static final int textSize = 14;
		public static final int iconSize = 16;
		public static final int iconRightMargin = 8;
		public static final int iconLeftMargin = 2;
		
		//interfaces
		@Override
		public boolean areAllItemsEnabled() {
			return true;
		}
		
		@Override
		public boolean isEnabled(int position) {
			return true;
		}
		
		public PopupItemAdapter(@NonNull Context context, @NonNull List<PopupItem> items) {
			this.context = context;
			this.items = items;
		}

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
			// Ids are positions, so an item's id changes when the list changes; hasStableIds says
			// false to match.
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused: every call builds a new horizontal LinearLayout holding
			// an ImageView and a TextView.
			PopupItem item = items.get(position);
			AbsListView.LayoutParams params;
			//Layout
			LinearLayout l = new LinearLayout(context);
			params = new AbsListView.LayoutParams(dipToPx(context, itemWidth), dipToPx(context, itemHeight));
			l.setLayoutParams(params);
			l.setOrientation(LinearLayout.HORIZONTAL);
			l.setVerticalGravity(Gravity.CENTER_VERTICAL);  
			//ImageView
			ImageView iv = new ImageView(context);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dipToPx(context, iconSize), dipToPx(context, iconSize));
			iconParams.leftMargin = dipToPx(context, iconLeftMargin);
			iconParams.rightMargin = dipToPx(context, iconRightMargin);
			iv.setLayoutParams(iconParams);
			iv.setImageResource(PopupItem.getIconRes(item));
			l.addView(iv);
			//TextView
			TextView tv = new TextView(context);
			tv.setText(PopupItem.getTitle(item));
			tv.setTextColor(Color.WHITE);
			// The text size is given in dp rather than sp, so it does not follow the system font
			// scale.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			l.addView(tv);
			
			return l;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) { }

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) { }
		
	}
	
	
	//Builder
	public static class PopupBuilder {
		public Context context;
		public List<PopupItem> items;
		public AdapterView.OnItemClickListener listener;
		
		
		public PopupBuilder(@NonNull Context context) {
			this.context = context;
		}
		
		public ItemPopupWindow build() {
			// 创建listview
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with no parent, so its root layout size attributes are not
			// applied; the window's WRAP_CONTENT sizes govern instead.
			View contentView = inflater.inflate(R.layout.popup_listview, null, true);
			ListView listview = (ListView)contentView.findViewById(R.id.lv_listview);
			// 填充listview
			if(items == null) items = new ArrayList<ItemPopupWindow.PopupItem>();
			PopupItemAdapter adapter = new PopupItemAdapter(context, items);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(listener);
			// 创建PopupWindow
			ItemPopupWindow popupwindow = new ItemPopupWindow(contentView, 
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupwindow.setOutsideTouchable(true);
			// Some background drawable, even an empty one, is needed for outside touches to
			// dismiss a PopupWindow on older platform releases.
			popupwindow.setBackgroundDrawable(new BitmapDrawable());
			return popupwindow;
		}
		
		public PopupBuilder setItems(@NonNull List<PopupItem> items) {
			// The list is kept by reference and is handed to the adapter only when build runs.
			this.items = items;
			return this;
		}
		
		public PopupBuilder setOnItemClickListener(AdapterView.OnItemClickListener l) {
			this.listener = l;
			return this;
		}
	}
}
