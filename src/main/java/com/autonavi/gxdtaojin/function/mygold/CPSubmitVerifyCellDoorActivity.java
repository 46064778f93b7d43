/*
 * Shows one cell-door POI (a GoldInfo2 passed in the launching Intent) for final editing and then
 * saves it locally or submits it. Four toggles choose door types, and at most three of them can be
 * on at once. There is also a comment box and a read-only photo strip. onCreate must run initData
 * before initView and loadPoiData, because both read mCellDoorInfo, mConfigInfo and the managers
 * that initData creates. Saving and submitting both go through buildPoiForSubmit, which validates
 * the POI, writes the edits into it and stores it in mPendingPoi. The request is then queued on
 * RequestDataEngine, and updateSuccessData returns the POI to the caller with operation 1 for a
 * save or 2 for a submit.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.CheckIsWifiDialog;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.base.view.VerifyPoiLayout;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.model.CPSavePoiModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CustomLoadLayoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.toolbox.utils.ZoomManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区门最终编辑界面
 */
public class CPSubmitVerifyCellDoorActivity extends CPBaseActivity {

	// 模式
	private final int mMode = 1;
	// 上下文
	private Context mContext;
	// 核对的poi数据对象
	private GoldInfo2 mPoiInfo;
	// 页面跳转时间判断
	private static long lastShowTime = 0;
	// 标题
	private String mTitle;
	// 图片内存管理
	private PhotoManager mPhotoManager;
	// 图片展示列表(界面)
	private ImageListView mImageList;
	// 位图处理器
	private BitmapManager mBitmapManager;
	// 缩放比处理器
	private ZoomManager mZoomManager;
	// 备注(界面)
	private EditText mCommentEditText;
	// 保存按钮 (界面)
	private LinearLayout mSaveButton;
	// 提交按钮 (界面)
	private LinearLayout mSubmitButton;
	// 数据是否发生变化
	private boolean mDataChanged = false;

	/**
	 * 小区门最终编辑界面跳转
	 * 
	 * @param activity
	 * @param poi
	 *            提交的真POI
	 */
	public static void show(Activity activity, GoldInfo2 poi) {
		// lastShowTime is static, so the 800 ms window applies across all callers. For example,
		// calls at t=1000 and t=1500 differ by 500, so the second one returns without opening a
		// page.
		if (System.currentTimeMillis() - lastShowTime < 800) {
			// 为了防止快速点击创建多个页面
			return;
		}
		lastShowTime = System.currentTimeMillis();
		Intent intent = new Intent(activity.getApplicationContext(), CPSubmitVerifyCellDoorActivity.class);
		// The caller receives its result under request code 84, with "verify_poi_object" and
		// "operation" extras set in updateSuccessData.
		intent.putExtra("verify_poi_object", poi);
		activity.startActivityForResult(intent, 84);
	}

