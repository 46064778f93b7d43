/*
 * Builds a vertical grid of category choices from a list of CategoryType items. Items with kind 0
 * become text buttons and items with kind 1 become image tiles, each group laid out in horizontal
 * rows of columnCount cells. setData must be called before anything shows: it stores the list and
 * the dot flag, then runs buildButtons before buildImages, so all text rows sit above all image
 * rows. Both builders append to itemViews, which setShowDots walks to toggle the dots on image
 * tiles. A click on either kind goes to the single CategoryClickListener, if one is set, together
 * with the item that built the view.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryType;

public class WidgetCategoryButtonAuto extends LinearLayout {
	
	/**
	 * Static, so a change applies to every instance, but only to grids built afterwards. It must
	 * be above zero, because both builders take count modulo it.
	 */
	public static int columnCount = 4;
	
	private Context context = null;
	public List<CategoryType> items = null;
	/**
	 * Filled by both builders. setData adds to it without clearing it, and it adds views to the
	 * layout without removing the old ones, so a second call keeps the first call's views in both
	 * places.
	 */
	private ArrayList<View> itemViews = new ArrayList<View>();
	private CategoryClickListener listener = null;
	/**
	 * One instance is shared by every text row and by the first image row; each later image row
	 * gets its own params so it can carry a top margin.
	 */
	private LayoutParams rowParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	/**
	 * One instance is set on every image tile and every image filler; the weight of 1 from
	 * initParams gives each cell in a row the same width.
	 */
	private LayoutParams imageParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams buttonParams;
	private LinearLayout.LayoutParams cellParams;
	private float density;
	/**
	 * Read by each SingleImageLayout when it is built, and overwritten by setDotVisible from any
	 * tile, so it holds whichever value was given last.
	 */
	private boolean showDots;
	
	public interface CategoryClickListener {
		public void onCategoryClick(View view, CategoryType item);
	}
	
	public WidgetCategoryButtonAuto(Context context) {
		super(context);
		init(context);
	}

	public WidgetCategoryButtonAuto(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public void setListener(CategoryClickListener listener) {
		this.listener = listener;
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		initParams();
	}
	
	public void setData(List<CategoryType> items, boolean showDots) {
		this.items = items;
		this.showDots = showDots;
		this.buildButtons();
		this.buildImages();
	}
	
	public void setShowDots(boolean visible) {
		for (View view : itemViews) {
			if (view instanceof SingleImageLayout) {
				SingleImageLayout l = (SingleImageLayout) view;
				l.setDotVisible(visible);
			}
		}
	}
	
	private void initParams() {
		setOrientation(LinearLayout.VERTICAL);
		// dp sizes are turned into pixels with the screen density. At density 2.0, the 30 dp
		// button height becomes 60 px and the 15 dp bottom margin becomes 30 px.
		density = context.getResources().getDisplayMetrics().density;
		buttonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (30 * density));
		cellParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (30 * density));
		// A weight of 1 on every cell, fillers included, splits a row's width evenly among them.
		cellParams.weight = 1;
		cellParams.bottomMargin = (int) (15 * density);
		imageParams.weight = 1;
	}
	
	private void buildButtons() {
		LinearLayout parent = null;
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			final CategoryType item = this.items.get(i);
			// 文字按钮
			if (item.kind == 0) {
				// A new row starts at every multiple of columnCount. With 4 columns, the 1st, 5th
				// and 9th text items each open a new row.
				if (count == 0 || count % columnCount == 0) {
					parent = new LinearLayout(context);
					parent.setOrientation(LinearLayout.HORIZONTAL);
					this.addView(parent, this.rowParams);
				}
				// Each button sits in a wrapper with 5 dp of padding on each side, which spaces
				// neighbouring cells apart.
				RelativeLayout l = new RelativeLayout(context);
				l.setGravity(Gravity.CENTER);
				l.setPadding((int) (5 * density), 0, (int) (5 * density), 0);
				Button button = new Button(context);
				button.setLayoutParams(buttonParams);
				button.setTextAppearance(context, R.style.CategoryButtonStyle);
				button.setBackgroundResource(R.drawable.dialog_category_text_btn_bg);
				button.setText(item.name);
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (WidgetCategoryButtonAuto.this.listener != null) {
							WidgetCategoryButtonAuto.this.listener.onCategoryClick(v, item);
						}
					}
				});
				// The selected state comes from item.selected when the grid is built; clicking
				// does not change it here.
				if (item.selected) {
					button.setSelected(true);
				} else {
					button.setSelected(false);
				}
				l.addView(button, buttonParams);
				if (parent != null) {
					parent.addView(l, cellParams);
				}
				count++;
				itemViews.add(button);
			}
		}
		// Pads the last row with empty views so its buttons keep the width of those in full rows.
		// For example, 6 text items with 4 columns leave 6 % 4 = 2 cells in the last row, so 4 - 2
		// = 2 fillers are added. When count is 0 or an exact multiple, no fillers are added.
		if (count % columnCount != 0) {
			for (int i = 0; i < columnCount - (count % columnCount); i++) {
				TextView t = new TextView(context);
				t.setLayoutParams(buttonParams);
				if (parent != null) {
					parent.addView(t);
				}
			}
		}
	}
	
	private void buildImages() {
		LinearLayout parent = null;
		int count = 0;
		for (int i = 0; i < this.items.size(); i++) {
			final CategoryType item = this.items.get(i);
			// 图片按钮
			if (item.kind == 1) {
				if (count == 0 || count % columnCount == 0) {
					parent = new LinearLayout(context);
					parent.setOrientation(LinearLayout.HORIZONTAL);
					LayoutParams params = this.rowParams;
					// Every image row after the first gets a 6 dp gap above it.
					if (count != 0) {
						params = new LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						params.topMargin = (int) (6 * density);
					}
					this.addView(parent, params);
				}
				SingleImageLayout l = new SingleImageLayout(context, item);
				l.setGravity(Gravity.CENTER);
				l.setLayoutParams(imageParams);
				l.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onCategoryClick(v, item);
						}
					}
				});
				parent.addView(l);
				count++;
				itemViews.add(l);
			}
		}
		// The same padding as for the text rows. count is above zero here, so parent has been set
		// by the loop.
		if (count % columnCount != 0) {
			for (int i = 0; i < columnCount - (count % columnCount); i++) {
				TextView t = new TextView(context);
				t.setLayoutParams(imageParams);
				parent.addView(t);
			}
		}
	}
	
	/**
	 * A tile inflated from a layout that has a picture, a name and a dot view. Its picture
	 * background depends on item.typeId. Its selected state comes from the item, and its dot shows
	 * only when both item.hasDot and the enclosing widget's showDots are true.
	 */
	public class SingleImageLayout extends RelativeLayout {
		private CategoryType item;
		private ImageView picView;
		private TextView nameView;
		private ImageView dotView;
		
		public SingleImageLayout(Context context, CategoryType item) {
			super(context);
			this.item = item;
			initViews();
		}
		
		private void initViews() {
			inflate(getContext(),
					R.layout.dialog_category_single_image_layout, this);
			picView = (ImageView) findViewById(R.id.ivPic);
			nameView = (TextView) findViewById(R.id.tvName);
			dotView = (ImageView) findViewById(R.id.ivDot);
			nameView.setText(item.name);
			// 根据poi分类ID设置icon图片
			switch (item.typeId) {
			case 6:
				picView.setBackgroundResource(R.drawable.dialog_category_oil_image_bg);
				break;
			case 4:
				picView.setBackgroundResource(R.drawable.dialog_category_floor_image_bg);
				break;
			case 12:
				picView.setBackgroundResource(R.drawable.dialog_category_men_image_bg);
				break;
			case 13:
				picView.setBackgroundResource(R.drawable.dialog_category_road_image_bg);
				break;
			case 9:
				picView.setBackgroundResource(R.drawable.dialog_category_residence_image_bg);
				break;
			case 5:
				picView.setBackgroundResource(R.drawable.dialog_category_scenic_image_bg);
				break;
			case 10:
				picView.setBackgroundResource(R.drawable.dialog_category_park_image_bg);
				break;
			case 7:
				picView.setBackgroundResource(R.drawable.dialog_category_bank_image_bg);
				break;
			case 8:
				picView.setBackgroundResource(R.drawable.dialog_category_charge_image_bg);
				break;
			default:
				break;
			}
			if (item.selected) {
				picView.setSelected(true);
				nameView.setSelected(true);
			} else {
				picView.setSelected(false);
				nameView.setSelected(false);
			}
			if (item.hasDot && showDots) {
				dotView.setVisibility(View.VISIBLE);
			} else {
				dotView.setVisibility(View.GONE);
			}
		}
		
		public void setDotVisible(boolean visible) {
			// Writes the enclosing widget's showDots field, so tiles built later use this value as
			// well.
			showDots = visible;
			if (item.hasDot && showDots) {
				dotView.setVisibility(View.VISIBLE);
			} else {
				dotView.setVisibility(View.GONE);
			}
		}
	}
}
