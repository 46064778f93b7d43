package com.autonavi.gxdtaojin.function.verifypoi;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.data.FloorWateryInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This screen collects photos and typed fields for one POI and saves or submits them. It also
 * reacts to location updates and user-guide callbacks.
 */
public class CPVerifyRightPoiActivity extends CPBaseActivity implements
		LocationSourceObserver.ILocationSourceObserver, IUserGuideManager.Callback {
	private final int GRID_GRID_COLUMNS = 0x65;
	private final int GRID_GRID_ROWS = 0x66;
	private final int GRID_GRID_SPACING = 0x67;

	private int accuracyLevel;
	private int currentStep;

	private String[] allFloors = null;
	/**
	 * This is filled once, when the activity is created.
	 */
	private String[] displayNames = FloorWateryInfo.getAllFloorNum();
	private HashSet<String> checkedNames = null;
	private List<String> photoPaths = new ArrayList<String>();
	private boolean isSubmitting = false;

	/**
	 * A tap on a thumbnail records its index, selects the type code for its section, and loads
	 * that section's capture limits before handling the tap.
	 */
	private ImageListView.OnImageClickListener imageClickListener = new ImageListView.OnImageClickListener() {
		@Override
		public void onImageClick(int index, boolean hasImage,
								 ImageListView imageListView) {
			CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
			setImageIndex(activity, index);
			// Each branch finds the tapped list by reference against the list inside its layout. A
			// layout that is null is skipped, and a tap matching none of them changes nothing.
			if ((getDoorSubLayout(activity) != null)
					&& (imageListView == getDoorSubLayout(activity).imageListView)) {
				// The door sub and door extra lists reuse mDoorConfig with their own type codes 12
				// and 13. Unlike the main door list, they log no analytics event.
				setSelectedType(activity, 12);
				refreshPanels(activity);
				// Integer.parseInt throws NumberFormatException if the config distance is null or
				// not a plain decimal integer. The same applies to every mDistance and
				// mAccuracyLimit parsed below.
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mDoorConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				// handleClickType runs last because it reads back the selected type just set, and
				// the distance, compression, accuracy and location stored in the lines before it.
				handleClickType(activity, getSelectedType(activity));
			} else if ((getDoorExtraLayout(activity) != null)
					&& (imageListView == getDoorExtraLayout(activity).imageListView)) {
				setSelectedType(activity, 13);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mDoorConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getDoorLayout(activity) != null)
					&& (imageListView == getDoorLayout(activity).imageListView)) {
				setSelectedType(activity, 1);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mDoorConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mDoorConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				// Index 0 is reported as "1" and any other index as "2", so the event cannot tell
				// apart the positions after the first.
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ML_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ML_PHOTO", "2");
				}
			} else if ((getAddrLayout(activity) != null)
					&& (imageListView == getAddrLayout(activity).imageListView)) {
				setSelectedType(activity, 3);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mAddrConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mAddrConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mAddrConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ADDR_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_ADDR_PHOTO", "2");
				}
			} else if ((getPhoneLayout(activity) != null)
					&& (imageListView == getPhoneLayout(activity).imageListView)) {
				setSelectedType(activity, 2);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mPhoneConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mPhoneConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mPhoneConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_TEL_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_TEL_PHOTO", "2");
				}
			} else if ((getNaviLayout(activity) != null)
					&& (imageListView == getNaviLayout(activity).imageListView)) {
				setSelectedType(activity, 4);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mNaviConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mNaviConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mNaviConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
				if (index == 0) {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CX_DL_PHOTO", "1");
				} else {
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CX_DL_PHOTO", "2");
				}
			} else if ((getBtLayout(activity) != null)
					&& (imageListView == getBtLayout(activity).imageListView)) {
				setSelectedType(activity, 7);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer.parseInt(getConfig(activity).mBTConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mBTConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mBTConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getBankLayout(activity) != null)
					&& (imageListView == getBankLayout(activity).imageListView)) {
				setSelectedType(activity, 6);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer.parseInt(getConfig(activity).mBankConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mBankConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mBankConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getParkEntranceLayout(activity) != null)
					&& (imageListView == getParkEntranceLayout(activity).imageListView)) {
				setSelectedType(activity, 9);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mParkEntranceConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mParkEntranceConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mParkEntranceConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			} else if ((getParkFeesLayout(activity) != null)
					&& (imageListView == getParkFeesLayout(activity).imageListView)) {
				setSelectedType(activity, 10);
				refreshPanels(activity);
				setCurrentIndex(activity, Integer
						.parseInt(getConfig(activity).mParkFeesConfig.mDistance));
				setCompressValue(activity, getConfig(activity).mParkFeesConfig.mCompressValue);
				setAccuracyLevel(activity, Integer
						.parseInt(getConfig(activity).mParkFeesConfig.mAccuracyLimit));
				setLocationInfo(activity, LocationSourceManager.getInstance()
						.getBestLocation());
				handleClickType(activity, getSelectedType(activity));
			}

		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
			if (v == getSaveButton(activity)) {
				if (!isRealNameRequired(activity)) {
					if ((isReadyToSubmit(activity))
							&& (isDataComplete(activity))) {
						// The save event below is logged whether or not applyGoldInfo ran. When
						// real-name verification is required, the notice is shown instead and
						// nothing is logged.
						applyGoldInfo(activity, getPendingGoldInfo(activity));
					}
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_SAVE");
				} else {
					RealNameNoticeActivity.show(activity);
				}
			} else if (v == getSubmitButton(activity)) {
				if (!isRealNameRequired(activity)) {
					if (isReadyToSubmit(activity)) {
						if (isDataComplete(activity)) {
							// 设置中提交资料开关
							SharedPreferences pref_submit = getContext(activity)
									.getSharedPreferences("submit_switch_remind",
											Context.MODE_PRIVATE);
							// A missing key returns the "" default, which never equals "close", so
							// an unset preference takes the non-close branches.
							String submit_switch = pref_submit.getString(
									"submit_switch", "");

							// The submit path has four outcomes. If submit_switch is "close", it
							// always submits directly, whatever the network state. Otherwise, a
							// netState of 1 goes to updateGoldAllInfo. Any other state with the
							// Wi-Fi reminder on opens the Wi-Fi check. Any other state with the
							// reminder off also goes to updateGoldAllInfo.
							int netState = OtherUtil.getCheckNetWork(getContext(activity));
							if (1 != netState) {
								if (!SettingPreferenceHelper
										.isWifiRemindOpen(getContext(activity))) {
									if (submit_switch.equals("close")) {
										submitGoldInfo(activity, getPendingGoldInfo(activity));
									} else {
										updateGoldAllInfo(activity);
									}
								} else {
									if (submit_switch.equals("close")) {
										submitGoldInfo(activity, getPendingGoldInfo(activity));
									} else {
										openWifiCheck(activity);
									}
								}
							} else {
								if (submit_switch.equals("close")) {
									submitGoldInfo(activity, getPendingGoldInfo(activity));
								} else {
									updateGoldAllInfo(activity);
								}
							}
						}
					}
					// This is logged after any submit attempt that passed the real-name check,
					// even when readiness or completeness failed and nothing was sent.
					MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_SUBMIT");
				} else {
					RealNameNoticeActivity.show(activity);
				}
			} else if (v == getContentLayout(activity)) {
				performTakePhoto(activity);
			} else if (v == getActionButton(activity)) {
				// Tag names are parsed before the camera opens so they are ready when the photo is
				// taken.
				parsePoiTagNameList(activity);
				performTakePhoto(activity);
			} else if (v == getShootButton(activity)) {
				// Shooting uses the compression value and location stored by the most recent image
				// tap, so it reflects whichever list was tapped last.
				shoot(activity, getAntennaIndexes(activity), getCompressValue(activity),
						getLocationInfo(activity));
			} else if (v == getPreviewImage(activity)) {
				performTakePhoto(activity);
			}  else if (getDoorLayout(activity) != null
					&& v == getDoorLayout(activity)) {
				refreshPanels(activity);
			}  else if (getDoorSubLayout(activity) != null
					&& v == getDoorSubLayout(activity)) {
				refreshPanels(activity);
			}  else if (getDoorExtraLayout(activity) != null
					&& v == getDoorExtraLayout(activity)) {
				refreshPanels(activity);
			}  else if (getAddrLayout(activity) != null
					&& v == getAddrLayout(activity)) {
				refreshPanels(activity);
			}  else if (getPhoneLayout(activity) != null
					&& v == getPhoneLayout(activity)) {
				refreshPanels(activity);
			}  else if (getNaviLayout(activity) != null
					&& v == getNaviLayout(activity)) {
				refreshPanels(activity);
			}  else if (getBtLayout(activity) != null
					&& v == getBtLayout(activity)) {
				refreshPanels(activity);
			}  else if (getBankLayout(activity) != null
					&& v == getBankLayout(activity)) {
				refreshPanels(activity);
			}  else if (getNaviLayout(activity) != null
					&& v == getNaviLayout(activity)) {
				refreshPanels(activity);
			}  else if (getParkEntranceLayout(activity) != null
					&& v == getParkEntranceLayout(activity)) {
				refreshPanels(activity);
			}  else if (getParkFeesLayout(activity) != null
					&& v == getParkFeesLayout(activity)) {
				refreshPanels(activity);
			} else if (v == getEditView(activity)) {
				// The edit view refreshes the panels first and then reloads the layouts.
				refreshPanels(activity);
				reloadLayouts(activity);
			} else if ((getAddrLayout(activity) != null)
					&& (v == getAddrLayout(activity).tvInput)) {
				// Confirm is taken only when the shown text is neither placeholder prompt. If it
				// still shows either one, the field is opened for editing.
				if ((!getAddrLayout(activity).tvInput.getText().equals(getResources().getString(R.string.add_input_phone)))
						&& (!getAddrLayout(activity).tvInput.getText().equals(getResources().getString(R.string.preview_verify)))) {
					confirmAddrInput(activity);
				} else {
					editAddrInput(activity);
				} 
			} else if ((getPhoneLayout(activity) != null)
					&& (v == getPhoneLayout(activity).tvInput)) {
				if ((!getPhoneLayout(activity).tvInput.getText().equals(getResources().getString(R.string.add_input_phone)))
						&& (!getPhoneLayout(activity).tvInput.getText().equals(getResources().getString(R.string.preview_verify)))) {
					confirmPhoneInput(activity);
				} else {
					editPhoneInput(activity);
				} 
			} else if ((getBankLayout(activity) != null)
					&& (v == getBankLayout(activity).tvInput)) {
				if ((!getBankLayout(activity).tvInput.getText().equals(getResources().getString(R.string.add_input_phone)))
						&& (!getBankLayout(activity).tvInput.getText().equals(getResources().getString(R.string.preview_verify)))) {
					confirmBankInput(activity);
				} else {
					editBankInput(activity);
				} 
			} else if ((getAddrLayout(activity) != null)
					&& (v == getAddrLayout(activity).etInput)) {
				editAddrInput(activity);
			} else if ((getPhoneLayout(activity) != null)
					&& (v == getPhoneLayout(activity).etInput)) {
				editPhoneInput(activity);
			} else if ((getBankLayout(activity) != null)
					&& (v == getBankLayout(activity).etInput)) {
				editBankInput(activity);
			} else if (getUserGuideLayout(activity) != null
					&& v == getUserGuideLayout(activity)) {
				showNextGuideStep(activity);
			} else if (getUserGuideAction(activity) != null
					&& v == getUserGuideAction(activity)) {
				// When no guide data is loaded, the default guide item is opened instead.
				if (getGuideData(activity) != null) {
					openGuideItem(activity, getGuideDataItem(activity));
				} else {
					openGuideItem(activity, getDefaultGuideItem(activity));
				}
			} else if ((getNaviLayout(activity) != null)
					&& (v == getNaviLayout(activity).ivHelp)) {
				// The panels are refreshed before the help page opens. The Bluetooth and bank help
				// buttons open the same address, and so do both park help buttons.
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.NAV_HELP_URL,
						getResources().getString(R.string.nav_help));
			} else if ((getBtLayout(activity) != null)
					&& (v == getBtLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.BRANCK_BANK_HELP_URL,
						getResources().getString(R.string.bank_help));
			} else if ((getBankLayout(activity) != null)
					&& (v == getBankLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.BRANCK_BANK_HELP_URL,
						getResources().getString(R.string.bank_help));
			} else if ((getParkEntranceLayout(activity) != null)
					&& (v == getParkEntranceLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.PARK_HELP_URL,
						getResources().getString(R.string.park_help));
			} else if ((getParkFeesLayout(activity) != null)
					&& (v == getParkFeesLayout(activity).ivHelp)) {
				refreshPanels(activity);
				WebViewActivity.show(getContext(activity), Urls.PARK_HELP_URL,
						getResources().getString(R.string.park_help));
			}
		}
	};

	private GoldInfo2 goldDetail = null;
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			// These actions are consumed by returning true, after the panels are refreshed. Any
			// other action returns false and is left to default handling.
			if ((actionId == EditorInfo.IME_ACTION_DONE)
					|| (actionId == EditorInfo.IME_ACTION_GO)
					|| (actionId == EditorInfo.IME_ACTION_NEXT)
					|| (actionId == EditorInfo.IME_ACTION_NONE)
					|| (actionId == EditorInfo.IME_NULL)) {
				refreshPanels(CPVerifyRightPoiActivity.this);
				return true;
			}
			return false;
		}

	};
	private CheckIsWifiDialog.CheckIsWifiResultListener wifiResultListener = new CheckIsWifiDialog.CheckIsWifiResultListener() {
		@Override
		public void onClickListener(String string) {
			CPVerifyRightPoiActivity activity = CPVerifyRightPoiActivity.this;
			// The top button submits without checking readiness or completeness again. The center
			// button applies only when both checks pass. The bottom button only logs the event.
			// The three choices are logged as "1", "2" and "3".
			if (string.equals("TopBtn")) {
				submitGoldInfo(activity, getPendingGoldInfo(activity));
				MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_DATANOT", "1");
			} else if (string.equals("CenterBtn")) {
				if ((isReadyToSubmit(activity))
						&& (isDataComplete(activity))) {
					applyGoldInfo(activity, getPendingGoldInfo(activity));
				}
				MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_DATANOT", "2");
			} else if (string.equals("BottomBtn")) {
				// 取消操作
				MobclickAgent.onEvent(getContext(activity), "TJ20_MINING_CZ_DATANOT", "3");
			}
		}
	};
	/**
	 * A failed load shows image_missed. Images are cached in memory and on disk, and EXIF
	 * orientation is applied. With resetViewBeforeLoading off, the view keeps its previous image
	 * until the new one arrives.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.image_missed).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.resetViewBeforeLoading(false).build();

}
