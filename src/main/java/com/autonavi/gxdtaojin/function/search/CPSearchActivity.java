/*
 * Runs a location-based search screen. Typed text requests suggestions (type 8039), and a keyword,
 * history entry, voice result or category triggers a POI search (type 8034) whose results open a
 * map screen. Both requests write their parameters into a shared task model found by type, then
 * send through RequestDataEngine. Replies come back through onRequestSuccess or onRequestFailed.
 * The searching flag and the stored consumer ids drop stale suggestion replies. Coordinates come
 * from the intent and later location updates, and no request is sent while latitude is not
 * positive. The static access methods let separate listener classes reach private members.
 */
package com.autonavi.gxdtaojin.function.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.PoiSearchTask;
import unnamed.SugSearchTask;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.LocationCenter;
import unnamed.AppLogger;
import unnamed.FormatUtils;
import unnamed.SearchHistoryStore;
import unnamed.StatTracker;
import unnamed.GoldConstants;
import unnamed.VoiceInputDialog;
import unnamed.PoiItem;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchSuggestAdapter;
import unnamed.TitleLeftClickListener;
import unnamed.BackClickListener;
import unnamed.SuggestItemClickListener;
import unnamed.SuggestTouchListener;
import unnamed.ClearHistoryClickListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchEditorActionListener;
import unnamed.ClearTextClickListener;
import unnamed.VoiceClickListener;
import unnamed.SearchClickListener;

public class CPSearchActivity  extends CPBaseActivity implements LocationCenter.LocationListener{
    public static final String TAG = "CPSearchActivity";
    public static final String EXTRA_SEARCH_RESULT_LIST = "search_result_list";
    public static final String EXTRA_SEARCH_RESULT_LIST_PRICE = "search_result_list_price";
    public static final String EXTRA_SEARCH_CATEGORY_TEXT = "search_category_text";
	public static final String EXTRA_SEARCH_TEXT = "search_text";
	/**
	 * The default searchCallback instance below has an empty onResult.
	 */
	public interface SearchCallback{
		public void onResult();
	}
	private Context context;
	private EditText searchEditText;
	/**
	 * Reloaded from SearchHistoryStore in initData and on every resume, and given to
	 * SearchHistoryAdapter, which is notified after each reload.
	 */
	private ArrayList<String> historyList = new ArrayList<String>();	
	/**
	 * True from sending a POI search until its success or failure reply, or until onResume. While
	 * it is true, suggestion replies are discarded and the suggestion list is hidden.
	 */
	private boolean searching = false;
	private ListView suggestListView;
	private ListView historyListView;
	private SearchSuggestAdapter suggestAdapter;
	private SearchHistoryAdapter historyAdapter;
	private ImageView clearButton;
	private ImageButton voiceButton;
	private Button backButton;
	private LinearLayout titleLeftButton;
	private TextView searchButton;
	private View historyLayout;
	private View clearHistoryView;
	
	/**
	 * Shared by both request types. It holds suggestion items for the suggest adapter and is
	 * refilled with POI results before they go to the map screen. requestSuggestions clears it
	 * before each suggest request.
	 */
	private List<PoiItem> resultList = new ArrayList<PoiItem>();
	
	private List<PoiItem> priceList = new ArrayList<PoiItem>();

	/**
	 * Consumer id of the newest suggest request. Replies carrying another id are ignored, and
	 * searchPoi cancels this consumer before it starts a search.
	 */
	private int suggestRequestId = 0;

	/**
	 * A value of 0.0 means no position yet. searchPoi and requestSuggestions both refuse to act
	 * while latitude <= 0.
	 */
	private double latitude = 0.0;

	private double longitude = 0.0;
	/**
	 * Consumer id of the last POI search started with hasSuggest true. When a search reply carries
	 * this id, its result count is reported as valid or invalid. onCreate and onResume reset it to
	 * -1 so that older searches cannot match.
	 */
	private int lastRequestId = 0;

	public SearchCallback searchCallback = new SearchCallback() {
		
		@Override
		public void onResult() {
		}
	};
	
	// 供外部监听器访问本页面状态的方法
	public static EditText accessSearchEditText(CPSearchActivity activity) {
		return activity.searchEditText;
	}

	public static ListView accessSuggestListView(CPSearchActivity activity) {
		return activity.suggestListView;
	}

	public static ImageView accessClearButton(CPSearchActivity activity) {
		return activity.clearButton;
	}

	public static ArrayList<String> accessHistoryList(CPSearchActivity activity) {
		return activity.historyList;
	}

	public static SearchHistoryAdapter accessHistoryAdapter(CPSearchActivity activity) {
		return activity.historyAdapter;
	}

	public static void accessUpdateHistoryVisibility(CPSearchActivity activity) {
		activity.updateHistoryVisibility();
	}

