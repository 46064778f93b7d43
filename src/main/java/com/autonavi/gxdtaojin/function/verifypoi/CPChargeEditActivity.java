/*
 * Lets the user photograph the socket and nameplate of one charging pile, then returns that pile's
 * edited data to the caller. A caller starts it through show with a DVerifyChargeData, whose
 * currChargeIndex picks the pile, and a GoldInfo2, which supplies the tip text and prices; both
 * are kept across recreation in the saved state. Tapping a slot records the active image list and
 * index in verifyData, then either offers retake or delete or opens CameraActivity, and the camera
 * result is written back to that same slot. Saving checks that the photo files exist and returns
 * the pile; backing out after edits asks before calling cancel.
 */
package com.autonavi.gxdtaojin.function.verifypoi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.view.VImageRetakeDeleteDialog;
import com.autonavi.gxdtaojin.base.view.VTakeImageView;
import com.autonavi.gxdtaojin.base.view.VTakePoiLayout;
import com.autonavi.gxdtaojin.data.ChargeConfig;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.charge.DChargeEditData;
import com.autonavi.gxdtaojin.data.charge.DTakeImages;
import com.autonavi.gxdtaojin.data.charge.DVerifyChargeData;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class CPChargeEditActivity extends CPBaseActivity implements View.OnClickListener {
	/**
	 * Request code for CameraActivity; onActivityResult reads photo data only for this code.
	 */
	public static final int REQUEST_CODE_CAMERA = 1001;
	
	/**
	 * Result extra keys: saveAndFinish always puts false under OUT_IS_DELETE and the current
	 * pile's DChargeEditData under OUT_ALL_DATA.
	 */
	public static final String OUT_ALL_DATA = "out_all_data";
	public static final String OUT_IS_DELETE = "out_is_delete";
	
	private static final String EXTRA_VERIFY_DATA = "in_verify_data";
	private static final String EXTRA_POI_DATA = "in_poi_data";
	
	/**
	 * Values stored in verifyData.currImageType to tell which of the two image lists the active
	 * slot belongs to.
	 */
	private static final int SOCKET_IMAGE_TYPE = 1;
	private static final int NAMEPLATE_IMAGE_TYPE = 2;
	
	/**
	 * Holds the editing position shared by the tap handlers and the camera round trip:
	 * currChargeIndex picks the pile, and currImageType with currImageIndex pick the slot.
	 */
	private DVerifyChargeData verifyData;
	private GoldInfo2 poiInfo;
	private TextView titleView;
	private TextView tipView;
	private VTakePoiLayout socketLayout;
	private VTakePoiLayout nameplateLayout;

	/**
	 * Starts this screen for a result, passing both objects as Serializable extras; the caller
	 * gets the outcome in its own onActivityResult under requestCode.
	 */
	public static void show(Activity activity ,DVerifyChargeData data, GoldInfo2 poi, int requestCode) {
		Intent intent = new Intent(activity, CPChargeEditActivity.class);
		intent.putExtra(EXTRA_VERIFY_DATA, data);
		intent.putExtra(EXTRA_POI_DATA, poi);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Stores both objects so that a recreated activity restores the active pile and slot instead
	 * of re-reading the launching intent.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(EXTRA_POI_DATA, poiInfo);
		outState.putSerializable(EXTRA_VERIFY_DATA, verifyData);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_edit);
		// On recreation the saved objects are used as they are, so the append, fill and backup
		// below run only on the first launch.
		if(savedInstanceState != null){
			verifyData = (DVerifyChargeData) savedInstanceState.getSerializable(EXTRA_VERIFY_DATA);
			poiInfo = (GoldInfo2) savedInstanceState.getSerializable(EXTRA_POI_DATA);
		} else {
			verifyData = (DVerifyChargeData) getIntent().getSerializableExtra(EXTRA_VERIFY_DATA);
			poiInfo = (GoldInfo2) getIntent().getSerializableExtra(EXTRA_POI_DATA);
			
			// An index equal to the list size means a new pile: with two piles and currChargeIndex
			// 2, an empty DChargeEditData is appended so that get(2) is valid.
			if(verifyData.currChargeIndex == verifyData.chargeDatas.size()){
				verifyData.chargeDatas.add(new DChargeEditData());
			}
			
			// Fills and then backs up the pile before any edit, giving isEdited and cancel in the
			// back path a baseline taken at launch.
			verifyData.chargeDatas.get(verifyData.currChargeIndex).fillOriginData();
			verifyData.chargeDatas.get(verifyData.currChargeIndex).backupData();
		}
		findViewById(R.id.titleLeft).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.titleMiddle);
		tipView = (TextView) findViewById(R.id.tvTip);
		if(!TextUtils.isEmpty(poiInfo.mChargeStationOtherInfo.mPileInfo)){
			tipView.setText(poiInfo.mChargeStationOtherInfo.mPileInfo);
		}

		socketLayout = (VTakePoiLayout) findViewById(R.id.mSocketLayout);
		nameplateLayout = (VTakePoiLayout) findViewById(R.id.mNameplateLayout);
		socketLayout.tvName.setText(Html.fromHtml("<font color=#000000>插口类型</font><font color=#999999>(孔数)</font>"));
		// The number of photo slots in each row comes from ChargeConfig: chargeHole for the socket
		// row, chargePower for the nameplate row.
		socketLayout.takeImageView.setMaxCount(ChargeConfig.gInfo.chargeHole.shootNum);
		// Both listeners only record the list type and tapped index in verifyData;
		// showRetakeDeleteDialog, and later the camera result, read them back from there.
		socketLayout.takeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
			@Override
			public void onImageClick(int index, boolean isRetake, VTakeImageView view) {
				verifyData.currImageType = SOCKET_IMAGE_TYPE;
				verifyData.currImageIndex = index;
				showRetakeDeleteDialog();
			}
		});
		nameplateLayout.tvName.setText(Html.fromHtml("<font color=#000000>铭牌</font><font color=#999999>(电流电压功率)</font>"));
		nameplateLayout.takeImageView.setMaxCount(ChargeConfig.gInfo.chargePower.shootNum);
		nameplateLayout.takeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
			@Override
			public void onImageClick(int index, boolean isRetake, VTakeImageView view) {
				verifyData.currImageType = NAMEPLATE_IMAGE_TYPE;
				verifyData.currImageIndex = index;
				showRetakeDeleteDialog();
			}
		});
		
		// The title shows a one-based pile number, so currChargeIndex 0 reads as pile 1.
		titleView.setText("充电桩" + (verifyData.currChargeIndex + 1));
		
		socketLayout.setPriceShooted(poiInfo.mChargeStationOtherInfo.mPileHolePrice, 0);;
		nameplateLayout.setPriceShooted(poiInfo.mChargeStationOtherInfo.mPilePowerPrice, 0);
		
		// Redraws photos the pile already holds, for example after recreation or when an existing
		// pile is reopened.
		restoreImages(socketLayout.takeImageView, verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData);
		restoreImages(nameplateLayout.takeImageView, verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData);
	}
	
	/**
	 * Resolves the active slot's stored path, view and image list from currImageType, then
	 * chooses: a file that exists opens the retake/delete dialog, and anything else goes straight
	 * to the camera.
	 */
	private void showRetakeDeleteDialog(){
		String path = null;
		VTakeImageView takeView = null;
		DTakeImages takeImages = null;
		switch(verifyData.currImageType){
		case SOCKET_IMAGE_TYPE:
			path = verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData
					.getPath(verifyData.currImageIndex);
			takeView = socketLayout.takeImageView;
			takeImages = verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData;
			break;
		case NAMEPLATE_IMAGE_TYPE:
			path = verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData
					.getPath(verifyData.currImageIndex);
			takeView = nameplateLayout.takeImageView;
			takeImages = verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData;
			break;
		}

		if(DTakeImages.fileExist(path)){
			new VImageRetakeDeleteDialog(this, new VImageRetakeDeleteDialog.ICallback() {
				@Override
				public void onRetake() {
					openCamera();
				}
				@Override
				public void onDelete() {
					// Delete clears the slot in the data list and in the view at the same index,
					// keeping the two aligned.
					switch(verifyData.currImageType){
					case SOCKET_IMAGE_TYPE:
						verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData.deleteData(
								verifyData.currImageIndex);
						socketLayout.takeImageView.clearImage(verifyData.currImageIndex);
						break;
					case NAMEPLATE_IMAGE_TYPE:
						verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData.deleteData(
								verifyData.currImageIndex);
						nameplateLayout.takeImageView.clearImage(verifyData.currImageIndex);
						break;
					}
				}
			}).show(path);
		} else {
			// A non-empty path whose file is gone is cleared from both the view and the data, with
			// a toast, before retaking; an empty slot goes straight to the camera.
			if(!TextUtils.isEmpty(path)){
				showToast(getResources().getString(R.string.verify_file_exist_tip));
				takeView.clearImage(verifyData.currImageIndex);
				takeImages.deleteData(verifyData.currImageIndex);
			}
			openCamera();
		}
	}
	
	/**
	 * Shows each item of the current list in the slot with the same index, starting at slot 0.
	 */
	private void restoreImages(VTakeImageView takeView, DTakeImages takeImages){
		for(int i = 0; i < takeImages.getCurrList().size(); i ++){
			takeView.setImage(i, takeImages.getCurrList().get(i).path);
		}
	}
	
	/**
	 * Writes a camera result into the slot named by currImageType and currImageIndex, which were
	 * set when the slot was tapped, so those fields must still name that slot when the result
	 * arrives.
	 */
	private void saveImageItem(DTakeImages.DImageItem item){
		VTakeImageView takeView = null;
		DTakeImages takeImages = null;
		switch(verifyData.currImageType){
		case SOCKET_IMAGE_TYPE:
			takeView = socketLayout.takeImageView;
			takeImages = verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData;
			break;
		case NAMEPLATE_IMAGE_TYPE:
			takeView = nameplateLayout.takeImageView;
			takeImages = verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData;
			break;
		}
		takeView.setImage(verifyData.currImageIndex, item.path);
		takeImages.setData(verifyData.currImageIndex, item);
	}
	
	/**
	 * Opens CameraActivity only after both location checks pass; the distance, accuracy and
	 * compression sent to it come from the ChargeConfig entry for the active list.
	 */
	private void openCamera(){
		if (isOPenLocation(this)) {
			return;
		}
		if(isOPenGPS(this) == false){
			return;
		}
		// These defaults, distance -1 and accuracy 100, stay in place only if currImageType is
		// neither type; the config strings go through Integer.parseInt, which throws if one is not
		// a whole number.
		int distance = -1;
		int accuracy = 100;
		String compressValue = null;
		if(verifyData.currImageType == SOCKET_IMAGE_TYPE){
			distance = Integer.parseInt(ChargeConfig.gInfo.chargeHole.distance);
			compressValue = ChargeConfig.gInfo.chargeHole.compressValue;
			accuracy = Integer.parseInt(ChargeConfig.gInfo.chargeHole.accuracyLimit);
		} else if(verifyData.currImageType == NAMEPLATE_IMAGE_TYPE){
			distance = Integer.parseInt(ChargeConfig.gInfo.chargePower.distance);
			compressValue = ChargeConfig.gInfo.chargePower.compressValue;
			accuracy = Integer.parseInt(ChargeConfig.gInfo.chargePower.accuracyLimit);
		}
		
		Intent intent = new Intent(this, CameraActivity.class);
		// The camera gets the original POI coordinates from verifyData.originalInfo to measure the
		// shooting distance against.
		intent.putExtra("my_poilocation_lat", verifyData.originalInfo.getLat());
		intent.putExtra("my_poilocation_lng", verifyData.originalInfo.getLng());
		//拍照要不要带gps信息
		intent.putExtra("isNeedLocation", true);
		//设置距离POI点多远内可以拍照，单位是米
		intent.putExtra("shootedDistance", distance);
		intent.putExtra("compress_value" ,compressValue);
		//自定义经纬度准确度限制
		intent.putExtra("shootedAccuracy", accuracy);
		intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}
	
	/**
	 * Cancelled results return early, so the slot keeps its previous content.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_CANCELED){
			return;
		}
		//从返回的Uri中获取拍摄的照片路径
		if(requestCode == REQUEST_CODE_CAMERA){
			Uri uri = data.getData();
			String takePicturePath = uri.toString().substring(uri.toString().indexOf("///")+2);
			// Missing extras give 0 for the coordinates and accuracy, "0" for the direction and a
			// null zoom.
			double lat = data.getDoubleExtra("my_poilocation_lat", 0);
			double lng = data.getDoubleExtra("my_poilocation_lng", 0);
			float accuracy = data.getFloatExtra("my_poilocation_acr", 0);
			String direction = String.valueOf(data.getIntExtra("xDirection", 0));
			String zoom = data.getStringExtra("cameraZoom");

			//添加到列表
			DTakeImages.DImageItem item = new DTakeImages.DImageItem(takePicturePath, lat, lng, accuracy, direction, zoom);
			saveImageItem(item);
		}
	}

	/**
	 * Leaves at once when isEdited reports no change from the backup taken in onCreate; otherwise
	 * it asks first.
	 */
	@Override
	public void onBackPressed() {
		if(verifyData.chargeDatas.get(verifyData.currChargeIndex).isEdited()){
			showDiscardDialog();
		} else {
			super.onBackPressed();
		}
	}
	
	private void showDiscardDialog(){
		final CPCommonDialog dialog = new CPCommonDialog(this);
		
		dialog.prepareCustomTwoBtnDialog(null, "确定放弃此充电桩吗？", 
    			getResources().getString(R.string.submitscreen_ok),
    			getResources().getString(R.string.submitscreen_cancel),
        		new CPCommonDialog.OnDialogButtonsPressedListener() {
        			@Override
        			public void onPositiveButtonPressed() {
        				dialog.dismiss();
        				// Confirming calls cancel on this pile's data before the base back
        				// handling runs.
        				verifyData.chargeDatas.get(verifyData.currChargeIndex).cancel();
        				CPChargeEditActivity.super.onBackPressed();
        			}
        			
        			@Override
        			public void onNegativeButtonPressed() {
        				dialog.dismiss();
        			}
        		}).show();
	}
	
	/**
	 * Refuses to save when neither list has a photo, then checks the socket photos before the
	 * nameplate photos; the first missing file is cleared from both view and data, and saving
	 * stops, so the user must press save again.
	 */
	private void saveAndFinish(){
		if(verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData.getCurrList().size() == 0 &&
				verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData.getCurrList().size() == 0){
			showToast("请拍摄充电桩属性后再保存");
			return;
		}
		// The method returns right after removing one missing file, so each save attempt removes
		// at most one entry.
		for(int i = 0; i < verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData.getCurrList().size(); i ++){
			String path = verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData.getPath(i);
			if(!TextUtils.isEmpty(path) && !DTakeImages.fileExist(path)){
				showToast(getResources().getString(R.string.verify_file_exist_tip));
				socketLayout.takeImageView.clearImage(i);
				verifyData.chargeDatas.get(verifyData.currChargeIndex).socketData.deleteData(
						i);
				return;
			}
		}
		for(int i = 0; i < verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData.getCurrList().size(); i ++){
			String path = verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData.getPath(i);
			if(!TextUtils.isEmpty(path) && !DTakeImages.fileExist(path)){
				showToast(getResources().getString(R.string.verify_file_exist_tip));
				nameplateLayout.takeImageView.clearImage(i);
				verifyData.chargeDatas.get(verifyData.currChargeIndex).nameplateData.deleteData(
						i);
				return;
			}
		}
		
		// save runs only when isModify is false; when isModify is true the pile is returned
		// without that call.
		if(!verifyData.isModify){
			verifyData.chargeDatas.get(verifyData.currChargeIndex).save();
		}
		
		Intent intent = new Intent();
		intent.putExtra(OUT_IS_DELETE, false);
		// Only the current pile is returned, not the whole chargeDatas list.
		intent.putExtra(OUT_ALL_DATA, verifyData.chargeDatas.get(verifyData.currChargeIndex));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The title's left button goes through onBackPressed, so it gets the same discard prompt
		// as the system back key.
		switch(v.getId()){
		case R.id.titleLeft:
			onBackPressed();
			break;
		case R.id.btnSave:
			saveAndFinish();
			break;
		}

	}

}
