/*
 * Holds a vertical list of floor entries, each a VerifySingleFloorLayout with a floor label, a
 * price and an ImageListView, keyed by floor number. floorNumberList keeps the numbers in add
 * order while floorLayouts maps each number to its entry; addFloor, removeEmptyFirstFloor and
 * updateFloorNumber change these together with floorContainer so they stay in step. Taps on an
 * entry's floor chooser or images go out through OnClickCallBack with the entry's current floor
 * number and are recorded in currClickFloorNumber. The per-floor setters look the entry up by
 * number and do nothing when it is absent.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 校验页面，拍摄楼层页面
 */
public class VerifyFloorsLayout extends LinearLayout implements View.OnClickListener {
	public interface OnClickCallBack {
		void onHelpClick();

		void onAddFloorClick();
		
		void onChooseFloorClick(int floor);
		
		void onImageClick(int floor, int index, boolean hasBitmap);
	}

	public ImageView ivHelp;
	public TextView tvShootedFloors;
	public TextView tvName;
	private ViewGroup floorContainer;
	private TextView addFloorButton;
	private OnClickCallBack clickCallBack;
	private List<Integer> floorNumberList = new LinkedList<Integer>();  // 按添加顺序保存所有楼层
	private Map<Integer, VerifySingleFloorLayout> floorLayouts = new HashMap<Integer, VerifySingleFloorLayout>();
	private int currClickFloorNumber;
	/**
	 * Applied to each entry as it is added, so a change affects only floors added afterwards.
	 */
	private int imgCountPerFloor = 3;
	
	public VerifyFloorsLayout(Context context) {
		super(context);
		initView();
	}

	public VerifyFloorsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		LinearLayout.inflate(getContext(), R.layout.verify_floors_layout, this);
		setOrientation(VERTICAL);
		// In the layout editor only the inflated layout is shown and the fields stay null.
		if (isInEditMode()) {
			return;
		}
		
		ivHelp = (ImageView) findViewById(R.id.ivHelp);
		tvShootedFloors = (TextView) findViewById(R.id.tvShootedFloors);
		floorContainer = (ViewGroup) findViewById(R.id.layoutFloorContainer);
		addFloorButton = (TextView) findViewById(R.id.tvAdd);
		tvName = (TextView) findViewById(R.id.tvName);
		
		ivHelp.setOnClickListener(this);
		addFloorButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivHelp:
			if (clickCallBack != null) {
				clickCallBack.onHelpClick();
			}
			break;
		case R.id.tvAdd:
			if (clickCallBack != null) {
				clickCallBack.onAddFloorClick();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 添加一个楼层
	 * @param floorNumber 楼层
	 * @param price 价格
	 * @param itemStr 楼层文字描述
	 */
	public void addFloor(final int floorNumber, double price, String itemStr) {
		// A floor number already present is ignored, so its price and label stay as first added.
		if (!floorLayouts.containsKey(floorNumber)) {
			floorNumberList.add(floorNumber);
			final VerifySingleFloorLayout floorLayout = new VerifySingleFloorLayout(getContext(), floorNumber);
			floorLayout.imageListView.setMaxCount(imgCountPerFloor);
			floorLayout.tvFloorNumber.setText(itemStr);
			floorLayout.layoutChooseFloor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
	                if (clickCallBack != null) {
						// Reads the entry's floorNumber at tap time rather than the captured
						// argument, so taps follow renames made by updateFloorNumber; the image
						// tap below does the same.
						currClickFloorNumber = floorLayout.floorNumber;
						clickCallBack.onChooseFloorClick(floorLayout.floorNumber);
	                }
				}
			});
			
			// Plain double concatenation, e.g. a price of 5 shows as "5.0元".
			floorLayout.tvPrice.setText(price + "元");
			floorLayout.imageListView.setOnImageClickListener(new ImageListView.OnImageClickListener() {
				@Override
				public void onImageClick(int index, boolean hasBitmap, ImageListView imageListView) {
					if (clickCallBack != null) {
						currClickFloorNumber = floorLayout.floorNumber;
						clickCallBack.onImageClick(floorLayout.floorNumber, index, hasBitmap);
					}
				}
			});
			