	/** 加载poi数据 **/
	private void loadPoiData() {
		// 评论
		mCommentEditText.setText(mPoiInfo.mComment);

		// The photo manager must be loaded from the POI before getPathList(1) can return its photo
		// paths.
		mPhotoManager.loadData(mPoiInfo);
		List<String> list = mPhotoManager.getPathList(1);
		List<String> removeList = new ArrayList<String>();
		List<Bitmap> bitmapList = new ArrayList<Bitmap>();

		if (list != null) {
			for (int n = 0; n < list.size(); n++) {
				String filePath = list.get(n);
				Bitmap bitmap = mBitmapManager.getBitmap(filePath);
				// A path whose bitmap cannot be produced is collected for removal instead of being
				// shown.
				if (bitmap == null) {
					removeList.add(filePath);
				} else {
					bitmapList.add(bitmap);
					// Each shown photo registers its zoom, looked up from the cell-door data by
					// the same file path.
					mZoomManager.addZoom(filePath, mCellDoorInfo.getZoomByFilePath(filePath));
				}
			}

			// Paths are removed only after the loop finishes, so removing items never shifts the
			// indices the loop is still reading.
			int removeSize = removeList.size();
			for (int i = 0; i < removeSize; i++) {
				list.remove(removeList.get(i));
			}
			// If no bitmap loaded, the image list keeps its default drawable.
			if (bitmapList.size() > 0) {
				mImageList.setAllBitmaps(bitmapList);
			}
		}

		// 门类型
		mHumanChecked = mCellDoorInfo.getmDoorTypeState(1);
		mCarChecked = mCellDoorInfo.getmDoorTypeState(2);
		mEmergencyChecked = mCellDoorInfo.getmDoorTypeState(4);
		mExclusiveChecked = mCellDoorInfo.getmDoorTypeState(8);
		// 更新界面
		updateTvDrawable(mHumanButton, mHumanChecked);
		updateTvDrawable(mCarButton, mCarChecked);
		updateTvDrawable(mEmergencyButton, mEmergencyChecked);
		updateTvDrawable(mExclusiveButton, mExclusiveChecked);
		// mCheckedCount starts at 0 and is rebuilt here from the loaded states, so loadPoiData
		// must run only once or the count will be inflated.
		if (mHumanChecked) {
			mCheckedCount++;
		}
		if (mCarChecked) {
			mCheckedCount++;
		}
		if (mEmergencyChecked) {
			mCheckedCount++;
		}
		if (mExclusiveChecked) {
			mCheckedCount++;
		}
	}

	/**
	 * 初始化data
	 */
	private void initData() {
		// 加载附件对象
		OriginalInfo info = new OriginalInfo(mPoiInfo.mOriginalInfo);
		// 小区门信息解析
		mCellDoorInfo = new CellDoorInfo(mPoiInfo.mCellDoor);
		mPhotoManager = PhotoManager.newInstance();
		mBitmapManager = BitmapManager.getInstance();
		mZoomManager = ZoomManager.newInstance();
		mConfigInfo = new ConfigInfo();

		// Shoot type 1 takes its title from the original info name, and 0 takes it from the modify
		// text. Any other value leaves mTitle null.
		if (mPoiInfo.mShootType == 1) {
			mTitle = info.getName();
		} else if (mPoiInfo.mShootType == 0) {
			mTitle = mCellDoorInfo.getmModifyText();
		}
	}

