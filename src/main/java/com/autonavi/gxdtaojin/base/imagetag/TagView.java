/*
 * A text label on a picture that stores its position as fractions of the layout's width and
 * height, and keeps the last committed text apart from what it currently shows.
 */
package com.autonavi.gxdtaojin.base.imagetag;

import android.content.Context;
import android.widget.TextView;

/**
 * Description: 图片上的一个标签(商铺名称)
 * 
 */
public class TagView extends TextView {

	/** 标签在图片上的位置, 以布局宽高的比例计 */
	public float x;
	public float y;

	/** 最近一次提交的文本 */
	public String committedText;

	public TagView(Context context, float x, float y, String text) {
		super(context);
		this.x = x;
		this.y = y;
		committedText = text;
		setText(text);
	}

	/**
	 * Description: 提交标签文本(结束编辑)
	 * @param text
	 */
	public void commitText(String text) {
		committedText = text;
		setText(text);
	}

	/**
	 * Description: 选中该标签
	 */
	public void select() {
		setSelected(true);
	}

	/**
	 * Description: 名称编辑时标签只显示为一个点
	 */
	public void toDotState() {
		// Changes only the shown text; committedText keeps the name.
		setText("●");
	}
}