			floorLayouts.put(floorNumber, floorLayout);  // 放到Map里面
			floorContainer.addView(floorLayout);   // 加到布局里面
		}
	}
	
	public void setImgCountPerFloor(int count) {
		imgCountPerFloor = count;
	}
	
	/**
	 * 更换为油品显示
	 */
	public void changeToOil() {
		tvName.setText("油品");
		addFloorButton.setText("+添加其他油品");
	}
	
	/**
	 * 清空所有的楼层图片
	 */
	public void clearAllBitmap() {
		// Walks the map's keys in no fixed order, which is fine because each entry is cleared on
		// its own.
		for (Integer floor : floorLayouts.keySet()) {
			clearAllBitmaps(floor);
		}
	}
	
	/**
	 * 清空楼层的所有图片
	 * @param floorNumber 楼层
	 */
	public void clearAllBitmaps(int floorNumber) {
		VerifySingleFloorLayout toAdd = floorLayouts.get(floorNumber);
		if (toAdd != null) {
			toAdd.imageListView.clearAllBitmaps();
		}
	}
	
	/**
	 * 清空的楼层的图片
	 * @param floorNumber 楼层
	 * @param imageIndex 图片下标
	 */
	public void clearBitmap(int floorNumber, int imageIndex) {
		VerifySingleFloorLayout toAdd = floorLayouts.get(floorNumber);
		if (toAdd != null) {
			toAdd.imageListView.clearBitmap(imageIndex);
		}
	}
	
	/**
	 * 获取当前楼层
	 * @return 楼层
	 */
	public int getCurrClickFloorNumber() {
		return currClickFloorNumber;
	}
	
	/**
	 * 获取所有楼层的下标
	 * @return 所有楼层的下标
	 */
	public List<Integer> getFloorNumbers() {
		// Returns the live list in add order; changes made through it are not mirrored in
		// floorLayouts or the container.
		return floorNumberList;
	}
	
	/**
	 * 获取楼层布局
	 * @param floorNumber 楼层
	 * @return 楼层布局
	 */
	public VerifySingleFloorLayout getSingleFloorLayout(int floorNumber) {
		return floorLayouts.get(floorNumber);
	}
	
	/**
	 * 如果第一层是空的，那么删除第一层布局
	 */
	public void removeEmptyFirstFloor() {
		// Removes the first-added floor only when it has no images and at least one other floor
		// exists, so this call never leaves the layout empty.
		if (floorNumberList.size() > 0) {
			Integer firstFloor = floorNumberList.get(0);
			if (floorLayouts.containsKey(firstFloor)) {
                if (floorLayouts.size() <= 1) {
                	return;
                }
				VerifySingleFloorLayout toRemove = floorLayouts.get(firstFloor);
				if (toRemove.imageListView.getBitmapList().size() <= 0) {
					// firstFloor is an Integer, so this removes by value, not by position.
					floorNumberList.remove(firstFloor);
					floorLayouts.remove(firstFloor);
					floorContainer.removeView(toRemove);
				}
			}
		}
	}
	
	/**
	 * 设置所有图片
	 * @param floorNumber layout楼层
	 * @param bmpList 图片的List
	 */
	public void setAllBitmaps(int floorNumber, List<Bitmap> bmpList) {
		VerifySingleFloorLayout toAdd = floorLayouts.get(floorNumber);
		if (toAdd != null) {
			toAdd.imageListView.setAllBitmaps(bmpList);
		}
	}
	
	/**
	 * 设置图片
	 * @param floorNumber layout下标
	 * @param imageIndex 图片下标
	 * @param bmp 图片
	 */
	public void setBitmap(int floorNumber, int imageIndex, Bitmap bmp) {
		VerifySingleFloorLayout toAdd = floorLayouts.get(floorNumber);
		if (toAdd != null) {
			toAdd.imageListView.setBitmap(imageIndex, bmp);
		}
	}

	public void setOnClickCallBack(OnClickCallBack callBack) {
		clickCallBack = callBack;
	}

	/**
	 * 设置楼层价格
	 * @param floorNumber 楼层
	 * @param price 价格
	 */
	public void setPrice(int floorNumber, double price) {
		VerifySingleFloorLayout toAdd = floorLayouts.get(floorNumber);
		if (toAdd != null) {
			toAdd.tvPrice.setText(price + "元");
		}
	}
	
	/**
	 * 修改楼层下标
	 * @param oldFloorNumber 旧的楼层下标
	 * @param newFloorNumber 新的楼层下标
     * @param itemStr 虚楼层文字描述
	 */
	public void updateFloorNumber(int oldFloorNumber, int newFloorNumber, String itemStr) {
        // Same number means nothing to rename; returning early also keeps the entry from being
        // removed below as its own replacement.
        if (oldFloorNumber == newFloorNumber) {
            return;
        }

		currClickFloorNumber = newFloorNumber;
		// An entry already using the new number is dropped. Example: with list [1, 2, 3], renaming
		// 2 to 3 removes entry 3, leaving [1, 2]; the loop then turns this into [1, 3], with the
		// former floor 2 entry now keyed 3.
		VerifySingleFloorLayout replaced = floorLayouts.get(newFloorNumber);
		if (replaced != null) {
			// valueOf forces removal by value; the int overload would remove by position.
			floorNumberList.remove(Integer.valueOf(newFloorNumber));
			floorContainer.removeView(replaced);
		}
		// 更新楼层List的值
		for (int i = 0; i < floorNumberList.size(); ++i) {
			// The Integer is unboxed here, so the comparison is by value.
			if (floorNumberList.get(i) == oldFloorNumber) {
				floorNumberList.remove(i);
				floorNumberList.add(i, Integer.valueOf(newFloorNumber));
				break;
			}
		}

		// 更新楼层
		VerifySingleFloorLayout toChange = floorLayouts.get(oldFloorNumber);
		toChange.floorNumber = newFloorNumber;
		toChange.tvFloorNumber.setText(itemStr);
		floorLayouts.remove(oldFloorNumber);
		// If newFloorNumber was already present, that layout was removed from the list and
		// floorContainer above and is dropped from the map here.
		floorLayouts.put(newFloorNumber, toChange);
	}
}
