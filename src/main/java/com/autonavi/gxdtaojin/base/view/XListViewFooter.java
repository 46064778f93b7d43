/*
 * Shows the bottom row of a pull-up-to-load list. The inflated binding layout is added once at
 * full width. setState switches between a hint text and a progress bar and remembers the value for
 * getState. The bottom margin of the content and the height of the root are adjusted from outside
 * to stretch, collapse or restore the footer.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.databinding.XlistviewFooterBinding;

/**
 * 上拉加载更多的尾部：状态 0 查看更多、1 松开载入更多、2 正在加载。
 * Pulling the list up past its end raises the content's bottom margin.
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private final XlistviewFooterBinding binding;
	private int state = STATE_NORMAL;

	public XListViewFooter(Context context) {
		super(context);
		// The binding is inflated without a parent, so the root takes the params passed to addView
		// below; hide and show later rewrite those same params.
		binding = XlistviewFooterBinding.inflate(LayoutInflater.from(context));
		addView(binding.getRoot(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setState(STATE_NORMAL);
	}

	/**
	 * Only 2 shows the progress bar, and only 1 picks the release text; any other value, such as
	 * 5, is stored and displays like 0.
	 */
	public void setState(int state) {
		this.state = state;
		binding.xlistviewFooterProgressbar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		binding.xlistviewFooterHintTextview.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		binding.xlistviewFooterHintTextview.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
	}

	public int getState() {
		return state;
	}

	public void setBottomMargin(int height) {
		// The cast assumes the content sits in a parent with margin params; if it has no params
		// yet the call does nothing, and negative heights are stored as 0.
		MarginLayoutParams lp = (MarginLayoutParams) binding.xlistviewFooterContent.getLayoutParams();
		if (lp == null) {
			return;
		}
		lp.bottomMargin = Math.max(height, 0);
		binding.xlistviewFooterContent.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		MarginLayoutParams lp = (MarginLayoutParams) binding.xlistviewFooterContent.getLayoutParams();
		return lp == null ? 0 : lp.bottomMargin;
	}

	/**
	 * Collapses the footer while loading more is off.
	 */
	public void hide() {
		ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
		lp.height = 0;
		binding.getRoot().setLayoutParams(lp);
	}

	public void show() {
		ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		binding.getRoot().setLayoutParams(lp);
	}
}
