/*
 * Shows a series of guide pages as a full-size mask view over a host view and steps through them
 * when the mask reports a focus click. One GuideMaskLayout is created lazily and shared by every
 * method. Pages are added to it, and show() attaches it to the set container or, if none is set,
 * to the activity's content view. Each focus click calls showNextPage(), which advances to the
 * next page or, after the last one, dismisses. The showing flag stops show() from attaching the
 * mask twice.
 */
package com.autonavi.gxdtaojin.base.guilde;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public class GuideManager {
	
	/**
	 * Activity.this
	 */
	private Context context;
	
	/**
	 *	蒙版父容器,设置为null时，父容器为R.id.content
	 */
	private View container;
	
	private GuideMaskLayout maskLayout;
	
	private boolean showing = false;
	
	public GuideManager(Context mContext) {
		context = mContext;
	}
	
	public GuideManager addContainer(int resId) {
		return addContainer(((Activity)context).findViewById(resId));
	}

	public GuideManager addContainer(View container) {
		this.container = container;
		return this;
	}
	
	public GuideManager addGuidePage(IGuidePage page) {
		getMaskLayout().addGuidePage(page);
		return this;
	}
	
	public void dismiss() {
		getMaskLayout().dismissGuide();
		showing = false;
	}
	
	public View getContainer() {
		if (container == null) {
			container = ((Activity)context).findViewById(android.R.id.content);
		}
		return container;
	}
	
	public GuideMaskLayout getMaskLayout() {
		if (maskLayout == null) {
			maskLayout = new GuideMaskLayout(context);
			maskLayout.setOnMaskClickListener(new GuideMaskLayout.OnMaskClickListener() {
				@Override
				public void onFocusClick() {
					showNextPage();
				}
			});
		}
		return maskLayout;
	}
	
	public boolean isShowing() {
		return showing;
	}
	
	public GuideManager setGuidePages(List<IGuidePage> guidePages) {
		getMaskLayout().setGuidePages(guidePages);
		return this;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	public void show() {
		if (showing) {
			return ;
		}
		ViewGroup mR_Id_Content;
		if (container == null) {
			mR_Id_Content = ((ViewGroup)((Activity)context).findViewById(android.R.id.content));
		}else if(container instanceof LinearLayout) {
			// LinearLayout 无法叠加蒙版，外面包一层 FrameLayout
			mR_Id_Content= new FrameLayout(context);
			// The container must already have a parent. The new FrameLayout takes its place and
			// layout params, then holds it as its first child, so the mask added below sits on top
			// of it.
			ViewGroup parent = (ViewGroup) container.getParent();
			parent.removeView(container);
			parent.addView(mR_Id_Content, container.getLayoutParams());
			mR_Id_Content.addView(container);
		}else {
			mR_Id_Content = (ViewGroup) container;
		}
		// -1 is MATCH_PARENT for both sides, so the mask covers the whole host view.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
		getMaskLayout().prepare();
		mR_Id_Content.addView(getMaskLayout(), lp);
		showing = true;
	}
	
	public void showNextPage() {
		if (getMaskLayout().hasNextPage()) {
			getMaskLayout().showNextPage();
		}else {
			dismiss();
		}
	}
	
}
