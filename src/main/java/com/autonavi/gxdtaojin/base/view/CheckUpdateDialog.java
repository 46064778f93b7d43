/*
 * Shows a prompt for a new app version and, once the user confirms, runs the download, check and
 * install of the package described by the UpgradeDownloadItem. onCreate loads the layout, and
 * initViews sets up the buttons according to the item's flag. The OK button leads to
 * checkStorageAndDownload, then checkNetworkAndDownload, then downloadUpgradePackage, whose
 * callback sends every progress and state change to downloadSchedule on the UI thread. When a
 * download finishes, the MD5 of the final file decides between installApk and a retry or browser
 * prompt, with finishedFlag alternating between those two prompts. The secondary CPCommonDialog
 * fields are built lazily, and most are set back to null when a button closes them so they can be
 * rebuilt.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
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
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.UpgradeInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.fileutils.FileUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;
import com.alsavio.basic.download.DownloadTaskManager;
import unnamed.DownloadCallback2;
import unnamed.DownloadInfo;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.ActivityStackUtils;
import com.alsavio.basic.utils.KxToast;
import com.alsavio.basic.utils.PathUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class CheckUpdateDialog extends Dialog{
	private static final String TAG = "CheckUpdateDialog";
	
	/**
	 * 升级的类型
	 */
	public  static class UPGRADE_TYPE {
		public static final int UPGRADE_TYPE_NORMAL   = 0;    //常规升级，非灰度版本
		public static final int UPGRADE_TYPE_OPTIONAL = 1;    //建议灰度升级
		public static final int UPGRADE_TYPE_FORCE    = 2;    //强制升级
	}
	
	private Activity                      activity        = null;
	private UpgradeInfoManager.UpgradeDownloadItem downloadItem = null;
	private View                          checkUpgradeView= null;                 //检查升级的view
	private ProgressBar                   progressBar     = null;                 //进度条
	private TextView                      downloadInfoText = null;                //下载提示
	private LinearLayout                  downloadPackageLayout = null;           //版本信息
	private RelativeLayout                downloadLayout       = null;            //下载进度
	private CheckBox                      noRemindCheckBox      = null;          //不要提示
	/**
	 * Stays at the normal value 0 unless initViews sees flag 1 or 2; onBackPressed reads it to
	 * decide whether Back may close the dialog.
	 */
	private int                           upgradeType           = 0;             //升级类型，强制，建议，普通
	private CPCommonDialog                downloadErrorDialog = null;             //下载错误弹框
	private CPCommonDialog                wifiWarnDialog      = null;             //非WIFI环境提示
	private CPCommonDialog                exitDialog          = null;             //退出提示框
	/**
	 * Counts consecutive MD5 failures as a toggle: false means the next failure offers a new
	 * download, true means it offers the browser.
	 */
	private boolean                       finishedFlag        = false;            //下载完成flag
	public  CPSharedPreferences           preferences         = null;
	private TextView                      versionNameText = null;
	private CPCommonDialog                installErrorDialog = null;  //安装失败提示
	private CPCommonDialog                installSuggestDialog = null;  //安装失败提示
	
	/**
	 * Only stores the activity and item; views are looked up later in onCreate, because
	 * findViewById needs the content view to be set first.
	 */
	public CheckUpdateDialog(Activity activityTmp, UpgradeInfoManager.UpgradeDownloadItem downloadItemTmp){
		super(activityTmp, R.style.updateVcodeDialog);
		activity     = activityTmp;
		downloadItem = downloadItemTmp;
	}
	
	
	@Override
	public void onBackPressed() {
		// For a forced upgrade, Back never closes the dialog and only opens the exit prompt, so
		// the user must upgrade or leave the app.
		if(upgradeType == UPGRADE_TYPE.UPGRADE_TYPE_FORCE){
			showExitDialog();
			return;
		}
		
		// An optional upgrade stops download task 0 before closing, and a normal one closes
		// without a stop call.
		if(upgradeType == UPGRADE_TYPE.UPGRADE_TYPE_OPTIONAL){
			DownloadTaskManager.getInstance().stop(0, downloadInfo());
		}
		super.onBackPressed();
	}
	
	private void initViews(){
		preferences = new CPSharedPreferences(activity);
		/**
		 * 最近一次显示的新版本清空
		 */
		preferences.putBooleanValue("show_new_version", false);
		LinearLayout noRemindLayout = (LinearLayout)findViewById(R.id.upgrade_version_check_cb_layout);
		noRemindCheckBox = (CheckBox)findViewById(R.id.upgrade_version_check_cb);
		noRemindCheckBox.setChecked(false);
		
		//新版本名字
		versionNameText = (TextView) findViewById(R.id.upgrade_version_name);
		
		// The version name is shown with a "V" prefix, so "2.3.1" is displayed as "V2.3.1".
		versionNameText.setText("V" + downloadItem.getVersionName());
		
		checkUpgradeView = findViewById(R.id.check_upgrade);
		progressBar      = (ProgressBar)findViewById(R.id.progress);
		
		downloadPackageLayout = (LinearLayout)findViewById(R.id.ll_upgrade_download_package);
		downloadPackageLayout.setVisibility(View.INVISIBLE);
		downloadInfoText = (TextView)findViewById(R.id.tv_upgrade_downalod_info);
		downloadInfoText.setText("已下载: 0%");
		
		downloadLayout = (RelativeLayout)findViewById(R.id.layout_upgrade_download);
		downloadLayout.setVisibility(View.GONE);
		
		ScrollView noteView =  (ScrollView)findViewById(R.id.upgrade_version_note_view);
		TextView noteText   =  (TextView) findViewById(R.id.upgrade_version_note);
		// The note area is made visible only when the note has text; otherwise it keeps the
		// visibility set in the layout.
		if(!TextUtils.isEmpty(downloadItem.getNote())){
			noteView.setVisibility(View.VISIBLE);
			noteText.setText(downloadItem.getNote());
		}
		
		//取消按钮
		Button cancelButton = (Button)findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckUpdateDialog.this.dismiss();
			}
		});
		//确定按钮
		Button okButton = (Button)findViewById(R.id.ok_btn);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK does not start the download directly; it goes through the storage permission
				// check first, which may be asynchronous.
				checkStorageAndDownload();
			}
		});
		
		noRemindLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the surrounding layout flips the box by hand, writes the matching
				// preference and swaps the drawable to match. The analytics event is sent only
				// when the box is being ticked.
				if(noRemindCheckBox.isChecked()){
					noRemindCheckBox.setChecked(false);
					preferences.putBooleanValue("show_new_version", false);
					noRemindCheckBox.setBackgroundResource(R.drawable.ic_img_checkbox_normal);
				}else{
					noRemindCheckBox.setChecked(true);
					preferences.putBooleanValue("show_new_version", true);
					noRemindCheckBox.setBackgroundResource(R.drawable.ic_img_checkbox_checked);
					MobclickAgent.onEvent(activity, "TJ30_UPGRADE_NOREMIND");
				}
			}
		});
		
		// Flag 2 hides the no-remind row and the cancel button and widens OK to full width, which
		// leaves download as the only way forward. Flag 1 shows both. Any other flag keeps
		// upgradeType at 0 and leaves the layout's default visibility.
		if(downloadItem.getFlag() == UPGRADE_TYPE.UPGRADE_TYPE_FORCE){
			upgradeType = UPGRADE_TYPE.UPGRADE_TYPE_FORCE;
			noRemindLayout.setVisibility(View.GONE);
			ViewGroup.LayoutParams  layoutParams = okButton.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			okButton.setLayoutParams(layoutParams);
			cancelButton.setVisibility(View.GONE);
		}else if(downloadItem.getFlag() == UPGRADE_TYPE.UPGRADE_TYPE_OPTIONAL){
			upgradeType = UPGRADE_TYPE.UPGRADE_TYPE_OPTIONAL;
			noRemindLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_download_update);
		// Touches outside the dialog are ignored, so the prompt closes only through its buttons or
		// Back.
		setCanceledOnTouchOutside(false);
		initViews();
	}
	
	/**
	 * Hashes the final file name, not the temporary one. A null result or one that is not 32
	 * characters long is rejected before the comparison. The comparison ignores case, so an
	 * upper-case digest matches a lower-case expected value.
	 */
	private boolean isFileValid() {
		// 更新下载的文件MD5
		String targetMd5 = FileUtil.getFileMD5(new File(downloadItem.getFilePath(), downloadItem.getFileName()));
		if(targetMd5 == null || targetMd5.length() != 32){
			return false;
		}
		
		if(!targetMd5.equalsIgnoreCase(downloadItem.getMd5())){ 
			return false;
		}
		
		return true;
	}
	
	/**
	 * 刷新下载进度，并处理下载状态
	 */
	private void downloadSchedule(final DOWNLOAD_STATE_TYPE downloadStateTypeTmp){
		final DOWNLOAD_STATE_TYPE downloadStateType = downloadStateTypeTmp;
		// Download callbacks may arrive on a worker thread, so all view updates and dialogs are
		// posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Progress is redrawn on every call; a null state means a plain progress update
				// with no state handling.
				int downloadSchedule = downloadItem.getDownloadSchedule();
				progressBar.setProgress(downloadSchedule);
				downloadInfoText.setText("已下载: " + downloadItem.getDownloadSchedule() + "%");
				if(downloadStateType != null){
					switch (downloadStateType) {
					case state_9_finish:{//下载完成
						// If the file is valid, the dialog is dismissed only while the activity is
						// alive, but installApk runs either way.
						if(isFileValid()) {
							//md5正确，启动安装界面
							if(null != activity && !activity.isFinishing()){
								CheckUpdateDialog.this.dismiss();
							}
							installApk();
						} else {
							//md5错误，删除文件
							try {
								// A mismatch deletes everything under the item's folder, so a
								// retry starts from an empty folder; a failed delete is logged and
								// the flow continues.
								FileUtil.delAllFile(downloadItem.getFilePath());
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The first failure offers a new download (type 1) and sets the flag.
							// A second consecutive failure offers the browser (type 2) and clears
							// the flag, so a third failure offers a new download again. For a
							// normal-type item no prompt is shown, but the flag still toggles.
							if(!finishedFlag){
								//第一次校验失败，提示重新下载
								if(downloadItem.getFlag() == UPGRADE_TYPE.UPGRADE_TYPE_FORCE){
									showInstallErrorDialog(1);
								} else if(downloadItem.getFlag() == UPGRADE_TYPE.UPGRADE_TYPE_OPTIONAL){
									showInstallSuggestDialog(1);
								}
								finishedFlag = true;
							} else {
								//再次校验失败，提示到浏览器下载
								if(downloadItem.getFlag() == UPGRADE_TYPE.UPGRADE_TYPE_FORCE){
									showInstallErrorDialog(2);
								} else if(downloadItem.getFlag() == UPGRADE_TYPE.UPGRADE_TYPE_OPTIONAL){
									showInstallSuggestDialog(2);
								}
								finishedFlag = false;
							}
						}
					}
					break;
					// Only these three error states open the error dialog; any other state only
					// updates the progress bar.
					case state_5_net_error:
					case state_6_file_io_error:
					case state_7_space_not_enoughspace:
						showDownloadError(downloadStateType);
						break;
					default:
						break;
					}
				}
			}
		});
	}
	
	/**
	 * The package is downloaded to the item's temporary file in its folder.
	 */
	private DownloadInfo downloadInfo() {
		DownloadInfo info = new DownloadInfo();
		info.setUrl(downloadItem.getUrl());
		info.setSaveDirectory(downloadItem.getFilePath());
		info.setFileName(downloadItem.getTempFileName());
		return info;
	}

	/**
	 * 启动下载
	 */
	private void downloadUpgradePackage(){
		// Swaps the prompt view for the progress bar before the task starts.
		checkUpgradeView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		//下载之前把文件模式标准
		downloadItem.checkTheFileByWaitting();
		// Download id 0 is the same id passed to stop on back press and exit, so those
		// calls stop this task.
		DownloadTaskManager.getInstance().start(activity, 0, downloadInfo(), new DownloadCallback2() {
			// Held per callback instance, so each new start, including retries, counts from 0
			// again.
			private int lastProgress = 0;
			@Override
			public void onStateChanged(final DOWNLOAD_STATE_TYPE errorType) {
				KXLog.w(TAG, "onError");
				downloadSchedule(errorType);
			}
			
			@Override
			public void onStart() {
				KXLog.w(TAG, "onStart");
			}
			
			@Override
			public void onCancel() {
				KXLog.w(TAG, "onCancel");
			}
			
			@Override
			public void onFinish() {
				KXLog.w(TAG, "onFinish");
				// Runs before the finish state is handled, so the item's own file handling is
				// complete before downloadSchedule checks the MD5.
				downloadItem.dealFileByFinish();
				downloadSchedule(DOWNLOAD_STATE_TYPE.state_9_finish);
			}
	
			@Override
			public void onProgress(long totalRecevied, long fileSize) {
				// The percentage uses long math before the int cast so large files do not
				// overflow. For example, 5,242,880 of 20,971,520 bytes gives 25. The UI is updated
				// only when the value rises, so there are at most about 100 refreshes.
				downloadItem.setSize(fileSize);
				int  progress = (int)(totalRecevied * 100L / downloadItem.getSize());
				if(progress > lastProgress){
					lastProgress = progress;
					downloadItem.setDownloadSchedule(lastProgress);
					downloadSchedule(null);
					KXLog.w(TAG, "onProgress————>" + progress);
				}
				
				// Connectivity is checked on each progress callback, and a drop is reported as a
				// network error. Repeated reports show no extra dialog while the first one is
				// open.
				if(!NetworkUtils.isConnect(activity)){
					downloadSchedule(DOWNLOAD_STATE_TYPE.state_5_net_error);
				}
			}
		});
	}
	
	/**
	 * 安装包
	 */
	private void installApk() {
		// Installs from the final file name; if that file is missing, the method returns without
		// telling the user.
		File file = new File(downloadItem.getFilePath(), downloadItem.getFileName());
		
		if(!file.exists()){
			return ;
		}
		
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
				installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			else{
				installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri contentUri = FileProvider.getUriForFile(getContext(), "com.autonavi.gxdtaojin.fileProvider", file);
				installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
			}
			activity.startActivity(installIntent);
		} catch (Exception e) {
			// Any failure to build or start the install intent is logged and shown as a toast; the
			// upgrade dialog stays closed.
			e.printStackTrace();
			KxToast.show("手机系统出错，示例应用升级失败！");
        }
    }
	
	/**
	 * 检查存储权限，若未授予，先申请权限
	 */
	private void checkStorageAndDownload() {
		// When the check returns true, the switch to the download layout happens at once. If
		// permission is requested instead, a full grant calls this method again, so the switch
		// happens on that second pass. A permanent denial opens the app's permission settings
		// page.
		if(PermissionCheckUtil.Companion.checkStorageAndApply(activity, new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permissions, boolean all) {
				if (all) {
					checkStorageAndDownload();
				} else {
					KxToast.showLong("申请存储权限失败");
				}
			}

			@Override
			public void onDenied(List<String> permissions, boolean never) {
				if(never) {
					KxToast.showLong("请授予存储权限！");
					//被彻底拒绝了，跳转到应用详情页面。
					XXPermissions.startPermissionActivity(activity, permissions);
				} else {
					KxToast.showLong("申请存储权限失败");
				}
			}
		})) {
			// Turns the prompt into the download view: it shows the package and progress areas,
			// hides the title, image and version, and changes the background.
			downloadPackageLayout.setVisibility(View.VISIBLE);
			downloadLayout.setVisibility(View.VISIBLE);
			versionNameText.setVisibility(View.INVISIBLE);
			TextView  titleText = (TextView)findViewById(R.id.upgrade_version_title_name);
			titleText.setVisibility(View.GONE);
			ImageView imageView = (ImageView)findViewById(R.id.upgrade_version_title_img);
			imageView.setVisibility(View.GONE);
			RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.upgrade_layout);
			relativeLayout.setBackgroundResource(R.drawable.dialog_bg);
			checkNetworkAndDownload();
		}
	}
	
	/**
	 * 浏览器下载
	 */
	private void openInBrowser(){
		// Hands the package URL to whatever app handles ACTION_VIEW. The dialog is dismissed only
		// while the activity is alive, and any exception, such as no handler for the Uri, becomes
		// a toast.
		Uri uri = null;
		try{
			uri = Uri.parse(downloadItem.getUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
			if(!activity.isFinishing()){
				CheckUpdateDialog.this.dismiss();
			}
		}catch (Exception e) {
			KxToast.show("您的浏览器无法识别");
		}
	}
	
	/**
	 * 弹出下载错误提示框
	 */
	private void showDownloadError(DOWNLOAD_STATE_TYPE downErrorTmp) {
		// Only one error dialog exists at a time. Further errors, or a null state, are ignored
		// until a button clears the field.
		if (null == downloadErrorDialog && null != downErrorTmp) {
			downloadErrorDialog = new CPCommonDialog(activity);
			String content = null;
			String title = null;

			switch (downErrorTmp) {
			case state_5_net_error:
				content = "网络出现错误，请检查网络状态再次重试。";
				title = "网络错误";
				break;
			case state_6_file_io_error:
				content = "存储卡错误，请检查文件存储卡再次重试。";
				title = "文件错误";
				break;
			case state_7_space_not_enoughspace:
				content = "由于存储空间不足, 无法正常下载新版安装包。";
				title = "空间不足";
				break;
			default:
				// Not reached from downloadSchedule, which passes only the three states above; the
				// state's name is added to the message.
				content = "下载升级包失败,错误码: " + downErrorTmp;
				title = "下载失败";
				break;
			}
			downloadErrorDialog.prepareCustomTwoBtnDialog(title, content, "重试", "取消",
					new CPCommonDialog.OnDialogButtonsPressedListener() {
						@Override
						public void onPositiveButtonPressed() {
							// The field is cleared before the restart so a new failure can build a
							// fresh error dialog.
							downloadErrorDialog.cancel();
							downloadErrorDialog = null;
							downloadUpgradePackage();   //重新下载
							// The offline path hides the package layout, so a retry once the
							// network is back shows it again.
							if(NetworkUtils.isConnect(activity)){
								downloadPackageLayout.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onNegativeButtonPressed() {
							// Cancelling closes the whole upgrade dialog, not just the error
							// prompt.
							downloadErrorDialog.cancel();
							downloadErrorDialog = null;
							CheckUpdateDialog.this.dismiss();
						}
					});
			downloadErrorDialog.showDelay();
		}
	}
	
	/**
	 * 退出应用
	 */
	private void showExitDialog(){
		// Unlike the other prompts, the exit dialog is built once and kept, so later calls only
		// show it again.
		if(null == exitDialog){
			exitDialog = new CPCommonDialog(activity);
			exitDialog.prepareCustomTwoBtnDialog(null, "要退出示例应用吗？", 
					activity.getResources().getString(R.string.submitscreen_ok), 
					activity.getResources().getString(R.string.submitscreen_cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {

				@Override
				public void onNegativeButtonPressed() {
					exitDialog.dismiss();
				}

				@Override
				public void onPositiveButtonPressed() {
					// Confirming closes this dialog and stops download task 0. It also clears the
					// activity stack, resets the shared category flags in ConfigDataManager,
					// empties the dialog queue, and stops location and picture Wi-Fi work.
					CheckUpdateDialog.this.dismiss();
					//停止下载
					DownloadTaskManager.getInstance().stop(0, downloadInfo());
					//停止抢单
					ActivityStackUtils.clearStack();
					ConfigDataManager.mCategory=ConstDefine.CategoryEnum.CATEGORY_1;
					ConfigDataManager.mCategoryHasCheck=true;
					ConfigDataManager.mCategoryNoCheck = true;
					CPCommonDialog.clearDialogQueue();
					LocationSourceManager.getInstance().stopLocation();
					PictureWifiManager.getInstance().stop();
					exitDialog.dismiss();
				}
			}).show();
		}else{
			exitDialog.show();
		}
	}
	
	/**
	 * 显示安装失败是否重新安装，或者跳转下载界面
	 * @param type   1: 自动下载提示； 2：浏览器下载提示
	 */
	private void showInstallErrorDialog(final int type){
		// The message type is fixed when the dialog is built, so a call while an old instance
		// still exists shows that instance with its original type.
		if(null == installErrorDialog){
			String dialogContent = null;
			if(type == 1){
				dialogContent = "安装包异常，是否重新下载";
			}else{
				dialogContent = "安装包异常,请到浏览器下载重试";
			}
			installErrorDialog = new CPCommonDialog(activity);
			installErrorDialog.setCanceledOnTouchOutside(false);
			// Any key-down, Back included, opens the exit prompt; returning false lets the key's
			// normal handling go on as well.
			installErrorDialog.setOnKeyListener(new OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					int action = event.getAction();
					if (action == KeyEvent.ACTION_DOWN) {
						showExitDialog();
					}
					return false;
				}
			});
			installErrorDialog.prepareCustomOneBtnDialog(null, 
					dialogContent,
					activity.getResources().getString(R.string.submitscreen_ok),
					new CPCommonDialog.OnDialogButtonPressedListener() {
						
						@Override
						public void onPressed() {
							// Type 1 restarts the download and type 2 opens the browser; the field
							// is then cleared so the next failure builds a dialog with the right
							// text.
							if(type == 1){
								downloadUpgradePackage();
							}else{
								openInBrowser();
							}
							installErrorDialog.dismiss();
							installErrorDialog = null;
							if(type == 1){
								MobclickAgent.onEvent(activity, "TJ30_UPGRADE_FOR_RELOAD");
							}else{
								MobclickAgent.onEvent(activity, "TJ30_UPGRADE_FOR_RELOADINBROWSER");
							}
						}
					}).show();
		}else{
			installErrorDialog.show();;
		}
	}
	
	/**
	 * 显示安装失败是否重新安装，或者跳转下载界面
	 * @param type   1: 自动下载提示； 2：浏览器下载提示
	 */
	private void showInstallSuggestDialog(final int type){
		// The optional-upgrade version of the prompt has a cancel button. Cancelling also closes
		// the upgrade dialog if it is still showing. The analytics value "1" marks confirm and "2"
		// marks cancel.
		if(null == installSuggestDialog){
			String dialogContent = null;
			if(type == 1){
				dialogContent = "安装包异常，是否重新下载";
			}else{
				dialogContent = "安装包异常,请到浏览器下载重试";
			}
			installSuggestDialog = new CPCommonDialog(activity);
			installSuggestDialog.prepareCustomTwoBtnDialog(null, 
					dialogContent,
					activity.getResources().getString(R.string.submitscreen_ok),
					activity.getResources().getString(R.string.submitscreen_cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {
						
						@Override
						public void onPositiveButtonPressed() {
							if(type == 1){
								downloadUpgradePackage();
								MobclickAgent.onEvent(activity, "TJ30_UPGRADE_SUG_RELOAD", "1");
							}else{
								openInBrowser();
								MobclickAgent.onEvent(activity, "TJ30_UPGRADE_SUG_RELOADINBROWSER", "1");
							}
							installSuggestDialog.dismiss();
							installSuggestDialog = null;
						}
						
						@Override
						public void onNegativeButtonPressed() {
							//取消
							installSuggestDialog.dismiss();
							installSuggestDialog = null;
							if(isShowing()){
								CheckUpdateDialog.this.dismiss();
							}
							if(type == 1){
								MobclickAgent.onEvent(activity, "TJ30_UPGRADE_SUG_RELOAD", "2");
							}else{
								MobclickAgent.onEvent(activity, "TJ30_UPGRADE_SUG_RELOADINBROWSER", "2");
							}
						}
					}).show();
		}else{
			installSuggestDialog.show();;
		}
	}
	
	/**
	 * 非WIFI环境弹框提示
	 */
	private void showNonWifiDialog(){
		// Built only when none is open. Confirm reveals the download area and starts the download.
		// Cancel and Back both close this prompt and the upgrade dialog.
		if(null == wifiWarnDialog){
			wifiWarnDialog = new CPCommonDialog(activity);
			wifiWarnDialog.prepareCustomTwoBtnDialog(null, "亲，您正在非WIFI网络环境,下载将消耗您一定的手机流量，立即下载吗？", 
					activity.getResources().getString(R.string.submitscreen_ok), 
					activity.getResources().getString(R.string.submitscreen_cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {
				
				@Override
				public void onPositiveButtonPressed() {
					downloadLayout.setVisibility(View.VISIBLE);
					wifiWarnDialog.cancel();
					wifiWarnDialog = null;
					downloadUpgradePackage();
				}
				
				@Override
				public void onNegativeButtonPressed() {
					wifiWarnDialog.cancel();
					wifiWarnDialog = null;
					CheckUpdateDialog.this.dismiss();
				}
			});
			wifiWarnDialog.setCanceledOnTouchOutside(false);
			wifiWarnDialog.setOnBackPressedListener(new CPCommonDialog.OnBackPressedListener() {
				
				@Override
				public void onBackPressed() {
					wifiWarnDialog.cancel();
					wifiWarnDialog = null;
					CheckUpdateDialog.this.dismiss();
				}
			});
			wifiWarnDialog.showDelay();
		}
	}
	
	/** 检查网络并下载 */
	private void checkNetworkAndDownload() {
		// With no active network, the package area is hidden and the case goes through
		// downloadSchedule as a network error, which opens the retry dialog.
		NetworkInfo networkInfo = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if(networkInfo == null) {//当前网络不可用，Wifi和3G都用不上
			downloadPackageLayout.setVisibility(View.INVISIBLE);
			downloadSchedule(DOWNLOAD_STATE_TYPE.state_5_net_error);
		} else {
			// Old packages are removed only when a network is available, just before a download
			// can start.
			cleanOldPackages();
			// A forced upgrade downloads on any network. For other types on a non-Wi-Fi network,
			// the user is asked first and the download area stays hidden until they confirm.
			if(downloadItem.getFlag() == UPGRADE_TYPE.UPGRADE_TYPE_FORCE 
					|| networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				//网络状态正常，下载
				downloadUpgradePackage();
			} else {
				//移动网络，弹窗提示
				showNonWifiDialog();
				downloadLayout.setVisibility(View.INVISIBLE);
				checkUpgradeView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 清除老的升级包
	 */
	private void cleanOldPackages(){
		
		// Scans a fixed cache folder under the app's files directory, looking only at regular
		// files.
		String filePath  = PathUtil.getFilesDir() + "/GXDLorvaRioCache/app/";
		File   downPath = new File(filePath);
		try {
			if(downPath.exists()){
				File[] files       = downPath.listFiles();
				for(File file: files){
					if(file.exists() && file.isFile()){
						String fileName = file.getName();
						if(!TextUtils.isEmpty(fileName)){
							// A file is kept only when the string FileUtils.findFileNums returns
							// for its name equals the item's version code. For example, with
							// version code 120, a name that yields "120" is kept and any other is
							// deleted.
							String versionCode = FileUtils.findFileNums(fileName);
							if(!String.valueOf(downloadItem.getVersionCode()).equals(versionCode)){
								file.delete();
							}
						}
						
					}
				}
			}
			
		} catch (Exception e) {
			// Errors during cleanup are only logged, so a failed cleanup never stops the download
			// that follows.
			e.printStackTrace();
		}	
	}

}
