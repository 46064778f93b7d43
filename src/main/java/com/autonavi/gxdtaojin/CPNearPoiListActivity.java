/*
 * Shows a paged list of nearby POIs around the device location, filtered by distance and reward
 * price, and opens a detail screen for a tapped row. The first load starts from the location in
 * the launch intent, or from the first location fix if none was passed. requestPoisByMode fills
 * the input of the model found under id 8013 and submits it. onRequestSuccess looks that model up
 * again, replaces or appends rows, commits the pending picker choices and updates the list's
 * load-more state. Pull-to-refresh reloads page 1 and load-more asks for the next page, which
 * onRequestFailed rolls back on failure.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.LocationSource;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.MarkCache;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.model.PoiItem2;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.model.CPGetNearPoiModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ScreenUtils;
import com.autonavi.gxdtaojin.view.CategoryPopupList;
import com.autonavi.gxdtaojin.view.XListView;

import java.util.ArrayList;

public class CPNearPoiListActivity extends CPBaseActivity implements LocationSource,
        LocationNotifier.FixListener, XListView.PullRefreshListener {
    /**
     * Set after the first usable location fix starts a load, and after any successful response;
     * once true, later fixes only update myLat, myLng and accuracy without reloading the list.
     */
    private boolean locationFixed;
    Context context;
    private Button leftButton;
    private Button rightButton;
    private TextView leftNoteText;
    private TextView rightNoteText;
    private FrameLayout titleLayout;
    private XListView listView;
    private TitleBar titleBar;// 标题栏
    private NearPoiAdapter adapter;// 适配
    private LayoutInflater inflater;// 布局加载器
    private boolean hasMore;// 是否已加载全部数据
    /**
     * Rows shown by NearPoiAdapter: a page-1 response replaces them, later pages append to them,
     * and a result from the detail screen removes one by POI id.
     */
    private ArrayList<PoiItem2> pois = new ArrayList<PoiItem2>();// POI数据集合
    private AMapLocationClient locationManager = null;// 定位模块
    /**
     * A latitude of exactly 0 means no location yet: onCreate then skips the first request, and
     * onLocationFailed shows its message only in that case.
     */
    private double myLat = 0;// 手机当前纬度
    private double myLng = 0;// 手机当前经度
    private float accuracy = 0; // 当前定位精度
    /**
     * Coordinates actually sent with a request; each page-1 request copies them from myLat and
     * myLng, and load-more keeps them, so every page of one list is centered on the same point.
     */
    private double searchLat = 0;
    private double searchLng = 0;
    private double totalCount = 0;
    /**
     * Picker positions whose results are on screen; they index the value and label arrays below.
     */
    int distanceIndex;
    int priceIndex;
    /**
     * Positions picked but not yet confirmed; onRequestSuccess copies them into distanceIndex and
     * priceIndex, so a failed request leaves the committed indices and distanceFilter unchanged.
     */
    int pendingDistanceIndex;
    int pendingPriceIndex;
    /**
     * Records which tab was opened last; onRequestSuccess rewrites only that tab's label.
     */
    boolean distanceTabActive;
    boolean priceTabActive;
    /**
     * 当前页
     */
    private int pageIndex = 1;
    // 最大分页参数
    private static final int MAX_PAGE_INDEX = 10;
    // 分页参数
    private static final String PAGE_SIZE = "50";
    boolean isRefreshing;// 当前是否是下拉刷新
    private boolean pendingRefresh;

    CategoryPopupList distancePicker;
    CategoryPopupList pricePicker;
    ImageView leftArrow;
    ImageView rightArrow;
    RelativeLayout leftTab;
    RelativeLayout rightTab;
    int sortMode;
    /**
     * 主体布局
     */
    private LinearLayout mainLayout;
    // 距离配置
    String[] distanceValues = { "", "1000", "2000", "5000" };
    // 收入最小取值
    String[] priceValues = { "", "0", "0.6", "1.1" };
    // 收入最大取值
    String[] priceLimits = { "", "0.5", "1", "1.5" };
    /**
     * Each picker position indexes parallel arrays: distanceLabels with distanceValues in meters,
     * and priceLabels with priceValues and priceLimits. Position 0 ("全部") maps to empty strings,
     * meaning no filter. For example, position 2 gives distance "2000", or a price range from
     * "0.6" to "1".
     */
    private String[] distanceLabels = { "全部", "1000米", "2000米", "5000米" };
    private String[] priceLabels = { "全部", "0-0.5元", "0.6-1元", "1.1-1.5元" };
    /* 默认全部的分配参数 */
    String distanceFilter = "";
    /**
     * Filters reused by pull-to-refresh and load-more; onRequestSuccess derives them again from
     * the committed indices after each success.
     */
    String priceMinFilter = "";
    String priceMaxFilter = "";

    /**
     * Reads the caller's last location from intent extras and registers for location fixes.
     * initViews must run before bindListeners and initTitleBar, because they use the pickers and
     * the title layout it creates. The loading dialog then stays up until a response arrives or
     * the location fails.
     */
    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.nearpoi_activity);
        context = this;
        inflater = LayoutInflater.from(context);
        adapter = new NearPoiAdapter();
        ActivityHelper.getInstance(context).register();
        myLat = getIntent().getDoubleExtra("my_location_lat", 0);
        myLng = getIntent().getDoubleExtra("my_location_lng", 0);
        accuracy = getIntent().getFloatExtra("my_location_acr", 0);
        LocationNotifier.getInstance().addListener(this);
        initViews();
        initTitleBar();
        bindListeners();
        showProgressDialog(getResources().getText(R.string.poi_get_nearby_task)
                .toString());
        // With a usable location the first page loads at once; otherwise the request waits for
        // onLocationChanged.
        if (myLat != 0) {

            searchLat = myLat;
            searchLng = myLng;
            requestPois(false, distanceFilter, priceMinFilter, priceMaxFilter);

        }

    }

    /**
     * 初始化监听
     */
    private void bindListeners() {
        /* 距离排序 */
        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the distance tab as active so the response updates its label, and
                // highlights it while resetting the price tab's arrow and text color.
                distanceTabActive = true;
                priceTabActive = false;
                distancePicker.showAsDropDown(leftTab);
                leftArrow.setImageResource(R.drawable.arrow_down_2);
                rightArrow.setImageResource(R.drawable.arrow_down_1);
                rightNoteText.setTextColor(getResources().getColor(
                        R.color.settings_list_text));
                leftNoteText.setTextColor(Color.RED);
            }
        });
        /* 价格排序 */
        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceTabActive = false;
                priceTabActive = true;
                pricePicker.showAsDropDown(rightTab);
                leftArrow.setImageResource(R.drawable.arrow_down_1);
                rightArrow.setImageResource(R.drawable.arrow_down_2);
                leftNoteText.setTextColor(getResources().getColor(
                        R.color.settings_list_text));
                rightNoteText.setTextColor(Color.RED);

            }
        });

        /**
         * 距离选择
         */
        distancePicker.setOnItemSelectListener(new CategoryPopupList.OnItemSelectListener() {
            @Override
            public void dismiss() {
                leftArrow.setImageResource(R.drawable.arrow_down_1);
                leftNoteText.setTextColor(getResources().getColor(
                        R.color.settings_list_text));
                // After the dropdown closes, the tab stays red only while a filter is applied,
                // because onRequestSuccess writes the default "距离" text back when the filter is
                // empty.
                if (leftNoteText.getText().toString().equals("距离")) {
                    leftNoteText.setTextColor(getResources().getColor(
                            R.color.settings_list_text));
                } else {
                    leftNoteText.setTextColor(Color.RED);
                }
            }

            @Override
            public void onItemSelected(AdapterView<?> l, View v, int position,
                    long id) {
                // The choice is only held as pending, so the new distance is passed to the request
                // explicitly together with the current price filters.
                pendingDistanceIndex = position;
                String distance = distanceValues[position];
                requestPoisByMode(1, false, distance, priceMinFilter,
                        priceMaxFilter);

            }
        });
        /**
         * 价格选择
         */
        pricePicker.setOnItemSelectListener(new CategoryPopupList.OnItemSelectListener() {
            @Override
            public void dismiss() {
                rightArrow.setImageResource(R.drawable.arrow_down_1);
                rightNoteText.setTextColor(getResources().getColor(
                        R.color.settings_list_text));
                if (rightNoteText.getText().toString().equals("价格")) {
                    rightNoteText.setTextColor(getResources().getColor(
                            R.color.settings_list_text));
                } else {
                    rightNoteText.setTextColor(Color.RED);
                }
            }

            @Override
            public void onItemSelected(AdapterView<?> l, View v, int position,
                    long id) {
                pendingPriceIndex = position;
                String priceMin = priceValues[position];
                String priceMax = priceLimits[position];
                // Unlike the distance picker, the price strings are stored at once;
                // onRequestSuccess then derives them again from pendingPriceIndex.
                priceMinFilter = priceMin;
                priceMaxFilter = priceMax;
                requestPoisByMode(1, false, distanceFilter, priceMinFilter, priceMaxFilter);
            }

        });
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        listView = (XListView) findViewById(R.id.pull_down_view);
        leftTab = (RelativeLayout) findViewById(R.id.rl_nearpoi_tab_left);
        rightTab = (RelativeLayout) findViewById(R.id.rl_nearpoi_tab_right);
        leftNoteText = (TextView) findViewById(R.id.tv_left_note);
        rightNoteText = (TextView) findViewById(R.id.tv_right_note);
        leftArrow = (ImageView) findViewById(R.id.iv_left_arrow);
        rightArrow = (ImageView) findViewById(R.id.iv_right_arrow);
        mainLayout = (LinearLayout) findViewById(R.id.nearpoi_main_layout);
        distancePicker = new CategoryPopupList(context);
        distancePicker.setItems(distanceLabels);
        pricePicker = new CategoryPopupList(context);
        pricePicker.setItems(priceLabels);

        // The list starts hidden; onRequestSuccess shows it once a page arrives.
        listView.setPullLoadEnable(true);
        listView.setVisibility(View.GONE);
        listView.setPullRefreshEnable(true);
        listView.setPullRefreshListener(this);
        listView.setRefreshTime(ScreenUtils.getCurrentTime());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            }
        });

        // 价格筛选点击事件
        pricePicker.setOnItemSelectListener(new CategoryPopupList.OnItemSelectListener() {

            @Override
            public void dismiss() {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // 列表滚动到第一行
                listView.setSelection(0);
            }
        });
        distancePicker.setOnItemSelectListener(new CategoryPopupList.OnItemSelectListener() {

            @Override
            public void dismiss() {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // 列表滚动到第一行
                listView.setSelection(0);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location callbacks while the screen is not visible; onRestart adds the listener
        // back when the user returns.
        LocationNotifier.getInstance().removeListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LocationNotifier.getInstance().addListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled detail screen leaves the list unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
        // 从详情页返回后，从列表中移除对应的POI
        case 0: {
            // Request code 0 comes from openPoiDetail. This removes the first row whose poiId
            // equals the returned id, drops its MarkCache entry and redraws the list.
            if (data != null) {
                String poiId = data.getStringExtra("mark_location_poiid");
                int taskState = data.getIntExtra("task_state", 0);

                for (int i = 0; i < pois.size(); i++) {
                    if (pois.get(i).poiId.equals(poiId)) {
                        pois.remove(i);
                        i--;
                        MarkCache.getInstance().remove(poiId);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

                if (taskState == 0) {
                    Runnable pendingAnimationRunnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };
                    CPApplication.mHandler.postDelayed(pendingAnimationRunnable, 400);
                }
            }
            break;
        }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = new TitleBar(context, titleLayout);
        TextView titleMidTextView = titleBar.getTitleView();
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleMidTextView.setText(getResources().getText(
                R.string.poi_search_city_name));
    }

    public static void start(Context context) {

        Intent intent = new Intent(context, CPNearPoiListActivity.class);

        context.startActivity(intent);

    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onPullRefresh() {
        // Reloads page 1 around the current location with the current filters; requestPoisByMode
        // resets pageIndex, and onRequestSuccess clears the old rows.
        searchLat = myLat;
        searchLng = myLng;
        isRefreshing = true;
        requestPois(false, distanceFilter, priceMinFilter, priceMaxFilter);
    }

    /**
     * 获取周边POI列表
     */
    protected int requestPois(boolean loadMore, String distance,
            String priceMin, String priceMax) {
        // Every list load in this screen uses query mode 1.
        return requestPoisByMode(1, loadMore, distance, priceMin, priceMax);
    }

    /**
     * 获取周边POI列表
     */
    protected int requestPoisByMode(int queryMode, boolean loadMore,
            String distance, String priceMin, String priceMax) {
        CPGetNearPoiModelManager.NearPoiReqInfoTask requestInfo = null;

        // Only modes 1, 2 and 4 build a request. The input order is longitude, latitude, page
        // size, page number, distance, minimum price and maximum price.
        switch (queryMode) {
        case 1:
        case 2:
        case 4: {
            CPGetNearPoiModelManager response = (CPGetNearPoiModelManager) RequestDataEngine.getInstance()
                    .findByInfo(8013);

            // Load-more requests the next page at the unchanged search point: after page 2,
            // pageIndex becomes 3. If that request fails, onRequestFailed steps it back to 2.
            if (loadMore) {
                pageIndex += 1;
                // 获取周边POI列表
                response.mInput.put(String.valueOf(searchLng), String.valueOf(searchLat), PAGE_SIZE, String.valueOf(pageIndex), distance, priceMin, priceMax);
            } else {
                // A fresh load restarts at page 1 and re-centers the search on the latest fix.
                pageIndex = 1;
                searchLat = myLat;
                searchLng = myLng;
                // 获取周边POI列表
                response.mInput.put(String.valueOf(searchLng), String.valueOf(searchLat), PAGE_SIZE, String.valueOf(pageIndex), distance, priceMin, priceMax);
            }

            requestInfo = new CPGetNearPoiModelManager.NearPoiReqInfoTask(8013,
                    queryMode, 20, -1L, requestHandler, getRequestTag());
            break;
        }
        default:
            break;
        }

        return RequestDataEngine.getInstance().RequestData(requestInfo);
    }

    /**
     * Caches a row's subviews in the row's tag, so recycled rows skip findViewById.
     */
    private class NearPoiViewHolder {
        TextView nameText;
        TextView addressText;
        TextView distanceText;
        ImageView dividerLine;
        TextView moneyText;
    }

    public class NearPoiAdapter extends BaseAdapter {

        public NearPoiAdapter() {
        }

        @Override
        public int getCount() {
            return pois.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            NearPoiViewHolder holder;

            // Inflates and tags a new row only when no recycled view is supplied.
            if (convertView == null) {
                holder = new NearPoiViewHolder();
                convertView = inflater.inflate(R.layout.nearpoi_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                holder.addressText = (TextView) convertView.findViewById(R.id.address_text);
                holder.distanceText = (TextView) convertView.findViewById(R.id.distance_text);
                holder.dividerLine = (ImageView) convertView.findViewById(R.id.divider_line);
                holder.moneyText = (TextView) convertView.findViewById(R.id.money);
                convertView.setTag(holder);
            } else {
                holder = (NearPoiViewHolder) convertView.getTag();
            }

            final PoiItem2 poi = pois.get(position);
            holder.nameText.setText(poi.name);
            holder.addressText.setText(poi.address);
            // Distance is shown in meters.
            holder.distanceText.setText(poi.distance + "米");
            // The price only shows for POIs whose rewardFlag is 1; other rows hide the view, so a
            // recycled row never keeps an old price.
            if (poi.rewardFlag == 1) {
                holder.moneyText.setVisibility(View.VISIBLE);
                holder.moneyText.setText(poi.price);
            } else {
                holder.moneyText.setVisibility(View.GONE);
            }

            // 最后一条显示分割线
            if (pois.size() - 1 == position) {
                holder.dividerLine.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLine.setVisibility(View.GONE);
            }

            // 只有最后一条且数据已全部加载时显示分割线
            if (pois.size() - 1 == position && hasMore) {
                holder.dividerLine.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLine.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled row opens the POI it currently
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openPoiDetail(poi);
                }
            });
            return convertView;
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the current filters and search point; only the page advances.
        isRefreshing = false;
        requestPois(true, distanceFilter, priceMinFilter, priceMaxFilter);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
    }

    @Override
    public void deactivate() {
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Only fixes with error code 0 are used.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            myLat = amapLocation.getLatitude();// 获取纬度
            myLng = amapLocation.getLongitude();// 获取经度
            accuracy = amapLocation.getAccuracy(); // 获取精度
            // The first usable fix loads page 1 with no filters; after that, locationFixed stops
            // new fixes from reloading the list.
            if (!locationFixed) {

                searchLat = myLat;
                searchLng = myLng;
                this.requestPois(false, "", "", "");
                locationFixed = true;
            }
        }
    }

    @Override
    public void onLocationFailed() {
        dismissProgressDialog();
        // The message shows only when no location was ever known.
        if (myLat == 0) {
            showMessage("定位失败，请稍后再试");
        }
    }

    @Override
    protected boolean onRequestSuccess(int requestId, Object result) {
        dismissProgressDialog();
        ModelManagerBase.ReqInfoTaskBase response = (ModelManagerBase.ReqInfoTaskBase) result;
        // Pending picker positions are committed only here, so the filters and tab labels change
        // only after a successful response. Index 0 gives empty filters, and the tab then shows
        // its default text instead of "全部".
        distanceIndex = pendingDistanceIndex;
        priceIndex = pendingPriceIndex;
        distanceFilter = distanceValues[distanceIndex];
        priceMinFilter = priceValues[priceIndex];
        priceMaxFilter = priceLimits[priceIndex];
        if (distanceTabActive) {
            leftNoteText.setText(distanceLabels[distanceIndex]);
            if (distanceFilter.equals("")) {
                leftNoteText.setText("距离");
            }
        }
        if (priceTabActive) {
            rightNoteText.setText(priceLabels[priceIndex]);
            if (priceMinFilter.equals("")) {
                rightNoteText.setText("价格");
            }
        }
        // Page 1 replaces the rows and turns load-more back on; later pages append.
        if (pageIndex == 1) {
            listView.setPullLoadEnable(true);
            pois.clear();
        }
        CPGetNearPoiModelManager nearPoiResponse = (CPGetNearPoiModelManager) RequestDataEngine.getInstance()
                .findByInfo(8013);
        pois.addAll(nearPoiResponse.poiList);

        // totalCount is the server's total. For example, with 120 results, pages of 50, 50 and 20
        // reach 120 rows, so load-more is turned off.
        totalCount = nearPoiResponse.totalCount;

        if (totalCount == pois.size()) {
            listView.setPullLoadEnable(false);
            listView.setFooterDividersEnabled(false);
            hasMore = true;
        } else {
            listView.setFooterDividersEnabled(true);
            hasMore = false;
        }
        // 超过最大分页参数停止分页
        if (pageIndex >= MAX_PAGE_INDEX || pois.size() == 0) {
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
        adapter.notifyDataSetChanged();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(ScreenUtils.getCurrentTime());
        listView.setVisibility(View.VISIBLE);
        // A successful load also counts as fixed, so later location updates do not reload the
        // list.
        locationFixed = true;
        return true;
    }

    @Override
    protected void onRequestFailed(int requestId, Object result) {
        dismissProgressDialog();
        // Undoes the increment made by load-more, so the next attempt asks for the same page; page
        // 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        showToast(CPApplication.mContext.getResources().getText(R.string.poi_request_failed)
                        .toString());
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Passes the device location and the POI's details on. Request code 0 routes the result to
     * onActivityResult, which uses the returned "mark_location_poiid" to remove the row.
     */
    private void openPoiDetail(PoiItem2 poiItem2) {
        Intent intent = new Intent(context, CPPhotoTransitActivity.class);
        intent.putExtra("my_location_lat", myLat);
        intent.putExtra("my_location_lng", myLng);
        intent.putExtra("my_location_acr", accuracy);
        intent.putExtra("mark_location_lat", poiItem2.lat);
        intent.putExtra("mark_location_lng", poiItem2.lng);
        intent.putExtra("mark_location_poiid", poiItem2.poiId);
        intent.putExtra("mark_location_name", poiItem2.name);
        intent.putExtra("mark_location_address", poiItem2.address);
        intent.putExtra("my_location_distance", poiItem2.distance);
        intent.putExtra("my_marker_price", poiItem2.price);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onPause() {
        deactivate();
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }
}
