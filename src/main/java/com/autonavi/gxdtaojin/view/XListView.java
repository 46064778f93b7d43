package com.autonavi.gxdtaojin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' name for the app's pull-to-refresh list, base.view.XListView.
 */
public class XListView extends com.autonavi.gxdtaojin.base.view.XListView {

	/** Refresh is also reachable as onPullRefresh, the name some screens implement. */
	public interface PullRefreshListener extends IXListViewListener {
		@Override
		default void onRefresh() {
			onPullRefresh();
		}

		default void onPullRefresh() {
		}
	}

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullRefreshListener(IXListViewListener listener) {
		setXListViewListener(listener);
	}

	public void setListener(IXListViewListener listener) {
		setXListViewListener(listener);
	}

	public void setLoadMoreEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}
}
