/*
 * Help screen that shows a fixed greeting line under a title bar titled "帮助"; its left button gets
 * a StreetHelpBackListener built with this activity.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPStreetHelpFile extends CPBaseActivity {

	// 标题
	private FrameLayout titleLayout;
	private TitleBar titleBar;
	private TextView noteTextView;
	// 上下文
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.streethelp_activity);
		context = this;

		ActivityHelper.get(context).init();

		initViews();// 初始化控件
		// Must follow initViews, because the TitleBar is built on titleLayout, which initViews
		// looks up; in the reverse order TitleBar would receive null.
		initTitleBar();// 导航栏
	}

	public void initViews() {
		// 标题
		titleLayout = (FrameLayout) this.findViewById(R.id.title_layout);

		noteTextView = (TextView) findViewById(R.id.note_textView);

		noteTextView.setText("Hello,赶紧淘金吧   惊喜等你来");

	}

	public void initTitleBar() {
		// 标题
		titleBar = new TitleBar(context, titleLayout);
		TextView midView = titleBar.getMidTextView();
		Button leftButton = titleBar.getLeftButton();
		leftButton.setOnClickListener(new StreetHelpBackListener(this));
		midView.setText("帮助");
	}
}
