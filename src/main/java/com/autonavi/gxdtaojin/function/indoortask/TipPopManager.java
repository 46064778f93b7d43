/*
 * Shows a list of tips, parsed from the configured tip string, in a popup that slides down below
 * an anchor and slides back up before it is dismissed. The constructor builds the list and adapter
 * first, then the popup and its touch interceptor, which reads the list's height. The animating
 * flag is shared by the show and hide paths, so neither starts while an animation runs.
 * layoutTip's selected state follows the popup: it is set after the popup opens and cleared once
 * it closes. alignListView turns on the pass-through that lets presses on the list reach it.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.view.BasePopupWindow;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内任务页面tip展开管理
 */
public class TipPopManager {
	private Context context;
	private BasePopupWindow popupWindow;
	private View layoutTip;
	private ListView listView;
	private List<Item> items = new ArrayList<Item>();
	private ItemAdapter adapter;
	/**
	 * Set only by alignListView. Until then, every press the interceptor handles closes the popup,
	 * including presses on the list.
	 */
	private boolean listAligned;
	/**
	 * True while the open or close animation runs; showTipPop and hideTip return early while it is
	 * set.
	 */
	private boolean animating;
	
	public TipPopManager(Context context, View layoutTip) {
		this.context = context;
		this.layoutTip = layoutTip;
		
		// 初始化弹框
		View popView = View.inflate(context, R.layout.pop_indoor_tip, null);
		// Must run before the interceptor can fire, since the interceptor reads listView, which
		// loadTips assigns.
		loadTips(popView);
		// The width is layoutTip's width at the moment of construction; -1 is the MATCH_PARENT
		// value for the height.
		popupWindow = new BasePopupWindow(context,
				popView,
				layoutTip.getWidth(), -1);
		
		popupWindow.setBackgroundDrawable(context.getResources().
				getDrawable(android.R.color.transparent));
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(0);// 取消系统动画
		popupWindow.update();
		
		// Only ACTION_DOWN and ACTION_OUTSIDE are handled. Once alignListView has run, a press within the list's
		// height falls through to the list. Any other press, inside or outside, starts the closing
		// animation and is consumed.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_OUTSIDE){
					if (listAligned && event.getY() > 0 && event.getY() < listView.getHeight()) {
						return false;
					}
					hideTip();
					return true;
				}
				return false;
			}
		});
	}
	
	private void hideTip() {
		if (animating) {
			return;
		}
		// dlg_top_up is the closing counterpart of dlg_top_down in showTipPop, and both run on the
		// same content view.
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.dlg_top_up);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animating = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Posting defers the flag reset and the dismiss to a later message instead of
				// running them inside the animation callback.
				CPApplication.mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						animating = false;
						layoutTip.setSelected(false);
						popupWindow.dismiss();
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		popupWindow.getContentView().findViewById(R.id.content).startAnimation(animation);
	}
	
	/**
	 * Example: a config value of ["A<#>B","C<#>D"] loses its brackets and splits into A<#>B and
	 * C<#>D once the outer quotes are trimmed, yielding items ("A：","B") and ("C：","D"). The
	 * adapter is bound to the items list before parsing, so the same list instance is filled in
	 * place.
	 */
	private void loadTips(View popView) {
		listView = (ListView) popView.findViewById(R.id.listView);
		adapter = new ItemAdapter(popView.getContext(), items);
		listView.setAdapter(adapter);
		
		try {
			items.clear();
			// 数据格式：["标题<#>内容","标题<#>内容",...]
			String shineiTips = ConfigDataManager.mShineiTips;
			// Drops the first and last characters, the brackets of the expected format. A null or
			// shorter value throws and is caught below, leaving items empty.
			shineiTips = shineiTips.substring(1, shineiTips.length()-1);
			String[] split = shineiTips.split("\",\"");
			// 去除头尾的引号
			if (split[0].startsWith("\"")) {
				split[0] = split[0].substring(1);
			}
			if (split[split.length-1].endsWith("\"")) {
				split[split.length-1] = split[split.length-1].substring(0, split[split.length-1].length()-1);
			}
			// 共分成多条tip文本
			for (int i = 0; i < split.length; i++) {
				// 每个tip文本格式是: 标题<#>内容
				String[] split2 = split[i].split("<#>");
				// An entry is skipped silently if it has no separator, more than one separator, or
				// empty text after it (String.split drops trailing empty strings).
				if (split2 != null && split2.length == 2) {
					items.add(new Item(split2[0] + "：", split2[1]));
				}
			}
			
			adapter.notifyDataSetChanged();
			
		} catch (Exception e) {
			// 防止由于ConfigDataManager.mShineiTips内容和期望的不一致，导致异常，进而影响整个程序的运行
			e.printStackTrace();
		}
	}
	
	/** 将列表固定成指定dp值的高度，并且和屏幕边缘保持5dp的距离 */
	public void alignListView(int dpHeight) {
		// The cast requires the list's parent in pop_indoor_tip to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
		layoutParams.height = DisplayUtils.dp2Px(context, dpHeight);
		layoutParams.rightMargin = DisplayUtils.dp2Px(context, 5);
		layoutParams.leftMargin = DisplayUtils.dp2Px(context, 5);
		listView.setLayoutParams(layoutParams);
		
		listAligned = true;
	}
	
	/**
	 * Replaces the contents of the same list the adapter holds rather than swapping the reference,
	 * so the adapter sees the new data after the notify.
	 */
	public void setItems(List<Item> data) {
		items.clear();
		items.addAll(data);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/** 显示tip 展开列表 */
	public void showTipPop(View anchor) {
		// With no tips nothing is shown, which is also the result when the config string failed to
		// parse.
		if (items.size() == 0) {
			return;
		}
		if (animating) {
			return;
		}
		// Set here, before the animation starts, so a second call made before onAnimationStart is
		// already rejected.
		animating = true;
		final View contentView = popupWindow.getContentView().findViewById(R.id.content);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.dlg_top_down);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animating = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animating = false;
				layoutTip.setSelected(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		contentView.startAnimation(animation);
		popupWindow.showBelow(anchor, 0, 0);
	}
	
	/**
	 * When built from the config, mainText already carries the full-width colon that loadTips
	 * appends.
	 */
	public static class Item {
		public String mainText;
		public String subText;
		
		public Item(String mainText, String subText) {
			this.mainText = mainText;
			this.subText = subText;
		}
	}
	
	public static class ItemViewHolder {
		public TextView mainView;
		public TextView subView;
		
		public ItemViewHolder(View contentView) {
			mainView = (TextView) contentView.findViewById(R.id.tvMain);
			subView = (TextView) contentView.findViewById(R.id.tvSub);
		}
	}
	
	/**
	 * Keeps the list reference it is given, so changes TipPopManager makes to that list show up
	 * after notifyDataSetChanged. Row ids are simply positions.
	 */
	public static class ItemAdapter extends BaseAdapter {
		public Context context;
		public List<Item> items;
		
		public ItemAdapter(Context context, List<Item> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder viewHolder;
			// Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.pop_indoor_tip_item, null);
				viewHolder = new ItemViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
			}
			
			Item item = items.get(position);
			viewHolder.mainView.setText(item.mainText);
			viewHolder.subView.setText(item.subText);
			
			return convertView;
		}

	}
	
}
