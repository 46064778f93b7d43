/*
 * Builds a vertical list of area entries, each a VerifySingleAreaLayout with a text field and an
 * ImageListView, starting with one entry and adding more through addLayoutItem. Entries are kept
 * both in singleItems and in itemsContainer, in the same order, and each knows its own position
 * through its index field, which the per-entry methods use to pick the entry. Text edits and image
 * taps from any entry go out through OnClickCallBack with that index and are recorded in
 * currClickLayoutIndex; help and add taps are forwarded as they are. showPopup filters suggestion
 * strings against the typed text and shows them in a popup under the chosen entry's field.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.verifypoi.NavGateSugAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验页面，写多少区
 */
public class VerifyAreasLayout extends LinearLayout implements View.OnClickListener {
	public interface OnClickCallBack {
		/**
		 * 输入文本变化
		 * @param positionIndex 下标
		 * @param text  文本
		 */
		public void onTextChanged(int positionIndex, String text);
		
		/**
		 * 点击弹框中的图片
		 * @param positionIndex 下标
		 * @param imageIndex 图片下标
		 * @param hasBitmap 是否有图片
		 */
		public void onImageClick(int positionIndex, int imageIndex, boolean hasBitmap);

		/**
		 * 点击帮助
		 */
		public void onHelpClick();

		/**
		 * 点击增加
		 */
		public void onAddClick();
	}

	public TextView tvName;
	public TextView tvPrice;
	private ImageView helpImage;
	private ViewGroup itemsContainer;
	public TextView tvAdd;
	public List<VerifySingleAreaLayout> singleItems = new ArrayList<VerifySingleAreaLayout>();
	private OnClickCallBack clickCallBack;
	private BasePopupWindow popupWindow;
	/**
	 * Updated only when a callback is set, by the last image tap or text change; otherwise it
	 * keeps its old value, 0 at start.
	 */
	private int currClickLayoutIndex;  // 当前点击的是哪一个layout
	/**
	 * Read when an entry is created, so a change applies only to entries added afterwards.
	 */
	private int maxImageCount = 3;     // 每一个布局中图片的最多张数
	private List<String> queryResults = new ArrayList<String>();
	private NavGateSugAdapter sugAdapter;
	private Context context;
	
	public VerifyAreasLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public VerifyAreasLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LinearLayout.inflate(getContext(), R.layout.verify_areas_layout, this);
		setOrientation(VERTICAL);
		// In the layout editor only the inflated layout is shown; the fields stay null and no
		// entry is added.
		if (isInEditMode()) {
			return;
		}
		
		tvName = (TextView) findViewById(R.id.tvName);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		helpImage = (ImageView) findViewById(R.id.ivHelp);
		itemsContainer = (ViewGroup) findViewById(R.id.layoutItemsContainer);
		tvAdd = (TextView) findViewById(R.id.tvAdd);
		
		helpImage.setOnClickListener(this);
		tvAdd.setOnClickListener(this);
		
		// Ensures one entry exists right after construction, built with the default image limit of
		// 3.
		addLayoutItem();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivHelp:
			if (clickCallBack != null) {
				clickCallBack.onHelpClick();
			}
			break;
		// The add tap is only forwarded; a host that wants a new entry must call addLayoutItem
		// itself.
		case R.id.tvAdd:
			if (clickCallBack != null) {
				clickCallBack.onAddClick();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Any re-measure of this layout closes a showing suggestion popup; showPopup must be
		// called again to bring it back.
		if ((popupWindow != null) && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * 增加一个布局
	 */
	public void addLayoutItem() {
		final VerifySingleAreaLayout singleItem = new VerifySingleAreaLayout(getContext());
		// The index is the list size before adding, so entries are numbered 0, 1, 2 in add order
		// and match their positions in singleItems.
		singleItem.index = singleItems.size();
		singleItem.imageListView.setMaxCount(maxImageCount);
		singleItem.imageListView.setOnImageClickListener(new ImageListView.OnImageClickListener() {
			@Override
			public void onImageClick(int index,
					boolean hasBitmap, ImageListView imageListView) {
				if (clickCallBack != null) {
					currClickLayoutIndex = singleItem.index;
					clickCallBack.onImageClick(singleItem.index, index, hasBitmap);
				}
			}
		});
		singleItem.etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Fires after every edit, including text set from code, and reports the entry's
				// whole current text.
				if (clickCallBack != null) {
					currClickLayoutIndex = singleItem.index;
					clickCallBack.onTextChanged(singleItem.index, s.toString());
				}
			}
		});
		
