/*
 * Page showing ID-number guidance for a core-user application, opened through show(). Callers may
 * register a callback with setBackOnclickListener. Only the page's button runs that callback
 * before closing; the title back arrow and the system back key just finish.
 */
package com.autonavi.gxdtaojin.function.coreuser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

public class CPCoreUserIDNumActivity extends CPBaseActivity {

	/**
	 * Null-checked because registering a callback is optional.
	 */
	private void invokeListenerAndFinish() {
		if (backListener != null) {
			backListener.backOnClickListener();
		}
		finish();
	}
	
	private void initTitleBar()
	{
		FrameLayout titleLayout = (FrameLayout)findViewById(R.id.title_layout);
		BaseTitleLayout titleView = new BaseTitleLayout(this, titleLayout);
		titleView.getTitleMiddle().setText(getResources().getString(R.string.reward_id_num_page));
		titleView.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				finish();
			}
		});
	}
    /**
     * Static, so the callback outlives any one instance until it is replaced, and every copy of
     * this page shares it; null means the button only closes the page.
     */
    private static IDNumberPageBack backListener;
    public static void setBackOnclickListener(IDNumberPageBack back) {
        backListener = back;
    }
    public static void show(Context context) {
        Intent intent = new Intent(context, CPCoreUserIDNumActivity.class);
        context.startActivity(intent);
    }
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_core_user_id_num_laout);
		initTitleBar();
		
		TextView backButton = (TextView) findViewById(R.id.idnum_photo__btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                invokeListenerAndFinish();
			}
		});

	}
	
	public interface IDNumberPageBack{
		void backOnClickListener();
	}

}
