/*
 * A screen that shows one task's photos in a swipeable slider, with arrow buttons and a delete
 * action. onCreate reads the task id, the starting index and a filter type from the intent, and
 * builds the title bar. PictureLoadTask then reads the photo records on a background thread,
 * reverses them and may filter them, and posts back to mHandler to build the slider and arrows.
 * Deleting a photo removes its file and its database row, and records a check entry. On back, the
 * reload flag and the last page are returned to the caller.
 */
package com.autonavi.gxdtaojin.function.poiroad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.SlideImageView;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CPPoiRoadPicSlideActivity extends CPBaseActivity {

	private Context context;
	private FrameLayout titleLayout;
	private TextView titleMiddle;
	private TextView deleteButton;
	/**
	 * Holds the paths index-for-index with detailInfos; it is built once in initView.
	 */
	private List<String> picturePaths;
	private SlideImageView slideImageView;
	private View leftArrow;
	private View rightArrow;
	private ArrayList<PoiRoadDetailInfo> detailInfos;
	/**
	 * The starting page from the intent; loadPictures resets it to 0 when it lies past the end of
	 * the list.
	 */
	private int currentIndex;
	private String taskId;
	/**
	 * The last page the slider reported, returned as "currentNum". It stays 0 until the slider
	 * reports a change.
	 */
	private int currentPage;
	private int type;// 0：显示全部照片；其他值：按条件筛选
	private PoiRoadTaskInfo taskInfo;
	private CPCommonDialog deleteDialog;
	/**
	 * Set true by the first confirmed delete and returned as "isNeedLoadData".
	 */
	private boolean needReload = false;

	/**
	 * Runs only after loading has finished, because it reads detailInfos. The title and arrows are
	 * set directly for the starting index instead of relying on the slider callback.
	 */
	private void initView() {

		slideImageView = (SlideImageView) findViewById(R.id.gallery_preview_big_image);
		slideImageView.setEmptyImageId(R.drawable.image_missed);

		rightArrow = findViewById(R.id.gallery_preview_image_right);
		leftArrow = findViewById(R.id.gallery_preview_image_left);

		picturePaths = new ArrayList<String>();

		for (int i = 0; i < detailInfos.size(); i++) {
			// 得到的是某一条记录
			String photoId = detailInfos.get(i).mPictruePath;
			picturePaths.add(photoId);
		}

		updateArrowState(currentIndex);
		// The callback keeps currentPage, the title and the arrows in step with the slider; item
		// clicks are ignored.
		slideImageView.setData(picturePaths, currentIndex, new SlideImageView.Callback() {
			@Override
			public void onPageChanged(int position) {
				currentPage = position;
				updateTitle(position);
				updateArrowState(position);
			}

			@Override
			public void onItemClick(int position) {

			}
		});

		updateTitle(currentIndex);
	}

	/**
	 * With 3 photos: index 0 disables left and enables right, index 1 enables both, and index 2
	 * disables right and enables left. One photo disables both arrows, and an empty list leaves
	 * them unchanged. The parameter hides the field of the same name.
	 */
	private void updateArrowState(int currentIndex) {

		if (detailInfos.size() == 1) {
			rightArrow.setEnabled(false);
			leftArrow.setEnabled(false);
		}

		if (detailInfos.size() > 1) {
			if (currentIndex > 0 && currentIndex < detailInfos.size() - 1) {
				rightArrow.setEnabled(true);
				leftArrow.setEnabled(true);
			}
		}

		if (detailInfos.size() > 1) {
			if (currentIndex == (detailInfos.size() - 1)) {
				rightArrow.setEnabled(false);
				leftArrow.setEnabled(true);
			}
		}

		if (detailInfos.size() > 1) {
			if (currentIndex == 0) {
				leftArrow.setEnabled(false);
				rightArrow.setEnabled(true);
			}
		}

	}

	/**
	 * Positions at or past the end are ignored. Edit tasks show the record's own mNumber, while
	 * other tasks show a 1-based count; for example, position 0 of 5 gives "(1/5)".
	 */
	private void updateTitle(int position) {
		if (position >= detailInfos.size()) {
			return;
		}
		if (taskInfo.isEditTask()) {
			titleMiddle.setText("已拍照片(" + detailInfos.get(position).mNumber + ")");
		} else {
			titleMiddle.setText("已拍照片(" + String.valueOf(position + 1) + "/" + detailInfos.size() + ")");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Clears bitmaps held in the image loader's memory cache before the slider loads pictures.
		ImageLoader.getInstance().clearMemoryCache();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_road_pic_slide);
		context = this;

		// The intent key "type" defaults to 0, which shows every photo. The "shape_road" task must
		// be present, because updateTitle and the filters call methods on it.
		taskId = getIntent().getStringExtra("mTaskId");
		currentIndex = getIntent().getIntExtra("currImage", 0);
		type = getIntent().getIntExtra("type", 0);

		taskInfo = (PoiRoadTaskInfo) getIntent().getSerializableExtra("shape_road");

		// The title bar is built before loading starts, so titleMiddle already exists when
		// initView calls updateTitle.
		initTitleBar();

		PictureLoadTask task = new PictureLoadTask();
		task.startLoading();
	}

	/**
	 * startLoading shows the loading dialog and starts the thread. run reads the database off the
	 * main thread and posts onLoadFinished to mHandler, so the views are built there.
	 */
	public class PictureLoadTask extends Thread {

		private PictureLoadTask() {

		}

		public boolean loadPictures() {
			detailInfos = PoiRoadDetailManager.getInstance().getDatasByTaskId(taskId, true);

			// Reverses the order in which the manager returned the records.
			Collections.reverse(detailInfos);

			// For a non-zero type, the meaning of each number depends on the task kind, as the
			// branches below show; a type with no matching branch produces an empty list.
			if (type != 0) {
				ArrayList<PoiRoadDetailInfo> detailInfos1 = new ArrayList<PoiRoadDetailInfo>();
				// Copying into a local set lets a null bad-point set behave as an empty one.
				Set<String> bad = new HashSet<String>();

				// 坏点列表
				Set<String> badSet = taskInfo.getmBadPointSet();
				if (badSet != null) {
					bad.addAll(badSet);
				}

				for (int i = 0; i < detailInfos.size(); i++) {
					PoiRoadDetailInfo info = detailInfos.get(i);
					// For street-gate edit tasks, type 1 keeps gate photos that are not bad
					// points, and type 2 keeps records whose path is empty or whose file is
					// missing.
					if (taskInfo.isEditTask() && taskInfo.isStreetGate()) {
						if (type == 1) {
							if (info.mStreetGate == 1) {
								if (!bad.contains(info.mPicTrueId)) {
									detailInfos1.add(info);
								}
							}
						} else if (type == 2) {
							if (TextUtils.isEmpty(info.mPictruePath) || !new File(info.mPictruePath).exists()) {
								detailInfos1.add(info);
							}
						}
					} else if (taskInfo.isEditTask()) {
						if (type == 1 && (TextUtils.isEmpty(info.mPictruePath) || !new File(info.mPictruePath).exists())) {
							detailInfos1.add(info);
						}
					} else {
						// For tasks that are not edit tasks: type 1 keeps untagged, non-bad
						// records with mNotEdit 0; type 2 keeps tagged, non-bad records; type 3
						// keeps untagged, non-bad records with a non-zero mNotEdit. For
						// street-gate tasks, type 4 keeps gate photos and type 5 keeps missing
						// files; for other tasks, type 4 keeps missing files.
						if (taskInfo.isStreetGate()) {
							if (type == 1) {
								if (info.mTagArray.size() == 0 && !bad.contains(info.mPicTrueId) && info.mNotEdit == 0) {
									detailInfos1.add(info);
								}
							} else if (type == 2) {
								if (info.mTagArray.size() > 0 && !bad.contains(info.mPicTrueId)) {
									detailInfos1.add(info);
								}
							} else if (type == 3) {
								if (info.mTagArray.size() == 0 && !bad.contains(info.mPicTrueId) && info.mNotEdit != 0) {
									detailInfos1.add(info);
								}
							} else if (type == 4) {
								if (info.mStreetGate == 1 && !bad.contains(info.mPicTrueId)) {
									detailInfos1.add(info);
								}
							} else if (type == 5) {
								if (TextUtils.isEmpty(info.mPictruePath) || !new File(info.mPictruePath).exists()) {
									detailInfos1.add(info);
								}
							}
						} else {
							if (type == 1) {
								if (info.mTagArray.size() == 0 && !bad.contains(info.mPicTrueId) && info.mNotEdit == 0) {
									detailInfos1.add(info);
								}
							} else if (type == 2) {
								if (info.mTagArray.size() > 0 && !bad.contains(info.mPicTrueId)) {
									detailInfos1.add(info);
								}
							} else if (type == 3) {
								if (info.mTagArray.size() == 0 && !bad.contains(info.mPicTrueId) && info.mNotEdit != 0) {
									detailInfos1.add(info);
								}
							} else if (type == 4) {
								if (TextUtils.isEmpty(info.mPictruePath) || !new File(info.mPictruePath).exists()) {
									detailInfos1.add(info);
								}
							}
						}
					}
				}
				detailInfos.clear();
				// The filtered list replaces the loaded one for the rest of the screen.
				detailInfos = detailInfos1;
			}

			// For example, currImage 7 with only 3 records left after filtering starts at index 0.
			if (currentIndex >= detailInfos.size()) {
				currentIndex = 0;
			}

			return true;
		}

		public void startLoading() {
			showLoadingDialog();
			start();
		}

		/**
		 * Builds the slider first, then attaches the arrow listeners, then closes the loading
		 * dialog.
		 */
		public void onLoadFinished(boolean success) {
			initView();
			setArrowListeners();
			dismissDialog();
		}

		public void showLoadingDialog() {
			showDialog(getString(R.string.poi_get_nearby_task));
		}

		@Override
		public void run() {
			final boolean result = loadPictures();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					onLoadFinished(result);
				}
			});
		}
	};

	/**
	 * Each arrow moves the slider by one within 0 to size-1, so clicks at either end do nothing.
	 * These listeners only move the slider; they do not update the title or the arrows themselves.
	 */
	private void setArrowListeners() {
		leftArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int currIndex = slideImageView.getCurrentItem();
				if (currIndex > 0) {
					slideImageView.setCurrentItem(--currIndex);
				}
			}
		});

		rightArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int size = slideImageView.getSize();
				int currIndex = slideImageView.getCurrentItem();
				if (currIndex < size - 1) {
					slideImageView.setCurrentItem(++currIndex);
				}
			}
		});
	}

	private void initTitleBar() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, titleLayout);
		titleMiddle = baseTitleLayout.getTitleMiddle();
		// The left button goes through onBackPressed, so the result is set on that path too.
		baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				onBackPressed();
			}
		});

		// The title bar's right text view is reused as the delete button.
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

	private void showDeleteDialog() {
		// The dialog is built once and reused; later taps only show it again if it is not already
		// showing.
		if (deleteDialog == null) {
			deleteDialog = new CPCommonDialog(this);
			deleteDialog.prepareCustomTwoBtnDialog(
					null,
					getResources().getString(R.string.delete_curr_pic),
					getResources().getString(R.string.sure),
					getResources().getString(R.string.cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {
						@Override
						public void onPositiveButtonPressed() {
							deleteDialog.dismiss();
							// Nothing is deleted when the list is already empty.
							if (detailInfos.isEmpty()) {
								return;
							}
							needReload = true;
							// The record is looked up at the slider's current item before the
							// slider and the list each drop that entry, which keeps their indexes
							// aligned.
							PoiRoadDetailInfo infoPhoto = detailInfos.get(slideImageView.getCurrentItem());
							slideImageView.deleteImageFile(slideImageView.getCurrentItem());
							detailInfos.remove(infoPhoto);

							// The file is deleted only when a path is set; the result of delete()
							// is not checked.
							if (!TextUtils.isEmpty(infoPhoto.mPictruePath)) {
								File f = new File(infoPhoto.mPictruePath);
								f.delete();
							}
							// 数据库删除图片详情
							PoiRoadDetailManager.getInstance().deleteDataByPictureId(infoPhoto.mTaskId,
									infoPhoto.mPicTrueId);

							// The check entry copies the photo's ids, location and orientation,
							// sets mOper to 1 and stamps the current time in seconds (milliseconds
							// divided by 1000).
							PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
							checkInfo.mTaskId = infoPhoto.mTaskId;
							checkInfo.mRoadId = infoPhoto.mRoadId;
							checkInfo.mUserId = infoPhoto.mUserId;
							checkInfo.mPictureId = infoPhoto.mPicTrueId;
							checkInfo.mShootTime = System.currentTimeMillis() / 1000L;
							checkInfo.mOper = 1;
							checkInfo.mLat = infoPhoto.mLat;
							checkInfo.mLng = infoPhoto.mLng;
							checkInfo.mShootOrient = infoPhoto.mShootedOrient;
							checkInfo.mAccuracy = infoPhoto.mAccuracy;
							checkInfo.mMode = infoPhoto.mMode;

							PoiRoadCheckManager.getInstance().insertData(checkInfo);

							// If photos remain, the title is refreshed and the right arrow is
							// disabled when the current item is now the last one. If none remain,
							// a toast is shown and the screen goes back, returning needReload as
							// true.
							int size = detailInfos.size();
							if (size > 0) {
								updateTitle(slideImageView.getCurrentItem());
								if (slideImageView.getCurrentItem() == detailInfos.size() - 1) {
									rightArrow.setEnabled(false);
								}
							} else {
								KxToast.show("照片已清空");
								onBackPressed();
							}
						}

						@Override
						public void onNegativeButtonPressed() {
							deleteDialog.dismiss();
						}
					});
			deleteDialog.show();
		} else {
			if (!deleteDialog.isShowing()) {
				deleteDialog.show();
			}
		}
	}

	/**
	 * RESULT_OK is sent even when nothing was deleted; the caller reads the two extras.
	 */
	private void putResult() {
		// 将是否需要刷新和当前页码返回上一页面
		Intent myIntent = new Intent();
		myIntent.putExtra("isNeedLoadData", needReload);
		myIntent.putExtra("currentNum", currentPage);
		setResult(RESULT_OK, myIntent);
	}

	@Override
	public void onBackPressed() {
		// The result is set before the default back handling, which finishes the activity.
		putResult();
		super.onBackPressed();
	}
}
