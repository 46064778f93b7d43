/*
 * Plain data holder for one ticker item: type picks the prefix MarqueeTextView shows and content
 * is the text after it, while the remaining fields are not read by the ticker.
 */
package com.autonavi.gxdtaojin.widget.marqueetextview;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Notice {
	public static final int TYPE_NEW_MESSAGE = 1;
	public static final int TYPE_NOTICE = 2;
	public static final int TYPE_REMINDER = 3;

	/**
	 * SOURCE retention means only lint checks that type holds one of the three constants; nothing
	 * enforces this at runtime.
	 */
	@IntDef({TYPE_NEW_MESSAGE, TYPE_NOTICE, TYPE_REMINDER})
	@Retention(RetentionPolicy.SOURCE)
	@Target(ElementType.FIELD)
	public @interface NoticeType {

	}

	public @NoticeType
	int type;
	public String content;
	public int id;
	public String detail;
	// The task tab's operation tip: title, type and where a tap leads.
	public String noticeTitle;
	public int noticeType;
	public int skipType;
	public String skipTarget;


}
