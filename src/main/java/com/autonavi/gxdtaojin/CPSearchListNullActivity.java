/*
 * Shows an empty-result screen with a title bar and an add button. When a child activity started
 * with request code 20 returns result 21, the screen passes 21 on to its own caller and closes.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPSearchListNullActivity extends CPBaseActivity {
	public static final String TAG = "CPSearchListActivity";

	private FrameLayout titleLayout;
	private TitleBar titleBar;
	private Button addStreetButton;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_list_null_layout);

		context = this;

		ActivityHelper.getInstance(context).register();
		initViews();
		bindListeners();
	}

	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		titleBar = new TitleBar(context, titleLayout);
		titleBar.getTitleView().setText(R.string.gold_list);
		
		titleBar.getBackView().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back closes the screen without setting a result.
				finish();
			}
		});
		titleBar.setRightVisible(false);
		
		addStreetButton = (Button) findViewById(R.id.add_steet_btn);
	}

	private void bindListeners() {
		addStreetButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	public interface RequestCodes {
		/**
		 * Request code that onActivityResult listens for.
		 */
		int REQUEST_CODE = 20;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RequestCodes.REQUEST_CODE:
			// Result 21 is passed up unchanged, and this screen finishes so the caller sees it at
			// once. Any other result, or any other request code, leaves the screen open.
			if (resultCode == 21) {
				this.setResult(21);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
