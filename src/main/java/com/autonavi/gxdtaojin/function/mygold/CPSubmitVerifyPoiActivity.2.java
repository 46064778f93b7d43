package com.autonavi.gxdtaojin.function.mygold;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

public class CPSubmitVerifyPoiActivity extends CPBaseActivity
		implements LocationSourceObserver.ILocationSourceObserver {
	
	private int layoutIndex;
	private VerifyPoiLayout currentLayout;
	private int lastPosition;
	private int mCurrentIndex;
	
	private final int floorTypeCode = 101;
	private final int minPhotoCount = 102;
	private final int entranceTypeCode = 103;
	
	private boolean enabled = true;
	
	private final ImageListView.OnImageClickListener imageClickListener =
			new ImageListView.OnImageClickListener() {
		@Override
		public void onImageClick(int selectIndex, boolean isLast, ImageListView v) {
			final CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
			setSelectedIndex(activity, selectIndex);
			// The best location is refreshed on every image tap, before the section is known, so
			// it runs even when no branch matches.
			setBestLocation(activity, LocationSourceManager.getInstance().getBestLocation());
			
			// Each branch matches v by identity against one section's ImageListView. The null
			// check comes first so that absent sections are skipped instead of dereferenced. If v
			// matches no section, nothing after the location refresh happens.
			if (null != getPoiLayout(activity) && v == getPoiLayout(activity).imageListView) {
				setFloorSelectValue(activity, 1);
				hideSoftInput(activity);
				// Integer.parseInt and Integer.valueOf throw NumberFormatException on a
				// non-numeric or empty config string, which ends the tap before startCamera. The
				// same holds in every branch below.
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mGateConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mGateConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mGateConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
				// Index 0 and any later index are reported under different analytics events.
				if (selectIndex == 0) {
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_XZ_ML2");
				} else {
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_XZ_ML_AGAIN2");
				}
			} else if (null != getBankLayout(activity)
					&& v == getBankLayout(activity).imageListView) {
				setFloorSelectValue(activity, 12);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mGateConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mGateConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mGateConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getOilLayout(activity)
					&& v == getOilLayout(activity).imageListView) {
				setFloorSelectValue(activity, 13);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mGateConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mGateConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mGateConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getAddrLayout(activity)
					&& v == getAddrLayout(activity).imageListView) {
				setFloorSelectValue(activity, 3);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mAddrConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mAddrConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mAddrConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
				// The guard is cleared right after the first pass, so the getPoiType call and the
				// address event are skipped on later taps while it stays false. The phone branch
				// below does the same with getCanSubmit.
				if (isEnabled(activity)) {
					getPoiType(activity);
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_JK_XG_DZ");
					setEnabled(activity, false);
				}
			} else if (null != getPhoneLayout(activity)
					&& v == getPhoneLayout(activity).imageListView) {
				setFloorSelectValue(activity, 2);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mPhoneConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mPhoneConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mPhoneConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
				if (getCanSubmit(activity)) {
					getPoiType(activity);
					MobclickAgent.onEvent(obtainContext(activity), "GXD_ID_CP_JK_XG_DH");
					setCanSubmit(activity, false);
				}
			} else if (null != getDoorLayout(activity)
					&& v == getDoorLayout(activity).imageListView) {
				setFloorSelectValue(activity, 4);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.valueOf(getConfigInfo(activity).mNaviConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mNaviConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mNaviConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getOilLayout2(activity)
					&& v == getOilLayout2(activity).imageListView) {
				setFloorSelectValue(activity, 7);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mBTConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mBTConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mBTConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getBankLayout2(activity)
					&& v == getBankLayout2(activity).imageListView) {
				setFloorSelectValue(activity, 6);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mBankConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mBankConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mBankConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getParkEntranceLayout(activity)
					&& v == getParkEntranceLayout(activity).imageListView) {
				setFloorSelectValue(activity, 9);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mParkEntranceConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mParkEntranceConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mParkEntranceConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			} else if (null != getWateryLayout(activity)
					&& v == getWateryLayout(activity).imageListView) {
				setFloorSelectValue(activity, 10);
				hideSoftInput(activity);
				setDistanceLimit(activity, Integer.parseInt(getConfigInfo(activity).mParkFeesConfig.mDistance));
				setCompressValue(activity, getConfigInfo(activity).mParkFeesConfig.mCompressValue);
				setAccuracyLimit(activity, Integer.valueOf(getConfigInfo(activity).mParkFeesConfig.mAccuracyLimit));
				startCamera(activity, getFloorSelectValue(activity));
			}
		}
	};
	
	/**
	 * The first matching branch wins, so order matters. The layout checks run before
	 * getCurrentLayoutView, so if the current layout view is also one of the section layouts, only
	 * the keyboard is hidden and showShootSelector never runs.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			final CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
			if (view == getBottomLayout(activity)) {
				if (isInputValid(activity)) {
					showToastMessage(activity, activity.getResources().getString(R.string.take_photo_tip));
					return;
				}
				// prepareSave runs whenever the early return is not taken, but the submit call
				// happens only when unsaved changes remain. The save event is logged either way.
				prepareSave(activity);
				if (hasUnsavedChanges(activity)) {
					doSubmitGoldInfo(activity, getGoldInfoToSave(activity));
				}
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_SAVE");
			} else if (view == getSubmitButtonLayout(activity)) {
				if (isInputValid(activity)) {
					showTipMessage(activity, activity.getResources().getString(R.string.take_photo_tip));
					return;
				}
				// Without unsaved changes the submit tap does nothing and logs no event.
				if (!hasUnsavedChanges(activity)) {
					return;
				}

				// Mode 0 is Context.MODE_PRIVATE. A missing key yields "", so any value other than
				// "close" leads to one of the reminder dialogs. With "close", all three network
				// paths go straight to the CheckIsWifiDialog.
				String submitSwitch = obtainContext(activity)
						.getSharedPreferences("submit_switch_remind", 0).getString("submit_switch", "");
				// The wifi-remind setting is consulted only when getCheckNetWork returns something
				// other than 1. When it returns 1, only submitSwitch decides which dialog appears.
				if (1 != OtherUtil.getCheckNetWork(obtainContext(activity))) {
					if (!SettingPreferenceHelper.isWifiRemindOpen(obtainContext(activity))) {
						if (submitSwitch.equals("close")) {
							showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
						} else {
							showNetworkRemindDialog(activity);
						}
					} else if (submitSwitch.equals("close")) {
						showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
					} else {
						showWifiRemindDialog(activity);
					}
				} else if (submitSwitch.equals("close")) {
					showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
				} else {
					showNetworkRemindDialog(activity);
				}
				
				// This is logged whichever dialog was shown. It is not logged on the early returns
				// above.
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_SUBMIT");
			} else if (view == getPreviewBackView(activity)) {
				hidePreview(activity);
			} else if (view == getDeleteView(activity)) {
				// For POI type 2 with at most one image left, handleDeleteLastImage takes over and
				// no deletion toast is shown. The preview is hidden on both paths.
				if (getPoiType(activity) == 2
						&& getPoiLayout(activity).imageListView.getBitmapList().size() <= 1) {
					handleDeleteLastImage(activity);
				} else {
					deleteCurrentImage(activity);
					showToastOnActivity(activity,
							activity.getResources().getString(R.string.cpphotographactivity_has_delete));
				}
				hidePreview(activity);
			} else if (view == getNextButton(activity)) {
				startCameraForActivity(activity, getPoiType2(activity), getCachedFloorId(activity),
						getCurrentIndex(activity));
			} else if (view == getPreviewCloseView(activity)) {
				hidePreview(activity);
			} else if (null != getPoiLayout(activity) && view == getPoiLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getBankLayout(activity) && view == getBankLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getBankLayout(activity) && view == getBankLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getAddrLayout(activity) && view == getAddrLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getPhoneLayout(activity) && view == getPhoneLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getDoorLayout(activity) && view == getDoorLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getOilLayout2(activity) && view == getOilLayout2(activity)) {
				hideSoftInput(activity);
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity)) {
				hideSoftInput(activity);
			} else if (null != getDoorLayout(activity) && view == getDoorLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getParkEntranceLayout(activity) && view == getParkEntranceLayout(activity)) {
				hideSoftInput(activity);
			} else if (null != getWateryLayout(activity) && view == getWateryLayout(activity)) {
				hideSoftInput(activity);
			}
			else if (view == getCurrentLayoutView(activity)) {
				hideSoftInput(activity);
				showShootSelector(activity);
			} else if (null != getAddrLayout(activity) && view == getAddrLayout(activity).tvInput) {
				// If the shown text matches neither placeholder resource, the existing value is
				// edited; otherwise a fresh input starts. The address, phone and bank rows all
				// compare against the same two resources.
				if (!getAddrLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.add_input_phone))
						&& !getAddrLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.preview_verify))) {
					editAddress(activity);
				} else {
					inputAddress(activity);
				}
			} else if (null != getPhoneLayout(activity) && view == getPhoneLayout(activity).tvInput) {
				if (!getPhoneLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.add_input_phone))
						&& !getPhoneLayout(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.preview_verify))) {
					editPhone(activity);
				} else {
					inputPhone(activity);
				}
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity).tvInput) {
				if (!getBankLayout2(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.add_input_phone))
						&& !getBankLayout2(activity).tvInput.getText()
						.equals(activity.getResources().getString(R.string.preview_verify))) {
					editBankInfo(activity);
				} else {
					inputBankInfo(activity);
				}
			} else if (null != getAddrLayout(activity) && view == getAddrLayout(activity).etInput) {
				inputAddress(activity);
			} else if (null != getPhoneLayout(activity) && view == getPhoneLayout(activity).etInput) {
				inputPhone(activity);
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity).etInput) {
				inputBankInfo(activity);
			} else if (null != getSubmitButton(activity) && view == getSubmitButton(activity)) {
				handleSubmitButton(activity);
			} else if (null != getConfirmButton(activity) && view == getConfirmButton(activity)) {
				// When watery info is present the POIs are reloaded instead of confirming the oil
				// floor.
				if (getWateryInfo(activity) != null) {
					reloadPois(activity);
				} else {
					callConfirmOilFloor(activity);
				}
			} else if (null != getFloorsLayout(activity) && view == getFloorsLayout(activity).ivHelp) {
				// Only the floors and door help taps log an event, with labels "2" and "1". The
				// oil, bank, park-entrance and watery help taps log nothing and open shared URLs.
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_HELP", "2");
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.FLOOR_HELP_URL,
						activity.getResources().getString(R.string.nav_help));
			} else if (null != getDoorLayout(activity) && view == getDoorLayout(activity).ivHelp) {
				hideSoftInput(activity);
				MobclickAgent.onEvent(obtainContext(activity), "TJ20_RECORDS_LOCAL_MODIFY_HELP", "1");
				WebViewActivity.show(obtainContext(activity), Urls.NAV_HELP_URL,
						activity.getResources().getString(R.string.nav_help));
			} else if (null != getOilLayout2(activity) && view == getOilLayout2(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.BRANCK_BANK_HELP_URL,
						activity.getResources().getString(R.string.bank_help));
			} else if (null != getBankLayout2(activity) && view == getBankLayout2(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.BRANCK_BANK_HELP_URL,
						activity.getResources().getString(R.string.bank_help));
			} else if (null != getParkEntranceLayout(activity) && view == getParkEntranceLayout(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.PARK_HELP_URL,
						activity.getResources().getString(R.string.park_help));
			} else if (null != getWateryLayout(activity) && view == getWateryLayout(activity).ivHelp) {
				hideSoftInput(activity);
				WebViewActivity.show(obtainContext(activity), Urls.PARK_HELP_URL,
						activity.getResources().getString(R.string.park_help));
			}
		}
	};
	
	private GoldInfo2 submitGoldInfo = null;
	
	private final TextView.OnEditorActionListener editorActionListener =
			new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// DONE, GO, NEXT, NONE and UNSPECIFIED are consumed after hiding the keyboard, so NEXT
			// does not move focus. Any other action returns false and gets the default handling.
			if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO
					&& actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_NONE
					&& actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
				return false;
			}
			hideSoftInput(CPSubmitVerifyPoiActivity.this);
			return true;
		}
	};
	
	private final CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener =
			new CheckIsWifiDialog.CheckIsWifiResultListener() {

				@Override
				public void onClickListener(String isResult) {
					final CPSubmitVerifyPoiActivity activity = CPSubmitVerifyPoiActivity.this;
					// "TopBtn" logs "1" and shows the wifi dialog again. "CenterBtn" logs "2" and
					// submits only when unsaved changes remain. Any other result only logs "3".
					if (isResult.equals("TopBtn")) {
						MobclickAgent.onEvent(obtainContext(activity),
								"TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "1");
						showCheckIsWifiDialog(activity, getCheckIsWifiDialog(activity));
					} else if (isResult.equals("CenterBtn")) {
						MobclickAgent.onEvent(obtainContext(activity),
								"TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "2");
						if (hasUnsavedChanges(activity)) {
							doSubmitGoldInfo(activity, getGoldInfoToSave(activity));
						}
					} else {
						MobclickAgent.onEvent(obtainContext(activity),
								"TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "3");
					}
				}
			};
	
	/**
	 * Failed loads show image_missed, and images are cached in memory and on disk with EXIF
	 * orientation applied. Because the view is not reset before loading, its previous image stays
	 * visible until the new one arrives.
	 */
	public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.image_missed).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(false).build();
	
}
