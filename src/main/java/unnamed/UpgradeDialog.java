/*
 * Shows an upgrade prompt and drives download, check and install of a new package. `onCreate`
 * inflates the layout, and `initViews` shapes it by upgrade mode (forced hides cancel and the
 * auto-update box). OK leads to `showDownloadingState` and then `checkNetworkAndDownload`, which
 * downloads at once or asks first on non-Wi-Fi. `startDownloadTask`'s callback feeds
 * `onDownloadStateChanged` on the UI thread, which updates progress and, when done, checks the MD5
 * before installing. A failed check offers one re-download, then sends the user to the browser.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;
import com.alsavio.basic.download.DownloadTaskManager;

import java.io.File;

public class UpgradeDialog extends Dialog {
	public static final String TAG = "CheckUpdateDialog";
	public UpgradeInfo.DownloadItem upgradeItem;
	public Activity activity = null;
	public TextView versionNameView;
	public View checkButton = null;
	public ProgressBar progressBar = null;
	public TextView progressText = null;
	public LinearLayout downloadLayout = null;
	public RelativeLayout downloadContainer = null;
	public CheckBox checkBox = null;
	/**
	 * Copied from the item's type in `initViews` and read by `onBackPressed`; stays NONE when the
	 * type is neither optional nor forced.
	 */
	public int upgradeMode = UpgradeConstants.UPGRADE_MODE_NONE;
	public CPCommonDialog downloadErrorDialog = null;
	public CPCommonDialog wifiDialog = null;
	public CPCommonDialog exitDialog = null;

	/**
	 * Despite its name, marks that one failed package check has already offered a re-download: the
	 * first failure sets it, the second clears it.
	 */
	public boolean isDownloading = false;
	public CPSharedPreferences settings = null;
	public CPCommonDialog installErrorDialog = null;
	public CPCommonDialog reinstallDialog = null;

	public static class UpgradeConstants {
		public static final int UPGRADE_MODE_NONE = 0;
		public static final int UPGRADE_MODE_OPTIONAL = 1;
		public static final int UPGRADE_MODE_FORCED = 2;
	}

	/**
	 * Rehashes the saved file and accepts it only on a 32-character, case-insensitive match with
	 * the expected MD5; a null hash yields false.
	 */
	public final boolean isPackageValid() {
		String md5 = AssetCopier.getFileMd5(new File(upgradeItem.getSaveDir(),
				upgradeItem.getFileName()));
		if(null != md5 && md5.length() == 32 && md5.equalsIgnoreCase(upgradeItem.getMd5()))
		{
			return true;
		}
		return false;
	}

	public UpgradeDialog(Activity activity, UpgradeInfo.DownloadItem upgradeItem) {
		super(activity, R.style.updateVcodeDialog);
		this.activity = activity;
		this.upgradeItem = upgradeItem;
	}
	
	public final void startDownloadTask()
	{
		// Uses views bound in `initViews`, so this must not run before `onCreate`.
		checkButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		upgradeItem.prepareDownload();
		DownloadTaskManager.getInstance().start(activity, 0, upgradeItem, new DownloadCallback2() {
			// Each call creates a new callback, so a restarted download counts from 0 again.
			private int lastPercent = 0;

			@Override
			public void onStart() {
				Logger6.log(TAG, "onStart");
			}

			@Override
			public void onStateChanged(DOWNLOAD_STATE_TYPE error_EXCEPTION_TYPE) {
				Logger6.log(TAG, "onError");
				onDownloadStateChanged(error_EXCEPTION_TYPE);
			}
			
			@Override
			public void onProgress(long totalRecevied, long fileSize) {
				upgradeItem.setFileSize(fileSize);
				// For example, 512000 of 2048000 bytes gives 25; a reported size of 0 makes this
				// long division throw `ArithmeticException`.
				int currentPercent = (int)((totalRecevied * 100) / upgradeItem.getFileSize());
				// Only a higher percent posts a UI update, so repeated callbacks within the same
				// percent cost nothing.
				if (currentPercent > lastPercent) {
					lastPercent = currentPercent;
					upgradeItem.setProgress(lastPercent);
					onDownloadStateChanged(null);
					Logger6.log(TAG, "onProgress————>" + currentPercent);
				}
				// Checked on every progress callback while offline; repeats do not stack because
				// `showDownloadErrorDialog` skips when its dialog already exists.
				if (!NetworkUtil2.isConnected(activity)) {
					onDownloadStateChanged(DOWNLOAD_STATE_TYPE.state_5_net_error);
				}
			}

			@Override
			public void onCancel() {
				Logger6.log(TAG, "onCancel");
			}

			@Override
			public void onFinish() {
				Logger6.log(TAG, "onFinish");
				upgradeItem.markFinished();
				onDownloadStateChanged(DOWNLOAD_STATE_TYPE.state_9_finish);
			}
		});

	}
	
	public final void onDownloadStateChanged(final DOWNLOAD_STATE_TYPE stateType)
	{
		// Touches views, so the work goes through `runOnUiThread`, which runs inline on the UI
		// thread and posts otherwise.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {		
				//设置当前进度条
				int currentPercent = upgradeItem.getProgress();
				progressBar.setProgress(currentPercent);
				progressText.setText("已下载: " + upgradeItem.getProgress()
						+ "%");
				
				// A null state only refreshes progress; error and finish states also open dialogs
				// or install.
				if(stateType != null) {
					switch (stateType) {
					case state_5_net_error:
					case state_6_file_io_error:
					case state_7_space_not_enoughspace: {
						showDownloadErrorDialog(stateType);
					}
						break;
					case state_9_finish: {
						//安装包下载完成以后进行检测
						if(isPackageValid())
						{
							if (activity != null
									&& !activity.isFinishing()) {
								// Dismisses only while the activity is alive; `installApk` runs
								// either way.
								dismiss();
							}
							installApk();
						}
						else
						{
							try {
								// Deletes the whole save directory so a retry starts without the
								// bad file; failures are only printed.
								AssetCopier.deleteFile(upgradeItem.getSaveDir());
							} catch (Exception e)
							{
								e.printStackTrace();
							}
							
							//非重新安装，提示“是否重新下载”
							if(!isDownloading)
							{
								// With an upgrade type of NONE no dialog appears, but the flag
								// still flips.
								if(upgradeItem.getUpgradeType() == UpgradeConstants.UPGRADE_MODE_FORCED)
								{
									showInstallErrorDialog(1);
								}
								else if(upgradeItem.getUpgradeType() == UpgradeConstants.UPGRADE_MODE_OPTIONAL)
								{
									showReinstallDialog(1);
								}
								
								isDownloading = true; //修改标识为重新安装
							}
							else 
							{	
								if(upgradeItem.getUpgradeType() == UpgradeConstants.UPGRADE_MODE_FORCED)
								{
									showInstallErrorDialog(2);
								}
								else if(upgradeItem.getUpgradeType() == UpgradeConstants.UPGRADE_MODE_OPTIONAL)
								{
									showReinstallDialog(2);
								}
								
								isDownloading = false; //重置回退状态
							}
						}
					}
						break;
					default:
						break;
					}
				}
			}
		});
	}

	public final void initViews() {
		// Resets the auto-update preference to false every time the dialog is built; only the
		// checkbox row can set it true.
		settings = new CPSharedPreferences(activity);
		settings.putBooleanValue(
				"show_new_version", false);
		
		LinearLayout checkBoxLayout = (LinearLayout) findViewById(R.id.upgrade_version_check_cb_layout);
		checkBox = (CheckBox) findViewById(R.id.upgrade_version_check_cb);
		checkBox.setChecked(false);
		
		versionNameView = (TextView) findViewById(R.id.upgrade_version_name);
		versionNameView.setText("V"+upgradeItem.getVersionName());
		checkButton = findViewById(R.id.check_upgrade);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		downloadLayout = (LinearLayout) findViewById(R.id.ll_upgrade_download_package);
		downloadLayout.setVisibility(View.INVISIBLE);
    	progressText = (TextView) findViewById(R.id.tv_upgrade_downalod_info);
    	progressText.setText("已下载: 0%");
    	downloadContainer = (RelativeLayout) findViewById(R.id.layout_upgrade_download);
    	downloadContainer.setVisibility(View.GONE);
		
		ScrollView scrollView = (ScrollView) findViewById(R.id.upgrade_version_note_view);
		TextView noteTextView = (TextView)findViewById(R.id.upgrade_version_note);
		// The notes view is shown only for a non-empty note; otherwise it keeps the layout's own
		// visibility.
		if (!TextUtils.isEmpty(upgradeItem.getReleaseNote())) {
			scrollView.setVisibility(View.VISIBLE);
			noteTextView.setText(upgradeItem.getReleaseNote());
		}
		
		Button cancel = (Button) findViewById(R.id.cancel_btn);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		Button ok = (Button) findViewById(R.id.ok_btn);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDownloadingState();
			}
		});
		
		checkBoxLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkBox.isChecked()) {
					checkBox.setChecked(false);
					settings.putBooleanValue(
							"show_new_version", false);
					checkBox.setBackgroundResource(R.drawable.ic_img_checkbox_normal);
				} else {
					checkBox.setChecked(true);
					settings.putBooleanValue(
							"show_new_version", true);
					checkBox.setBackgroundResource(R.drawable.ic_img_checkbox_checked);
				}
			}
		});
		
		// Forced mode removes every way to decline: no checkbox row, no cancel, and OK stretched
		// to full width.
		if (upgradeItem.getUpgradeType() == UpgradeConstants.UPGRADE_MODE_FORCED) {
			upgradeMode = UpgradeConstants.UPGRADE_MODE_FORCED;
			//不显示自动更新
			checkBoxLayout.setVisibility(View.GONE);
		    //扩大确定按钮
		    ViewGroup.LayoutParams okLp = ok.getLayoutParams();
		    okLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		    ok.setLayoutParams(okLp);			
			cancel.setVisibility(View.GONE);
		} else if (upgradeItem.getUpgradeType() == UpgradeConstants.UPGRADE_MODE_OPTIONAL) {
			upgradeMode = UpgradeConstants.UPGRADE_MODE_OPTIONAL;
			checkBoxLayout.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing if the file is missing. The `FileProvider` authority must match a provider
	 * declared for the app, or `getUriForFile` throws and the toast is shown. The read-grant flag
	 * lets the installer open the content URI.
	 */
	public final void installApk() {
		File file = new File(upgradeItem.getSaveDir(),
				upgradeItem.getFileName());
		if (file.exists()) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri uri = FileProvider.getUriForFile(getContext(), "com.autonavi.gxdtaojin.fileProvider", file);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast("手机系统出错，示例应用升级失败！");
			}
		}
	}

	public final void showDownloadingState()
	{
		downloadLayout.setVisibility(View.VISIBLE);
		downloadContainer.setVisibility(View.VISIBLE);
		versionNameView.setVisibility(View.INVISIBLE);
		
		TextView versionTitleNameView = (TextView) findViewById(R.id.upgrade_version_title_name);
		versionTitleNameView.setVisibility(View.GONE);
		
		ImageView iconView = (ImageView) findViewById(R.id.upgrade_version_title_img);
		iconView.setVisibility(View.GONE);
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.upgrade_layout);
		layout.setBackgroundResource(R.drawable.dialog_bg);

    	checkNetworkAndDownload();

	}
	
	/**
	 * Sends the user to the download URL outside the app; a parse or launch failure (for example
	 * no app for the URI) shows a toast, and the dialog stays open.
	 */
	public final void openInBrowser()
	{
        try {
            Uri uri = Uri.parse(upgradeItem.getDownloadUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);

            if (!activity.isFinishing()) {
				dismiss();
			}
    		
        } catch (Exception e) {
        	ToastUtils.showToast("您的浏览器无法识别");
        }
	}

	public final void showDownloadErrorDialog(DOWNLOAD_STATE_TYPE state)
	{
		// Keeps at most one error dialog; a null state shows nothing. Both callbacks clear the
		// field so a later error can open a new one.
		if(downloadErrorDialog == null && state != null){
			downloadErrorDialog = new CPCommonDialog(activity);
			String msg = null;
			String title = null;
			switch(state)
			{
				case state_5_net_error:
					msg = "网络出现错误，请检查网络状态再次重试。";
					title = "网络错误";
					break;
				case state_6_file_io_error:
					msg = "存储卡错误，请检查文件存储卡再次重试。";
					title = "文件错误";
					break;
				case state_7_space_not_enoughspace:
					msg = "由于存储空间不足, 无法正常下载新版安装包。";
					title = "空间不足";
					break;
				default:
					msg = "下载升级包失败,错误码: " + state;
					title = "下载失败";
					break;
			}
			downloadErrorDialog.showTwoButtonDialog(title, msg, "重试", "取消", new CPCommonDialog.ConfirmCallback() {
                @Override
                public void onLeftClick() {
                    downloadErrorDialog.cancel();
                    downloadErrorDialog = null;
                    dismiss();
                }

                @Override
                public void onRightClick() {
                    downloadErrorDialog.cancel();
                    downloadErrorDialog = null;
                    startDownloadTask();
                    // Makes the progress area visible again when still offline, since
                    // `checkNetworkAndDownload` may have hidden it.
                    if (!NetworkUtil2.isConnected(activity)) {
                    	downloadLayout.setVisibility(View.VISIBLE);
                    }
                }
            }).showInQueue();
		}
	}
	
    @Override
    public void onBackPressed() {
    	// Forced mode never closes on back; it asks to quit the app instead. Optional mode stops
    	// task 0 before closing, while NONE closes without stopping.
    	if(upgradeMode == UpgradeConstants.UPGRADE_MODE_FORCED)
    	{
    		showExitConfirmDialog();
    	}
    	else
    	{
    		if(upgradeMode == UpgradeConstants.UPGRADE_MODE_OPTIONAL)
    		{
        		DownloadTaskManager.getInstance().stop(0, upgradeItem);
    		}
    		
    		super.onBackPressed();
    	}
    }

	/**
	 * Builds the confirm dialog once and shows the cached one afterwards, as this field is never
	 * cleared.
	 */
	public final void showExitConfirmDialog() {
		if (exitDialog == null) {
			exitDialog = new CPCommonDialog(activity);
			exitDialog.showTwoButtonDialog(null, "要退出示例应用吗？", 
					activity.getResources().getString(R.string.submitscreen_ok),
					activity.getResources().getString(R.string.submitscreen_cancel)
					, new CPCommonDialog.ConfirmCallback() {

				@Override
				public void onLeftClick() {
					exitDialog.dismiss();
				}

				@Override
				public void onRightClick() {
					// Confirming tears down app-wide state: it stops the download, finishes held
					// activities, resets `ConfigDataManager` flags, closes all common dialogs,
					// stops location and runs the exit helper.
					dismiss();

					DownloadTaskManager.getInstance().stop(0, upgradeItem);

					ActivityHolder.finishAll();

					ConfigDataManager.mineCategory = ConstDefine.CategoryEnum.CATEGORY_1;
					ConfigDataManager.showPoiPreview = true;
					ConfigDataManager.showTips = true;
					CPCommonDialog.dismissAllDialogs();
					LocationSourceManager.getInstance().stopLocation();
					ExitHelper.getInstance().onExit();

					exitDialog.dismiss();
				}
			}).show();
		} else {
			exitDialog.show();
		}
		
	}
	
	/**
	 * Forced-mode counterpart of `showReinstallDialog`: it has one button and offers no way to
	 * skip the upgrade.
	 */
	public final void showInstallErrorDialog(final int type) {
		if (null == installErrorDialog) {
			String msg = (1 == type) ? "安装包异常，是否重新下载" : "安装包异常,请到浏览器下载重试";
			installErrorDialog = new CPCommonDialog(activity);
			installErrorDialog.setCanceledOnTouchOutside(false);
			// Any key-down opens the exit confirm; returning false lets the dialog still handle
			// the key as well.
			installErrorDialog.setOnKeyListener(new OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						showExitConfirmDialog();
					}
					return false;
				}
				});
			installErrorDialog.showOneButtonDialog(null, 
					msg, 
					activity.getResources().getString(R.string.submitscreen_ok), new CPCommonDialog.DialogClickListener() {
				@Override
				public void onClick() {
					// Type 1 restarts the download; any other value opens the browser instead.
					if (1 == type) {
						startDownloadTask();
					} else {
						openInBrowser();
					}
					installErrorDialog.dismiss();
					installErrorDialog = null;
				}
			}).
			show();
		} else {
			installErrorDialog.show();
		}		
	}
	
	/**
	 * Asks before using mobile data; only one such dialog is created at a time.
	 */
	public final void showWifiWarningDialog() {
		if (null == wifiDialog) {
			wifiDialog = new CPCommonDialog(activity);
			wifiDialog.showTwoButtonDialog(null, 
					"亲，您正在非WIFI网络环境,下载将消耗您一定的手机流量，立即下载吗？", 
					activity.getResources().getString(R.string.submitscreen_ok),
					activity.getResources().getString(R.string.submitscreen_cancel)
					, new CPCommonDialog.ConfirmCallback() {

				@Override
				public void onLeftClick() {
					// Declining, back press and `onBackPressed` below all close both this dialog
					// and the upgrade dialog.
					wifiDialog.cancel();
					wifiDialog = null;
					dismiss();
				}

				@Override
				public void onRightClick() {
					// Reverses the `INVISIBLE` set by `checkNetworkAndDownload` before the
					// download starts.
					downloadContainer.setVisibility(View.VISIBLE);
					wifiDialog.cancel();
					wifiDialog = null;
					startDownloadTask();
				}
			});
			wifiDialog.setCanceledOnTouchOutside(false);
			wifiDialog.setBackPressedListener(new CPCommonDialog.BackPressedListener()
			{
				@Override
				public void onBackPressed() {
						wifiDialog.cancel();
						wifiDialog = null;
						dismiss();
				}
			});
			wifiDialog.showInQueue();
		}			
	}
	
	
	/**
	 * Optional-mode counterpart of `showInstallErrorDialog`, adding a cancel that also closes the
	 * upgrade dialog if it is still showing.
	 */
	public final void showReinstallDialog(final int type) {
		if (null == reinstallDialog) {
			String msg = (1 == type) ? "安装包异常，是否重新下载" : "安装包异常,请到浏览器下载重试";
			reinstallDialog = new CPCommonDialog(activity);
			reinstallDialog.showTwoButtonDialog(null, 
					msg, 
					activity.getResources().getString(R.string.submitscreen_ok),
					activity.getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.ConfirmCallback() {

				@Override
				public void onLeftClick() {
					reinstallDialog.dismiss();
					reinstallDialog = null;
					if (isShowing()) {
                        dismiss();
                    }
				}

				@Override
				public void onRightClick() {
					if (1 == type) {
                        startDownloadTask();
                    } else {
                        openInBrowser();
                    }
					
					reinstallDialog.dismiss();
					reinstallDialog = null;
				}
			}).
			show();
		} else {
			reinstallDialog.show();
		}
	}
	
    /**
     * 检查网络环境
     */
	public final void checkNetworkAndDownload() {
		/**
		 * 检测网络状态
		 */
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection; the state goes to the error dialog with
		// progress still at 0%.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (null == networkInfo) {
			downloadLayout.setVisibility(View.INVISIBLE);
			onDownloadStateChanged(DOWNLOAD_STATE_TYPE.state_5_net_error);
			return;
		}
		
		//下载之前先清除目录中的旧安装包
		cleanOldPackages();

		// 强制更新，不检测网络类型，直接下载，不提示
		if (upgradeItem.getUpgradeType() == UpgradeConstants.UPGRADE_MODE_FORCED
				|| networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			startDownloadTask();
		} else {
			showWifiWarningDialog();
			downloadContainer.setVisibility(View.INVISIBLE);
			checkButton.setVisibility(View.GONE);
		}
	}
	
	public final void cleanOldPackages()
	{
		// Scans a fixed folder under the storage root, not necessarily `upgradeItem`'s save
		// directory.
		String packagePath = StorageUtils.getRootPath() + "/GXDLorvaRioCache/app/";
		File dir = new File(packagePath);
		try
		{
			if(dir != null && dir.exists())
			{
				File[] fileList = dir.listFiles();
				if(fileList != null)
				{
					for(File file : fileList)
					{
						if(file != null && file.exists() && file.isFile())
						{
							String filename = file.getName();
							
							if(!TextUtils.isEmpty(filename))
							{
								String version = FileNameUtil.getVersion(filename);
								// Compares version strings: with a version code of 520, a file
								// whose name yields "519" is deleted and one yielding "520" is
								// kept. A null version never matches, so that file is deleted.
								if(!String.valueOf(upgradeItem.getVersionCode()).equals(version))
								{
									file.delete();
								}
							}
						}
					}
				}
			}
		} catch (Exception e)
		{
			// Any failure aborts the scan silently, and the download goes ahead anyway.
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before `initViews`, whose `findViewById` calls return null
		// otherwise.
		setContentView(R.layout.check_download_update);
		
		// Only outside touches are blocked; back presses still go to `onBackPressed`.
		setCanceledOnTouchOutside(false);

		initViews();
	}
}
