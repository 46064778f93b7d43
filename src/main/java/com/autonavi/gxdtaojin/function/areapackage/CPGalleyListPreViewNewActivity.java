/*
 * Shows a swipeable gallery of one task's captured photos, where the user can rotate or delete
 * photos and add, rename or remove up to three name tags per photo. onCreate reads the intent
 * extras, then PictureLoader builds the photo list off the main thread. It takes the list from the
 * add-road temp controller or the database, reverses it, filters it by mType and posts back to
 * bind SlideImageTagView and the listeners. mPackTasks and mCurrentIndex are shared by every
 * callback, and a page change saves the page being left before the index moves. On back, pending
 * edits are saved and a result intent reports whether the caller should reload.
 */
package com.autonavi.gxdtaojin.function.areapackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.imagetag.SlideImageTagView;
import com.autonavi.gxdtaojin.base.imagetag.TagView;
import com.autonavi.gxdtaojin.base.view.ImageNameSuggestView;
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

import unnamed.DensityUtil;
import unnamed.ToastUtils;

public class CPGalleyListPreViewNewActivity extends CPBaseActivity {

	private SlideImageTagView mImageView;
	private TextView mPoiNameText;
	private View mRightArrow;
	private View mLeftArrow;
	private View mRotateButton;
	private TextView mTitleMidText;
	private FrameLayout mTitleLayout;
	private TextView mRightTitleText;
	private CPCommonDialog mDeleteDialog;
	/**
	 * Photo list shown by the pager; null until PictureLoader.loadData runs, and replaced by the
	 * filtered list when mType is nonzero.
	 */
	private ArrayList<PackTaskDataInfo> mPackTasks;
	/**
	 * Page whose tags are saved on the next page change or back press; set only by loading,
	 * onPageChanged and the delete dialog.
	 */
	private int mCurrentIndex;
	/**
	 * Returned to the caller as isNeedLoadData; set after a delete, a saved edit or a missing
	 * picture file.
	 */
	private boolean mNeedReload = false;
	private View mUnderImage;
	private String mTaskId;
	private View mPoiNameLayout;
	private ImageNameSuggestView mSuggestView;
	/**
	 * True while the suggestion view edits an existing tag, false for a newly added one; read by
	 * resetMargin and the suggestion close callback.
	 */
	private boolean mIsModifyingTag = false;
	private Context mContext;
	/**
	 * Last index reported by onPageSelected; updateTagState skips resetting mNotEdit when it
	 * equals mCurrentIndex.
	 */
	private int mLastTagIndex = -1;
	/**
	 * Zero shows every photo; other values pick a subset whose meaning depends on the task kind,
	 * see loadData.
	 */
	private int mType;
	private TextView mInvalidPicText;
	/**
	 * Set by updateTagState when the current photo's mPicTrueId is in the bad-point set; blank
	 * taps are ignored while it is true.
	 */
	private boolean mIsInvalidPic;
	private boolean mIsAddRoad;
	/**
	 * Bad-point ids from the intent, used only in add-road mode; may be null, so each use checks
	 * first.
	 */
	public HashSet<String> mBadPointSet;

	/**
	 * 图片是否有修改，返回时需要保存
	 */
	private boolean mHasAllModified = false;

	/**
	 * Checked in onBlankClick before a tag is added, so a fourth tag is refused with a toast.
	 */
	private static final int MAX_TAG_COUNT = 3;

