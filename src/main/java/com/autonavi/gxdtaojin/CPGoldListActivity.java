/*
 * Shows gold POIs near a position handed in through the intent, as a paged pull-to-refresh list
 * filtered by a distance tab and the current data category. On start it reuses the POI model's
 * last result when that result was fetched for the same coordinates; otherwise it asks for page 1.
 * requestList fills the shared model's input and sends poiRequest. The answer arrives in
 * onRequestSuccess, onRequestError or onRequestCancel, which rebuild goldList from the model, step
 * the page counter back, and stop the list's refresh and load-more indicators. The tab, menu and
 * loading listeners live outside the class and reach its views and indices through the static
 * accessors at the end.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextView;
import com.autonavi.gxdtaojin.base.view.XListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.CategoryManager;
import unnamed.CategoryPopupDismissListener;
import unnamed.CategoryPopupItemSelectedListener;
import unnamed.CategoryPopupWindow;
import unnamed.CategoryTabClickListener;
import unnamed.CategoryType;
import unnamed.DistanceMenuDismissListener;
import unnamed.DistanceMenuItemSelectedListener;
import unnamed.DistanceTabClickListener;
import unnamed.GoldListAdapter;
import unnamed.GoldListAdapterCallback;
import unnamed.LoadingCancelListener;
import unnamed.GoldConstants;
import unnamed.LogUtils;
import unnamed.MarqueeClickListener;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.model.CPGetMapPoiModelManager;
import unnamed.TabPopupMenu;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import unnamed.TitleBarHelper;
import unnamed.TypeMenuDismissListener;
import unnamed.TypeMenuItemSelectedListener;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

/**
 * 金币列表界面
 * 
 */
