/*
 * RelativeLayout that pairs a content view with a small TextView badge at its top-right corner.
 * initAttrs builds both views. The content defaults to an empty ImageView, but XML attributes can
 * replace it with an inflated layout or give it a background, and can choose a plain dot or a text
 * badge. The children are added only when attributes are present, so the code-only constructor
 * leaves the layout empty. showDot toggles the badge or sets a count on it.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.utils.DisplayUtils;

/**
 * 给普通的View加上一个红点的组合类。用来显示消息数量之类的
 */

public class NoticeableView extends RelativeLayout {
	/**
	 * 普通类型的红点view。只有一个红点
	 */
	public static final int DOT_TYPE_NORMAL = 0;
	/**
	 * 可以放文字的
	 */
	public static final int DOT_TYPE_WITH_TEXT = 1;

	private View contentView;
	private TextView dotView;
	private int dotType = DOT_TYPE_NORMAL;

	public NoticeableView(Context context) {
		super(context);
		initAttrs(context, null);
	}

	public NoticeableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public NoticeableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		this.setClickable(true);

		dotView = new TextView(context);
		dotView.setId(R.id.noticeable_view_id_dot);
		dotView.setTextColor(Color.WHITE);
		dotView.setTextSize(6);
		dotView.setGravity(Gravity.CENTER);
		// The plain dot is a 6 dp square.
		int dotSize = DisplayUtils.dp2Px(context, 6);
		dotView.setBackgroundResource(R.drawable.noticeable_view_dot);

		contentView = new ImageView(context);
		contentView.setId(R.id.noticeable_view_id_content);

		// Created early so the text badge case can replace it.
		LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);

		if (null != attrs) {// xml的。
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NoticeableView);

			// 下标 2：内容布局，1：内容背景，0：红点类型
			if (array.hasValue(2)) {
				int contentViewResId = array.getResourceId(2, -1);
				if (contentViewResId != -1) {
					contentView = LayoutInflater.from(context).inflate(contentViewResId, null);
					// An inflated view gets an id so the badge rules below can refer to it.
					if (contentView.getId() == View.NO_ID) {
						contentView.setId(R.id.noticeable_view_id_content);
					}
				}
			} else if (array.hasValue(1)) {
				int contentBackgroundId = array.getResourceId(1, -1);
				if (contentBackgroundId != -1) {
					contentView.setBackgroundResource(contentBackgroundId);
				}
			}
			if (array.hasValue(0)) {
				// The attribute is read as a string and parsed; any value other than 1 behaves as
				// the plain dot.
				this.dotType = StringUtil.valueOfInt(array.getString(0));
			}
			if (dotType == DOT_TYPE_WITH_TEXT) {
				dotSize = DisplayUtils.dp2Px(context, 10);
				// The text badge is 10 dp high with a 10 dp minimum width and grows with its text.
				layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dotSize);
				dotView.setMinWidth(dotSize);
				// The text badge starts visible showing 99.
				showDot(99);
			}
			array.recycle();

			RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			contentViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			addView(contentView, contentViewParams);

			// The badge sits above and to the right of the content, then the negative margins
			// equal to the badge size pull it left and down over the content corner.
			layoutParams.addRule(ABOVE, contentView.getId());
			layoutParams.addRule(RIGHT_OF, contentView.getId());
			layoutParams.leftMargin = -dotSize;
			layoutParams.bottomMargin = -dotSize;
			addView(dotView, layoutParams);
		}
	}

	public void showDot(boolean isShow) {
		if (isShow) {
			dotView.setVisibility(VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space in the layout.
			dotView.setVisibility(INVISIBLE);
		}
	}

	public void showDot(int message) {
		// Zero or negative hides the badge and keeps its previous text.
		if (message <= 0) {
			dotView.setVisibility(INVISIBLE);
		} else {
			dotView.setText(String.valueOf(message));
			dotView.setVisibility(VISIBLE);
		}
	}
}
