/*
 * Shows the photos already taken for one task and floor as a swipeable slide view, and lets the
 * user delete the current photo. show() starts the screen for a result, and onCreate reads the
 * task id, floor and start index from the Intent. TaskLoader queries the database on a worker
 * thread, then hands off to initView and bindArrowListeners through mHandler. taskDataList, the
 * slide view and the arrow enabled states must be kept in step by every delete and page change. On
 * back, prepareResult reports whether anything was deleted and which page was last shown.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.SlideImageView;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 幻灯片图片浏览界面
 */
public class CPIndoorPicSlideActivity extends CPBaseActivity {

	/**
	 * Set once in onCreate to this activity and used wherever a Context is needed.
	 */
	private Context context;

	private FrameLayout titleLayout;
	private TextView titleText;			// 标题
	private TextView deleteButton;		// 删除图片按钮

	/**
	 * Loaded on the worker thread, then read and shrunk on deletion. Its order matches
	 * picturePaths, so a slide index is also an index into this list.
	 */
	private ArrayList<IndoorTaskDataInfo> taskDataList;			// 已打点的任务信息集合
	private List<String> picturePaths;			// 字符串集合，用于后期传给浏览图片的控件

	private View leftArrow;				// 左箭头
	private View rightArrow;

	private String taskId;					// 任务id
	private String floor;					// 楼层号
	/**
	 * Only updated in onPageChanged, so it holds 0 until the slide view reports a page; it is
	 * returned to the caller as currentNum.
	 */
	private int currentPage;				// 当前位置
	/**
	 * Becomes true after the first confirmed delete and is returned as isNeedLoadData so the
	 * caller knows to reload.
	 */
	private boolean needReload = false;		// 用来判断是否重新加载数据

	/**
	 * Start page from the Intent, reset to 0 if it is past the end of the loaded list.
	 */
	private int currentIndex;				// 进入当前界面的位置

	private SlideImageView slideImageView;

	/**
	 * Static, so the 800 ms guard in show() spans every launch of this screen, not one instance.
	 */
	private static long lastClickTime;						// 上一次点击的时间
	/**
	 * Created on the first delete tap and reused afterwards, so its listener is only built once.
	 */
	private CPCommonDialog deleteDialog;						// 删除对话框
	
	private static final String EXTRA_TASK_ID = "taskId";
	private static final String EXTRA_FLOOR = "floor";
	private static final String EXTRA_INDEX = "index";

	/**
	 * 对外接口
	 * 
	 * @param activity 调用本界面的上下文
	 * @param taskId   任务id
	 * @param floor    楼层号
	 * @param index    位置下标
	 * @param requestCode 请求码
     */
	public static void show(Activity activity, String taskId, String floor, int index, int requestCode) {
		// 禁止快速点击
		if ((System.currentTimeMillis() - lastClickTime < 800)) {
			// Example: a second call 500 ms after the first returns here and starts nothing; a
			// call 900 ms later goes through.
			return;
		}
		lastClickTime = System.currentTimeMillis();
		Intent intent = new Intent(activity, CPIndoorPicSlideActivity.class);
		intent.putExtra(EXTRA_TASK_ID, taskId);
		intent.putExtra(EXTRA_FLOOR, floor);
		intent.putExtra(EXTRA_INDEX, index);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 每次进入滑动浏览图片的时候，清空image缓存
		ImageLoader.getInstance().clearMemoryCache();

		// The image memory cache is cleared before any layout is inflated, so the slide view
		// starts from an empty cache.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indoor_pic_slide);
		context = CPIndoorPicSlideActivity.this;

		taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
		floor = getIntent().getStringExtra(EXTRA_FLOOR);
		currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);

		// 设置标题栏
		initTitleBar();

