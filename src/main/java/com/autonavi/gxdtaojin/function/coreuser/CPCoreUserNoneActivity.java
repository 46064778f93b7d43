/*
 * Displays core-user certification criteria carried in a CoreUserInfo passed by show(). onCreate
 * reads that object from the intent. initView then fills the apply and no-apply sections from its
 * two strings and wires the OK button to close the page.
 */
package com.autonavi.gxdtaojin.function.coreuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.data.CoreUserInfo;

public class CPCoreUserNoneActivity extends CPBaseActivity {
	/**
	 * Extra key under which show() stores the CoreUserInfo and onCreate reads it back; both must
	 * use the same key.
	 */
	public static final String TO_CORE_USER_INFO_PAGE = "to_core_user_info_page";
	private CoreUserInfo coreUserInfo;
	private LinearLayout applyCriteriaLayout;
	private LinearLayout noApplyCriteriaLayout;
	private TextView applyCriteriaText;
	private TextView noApplyCriteriaText;
	
	private void initTitleBar()
	{
		FrameLayout titleLayout = (FrameLayout)findViewById(R.id.title_layout);
	BaseTitleLayout titleView = new BaseTitleLayout(this, titleLayout);
	titleView.getTitleMiddle().setText(getResources().getString(R.string.reward_user_centified));
		titleView.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				finish();
			}
		});
	}
	
	private void initView(){
		applyCriteriaLayout = (LinearLayout) findViewById(R.id.apply_criteria_layout);
		noApplyCriteriaLayout = (LinearLayout) findViewById(R.id.no_apply_criteria_layout);
		applyCriteriaText = (TextView) findViewById(R.id.apply_criteria);
		noApplyCriteriaText = (TextView) findViewById(R.id.no_apply_criteria);

		// A section is made visible only when its text is non-empty; otherwise it keeps the
		// visibility set in the layout.
		if(!TextUtils.isEmpty(coreUserInfo.mApplyCentifiedStr)){
			applyCriteriaLayout.setVisibility(View.VISIBLE);
			applyCriteriaText.setText(coreUserInfo.mApplyCentifiedStr);
		}
		if(!TextUtils.isEmpty(coreUserInfo.mNoApplyCentifiedStr)){
			noApplyCriteriaLayout.setVisibility(View.VISIBLE);
			noApplyCriteriaText.setText(coreUserInfo.mNoApplyCentifiedStr);
		}
		
		Button okBtn = (Button) findViewById(R.id.okbtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public static void show(Context context, CoreUserInfo info) {
		Intent intent = new Intent(context, CPCoreUserNoneActivity.class);
		// CoreUserInfo is passed as a Serializable extra, which matches the getSerializableExtra
		// call in onCreate.
		intent.putExtra(TO_CORE_USER_INFO_PAGE, info);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_user_centified);
		
		if (!isConnected()) {
			finish();
		}
		
		coreUserInfo = (CoreUserInfo) getIntent().getSerializableExtra(TO_CORE_USER_INFO_PAGE);
		
		// A missing extra shows a request-failed toast and stops here, so initView, which reads
		// coreUserInfo without a null check, never runs with null.
		if (coreUserInfo == null) {
			showCustomToast(getResources().getString(R.string.poi_request_failed));
			return;
		}
		
		// The title bar and views are set up only after setContentView, since both look up ids in
		// the inflated layout.
		initTitleBar();
		initView();
	}
}
