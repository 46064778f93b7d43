/*
 * Builds a Spanned from colored text: each append wraps its content in an HTML font tag with the
 * given hex color, and build parses the accumulated markup with Html.fromHtml. Text piles up until
 * clear is called.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_utils;

import android.text.Html;
import android.text.Spanned;

/**
 * 从Html中设置有颜色的文字
 *
 */
public class GTColorTextBuilder {
	private StringBuilder	contentBuilder;
	
	/**
	 * Shared instance that keeps its buffer between uses, so each caller must empty it, normally
	 * through buildThenClear, before the next caller appends.
	 */
	public static GTColorTextBuilder mainThreadBuilder = new GTColorTextBuilder();
	
	public GTColorTextBuilder() {
		contentBuilder = new StringBuilder();
	}
	
	public GTColorTextBuilder append(String color, CharSequence content) {
		// The color is passed without the leading '#'. For example, append("FF0000", "5") adds
		// <font color='#FF0000'>5</font>, and the content is inserted as is.
		contentBuilder.append("<font color='#")
				.append(color)
				.append("'>")
				.append(content)
				.append("</font>");
		return this;
	}
	
	public Spanned build() {
		return Html.fromHtml(contentBuilder.toString());
	}
	
	/**
	 * 该方法需要配合{@link #mainThreadBuilder}使用。
	 * 
	 * 对A对象执行build之后，必须要执行clear，然后再去处理B对象
	 */
	public Spanned buildThenClear() {
		Spanned sp = Html.fromHtml(contentBuilder.toString());
		clear();
		return sp;
	}
	
	public GTColorTextBuilder clear() {
		// Empties the buffer but keeps the same StringBuilder, so the builder can be reused
		// without allocating.
		contentBuilder.delete(0, contentBuilder.length());
		return this;
	}
}