	private AreaGetTaskInfo mTaskInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The image loader's memory cache is cleared here and again in onDestroy, so this screen
		// starts and ends with an empty cache.
		ImageLoader.getInstance().clearMemoryCache();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_list_preview_new_layout);

		mContext = this;
		mTaskId = getIntent().getStringExtra("mTaskId");
		mTaskInfo = (AreaGetTaskInfo) getIntent().getSerializableExtra("shape_road");
		// This index refers to the unfiltered list and may be out of range after filtering;
		// loadData then resets it to 0.
		mCurrentIndex = getIntent().getIntExtra("index", 0);
		mType = getIntent().getIntExtra("type", 0);
		mIsAddRoad = getIntent().getBooleanExtra("add_road", false);
		mBadPointSet = (HashSet<String>) getIntent().getSerializableExtra("bad_point");
		// initTitleBar reads resources through mContext, so mContext must be assigned before this
		// call.
		initTitleBar();
		initViews();
		// Arrow and rotate listeners are installed only in onLoadFinished, so they never run while
		// mPackTasks is still null.
		new PictureLoader().startLoading();
	}

	private void initClickListeners() {
		mRotateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOROTATE");
				// Rotating counts as a modification, so the next back press saves the current page
				// and requests a reload.
				mImageView.activateCurrentPage();
				mHasAllModified = true;
			}
		});

		mLeftArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH", "1");
				// Only the view's page is moved here; mCurrentIndex, the title and the arrow
				// states follow in the onPageChanged callback.
				int index = mImageView.getCurrentItem();
				if (index > 0) {
					mImageView.setCurrentItem(index - 1);
				}
			}
		});

		mRightArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH", "2");
				int size = mImageView.getSize();
				int index = mImageView.getCurrentItem();
				if (index < size - 1) {
					mImageView.setCurrentItem(index + 1);
				}
			}
		});
	}

	/**
	 * When the current photo's path is empty or its file is gone, flags a reload and refreshes the
	 * adapter. It returns true in both branches, so callers go on after the refresh.
	 */
	private boolean checkPicFile() {
		if (TextUtils.isEmpty(mPackTasks.get(mCurrentIndex).mPictruePath) || !new File(mPackTasks.get(mCurrentIndex).mPictruePath).exists()) {
			mNeedReload = true;
			mImageView.notifyAdapterChanged();
			return true;
		}
		return true;
	}

	/**
	 * Undoes shiftLayoutForTag. Layout params are written only when a margin is nonzero, and the
	 * edit bar that shiftLayoutForTag hid is shown again when an existing tag was being edited.
	 */
	private void resetMargin() {
		View view = findViewById(R.id.autoMargin);
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (llp.topMargin != 0 || llp.bottomMargin != 0) {
			llp.topMargin = 0;
			llp.bottomMargin = 0;
			view.setLayoutParams(llp);
		}
		if (mIsModifyingTag) {
			setTagEditVisibility(View.VISIBLE);
		}
	}

	private void initTitleBar() {
		mTitleLayout = (FrameLayout) findViewById(R.id.title_layout);
		mTitleMidText = (TextView) mTitleLayout.findViewById(R.id.title_mid_layout_text);

		FrameLayout leftLayout = (FrameLayout) mTitleLayout.findViewById(R.id.title_left_frame);
		leftLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title's back area goes through onBackPressed, so it takes the same
				// save-and-return path as the system back key.
				onBackPressed();
			}
		});

		mRightTitleText = (TextView) mTitleLayout.findViewById(R.id.title_right_textview);
		mRightTitleText.setVisibility(View.VISIBLE);
		// The right title text serves as the delete button; setTagEditVisibility hides it while
		// the tag edit bar is shown.
		mRightTitleText.setText(R.string.task_delete);
		mRightTitleText.setTextColor(mContext.getResources().getColor(R.color.gold_color_task_name));
		mRightTitleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO");
				showDeleteDialog();
			}
		});
	}

	private void initViews() {
		mImageView = (SlideImageTagView) findViewById(R.id.gallery_preview_image);
		mRightArrow = findViewById(R.id.gallery_preview_image_right);
		mLeftArrow = findViewById(R.id.gallery_preview_image_left);
		mRotateButton = findViewById(R.id.gallery_preview_image_rotate);
		mUnderImage = findViewById(R.id.underImage);
		mInvalidPicText = (TextView) findViewById(R.id.tvInvalidPic);

		mPoiNameLayout = findViewById(R.id.mTextPoiNameLayout);
		mPoiNameText = (TextView) mPoiNameLayout.findViewById(R.id.edit_text);

		mPoiNameLayout.findViewById(R.id.edit_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TagView selectedTag = mImageView.getCurrTag();

				// 有选中的点位且当前允许编辑时才能编辑
				if (selectedTag != null && mImageView.canEdit()) {
					MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_EDIT");
					if (!checkPicFile()) {
						return;
					}
					showTagInput(true, selectedTag);
				}
			}
		});

		mPoiNameLayout.findViewById(R.id.edit_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当前处于不允许编辑的状态，忽略事件
				if (!mImageView.canEdit()) {
					return;
				}

				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_DELETE");

				if (!checkPicFile()) {
					return;
				}

				// The edit bar is hidden first because the selected tag it describes is about to
				// be removed.
				setTagEditVisibility(View.GONE);
				mImageView.removeTag();
				// If tags remain after removal, mNotEdit is set to 0, which is the value the type
				// 1 filter in loadData requires.
				if (mImageView.getTagCount() > 0) {
					mPackTasks.get(mCurrentIndex).mNotEdit = 0;
				}
				mHasAllModified = true;
			}
		});

		mSuggestView = new ImageNameSuggestView(CPGalleyListPreViewNewActivity.this);
		// Passes a fixed task type of 1 to the suggestion view before any input is shown.
		mSuggestView.setTaskType(1);
		mSuggestView.setDelegate(new ImageNameSuggestView.ImageNameSuggestViewDelegate() {
			@Override
			public void imageNameSuggestViewSelectText(String text) {
				mHasAllModified = true;
				// A chosen suggestion becomes the current tag's text and marks the photo as
				// modified.
				mImageView.commitCurrentTagText(text, false);
				if (mImageView.getTagCount() > 0) {
					mPackTasks.get(mCurrentIndex).mNotEdit = 0;
				}
			}

			@Override
			public void imageNameSuggestViewClosed(boolean isCancel) {
				// Restores the layout and re-enables the arrows and rotate button that
				// showTagInput turned off.
				resetMargin();
				updateArrows();

				// On cancel, a newly added tag is dropped through cancelTagEdit, while an existing
				// tag is committed with null text and the true flag instead.
				if (isCancel) {
					if (!mIsModifyingTag) {
						mImageView.cancelTagEdit();
					} else {
						mImageView.commitCurrentTagText(null, true);
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// A first back press only closes an open suggestion view and leaves the screen open.
		if (mSuggestView.isShowing()) {
			mSuggestView.hide();
			return;
		}

		if (mHasAllModified) {
			// Only the current page is saved here, because pages already left were saved in
			// onPageChanged. The bounds check covers the empty list left when the delete dialog
			// removes the last photo (size 0, index 0).
			if (mCurrentIndex >= 0 && mCurrentIndex < mPackTasks.size()) {
				PackTaskDataInfo packTaskDataInfo = mPackTasks.get(mCurrentIndex);
				mImageView.fillTagInfo(mCurrentIndex, packTaskDataInfo);

				// 更新数据库显示
				if (!mIsAddRoad) {
					Pack_TaskDataManager.getInstance().updatePackTaskData(packTaskDataInfo);
				}
			}
			mNeedReload = true;
			ToastUtils.show("图片所有修改已保存");
		}

		// The result is set before super.onBackPressed finishes the activity.
		returnResult();
		super.onBackPressed();
	}

	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("isNeedLoadData", mNeedReload);
		// currentNum is the index within the possibly filtered list shown here.
		intent.putExtra("currentNum", mCurrentIndex);
		CPGalleyListPreViewNewActivity.this.setResult(RESULT_OK, intent);
	}

	private void shiftLayoutForTag() {
		View view = findViewById(R.id.autoMargin);
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) view.getLayoutParams();
		// Moves the content up by 190 dp: at a density of 3.0 the top margin becomes -570 px and
		// the bottom margin 570 px. resetMargin later sets both back to 0.
		llp.topMargin = (int) -(190.0f * DensityUtil.getDensity(this));
		llp.bottomMargin = (int) (190.0f * DensityUtil.getDensity(this));
		view.setLayoutParams(llp);
		// The edit bar is hidden while the layout is shifted; resetMargin shows it again if an
		// existing tag was being edited.
		setTagEditVisibility(View.GONE);
	}

	private void setTagEditVisibility(int visibility) {
		mPoiNameLayout.setVisibility(visibility);
		// The tag edit bar and the delete button with the under-image area are shown alternately,
		// never together.
		if (visibility == View.VISIBLE) {
			mRightTitleText.setVisibility(View.GONE);
			mUnderImage.setVisibility(View.GONE);
		} else {
			mRightTitleText.setVisibility(View.VISIBLE);
			mUnderImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs loadData on its own thread and writes mPackTasks and mCurrentIndex there. The views are
	 * touched only after run posts onLoadFinished to mHandler on the main thread.
	 */
	public class PictureLoader extends Thread {
		public boolean loadData() {
			if (mIsAddRoad) {
				mPackTasks = new ArrayList<PackTaskDataInfo>();
				// In add-road mode the list comes from the temp controller's picture map rather
				// than the database.
				mPackTasks.addAll(CPAddRoadTempDataController.getInstance().getPicDataTempMap().values());
			} else {
				mPackTasks = Pack_TaskDataManager.getInstance().getTaskDataByTaskId(mTaskId, 1);
			}
			// The list is reversed before filtering, so the index from the intent refers to this
			// reversed order.
			Collections.reverse(mPackTasks);

			/**
			 * 需要根据类型找出相应的图片列表
			 */
			if (mType != 0) {
				ArrayList<PackTaskDataInfo> tempArrays = new ArrayList<PackTaskDataInfo>();
				// Merges the bad-point ids: only the intent set in add-road mode, otherwise both
				// sets held by the task info. Either may be null.
				HashSet<String> badPointSet = new HashSet<String>();
				if (mIsAddRoad) {
					if (mBadPointSet != null) {
						badPointSet.addAll(mBadPointSet);
					}
				} else {
					// This local hides the field of the same name inside this branch.
					HashSet<String> mBadPointSet = mTaskInfo.getmBadPointSet();
					HashSet<String> addRoadBadPoints = mTaskInfo.getmAddRoadBadPointSet();
					if (mBadPointSet != null) {
						badPointSet.addAll(mBadPointSet);
					}
					if (addRoadBadPoints != null) {
						badPointSet.addAll(addRoadBadPoints);
					}
				}
				for (int i = 0; i < mPackTasks.size(); i++) {
					PackTaskDataInfo itemData = mPackTasks.get(i);
					// The combined edit and street-gate case is checked first, so it never falls
					// through to the single-kind branches. For a plain street-gate task, type 2
					// keeps tagged photos not in the bad set, type 3 keeps untagged ones with
					// mNotEdit not 0, and type 5 keeps photos whose file is missing.
					if (mTaskInfo.isEditTask() && mTaskInfo.isStreetGate()) {
						if (mType == 1) {
							if (itemData.mStreetGate == 1 && !badPointSet.contains(itemData.mPicTrueId)) {
								tempArrays.add(itemData);
							}
						} else if (mType == 2) {
							if (TextUtils.isEmpty(itemData.mPictruePath) || !new File(itemData.mPictruePath).exists()) {
								tempArrays.add(itemData);
							}
						}
					} else if (mTaskInfo.isEditTask()) {
						// For an edit task that is not a street gate, only type 1 is handled and
						// it keeps photos whose file is missing; other types leave the list empty.
						if (mType == 1) {
							if (TextUtils.isEmpty(itemData.mPictruePath) || !new File(itemData.mPictruePath).exists()) {
								tempArrays.add(itemData);
							}
						}
					} else if (mTaskInfo.isStreetGate()) {
						if (mType == 1) {
							if (itemData.mTagArray.size() == 0 && !badPointSet.contains(itemData.mPicTrueId) && itemData.mNotEdit == 0) {
								tempArrays.add(itemData);
							}
						} else if (mType == 2) {
							if (itemData.mTagArray.size() > 0 && !badPointSet.contains(itemData.mPicTrueId)) {
								tempArrays.add(itemData);
							}
						} else if (mType == 3) {
							if (itemData.mTagArray.size() == 0 && !badPointSet.contains(itemData.mPicTrueId) && itemData.mNotEdit != 0) {
								tempArrays.add(itemData);
							}
						} else if (mType == 4) {
							if (itemData.mStreetGate == 1 && !badPointSet.contains(itemData.mPicTrueId)) {
								tempArrays.add(itemData);
							}
						} else if (mType == 5) {
							if (TextUtils.isEmpty(itemData.mPictruePath) || !new File(itemData.mPictruePath).exists()) {
								tempArrays.add(itemData);
							}
						}
					} else {
						if (mType == 1) {
							if (itemData.mTagArray.size() == 0 && !badPointSet.contains(itemData.mPicTrueId) && itemData.mNotEdit == 0) {
								tempArrays.add(itemData);
							}
						} else if (mType == 2) {
							if (itemData.mTagArray.size() > 0 && !badPointSet.contains(itemData.mPicTrueId)) {
								tempArrays.add(itemData);
							}
						} else if (mType == 3) {
							if (itemData.mTagArray.size() == 0 && !badPointSet.contains(itemData.mPicTrueId) && itemData.mNotEdit != 0) {
								tempArrays.add(itemData);
							}
						} else if (mType == 4) {
							if (TextUtils.isEmpty(itemData.mPictruePath) || !new File(itemData.mPictruePath).exists()) {
								tempArrays.add(itemData);
							}
						}
					}
				}
				mPackTasks.clear();
				mPackTasks = tempArrays;
			}

			// 如果没有筛选或者筛选以后只有一些很少的数据的时候，当前需要展示的页码不能超过筛选后的长度
			if (mCurrentIndex >= mPackTasks.size()) {
				mCurrentIndex = 0;
			}

			return true;
		}

		public void startLoading() {
			// The loading dialog opens before the thread starts and is dismissed in
			// onLoadFinished.
			showLoading();
			this.start();
		}

		public void onLoadFinished(boolean success) {
			setupSlideImages();
			initClickListeners();
			dismissLoadingDialog();
		}

		public void showLoading() {
			showLoadingDialog(getString(R.string.poi_get_nearby_task));
		}

		public void run() {
			final boolean succcess = loadData();
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					onLoadFinished(succcess);
				}
			});
		}
	}

	private void updateTitle(int index) {
		if (mTaskInfo.isEditTask()) {
			// Edit tasks show the photo's own mNumber; other tasks show position and count, so
			// index 0 of 4 photos reads (1/4).
			mTitleMidText.setText("编辑照片(" + mPackTasks.get(index).mNumber + ")");
		} else {
			mTitleMidText.setText("编辑照片(" + String.valueOf(index + 1) + "/" + mPackTasks.size() + ")");
		}
	}

	private void updateArrows() {
		// 只有一张图片时不能点左右按钮
		if (mPackTasks.size() <= 1) {
			mRightArrow.setEnabled(false);
			mLeftArrow.setEnabled(false);
		} else {
			if (mCurrentIndex == mPackTasks.size() - 1) { // 显示当前最后一张的情况
				mRightArrow.setEnabled(false);
				mLeftArrow.setEnabled(true);
			} else if (mCurrentIndex == 0) {
				mLeftArrow.setEnabled(false);
				mRightArrow.setEnabled(true);
			} else {
				mLeftArrow.setEnabled(true);
				mRightArrow.setEnabled(true);
			}
		}

		mRotateButton.setVisibility(View.VISIBLE);
	}

	private void updateTagState(PackTaskDataInfo itemData) {
		// 初始化状态
		HashSet<String> badPointSet = new HashSet<String>();
		if (mIsAddRoad) {
			if (mBadPointSet != null) {
				badPointSet.addAll(mBadPointSet);
			}
		} else {
			HashSet<String> mBadPointSet = mTaskInfo.getmBadPointSet();
			HashSet<String> addRoadBadPoints = mTaskInfo.getmAddRoadBadPointSet();

			if (mBadPointSet != null) {
				badPointSet.addAll(mBadPointSet);
			}

			if (addRoadBadPoints != null) {
				badPointSet.addAll(addRoadBadPoints);
			}
		}

		if (badPointSet.contains(itemData.mPicTrueId)) {
			mIsInvalidPic = true;
		} else {
			mIsInvalidPic = false;
			// A valid photo that has tags gets mNotEdit 0 unless the page was already reported by
			// onPageSelected.
			if (mLastTagIndex < 0 || mLastTagIndex != mCurrentIndex) {
				if (itemData.mTagArray.size() > 0) {
					itemData.mNotEdit = 0;
				}
			}

		}

		// For an invalid photo the notice and the under-image area are shown; otherwise both are
		// hidden.
		if (mIsInvalidPic) {
			mInvalidPicText.setVisibility(View.VISIBLE);
			mUnderImage.setVisibility(View.VISIBLE);
		} else {
			mInvalidPicText.setVisibility(View.GONE);
			mUnderImage.setVisibility(View.GONE);
		}
	}

	public void setupSlideImages() {

		// Sets the first arrow states from the start index, for example start index 0 of 5
		// disables only the left arrow.
		if (mPackTasks.size() == 1) {
			mRightArrow.setEnabled(false);
			mLeftArrow.setEnabled(false);
		}

		if ((mPackTasks.size() > 1) && (mCurrentIndex == mPackTasks.size() - 1)) {
			mRightArrow.setEnabled(false);
		}

		if ((mPackTasks.size() > 1) && (mCurrentIndex == 0)) {
			mLeftArrow.setEnabled(false);
		}

		// An index at or past the end, such as an empty filtered list, closes the screen rather
		// than binding it.
		if (mPackTasks.size() <= mCurrentIndex) {
			ToastUtils.show("数据加载异常，请重新打开图片列表界面");
			finish();
			return;
		}

		updateTagState(mPackTasks.get(mCurrentIndex));
		mImageView.setData(mPackTasks, mCurrentIndex, new SlideImageTagView.TagImageListener() {

			@Override
			public void onTagMoved() {
				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_MOVE");
				mHasAllModified = true;
			}

			@Override
			public void onPageChanged(int nowPage) {
				// mCurrentIndex still holds the page being left, so its tags are saved before the
				// index moves to nowPage. Reversing these steps would save the new page's tags
				// onto the old index.
				PackTaskDataInfo packTaskDataInfo = mPackTasks.get(mCurrentIndex);
				mImageView.fillTagInfo(mCurrentIndex, packTaskDataInfo);

				if (!mIsAddRoad) {
					Pack_TaskDataManager.getInstance().updatePackTaskData(packTaskDataInfo);
				}

				mImageView.hasTagAt(mCurrentIndex);

				mCurrentIndex = nowPage;
				updateTagState(mPackTasks.get(nowPage));
				if (!checkPicFile()) {
					return;
				}
				updateTitle(mCurrentIndex);

				// 只有一张图，左右箭头都不可用
				if (mPackTasks.size() == 1) {
					mRightArrow.setEnabled(false);
					mLeftArrow.setEnabled(false);
				}

				// 中间页的处理
				if ((mPackTasks.size() > 1) && (nowPage > 0) && (nowPage < (mPackTasks.size() - 1))) {
					mRightArrow.setEnabled(true);
					mLeftArrow.setEnabled(true);
				}

				// 最后一页的特殊处理
				if ((mPackTasks.size() > 1) && (nowPage == (mPackTasks.size() - 1))) {
					mRightArrow.setEnabled(false);
					mLeftArrow.setEnabled(true);
				}

				// 首页的特殊处理
				if (mPackTasks.size() > 1 && nowPage == 0) {
					mLeftArrow.setEnabled(false);
					mRightArrow.setEnabled(true);
				}

			}

			@Override
			public void onPageSelected(int index) {
				mLastTagIndex = index;
			}

			@Override
			public void onBlankClick(int index, MotionEvent event) {
				// 普通点位图片，添加点位直接忽略
				if (mTaskInfo.isEditTask()) {
					return;
				}

				// 无效图片，直接忽略事件
				if (mIsInvalidPic) {
					return;
				}

				if (mImageView.hasTagAt(index)) {
					return;
				}

				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_ADD");

				if (!checkPicFile()) {
					return;
				}

				// 添加前检查点位的数量
				if (mImageView.getTagCount() >= MAX_TAG_COUNT) {
					ToastUtils.show("一张照片只能添加三个商铺名称");
					return;
				}

				mImageView.addTag(event);

				// A tap in the lower half of the screen shifts the layout. For example, rawY 1200
				// on a 2000 px screen gives 0.6, which is above 0.5.
				if (((event.getRawY() / (float) DensityUtil.getScreenHeight(CPGalleyListPreViewNewActivity.this)) > 0.5f)) {
					shiftLayoutForTag();
				}
				showTagInput(false, null);
			}

			@Override
			public void onTagClicked(int index, TagView tag) {
				// A selected tag copies its text into the edit bar, which showTagInput later
				// reads; a null tag hides the bar.
				if (tag != null) {
					MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOESE");
					mPoiNameText.setText(tag.getText());
					setTagEditVisibility(View.VISIBLE);
				} else {
					setTagEditVisibility(View.GONE);
				}
			}

			@Override
			public boolean isBadPoint(int index) {
				HashSet<String> badPoints = new HashSet<String>();
				if (mIsAddRoad) {
					if (mBadPointSet != null) {
						badPoints.addAll(mBadPointSet);
					}
				} else {
					HashSet<String> mBadPointSet = mTaskInfo.getmBadPointSet();
					HashSet<String> mAddRoadBadPointSet = mTaskInfo.getmAddRoadBadPointSet();

					if (mBadPointSet != null) {
						badPoints.addAll(mBadPointSet);
					}

					if (mAddRoadBadPointSet != null) {
						badPoints.addAll(mAddRoadBadPointSet);
					}
				}

				// Looks up the photo at the view's index, not at mCurrentIndex.
				if (badPoints.contains(mPackTasks.get(index).mPicTrueId)) {
					return true;
				}
				return false;
			}
		});

        /*
         * 初始化当前一张照片界面结束后，更新下标栏显示
         */
		updateTitle(mCurrentIndex);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ImageLoader.getInstance().clearMemoryCache();
	}

	private void showDeleteDialog() {
		// The dialog is built once and reused. Its handler reads the view's current item at press
		// time, so it always deletes the photo shown then.
		if (mDeleteDialog == null) {
			mDeleteDialog = new CPCommonDialog(CPGalleyListPreViewNewActivity.this);
			mDeleteDialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.delete_curr_pic),
					getResources().getString(R.string.sure), getResources().getString(R.string.cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {

				@Override
				public void onPositiveButtonPressed() {
					mDeleteDialog.dismiss();

					MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM", "1");

					// 编辑状态，表达需要控制下标栏的显示，如果存在的话
					setTagEditVisibility(View.GONE);

					// Any delete makes the caller reload, even if the user then leaves without
					// further edits.
					mNeedReload = true;

					// 删除当前层
					PackTaskDataInfo itemData = mPackTasks.get(mImageView.getCurrentItem());
					mImageView.removeItem(mImageView.getCurrentItem());
					// The photo is removed from the list by object rather than by index, after it
					// is removed from the view.
					mPackTasks.remove(itemData);

					File file = new File(itemData.mPictruePath);
					file.delete();

					// 如果从增加道路页面进入，则清除AddRoadManager中的缓存
					if (mIsAddRoad) {
						// Add-road photos are only dropped from the temp controller. Other photos
						// are deleted through DeletePictureUtils and logged as a capture record
						// with mOper 1 and a shoot time in seconds.
						CPAddRoadTempDataController.getInstance().deleteOnePicData(itemData.mPicTrueId);
					} else {
						DeletePictureUtils.getInstance().deleteByInfo(itemData);
						// 设置数据更新状态到数据库
						UserCaptureTrackInfo record = new UserCaptureTrackInfo();
						record.mTaskId = itemData.mTaskId;
						record.mAreaId = itemData.mAreaId;
						record.mUserId = itemData.mUserId;
						record.mPictureId = itemData.mPicTrueId;
						record.mShootTime = System.currentTimeMillis() / 1000l;
						record.mOper = 1;
						record.mLat = itemData.mLat;
						record.mLng = itemData.mLng;
						record.mShootOrient = itemData.mShootedOrient;
						record.mAccuracy = itemData.mAccuracy;
						record.mMode = itemData.mMode;
						record.mRoadEvent = itemData.mRoadEvent;
						UserCaptureTrackManager.getInstance().insertUserCaptureData(record);
					}

					// When no photos remain, onBackPressed closes the screen, and its bounds check
					// skips the tag save.
					if (mPackTasks.size() > 0) {
						updateTitle(mImageView.getCurrentItem());
					} else {
						ToastUtils.show("照片已清空");
						onBackPressed();
						return;
					}

					// 更新上一张，下一张箭头状态
					if (mImageView.getCurrentItem() == mPackTasks.size() - 1) {
						mRightArrow.setEnabled(false);
					}

					// mCurrentIndex is synced to the view's page after deletion so later saves
					// target the photo now shown.
					mCurrentIndex = mImageView.getCurrentItem();
					updateTagState(mPackTasks.get(mCurrentIndex));
				}

				@Override
				public void onNegativeButtonPressed() {
					mDeleteDialog.dismiss();

					MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM", "2");
				}
			});
			mDeleteDialog.show();
		} else if (!mDeleteDialog.isShowing()) {
			mDeleteDialog.show();
		}
	}

	/**
	 * When modify is true, selectedTag must not be null. The arrows and rotate button stay off
	 * until imageNameSuggestViewClosed calls updateArrows. A new tag opens the input with null text.
	 */
	private void showTagInput(boolean modify, TagView selectedTag) {
		MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_INPUT");
		// Read later by resetMargin and the suggestion close callback to tell an edit from a new
		// tag.
		mIsModifyingTag = modify;

		// The arrows are disabled so the page cannot change while the input is open.
		mRightArrow.setEnabled(false);
		mLeftArrow.setEnabled(false);

		mRotateButton.setVisibility(View.GONE);
		String inputText = null;
		if (modify) {
			selectedTag.select();
			int[] locationOnScreen = new int[2];
			selectedTag.getLocationOnScreen(locationOnScreen);
			// The tag's screen Y is compared to half the screen height, using the same rule as a
			// blank tap.
			if ((locationOnScreen[1] * 1.0 / DensityUtil.getScreenHeight(this)) > 0.5f) {
				shiftLayoutForTag();
			}

			mImageView.hideOtherTags();

			// The current name comes from the edit bar, which onTagClicked filled when the tag was
			// selected.
			inputText = mPoiNameText.getText().toString();
		}
		// Suggestions use the current photo's latitude and longitude.
		mSuggestView.show(mPackTasks.get(mCurrentIndex).mLat, mPackTasks.get(mCurrentIndex).mLng, inputText);
	}
}
