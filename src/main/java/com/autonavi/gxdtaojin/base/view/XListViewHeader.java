package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.databinding.XlistviewHeaderBinding;

/**
 * 下拉刷新的头部：高度随手指拉伸，状态 0 下拉刷新、1 松开刷新、2 正在刷新。
 * The visible height is the content's layout height, so it is known before any layout pass.
 */
public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private final XlistviewHeaderBinding binding;
	private int state = STATE_NORMAL;

	public XListViewHeader(Context context) {
		this(context, null);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		binding = XlistviewHeaderBinding.inflate(LayoutInflater.from(context));
		// Starts collapsed; the content sits at the bottom so it is revealed from below.
		addView(binding.getRoot(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		setGravity(Gravity.BOTTOM);
		binding.xlistviewHeaderHintTextview.setText("下拉刷新");
	}

	public void setState(int state) {
		if (state == this.state) {
			return;
		}
		if (state == STATE_REFRESHING) {
			binding.xlistviewHeaderArrow.setVisibility(View.INVISIBLE);
			binding.xlistviewHeaderProgressbar.setVisibility(View.VISIBLE);
			binding.xlistviewHeaderHintTextview.setText("正在刷新...");
		} else {
			binding.xlistviewHeaderArrow.setVisibility(View.VISIBLE);
			binding.xlistviewHeaderProgressbar.setVisibility(View.INVISIBLE);
			// The arrow points up once releasing would refresh.
			binding.xlistviewHeaderArrow.setRotation(state == STATE_READY ? 180 : 0);
			binding.xlistviewHeaderHintTextview.setText(state == STATE_READY ? "松开刷新数据" : "下拉刷新");
		}
		this.state = state;
	}

	public int getState() {
		return state;
	}

	/**
	 * Negative heights count as 0.
	 */
	public void setVisiableHeight(int height) {
		ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
		lp.height = Math.max(height, 0);
		binding.getRoot().setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return binding.getRoot().getLayoutParams().height;
	}
}
