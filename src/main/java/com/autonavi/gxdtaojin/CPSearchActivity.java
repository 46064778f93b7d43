/*
 * Search screen where typed text leads to suggestion requests (task type 8039) and an explicit
 * search sends a search request (task type 8034). Both go through the shared TaskManager and come
 * back through handleResponse or handleError. A search response opens the result map screen, and a
 * suggestion response fills the suggestion list. Three pieces of state tie the steps together: the
 * searchResults list is used by both flows, the searching flag hides suggestions while a search is
 * in flight, and pendingRequestId lets only the newest suggestion response through. The location
 * listener registered in onCreate is removed in onDestroy.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.logging.Logger;
import com.autonavi.gxdtaojin.model.PhotoRecord;
import com.autonavi.gxdtaojin.task.NetResponse.TaskResponse;
import com.autonavi.gxdtaojin.task.SearchTask;
import com.autonavi.gxdtaojin.task.SuggestTask;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.HistoryStore;
import com.autonavi.gxdtaojin.utils.KeyboardUtil;
import com.autonavi.gxdtaojin.view.SuggestionView;
import com.autonavi.gxdtaojin.view.VoiceInputDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Location callbacks keep myLat/myLng current after the values first read from the launching
 * Intent.
 */
public class CPSearchActivity extends CPBaseActivity implements LocationNotifier.LocationListener {
    /**
     * Keys for the Intent sent to the result map; EXTRA_SEARCH_TEXT has the same value as the
     * "search_text" literal written in handleResponse and read in onActivityResult.
     */
    public static final String EXTRA_SEARCH_RESULT_LIST = "search_result_list";
    public static final String EXTRA_SEARCH_RESULT_LIST_PRICE = "search_result_list_price";
    public static final String EXTRA_SEARCH_CATEGORY_TEXT = "search_category_text";
    public static final String EXTRA_SEARCH_TEXT = "search_text";
    /**
     * 搜索内容的输入框
     */
    EditText searchEdit;
    /**
     * 搜索框的删除按钮
     */
    ImageView searchClear;
    /**
     * 话筒按钮
     */
    ImageButton searchVoiceBtn;
    /**
     * 输入搜索内容时，显示搜索提示
     */
    ListView searchResultList;
    /**
     * 搜索提示的Adapter
     */
    SearchSuggestAdapter suggestAdapter;
    /**
     * 搜索历史 layout
     */
    View searchHistoryLayout;
    /**
     * ListView的footer 清空搜索记录的按钮布局
     */
    private View historyClearView;
    /**
     * 显示历史记录的List
     */
    private ListView historyList;
    /**
     * 历史记录的Adapter
     */
    HistoryAdapter historyAdapter;
    /**
     * 标题栏左侧按钮
     */
    private Button titleLeftButton;
    /**
     * 搜索按钮
     */
    private Button doSearchButton;
    /**
     * Clickable layout that gets CancelSearchClickListener in bindListeners.
     */
    private LinearLayout cancelSearchLayout;

    /**
     * 搜索历史
     */
    ArrayList<String> searchHistory = new ArrayList<String>();
    Context context;
    /**
     * Set on every non-null fix, including fixes whose latitude is rejected.
     */
    private AMapLocation lastLocation = null;

