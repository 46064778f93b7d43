/*
 * Shows one marked indoor shop, passed in the Intent as a serialized IndoorTaskDataInfo, with the
 * main and side photos of its "name" shoot entry. The screen closes at once if no record was
 * passed or the record is not marked. Tapping a photo opens CPIndoorSwitchPreview over all the
 * entry's paths. Delete unmarks the record, updates the controller cache, removes its database row
 * and photo folder, and returns RESULT_OK. Edit opens the save screen, and an OK result from it
 * closes this screen with OK as well.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.MultiImageView;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorDataController;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.io.File;
import java.util.List;

public class CPIndoorPoiDetailsActivity extends CPBaseActivity {
	private Context context;

	public static final String EXTRA_INDOOR_DATA = "indoor_data_info";
	
	private IndoorTaskDataInfo taskDataInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indoor_poi_details);
		context = CPIndoorPoiDetailsActivity.this;
		// The same key, EXTRA_INDOOR_DATA, must be used by whoever starts this screen.
		taskDataInfo = (IndoorTaskDataInfo) getIntent().getSerializableExtra(EXTRA_INDOOR_DATA);
		if (taskDataInfo == null) {
			showCustomToast(getResources().getString(R.string.poi_request_failed));
			finish();
		} else {
			// Only records with mIsMarked equal to 1 are shown; others close silently without a
			// toast.
			if (taskDataInfo.getmIsMarked() != 1){
				finish();
				return ;
			}
			initTitleBar();
			initView();
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		MultiImageView shopImageMultiImageView = (MultiImageView) findViewById(R.id.mDoorPicView);
		MultiImageView shopSideMultiImageView = (MultiImageView) findViewById(R.id.mSidePicView);
		// The "name" entry must be present in the shoot map, since it is dereferenced here without
		// a check.
		final List<String> paths = taskDataInfo.mPoiShootInfo.getmShootContentMap().get("name").getAllPaths();
		shopImageMultiImageView.setImages(taskDataInfo.mPoiShootInfo.getmShootContentMap().get("name").getmMainPath(), new MultiImageView.OnImageClickListener() {
			
			@Override
			public void onImageClick(int index, MultiImageView multiImageView) {
				// 点击主图
				CPIndoorSwitchPreview.show(context, paths, 0); 
			}
		});

		shopSideMultiImageView.setImages(taskDataInfo.mPoiShootInfo.getmShootContentMap().get("name").getmSidePath(), new MultiImageView.OnImageClickListener() {
			@Override
			public void onImageClick(int index, MultiImageView multiImageView) {
				// 点击辅图
				CPIndoorSwitchPreview.show(context, paths, index + 1); 
			}
		});
		
		findViewById(R.id.mTvDelete).setOnClickListener(clickListener);
		findViewById(R.id.mTvEdit).setOnClickListener(clickListener);
	}
	
	private void initTitleBar() {
		// 标题栏
		FrameLayout titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, titleLayout);
		TextView titleText = baseTitleLayout.getTitleMiddle();
		baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			
			@Override
			public void onLeftClickListener() {
				onBackPressed();
			}
		});
		titleText.setText(taskDataInfo.mPoiShootInfo.getmMarkerName());
	}
	
	/**
	 * One listener serves both buttons and branches on the view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mTvDelete:
				// 删除
				showDeleteShopDialog();
				break;
				
			case R.id.mTvEdit: 
				// 编辑
				CPIndoorPoiDataSaveActivity.show(CPIndoorPoiDetailsActivity.this, taskDataInfo, 1, true);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 删除
	 */
	private void showDeleteShopDialog() {
		final CPCommonDialog dialog = new CPCommonDialog(context);
		dialog.prepareCustomTwoBtnDialog(null, "确认删除商铺？", getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
			@Override
			public void onNegativeButtonPressed() {
				dialog.dismiss();
				
			}
			
			@Override
			public void onPositiveButtonPressed() {
				dialog.dismiss();
				onConfirm();
				
			}
		}
		).show();
	}
	
	private void onConfirm() {
		// The record is marked 0 and pushed to the controller cache before the database row is
		// removed.
		taskDataInfo.setmIsMarked(0);
		CPIndoorDataController.getInstance().addDataToCache(taskDataInfo);
		// 从数据库中删除
		IndoorTaskPackDataManager.getInstance().delIndoorTaskDataById(taskDataInfo.getmTaskId(), taskDataInfo.getmMarkerId());
		// 删除图片
		try {
			// Example: for a first path a/b/c.jpg, the grandparent directory a is passed to
			// FileUtil.delAllFile. An empty path list or a missing parent throws and is caught, so
			// the screen still closes.
			String path = taskDataInfo.mPoiShootInfo.getmShootContentMap().get("name").getAllPaths().get(0);
			File file = new File(path);
			FileUtil.delAllFile(file.getParentFile().getParentFile().getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes with OK after the delete, whether or not the file removal succeeded.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child screen returning OK, such as the edit screen, makes this screen close and pass
		// OK on to its own caller.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
