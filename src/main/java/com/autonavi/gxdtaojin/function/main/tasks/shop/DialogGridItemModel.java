/*
 * Mutable model for one cell of the filter grid, holding its image, its label and whether it
 * starts out selected.
 */
package com.autonavi.gxdtaojin.function.main.tasks.shop;

/**
 * 筛选对话框中的网格项
 * 1、需要显示的图片和文字信息
 * 2、是否被选中
 */
public class DialogGridItemModel {

	/**
	 * Drawable resource id that the grid adapter sets as the background of the cell's image.
	 */
	private int imgResId;
	private String name;
	/**
	 * Read during binding: true marks the cell as selected and makes it the preselected position
	 * that later taps are compared against.
	 */
	private boolean selected;

	public DialogGridItemModel(int imgResId, String name, boolean selected){
		this.imgResId = imgResId;
		this.name = name;
		this.selected = selected;
	}

	public int getImgResId(){
		return imgResId;
	}

	public String getName(){
		return name;
	}

	public boolean isSelected(){
		return selected;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