	public static void accessSearchPoi(CPSearchActivity activity, boolean hasSuggest, String keyword, String category) {
		activity.searchPoi(hasSuggest, keyword, category);
	}

	public static void accessRequestSuggestions(CPSearchActivity activity, String keyword) {
		activity.requestSuggestions(keyword);
	}

	public static void accessShowVoiceInput(CPSearchActivity activity) {
		activity.showVoiceInput();
	}

	/**
	 * Order matters: initViews assigns the views that bindListeners attaches to, and initData sets
	 * the adapter on the historyListView found in initViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_layout);
		context = this;

		resultList.clear();
		
		searching = false;
		
		lastRequestId = -1;

		// 注册location通知
		LocationCenter.getInstance().addListener(this);

		// 初始化view
		initViews();
		
		// 绑定事件
		bindListeners();

		// 初始化数据
		initData();
	}
	
	/**
	 * Hides any old suggestions and reloads history, which may have changed while another screen
	 * was shown. It also schedules a suggest request for whatever text the field holds.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		searching = false;

		scheduleSuggestRefresh();

		suggestListView.setVisibility(View.GONE);

		SearchHistoryStore.loadHistory(context, historyList);
		if (null != historyAdapter) {
			historyAdapter.notifyDataSetChanged();
		}
		updateHistoryVisibility();
		
		lastRequestId = -1;
	}
	
	// 更新历史列表的可见性
	private void updateHistoryVisibility(){
		if (historyList != null && historyList.size() > 0) {
			historyLayout.setVisibility(View.VISIBLE);
		} else {
			historyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The footer is added here, before initData sets the history adapter, which older ListView
	 * versions require.
	 */
	private void initViews() {

		searchEditText = (EditText) findViewById(R.id.search_text);
		searchEditText.requestFocus(); //自动获取焦点
		
		clearButton = (ImageView) findViewById(R.id.search_clear);
		voiceButton = (ImageButton) findViewById(R.id.search_voice_btn);
		voiceButton.setVisibility(View.VISIBLE);
		suggestListView = (ListView) findViewById(R.id.lv_search_suggest);

		titleLeftButton = (LinearLayout) findViewById(R.id.title_left_button);
		backButton = (Button) findViewById(R.id.btn_back);
		searchButton = (TextView) findViewById(R.id.btn_do_search);
		historyLayout = findViewById(R.id.search_history_layout);
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = layoutInflater.inflate(R.layout.search_history_footer, null);
		clearHistoryView = footerView.findViewById(R.id.linearLayoutClear);
		
		historyListView = (ListView) findViewById(R.id.lv_history);
		historyListView.addFooterView(clearHistoryView);//增加一个历史记录底部的“清除历史”项
	}
	
