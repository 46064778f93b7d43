/*
 * Shows the security terms until the user accepts them. If the "accept_agree_security" preference
 * is already true, onCreate closes this screen and opens the login choice screen; otherwise the
 * agree button stores true and does the same.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.Preferences;

public class CPSecurityTemsActivity extends CPBaseActivity {

	Context context ;
	Preferences preferences ;
	private Button agreeButton ;
	
	public static void launch(Context context) {
		context.startActivity(new Intent(context, CPSecurityTemsActivity.class)) ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_terms_activity) ;
		context = this ;
		ActivityHelper.getInstance(context).init();
		preferences = new Preferences(context) ;
		// Even after finish is called, onCreate keeps going and still wires up the agree button.
		if(isAgreed()) {
			finish();
			CPSelectLoginActivity.launch(context) ;
		}
		initViews() ;
	}
	
	private boolean isAgreed() {
		return preferences.getBoolean("accept_agree_security", false) ;
	}
	
	private void initViews() {
		agreeButton = (Button) findViewById(R.id.security_btn) ;
		agreeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The flag is saved before moving on, so later launches skip this screen.
				preferences.putBoolean("accept_agree_security", true) ;
				finish();
				CPSelectLoginActivity.launch(context) ;
			}
		});
	}
}
