/*
 * Full-screen slide preview of the pictures captured for an area task, with deletion of the
 * picture on screen. A PicInfoLoader thread loads the records from the add-road temporary store or
 * from the task database, reverses them and, when a nonzero type is given, keeps only one
 * category. The result then drives a SlideImageView, the previous and next arrows and the title
 * counter. Deleting a picture removes its file and record and, outside add-road mode, writes a
 * deletion track entry. Going back returns whether anything was deleted and the last page viewed.
 */
package com.autonavi.gxdtaojin.function.areapackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.base.view.SlideImageView;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.utils.DeletePictureUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import unnamed.ToastUtils;

public class CPAreaPicSlidePreview extends CPBaseActivity {

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 图片下标
	 */
	private int currentIndex;
	/**
	 * 显示的当前大图
	 */
	private SlideImageView bigImage;
	/**
	 * 照片的存放路径
	 */
	private List<String> picPaths;
	/*
	 * 接到的数据
	 */
	private ArrayList<PackTaskDataInfo> picInfos;
	/*
	 * 任务ID
	 */
	private String taskId;
	/**
	 * Comes from the shape_road extra; loadPicInfos dereferences it for every nonzero type, even
	 * in add-road mode, so callers passing a type must also pass it.
	 */
	private AreaGetTaskInfo taskInfo;
	private View nextArrow;
	private View prevArrow;
	private TextView deleteButton;
	private FrameLayout titleLayout;
	private CPCommonDialog confirmDialog;
	/**
	 * Last page reported by onPageSelected; it stays 0 until the user pages, and is returned to
	 * the caller on back.
	 */
	private int currentNum;
	/**
	 * Becomes true after the first confirmed deletion and is never reset, so the caller learns it
	 * must reload.
	 */
	private boolean needReload = false; // 是否需要重新加载数据
	private boolean addRoad = false;
	/**
	 * 接收的badpoint变量
	 */
	private HashSet<String> badPoints;

