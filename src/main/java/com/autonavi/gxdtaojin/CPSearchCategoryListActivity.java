/*
 * Lists nearby points of interest held by a shared model manager, with a distance filter and a
 * photo-category filter chosen from two popup lists. onCreate builds the views, wires the
 * listeners and then seeds the list from whatever the model already holds. A filter choice or a
 * pull gesture calls requestPois, which writes the query into poiResult.mInput and submits a task
 * tagged 8100. onRequestSuccess then rebuilds the adapter-backed results list from the model's
 * whole list. pageIndex, isRefresh and the two filter indices are shared between the request and
 * response paths, and onResume uses filterResults to drop a record when the model flags a change.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.PoiConstants.DisplayMode;
import unnamed.GoldConstants.CategoryType;
import unnamed.AppConfig.RequestType;
import unnamed.GoldConstants.VerifyState;
import unnamed.GoldConstants.SearchType;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import unnamed.TitleBarHelper;
import com.autonavi.gxdtaojin.data.PhotoRecord;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ScreenUtils;
import com.autonavi.gxdtaojin.view.CategoryPopupList;
import com.autonavi.gxdtaojin.view.XListView;

import java.util.ArrayList;
import java.util.Iterator;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

public class CPSearchCategoryListActivity extends CPBaseActivity implements
		XListView.PullRefreshListener {
	public static final String TAG = "CPSearchListActivity";

	private FrameLayout titleLayout;
	private TitleBarHelper titleBar;
	private XListView resultList;
	private SearchResultAdapter adapter;
	Context context;
	Activity activity;
	
	RelativeLayout tabLeft;
	RelativeLayout tabRight;
	CategoryPopupList distanceSelector;
	CategoryPopupList categorySelector;
	TextView leftNote;
	TextView rightNote;
	ImageView leftArrow;
	ImageView rightArrow;
	/**
	 * Entries line up with distanceLabels by index; index 0, the unselected "距离" label, sends a
	 * radius of 1000, the same as the last entry.
	 */
	private final String[] distanceValues = new String[]{"1000", "200", "500", "1000"};
	final String[] distanceLabels = {"距离",
			"200米", "500米", "1000米"};
	final String[] categoryLabels = {"类型",
			"门脸未拍", "电话未拍", "地址未拍", "水牌未拍", "景区未拍"};

	private ArrayList<PhotoRecord> results = new ArrayList<PhotoRecord>();

	private double myLatitude;// 自己定位的纬度
	private double myLongitude;// 自己定位的经度
	/**
	 * Looked up once, when the activity is constructed, from the engine's registry under code
	 * 8100. requestPois writes into its mInput, and onRequestSuccess reads its list back.
	 */
	CPGetMapPoiModelManager poiResult = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
	/**
	 * pageIndex is 1-based and is raised before each load-more request. isRefresh tells the
	 * response and failure handlers whether the last request started over or appended.
	 */
	int pageIndex = 1;
	int distanceIndex = 0;
	int categoryIndex = 0;
	boolean isRefresh = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_category_list_layout);

		context = this;
		activity = this;
		ActivityHelper.getInstance(context).register();
		// The order matters: bindListeners needs the popups built in initViews, and initData needs
		// categorySelector and resultList to exist.
		initViews();
		bindListeners();
		initData();
	}

	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		titleBar = new TitleBarHelper(context, titleLayout);
		titleBar.getTitleView().setText(R.string.gold_list_nearby);
		
		titleBar.getBackView().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back closes an open popup first, so only a press with both popups closed
				// finishes the activity.
				if (distanceSelector != null && distanceSelector.isVisible()) {
					distanceSelector.dismiss();
					return;
				}
				if (categorySelector != null && categorySelector.isVisible()) {
					categorySelector.dismiss();
					return;
				}
				finish();
			}
		});
		titleBar.setRightVisible(false);

		resultList = (XListView) findViewById(R.id.search_result_list);
		resultList.setPullLoadEnable(true);
		resultList.setVisibility(View.GONE);
		resultList.setPullRefreshEnable(true);
		resultList.setPullRefreshListener(this);
		resultList.setRefreshTime(ScreenUtils.getRefreshTime());
		
		tabLeft = (RelativeLayout) findViewById(R.id.rl_nearpoi_tab_left);
		tabRight = (RelativeLayout) findViewById(R.id.rl_nearpoi_tab_right);
		leftNote = (TextView) findViewById(R.id.tv_left_note);
		rightNote = (TextView) findViewById(R.id.tv_right_note);
		leftArrow = (ImageView) findViewById(R.id.iv_left_arrow);
		rightArrow = (ImageView) findViewById(R.id.iv_right_arrow);
		
		distanceSelector = new CategoryPopupList(context);
		distanceSelector.setItems(distanceLabels);
		
		categorySelector = new CategoryPopupList(context);
		categorySelector.setItems(categoryLabels);
		
		leftNote.setText("距离");
		distanceSelector.setSelected(distanceIndex);
	}

	private void initData() {
		// Maps the app-wide CategoryType to a popup index from 0 to 5. If no branch matches,
		// categoryIndex keeps its current value and the right tab keeps its layout text.
		if(CPApplication.mCategoryTypeCheck == CategoryType.Default) {
			rightNote.setText(categoryLabels[0]);
			categoryIndex = 0;
			categorySelector.setSelected(categoryIndex);
		} else if(CPApplication.mCategoryTypeCheck == CategoryType.Door) {
			rightNote.setText(categoryLabels[1]);
			categoryIndex = 1;
			categorySelector.setSelected(categoryIndex);
		} else if(CPApplication.mCategoryTypeCheck == CategoryType.Phone) {
			rightNote.setText(categoryLabels[2]);
			categoryIndex = 2;
			categorySelector.setSelected(categoryIndex);
		} else if(CPApplication.mCategoryTypeCheck == CategoryType.Address) {
			rightNote.setText(categoryLabels[3]);
			categoryIndex = 3;
			categorySelector.setSelected(categoryIndex);
		} else if(CPApplication.mCategoryTypeCheck == CategoryType.Wartery) {
			rightNote.setText(categoryLabels[4]);
			categoryIndex = 4;
			categorySelector.setSelected(categoryIndex);
		} else if(CPApplication.mCategoryTypeCheck == CategoryType.Navi) {
			rightNote.setText(categoryLabels[5]);
			categoryIndex = 5;
			categorySelector.setSelected(categoryIndex);
		}
		
		Intent intent = getIntent();
		// A missing extra gives 0, and requestPois refuses to query while either coordinate is 0.
		myLatitude = intent.getDoubleExtra("my_location_lat", 0);
		myLongitude = intent.getDoubleExtra("my_location_lng", 0);
		
		ArrayList<PhotoRecord> searchPoiResults = null;
		// Seeds the list with the model's existing data, so no request is sent on open. Load-more
		// is enabled only when that data is non-empty.
		if (poiResult != null) {
			if (poiResult.getPOIListData() != null && poiResult.getPOIListData().size() > 0) {
				searchPoiResults = PhotoRecord.listOf(poiResult.getPOIListData());
			}
		}

		if (searchPoiResults != null
				&& searchPoiResults.size() > 0) {
			results.addAll(searchPoiResults);
			resultList.setPullLoadEnable(true);
		} else {
			resultList.setPullLoadEnable(false);
		}

		adapter = new SearchResultAdapter(context, results);
		adapter.setActionVisibility(DisplayMode.HIDE);
		// The item action is hidden and its callback does nothing.
		adapter.setOnItemAction(new ISearchListItem() {

			@Override
			public void onAction(DisplayMode type, PhotoRecord poiItem,
					int position) {
			}
		});
		resultList.setAdapter(adapter);
		resultList.setRefreshTime(ScreenUtils.getRefreshTime());
		resultList.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		tabLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				distanceSelector.show(leftArrow);
				categorySelector.dismiss();
			}
		});
		tabRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				categorySelector.show(rightArrow);
				distanceSelector.dismiss();
			}
		});
		distanceSelector.setOnPopupListListener(new CategoryPopupList.OnPopupListListener() {
			
			@Override
			public void onDismmis() {
				leftArrow.setImageResource(R.drawable.arrow_down);
			}
		});
		categorySelector.setOnPopupListListener(new CategoryPopupList.OnPopupListListener() {
			
			@Override
			public void onDismmis() {
				rightArrow.setImageResource(R.drawable.arrow_down);
			}
		});
		categorySelector.setOnItemListener(new CategoryPopupList.OnItemListener() {
			
			@Override
			public void onItemClick(int index) {
				// The popup index is used directly on both categoryLabels and the category filter.
				// Selections set isRefresh, so the response starts a new first page.
				rightNote.setText(categoryLabels[index]);
				categoryIndex = index;
				isRefresh = true;
				requestPois(RequestType.REFRESH, true);
			}
		});
		distanceSelector.setOnItemListener(new CategoryPopupList.OnItemListener() {
			
			@Override
			public void onItemClick(int index) {
				// The index also picks the distanceValues entry that requestPois sends as the
				// radius.
				leftNote.setText(distanceLabels[index]);
				distanceIndex = index;
				isRefresh = true;
				requestPois(RequestType.REFRESH, true);
			}
		});
	}


	@Override
	protected void onRequestFailed(int requestCode, Object object) {
		showToast(CPApplication.mContext.getResources()
						.getText(R.string.poi_request_failed).toString());
		// A failed load-more undoes the pageIndex increment from requestPois, so the next attempt
		// asks for the same page again.
		if (!isRefresh) {
			pageIndex--;
		}
		resultList.stopRefresh();
		resultList.stopLoadMore();
	}
	private void requestPois(RequestType type, boolean loading) {
		// Checked before any dialog or page change, so a missing location leaves pageIndex
		// unchanged.
		if (myLatitude == 0 || myLongitude == 0) {
			showToast("定位失败,请重试");
			return;
		}
		
		// Only filter choices pass loading as true; pull gestures rely on the list's own
		// indicator.
		if (checkLoading() && loading) {
			showProgressDialog(getResources().getString(R.string.poi_loading_goldmine));
		}
		
		CPGetMapPoiModelManager.StreetInfoReqTask taskRequest;
		// The 8100 tag matches the registry lookup for poiResult and the check in
		// onRequestSuccess. The task is built before the input is filled, but it is submitted only
		// after.
		taskRequest = new CPGetMapPoiModelManager.StreetInfoReqTask(
				8100,
				1, 20l, -1, handler , getRequestOwner());
		
		boolean isLoadMore = false;
		if (type == RequestType.LOAD_MORE) {
			isLoadMore = true;
			pageIndex++;
		} else {
			pageIndex = 1;
		}
		// The unbraced if governs only the first put. Category index 0 uses the all-types search
		// across all verify states with category 0. Any other index uses the by-category search
		// restricted to unverified POIs and passes categoryIndex as the category.
		if (categoryIndex == CategoryType.Default.code)
		poiResult.mInput.put(
				String.valueOf(myLongitude),
				String.valueOf(myLatitude),
				Integer.parseInt(SearchType.Search_New_All.code),
				pageIndex, ConfigDataManager.suggest_num,Integer
						.parseInt(distanceValues[distanceIndex]), Integer
						.parseInt(VerifyState.POI_All_Verified.code), 0, isLoadMore, ConfigDataManager.mInsideUserStatus ? "1" : "0");
		else
			poiResult.mInput.put(
					String.valueOf(myLongitude),
					String.valueOf(myLatitude),
					Integer.parseInt(SearchType.Search_New_By_Category.code),
					pageIndex, ConfigDataManager.suggest_num,Integer
							.parseInt(distanceValues[distanceIndex]), Integer
							.parseInt(VerifyState.POI_No_Verified.code), categoryIndex, isLoadMore, ConfigDataManager.mInsideUserStatus ? "1" : "0");
		RequestDataEngine.getInstance().RequestData(taskRequest);
	}

	@Override
	protected boolean onRequestSuccess(int requestCode, Object object) {
		// Responses for other model types skip the list update but still close the progress
		// dialog.
		if (((ModelManagerBase.ReqInfoTaskBase) object).getModelManagerType() == 8100) {
			if (isRefresh) {
				resultList.setPullLoadEnable(true);
				results.clear();
			}
			
			// After a refresh, originLength is 0 because the list was just cleared. After a
			// load-more, it is the row count shown before the request. Either way, results is then
			// rebuilt from the model's full list.
			int originLength = results.size();
			results.clear();
			
			if (poiResult != null) {
				if (poiResult.getPOIListData() != null && poiResult.getPOIListData().size() > 0) {
					// An unchanged count means the page added nothing, so load-more is switched
					// off.
					if (originLength == poiResult.getPOIListData().size()) {
						resultList.setPullLoadEnable(false);
						results.addAll(PhotoRecord.listOf(poiResult.getPOIListData()));
					} else {
						// Load-more stays on only when the total and the new rows both reach
						// suggest_num. For example, with suggest_num at 20, 40 rows before and 55
						// now gives 15 new rows, which is under 20, so it is switched off.
						if (poiResult.getPOIListData().size() < ConfigDataManager.suggest_num ||
								(poiResult.getPOIListData().size() - originLength) < ConfigDataManager.suggest_num) {
							resultList.setPullLoadEnable(false);
						} else {
							resultList.setPullLoadEnable(true);
						}
						
						results.addAll(PhotoRecord.listOf(poiResult.getPOIListData()));
					}
				} else {
					resultList.setPullLoadEnable(false);
					showTip(context.getString(R.string.poi_loading_no_data));
				}
			} else {
				resultList.setPullLoadEnable(false);
				showTip(context.getString(R.string.poi_loading_no_data));
			}
			
			adapter.notifyDataSetChanged();
			resultList.stopRefresh();
			resultList.stopLoadMore();
			resultList.setRefreshTime(ScreenUtils.getRefreshTime());
			resultList.setVisibility(View.VISIBLE);
		}
		dismissProgressDialog();
		return true;
	}

	/**
	 * Called by the pull-down gesture. It restarts at page 1 without a progress dialog.
	 */
	@Override
	public void onRefresh() {
		isRefresh = true;
		requestPois(RequestType.REFRESH, false);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		requestPois(RequestType.LOAD_MORE, false);
	}

	@Override
	protected void onRequestCancel(int requestcode, Object objr) {
		// Only the list's refresh and load-more indicators are stopped; no page or filter state
		// changes.
		checkLoading();
		resultList.stopRefresh();
		resultList.stopLoadMore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// drop a record from the list once it is marked as deleted
		if (poiResult != null) {
			// When the model reports a changed list, at most one row is removed per resume, by
			// filterResults.
			boolean recordDeleted = poiResult.getPoiListChangeStatue();
			if (recordDeleted && adapter != null) {
				Log.d("QS", "onResume() delete 前size  = " + results.size());
				filterResults(results);				
				adapter.notifyDataSetChanged();	
				Log.d("QS", "onResume() delete 后size  = " + results.size());
			}
		}
	}

	/**
	 * Removes the first record that no longer lacks a photo of the selected category.
	 */
	public static void filterResults(ArrayList<PhotoRecord> photoRecords) {
		if (photoRecords != null) {
			// Reused for each record: it is emptied, then it collects the label of each photo type
			// that is still missing.
			StringBuffer finishedRecord = new StringBuffer();
			PhotoRecord obj = null;
			Iterator<PhotoRecord> it = photoRecords.iterator();
			while (true) {
				if (!it.hasNext()) {
					obj = null;
					break;
				}
				obj = it.next();
				finishedRecord.delete(0, finishedRecord.length());
				// A type counts as missing when its count is 0, or for the plate when the score is
				// under 50, and its flag is null or "0".
				if (obj.doorCount == 0) {
					if (obj.doorFlag == null || obj.doorFlag.equals("0")) {
						finishedRecord.append("门脸");
					}
				}

				if (obj.phoneCount == 0) {
					if (obj.phoneFlag == null || obj.phoneFlag.equals("0")) {
						finishedRecord.append(" 电话");
					}
				}

				if (obj.addressCount == 0) {
					if (obj.addressFlag == null || obj.addressFlag.equals("0")) {
						finishedRecord.append(" 地址");
					}
				}

				if (obj.plateScore < 50) {
					if (obj.plateFlag == null || obj.plateFlag.equals("0")) {
						finishedRecord.append(" 水牌");
					}
				}

				if (obj.naviCount == 0) {
					if (obj.naviFlag == null || obj.naviFlag.equals("0")) {
						finishedRecord.append(" 导航图");
					}
				}
				
				// The loop stops at the first record whose missing set lacks the selected
				// category's label. For example, with Door selected, a record with doorCount 2
				// breaks the loop and is removed. With Default selected, no branch breaks, so obj
				// ends null and nothing is removed.
				if (CPApplication.mCategoryTypeCheck == CategoryType.Door) {
					if (!finishedRecord.toString().contains("门脸")) {
						break;
					}
				} else if (CPApplication.mCategoryTypeCheck == CategoryType.Phone) {
					if (!finishedRecord.toString().contains("电话")) {
						break;
					}
				} else if (CPApplication.mCategoryTypeCheck == CategoryType.Address) {
					if (!finishedRecord.toString().contains("地址")) {
						break;
					}
				} else if (CPApplication.mCategoryTypeCheck == CategoryType.Wartery) {
					if (!finishedRecord.toString().contains("水牌")) {
						break;
					}
				} else if (CPApplication.mCategoryTypeCheck == CategoryType.Navi) {
					if (!finishedRecord.toString().contains("导航图")) {
						break;
					}
				}
			}
			
			// Removal happens after the loop has left the iterator, using the record the break
			// kept in obj.
			if (obj != null) {
				Log.d("QS", "onResume() delete obj  = " + obj.name + "; code =" + obj);
				photoRecords.remove(obj);
			}
		}
	}
}
