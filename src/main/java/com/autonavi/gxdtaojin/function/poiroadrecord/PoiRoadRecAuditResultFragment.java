/*
 * Shows the audit-result list (list type 5, request type 8101) and opens a detail screen for a
 * tapped record, chosen by its pass flag. After each successful load it first lets the parent
 * refill the list. Then, when auditStatus is 2, it looks for a discount on the loaded records and,
 * for a new user, shows a dialog pointing to the shooting standard. A flag in SharedPreferences
 * stops that dialog from appearing again.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.poiroadrecord.poi.CPPoiRoadInvalidDetailsActivity;
import com.autonavi.gxdtaojin.function.poiroadrecord.poi.CPPoiRoadRecPoiActivity;

import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecResultInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import unnamed.ApiConfig;
import unnamed.ConfirmDialog;
import unnamed.ToastUtil;

/**
 * poi结果界面
 */
public class PoiRoadRecAuditResultFragment extends PoiRoadRecFragment {
	/**
	 * The SharedPreferences file and key that record whether the discount dialog has already been
	 * shown; the flag reads as false until it is written.
	 */
	private static final String PREFS_NAME = "roadrocord_shared_preference_file";
	private static final String DISCOUNT_INFO_KEY = "roadrecord_auditresult_discount_info_key";
	/**
	 * Only the value 2 turns on the discount check in onRequestSuccess.
	 */
	public int auditStatus;
	/**
	 * Built on the first showDiscountDialog call and reused after that.
	 */
	private ConfirmDialog discountDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// initViews must run first because it builds the root layout and finds the list that
		// initList and requestPage use. The inflater and container arguments are not used, and the
		// returned root is not attached to the container here.
		initViews();
		initList();

		  requestPage(false);

		return this.getRootLayout();
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy; the base releaseResources has an empty body.
		releaseResources();
		super.onDestroy();
	}

	@Override
	 int getListType() {
		return 5;
	}
	@Override
	int getRequestType() {
		return 8101;
	}
	@Override
		 String getItemLink() {
		return "";
	}

	@Override
	 void openDetailPage(PoiRoadRecResultInfo item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("PoiRoadRecResultInfo", item);

		// Pass flag 1 opens the passed-record page and 0 opens the invalid-record page; any other
		// value opens nothing. The record goes along as a Serializable extra.
		if(item.getmPassFlag() == 1){
			Intent intent = new Intent(context, CPPoiRoadRecPoiActivity.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}else if(item.getmPassFlag() == 0){
			Intent intent = new Intent(context, CPPoiRoadInvalidDetailsActivity.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	@Override
	protected boolean onRequestSuccess(int request, Object messageData) {
		// The parent clears or extends items first, so the loop below sees the freshly loaded
		// data.
		super.onRequestSuccess(request, messageData);
		if (auditStatus == 2) {
			double discountRate = 1;
			boolean isExistDiscountRate = false;
			// Only the first record with a non-empty discount counts, and its rate is capped at 1.
			// For example, "0.8" gives 0.8 and "1.5" gives 1, so only a rate below 1 can bring up
			// the dialog.
			for (PoiRoadRecResultInfo poiRoadRecResultInfo : items) {
				if (TextUtils.isEmpty(poiRoadRecResultInfo.getmDiscount())) {
					continue;
				}
				
				double dDiscountRate = Double.parseDouble(poiRoadRecResultInfo.getmDiscount());
				discountRate = 1 > dDiscountRate ? dDiscountRate : 1;
				isExistDiscountRate = true;
				break;
			}
			if (GTClientConfigModel.globalConfigModel().newer_user_flag == 1 && isExistDiscountRate && discountRate < 1) {
				SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
				boolean isShowDiscountInfo = settings.getBoolean(DISCOUNT_INFO_KEY, false);
				if (!isShowDiscountInfo) {
					showDiscountDialog();
					// Written right after the dialog is shown, so it appears at most once for this
					// preferences file.
					settings.edit().putBoolean(DISCOUNT_INFO_KEY, true).commit();
				}
			}
		}
		
		return true;
	}
	
	private void showDiscountDialog() {
		// If the dialog already exists and is on screen, nothing happens. The cancel callback
		// opens the shooting-standard web page, and the confirm callback only dismisses the dialog
		// and shows a toast pointing to the guide.
		if (null == discountDialog) {
			discountDialog = new ConfirmDialog(getContext());
			discountDialog.setContent(null, "任务不合格？学习拍摄标准，任务赚更多", 
					"晚点再学", "去学习", new ConfirmDialog.ConfirmDialogListener() {
				
				@Override
				public void onCancel() {
					CPPageH5ShowActivity.startWithTitle(getContext(),
							ApiConfig.roadShootStandardUrl, "");
					
					discountDialog.dismiss();
				}
				
				@Override
				public void onConfirm() {
					discountDialog.dismiss();
					ToastUtil.show("稍后请在'发现'新手引导中学习拍摄标准");
				}
			}).show();
		} else if (!discountDialog.isShowing()) {
			discountDialog.show();
		}
	}
}
