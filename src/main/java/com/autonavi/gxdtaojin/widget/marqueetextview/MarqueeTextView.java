/*
 * Vertically cycling ticker that shows one-line notices inside a ViewFlipper. initView runs from
 * both constructors: it inflates the layout, sets the slide-in and slide-out animations and starts
 * flipping before any items exist. setNotices stores the list and listener, then rebuilds one
 * TextView per Notice, each with an orange prefix chosen by its type followed by black content
 * text. A tap on an item reports its Notice to the stored listener, and release stops the flipper
 * and drops the view references.
 */
package com.autonavi.gxdtaojin.widget.marqueetextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.autonavi.gxdtaojin.base.others.ColorfulString;

import java.util.List;

import unnamed.ColorUtil;
import unnamed.DisplayUtils;
import unnamed.StringResources;

public class MarqueeTextView extends LinearLayout  {

	/**
	 * These views are set by initView and cleared by release; flipper is null after release, which
	 * is why stopFlipping checks it.
	 */
	public View rootView;
	public Context context;
	public ViewFlipper flipper;
	public List<Notice> notices;
	public NoticeClickListener listener;


	public MarqueeTextView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public void initView() {
		// The layout is inflated without a parent, so the explicit MATCH_PARENT/WRAP_CONTENT
		// params below apply when it is added.
		rootView = LayoutInflater.from(context).inflate(StringResources.layout.layout_marquee_textview, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(rootView, params);
		flipper = (ViewFlipper) rootView.findViewById(StringResources.id.viewFlipper);
		Animation in = AnimationUtils.loadAnimation(context,StringResources.anim.slide_in_bottom);
		Animation out = AnimationUtils.loadAnimation(context, StringResources.anim.slide_out_top);
		flipper.setInAnimation(in);
		flipper.setOutAnimation(out);
		// Flipping is started here, before any notice view exists; showNotices only swaps the
		// children underneath it.
		flipper.startFlipping();
	}

	/**
	 * 设置滚动数据
	 */
	public void setNotices(List<Notice> notices, NoticeClickListener listener) {
		this.notices = notices;
		this.listener = listener;
		showNotices(notices);
	}

	/**
	 * 刷新视图
	 */
	public void showNotices(List<Notice> notices) {
		// An empty list returns before removeAllViews, so the previously shown notices stay on
		// screen.
		if (notices.size() == 0) {
			return;
		}
		flipper.removeAllViews();
		for (int i = 0; i < notices.size(); i++) {
			final Notice notice = notices.get(i);
			TextView itemView = new TextView(context);
			itemView.setSingleLine(true);
			itemView.setEllipsize(TextUtils.TruncateAt.END);
			// The plain TextView size is in sp, while the spans below carry their own size of 10dp
			// converted to pixels.
			itemView.setTextSize(10);
			itemView.setTextColor(getResources().getColor(StringResources.color.black));
			// A type other than the three constants matches no case, leaving that item's text
			// unset while it is still added and clickable.
			switch (notice.type) {
				case Notice.TYPE_NEW_MESSAGE:
					itemView.setText(
							new ColorfulString(
									createOrangeSpan(getContext(), "\u65b0\u6d88\u606f "),
									createNormalSpan(getContext(), notice.content))
									.getSpannable());
					break;
				case Notice.TYPE_NOTICE:
					itemView.setText(
							new ColorfulString(
									createOrangeSpan(getContext(), "\u901a\u77e5 "),
									createNormalSpan(getContext(), notice.content))
									.getSpannable());
					break;
				case Notice.TYPE_REMINDER:
					itemView.setText(
							new ColorfulString(
									createOrangeSpan(getContext(), "\u63d0\u9192 "),
									createNormalSpan(getContext(), notice.content))
									.getSpannable());
					break;
			}
			itemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// This reads the listener field at tap time, so taps go to whichever listener
					// setNotices stored last.
					listener.onNoticeClick(notice);
				}
			});

			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			flipper.addView(itemView, params);
		}
	}

	public void stopFlipping() {
		if (flipper != null) {
			flipper.stopFlipping();
		}
	}

	/**
	 * It returns at once when already released, so a second call does nothing.
	 */
	public void release() {
		if (rootView == null) {
			return;
		}
		if (flipper != null) {
			flipper.stopFlipping();
			flipper.removeAllViews();
			flipper = null;
		}
		rootView = null;
	}

	public static ColorfulString.Part createNormalSpan(Context context, String text) {
		// The two span builders differ only in color and in the third Part argument (0 here, 1 for
		// the orange prefix); both pass 10dp converted to pixels.
		return new ColorfulString.Part(text, ColorUtil.parseColor("#000000"), 0 , DisplayUtils. dipToPxTyped(context, 10));
	}

	public static ColorfulString.Part createOrangeSpan(Context context, String text) {
		return new ColorfulString.Part(text, ColorUtil.parseColor("#FD9800"), 1 , DisplayUtils. dipToPxTyped(context, 10));
	}

	public interface NoticeClickListener {
		void onNoticeClick(Notice notice);
	}
}
