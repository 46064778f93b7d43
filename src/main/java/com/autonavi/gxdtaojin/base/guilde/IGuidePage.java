/*
 * Contract for one guide page: it adds its views to the mask layout, shows, hides and draws
 * itself, and answers two point tests.
 */
package com.autonavi.gxdtaojin.base.guilde;

import android.graphics.Canvas;
import android.view.ViewGroup;

public interface IGuidePage {
	
	/**
	 * 添加的聚焦View
	 * 
	 * @param parent GuideLayout
	 */
	void addAssociateViews(ViewGroup parent);
	
	void dismiss();
	
	void show();
	
	boolean isIntercept(float x, float y);
	
	void draw(Canvas canvas);
	
	boolean isSensitive(float x, float y);

}
