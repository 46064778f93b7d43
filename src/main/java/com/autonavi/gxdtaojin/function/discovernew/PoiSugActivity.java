/*
 * Lets the user type a place name and search for matching points of interest near their current
 * position, then hand the typed text back through the event bus. Location fixes from
 * LocationListenerHub fill currentLatLng and city, and searchPoi will not send anything until
 * currentLatLng is set. searchPoi stores the outgoing query in a field and starts an asynchronous
 * search. onPoiSearched shows results only when the response's query equals that stored one. The
 * screen switches among an initial, a data and an empty panel through showInitState and
 * showResultState, and the add-new-POI buttons post the trimmed search text and close the screen.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.discovernew.view.SugPoiView;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EditHintHelper;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LocationListenerHub;
import unnamed.Logger;
import com.autonavi.gxdtaojin.function.discovernew.bundle.SugPoiBundle;

/**
 * Listens for location for its whole lifetime, since it is added in onCreate and removed in
 * onDestroy, and it is also the callback target for its own POI searches.
 */
public class PoiSugActivity extends CPBaseActivity implements LocationListenerHub.LocationListener, PoiSearch.OnPoiSearchListener {

    public static final String TAG = "PoiSugActivity";

    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.recyclerview)
    GGCRecyclerView recyclerview;
    @BindView(R.id.go_add_new_poi)
    TextView go_add_new_poi;
    @BindView(R.id.data_ll)
    LinearLayout data_ll;
    @BindView(R.id.empty_ll)
    LinearLayout empty_ll;
    @BindView(R.id.not_result_ll)
    LinearLayout not_result_ll;
    @BindView(R.id.init_ll)
    LinearLayout init_ll;

    /**
     * 搜索类别
     */
    public String poiType = "";

    /**
     * 当前城市 省份
     */
    public String city;

    /**
     * Null until the first location fix with error code 0; while it is null, searchPoi returns
     * without searching.
     */
    public LatLng currentLatLng;
    /**
     * The query most recently sent by searchPoi; onPoiSearched compares each response with it, so
     * a response to an older, different query is shown as empty.
     */
    public PoiSearch.Query query;


    /**
     * A null context is ignored; FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context,
     * because starting an activity from such a context needs a new task.
     */
    public static void start(Context context) {
        if (context == null) return;

        Intent intent = new Intent(context, PoiSugActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    /**
     * 逐词搜索
     */
    public void searchPoi() {

        // Without a fix there is no centre for the search bound, so the call is dropped silently.
        if (currentLatLng == null) return;

        poiType = "";

        // The keyword is the trimmed field text, and the region argument is the province held in
        // city.
        query = new PoiSearch.Query(search_et.getText().toString().trim(), poiType, city);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        LatLonPoint lp = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);

        // Any exception from creating or configuring the search is only logged, and the visible
        // panels stay as they were.
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);

            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            // The result arrives later in onPoiSearched, which matches it against the query field
            // already replaced above.
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 展示搜索结果状态
     *
     * @param isEmpty 搜索结果是否为空
     */
    public final void showResultState(boolean isEmpty) {
        // Exactly one of data_ll and empty_ll is visible (isEmpty true shows empty_ll), and the
        // initial panel is always hidden here.
        data_ll.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        empty_ll.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        init_ll.setVisibility(View.GONE);
    }

    /**
     * 展示初始化状态
     */
    public final void showInitState() {
        // Shows only the initial panel; it is used after the search text is cleared.
        data_ll.setVisibility(View.GONE);
        empty_ll.setVisibility(View.GONE);
        init_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_poi_sug);
        // Binding must come before initViews, which uses the bound search_et, clear_iv and
        // recyclerview.
        ButterKnife.bind(this);
        LocationListenerHub.getInstance().addListener(this);

        initData();
        initViews();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationListenerHub.getInstance().removeListener(this);
    }

    public void initData() {

    }

    public final void initViews() {

        // Sets the hint that asks for the name exactly as it appears on the signboard.
        EditHintHelper.setHint(search_et, "输入招牌上的名称（请务必与招牌一致）", 12);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text; deleting the last
                // character hides it.
                clear_iv.setVisibility(TextUtils.isEmpty(s.toString().toString()) ? View.GONE : View.VISIBLE);
            }
        });

        search_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press runs one search instead
                // of two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchPoi();// 逐词搜索

                    // 关闭键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard after the search, but only when the input method is
                    // active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Returning false leaves the event unconsumed, so the EditText still gets its
                    // default Enter handling.
                    return false;
                }
                return false;
            }
        });

        // The SugPoiBundle items set in onPoiSearched are each rendered by a SugPoiView.
        recyclerview.setItemViewClass(SugPoiView.class);
    }


    public void onAfterInit() {

    }

    @OnClick({R.id.search_btn, R.id.go_add_new_poi, R.id.clear_iv, R.id.empty_go_add_new_poi, R.id.back_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;

            case R.id.search_btn:
                searchPoi();
                break;

            case R.id.clear_iv:
                // Setting empty text also fires afterTextChanged, which hides clear_iv; the list
                // and panels are reset here because no search runs.
                search_et.setText("");
                recyclerview.setItems(new ArrayList<>());
                showInitState();
                break;

            case R.id.go_add_new_poi:
            case R.id.empty_go_add_new_poi:
                // Both add buttons post the trimmed search text under event_sug_add_poi_name (the
                // text may be empty), then close this screen.
                EventBus.getInstance().post(new EventMessage<String>("event_sug_add_poi_name", search_et.getText().toString().trim()));
                finish();
                break;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Only error code 0 updates the position, so a failed fix keeps the previous
            // currentLatLng and city. city receives the fix's province.
            if (location.getErrorCode() == 0) {
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                city = location.getProvince();
            } else {
                Logger.e(TAG, "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
            }
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A non-success code or a missing result only logs a warning, so the list and panels keep
        // whatever they showed before.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null && poiResult.getQuery() != null) {
            // 是否是同一条，且有结果
            if (poiResult.getQuery().equals(query) && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                // Each PoiItem becomes a SugPoiBundle holding only its title and snippet; with
                // page size 20, at most 20 rows arrive per search.
                List<SugPoiBundle> list = new ArrayList<>();
                for (PoiItem item : poiResult.getPois()) {
                    SugPoiBundle sugPoiData = new SugPoiBundle();
                    sugPoiData.poiName = item.getTitle();
                    sugPoiData.poiAddress = item.getSnippet();
                    list.add(sugPoiData);
                }
                recyclerview.setItems(list);
                showResultState(false);
            } else {
                // Covers both an empty result and a response to a query other than the latest one.
                recyclerview.setItems(new ArrayList<>());
                showResultState(true);
            }
        } else {
            Logger.warn(TAG, "error_other：" + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