		singleItems.add(singleItem);
		itemsContainer.addView(singleItem);
	}
	
	/**
	 * 清空所有的布局图片
	 */
	public void clearAllBitmap() {
		for (int i = 0; i < singleItems.size(); ++i) {
			clearAllBitmaps(i);
		}
	}
	
	/**
	 * 清空一个布局里的图片
	 * @param layoutIndex 布局下标
	 */
	public void clearAllBitmaps(int layoutIndex) {
		// layoutIndex must be in 0..size-1, as in the other per-entry methods; List.get throws for
		// other values before the null check is reached.
		VerifySingleAreaLayout toAdd = singleItems.get(layoutIndex);
		if (toAdd != null) {
			toAdd.imageListView.clearAllBitmaps();
		}
	}
	
	/**
	 * 清空一个布局里的图片
	 * @param layoutIndex 布局下标
	 * @param imageIndex 图片下标
	 */
	public void clearBitmap(int layoutIndex, int imageIndex) {
		VerifySingleAreaLayout toAdd = singleItems.get(layoutIndex);
		if (toAdd != null) {
			toAdd.imageListView.clearBitmap(imageIndex);
		}
	}
	
	public int getCurrClickLayoutIndex() {
		return currClickLayoutIndex;
	}
	
	/**
	 * 获取一个布局
	 * @param layoutIndex 布局下标
	 * @return
	 */
	public VerifySingleAreaLayout getSingleLayout(int layoutIndex) {
		// Returns the entry itself, so callers can read or change its fields directly.
		return singleItems.get(layoutIndex);
	}

	/**
	 * 设置所有布局里的图片的编辑状态
	 * @param canEdited
	 */
	public void setCanEdited(boolean canEdited) {
		for (VerifySingleAreaLayout toAdd : singleItems) {
			toAdd.imageListView.setCanEdited(canEdited);
		}
	}
	
	/**
	 * 设置所有图片
	 * @param layoutIndex layout下标
	 * @param bmpList 图片的List
	 */
	public void setAllBitmaps(int layoutIndex, List<Bitmap> bmpList) {
		VerifySingleAreaLayout toAdd = singleItems.get(layoutIndex);
		if (toAdd != null) {
			toAdd.imageListView.setAllBitmaps(bmpList);
		}
	}
	
	/**
	 * 设置图片
	 * @param layoutIndex layout下标
	 * @param imageIndex 图片下标
	 * @param bmp 图片
	 */
	public void setBitmap(int layoutIndex, int imageIndex, Bitmap bmp) {
		VerifySingleAreaLayout toAdd = singleItems.get(layoutIndex);
		if (toAdd != null) {
			toAdd.imageListView.setBitmap(imageIndex, bmp);
		}
	}

	/**
	 * 设置每个Layout应该显示的图片数量
	 * @param count 图片数量
	 */
	public void setImgCountEveryLayout(int count) {
		maxImageCount = count;
	}
	
	public void setOnClickCallBack(OnClickCallBack callBack) {
		clickCallBack = callBack;
	}
	
	/**
	 * 显示弹框
	 * @param posIndex 下标
	 * @param allDatas 搜索地址的后面的加列表
	 * @param query 搜索关键字，编辑框里面的内容
	 */
	public void showPopup(int posIndex, List<String> allDatas, String query) {
		// The same list object is cleared and refilled on each call rather than replaced.
		if (queryResults != null) {
			queryResults.clear();
		}
    	
    	// Case-sensitive substring match: with allDatas "A区", "B区", "A1" and query "A", the
    	// results are "A区" and "A1". A null list or an empty query leaves no results and closes
    	// the popup.
    	if ((allDatas != null) && (!TextUtils.isEmpty(query))) {
			for (String tmp : allDatas) {
				if (tmp.contains(query)) {
					queryResults.add(tmp);
				}
			}
    	}
		if ((queryResults != null) && (queryResults.size() > 0)) {
			// The adapter is built once with the results list; later calls only update its query
			// string.
			if (sugAdapter == null) {
				sugAdapter = new NavGateSugAdapter(getContext(), queryResults);
			}
			sugAdapter.setQueryString(query);
			
			View tmpView = singleItems.get(posIndex).etInput;
			if (popupWindow == null) {
				View contentView = View.inflate(getContext(), R.layout.verify_areas_popup, null);
	    		// The popup width is taken from the anchor field's width when the popup is first
	    		// created and is not recomputed on later calls, even for another entry.
	    		popupWindow = new BasePopupWindow(context, contentView, tmpView.getWidth(), LayoutParams.WRAP_CONTENT);
	    		// A background drawable is set together with outside-touchable so that taps
	    		// outside the popup can dismiss it.
	    		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	    		popupWindow.setOutsideTouchable(true);
	    		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			}
			
    		((ListView)popupWindow.getContentView().findViewById(R.id.listView)).setAdapter(sugAdapter);
    		// Shown directly under the field of entry posIndex with no offset; posIndex must be a
    		// valid entry index.
    		popupWindow.showBelow(tmpView, 0, 0);
		} else {
			if ((popupWindow != null) && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}
}