	/**
	 * 0 shows every picture; any other value selects a category whose meaning depends on whether
	 * the task is an edit task, a street-gate task, both or neither.
	 */
	private int type;
	private TextView titleText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Empties the image loader's in-memory cache before this screen loads its full-size
		// images.
		ImageLoader.getInstance().clearMemoryCache();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_slide_preview);

		context = this;

		taskId = getIntent().getStringExtra("mTaskId");
		// Starting picture index; loadPicInfos resets it to 0 if it falls outside the loaded, and
		// possibly filtered, list.
		currentIndex = getIntent().getIntExtra("currImage", 0);
		type = getIntent().getIntExtra("type", 0);
		taskInfo = (AreaGetTaskInfo) getIntent().getSerializableExtra("shape_road");
		addRoad = getIntent().getBooleanExtra("add_road", false);
		// Used only in add-road mode, and may be null there.
		badPoints = (HashSet<String>) getIntent().getSerializableExtra("bad_point");

		setupTitleBar();
		new PicInfoLoader().execute();
	}

	/**
	 * Always returns RESULT_OK, even when nothing changed, carrying needReload and currentNum for
	 * the calling screen.
	 */
	@Override
	public void onBackPressed() {
		// 数据处理
		Intent intent = new Intent();
		intent.putExtra("isNeedLoadData", needReload);
		intent.putExtra("currentNum", currentNum);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * Runs loadPicInfos on its own thread and posts onLoaded through handler, which builds the
	 * gallery.
	 */
	public class PicInfoLoader extends Thread {

		private PicInfoLoader() {

		}

		/**
		 * Builds picInfos in three steps: fetch, reverse, and, for a nonzero type, filter into a
		 * new list. It then clamps currentIndex.
		 */
		public boolean loadPicInfos() {

			// In add-road mode the pictures come from the temporary store's map values, in the
			// map's iteration order.
			if (addRoad) {
				picInfos = new ArrayList<PackTaskDataInfo>();
				picInfos.addAll(CPAddRoadTempDataController.getInstance().getPicDataTempMap().values());
			} else {
				picInfos = Pack_TaskDataManager.getInstance().getTaskDataByTaskId(taskId, 1);
			}
			
			// Reversal happens before filtering and indexing, so currentIndex and the later
			// gallery positions all count into the reversed order.
			Collections.reverse(picInfos);
			if (type != 0) {
				ArrayList<PackTaskDataInfo> copyInfos = new ArrayList<PackTaskDataInfo>();
				HashSet<String> badPicGatherSet = new HashSet<String>();
				// The bad-picture set comes only from the bad_point extra in add-road mode;
				// otherwise it is the union of the task's two bad-point sets, with null sets
				// skipped.
				if (addRoad) {
					if(badPoints != null){
						
						badPicGatherSet.addAll(badPoints);
					}
				} else {
					// 加入有可能是废片数据
					HashSet<String> badPicSet = taskInfo.getmBadPointSet();
					HashSet<String> addRoadBadPicSet = taskInfo.getmAddRoadBadPointSet();
					if (badPicSet != null)
						badPicGatherSet.addAll(badPicSet);
					if (addRoadBadPicSet != null)
						badPicGatherSet.addAll(addRoadBadPicSet);
				}
				for (int i = 0; i < picInfos.size(); i++) {

					PackTaskDataInfo tmpInfo = picInfos.get(i);
					// Edit street-gate tasks: type 1 keeps street-gate pictures not marked bad,
					// and type 2 keeps pictures whose path is empty or whose file no longer
					// exists.
					if ((taskInfo.isEditTask() && taskInfo.isStreetGate())) {
						if (type == 1) {
							if (tmpInfo.mStreetGate == 1 && !badPicGatherSet.contains(tmpInfo.mPicTrueId)) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 2) {
							if (TextUtils.isEmpty(tmpInfo.mPictruePath) || !(new File(tmpInfo.mPictruePath)).exists()) {
								copyInfos.add(tmpInfo);
							}
						}
					} else if (taskInfo.isEditTask()) {
						// Edit-only tasks filter only for type 1, which keeps missing-file
						// pictures; any other nonzero type leaves the list empty.
						if (type == 1) {
							if (TextUtils.isEmpty(tmpInfo.mPictruePath) || !(new File(tmpInfo.mPictruePath)).exists()) {
								copyInfos.add(tmpInfo);
							}
						}
					} else if (taskInfo.isStreetGate()) {
						// Street-gate tasks use the same first three categories as plain tasks,
						// then type 4 for street-gate pictures and type 5 for missing files.
						if (type == 1) {
							if (tmpInfo.mTagArray.size() == 0 && !badPicGatherSet.contains(tmpInfo.mPicTrueId) && tmpInfo.mNotEdit == 0) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 2) {
							if (tmpInfo.mTagArray.size() > 0 && !badPicGatherSet.contains(tmpInfo.mPicTrueId)) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 3) {
							if (tmpInfo.mTagArray.size() == 0 && !badPicGatherSet.contains(tmpInfo.mPicTrueId) && tmpInfo.mNotEdit != 0) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 4) {
							if (tmpInfo.mStreetGate == 1 && !badPicGatherSet.contains(tmpInfo.mPicTrueId)) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 5) {
							if (TextUtils.isEmpty(tmpInfo.mPictruePath) || !(new File(tmpInfo.mPictruePath)).exists()) {
								copyInfos.add(tmpInfo);
							}
						}
					} else {
						// Plain tasks: type 1 is untagged, not bad and mNotEdit 0; type 2 is
						// tagged and not bad; type 3 is untagged, not bad and mNotEdit nonzero;
						// type 4 is missing files. For example, an untagged picture outside the
						// bad set with mNotEdit 2 fails type 1 and passes type 3.
						if (type == 1) {
							if (tmpInfo.mTagArray.size() == 0 && !badPicGatherSet.contains(tmpInfo.mPicTrueId) && tmpInfo.mNotEdit == 0) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 2) {
							if (tmpInfo.mTagArray.size() > 0 && !badPicGatherSet.contains(tmpInfo.mPicTrueId)) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 3) {
							if (tmpInfo.mTagArray.size() == 0 && !badPicGatherSet.contains(tmpInfo.mPicTrueId) && tmpInfo.mNotEdit != 0) {
								copyInfos.add(tmpInfo);
							}
						} else if (type == 4) {
							if (TextUtils.isEmpty(tmpInfo.mPictruePath) || !(new File(tmpInfo.mPictruePath)).exists()) {
								copyInfos.add(tmpInfo);
							}
						}
					}
				}
				// Empties the unfiltered list before switching the field to the filtered copy.
				picInfos.clear();
				picInfos = copyInfos;
			}

			// For example, currentIndex 5 with 3 remaining pictures becomes 0; an empty list also
			// yields 0, because 0 >= 0.
			if (currentIndex >= picInfos.size()) { // 下标越界时回到第一张
				currentIndex = 0;
			}

			// Always true, and onLoaded ignores the value anyway.
			return true;
		}

		public void execute() {

			showProgress();

			this.start();
		}

		public void onLoaded(boolean result) {
			// 设置image adapter
			setupGallery();

			// Must follow setupGallery, which is where prevArrow and nextArrow are first looked
			// up; bound earlier they would still be null.
			bindArrowClicks();

			dismissLoadingDialog();
		}

		public void showProgress() {

			showLoadingDialog(getString(R.string.poi_get_nearby_task));
		}

		@Override
		public void run() {
			final boolean loaded = loadPicInfos();
			handler.post(new Runnable() {
				@Override
				public void run() {
					onLoaded(loaded);
				}
			});
		}
	}

	/**
	 * Each arrow logs an analytics event, with 1 for previous and 2 for next, then moves one page
	 * only if not already at the first or last page.
	 */
	private void bindArrowClicks() {

		prevArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH", "1");
				int currentItem = bigImage.getCurrentItem();
				if (currentItem > 0) {
					bigImage.setCurrentItem(--currentItem);
				}
			}
		});

		nextArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH", "2");
				int size = bigImage.getSize();
				int currentItem = bigImage.getCurrentItem();
				if (currentItem < size - 1) {
					bigImage.setCurrentItem(++currentItem);
				}
			}
		});
	}

	private void setupTitleBar() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		TitleBar titleBar = new TitleBar(context, titleLayout);
		titleText = titleBar.getTitleView();

		titleBar.setOnBackListener(new TitleBar.OnBackListener() {

			@Override
			public void onBack() {
				onBackPressed();
			}
		});

		deleteButton = (TextView) titleLayout.findViewById(R.id.title_right_textview);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setText(R.string.task_delete);
		deleteButton.setTextColor(context.getResources().getColor(R.color.gold_color_task_name));

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDeleteDialog();
			}
		});
	}

	private void setupGallery() {
		bigImage = (SlideImageView) findViewById(R.id.gallery_preview_big_image);
		bigImage.setEmptyImageId(R.drawable.image_missed);
		nextArrow = findViewById(R.id.gallery_preview_image_right);
		prevArrow = findViewById(R.id.gallery_preview_image_left);

		// Paths are collected in picInfos order, so a gallery position and a picInfos index point
		// to the same picture; empty or null paths are kept to preserve that match.
		picPaths = new ArrayList<String>();
		for (int i = 0; i < picInfos.size(); i++) {
			String path = picInfos.get(i).mPictruePath;
			picPaths.add(path);
		}

		updateArrowState(currentIndex);

		bigImage.setImages(picPaths, currentIndex, new SlideImageView.OnPageChangeListener() {

			@Override
			public void onItemClick(int item) {

			}

			@Override
			public void onPageSelected(int nowPage) {
				currentNum = nowPage;
				updateTitleText(nowPage);
				updateArrowState(nowPage);
			}
		});

		// Sets the title for the starting page; later pages update it through onPageSelected.
		updateTitleText(currentIndex);
	}

	/**
	 * Four separate checks. With 3 pictures, page 0 disables previous, page 1 enables both, and
	 * page 2 disables next; a single picture disables both, and an empty list leaves the arrows
	 * unchanged.
	 */
	private void updateArrowState(int nowPage) {

		if (picInfos.size() == 1) {
			nextArrow.setEnabled(false);
			prevArrow.setEnabled(false);
		}

		if (picInfos.size() > 1 && (nowPage > 0 && nowPage < picInfos.size() - 1)) {
			nextArrow.setEnabled(true);
			prevArrow.setEnabled(true);
		}

		if (picInfos.size() > 1 && nowPage == picInfos.size() - 1) {
			nextArrow.setEnabled(false);
			prevArrow.setEnabled(true);
		}

		if (picInfos.size() > 1 && nowPage == 0) {
			prevArrow.setEnabled(false);
			nextArrow.setEnabled(true);
		}
	}
	/**
	 * Edit tasks show the picture's own mNumber; other tasks show position over total, for example
	 * index 1 of 4 gives (2/4). The size check keeps a stale index after deletion from going out
	 * of range.
	 */
	private void updateTitleText(int index) {
		if (taskInfo != null && titleText != null && picInfos != null && index < picInfos.size()) {
			if (taskInfo.isEditTask()) {
				titleText.setText("已拍照片(" + picInfos.get(index).mNumber + ")");
			} else {
				titleText.setText("已拍照片(" + String.valueOf(index + 1) + "/" + picInfos.size() + ")");
			}
		}
	}

	/**
	 * The dialog is built once with its listeners and reused; later taps only show it again if it
	 * is not already on screen.
	 */
	private void showDeleteDialog() {
		if (confirmDialog == null) {
			confirmDialog = new CPCommonDialog(this);
			confirmDialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.delete_curr_pic), getResources().getString(R.string.sure),
					getResources().getString(R.string.cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {

						@Override
						public void onNegativeButtonPressed() {
							confirmDialog.dismiss();
						}

						@Override
						public void onPositiveButtonPressed() {
							confirmDialog.dismiss();
							// Guards against confirming once the list is already empty.
							if (picInfos.isEmpty()) {
								return;
							}
							needReload = true;
							// Reads the record at the gallery's current position before removing
							// it, relying on gallery positions and picInfos indices matching.
							PackTaskDataInfo waitDeletedInfo = picInfos.get(bigImage.getCurrentItem());
							bigImage.removeItem(bigImage.getCurrentItem());
							picInfos.remove(waitDeletedInfo);
							// Deletes the image file when a path is set; the result of delete is
							// not checked.
							if (!TextUtils.isEmpty(waitDeletedInfo.mPictruePath)) {
								(new File(waitDeletedInfo.mPictruePath)).delete();
							}
							// Add-road pictures are removed from the temporary store only; other
							// pictures go through DeletePictureUtils and also get a track entry.
							if (addRoad) {
								CPAddRoadTempDataController.getInstance().deleteOnePicData(waitDeletedInfo.mPicTrueId);
							} else {
								// 将删除的图片描述信息向缓存中写入
								DeletePictureUtils.getInstance().deleteByInfo(waitDeletedInfo);

								// Deletions outside add-road are also logged as a UserCaptureTrackInfo with
								// mOper 1.
								UserCaptureTrackInfo record = new UserCaptureTrackInfo();
								record.mTaskId = waitDeletedInfo.mTaskId;
								record.mAreaId = waitDeletedInfo.mAreaId;
								record.mUserId = waitDeletedInfo.mUserId;
								record.mPictureId = waitDeletedInfo.mPicTrueId;
								// Timestamp in whole seconds since the epoch, not milliseconds.
								record.mShootTime = System.currentTimeMillis() / 1000;
								record.mOper = 1;
								record.mLat = waitDeletedInfo.mLat;
								record.mLng = waitDeletedInfo.mLng;
								record.mShootOrient = waitDeletedInfo.mShootedOrient;
								record.mAccuracy = waitDeletedInfo.mAccuracy;
								record.mMode = waitDeletedInfo.mMode;
								record.mRoadEvent = waitDeletedInfo.mRoadEvent;
								UserCaptureTrackManager.getInstance().insertUserCaptureData(record);
							}
							// After a deletion, if pictures remain, the title is refreshed and
							// next is disabled when the current page is now the last one. If none
							// remain, a toast shows and the screen closes through onBackPressed,
							// returning needReload true.
							if (picInfos.size() > 0) {
								updateTitleText(bigImage.getCurrentItem());
								if (bigImage.getCurrentItem() == picInfos.size() -1) {
									nextArrow.setEnabled(false);
								}
							} else {
								ToastUtils.show("照片已清空");
								onBackPressed();
							}
						}
					}).show();

		} else if (!confirmDialog.isShowing()) {

			// Reopens the dialog built on the first call.
			confirmDialog.show();
		}
	}
}
