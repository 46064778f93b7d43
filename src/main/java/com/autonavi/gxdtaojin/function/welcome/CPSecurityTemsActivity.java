/*
 * Shows the security-terms screen and records acceptance in the "accept_agree_security"
 * preference, which CPMainActivity also reads. If the flag is already set on creation, it forwards
 * to home or login selection by login state and finishes. Otherwise, pressing the button stores
 * the flag, fills the cached login name when logged in, and forwards the same way.
 */
package com.autonavi.gxdtaojin.function.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;

import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.UserSession;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;

public class CPSecurityTemsActivity extends CPBaseActivity {
	private Context context;
	private CPSharedPreferences prefs;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CPSecurityTemsActivity.class));
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_terms_activity);

		context = this;
		prefs = new CPSharedPreferences(context);

		if (isSecurityAccepted()) {
			if (UserSession.getInstance().isLoggedIn()) {
				HomeRootFragmentActivity.startWithPage(context, 0);
			} else {
				CPLoginSelectActivity.start(context, false);
			}
			finish();
		}
		
		bindAcceptButton();
	}

	private boolean isSecurityAccepted() {
		return prefs.getBooleanValue("accept_agree_security", false);
	}

	private void bindAcceptButton() {
		((Button) findViewById(R.id.security_btn)).setOnClickListener((View v)-> CPSecurityTemsActivity.this.onAcceptClicked(v));
	}

	/**
	 * The flag is written before forwarding, so later launches through CPMainActivity skip this
	 * screen.
	 */
	private void onAcceptClicked(View v) {
		prefs.putBooleanValue("accept_agree_security", true);
		if (UserSession.getInstance().isLoggedIn()) {
			GlobalCacheKt.getUserInfo().mLoginName = UserSession.getInstance().getAccount();
			HomeRootFragmentActivity.startWithPage(context, 0);
		} else {
			CPLoginSelectActivity.start(context, false);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
