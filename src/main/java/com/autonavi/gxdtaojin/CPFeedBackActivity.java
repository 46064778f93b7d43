/*
 * Shows the feedback screen from the user_feedback layout. The only setup is its title text and a
 * back button whose click goes to a FeedBackBackListener that is given this activity.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPFeedBackActivity extends CPBaseActivity{
	private Button backButton = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_feedback);
		ActivityHelper.getInstance(this).init();

		initViews();
	}
	private void initViews() {
		initTitleBar();
	}
	private void initTitleBar() {
		View titleLayout = this.findViewById(R.id.feedback_title_layout);
		TextView titleMidlayout = (TextView) titleLayout
				.findViewById(R.id.title_mid_layout_text);
		titleMidlayout.setText(getResources().getString(R.string.feedback));
		backButton = (Button) titleLayout.findViewById(R.id.title_left_button);
		backButton.setOnClickListener(new FeedBackBackListener(CPFeedBackActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Starts the screen with no extras, so callers need nothing beyond a Context.
	 */
	public static void launch(Context fromContext) {
		Intent newIntent = new Intent(fromContext, CPFeedBackActivity.class);
		fromContext.startActivity(newIntent);
	}
}