    public static final String TAG = "CPSearchActivity";
    /**
     * True from the moment a search is sent until its response or error arrives; while it is true,
     * suggestion responses only hide the list.
     */
    boolean searching = false;
    /**
     * After a search response this field points at the SearchTask's own results list, so later
     * clear and addAll calls act on that list.
     */
    List<PhotoRecord> searchResults = new ArrayList<>();
    private List<PhotoRecord> resultPrices = null;
    /**
     * Static, and replaced by a new Handler on every showKeyboardDelayed call.
     */
    private static Handler delayHandler = null;
    /**
     * Id of the newest suggestion request; older suggestion responses are dropped, and doSearch
     * cancels this id.
     */
    private int pendingRequestId = 0;
    private double myLat = 0.0;
    private double myLng = 0.0;
    /**
     * -1 means no search is tracked; only doSearch(true) sets it, and it only decides whether
     * result analytics are logged.
     */
    private int currentRequestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_search_layout);
        context = CPSearchActivity.this;
        // Resets state so a recreated activity starts with no results, no search in flight and no
        // tracked request.
        searchResults.clear();
        searching = false;
        currentRequestId = -1;
        // Paired with removeListener in onDestroy.
        LocationNotifier.getInstance().addListener(CPSearchActivity.this);

        ActivityHelper.get(context).init();

        // Order matters: bindListeners and initData dereference the views that initViews looks up,
        // and would throw on null fields otherwise.
        initViews();
        bindListeners();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A search left in flight when the screen was left no longer suppresses suggestions.
        searching = false;
        showKeyboardDelayed();
        searchResultList.setVisibility(View.GONE);

        // Reloads into the same list object the history adapter wraps, so notifyDataSetChanged
        // shows the new entries.
        HistoryStore.loadHistory(context, searchHistory);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
        updateHistoryVisibility();
        // Clears tracking, so a late response for an earlier search logs no analytics.
        currentRequestId = -1;
    }

    /**
     * 更新搜索历史列表的显示隐藏状态
     */
    final void updateHistoryVisibility() {
        // A null or empty history hides the whole history block.
        if (searchHistory == null || searchHistory.size() <= 0) {
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面元素
     */
    private void initViews() {
        cancelSearchLayout = (LinearLayout) findViewById(R.id.cancel_search_btn);
        searchEdit = (EditText) findViewById(R.id.search_text);
        searchEdit.requestFocus();
        searchClear = (ImageView) findViewById(R.id.search_clear);
        searchVoiceBtn = (ImageButton) findViewById(R.id.search_voice_btn);
        searchVoiceBtn.setVisibility(View.VISIBLE);
        searchResultList = (ListView) findViewById(R.id.search_result_list);

        titleLeftButton = (Button) findViewById(R.id.title_left_button);
        doSearchButton = (Button) findViewById(R.id.btn_do_search);
        searchHistoryLayout = (View) findViewById(R.id.search_history_layout);
        // The footer layout is inflated without a parent, and only its child linearLayoutClear is
        // used as the footer and click target.
        historyClearView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.search_history_footer, null).findViewById(R.id.linearLayoutClear);
        historyList = (ListView) findViewById(R.id.lv_history);
        // Added here, before initData calls setAdapter, which older ListView versions require for
        // footers.
        historyList.addFooterView(historyClearView);
    }

    /**
     * 延时300ms执行任务
     */
    private void showKeyboardDelayed() {

        // Created on the main thread in onResume, so the runnable runs on the UI thread about 300
        // ms later.
        delayHandler = new Handler();
        delayHandler.postDelayed(new ShowKeyboardRunnable(this), 300);

    }

    /**
     * 读取定位坐标<br/>
     * 初始化历史记录
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0; any latitude <= 0 counts as no location and blocks both request
        // types until onLocationChanged supplies a positive one.
        myLat = intent.getDoubleExtra("my_location_lat", 0);
        myLng = intent.getDoubleExtra("my_location_lng", 0);
        HistoryStore.loadHistory(context, searchHistory);

        HistoryItemListener listener = new HistoryItemListener(this);
        // The adapter wraps searchHistory itself rather than a copy of it.
        historyAdapter = new HistoryAdapter(context, (ArrayList<String>) searchHistory);
        historyAdapter.setOnHistoryClickListener(listener);
        historyList.setAdapter(historyAdapter);
        updateHistoryVisibility();
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        historyClearView.setOnClickListener(new ClearHistoryClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchClear.setOnClickListener(new ClearSearchClickListener(this));
        searchVoiceBtn.setOnClickListener(new VoiceClickListener(this));
        cancelSearchLayout.setOnClickListener(new CancelSearchClickListener(this));
        doSearchButton.setOnClickListener(new DoSearchClickListener(this));
        titleLeftButton.setOnClickListener(new TitleLeftClickListener(this));
    }

    final void showVoiceDialog() {
        // Hides the keyboard before the voice dialog opens; results go to voiceListener.
        KeyboardUtil.hideKeyboard(this.searchEdit, context);
        new VoiceInputDialog(CPSearchActivity.this, voiceListener).show();
        MobclickAgent.onEvent(context, "GXD_ID_CP_SEARCH_VOICE_TAP");
    }

    /**
     * setCurrentRequestId true makes this search's id the one whose response is logged to
     * analytics.
     */
    private void doSearch(boolean setCurrentRequestId) {
        if (searchEdit.getText() == null) {
            searching = false;
            return;
        }

        // Example: launched without location extras and no fix yet, myLat is 0, so the user gets a
        // toast and nothing is sent.
        if (myLat <= 0) {
            showToast("定位失败,请重试");
            searching = false;
            return;
        }

        if (canSendRequest()) {
            KeyboardUtil.hideKeyboard(searchEdit, context);
            // Cancels the newest suggestion request by id before the search starts.
            com.autonavi.gxdtaojin.manager.TaskManager.getInstance().cancel(pendingRequestId);
            searchResultList.setVisibility(View.GONE);
            String searchText = searchEdit.getText().toString().trim();
            HistoryStore.saveHistory(context, searchText);
            showLoading(getResources().getString(R.string.poi_loading_goldmine));
            // Set before submit, so suggestion responses that arrive meanwhile only hide the list.
            searching = true;

            // Type 8034 matches the search branch of handleResponse; the request id comes from
            // nextRequestId.
            SearchTask.SearchRequest req = new SearchTask.SearchRequest(8034, 1,
                    20L, -1, taskListener,
                    nextRequestId());
            SearchTask task = (SearchTask) com.autonavi.gxdtaojin.manager.TaskManager.getInstance().getTask(8034);
            // Arguments are passed longitude first, then latitude, the same order requestSuggest
            // uses.
            task.searchApi.execute(String.valueOf(myLng), String.valueOf(myLat), searchText, "", SearchParams.SearchStatus.Search_Search.category, "1", "20", "", SearchParams.PoiStatus.POI_All_Verified.verifiedFlag);
            com.autonavi.gxdtaojin.manager.TaskManager.getInstance().submit(req);

            if (setCurrentRequestId) {
                currentRequestId = req.getRequestId();
            }
        }
    }

    @Override
    protected boolean handleResponse(int jobId, Object param) {
        // Both request types arrive here, told apart by getTaskType.
        TaskResponse response = (TaskResponse) param;
        int type = response.getTaskType();
        // 8034 为搜索请求，8039 为搜索提示请求
        if (type == 8034) {
            searching = false;
            SearchTask searchTask = (SearchTask) com.autonavi.gxdtaojin.manager.TaskManager.getInstance().getTask(8034);
            // Without a registered SearchTask there is nothing to show, so only the loading
            // indicator is removed.
            if (searchTask != null) {
                searchResults = searchTask.results;
                resultPrices = searchTask.prices;
            } else {
                hideLoading();
                return true;
            }

            Intent intent = new Intent(CPSearchActivity.this, CPSearchReslutMapShowActivity.class);
            // The casts need the lists' runtime types to be Serializable, or they throw
            // ClassCastException.
            intent.putExtra(EXTRA_SEARCH_RESULT_LIST, (Serializable) searchResults);
            intent.putExtra("search_text", searchEdit.getText().toString().trim());
            intent.putExtra(EXTRA_SEARCH_RESULT_LIST_PRICE, (Serializable) resultPrices);
            intent.putExtra("my_location_lat", myLat);
            intent.putExtra("my_location_lng", myLng);
            // Request code 20; the result screen's resultCode is handled in onActivityResult.
            startActivityForResult(intent, 20);
            hideLoading();

            if (searchEdit.getText() == null) {
                return true;
            }

            // Example: after onResume sets currentRequestId to -1, a response for an earlier
            // search launches the map but logs no valid/invalid event.
            if (currentRequestId == response.getRequestId()) {
                if (searchResults != null && searchResults.size() > 0) {
                    MobclickAgent.onEvent(context, "GXD_ID_CP_SUG_RESULT", "valid");
                } else {
                    MobclickAgent.onEvent(context, "GXD_ID_CP_SUG_RESULT", "invalid");
                }
            }

        } else if (type == 8039) {
            // If requestSuggest runs twice, pendingRequestId holds only the second id, so the
            // first call's response ends here.
            if (response.getRequestId() != pendingRequestId) { // drop the older request
                return true;
            }
            if (searching) {
                searchResultList.setVisibility(View.GONE);
                return true;
            }
            SuggestTask suggestTask = (SuggestTask) com.autonavi.gxdtaojin.manager.TaskManager.getInstance().getTask(8039);
            Logger.log(TAG, "before clear,list size:" + suggestTask.suggestions.size());
            // Replaces the contents of searchResults with this response's suggestions, keeping the
            // same list reference.
            if (searchResults != null) {
                searchResults.clear();
            }
            Logger.log(TAG, "after clear, list size:" + suggestTask.suggestions.size());
            searchResults.addAll(suggestTask.suggestions);

            // A new adapter and listeners are attached for each non-empty response; an empty one
            // just hides the list.
            if (searchResults.size() > 0) {
                suggestAdapter = new SearchSuggestAdapter(context, searchResults);
                searchResultList.setAdapter(suggestAdapter);
                searchResultList.setVisibility(View.VISIBLE);
                suggestAdapter.setOnSuggestClickListener(new SuggestItemListener(this));
                searchResultList.setOnTouchListener(new SuggestTouchListener(this));
                MobclickAgent.onEvent(context, "GXD_ID_CP_SUG_ZX");
            } else {
                searchResultList.setVisibility(View.GONE);
            }

            // An adapter from an earlier response may still wrap searchResults, which was just
            // refilled or emptied.
            if (suggestAdapter != null) {
                suggestAdapter.notifyDataSetChanged();
            }
        }

        // Every response type, including unknown ones, ends by hiding the loading indicator and
        // reporting the response as handled.
        hideLoading();
        return true;
    }

    /**
     * Sends nothing for null text or an unknown location (myLat <= 0); otherwise it clears old
     * results first.
     */
    private void requestSuggest(String text) {
        if (text == null) {
            return;
        }
        if (myLat <= 0) return;
        if (searchResults != null) { // clear the previous results
            searchResults.clear();
        }
        // Stored before submit, so handleResponse can compare against it when the response
        // arrives.
        pendingRequestId = nextRequestId();
        SuggestTask.SuggestRequest req = new SuggestTask.SuggestRequest(8039, 1,
                20L, -1, taskListener,
                pendingRequestId);
        SuggestTask task = (SuggestTask) com.autonavi.gxdtaojin.manager.TaskManager.getInstance().getTask(8039);
        task.suggestApi.execute(String.valueOf(myLng), String.valueOf(myLat), text);
        com.autonavi.gxdtaojin.manager.TaskManager.getInstance().submit(req);
    }

    /**
     * Both listeners are built during instance initialisation, before onCreate; voiceListener is
     * used by showVoiceDialog.
     */
    SuggestionView.SuggestionListener suggestionListener = new SuggestionSelectListener(this);

    VoiceInputDialog.OnResultListener voiceListener = new VoiceResultListener(this);

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Logs the coordinates held before this fix is applied.
            Logger.log("search", "lat:" + myLat + ",lng:" + myLng);
            lastLocation = location;
            // A fix with latitude <= 0 leaves the previous coordinates in place.
            if (location.getLatitude() <= 0) {
                return;
            } else {
                myLat = location.getLatitude();
                myLng = location.getLongitude();
            }
        }
    }

    @Override
    public void onLocationFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationNotifier.getInstance().removeListener(CPSearchActivity.this);
    }

    @Override
    protected void handleError(int jobId, Object param) {
        TaskResponse response = (TaskResponse) param;
        int type = response.getTaskType();
        // Failed suggestion requests fail silently; any other failure ends the search state,
        // removes the loading indicator and shows a toast.
        if (type != 8039) {
            searching = false;
            hideLoading();
            showToast(getResources().getString(R.string.poi_request_failed_desc));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED. requestCode is ignored, so 200 puts the result screen's
        // text back in the box and 21 clears it.
        if (resultCode == 0) {
            return;
        }
        switch (resultCode) {
            case 200:
                if (data != null) {
                    String text = data.getStringExtra("search_text");
                    searchEdit.setText(text);
                }
                break;

            case 21:
                searchEdit.setText("");
                break;
            default:
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        KeyboardUtil.hideKeyboard(this.searchEdit, context);
    }

}
