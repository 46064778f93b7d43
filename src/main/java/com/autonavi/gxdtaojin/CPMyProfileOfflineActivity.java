/*
 * Offers offline maps through the external map app. initContent checks once, at creation, whether
 * that app's package is installed and labels the tip and the button to match; the button's
 * listener receives this activity. openAmap looks up a MAIN activity in that package and starts
 * it, and falls back to a download dialog when the lookup fails. Unlike the other two screens, it
 * extends plain Activity rather than CPBaseActivity.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.utils.FileManager;

import java.util.List;

public class CPMyProfileOfflineActivity extends Activity {

	private Context context;

	private FrameLayout titleLayout;
	private TitleBar titleBar;
	private TextView tipView;
	private Button offlineButton;

	/**
	 * The same package name serves both the installed check and the launch lookup.
	 */
	private final String amapPackageName = "com.autonavi.minimap";

	Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile_offline_layout);
		context = CPMyProfileOfflineActivity.this;
		// This dialog is replaced by a new one each time showDownloadDialog runs.
		dialog = new Dialog(this, R.style.CustomDialog);

		initTitleBar();
		initContent();
	}

	private void initTitleBar(){
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		titleBar = new TitleBar(context, titleLayout);
		titleBar.getTitleView().setText(
				getResources().getText(R.string.myprofile_offline_map));
		titleBar.getBackView().setOnClickListener(
				new OfflineTitleBackListener(this));
		titleBar.setRightButtonVisible(false);
	}

	private void initContent() {
		tipView = (TextView) findViewById(R.id.offline_amap_tip);
		offlineButton = (Button) findViewById(R.id.offline_btn);

		// Checked only here in onCreate, so the labels stay as they are if the app is installed or
		// removed while this screen is open.
		if (FileManager.isAppInstalled(context, amapPackageName)) {
			tipView.setText("高德地图已下载");
			offlineButton.setText("打开高德地图");
		} else {
			tipView.setText("您未下载高德地图");
			offlineButton.setText("下载高德地图");
		}

		offlineButton.setOnClickListener(new OfflineButtonListener(this));
	}

	final void openAmap() {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which lands
			// in the catch and shows the download dialog.
			PackageInfo pInfo = getPackageManager().getPackageInfo(amapPackageName, 0);

			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.setPackage(pInfo.packageName);

			// The intent has no category, so any MAIN activity of the package can match; the first
			// one returned is started.
			List<ResolveInfo> apps = getPackageManager().queryIntentActivities(resolveIntent, 0);

			// An empty result makes next() throw NoSuchElementException, which also falls through
			// to the download dialog.
			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				String packageName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;

				Intent intent = new Intent(Intent.ACTION_MAIN);

				ComponentName cn = new ComponentName(packageName, className);
				intent.setComponent(cn);
				startActivity(intent);
			}
		} catch (Exception e) {
			showDownloadDialog();
		}
	}

	private void showDownloadDialog() {
		dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(R.layout.common_dialog_layout);
		TextView content = (TextView) dialog.findViewById(R.id.dialog_name);
		content.setText("安装高德地图后，下载离线地图包即可使用离线地图！请下载高德地图");

		Button cancel = (Button) dialog.findViewById(R.id.dialog_cancel_btn);
		cancel.setOnClickListener(new DownloadCancelListener(this));

		Button ok = (Button) dialog.findViewById(R.id.dialog_ok_btn);
		ok.setText("下载");
		ok.setOnClickListener(new DownloadOkListener(this));

		dialog.show();
	}

	/**
	 * Opens this screen with a plain intent that carries no extras.
	 */
	public static void start(Context context){
		Intent intent = new Intent(context, CPMyProfileOfflineActivity.class);
		context.startActivity(intent);
	}
}
