/*
 * Shows a guide web page inside a fragment and leaves through a single agree button. The page URL
 * comes in as an intent extra, is read in onCreate, and is handed to a WebViewFragment placed in
 * the layout's container. Tapping agree starts AddNewPoiActivity and closes this screen. The back
 * key does nothing, so agree is the only way forward from here.
 */
package com.autonavi.gxdtaojin.function.timelimittask.guide;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.discovernew.AddNewPoiActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewFragment;

import unnamed.ClickUtil;

public class TimeLimitTaskGuideActivity extends AppCompatActivity implements View.OnClickListener {
	public static final String H5_URL_EXTRA = "guide_h5_url";

	public FrameLayout fragmentContainer;
	public TextView agreeTv;

	public String h5Url;

	public static void launch(Context context, String h5Url) {
		Intent intent = new Intent(context, TimeLimitTaskGuideActivity.class);
		// An Application context has no task of its own, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (context instanceof Application) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(H5_URL_EXTRA, h5Url);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_time_limit_guide);
		// Stays null when the launching intent has no extra, and is passed to the fragment as is.
		h5Url = getIntent().getStringExtra(H5_URL_EXTRA);

		// initViews must run before setListeners, which reads agreeTv and would hit null
		// otherwise.
		initViews();

		setListeners();

		loadWebFragment();
	}

	// Back navigation is disabled on this screen.
	@Override
	public void onBackPressed() {
	}

	public final void loadWebFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		WebViewFragment fragment = WebViewFragment.Factory.newInstance(h5Url, null);

		// replace, not add, so a recreated activity swaps out any fragment restored into the
		// container rather than stacking a second one.
		ft.replace(R.id.fragment_container_fl, fragment);
		ft.commit();
	}

	public final void setListeners() {
		agreeTv.setOnClickListener(this);
	}

	public final void initViews() {
		agreeTv = findViewById(R.id.tv_agree);
		fragmentContainer = findViewById(R.id.fragment_container_fl);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_agree:
				// A click that ClickUtil.isFastClick() flags is ignored.
				if (ClickUtil.isFastClick()) {
					return;
				}
				AddNewPoiActivity.startForSignal(this, true, "");
				// Finishing after the start keeps the guide out of the back stack.
				finish();
				break;
			default:
				break;
		}
	}
}