public class CPGoldListActivity extends CPBaseActivity implements
		XListView.OnXListViewListener {
	public final static String TAG = "CPSearchListActivity";
	
	/** 此页面是否是显示刷新，还是获取更多 */
	private boolean isRefreshing = true;
	
	/** 金币地址ModeImpl */
	CPGetMapPoiModelManager poiModel = (CPGetMapPoiModelManager) RequestDataEngine.getInstance().findByInfo(8100);
	
	/** 当前需要显示第几页面(起始页1) */
	private static int pageIndex = 1;

	/** 上下文 */
	private Context context;
	
	private Activity activity;
	
	/** 列表内容 */
	private XListView listView;

	/** 金币列表的适配器 */
	private GoldListAdapter adapter;
	
	private FrameLayout titleLayout;
	/**
	 * initViews builds the title bar through TitleBarHelper, gives its back button a
	 * BackClickListener and hides its right button.
	 */
	private TitleBarHelper titleBar;
	
	/** 左右两个 tab 的箭头 ImageView */
	private ImageView leftArrowView, rightArrowView;
	
	/** 默认没有条件 距离tab控件所代表的数据 */
	private final String[] radiusValues = new String[] { "1000", "200", "500", "1000" };
	/**
	 * Labels for the distance menu, matched by index to radiusValues. Choosing 全部 at index 0 still
	 * sends a radius of 1000, the same as 1000米 at index 3.
	 */
	private final String[] distanceLabels = new String[] { "全部", "200米", "500米",
			"1000米" };

	/** 类型tab控件所代表的数据 */
	private final String[] categoryLabels = new String[] { "类型", "门脸未拍","电话未拍","地址未拍","水牌未拍","景区未拍"};

	/** tab 切换控件 */
	private RelativeLayout leftTabLayout, rightTabLayout;
	
	/** tab  文字控件*/
	private TextView leftNoteView, rightNoteView;
	
	/** POI LIST */
	private ArrayList<GoldInfo2> goldList = new ArrayList<GoldInfo2>();
	
	/** 距离与类型tab的弹出菜单 */
	private TabPopupMenu leftMenu;
	/**
	 * Lists categoryLabels. Its selection and dismiss listeners are attached in bindListeners.
	 */
	private TabPopupMenu rightMenu;
	
	
	/** 当前距离选择TAB处于第几个位置 */
	private int distanceIndex = 0;
	
	/** 主动在类别选择列表里面，选中不同的数据时，用于保存编号 */
	private int categoryIndex = -1;
	
	/** 纬度 */
	private double latitude;
	/** 经度 */
	private double longitude;
	
	/** 滚动字幕 */
	private AutoSwitchTextView marqueeTextView;
	
	/** 跑马灯 */
	private LinearLayout marqueeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_category_list_layout);
		context = this;
		activity = this;
		/** 初始化视图 */
		initViews();
		// Order matters here. initViews creates the tab layouts and menus that bindListeners
		// attaches to, and initData needs the list view and right tab label that initViews has
		// looked up.
		bindListeners();
		/** 初始化数据 */
		initData();
	}
	
	/** 初始化视图 */
	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		titleBar = new TitleBarHelper(context, titleLayout);
		titleBar.getTitleView().setText(R.string.gold_list);
		titleBar.getBackView().setOnClickListener(new BackClickListener(this));
		titleBar.setRightButtonVisible(false);

		listView = (XListView) findViewById(R.id.xlv_gold_list_mainmap);
		listView.setPullLoadEnable(true);
		// The list stays hidden until initData has attached the adapter and made it visible.
		listView.setVisibility(View.GONE);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(TimeUtil.now());

		leftTabLayout = (RelativeLayout) findViewById(R.id.rl_nearpoi_tab_left);
		rightTabLayout = (RelativeLayout) findViewById(R.id.rl_nearpoi_tab_right);
		leftNoteView = (TextView) findViewById(R.id.tv_left_note);
		rightNoteView = (TextView) findViewById(R.id.tv_right_note);
		leftArrowView = (ImageView) findViewById(R.id.iv_left_arrow);
		rightArrowView = (ImageView) findViewById(R.id.iv_right_arrow);
		
		/** 设置顶部滚动字幕 */
		marqueeTextView = (AutoSwitchTextView) findViewById(R.id.mAutoSwitchTextView);
		marqueeTextView.setTextColor(getResources().getColor(R.color.light_gray));
		marqueeTextView.setTextSize(13.0F);
		marqueeLayout = (LinearLayout) findViewById(R.id.activity_marquee);
		
		// 顶部的提示
		marqueeLayout.setOnClickListener(new MarqueeClickListener(this));
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean tips = sp.getBoolean("tip_nearby_expensive_golds", true);
		// The marquee is shown only when the tip preference is on (default true), a topic notice
		// exists and a search list type is set. Inside that branch, an empty notice list hides it
		// again.
		if (tips && (TextUtils.isEmpty(CPApplication.showTopicNotice)) == false
				&& (TextUtils.isEmpty(ConfigDataManager.mSearchListType))==false){
			marqueeLayout.setVisibility(View.VISIBLE);
			List<CharSequence> list = new ArrayList<CharSequence>();
			for (String notice : CPApplication.topicNoticesInfo) {
				list.add(notice);
			}
			if (list.size() > 0) {
				marqueeLayout.setVisibility(View.VISIBLE);
				// Animation is off while the text list is replaced and is switched back on
				// afterwards. onResume and onPause also toggle it.
				marqueeTextView.setAnimEnabled(false);
				marqueeTextView.setData(list);
				marqueeTextView.setAnimEnabled(true);
			} else {
				marqueeLayout.setVisibility(View.GONE);
			}
		}


		// Both menus are built here so bindListeners can register their callbacks. The distance
		// menu starts at distanceIndex 0.
		leftMenu = new TabPopupMenu(context);
		leftMenu.setItems(distanceLabels);
		rightMenu = new TabPopupMenu(context);
		rightMenu.setItems(categoryLabels);
		leftNoteView.setText("距离");
		leftMenu.setSelection(distanceIndex);
	}
	
	/** 初始化数据  */
	private void initData(){
		
		/*** 道路任务不支持金币列表的查询 ***/
		if(ConfigDataManager.mDataCategoryInfo.type == 13){
			showTimedToast("道路任务请在地图查看，列表不支持哦~", 2000);
		}
		// Loading continues after the type-13 warning. The tab label shows the current category
		// name, and the list is still reused or requested below.
		String value = ConfigDataManager.mDataCategoryInfo.getName();
		rightNoteView.setText(value);
		Intent intent = getIntent();
		// Missing extras leave a coordinate at 0, which requestList treats as no location and
		// refuses to request.
		latitude = intent.getDoubleExtra("my_location_lat", 0);
		longitude = intent.getDoubleExtra("my_location_lng", 0);
		ArrayList<GoldInfo2> list = null;
		// The model's last result is considered only when it is non-empty and its input exists.
		if(poiModel != null && poiModel.getPOIListData() != null && poiModel.getPOIListData().size() > 0 && poiModel.mInput != null  ){
			// requestList stores the coordinates with String.valueOf as well, so equal strings
			// mean the cached list was fetched for exactly this position. Any change of position
			// forces a new request.
			if(String.valueOf(longitude).equals(poiModel.mInput.lng) && String.valueOf(latitude).equals(poiModel.mInput.lat)){
				list = poiModel.getPOIListData();
			}else{
				list = null;
			}
		}else{
			list = null;
		}
		if (list != null && list.size() > 0) {
			goldList.addAll(list);
			// A cached list shorter than one page means there is nothing more to load. For
			// example, 12 items with suggest_num 20 turns pull-to-load off.
			if (list.size() < ConfigDataManager.suggest_num) {
				listView.setPullLoadEnable(false);
			}
			else {
				listView.setPullLoadEnable(true);
			}
		} else {
			// isRefreshing starts as true, so the answer to this first request replaces goldList
			// in onRequestSuccess. Pull-to-load stays off until that answer decides.
			requestList(AppConfig.RequestType.REFRESH);
			listView.setPullLoadEnable(false);
		}

		adapter = new GoldListAdapter(context, goldList);
		adapter.setDisplayMode(AppConfig.DisplayMode.SHOW);
		adapter.setCallback(new GoldListAdapterCallback(this));
		listView.setAdapter(adapter);
		listView.setRefreshTime(TimeUtil.now());
		listView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 请求列表
	 * 
	 * @param type 刷新或加载更多
	 */
	private void requestList(AppConfig.RequestType type) {
		/**** 需要判断是否没有获取地址的情况 **/
		if (latitude == 0 || longitude == 0) {
			// Zero on either axis counts as no fix. Both indicators are closed so a pull gesture
			// does not stay open on return.
			showToast("定位失败,请重试");
			listView.stopRefresh();
			listView.stopLoadMore();
			return;
		}
		if (checkLoading()) {
			showLoading(getResources().getString(
					R.string.poi_loading_goldmine),
					new LoadingCancelListener(this));
		}
		boolean isLoadMore = true;
		// Load-more advances the static page counter, while any other type restarts at page 1.
		// onRequestError and onRequestCancel step it back when a load-more fails. For example,
		// from page 2 a load-more asks for page 3.
		if (type == AppConfig.RequestType.LOAD_MORE) {
			pageIndex++;
			isLoadMore = true;
		}else {
			pageIndex = 1;
			isLoadMore = false;
		}
		// The category id comes from the name of the current data category, not from the index
		// stored by setCategoryIndex.
		int cid = CategoryManager.getInstance().getCategoryId(ConfigDataManager.mDataCategoryInfo.getName());
		int wantPoiStatusId = Integer.parseInt(GoldConstants.PoiStatus.POI_No_Verified
				.value);
		// Arguments in order: longitude and latitude as strings, search type code, page number,
		// page size suggest_num, radius from radiusValues[distanceIndex], wanted POI status,
		// category id, the load-more flag, and the inside-user flag as 1 or 0. This requires
		// poiModel and its mInput to be non-null.
		poiModel.mInput.put(String.valueOf(longitude), String.valueOf(latitude),
				Integer.parseInt(GoldConstants.SearchType.Search_New_By_Category.code), pageIndex, ConfigDataManager.suggest_num, Integer.parseInt(radiusValues[distanceIndex]),
				wantPoiStatusId, cid,isLoadMore,
				ConfigDataManager.mInsideUserStatus == true ? "1" : "0");
		// Only the model input changes between calls; the same poiRequest object is sent each
		// time.
		RequestDataEngine.getInstance().RequestData(poiRequest);
	}
	
	/** 绑定监听器 */
	private void bindListeners() {
		/** 距离tab控件选中监听 */
		leftTabLayout.setOnClickListener(new DistanceTabClickListener(this));
		/** TAB 右边的 的选择回调  */
		rightTabLayout.setOnClickListener(new CategoryTabClickListener(this));
		leftMenu.setOnItemSelectedListener(new DistanceMenuItemSelectedListener(this));
		rightMenu.setOnItemSelectedListener(new TypeMenuItemSelectedListener(
				this));
		rightMenu.setOnDismissListener(new TypeMenuDismissListener(this));
		leftMenu.setOnDismissListener(new DistanceMenuDismissListener(this));
	}
	
	/**
	 * 显示右侧菜单栏popupWindow
	 */
	public void showRightMenu() {
		// Builds a fresh category popup on each call. Its choices are CategoryManager's categories
		// minus id 13, the same number initData checks the category type against.
		CategoryPopupWindow menu = new CategoryPopupWindow(
				context);
		final List<CategoryType> typeLists = CategoryManager.getInstance()
				.getCategories();
		HashSet<Integer> removeList = new HashSet<Integer>();
		removeList.add(13);
		CategoryManager.getInstance().removeCategories(typeLists, removeList);
		menu.setCategories(typeLists);
		// While the popup is open, the tab's arrow points up and its label is marked selected.
		rightArrowView.setBackgroundResource(R.drawable.tab_arrow_up_2x);
		rightNoteView.setSelected(true);

		menu.show(rightTabLayout);
		menu.setOnItemSelectedListener(new CategoryPopupItemSelectedListener(this,
				menu, typeLists));
		menu.setOnDismissListener(new CategoryPopupDismissListener(this));
	}
	
	@Override
	protected boolean onRequestSuccess(int modetype, Object object) {
		// Only answers for model type 8100, the type poiRequest and poiModel use, rebuild the
		// list. hideLoading and the marquee refresh below run for any type.
		int modelType = ((ModelManagerBase.ReqInfoTaskBase) object).getModelManagerType();
		if (modelType == 8100) {
			// A pull-to-refresh clears goldList first, so start is 0. After a load-more, start
			// keeps the previous item count.
			if(isRefreshing){
				listView.setPullLoadEnable(true);
				goldList.clear();
				}
			int start = goldList.size();
			/*** 后加载出来的不补全前边的 **/
			goldList.clear();
			/*** 请求正常 返回数据 **/
			if (poiModel != null && poiModel.getPOIListData() != null
					&& poiModel.getPOIListData().size() > 0) {
				// An unchanged count means the last request brought nothing new, so pull-to-load
				// is turned off.
				if (start == poiModel.getPOIListData().size()) {
					listView.setPullLoadEnable(false);
					goldList.addAll(poiModel.getPOIListData());
				} else {
					/*** 本次加载数量小于默认的每次加载数量 **/
					if (poiModel.getPOIListData().size() < ConfigDataManager.suggest_num
							|| (poiModel.getPOIListData().size() - start) < ConfigDataManager.suggest_num) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					goldList.addAll(poiModel.getPOIListData());
				}

			} else {
				// An empty or missing result turns load-more off and shows the no-data message,
				// leaving goldList empty.
				listView.setPullLoadEnable(false);
				showMessage(this.context
						.getString(R.string.poi_loading_no_data));

			}
			adapter.notifyDataSetChanged();
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(TimeUtil.now());
			listView.setVisibility(View.VISIBLE);
		}
		hideLoading();
		
		/** 检查是否需要加载 "显示找金币热点提示" */
		boolean tips = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("tip_nearby_expensive_golds", true);
		if(!TextUtils.isEmpty(CPApplication.showTopicNotice) && tips){
			if (marqueeLayout != null) {
				marqueeLayout.setVisibility(View.VISIBLE);
			}else {
				marqueeLayout = (LinearLayout) findViewById(R.id.activity_marquee);
				marqueeLayout.setVisibility(View.VISIBLE);
			}
			List<CharSequence> list = new ArrayList<CharSequence>();
			for (String notice : CPApplication.topicNoticesInfo) {
				list.add(notice);
			}
			if (list.size() > 0) {
				marqueeLayout.setVisibility(View.VISIBLE);
				marqueeTextView.setAnimEnabled(false);
				marqueeTextView.setData(list);
				marqueeTextView.setAnimEnabled(true);
			} else {
				marqueeLayout.setVisibility(View.GONE);
			}
		}else if (marqueeTextView != null && marqueeTextView.getVisibility() == View.VISIBLE && marqueeLayout!=null) {
			marqueeLayout.setVisibility(View.GONE);
		}
		
		return true;
	}
	
	@Override
	protected void onRequestError(int modeType, Object object) {
		showToast(CPApplication.mContext.getResources().getText(
				R.string.poi_request_failed).toString());
		// A failed load-more undoes the pageIndex++ from requestList, so the next pull asks for
		// the same page again. For example, if page 3 fails, pageIndex returns to 2 and the next
		// load-more requests 3.
		if (!isRefreshing && pageIndex > 1) {
			pageIndex--;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	
	@Override
	protected void onRequestCancel(int modetype, Object object) {
		checkLoading();
		// Same rollback as onRequestError, applied to a cancelled load-more.
		if (!isRefreshing && pageIndex > 1) {
			pageIndex--;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	
	@Override
	public void onRefresh() {
		// The flag must be set before requestList, because onRequestSuccess and the failure paths
		// read it to decide between replacing the list and rolling back the page.
		isRefreshing = true;
		requestList(AppConfig.RequestType.REFRESH);
	}

	@Override
	public void onLoadMore() {
		isRefreshing = false;
		requestList(AppConfig.RequestType.LOAD_MORE);
	}
	
	
	/**
	 * Built during field initialisation with model type 8100, the handler and the request owner,
	 * then reused for every list request.
	 */
	public CPGetMapPoiModelManager.StreetInfoReqTask poiRequest = new CPGetMapPoiModelManager.StreetInfoReqTask(
			8100,
			1,
			20L, -1, handler, getRequestOwner());
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if (poiModel != null) {
			// When the model reports that its POI list changed, the one item it marks as deleted
			// is dropped from goldList and the list is redrawn.
			if(poiModel.getPoiListChangeStatue()==true && adapter!=null)
			{
				LogUtils.debug("QS", "onResume() delete 前size  = "+ goldList.size());
				removeDeletedItems(goldList);
				adapter.notifyDataSetChanged();
				LogUtils.debug("QS", "onResume() delete 后size  = "+ goldList.size());
			}
		}
		if(marqueeTextView != null){
			// The marquee animates only while the activity is in the foreground; onPause switches
			// it off.
			marqueeTextView.setAnimEnabled(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(marqueeTextView != null){
			marqueeTextView.setAnimEnabled(false);
		}
	}
	
	public void removeDeletedItems(ArrayList<GoldInfo2> searchPoiInfo) {
		// Reads the id the model marks as deleted. Nothing happens when that id or the list is
		// null.
		String deleted_poiid = poiModel.getTempDeletePoiId();
		if (searchPoiInfo == null || deleted_poiid == null) {
			return;
		}
		GoldInfo2 poiInfo = null;
		Iterator<GoldInfo2> iterator = searchPoiInfo.iterator();
		// Stops at the first item whose mPoiId equals that id. poiInfo is reset after each miss,
		// so it is null when nothing matched.
		while (iterator.hasNext()) {
			poiInfo = iterator.next();
			if (poiInfo.mPoiId.equals(deleted_poiid)) {
				break;
			}
			poiInfo = null;
		}
		if (poiInfo != null) {
			// At most one item is removed, and the model's marker is cleared through
			// setTempDeletePoiId only when a match was found.
			searchPoiInfo.remove(poiInfo);
			poiModel.setTempDeletePoiId();
		}

	}

	/** The menus and views the tab, menu and loading listeners of unnamed/ work on. */
	public static TabPopupMenu leftMenuOf(CPGoldListActivity activity) {
		return activity.leftMenu;
	}

	public static TabPopupMenu rightMenuOf(CPGoldListActivity activity) {
		return activity.rightMenu;
	}

	public static ImageView leftArrowOf(CPGoldListActivity activity) {
		return activity.leftArrowView;
	}

	public static ImageView rightArrowOf(CPGoldListActivity activity) {
		return activity.rightArrowView;
	}

	public static TextView leftNoteOf(CPGoldListActivity activity) {
		return activity.leftNoteView;
	}

	public static TextView rightNoteOf(CPGoldListActivity activity) {
		return activity.rightNoteView;
	}

	public static XListView listViewOf(CPGoldListActivity activity) {
		return activity.listView;
	}

	/**
	 * The index selects the radiusValues entry for the next requestList and must be 0 to 3, or
	 * that lookup throws ArrayIndexOutOfBoundsException.
	 */
	public static void setDistanceIndex(CPGoldListActivity activity, int index) {
		activity.distanceIndex = index;
	}

	/**
	 * Only stored; requestList takes its category from ConfigDataManager instead.
	 */
	public static void setCategoryIndex(CPGoldListActivity activity, int index) {
		activity.categoryIndex = index;
	}
}