	// 延迟300毫秒后请求联想词
	private void scheduleSuggestRefresh() {	
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				requestSuggestions(searchEditText.getText().toString());
			}
		}, 300L);
	}
	
	/**
	 * When the intent has no coordinate extras they default to 0.0, so search stays disabled until
	 * onLocationChanged supplies a positive latitude.
	 */
	private void initData() {
		// 接受页面传过来的坐标
		Intent intent = getIntent();
		latitude = intent.getDoubleExtra("my_location_lat", 0.0);
		longitude = intent.getDoubleExtra("my_location_lng", 0.0);
		
		// 初始化历史参数
		SearchHistoryStore.loadHistory(context, historyList);
		
		// 历史点击事件
		OnItemClickListener historyItemClick  = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String history = historyList.get(position);
				searchPoi(true, history, null);	
			}
		};
		
		// 初始化历史adapter
		historyAdapter = new SearchHistoryAdapter(context, historyList);
		historyAdapter.setOnItemClickListener(historyItemClick); //添加历史记录的item事件
		historyListView.setAdapter(historyAdapter);
		
		// 根据历史更新历史列表可见性
		updateHistoryVisibility();
	}
	
	private void bindListeners() {
		//清除历史点击
		clearHistoryView.setOnClickListener(new ClearHistoryClickListener(this));
		
		//关键词输入监听
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
				
		//清空
		clearButton.setOnClickListener(new ClearTextClickListener(this));
		
		//语音
		voiceButton.setOnClickListener(new VoiceClickListener(this));

		//查询
		searchButton.setOnClickListener(new SearchClickListener(this));
				
		titleLeftButton.setOnClickListener(new TitleLeftClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	/**
	 * Hides the keyboard first so it does not sit over the dialog; the recognised text comes back
	 * through voiceCallback.
	 */
	private void showVoiceInput() {
		FormatUtils.hideKeyboard(searchEditText, context);
		VoiceInputDialog voice = new VoiceInputDialog(this, voiceCallback);
		voice.show();
		StatTracker.trackEvent(context, "GXD_ID_CP_SEARCH_VOICE_TAP");
	}
	
	  
    /**
     * Puts the recognised text into the field and searches it with hasSuggest true, so its reply
     * counts toward the suggestion-result statistic.
     */
    VoiceInputDialog.Callback voiceCallback = new VoiceInputDialog.Callback() {
        @Override
        public void onSelectFinish(String result) {
            searchEditText.setText(result);
            searchPoi(true, result, null);
        }
    };
	
	/**
	 * Nothing is sent when the field text is null, when there is no location (a toast is shown),
	 * or when canSendRequest refuses. Otherwise the pending suggest request is cancelled and the
	 * list hidden before the empty-input check. A non-empty category takes precedence. For
	 * example, keyword "cafe" with category null fills the keyword slot and leaves the category
	 * slot empty, with page "1" and size "20". The keyword is saved to history before the request
	 * goes out.
	 */
	private void searchPoi(boolean hasSuggest, String keyword, String category) {
		if (searchEditText.getText() == null) {
			searching = false;
		} else if (latitude <= 0.0) {	
			showToast("定位失败,请重试");
			searching = false;
		} else {
			if (canSendRequest()) {
				FormatUtils.hideKeyboard(searchEditText ,context);
				RequestDataEngine.getInstance().cancelConsumer(suggestRequestId);
				suggestListView.setVisibility(View.GONE);
				if (TextUtils.isEmpty(category) && TextUtils.isEmpty(keyword)) {
					return;
				}
				SearchHistoryStore.saveHistory(context, keyword);
				showLoading(getResources().getString(R.string.poi_loading_goldmine));
				// Set before the request is sent so that suggestion replies arriving meanwhile are
				// dropped.
				searching = true;
				// 8034: POI搜索请求
				PoiSearchTask.PoiSearchRequest searchRequest = new PoiSearchTask.PoiSearchRequest(8034, 1,
								20L, -1, requestHandler, nextRequestId());
				
				// The parameters are written into the shared model registered for type 8034, and
				// the request below is sent after them.
				PoiSearchTask model = (PoiSearchTask) RequestDataEngine.getInstance()
						.findByInfo(8034);
				if (!TextUtils.isEmpty(category)) {
					model.params.set(String.valueOf(longitude),
							String.valueOf(latitude), "", category, "1", "20", "",
							GoldConstants.PoiStatus.POI_All_Verified.value,
							ConfigDataManager.mInsideUserStatus ? "1" : "0");
				} else {
					if (TextUtils.isEmpty(keyword)) {
						return;
					}
					model.params.set(String.valueOf(longitude),
							String.valueOf(latitude),keyword ,"", "1", "20", "",
							GoldConstants.PoiStatus.POI_All_Verified.value,
							ConfigDataManager.mInsideUserStatus ? "1" : "0");
				}			
			
				RequestDataEngine.getInstance().RequestData(searchRequest);
				
				// Only searches that come from suggestion input are recorded for the statistic in
				// onRequestSuccess.
				if(hasSuggest) {
					lastRequestId = searchRequest.getConsumerId();
				}	
			}
		}	
	}
	
	/**
	 * Handles both request types and returns true on every path. A search reply copies results and
	 * price results into lists, opens the map screen with request code 20, and records the
	 * suggestion statistic. A suggest reply is dropped when it is stale or a search is pending.
	 * Otherwise it rebuilds the suggestion list. hideLoading at the end also runs for suggest
	 * replies that are not dropped.
	 */
	@Override
	protected boolean onRequestSuccess(int what, Object obj) {
		ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase) obj;
		int msgType = result.getModelManagerType();
		if (msgType == 8034) {
			searching = false;
			PoiSearchTask object = (PoiSearchTask) RequestDataEngine
					.getInstance().findByInfo(8034);
			if (object != null) {
				resultList.clear();
				resultList.addAll(object.results);	
				priceList.clear();
				priceList.addAll(object.priceResults);
				Intent intent = new Intent(CPSearchActivity.this, CPSearchReslutMapShowActivity.class);
				// The cast succeeds because the field holds an ArrayList, which implements
				// Serializable.
				intent.putExtra(EXTRA_SEARCH_RESULT_LIST, (Serializable)resultList);
				// The trimmed field text goes with the results, and it may come back under the
				// same key in onActivityResult.
				intent.putExtra(EXTRA_SEARCH_TEXT, this.searchEditText.getText().toString().trim());
				intent.putExtra(EXTRA_SEARCH_RESULT_LIST_PRICE, (Serializable)priceList);
				intent.putExtra("my_location_lat", latitude);
				intent.putExtra("my_location_lng", longitude);			
				startActivityForResult(intent, 20);
				hideLoading();
				if(this.searchEditText.getText() == null) {
					return true;
				}				
				// Matches only when this reply belongs to the last search with hasSuggest true, so
				// other searches are not counted.
				if(lastRequestId == result.getConsumerId()) {
					if(resultList != null && resultList.size() > 0) {
						StatTracker.trackEventWithLabel(context, "GXD_ID_CP_SUG_RESULT", "valid");
					} else {
						StatTracker.trackEventWithLabel(context, "GXD_ID_CP_SUG_RESULT", "invalid");
					}
				}				
			}
			
		} else if (msgType == 8039) {// suggest 
			// Each new suggest request replaces suggestRequestId, so only the newest reply passes
			// this check.
			if (result.getConsumerId() != suggestRequestId) { 
				return true; //过滤掉非最新请求的返回
			}
			
			// While a POI search is pending, late suggest responses are dropped and the list is
			// hidden, so they cannot cover the search. searching is cleared by the 8034 response
			// or its failure, and on resume.
			if (searching) {
				suggestListView.setVisibility(View.GONE);
				return true;
			}
			
			SugSearchTask object = (SugSearchTask) RequestDataEngine.getInstance()
					.findByInfo(8039);
			AppLogger.debug(TAG, "before clear,list size:" + object.results.size());
			if (null != resultList) {
				resultList.clear();
			}
			AppLogger.debug(TAG, "after clear, list size:" + object.results.size());
			resultList.addAll(object.results);
			
			if (null != resultList && resultList.size() > 0) {
				
				// A new adapter is made for each reply with the current field text as its keyword,
				// and the item and touch listeners are attached again.
				suggestAdapter = new SearchSuggestAdapter(context, resultList);
				if(searchEditText != null) {
					suggestAdapter.setKeyword(searchEditText.getText().toString());
				}
				suggestListView.setAdapter(suggestAdapter);
				suggestListView.setVisibility(View.VISIBLE);
				
				//suggest列表item点击事件
				suggestAdapter.setOnItemClickListener(new SuggestItemClickListener(this));
				
				//suggest列表触摸事件
				suggestListView.setOnTouchListener(new SuggestTouchListener(this));	
				StatTracker.trackEvent(context, "GXD_ID_CP_SUG_ZX");
				
			} else {
				suggestListView.setVisibility(View.GONE);
			}
						
			if (null != suggestAdapter) {
				suggestAdapter.notifyDataSetChanged();
			}
		}


		hideLoading();
		return true;
	}
	
	/**
	 * A null keyword or missing location sends nothing, but an empty keyword is still sent. Taking
	 * a new id here makes any reply to an earlier suggest request stale.
	 */
	private void requestSuggestions(String keyword) {
		if (null != keyword && !(latitude <= 0.0)) {
			if (null != resultList) {
				resultList.clear();
			}	
			suggestRequestId = nextRequestId();
			// 8039: 联想词请求
			SugSearchTask.SugSearchRequest request = new SugSearchTask.SugSearchRequest(8039, 1,
					20L, -1, requestHandler, suggestRequestId);

			SugSearchTask model = (SugSearchTask) RequestDataEngine.getInstance()
					.findByInfo(8039);
				model.params.set(String.valueOf(longitude),String.valueOf(latitude), keyword,
						ConfigDataManager.mInsideUserStatus ? "1" : "0");	

			RequestDataEngine.getInstance().RequestData(request);
		}
	}
	

	// location回调
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			AppLogger.debug("search", "lat:" + latitude + ",lng:" + longitude);
			if (!(amapLocation.getLatitude() <= 0.0)) {
				latitude = (amapLocation.getLatitude());
				longitude = (amapLocation.getLongitude());

			}
		}
	}

    @Override
    public void onLocationFailed() {

    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addListener call in onCreate, so location updates stop reaching this
		// screen once it is destroyed.
		LocationCenter.getInstance().removeListener(this);
	}
	
	@Override
	protected void onRequestFailed(int what, Object obj) {
		if(what == -5003) {
			showToast("获取数据失败");
			return ;
		}
		
		ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase) obj;
		if (result.getModelManagerType() == 8034) {
			searching = false;
			hideLoading();
		}
		if(result.getModelManagerType() !=  8039){//suggest不弹出提示
			searching = false;
			showToast(getResources().getString(R.string.poi_request_failed_desc));
		}
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(resultCode != RESULT_CANCELED)
		switch (resultCode) {
		case 200:
			if(intent != null) {
				String searchText = intent.getStringExtra("search_text");
				searchEditText.setText(searchText);
			}		
			break;
		case 21:
			searchEditText.setText("");
			break;
		
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		FormatUtils.hideKeyboard(searchEditText ,context);
	}

}
