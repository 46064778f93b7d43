/*
 * Shows the pictures of one road task as a filterable list and lets the user select and delete
 * them. onCreate reads the task id and task info from the intent, builds the title bar and list,
 * then starts LoadTask, which reads rows from PoiRoadDetailManager off the UI thread into picList.
 * applyFilter rebuilds displayList in place from picList, and PicAdapter draws that same list
 * object, so a refilter plus notifyDataSetChanged is what updates the screen. Row taps open the
 * edit or slide screen for a result that may trigger a full reload. DeleteTask removes files and
 * database rows, saves a delete record per picture, then refilters.
 */
package com.autonavi.gxdtaojin.function.poiroad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.welcome.CPNewGuideGifActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.ConfirmDialog;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.autonavi.gxdtaojin.base.view.PopMenu;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.Logger;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import unnamed.LogModules;
import unnamed.StatTracker;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPPoiRoadPicListActivity extends CPBaseActivity {

	/**
	 * Shared by the edit screen and the slide preview, so onActivityResult handles both the same
	 * way.
	 */
	private static final int REQUEST_EDIT = 10001;

	private String taskId;
	private TextView titleText;
	private PopMenu filterPopup;
	private ListView listView;
	private PicAdapter adapter;
	private FrameLayout titleLayout;
	private ArrayList<PoiRoadDetailInfo> picList;
	/**
	 * The adapter holds this exact list object; filters clear and refill it rather than replace
	 * it, or the adapter would keep drawing the old list.
	 */
	private ArrayList<PoiRoadDetailInfo> displayList = new ArrayList<PoiRoadDetailInfo>();
	/**
	 * Set by every fill pass when any picture's path is empty or its file is gone; only ever set
	 * to true here, and it decides whether the filter menu gets the missing-picture entry.
	 */
	private boolean hasMissingFile;

	private TextView rightTitleText;

	private RelativeLayout deleteBar;

	private ImageView selectAllIcon;

	private TextView selectAllText;

	private ConfirmDialog deleteDialog;

	/**
	 * List position reported back by a child screen, restored with setSelection after a reload or
	 * return.
	 */
	private int currentNum;

	private PoiRoadTaskInfo taskInfo;
	/**
	 * Filter menu labels; a menu position is the mode passed to applyFilter, so this list's order
	 * must match the case numbers in the filter methods.
	 */
	private ArrayList<String> filterNames = new ArrayList<String>();
	/**
	 * Index of the active filter in filterNames, also sent to child screens as the "type" extra.
	 */
	private int filterType = 0;

	private Context context;
	private TextView listTitleText;

	/**
	 * Shared across getView calls and reset at the start of each one, so it only describes the row
	 * currently being bound.
	 */
	private boolean isInvalidItem;

	/**
	 * Views are built before LoadTask starts because onLoaded uses titleText, listView and
	 * adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_poi_road_pic_list);
		ActivityStackUtils.pushStack(this);
		taskId = getIntent().getStringExtra("mTaskId");
		taskInfo = (PoiRoadTaskInfo) getIntent().getSerializableExtra("PoiRoadTaskDataInfo");

		initTitleBar();
		initViews();

		new LoadTask().execute();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.mListView);
		listView.setEmptyView(findViewById(R.id.roadimg_empty_layout));

		TextView tv = (TextView) findViewById(R.id.roadlist_empty_text);
		tv.setText(R.string.roadimg_list_empty_text);

		// The adapter starts on the still-empty displayList, so its check map is filled later by
		// notifyDataSetChanged.
		adapter = new PicAdapter(this, displayList);

		listTitleText = (TextView) findViewById(R.id.area_edittask_img_list_title);
		if (taskInfo.isAreaTask()) {
			listTitleText.setVisibility(View.VISIBLE);
		}

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In select mode a tap flips the row's checkbox, whose listener updates the count
				// and the select-all bar.
				if (adapter.editMode) {
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.mCheckBox);
					checkBox.setChecked(!checkBox.isChecked());
				} else {
					Intent intent = new Intent(CPPoiRoadPicListActivity.this, CPPoiRoadPicEditActivity.class);
					intent.putExtra("mTaskId", taskId);
					intent.putExtra("type", filterType);
					// The position is the row within the filtered list, sent together with the
					// filter type.
					intent.putExtra("index", position);
					intent.putExtra("shape_road", taskInfo);
					startActivityForResult(intent, REQUEST_EDIT);
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				setSelectMode(!adapter.editMode);
				return true;
			}
		});

		deleteBar = (RelativeLayout) findViewById(R.id.lay_delete_all);
		deleteBar.findViewById(R.id.btn_delete_all).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (adapter.getCheckedItems().size() == 0) {
					CPPoiRoadPicListActivity.this.showToast("未选中任何数据");
				} else {
					showDeleteConfirm();
				}
			}
		});
		selectAllIcon = (ImageView) deleteBar.findViewById(R.id.select_all_iv);
		selectAllText = (TextView) deleteBar.findViewById(R.id.select_all_tv);
		deleteBar.findViewById(R.id.select_all_ray).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isChecked = false;
				// Selects everything unless every row is already selected; with 3 of 5 checked it
				// selects all, with 5 of 5 it clears all.
				if (adapter.selectedCount < adapter.getCount()) {
					isChecked = true;
				}
				setSelectAllState(isChecked);
				adapter.selectAll(isChecked);
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void showDeleteConfirm() {
		// The dialog is built once and reused; later calls only re-show it if it is not already
		// visible.
		if (deleteDialog == null) {
			deleteDialog = new ConfirmDialog(this);
			deleteDialog.setConfirmContent(null, getResources().getString(R.string.delete_selected_pic),
					getResources().getString(R.string.sure), getResources().getString(R.string.cancel),
					new ConfirmDialog.ConfirmDialogListener() {

						@Override
						public void onConfirm() {
							deleteDialog.dismiss();
							StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_PHOTOLIST_DELETEPHOTO");
							// The result is set before deleting so the calling screen learns of
							// the change once this one closes.
							setResult(RESULT_OK);
							new DeleteTask().execute(0);
						}

						@Override
						public void onCancel() {
							deleteDialog.dismiss();
						}
					}).show();
		} else {
			if (!deleteDialog.isShowing()) {
				deleteDialog.show();
			}
		}
	}

	private void setSelectAllState(boolean isAll) {
		if (isAll) {
			selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
			selectAllText.setText(R.string.cancle_select_all);
		} else {
			selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
			selectAllText.setText(R.string.select_all);
		}
	}

	/**
	 * Builds the labels in the order the filter methods expect: area task with door gives all and
	 * door; area task without door gives all only; other tasks give all, unedited, edited and
	 * not-edit, plus door when the task has one.
	 */
	private ArrayList<String> buildFilterNames() {
		ArrayList<String> filterNames = new ArrayList<String>();
		filterNames.add("全部");
		if (taskInfo.isAreaTask() && taskInfo.hasStreetDoor()) {
			filterNames.add("有临街院门");
		} else if (!taskInfo.isAreaTask()) {
			if (taskInfo.hasStreetDoor()) {
				filterNames.add("未编辑");
				filterNames.add("已编辑");
				filterNames.add("不编辑");
				filterNames.add("有临街院门");
			} else {
				filterNames.add("未编辑");
				filterNames.add("已编辑");
				filterNames.add("不编辑");
			}
		}
		return filterNames;
	}

	/**
	 * The menu is seeded with four fixed labels; the first title tap replaces them with the
	 * task-dependent list.
	 */
	private void initTitleBar() {
		filterNames.add("全部");
		filterNames.add("未编辑");
		filterNames.add("已编辑");
		filterNames.add("不编辑");
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		titleText = (TextView) titleLayout.findViewById(R.id.title_mid_layout_text);
		titleText.setText(filterNames.get(0));

		// 左上方返回按钮
		FrameLayout titleLeftLayout = (FrameLayout) titleLayout.findViewById(R.id.title_left_frame);
		titleLeftLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		titleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For a non-area task with a door and a missing file this yields six labels, where
				// position 4 is door and 5 is missing, matching filterWithShop's cases.
				ArrayList<String> titles = buildFilterNames();
				if (hasMissingFile) {
					titles.add("图片丢失");
				}

				// Replacing the field keeps the menu's item click handler indexing the same list
				// the menu now shows.
				filterNames = titles;

				filterPopup.setItemsArrayList(CPPoiRoadPicListActivity.this.filterNames);
				filterPopup.showBelow(titleLayout);
				titleText.setSelected(true);
			}
		});

		rightTitleText = (TextView) titleLayout.findViewById(R.id.title_right_textview);
		rightTitleText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (adapter.getCount() == 0) {
					showToast("没有可删除数据");
				} else {
					setSelectMode(!adapter.editMode);
				}
			}
		});

		if (taskInfo.isAreaTask()) {
			findViewById(R.id.ivTitleRight).setVisibility(View.GONE);
		} else {
			// 编辑引导动图
			findViewById(R.id.ivTitleRight).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CPNewGuideGifActivity.launch(CPPoiRoadPicListActivity.this, false, true);
					StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK");
				}
			});
		}

		filterPopup = new PopMenu(this);
		filterPopup.addItemArrayList(filterNames);
		filterPopup.setCurrentPosition(0);
		filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				titleText.setSelected(false);
			}
		});
		filterPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// countStr is a numeric code for the chosen label sent with the stat event; "1"
				// covers the all entry.
				String str = filterNames.get(position);

				String countStr = "1";
				if ("未编辑".equals(str))
					countStr = "2";
				else if ("已编辑".equals(str))
					countStr = "3";
				else if ("图片丢失".equals(str))
					countStr = "4";
				else if ("不编辑".equals(str))
					countStr = "5";
				else if ("有临街院门".equals(str))
					countStr = "6";

				// 添加统计数据
				StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_PHOTOLIST_FILTER", countStr);

				filterPopup.dismiss();
				filterPopup.setCurrentPosition(position);
				// Refilters only on a real change; setSelectMode(false) then drops the selection
				// and calls notifyDataSetChanged, which redraws the refiltered rows.
				if (filterType != position) {
					applyFilter(position);
					setSelectMode(false);
				}
			}
		});
	}

	/**
	 * Entering select mode resets the select-all bar to unselected; the adapter clears its marks
	 * only when entering.
	 */
	private void setSelectMode(boolean selectMode) {
		if (selectMode == false) {
			rightTitleText.setText(R.string.task_delete);
			deleteBar.setVisibility(View.GONE);
		} else {
			rightTitleText.setText(R.string.cancel);
			selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
			selectAllText.setText(R.string.select_all);
			deleteBar.setVisibility(View.VISIBLE);
		}
		adapter.setEditMode(selectMode);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Modes for non-area tasks without a door: 0 all, 1 unedited, 2 edited, 3 not-edit, 4 missing
	 * files; unknown modes fall back to all.
	 */
	private void filterBasic(int mode) {
		switch (mode) {
		case 0:
			fillAll();
			break;
		case 1:// 未编辑
			fillUnedited();
			break;
		case 2:
			fillWithPoi();
			break;
		case 3:
			fillEditedOnly();
			break;
		case 4:
			fillInvalidPics();
			break;
		default:
			fillAll();
			break;
		}
	}

	/**
	 * Modes for non-area tasks with a door: the basic order plus 4 door pictures, with missing
	 * files moved to 5.
	 */
	private void filterWithShop(int mode) {
		switch (mode) {
		case 0:
			fillAll();
			break;
		case 1:// 未编辑
			fillUnedited();
			break;
		case 2:
			fillWithPoi();
			break;
		case 3:
			fillEditedOnly();
			break;
		case 4:
			fillDoorPics();
			break;
		case 5:
			fillInvalidPics();
			break;
		default:
			fillAll();
			break;
		}
	}

	/**
	 * Modes for area tasks without a door: 0 all, 1 missing files.
	 */
	private void filterDoorMode(int mode) {
		List<PoiRoadDetailInfo> list = new ArrayList<PoiRoadDetailInfo>();
		switch (mode) {
		case 0:
			fillAll();
			break;
		case 1:// 图片丢失
			fillInvalidPics();
			break;
		default:
			fillAll();
			break;
		}
	}

	/**
	 * Modes for area tasks with a door: 0 all, 1 door pictures, 2 missing files.
	 */
	private void filterShopMode(int mode) {
		switch (mode) {
		case 0:
			fillAll();
			break;
		case 1:// 有临街院门的图片
			fillDoorPics();
			break;
		case 2:// 图片丢失
			fillInvalidPics();
			break;
		default:
			fillAll();
			break;
		}
	}

	/**
	 * 全部
	 */
	private void fillAll() {
		// Every fill pass scans all of picList for missing files, whatever filter is chosen, so
		// hasMissingFile reflects the whole task.
		for (int i = 0; i < picList.size(); i++) {
			PoiRoadDetailInfo pic = picList.get(i);
			if (TextUtils.isEmpty(pic.mPictruePath) || !(new File(pic.mPictruePath)).exists()) {
				hasMissingFile = true;
			}
			displayList.add(pic);
		}
	}

	/**
	 * 已编辑（有 POI）
	 */
	private void fillWithPoi() {
		HashSet<String> set = new HashSet<String>();
		HashSet<String> ignoreSet = taskInfo.getIgnoredPicIds();
		if (ignoreSet != null)
			set.addAll(ignoreSet);

		for (int i = 0; i < picList.size(); i++) {
			PoiRoadDetailInfo pic = picList.get(i);
			if (TextUtils.isEmpty(pic.mPictruePath) || !(new File(pic.mPictruePath)).exists()) {
				hasMissingFile = true;
			}
			// Shown when the picture has at least one tag and its id is not in the task's ignored
			// set.
			if ((pic.mTagArray.size() > 0) && !set.contains(pic.mPicTrueId)) {
				displayList.add(pic);
			}
		}
	}

	/**
	 * 未编辑
	 */
	private void fillUnedited() {
		HashSet<String> set = new HashSet<String>();
		HashSet<String> ignoreSet = taskInfo.getIgnoredPicIds();
		if (ignoreSet != null)
			set.addAll(ignoreSet);

		for (int i = 0; i < picList.size(); i++) {
			PoiRoadDetailInfo pic = picList.get(i);
			if (TextUtils.isEmpty(pic.mPictruePath) || !(new File(pic.mPictruePath)).exists()) {
				hasMissingFile = true;
			}
			// Shown when there are no tags, the id is not ignored, and mNotEdit is 0.
			if ((pic.mTagArray.size() == 0) && !set.contains(pic.mPicTrueId) && (pic.mNotEdit) == 0) {
				displayList.add(pic);
			}
		}
	}

	/**
	 * 不编辑
	 */
	private void fillEditedOnly() {
		HashSet<String> set = new HashSet<String>();
		HashSet<String> ignoreSet = taskInfo.getIgnoredPicIds();
		if (ignoreSet != null)
			set.addAll(ignoreSet);

		for (int i = 0; i < picList.size(); i++) {
			PoiRoadDetailInfo pic = picList.get(i);
			if (TextUtils.isEmpty(pic.mPictruePath) || !(new File(pic.mPictruePath)).exists()) {
				hasMissingFile = true;
			}
			// Same as unedited except mNotEdit is non-zero, which is what the not-edit label
			// selects.
			if ((pic.mTagArray.size() == 0) && !set.contains(pic.mPicTrueId) && (pic.mNotEdit) != 0) {
				displayList.add(pic);
			}
		}
	}

	/**
	 * 临街院门
	 */
	private void fillDoorPics() {
		HashSet<String> set = new HashSet<String>();
		HashSet<String> ignoreSet = taskInfo.getIgnoredPicIds();
		if (ignoreSet != null)
			set.addAll(ignoreSet);

		for (int i = 0; i < picList.size(); i++) {
			PoiRoadDetailInfo pic = picList.get(i);
			if (TextUtils.isEmpty(pic.mPictruePath) || !(new File(pic.mPictruePath)).exists()) {
				hasMissingFile = true;
			}
			// Shown when mStreetGate is 1 and the id is not ignored.
			if ((pic.mStreetGate == 1) && !set.contains(pic.mPicTrueId)) {
				displayList.add(pic);
			}
		}
	}

	/**
	 * 丢失
	 */
	private void fillInvalidPics() {
		HashSet<String> set = new HashSet<String>();
		HashSet<String> ignoreSet = taskInfo.getIgnoredPicIds();
		if (ignoreSet != null)
			set.addAll(ignoreSet);

		for (int i = 0; i < picList.size(); i++) {
			PoiRoadDetailInfo pic = picList.get(i);
			// A picture qualifies when its path is empty or no file exists there.
			if (TextUtils.isEmpty(pic.mPictruePath) || !(new File(pic.mPictruePath)).exists()) {
				hasMissingFile = true;
				displayList.add(pic);
			}
		}
	}

	private void applyFilter(int mode) {
		// mode must be a valid index into filterNames; the title and filterType update even before
		// data has loaded.
		titleText.setText(filterNames.get(mode));
		filterType = mode;

		if (picList != null) {
			displayList.clear();

			// The door-and-area check must come first, since each of the two single checks would
			// also match that case.
			if (taskInfo.hasStreetDoor() && taskInfo.isAreaTask()) {
				filterShopMode(mode);
			} else if (taskInfo.hasStreetDoor()) {
				filterWithShop(mode);
			} else if (taskInfo.isAreaTask()) {
				filterDoorMode(mode);
			} else {
				filterBasic(mode);
			}
		}
	}

	/**
	 * Binds the filtered pictures and keeps per-picture check marks in checkedMap, keyed by the
	 * picture objects so marks survive refiltering.
	 */
	class PicAdapter extends BaseAdapter {
		private Context context;
		private List<PoiRoadDetailInfo> pics;
		private boolean editMode;
		private HashMap<PoiRoadDetailInfo, Boolean> checkedMap = new HashMap<PoiRoadDetailInfo, Boolean>();
		/**
		 * Kept by the checkbox listener and selectAll, and compared with getCount to set the
		 * select-all bar.
		 */
		private int selectedCount;
		private DisplayImageOptions displayOptions;

		public PicAdapter(Context context, List<PoiRoadDetailInfo> pics) {
			this.context = context;
			this.pics = pics;
			for (PoiRoadDetailInfo pic : this.pics) {
				checkedMap.put(pic, false);
			}
			displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_missed)
					.showImageOnFail(R.drawable.image_missed).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(false)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		/**
		 * Adds a false mark for any row that joined the list since the last refresh, so lookups
		 * during binding find an entry.
		 */
		@Override
		public void notifyDataSetChanged() {
			for (PoiRoadDetailInfo pic : pics) {
				if (checkedMap.get(pic) == null) {
					checkedMap.put(pic, false);
				}
			}
			super.notifyDataSetChanged();
		}

		public void setEditMode(boolean editMode) {
			if (this.editMode != editMode) {
				this.editMode = editMode;
				if (this.editMode) {
					for (PoiRoadDetailInfo key : checkedMap.keySet()) {
						checkedMap.put(key, false);
					}
					selectedCount = 0;
				}
			}
		}

		/**
		 * Marks every key in the map, including pictures hidden by the current filter, while the
		 * count is set to the visible row count.
		 */
		public void selectAll(boolean isAll) {
			for (PoiRoadDetailInfo key : checkedMap.keySet()) {
				checkedMap.put(key, isAll);
			}
			if (isAll) {
				selectedCount = pics.size();
			} else {
				selectedCount = 0;
			}
		}

		/**
		 * Walks only the visible rows, so marks on pictures hidden by the filter are never
		 * returned for deletion.
		 */
		public List<PoiRoadDetailInfo> getCheckedItems() {
			List<PoiRoadDetailInfo> pics = new ArrayList<PoiRoadDetailInfo>();
			for (PoiRoadDetailInfo pic : this.pics) {
				Boolean value = checkedMap.get(pic);
				if (value != null && value) {
					pics.add(pic);
				}
			}
			return pics;
		}

		@Override
		public int getCount() {
			return pics == null ? 0 : pics.size();
		}

		@Override
		public Object getItem(int position) {
			return pics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_gallery_list, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final PoiRoadDetailInfo pic = pics.get(position);

			// A row counts as invalid when its id is in the task's ignored set or its invalid set.
			isInvalidItem = false;

			if (taskInfo.getIgnoredPicIds() != null && taskInfo.getIgnoredPicIds().contains(pic.mPicTrueId)) {
				isInvalidItem = true;
			}

			if (taskInfo.getInvalidPicIds() != null && taskInfo.getInvalidPicIds().contains(pic.mPicTrueId)) {
				isInvalidItem = true;
			}

			viewHolder.extraText.setVisibility(View.GONE);

			// Invalid rows show an invalid label on non-area tasks and the picture number on area
			// tasks.
			if (isInvalidItem) {
				if (taskInfo.isAreaTask() == false) {
					viewHolder.title.setTextColor(context.getResources().getColor(R.color.gray_task));
					viewHolder.title.setText(R.string.invalid_pic);
				} else {
					viewHolder.title.setTextColor(context.getResources().getColor(R.color.light_gray));
					viewHolder.title.setText(String.valueOf(pic.mNumber));
				}
			} else {
				// With tags the title is the first tag's name, and the extra marker appears only
				// when there is more than one tag.
				if (pic.mTagArray.size() > 0) {
					if (pic.mTagArray.size() > 1) {
						viewHolder.title.setText(pic.mTagArray.get(0).getmName());
						viewHolder.extraText.setVisibility(View.VISIBLE);
					} else {
						viewHolder.title.setText(pic.mTagArray.get(0).getmName());
					}

					viewHolder.title.setTextColor(context.getResources().getColor(R.color.light_gray));
				} else if (pic.mNotEdit == 1 && pic.mTagArray.size() <= 0) {
					viewHolder.title.setText(R.string.not_edit);
					viewHolder.title.setTextColor(context.getResources().getColor(R.color.light_gray));
				} else {
					if (taskInfo.isAreaTask() == false && pic.mStreetGate != 1) {
						viewHolder.title.setText("请编辑商铺名");
						viewHolder.title.setTextColor(context.getResources().getColor(R.color.gray_task));
					} else if (pic.mStreetGate == 1 && taskInfo.isAreaTask() == false) {
						viewHolder.title.setText("请编辑商铺名");
						viewHolder.title.setTextColor(context.getResources().getColor(R.color.gray_task));
					} else if (taskInfo.isAreaTask() && pic.mNotEdit != 1) {
						viewHolder.title.setText(String.valueOf(pic.mNumber));
						viewHolder.title.setTextColor(context.getResources().getColor(R.color.light_gray));
					}
				}
			}

			// The old listener is removed first so restoring the checked state of a recycled view
			// does not change selectedCount.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			if (editMode) {
				Boolean value = checkedMap.get(pic);
				if (value == null) {
					value = false;
					checkedMap.put(pic, false);
				}
				viewHolder.checkBox.setChecked(value);
				viewHolder.checkBox.setVisibility(View.VISIBLE);
			} else {
				viewHolder.checkBox.setVisibility(View.GONE);
			}

			viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// With 4 rows, checking the fourth brings the count to 4, equal to getCount,
					// so the select-all bar switches on.
					if (isChecked) {
						selectedCount++;
					} else {
						selectedCount--;
					}
					checkedMap.put(pic, isChecked);
					notifyDataSetChanged();

					if (selectedCount == getCount() && selectedCount != 0) {
						setSelectAllState(true);
					} else {
						setSelectAllState(false);
					}
				}
			});

			// Recycled views may carry badges from another row, so all three are hidden before the
			// current row's badge is chosen.
			viewHolder.editImage.setVisibility(View.GONE);
			viewHolder.leftEditImage.setVisibility(View.GONE);
			viewHolder.invalidImage.setVisibility(View.GONE);

			if (isInvalidItem == false) {
				if (pic.mNotEdit == 1) {
					viewHolder.editImage.setVisibility(View.VISIBLE);
					viewHolder.editImage.setBackgroundResource(R.drawable.not_edit_icon);
				} else {
					// Both branches require mStreetGate == 1, so any valid, editable door picture
					// gets the door badge whatever the task kind.
					if (taskInfo.isAreaTask() && pic.mStreetGate == 1) {
						viewHolder.leftEditImage.setVisibility(View.VISIBLE);
						viewHolder.leftEditImage.setBackgroundResource(R.drawable.ic_img_area_door);
					} else if ((!taskInfo.isAreaTask() || pic.mStreetGate == 1) && !taskInfo.isAreaTask()
							&& pic.mStreetGate == 1) {
						viewHolder.leftEditImage.setVisibility(View.VISIBLE);
						viewHolder.leftEditImage.setBackgroundResource(R.drawable.ic_img_area_door);
					}
				}
			} else {
				if (taskInfo.isAreaTask()) {
					viewHolder.invalidImage.setVisibility(View.VISIBLE);
					viewHolder.invalidImage.setBackgroundResource(R.drawable.ic_area_img_list_invalid);
				}
			}

			// Opens the slide preview at this row with the current filter type.
			viewHolder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					StatTracker.onEvent(context, "TJ30_ROADTASK_TASK_PHOTOLIST_PHOTOPREVIEW");

					Intent i = new Intent(context, CPPoiRoadPicSlideActivity.class);
					Bundle b = new Bundle();
					i.putExtras(b);
					i.putExtra("currImage", position);
					i.putExtra("type", filterType);
					i.putExtra("mTaskId", taskId);
					i.putExtra("shape_road", taskInfo);
					startActivityForResult(i, REQUEST_EDIT);
				}
			});

			// Loads the local file; an empty URI or a failed load shows image_missed, and bitmaps
			// are cached only in memory.
			ImageLoader.getInstance().displayImage(Uri.fromFile(new File(pic.mPictruePath)).toString(),
					viewHolder.image, displayOptions, new ImageLoadingListener() {
						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}

						@Override
						public void onLoadingStarted(String imageUri, View convertView) {
							// When the file no longer exists the in-memory cache is dropped, so a
							// bitmap cached for that path is not reused.
							if (imageUri != null && imageUri.startsWith("file://")) {
								String path = imageUri.replaceFirst("file://", "");
								if (!TextUtils.isEmpty(path))
									if (!new File(path).exists()) {
										ImageLoader.getInstance().clearMemoryCache();
									}
							}
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
						}
					});

			return convertView;
		}

		class ViewHolder{
			private ImageView image;
			private ImageView editImage;
			private ImageView leftEditImage;
			private ImageView invalidImage;
			private TextView title;
			private TextView extraText;
			private CheckBox checkBox;

			public ViewHolder(View parent) {
				image = (ImageView) parent.findViewById(R.id.mImageView);
				title = (TextView) parent.findViewById(R.id.mTextView);
				extraText = (TextView) parent.findViewById(R.id.mTextViewDeng);
				editImage = (ImageView) parent.findViewById(R.id.mEditImage);
				leftEditImage = (ImageView) parent.findViewById(R.id.mLeftEditImage);
				invalidImage = (ImageView) parent.findViewById(R.id.mInvalidImage);
				checkBox = (CheckBox) parent.findViewById(R.id.mCheckBox);
			}
		}
	}

	/**
	 * Loads on a plain thread and posts the result back through the activity's handler; execute
	 * shows the dialog before starting the thread.
	 */
	class LoadTask extends Thread {
		/**
		 * A first load asks for 800 rows; if a task has 1200 pictures, 800 come back, the size
		 * check passes, and a second silent load fetches them all.
		 */
		private static final int PAGE_SIZE = 800;
		private boolean loadAll;
		private boolean showDialog = true;

		public LoadTask() {
		}

		public LoadTask(boolean loadAll, boolean showDialog) {
			this.loadAll = loadAll;
			this.showDialog = showDialog;
		}

		protected void onLoaded(boolean success) {
			if (showDialog) {
				CPPoiRoadPicListActivity.this.dismissLoadingDialog();
			}

			if (!success) {
				CPPoiRoadPicListActivity.this.showMessage("数据加载异常");
			} else {
				// The current filter is reapplied and the adapter reset so the list reopens at
				// currentNum.
				applyFilter(filterType);
				listView.setAdapter(adapter);
				listView.setSelection(currentNum);
				adapter.notifyDataSetChanged();

				// 首次只加载一页，数据满一页时再在后台加载全部
				if (!loadAll && picList != null && picList.size() >= PAGE_SIZE) {
					new LoadTask(true, false).execute();
				}
			}
		}

		protected void showLoading() {
			if (showDialog) {
				CPPoiRoadPicListActivity.this.showLoadingDialog(getString(R.string.poi_get_nearby_task));
			}
		}

		protected boolean loadData() {
			try {
				if (loadAll) {
					// The full load passes 0 in place of the page size.
					picList = PoiRoadDetailManager.getInstance().getDatas(taskId, 0);
				} else {
					picList = PoiRoadDetailManager.getInstance().getDatas(taskId, PAGE_SIZE);
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		public void run() {
			// loadData runs on the worker thread and assigns picList there; only onLoaded touches
			// views.
			final boolean result = loadData();
			handler.post(new Runnable() {
				@Override
				public void run() {
					onLoaded(result);
				}
			});
		}

		public void execute() {
			showLoading();
			start();
		}
	}

	/**
	 * Deletes the checked pictures in the background behind a cancellable progress dialog.
	 */
	class DeleteTask extends AsyncTask<Integer, Void, Boolean> {

		private ConfirmDialog progressDialog;
		private boolean cancelled;
		private List<PoiRoadDetailInfo> checkedItems;
		private List<PoiRoadDetailInfo> deletedItems = new ArrayList<PoiRoadDetailInfo>();

		@Override
		protected Boolean doInBackground(Integer... params) {
			return deleteSelected(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onFinished(result);
		}

		protected void onFinished(Boolean result) {
			super.onPostExecute(result);
			// Only pictures already processed are removed, so after a cancel the rest stay in the
			// list.
			picList.removeAll(deletedItems);

			applyFilter(filterType);
			setSelectMode(false);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The selection is copied before the map is cleared, so deletion works from this
			// snapshot.
			checkedItems = adapter.getCheckedItems();
			adapter.checkedMap.clear();
			progressDialog = new ConfirmDialog(CPPoiRoadPicListActivity.this, R.style.custom_chry_dlg,
					ViewGroup.LayoutParams.WRAP_CONTENT, 70);
			progressDialog.setLoadingMessage("删除中...", null);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					cancelled = true;
				}
			});
			progressDialog.show();
		}

		protected Boolean deleteSelected(Integer[] params) {
			for (PoiRoadDetailInfo pic : checkedItems) {
				// Cancelling stops before the next picture; pictures already processed stay
				// deleted.
				if (cancelled) {
					return false;
				}
				// Each picture is recorded for removal from the list, then its file, then its
				// database row, and a delete record is saved last.
				deletedItems.add(pic);

				new File(pic.mPictruePath).delete();

				Logger log = LogModules.getInstance().getLogger("gtag_module_database");
				if (log != null) {
					log.d("PoiRoadDetailManager deleteDataByPictureId is called in CPPoiRoadPicListActivity DeleteTask" + System.currentTimeMillis());
				}
				PoiRoadDetailManager.getInstance().deleteDataByPictureId(pic.mTaskId, pic.mPicTrueId);

				PoiRoadCheckInfo delRecord = new PoiRoadCheckInfo();
				delRecord.mTaskId = pic.mTaskId;
				delRecord.mRoadId = pic.mRoadId;
				delRecord.mUserId = pic.mUserId;
				delRecord.mPictureId = pic.mPicTrueId;
				delRecord.mShootTime = System.currentTimeMillis() / 1000;
				// mOper 1 marks the record as a delete; the time is stored in seconds.
				delRecord.mOper = 1;
				delRecord.mLat = pic.mLat;
				delRecord.mLng = pic.mLng;
				delRecord.mShootOrient = pic.mShootedOrient;
				delRecord.mAccuracy = pic.mAccuracy;
				delRecord.mMode = pic.mMode;
				PoiRoadCheckManager.getInstance().insertData(delRecord);
			}

			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);

			// A missing data intent throws here and is caught below, skipping the rest of the
			// handling.
			currentNum = data.getIntExtra("currentNum", 0);
			if (REQUEST_EDIT == requestCode && resultCode == RESULT_OK) {
				// When the child asks for a reload, everything is reloaded with a dialog and the
				// OK result passed on to this screen's caller.
				if (data.getBooleanExtra("isNeedLoadData", false)) {
					new LoadTask(true, true).execute();
					setResult(RESULT_OK);
				} else {
					listView.setAdapter(adapter);
					listView.setSelection(currentNum);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A popup still showing when the activity ends is dismissed first, as a window must not
		// outlive its activity.
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		}
		ActivityStackUtils.popStack(this);
	}

	@Override
	public void onBackPressed() {
		// Back first leaves select mode; only a second press closes the screen.
		if (adapter.editMode) {
			setSelectMode(false);
		} else {
			super.onBackPressed();
		}
	}
}