		// 加载任务数据
		new TaskLoader().startLoading();
	}


	private void initTitleBar(){
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, titleLayout);
		titleText = baseTitleLayout.getTitleMiddle();
		baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				onBackPressed();
			}
		});

		// 删除图片按钮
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

	/**
	 *
	 * 加载任务数据
	 *
     */
	public class TaskLoader extends Thread {

		/**
		 * 显示加载数据对话框
		 */
		public void showLoadingDialog() {
			// Stays up until onLoadComplete calls dismissDialog.
			showDialog(getString(R.string.poi_get_nearby_task));
		}

		/**
		 * 初始化任务数据
		 * 
		 * @return 获取任务数据的结果
		 */
		public boolean loadTaskData() {
			// 根据任务id和楼层号，从数据库中获取该任务下已拍照了的信息集合
			taskDataList = IndoorTaskPackDataManager.getInstance().getAllIndoorTaskPackData(taskId, floor, true, true);

			// 保证当前位置值在正常的范围内
			if (currentIndex >= taskDataList.size()) {
				// Example: index 5 with 3 photos falls back to the first photo.
				currentIndex = 0;
			}

			// Always returns true, so onLoadComplete never sees a failed load.
			return true;
		}

		/**
		 * 初始化界面
		 * @param loadSucceed 初始化界面所需数据的获取结果
		 */
		public void onLoadComplete(boolean loadSucceed) {
			// initView must run before bindArrowListeners, because it is what assigns leftArrow
			// and rightArrow.
			initView();
			bindArrowListeners();
			dismissDialog();
		}

		/**
		 * 开始加载数据
         */
		public void startLoading() {
			showLoadingDialog();
			// Runs run() on this new thread; the loading dialog is already shown on the calling
			// thread.
			start();
		}

		@Override
		public void run() {
			final boolean loadResult = loadTaskData();
			// The result is posted to mHandler so that view setup runs on that handler's thread
			// rather than on this worker thread.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					onLoadComplete(loadResult);
				}
			});
		}
	}

	/**
	 * 绑定箭头监听器
	 */
	private void bindArrowListeners() {
		leftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = slideImageView.getCurrentItem();
				// On the first page the left tap does nothing.
				if (index > 0) {
					slideImageView.setCurrentItem(index - 1);
				}
			}
		});
		rightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int size = slideImageView.getSize();
				int index = slideImageView.getCurrentItem();
				// Example: with 4 images, index 3 is the last, so the right tap does nothing.
				if (index < (size - 1)) {
					slideImageView.setCurrentItem(index + 1);
				}
			}
		});
	}
	
	private void initView() {
		slideImageView = (SlideImageView) findViewById(R.id.gallery_preview_big_image);
		// 图片缺失默认图
		slideImageView.setEmptyImageId(R.drawable.image_missed);

		rightArrow = findViewById(R.id.gallery_preview_image_right);
		leftArrow = findViewById(R.id.gallery_preview_image_left);

		picturePaths = new ArrayList<String>();

		// 遍历获取到的集合对象，将对应的图片存到字符串集合中
		for (int i = 0; i < taskDataList.size(); i++) {
			IndoorTaskDataInfo infoTemp = taskDataList.get(i);
			String picturePath = infoTemp.mPicturePath;
			picturePaths.add(picturePath);
		}
		
		// Sets the arrows for the start page before the slide view is given data.
		updateArrowState(currentIndex);
		
		// 设置当前位置
		slideImageView.setData(picturePaths, currentIndex, new SlideImageView.Callback() {
			@Override
			public void onPageChanged(int nowPage) {
				updateArrowState(nowPage);
				// Page numbers shown to the user start at 1, so page 0 of 4 reads 1/4.
				titleText.setText("已拍照片(" + String.valueOf(nowPage + 1) + "/" + taskDataList.size() + ")");
				currentPage = nowPage;
			}

			@Override
			public void onItemClick(int item) {

			}
		});

		titleText.setText("已拍照片(" + String.valueOf(currentIndex + 1) + "/" + taskDataList.size() + ")");
	}

	/**
	 * 根据当前位置，调整左右箭头状态
	 * 
	 * @param nowPage 当前位置
	 */
	private void updateArrowState(int nowPage) {
		// With one photo both arrows are off. With an empty list none of the four branches match,
		// and the arrows keep their state.
		if (taskDataList.size() == 1) {
			rightArrow.setEnabled(false);
			leftArrow.setEnabled(false);
		}
		
		// Example with 4 photos: pages 1 and 2 enable both arrows, page 3 turns off only the right
		// arrow, and page 0 turns off only the left arrow.
		if (taskDataList.size() > 1 && nowPage > 0 && nowPage < taskDataList.size() - 1) {
			rightArrow.setEnabled(true);
			leftArrow.setEnabled(true);
		}

		if (taskDataList.size() > 1 && nowPage == taskDataList.size() - 1) {
			rightArrow.setEnabled(false);
			leftArrow.setEnabled(true);
		}

		if (taskDataList.size() > 1 && nowPage == 0) {
			leftArrow.setEnabled(false);
			rightArrow.setEnabled(true);
		}
	}

	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed finishes the activity, or the caller
		// would not receive it.
		prepareResult();
		super.onBackPressed();
	}

	/**
	 * 为返回上一页做准备
     */
	private void prepareResult(){
		Intent resultData = new Intent();
		resultData.putExtra("isNeedLoadData", needReload);
		resultData.putExtra("currentNum", currentPage);
		setResult(RESULT_OK, resultData);
	}

	/**
	 * 显示删除图片对话框
	 */
	private void showDeleteDialog(){
		// 删除对话框未创建
		if (deleteDialog == null){
			deleteDialog = new CPCommonDialog(this);
			deleteDialog.prepareCustomTwoBtnDialog(null, CPIndoorPicSlideActivity.this.getResources().getString(R.string.delete_curr_pic), CPIndoorPicSlideActivity.this.getResources().getString(R.string.sure), CPIndoorPicSlideActivity.this.getResources().getString(R.string.cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
				@Override
				public void onNegativeButtonPressed() {
					deleteDialog.dismiss();
				}

				@Override
				public void onPositiveButtonPressed() {
					deleteDialog.dismiss();

					// Set before the delete steps, so the caller reloads even if the list ends up
					// empty.
					needReload = true;
					int itemPosition = slideImageView.getCurrentItem();
					// The item is read before the view removes it, because the view's current
					// index can change afterwards.
					IndoorTaskDataInfo dataInfo = taskDataList.get(itemPosition);
					// 将对象从视图中删除
					slideImageView.deleteImageFile(slideImageView.getCurrentItem());
					// 将对象从集合中删除
					taskDataList.remove(dataInfo);
					// 删除图片文件
					new File(dataInfo.mPicturePath).delete();
					// 将对象从数据库中删除
					IndoorTaskPackDataManager.getInstance().delIndoorTaskDataById(dataInfo.getmTaskId(), dataInfo.getmMarkerId(), true);

					if (taskDataList.size() > 0){
						// The view's current item is read after removal, so it reflects where the
						// slide view landed. Only the right arrow is turned off if that is now the
						// last item.
						titleText.setText("已拍照片(" + String.valueOf(slideImageView.getCurrentItem() + 1) + "/" + taskDataList.size() + ")");
						if (slideImageView.getCurrentItem() == taskDataList.size() - 1){
							rightArrow.setEnabled(false);
						}
					} else {
						// 所有的照片都没了，按返回键回到上一界面
						showToast("照片已清空");
						// Returns through prepareResult, so the caller still gets isNeedLoadData
						// true.
						onBackPressed();
					}
				}
			}).show();
		}
		// 已经创建，但是未显示
		else if (!deleteDialog.isShowing()){
			deleteDialog.show();
		}
	}
}
