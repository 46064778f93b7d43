/*
 * Feedback menu screen. The five question entries all open the same details page and are debounced
 * by a flag that is cleared on every resume. The FAQ entry opens a web page with a fixed URL and
 * records a tracking event. A custom title bar shows a fixed heading, and its back action, like
 * the system back key, simply finishes the screen.
 */
package com.autonavi.gxdtaojin.function.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;

import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TitleBarHelper;
import unnamed.StatTracker;

public class CPFeedBackActivity extends CPBaseActivity {

	/**
	 * Set to this activity in onCreate; the click listener uses it to start pages, so no click can
	 * arrive before it is set.
	 */
	private Context context;
	// Guards against opening the details page more than once until the next resume
	private boolean isNavigating;

	/**
	 * A single listener is shared by every clickable row, and the view id selects the action; ids
	 * not listed fall through and do nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.verify_question:
				// The flag is set before starting the page, so a second tap before this screen
				// pauses is ignored. Every entry opens the same details page, where the kind is picked.
				if (!isNavigating) {
					isNavigating = true;
					CPFeedBackDetailsActivity.start(context);
				}
				break;
			case R.id.cash_question:
				if (!isNavigating) {
					isNavigating = true;
					CPFeedBackDetailsActivity.start(context);
				}
				break;
			case R.id.account_question:
				if (!isNavigating) {
					isNavigating = true;
					CPFeedBackDetailsActivity.start(context);
				}
				break;

			case R.id.product_suggest:
				if (!isNavigating) {
					isNavigating = true;
					CPFeedBackDetailsActivity.start(context);
				}
				break;
			case R.id.about_feedback:
				if (!isNavigating) {
					isNavigating = true;
					CPFeedBackDetailsActivity.start(context);
				}
				break;
			// This case has no navigation flag, so each tap starts the web page again and sends
			// another tracking event.
			case R.id.common_question_textview:
				CPPageH5ShowActivity.startWithTitle(context, Urls.FQA_URL, getString(R.string.answer_help));
				StatTracker.trackEvent(context, "TJ20_MINE_FEEDBACK_FAQ");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		this.context = this;
		initViews();
	}

	@Override
	protected void onResume() {
		// Clearing the flag on every resume, including when the user comes back from the details
		// page, re-enables the question entries.
		isNavigating = false;
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Callers only need a Context; this builds an explicit intent for this screen and adds no
	 * extras.
	 */
	public static void startFeedBack(Context context) {
		Intent feedback = new Intent(context, CPFeedBackActivity.class);
		context.startActivity(feedback);
	}

	private void initViews() {
		initTitleBar();
		TextView notice = (TextView) findViewById(R.id.feedback_notice);
		Drawable drawable = getResources().getDrawable(R.drawable.notice_light);
		// setCompoundDrawables draws using the drawable's own bounds, so they are set here to a 40
		// by 40 pixel box; without bounds the icon would not show at a usable size.
		drawable.setBounds(0, 0, 40, 40);
		notice.setCompoundDrawables(drawable, null, null, null);
		findViewById(R.id.verify_question).setOnClickListener(clickListener);
		findViewById(R.id.cash_question).setOnClickListener(clickListener);
		findViewById(R.id.account_question).setOnClickListener(clickListener);
		findViewById(R.id.product_suggest).setOnClickListener(clickListener);
		findViewById(R.id.about_feedback).setOnClickListener(clickListener);
		findViewById(R.id.common_question_textview).setOnClickListener(clickListener);
	}

	private void initTitleBar() {
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.about_title_layout);
		TitleBarHelper titleBar = new TitleBarHelper(this, frameLayout);
		TextView titleView = titleBar.getTitleView();
		titleView.setText("意见反馈");
		// The title bar's back button is routed through onBackPressed, so both back paths end in
		// the same finish call.
		titleBar.setBackListener(new TitleBarHelper.OnBackListener() {

			@Override
			public void onBack() {
				CPFeedBackActivity.this.onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
}
