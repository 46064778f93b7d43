/*
 * A help-guide web view activity that shows a toast pointing to the tutorial section each time it
 * stops.
 */
package com.autonavi.gxdtaojin.function.map;

import android.widget.Toast;

import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

/**
 * 帮助页面，新手指南
 */
public class GTBeginnerGuideHelp extends WebViewActivity{
	
	 @Override
	    public void onStop() {
		 	super.onStop();
	        Toast.makeText(getApplicationContext(), "任何问题请在‘发现’中的‘任务教程’中查看", Toast.LENGTH_SHORT).show();
	    }

}