	/**
	 * 初始化界面Title
	 */
	private void initTitle() {
		FrameLayout layout = (FrameLayout) findViewById(R.id.verify_celldoor_title_layout);
		BaseTitleLayout titleLayout = new BaseTitleLayout(mContext, layout);
		titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

			@Override
			public void onLeftClickListener() {
				// The title's back button follows the same discard-confirmation path as the
				// hardware back key.
				handleBackPress();
			}
		});
		titleLayout.getTitleMiddle().setText(mTitle);
	}

	/**
	 * Built in initData from the POI's mCellDoor string. Toggle edits stay in the boolean fields
	 * until buildPoiForSubmit copies them in and serializes the result back to mCellDoor.
	 */
	private CellDoorInfo mCellDoorInfo;

	// 门类型
	private boolean mHumanChecked;
	private boolean mCarChecked;
	private boolean mEmergencyChecked;
	private boolean mExclusiveChecked;
	// 标签选中状态
	private boolean mTvChecked;
	private ConfigInfo mConfigInfo;

	private TextView mHumanButton;

	private TextView mCarButton;

	private TextView mEmergencyButton;

	private TextView mExclusiveButton;
	// 图片点击监听器(实现界面)
	private final ImageListView.OnImageClickListener mImageClickListener = new ImageListView.OnImageClickListener() {
		public void onImageClick(int position, boolean isButtonStyle, ImageListView imageListView) {
			// The click position is mapped to a file path of photo type 1. The preview receives
			// the whole list so that it can page from that position.
			String filePath = mPhotoManager.getPath(position, 1);
			// 检查文件合法
			if (mPhotoManager.fileExist(filePath)) {
				// 跳转到 拍摄预览界面
				CPSubmitPicPreviewActivity.show(mContext, mPhotoManager.getPathList(1), position);
			} else {
				showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
			}
		}
	};
	// 选中的门类型数量
	private int mCheckedCount = 0;
	// 门类型点击监听器
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.verify_celldoor_human:
				// mTvChecked acts as an in/out parameter. The tapped type's flag is copied in,
				// toggleTvSelection may flip it, and the result is copied back.
				mTvChecked = mHumanChecked;
				toggleTvSelection(mHumanButton);
				mHumanChecked = mTvChecked;
				break;
			case R.id.verify_celldoor_car:
				mTvChecked = mCarChecked;
				toggleTvSelection(mCarButton);
				mCarChecked = mTvChecked;
				break;
			case R.id.verify_celldoor_emergency:
				mTvChecked = mEmergencyChecked;
				toggleTvSelection(mEmergencyButton);
				mEmergencyChecked = mTvChecked;
				break;
			case R.id.verify_celldoor_exclusive:
				mTvChecked = mExclusiveChecked;
				toggleTvSelection(mExclusiveButton);
				mExclusiveChecked = mTvChecked;
				break;

			case R.id.save_btn:
				// 保存
				saveLocalChanges();
				MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_MODIFY_SAVE");
				break;
			case R.id.submit_btn:
				// 提交
				if (prepareSubmit()) {
					SharedPreferences preferences = mContext.getSharedPreferences("submit_switch_remind", Context.MODE_PRIVATE);
					String state = preferences.getString("submit_switch", "");

					// When the network check does not return 1 and the wifi reminder setting is
					// on, the wifi dialog is shown. Otherwise the plain confirmation dialog is
					// used. In every branch, a stored "submit_switch" value of "close" skips the
					// dialog and submits at once.
					if (1 != OtherUtil.getCheckNetWork(mContext)) {
						if (!SettingPreferenceHelper.isWifiRemindOpen(mContext)) {
							if (state.equals("close")) {
								submitPoiRequest();
							} else {
								showSubmitConfirm();
							}
						} else {
							if (state.equals("close")) {
								submitPoiRequest();
							} else {
								showWifiCheckDialog();
							}
						}
					} else {
						if (state.equals("close")) {
							submitPoiRequest();
						} else {
							showSubmitConfirm();
						}
					}
				}
				// This event is logged on every submit tap, even when validation fails.
				MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_MODIFY_SUBMIT");
				break;
			}
		}
	};

	/**
	 * Returns false when there is no connection or buildPoiForSubmit rejects the data. On success,
	 * mPendingPoi holds the POI to send.
	 */
	private boolean prepareSubmit() {
		// 检查网络
		if (!isConnected()) {
			return false;
		}

		mPendingPoi = buildPoiForSubmit();

		return mPendingPoi != null ? true : false;
	}

	private void saveLocalChanges() {
		checkDataChanged();
		// A save is attempted only when a door type or the comment differs from the loaded data.
		// Otherwise a "nothing changed" tip is shown.
		if (mDataChanged) {
			if (prepareSubmit()) {
				final CPSavePoiModelManager.SavePoiManagerReqInfoTask savePoiManagerReqInfoTask = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(
						8022, 1, 20, -1, mHandler, getActivityId());
				// Cancelling the progress dialog cancels this same task object, which is the one
				// passed to RequestData below.
				this.showDialog(mContext.getResources().getString(R.string.cpphotographactivity_save), new NewBaseFragment.OnClickCancleDialogListener() {

					@Override
					public void onclickCancleDialogListener() {
						savePoiManagerReqInfoTask.cancel();
					}
				});
				((CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022)).mInput
						.put(mPendingPoi);
				CPSavePoiModelManager.SavePoiManagerReqInfoTask task = new CPSavePoiModelManager.SavePoiManagerReqInfoTask(8022,
						1, 20, -1, mHandler, getActivityId());
				// The pending POI has already been placed in the 8022 model's mInput above, so the
				// engine reads it from there. The result for this type arrives in
				// updateSuccessData.
				int result = RequestDataEngine.getInstance().RequestData(savePoiManagerReqInfoTask);
				// These engine codes mean the request did not start, so no callback will arrive
				// and the progress dialog has to be closed here.
				if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
						|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
						|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
					// 关闭弹出框
					dismissDialog();
					showToast("数据保存请求失败: " + result);
				}
			}
		} else {
			showCustomToast(this.getResources().getString(R.string.verify_save_no_tip));
		}
	}

	private GoldInfo2 buildPoiForSubmit() {
		// This is the same object as mPoiInfo, not a copy. Every change below edits the POI that
		// was loaded.
		GoldInfo2 poiInfo = mPoiInfo;

		// Checks run in a fixed order: accuracy, then coordinates, then connectivity, then photos,
		// then door-type count. Each failure shows a toast and returns null.
		if (poiInfo.mAccuracy == 0) {
			showCustomToast("未取到定位精度");
			return null;
		}
		// A POI fails if either coordinate is exactly 0, not only when both are.
		if (poiInfo.mLat == 0 || poiInfo.mLng == 0) {
			showCustomToast("未取到定位坐标,请重拍门脸");
			return null;
		}

		if (!isConnected()) {
			return null;
		}

		// 更新照片的路径显示
		mPhotoManager.save();

		// 检查照片
		List<String> photoPathList = mPhotoManager.getPathList(1);
		// mPhotoManager.save() has already run by this point, even if this check or the door-type
		// check rejects the POI.
		if (photoPathList == null || photoPathList.size() == 0) {
			showCustomToast("照片已丢失");
			return null;
		}
		// Between one and three door types are required. toggleTvSelection prevents a fourth from
		// being switched on.
		if (mCheckedCount == 0 || mCheckedCount > 3) {
			showCustomToast("请勾选正确的通行信息");
			return null;
		}
		mCellDoorInfo.setmDoorType(1, mHumanChecked);
		mCellDoorInfo.setmDoorType(2, mCarChecked);
		mCellDoorInfo.setmDoorType(4, mEmergencyChecked);
		mCellDoorInfo.setmDoorType(8, mExclusiveChecked);
		// The JSON is written back only after validation passes, so a rejected attempt leaves
		// mCellDoor unchanged.
		String jsonStr = mCellDoorInfo.toJString();
		poiInfo.mCellDoor = jsonStr;
		poiInfo.mComment = mCommentEditText.getText().toString();
		poiInfo.setPoiShootedInfo();

		return poiInfo;
	}

	/**
	 * This method only ever sets mDataChanged to true. Any difference in the four door types or
	 * the comment counts as a change.
	 */
	private void checkDataChanged() {
		// 检查第一页的门类型的修改
		if (mHumanChecked != mCellDoorInfo.getmDoorTypeState(1)) {
			mDataChanged = true;
		}
		if (mCarChecked != mCellDoorInfo.getmDoorTypeState(2)) {
			mDataChanged = true;
		}
		if (mEmergencyChecked != mCellDoorInfo.getmDoorTypeState(4)) {
			mDataChanged = true;
		}
		if (mExclusiveChecked != mCellDoorInfo.getmDoorTypeState(8)) {
			mDataChanged = true;
		}

		// 检查第一页评论的修改
		if (!mCommentEditText.getText().toString().equals(mPoiInfo.mComment)) {
			mDataChanged = true;
		}
	}

	/**
	 * Set by prepareSubmit and read by both request paths and by updateSuccessData to build the
	 * result Intent.
	 */
	private GoldInfo2 mPendingPoi = null;

	private void toggleTvSelection(TextView textView) {
		if (textView != null) {
			// An unchecked type turns on only while fewer than three are checked. For example,
			// with three already on, a tap on the fourth leaves it off and the count stays 3.
			if (!mTvChecked) {
				if (mCheckedCount < 3) {
					mTvChecked = true;
					updateTvDrawable(textView, true);
					mCheckedCount++;
				} else {
					mTvChecked = false;
					updateTvDrawable(textView, false);
				}
			} else {
				mTvChecked = false;
				updateTvDrawable(textView, false);
				// The guard keeps the count from going below zero when a checked type is turned
				// off.
				if (mCheckedCount != 0) {
					mCheckedCount--;
				}
			}
		}
	}

	/**
	 * Both states use the drawable's minimum size as its bounds. setCompoundDrawables draws
	 * nothing unless bounds are set.
	 */
	private void updateTvDrawable(TextView textView, boolean isChecked) {
		Drawable drawable = null;
		if (isChecked) {
			// 选中，显示选中图标
			drawable = getResources().getDrawable(R.drawable.duoxuan_xuanzhong);
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片大小
			}
		} else {
			// 未选中，显示未选中图标
			drawable = getResources().getDrawable(R.drawable.duoxuan);
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图片大小
			}
		}

		if (textView != null && drawable != null) {
			// 需要判断 drawable 是否为空，不为空的时候才调用
			textView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * "TopBtn" and "CenterBtn" both submit and log 1 or 2. Any other style only logs 3 and does
	 * not submit.
	 */
	private final CheckIsWifiDialog.CheckIsWifiResultListener mWifiResultListener = new CheckIsWifiDialog.CheckIsWifiResultListener() {

		@Override
		public void onClickListener(String style) {
			if (style.equals("TopBtn")) {
				submitPoiRequest();
				MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "1");
			} else if (style.equals("CenterBtn")) {
				submitPoiRequest();
				MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "2");
			} else {
				MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_MODIFY_DATANOT", "3");
			}

		}
	};
	/**
	 * Created on the first back press that finds changes, then reused. A later press only re-shows
	 * it if it is not already showing.
	 */
	private CPCommonDialog mExitDialog = null;

	private void showWifiCheckDialog() {
		CheckIsWifiDialog dialog = new CheckIsWifiDialog(this, mWifiResultListener);
		dialog.show();
	}

	/**
	 * 处理返回事件
	 */
	private void handleBackPress() {
		// Leaving with changes asks for confirmation. Confirming cancels the photo manager's
		// pending changes before the page finishes.
		checkDataChanged();

		if (mDataChanged) {
			if (mExitDialog == null) {
				mExitDialog = new CPCommonDialog(mContext);
				mExitDialog.prepareCustomTwoBtnDialog(null, "要放弃修改吗？", getResources().getString(R.string.submitscreen_ok), getResources()
						.getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {

					@Override
					public void onPositiveButtonPressed() {
						mPhotoManager.cancel();
						CPSubmitVerifyCellDoorActivity.this.finish();
						mExitDialog.dismiss();
					}

					@Override
					public void onNegativeButtonPressed() {
						mExitDialog.dismiss();
					}
				}).showDelay();
			} else if (!mExitDialog.isShowing()) {
				mExitDialog.showDelay();
			}
		} else {
			CPSubmitVerifyCellDoorActivity.this.finish();
		}
	}

	/**
	 * 提交确认对话框
	 */
	private void showSubmitConfirm() {
		// A new confirmation dialog is built on each call. Only the positive button starts the
		// submit request.
		final CPCommonDialog dialog = new CPCommonDialog(mContext);
		dialog.prepareCustomTwoBtnDialog(null,
				getResources().getString(R.string.submit_single_poi_content),
				getResources().getString(R.string.submit_single_poi_ok),
				getResources().getString(R.string.submit_single_poi_cancle),
				new CPCommonDialog.OnDialogButtonsPressedListener() {

					@Override
					public void onPositiveButtonPressed() {
						// 提交按钮
						submitPoiRequest();
						dialog.dismiss();
					}

					@Override
					public void onNegativeButtonPressed() {
						dialog.dismiss();
					}
				}).show();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		// 加载门类型按钮
		mHumanButton = (TextView) findViewById(R.id.verify_celldoor_human);
		mCarButton = (TextView) findViewById(R.id.verify_celldoor_car);
		mEmergencyButton = (TextView) findViewById(R.id.verify_celldoor_emergency);
		mExclusiveButton = (TextView) findViewById(R.id.verify_celldoor_exclusive);
		mHumanButton.setOnClickListener(mClickListener);
		mCarButton.setOnClickListener(mClickListener);
		mEmergencyButton.setOnClickListener(mClickListener);
		mExclusiveButton.setOnClickListener(mClickListener);

		// 加载小区门核对布局
		ViewStub viewStub = (ViewStub) findViewById(R.id.verify_celldoor_layout_add);
		// A ViewStub can be inflated only once, so initView must not run twice.
		viewStub.inflate();

		// 初始化界面信息
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearlayout_view);
		CustomLoadLayoutUtils loadLayout = new CustomLoadLayoutUtils(mContext, linearLayout);

		TextView tipWord = (TextView) findViewById(R.id.tip_word);
		Drawable drawable = getResources().getDrawable(R.drawable.notice_light);
		// The notice icon is given a fixed 40 by 40 bound rather than its own size.
		drawable.setBounds(0, 0, 40, 40); // 设置图片大小
		tipWord.setCompoundDrawables(drawable, null, null, null);

		VerifyPoiLayout layout = loadLayout.addVerifyPoiLayout(false, true);
		// 钱数设置
		layout.tvPrice.setText(String.valueOf(mCellDoorInfo.getPrice()) + "元");
		// 门类型
		layout.tvName.setText("门");
		// 照片类
		mImageList = layout.imageListView;
		mImageList.setDefaultDrawableId(R.drawable.btn_first_photo_selector);
		// The photo limit comes from the door config's shoot count in ConfigInfo.
		mImageList.setMaxCount(Integer.valueOf(mConfigInfo.mDoorConfig.mShootNum));
		// 设置监听器
		mImageList.setOnImageClickListener(mImageClickListener);
		mImageList.setCanEdited(false);

		// 有其他人抢拍时显示抢拍人数
		if (mCellDoorInfo.getOtherShootedNum() != 0) {
			layout.tvPrice.setTextColor(this.getResources().getColor(R.color.gray_task));
			layout.tvVerified.setText(getResources().getString(R.string.verified)
					+ String.valueOf(mCellDoorInfo.getOtherShootedNum()) + "人抢拍");
			layout.tvVerified.setVisibility(View.VISIBLE);
		}

		// 修改数据显示分类
		if (mPoiInfo.mShootType == 0) {
			// 分类
			RelativeLayout categoryLayout = loadLayout.addShowCellDoorCategoryLayout(true);
			// The category row appears only for shoot type 0 and shows the POI's modify category.
			TextView tvName = (TextView) categoryLayout.findViewById(R.id.tv_name);
			TextView tvValue = (TextView) categoryLayout.findViewById(R.id.tv_value);
			tvName.setText(getResources().getString(R.string.pcategory));
			tvValue.setText(mPoiInfo.mModifyCategory);
		}

		mCommentEditText = (EditText) findViewById(R.id.verify_celldoor_discuss_editText);
		LinearLayout bootomLayout = (LinearLayout) findViewById(R.id.verify_celldoor_submit_view);
		mSaveButton = (LinearLayout) bootomLayout.findViewById(R.id.save_btn);
		mSubmitButton = (LinearLayout) bootomLayout.findViewById(R.id.submit_btn);
		mSaveButton.setOnClickListener(mClickListener);
		mSubmitButton.setOnClickListener(mClickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置 布局 文件
		setContentView(R.layout.verify_cell_door_layout);
		mContext = this;
		// 加载小区门核对信息
		mPoiInfo = (GoldInfo2) getIntent().getSerializableExtra("verify_poi_object");

		// 检查Intent参数
		if (mPoiInfo == null || TextUtils.isEmpty(mPoiInfo.mCellDoor)) {
			// Without a POI or its cell-door string, the init steps below would fail, so the page
			// closes before any of them run.
			showCustomToast("小区门POI数据获取失败");
			finish();
			return;
		}

		// 初使化数据
		initData();
		// 初始化界面Title
		initTitle();
		// 初始化其他界面
		initView();
		// 加载poi数据
		loadPoiData();
		// 检查网络
		isConnected();
	}

	// 重写onKeyDown事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断keyCode是不是返回键
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			// 处理返回事件
			handleBackPress();
			// Returning true stops the default back handling, so the page closes only through
			// handleBackPress.
			return true;
		}
		// 让父类执行onKeyDown事件
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNetworkFailure(int nRequestType, Object data) {
		super.onNetworkFailure(nRequestType, data);

		// 关闭等待圈
		dismissDialog();

		// Type 1 is reported as a timeout and -5025 as expired data. Every other failure shows the
		// generic server message.
		if (nRequestType == 1) {
			showCustomToast("网络请求超时");
		} else if (nRequestType == -5025) {
			dismissDialog();
			showCustomToast("数据已过期,提交失败");
		} else {
			showCustomToast(getResources().getString(R.string.poi_no_server));

		}
	}

	@Override
	public boolean updateSuccessData(int nRequestType, Object data) {
		// The request type is read from the task object in data. Submit success returns operation
		// 2, and a save (8022) returns operation 1.
		int modelManagerType = ((ModelManagerBase.ReqInfoTaskBase) data).getModelManagerType();
		if (modelManagerType == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
			showCustomToast(getResources().getString(R.string.submit_success));
			// POI提交成功
			dismissDialog();
			// 释放相关资源
			mPhotoManager.cancel();
			// 返回跳转Intent对象
			Intent intent = new Intent();
			// 操作为提交
			intent.putExtra("operation", 2);
			// 操作的poi数据对象
			intent.putExtra("verify_poi_object", mPendingPoi);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (modelManagerType == 8022) {
			CPSavePoiModelManager model = (CPSavePoiModelManager) RequestDataEngine.getInstance().findByInfo(8022);

			// After a save, the expire time the model received is copied onto the POI before its
			// database row is updated.
			mPendingPoi.mExpireTime = Long.valueOf(model.mExpireTime);
			GoldDataManager.getInstance().updateMessage(mPendingPoi.getSqlInfo());

			dismissDialog();
			showCustomToast(this.getResources().getString(R.string.update_success));
			Intent intent = new Intent();
			intent.putExtra("verify_poi_object", mPendingPoi);
			intent.putExtra("operation", 1);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// On touch-down, the cursor stays visible only when the touch lands on the edit text. Any
		// other touch hides the cursor and closes the soft keyboard.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (mCommentEditText != null) {
				if (OtherUtil.isClickEditText(v, ev)) {
					mCommentEditText.setCursorVisible(true);
				} else {
					mCommentEditText.setCursorVisible(false);
					OtherUtil.closeSoft(mCommentEditText, this);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Events that the window does not consume fall back to the activity's own onTouchEvent.
		return onTouchEvent(ev);
	}

	private void submitPoiRequest() {
		// 提交任务
		final CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask submitPhotoPoiReqInfoTask = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL,
				1, 20, -1, mHandler, getActivityId());
		// Cancelling the progress dialog cancels the task that is passed to RequestData below.
		this.showDialog(mContext.getResources().getString(R.string.cpphotographactivity_submit), new NewBaseFragment.OnClickCancleDialogListener() {

			@Override
			public void onclickCancleDialogListener() {
				submitPhotoPoiReqInfoTask.cancel();
			}
		});

		((CPSubmitPOIModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL)).mInput.put(mPendingPoi);
		CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask task = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL,
				1, 20, -1, mHandler, getActivityId());
		// The pending POI must already be in the submit model's mInput before this call, because
		// the engine reads it from there.
		int result = RequestDataEngine.getInstance().RequestData(submitPhotoPoiReqInfoTask);
		if (result == -1 || result == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| result == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE
				|| result == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			// 关闭弹出框
			dismissDialog();
			showToast(this.getResources().getString(R.string.poi_request_failed) + result);
		}
	}

}
