/*
 * Shows the offline-map screen as a two-page pager: a list of downloaded cities with bulk update,
 * start and pause buttons, and a searchable province and city list. On creation, InitTask loads
 * the provinces and downloaded cities off the UI thread, then builds both pages and starts a
 * reverse geocode of the last known location to find the current city's adcode. OfflineMapManager
 * callbacks (updateCityItem and the network-tip methods) patch the shared lists in place and
 * refresh every adapter. The flag offlineMode is true when no city has been downloaded. It
 * switches the download page between the default current-city-and-national list with a tip, and
 * the real list with its buttons and network tip.
 */
package com.autonavi.gxdtaojin.function.offlinemap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.PinnedHeaderExpandableListView;
import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;
import com.autonavi.gxdtaojin.function.offlinemap.datastruct.Province;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityListAdapter;
import unnamed.CityUpdateListener;
import unnamed.DeviceHelper;
import unnamed.NetworkUtil2;
import unnamed.LocationInfo;
import unnamed.LocationProvider;
import unnamed.OfflineDownloadHelper;
import unnamed.OfflineMapManager;
import unnamed.OfflineMapManager.OfflineMapListener;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.ProvinceListAdapter;
import unnamed.WifiUtil;

public class CPOfflineMapActivity extends CPBaseActivity implements OfflineMapListener, CityUpdateListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set to this in onCreate so that anonymous listeners and InitTask can reach resources and
     * build adapters.
     */
    private Activity activity;

    private InitTask initTask;

    // header
    private ViewPager viewPager;
    private TextView leftTab, rightTab;
    /**
     * Adcode of the reverse-geocoded location; it stays empty until onRegeocodeSearched succeeds,
     * and an empty value hides the current-city row.
     */
    private String currentAdcode = "";

    // download list view
    private View downloadPageView;
    private TextView downloadListTip, wifiTipView;
    private LinearLayout bottomView;
    private ListView downloadListView;
    private TextView updateAllButton, startAllButton, pauseAllButton;

    private CityListAdapter downloadAdapter = null;
    private ProvinceListAdapter provinceAdapter = null;
    /**
     * Backing list of downloadAdapter; it is cleared and refilled in place so that the adapter
     * keeps seeing the same instance.
     */
    private List<CityObjBase> downloadCities = new ArrayList<CityObjBase>();
    /**
     * Filled once by InitTask and then patched in place by replaceInProvinces; ProvinceListAdapter
     * and searchCities both read it.
     */
    private List<Province> provinces = new ArrayList<Province>();

    // all city list view
    private View allPageView;
    private PinnedHeaderExpandableListView provinceExpandList;
    private TextView currentCityLabel, cityListTip, noSearchResultTip;
    private View provinceHeaderView;

    private EditText searchEditText;
    private CityListAdapter searchResultAdapter;
    private ListView citySearchListView, currentCityListView;

    private GeocodeSearch geocodeSearch;
    /**
     * Last group tapped in the province list; the pinned header's click collapses this group.
     */
    private int selectedGroupIndex;

    /**
     * Backing list of searchResultAdapter, refilled in place on each non-empty search and patched
     * by replaceInDownloadList when a city changes.
     */
    private List<CityObjBase> searchResults = new ArrayList<CityObjBase>();
    private List<CityObjBase> currentCityList = new ArrayList<CityObjBase>();
    private CityListAdapter currentCityAdapter = null;

    /**
     * Set at the end of onLoadFinished; until then updateCityItem ignores manager callbacks,
     * because the pages and adapters do not yet exist.
     */
    private boolean initialized = false;
    /**
     * Drives the all-cities page: non-empty text swaps the province list for search results or a
     * no-result tip, and empty text restores the province list and current-city row.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String searchText = editable.toString();

            // Only the final character is checked, so a pasted newline in the middle of the text
            // stays in the query.
            if (searchText.length() > 0) {
                // 搜索框中不能加入回车
                if (searchText.toCharArray()[searchText.length() - 1] == '\n'
                        || searchText.toCharArray()[searchText.length() - 1] == '\r') {
                    searchText = searchText.substring(0, searchText.length() - 1);
                    // setText re-enters this watcher with the stripped text, so the search runs
                    // for the cleaned string as well as for the rest of this outer call.
                    searchEditText.setText(searchText);
                }

                cityListTip.setVisibility(View.GONE);
                provinceExpandList.setVisibility(View.GONE);

                // searchCities returns a new list each time; its contents are copied into
                // searchResults so that the adapter created on the first hit stays bound to the
                // same list.
                List<CityObjBase> datas = searchCities(searchText);
                if (datas.size() > 0) {
                    searchResults.clear();
                    searchResults.addAll(datas);

                    if (searchResultAdapter == null) {
                        searchResultAdapter = new CityListAdapter(activity, searchResults);
                        citySearchListView.setAdapter(searchResultAdapter);
                    } else {
                        searchResultAdapter.notifyDataSetChanged();
                    }
                    citySearchListView.setVisibility(View.VISIBLE);
                    currentCityLabel.setText(activity.getResources().getString(R.string.all_about_city_list));
                    currentCityLabel.setVisibility(View.VISIBLE);
                    noSearchResultTip.setVisibility(View.GONE);
                    currentCityListView.setVisibility(View.GONE);
                } else {
                    currentCityLabel.setVisibility(View.GONE);
                    citySearchListView.setVisibility(View.GONE);
                    currentCityListView.setVisibility(View.GONE);
                    currentCityLabel.setVisibility(View.GONE);
                    noSearchResultTip.setVisibility(View.VISIBLE);
                }

                setSearchClearIcon(true);
            } else {
                setSearchClearIcon(false);
                updateCurrentCityView();
                citySearchListView.setVisibility(View.GONE);
                cityListTip.setVisibility(View.VISIBLE);
                provinceExpandList.setVisibility(View.VISIBLE);
                noSearchResultTip.setVisibility(View.GONE);
            }
        }

    };

    // 从manager拿到的当前城市信息
    private CityObjBase currentCity = null;

    /**
     * True when the manager reports no downloaded cities (set in InitTask and loadCityList). It
     * hides the bulk buttons and the network tip, and it makes addFallbackCity a no-op.
     */
    private boolean offlineMode = false;

    /**
     * Shared by the three bulk buttons; every action is refused with a toast when checkNetwork
     * finds no connection.
     */
    protected View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!checkNetwork()) {
                return;
            }
            switch (view.getId()) {
            case R.id.download_city_all_pause:
                OfflineMapManager.getInstance().stopAllDownload();
                break;
            case R.id.download_city_all_start:
                OfflineDownloadHelper.operateAllCities(2, activity);
                break;
            case R.id.download_city_all_update:
                OfflineDownloadHelper.operateAllCities(3, activity);
                break;
            default:
                break;
            }
        }
    };

    public static void start(Activity activity) {
        // The intent uses the application context, but startActivity is called on the passed
        // activity, so the new screen joins that activity's task.
        Intent intent = new Intent(activity.getApplicationContext(), CPOfflineMapActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map);
        activity = this;
        // The dialog stays up until onLoadFinished or the geocode callback dismisses it.
        showLoadingDialog(getResources().getString(R.string.poi_get_nearby_task));

        initTitleBar();
        // The geocoder reports back to onRegeocodeSearched; it must exist before InitTask
        // finishes, because onLoadFinished may start a query right away.
        this.geocodeSearch = new GeocodeSearch(this);
        this.geocodeSearch.setOnGeocodeSearchListener(this);
        
        this.initTask = new InitTask();
        // Views are not built here; initViewPager runs only after the background load fills
        // provinces and downloadCities.
        this.initTask.execute(0);

        // offline listener
        OfflineMapManager.getInstance().setCityUpdateListener(this);
        OfflineMapManager.getInstance().setOfflineMapListener(this);
    }

    private void initTitleBar() {
        Button leftBtn = (Button) this.findViewById(R.id.title_btn_left);
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPOfflineMapActivity.this.finish();
            }
        });

        Button rightBtn = (Button) this.findViewById(R.id.title_btn_right);
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPOfflineMapSettingActivity.start(activity);
            }
        });
    }

    /**
     * Queries the geocoder with the cached last location and a radius of 200. The loading dialog
     * is then dismissed by onRegeocodeSearched. It is dismissed here instead when no location or
     * no geocoder is available, with a toast for the missing location.
     */
    private void reverseGeocodeCurrentLocation() {
        LocationInfo location = LocationProvider.getInstance().getLastLocation();
        if (location != null) {
            LatLonPoint lp = new LatLonPoint(location.latitude, location.longitude);
            RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
            if (this.geocodeSearch != null) {
                this.geocodeSearch.getFromLocationAsyn(query);
            } else {
                dismissLoadingDialog();
            }
        } else {
            dismissLoadingDialog();
            showToast(getResources().getString(R.string.plot_address_error));
        }
    }

    /**
     * Pager adapter over a fixed list of pre-inflated pages. Each page object is its own View, so
     * isViewFromObject is a plain identity check, and destroyItem only detaches the view while the
     * list keeps it alive.
     */
    class OfflinePageAdapter extends PagerAdapter {
        private List<View> pages = new ArrayList<View>();

        protected OfflinePageAdapter() {
        }

        protected void addPage(View view) {
            pages.add(view);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 puts the page first in the container's child order; the ViewPager lays pages
            // out by position, not by child order.
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Must run after InitTask has loaded the lists and before any refresh method touches views.
     * initAllPage comes first because the tab and tip setup reads fields that the two init methods
     * assign. Page 0 is the download list and page 1 is the all-cities list, matching
     * onPageChanged and the tab click handlers.
     */
    private void initViewPager() {
        viewPager = (ViewPager) this.findViewById(R.id.offline_map_viewpager);
        leftTab = (TextView) this.findViewById(R.id.page_left_tag);
        rightTab = (TextView) this.findViewById(R.id.page_right_tag);

        LayoutInflater inflater = getLayoutInflater();
        this.downloadPageView = inflater.inflate(R.layout.offline_map_download_list_view, null);
        this.downloadPageView.setTag("download_list");
        this.allPageView = inflater.inflate(R.layout.offline_map_all_list_view, null);
        this.allPageView.setTag("all_list");

        initAllPage();
        initDownloadPage();

        OfflinePageAdapter pagerAdapter = new OfflinePageAdapter();
        pagerAdapter.addPage(this.downloadPageView);
        pagerAdapter.addPage(this.allPageView);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // setCurrentItem(0) on a freshly set adapter does not fire onPageSelected, so the tab
        // styling is applied directly.
        selectDownloadTab();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                onPageChanged(page);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Binds the download page widgets and the downloadCities adapter. refreshTipVisibility needs
     * wifiTipView, downloadListTip and bottomView, so those are assigned before it is called.
     */
    private void initDownloadPage() {

        this.wifiTipView = (TextView) downloadPageView.findViewById(R.id.download_city_wifi_tip);
        this.downloadListTip = (TextView) downloadPageView.findViewById(R.id.download_city_list_tip);
        this.bottomView = (LinearLayout) downloadPageView.findViewById(R.id.download_city_bottom_view);

        this.downloadListView = (ListView) downloadPageView.findViewById(R.id.download_city_list_view);
        refreshTipVisibility();

        downloadAdapter = new CityListAdapter(this, downloadCities);
        downloadListView.setAdapter(downloadAdapter);

        updateAllButton = (TextView) downloadPageView.findViewById(R.id.download_city_all_update);
        startAllButton = (TextView) downloadPageView.findViewById(R.id.download_city_all_start);
        pauseAllButton = (TextView) downloadPageView.findViewById(R.id.download_city_all_pause);

        refreshDownloadButtons();

        updateAllButton.setOnClickListener(buttonClickListener);
        startAllButton.setOnClickListener(buttonClickListener);
        pauseAllButton.setOnClickListener(buttonClickListener);

        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        refreshWifiTip();

    }

    /**
     * Updates the enabled state and colour of the three bulk buttons together; it returns silently
     * if called before initDownloadPage has assigned them.
     */
    private void setDownloadButtonsEnabled(boolean btnUpdate, boolean btnStart, boolean btnPause) {
        if (this.updateAllButton == null || this.startAllButton == null || this.pauseAllButton == null) {
            return;
        }

        if (btnUpdate) {
            this.updateAllButton.setTextColor(activity.getResources().getColor(R.color.home_tab_text_select));
            this.updateAllButton.setEnabled(true);
        } else {
            this.updateAllButton.setTextColor(activity.getResources().getColor(R.color.offline_all_undown));
            this.updateAllButton.setEnabled(false);
        }
        if (btnStart) {
            this.startAllButton.setTextColor(activity.getResources().getColor(R.color.home_tab_text_select));
            this.startAllButton.setEnabled(true);
        } else {
            this.startAllButton.setTextColor(activity.getResources().getColor(R.color.offline_all_undown));
            this.startAllButton.setEnabled(false);
        }
        if (btnPause) {
            this.pauseAllButton.setTextColor(activity.getResources().getColor(R.color.home_tab_text_select));
            this.pauseAllButton.setEnabled(true);
        } else {
            this.pauseAllButton.setTextColor(activity.getResources().getColor(R.color.offline_all_undown));
            this.pauseAllButton.setEnabled(false);
        }
    }

    /**
     * Maps DeviceHelper's network type to a tip: 1 gives the Wi-Fi text (type 1), 0 gives the
     * network-error text (type 0), and any other value gives the carrier text (type 2). In offline
     * mode it does nothing, because refreshTipVisibility keeps the tip hidden there.
     */
    private void refreshWifiTip() {
        if (this.wifiTipView != null && !this.offlineMode) {
            int ntSuggestion = -1;
            if (1 == DeviceHelper.getNetworkType(activity.getApplicationContext())) {
                ntSuggestion = 1;
            } else {
                if (DeviceHelper.getNetworkType(activity.getApplicationContext()) == 0) {
                    ntSuggestion = 0;
                } else {
                    ntSuggestion = 2;
                }
            }
            setNetworkTipText(this.wifiTipView, ntSuggestion);

            this.wifiTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the tip as prefix plus network name plus advice, and makes only the network name grey
     * and bold. For type 2 the prefix has 3 characters and the name 5, so the spans cover
     * characters 3 to 8. Type 0 drops the prefix, so the span starts at 0. Any other type leaves
     * all parts empty and gives an empty tip.
     */
    private void setNetworkTipText(TextView obj, int type) {
        String targetNT = "";
        String currentNT = "当前为";
        String suggestion = "";
        if (type == 2) {
            targetNT = "运营商网络";
            suggestion = "，建议切换至Wifi网络下载";
        } else if (type == 1) {
            targetNT = "Wifi网络";
            suggestion = "，切换至运营商网络会自动暂停下载";
        } else if (type == 0) {
            targetNT = "网络错误";
            suggestion = "，请检查网络后重试";
            currentNT = "";
        }

        StringBuffer strbuf = new StringBuffer(currentNT);
        strbuf.append(targetNT);
        strbuf.append(suggestion);
        SpannableStringBuilder text = new SpannableStringBuilder(strbuf);

        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_gray)), currentNT.length(), (currentNT + targetNT).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), currentNT.length(), (currentNT + targetNT).length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 加粗
        obj.setText(text);
    }

    /**
     * Binds the all-cities page: the pinned-header province list, the current-city and search
     * result lists, and the search box with its clear icon. rightTab is wired here, so
     * initViewPager must have looked it up first.
     */
    private void initAllPage() {
        this.provinceExpandList = (PinnedHeaderExpandableListView) this.allPageView.findViewById(R.id.all_city_expanlist);
        provinceExpandList.setGroupIndicator(null);
        this.currentCityLabel = (TextView) this.allPageView.findViewById(R.id.all_city_current_tv);

        // The pinned header reuses the group row layout with the collapse icon and both divider
        // lines shown, so that it looks like an expanded group row.
        View headerView = getLayoutInflater().inflate(R.layout.offlinemap_province_list_group_item, provinceExpandList, false);
        ImageView img = (ImageView) headerView.findViewById(R.id.province_list_image);
        img.setImageResource(R.drawable.shouqi);

        View line2 = headerView.findViewById(R.id.province_list_bottom_line2);
        line2.setVisibility(View.VISIBLE);

        View line = headerView.findViewById(R.id.province_list_top_line);
        line.setVisibility(View.VISIBLE);
        provinceExpandList.setHeaderView(headerView);

        provinceAdapter = new ProvinceListAdapter(this, this.provinces, this.provinceExpandList);
        provinceExpandList.setAdapter(provinceAdapter);
        this.provinceHeaderView = this.allPageView.findViewById(R.id.all_city_header_view);

        this.provinceHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceExpandList.collapseGroup(selectedGroupIndex);
            }
        });

        // The list reports whether its pinned header should be visible; the clickable overlay
        // provinceHeaderView simply follows that.
        provinceExpandList.setOnHeaderVisible(new PinnedHeaderExpandableListView.OnHeaderVisible() {

            @Override
            public void onHeadVisible(boolean visible) {
                if (visible) {
                    provinceHeaderView.setVisibility(View.VISIBLE);
                } else {
                    provinceHeaderView.setVisibility(View.GONE);
                }
            }
        });

        // Accordion behaviour: all other groups are collapsed and the tapped group is toggled.
        // Returning true consumes the click so that the list's default toggle does not undo it.
        provinceExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                selectedGroupIndex = groupPosition;

                for (int i = 0; i < provinces.size(); ++i) {
                    if (i != groupPosition) {
                        provinceExpandList.collapseGroup(i);
                    }
                }

                if (provinceExpandList.isGroupExpanded(groupPosition)) {
                    provinceExpandList.collapseGroup(groupPosition);
                } else {
                    provinceExpandList.expandGroup(groupPosition);
                }
                provinceExpandList.setSelectedGroup(groupPosition);

                return true;
            }
        });

        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        this.currentCityListView = (ListView) this.allPageView.findViewById(R.id.all_city_current_listview);
        this.citySearchListView = (ListView) this.allPageView.findViewById(R.id.all_city_search_listview);

        this.cityListTip = (TextView) this.allPageView.findViewById(R.id.all_city_list_tv);

        this.searchEditText = (EditText) this.allPageView.findViewById(R.id.all_city_search_text);
        this.noSearchResultTip = (TextView) this.allPageView.findViewById(R.id.all_city_none_search_tv);
        this.searchEditText.addTextChangedListener(this.searchTextWatcher);
        // Treats a touch release inside the right compound drawable as a tap on the clear icon.
        // For example, with a width of 600, right padding of 20 and an icon width of 40, any
        // release with x above 540 clears the text. Returning false lets the EditText still handle
        // the touch for focus and the cursor.
        this.searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Drawable drawable = searchEditText.getCompoundDrawables()[2];

                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() > searchEditText.getWidth() - searchEditText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        searchEditText.setText("");
                        setSearchClearIcon(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so each drawable gets
     * bounds equal to its minimum size first.
     */
    private void setSearchClearIcon(boolean show) {
        Drawable drawableLeft = activity.getResources().getDrawable(R.drawable.search);
        Drawable drawableRight = null;
        if (show) {
            drawableRight = activity.getResources().getDrawable(R.drawable.search_clear_input);
            if (null != drawableRight) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            }
        }

        if (null != drawableLeft) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }
        // a null right drawable removes the clear icon
        if (drawableLeft != null) {
            searchEditText.setCompoundDrawables(drawableLeft, null, drawableRight, null);
        }
    }

    /**
     * Returns matches for the query in a fixed order. First come the special provinces that match
     * as a whole (the adcodes in the comment below); their cities are then not scanned. Next come
     * cities whose name contains the query or is contained in it, with names that start with the
     * query first. Then come cities whose pinyin starts with the query, and last those whose
     * initials start with it. The else-if chain puts each city in at most one bucket, pinyin
     * taking precedence over initials and initials over name. An empty province list gives an
     * empty result.
     */
    private List<CityObjBase> searchCities(String value) {
        List<CityObjBase> result = new ArrayList<CityObjBase>();

        if (provinces.size() <= 0) {
            return result;
        }

        List<CityObjBase> matchPinyin = new ArrayList<CityObjBase>();
        List<CityObjBase> matchJianpin = new ArrayList<CityObjBase>();
        List<CityObjBase> matchName = new ArrayList<CityObjBase>();
        for (Province pro : provinces) {
            String pinyin = (pro.getPinyin() == null ? "" : pro.getPinyin());
            String jianpin = (pro.getJianpin() == null ? "" : pro.getJianpin());
            String name = (pro.getName() == null ? "" : pro.getName());
            // 全国、香港、澳门按自身匹配，未匹配时继续匹配其下属城市
            if ((pro.getAdcode() == 100000 || pro.getAdcode() == 810000 || pro.getAdcode() == 820000)
                    && (pinyin.indexOf(value) == 0 || jianpin.indexOf(value) == 0 || value.contains(name) || name.contains(value))) {
                result.add(pro);
            } else {
                for (CityObjBase item : pro.getCities()) {
                    String itemPinyin = (item.getPinyin() == null ? "" : item.getPinyin());
                    String itemJianpin = (item.getJianpin() == null ? "" : item.getJianpin());
                    String itemName = (item.getName() == null ? "" : item.getName());
                    if (itemPinyin.indexOf(value) == 0) {
                        matchPinyin.add(item);
                    } else if (itemJianpin.indexOf(value) == 0) {
                        matchJianpin.add(item);
                    } else if (itemName.contains(value) || value.contains(itemName)) {
                        matchName.add(item);
                    }
                }
            }
        }
        sortBySearchPrefix(matchName, value);
        result.addAll(matchName);
        result.addAll(matchPinyin);
        result.addAll(matchJianpin);
        return result;
    }

    /**
     * Stable partition in place. Names that start with the query move ahead of the rest, and both
     * groups keep their original order. For the query "南", the order 济南, 南京 becomes 南京, 济南.
     */
    private void sortBySearchPrefix(List<CityObjBase> cities, String searchKP) {
        if (cities != null) {
            List<CityObjBase> title = new ArrayList<CityObjBase>();
            List<CityObjBase> other = new ArrayList<CityObjBase>();
            for (CityObjBase child : cities) {
                if (child.getName().indexOf(searchKP) == 0) {
                    title.add(child);
                } else {
                    other.add(child);
                }
            }

            cities.clear();
            cities.addAll(title);
            cities.addAll(other);
        }
    }

    private void onPageChanged(int page) {
        if (page == 0) {
            selectDownloadTab();
        } else if (page == 1) {
            selectAllTab();
        }
    }

    /**
     * Besides the tab styling, this refreshes the bulk buttons and tips, because downloads may
     * have changed while the other page was shown.
     */
    private void selectDownloadTab() {
        leftTab.setTextColor(activity.getResources().getColor(R.color.white));
        leftTab.setBackgroundResource(R.drawable.tab_c);
        rightTab.setTextColor(activity.getResources().getColor(R.color.plot_tip));
        rightTab.setBackgroundResource(R.drawable.tab_b);

        refreshDownloadButtons();
        refreshTipVisibility();
    }

    private void selectAllTab() {
        leftTab.setTextColor(activity.getResources().getColor(R.color.plot_tip));
        leftTab.setBackgroundResource(R.drawable.tab_l);
        rightTab.setTextColor(activity.getResources().getColor(R.color.white));
        rightTab.setBackgroundResource(R.drawable.tab_r);

        // Dropping focus keeps the search box from holding the cursor while the user is back on
        // the download page.
        searchEditText.clearFocus();
    }

    /**
     * On ACTION_DOWN it hides or shows the search cursor and keyboard, depending on whether the
     * touch lands in the focused EditText, and then uses the normal dispatch. Other events go
     * through the same window-then-onTouchEvent path as the default Activity dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!DeviceHelper.isPointInEditText(getCurrentFocus(), ev)) {
                hideSearchCursor();
            } else {
                showSearchCursor();
            }
            return super.dispatchTouchEvent(ev);
        }

        if (this.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean checkNetwork() {
        if (!NetworkUtil2.isNetworkAvailable(getApplicationContext())) {
            showToast(getResources().getString(R.string.poi_no_netwrok));
            return false;
        }
        return true;
    }

    private void hideSearchCursor() {
        if (this.searchEditText != null) {
            this.searchEditText.setCursorVisible(false);
            WifiUtil.hideSoftInput(this.searchEditText, activity);
        }
    }

    private void showSearchCursor() {
        if (this.searchEditText != null) {
            this.searchEditText.setCursorVisible(true);
        }
    }

    /**
     * doInBackground only fills the shared lists and offlineMode, and it never touches views. All
     * view work happens in onPostExecute on the UI thread.
     */
    class InitTask extends AsyncTask<Integer, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showLoadingDialog(activity.getString(R.string.poi_get_nearby_task));
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            provinces.addAll(OfflineMapManager.getInstance().getProvinces());

            ArrayList<CityObjBase> cities = OfflineMapManager.getInstance().getDownloadedCities();
            if (cities != null && cities.size() > 0) {
                offlineMode = false;
                downloadCities.addAll(cities);
                // A non-empty download list gets the extra adcode-6 entry from addFallbackCity;
                // the default list used in offline mode never does.
                addFallbackCity(downloadCities);
            } else {
                // currentCity is still null at this point, so the default list holds at most the
                // national entry until the geocode callback rebuilds it.
                downloadCities.addAll(buildDefaultCityList());
                offlineMode = true;
            }
            return true;
        }

        /**
         * Builds the pages from the loaded data, then either starts the geocode or, without a
         * network, refreshes from the stored current city and closes the dialog. The initialized
         * flag is set last, so city callbacks are only handled once the adapters exist.
         */
        protected void onLoadFinished(Boolean result) {
            super.onPostExecute(result);
            initViewPager();

            if (checkNetwork()) {
                showLoadingDialog(getResources().getString(R.string.cpphotographactivity_location));
                reverseGeocodeCurrentLocation();
            } else {
                refreshCurrentCity();
                dismissLoadingDialog();
            }

            initialized = true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onLoadFinished(result);
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * A non-zero code, a missing address, an empty adcode or an exception all fall through to the
     * error path after the if block; only a non-empty adcode returns early.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 获取当前城市的adcode
        if (rCode == 0) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                try {
                    currentAdcode = regeocodeResult.getRegeocodeAddress().getAdCode();
                    if (!TextUtils.isEmpty(currentAdcode)) {
                        // This runs before the new adcode is saved, so refreshCurrentCity compares
                        // the previously stored city against the new one.
                        refreshCurrentCity();
                        new CPSharedPreferences(activity.getApplicationContext()).putStringValue("offline_current_city", currentAdcode);
                        // Sets currentCity, which buildDefaultCityList needs below; in offline
                        // mode the default list is rebuilt so that it now includes the located
                        // city.
                        updateCurrentCityView();
                        if (this.offlineMode) {
                            List<CityObjBase> datas = buildDefaultCityList();
                            this.downloadCities.clear();
                            this.downloadCities.addAll(datas);
                            this.downloadAdapter.notifyDataSetChanged();
                        }
                        dismissLoadingDialog();
                        return;
                    } else {
                        showToast("位置获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        // 出错
        refreshCurrentCity();
        dismissLoadingDialog();
    }

    /**
     * If the stored current-city adcode differs from currentAdcode, it strips the "(当前城市)" suffix
     * from that stored city's name by keeping the text before the first "(". For example,
     * "杭州市(当前城市)" becomes "杭州市". It always ends by notifying both adapters, but it returns early
     * while the adapters are not built yet.
     */
    private void refreshCurrentCity() {
        if (OfflineMapManager.getInstance() == null || downloadAdapter == null || provinceAdapter == null) {
            return;
        }
        String oldCode = new CPSharedPreferences(activity.getApplicationContext()).getStringValue("offline_current_city", "");
        if (!TextUtils.isEmpty(oldCode)) {
            if (!oldCode.equals(currentAdcode)) {
                CityObjBase newCurrentCity = OfflineMapManager.getInstance().getCityByAdcode(Integer.valueOf(oldCode));
                if (newCurrentCity != null) {
                    if (newCurrentCity.getName().contains("当前城市")) {
                        newCurrentCity.setName(newCurrentCity.getName().split("\\(")[0]);
                        for (int i = 0; i < provinces.size() - 1; ++i) {
                            Province province = provinces.get(i);
                            if (province != null) {
                                ArrayList<CityObjBase> cities = province.getCities();
                                for (int j = 0; j < cities.size() - 1; ++j) {
                                    CityObjBase city = cities.get(j);
                                    if (city != null) {
                                        if (city.getAdcode() == newCurrentCity.getAdcode()) {
                                            cities.set(j, city);
                                            province.setCities(cities);
                                            provinces.set(i, province);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        downloadAdapter.notifyDataSetChanged();
        provinceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The offline listener is cleared and the load task cancelled with interruption, so no
        // callback reaches this finished screen.
        OfflineMapManager.getInstance().destroy();
        OfflineMapManager.getInstance().setOfflineMapListener(null);

        this.initTask.cancel(true);
    }

    /**
     * Manager callback for a changed city. It is ignored until initialized, because onCityUpdated
     * refreshes adapters that exist only after onLoadFinished.
     */
    @Override
    public void updateCityItem(final CityObjBase item) {
        if (item != null && initialized) {
            onCityUpdated(item);
        }
    }

    @Override
    public void updateCityItemByAdcode(int adCode) {

    }

    /**
     * Patches the changed city into the province and search lists, and reloads the download list
     * and offlineMode from the manager on the calling thread. The list swap and adapter refreshes
     * are then posted to the UI thread. offlineMode is updated before the post, so
     * refreshTipVisibility inside it already sees the new mode.
     */
    private void onCityUpdated(final CityObjBase item) {
        if (item == null) {
            return;
        }
        replaceInProvinces(item);
        final List<CityObjBase> array = loadCityList(item);
        replaceInDownloadList(item);

        runOnUiThread(new Runnable() {
            public void run() {
                refreshTipVisibility();
                downloadCities.clear();
                downloadCities.addAll(array);
                addFallbackCity(downloadCities);

                if (currentCity != null && currentCityAdapter != null) {
                    currentCityAdapter.notifyDataSetChanged();
                }

                if (searchResultAdapter != null && searchResults.size() > 0) {
                    searchResultAdapter.notifyDataSetChanged();
                }

                provinceAdapter.notifyDataSetChanged();
                downloadAdapter.notifyDataSetChanged();
                refreshDownloadButtons();
            }
        });

    }

    /**
     * In offline mode the download page shows only its tip; otherwise it shows the bulk button bar
     * and a freshly worded network tip.
     */
    private void refreshTipVisibility() {
        if (this.offlineMode) {
            this.downloadListTip.setVisibility(View.VISIBLE);
            this.bottomView.setVisibility(View.GONE);
            this.wifiTipView.setVisibility(View.GONE);

        } else {
            this.downloadListTip.setVisibility(View.GONE);
            this.bottomView.setVisibility(View.VISIBLE);
            this.wifiTipView.setVisibility(View.VISIBLE);
            refreshWifiTip();
        }
    }

    /**
     * Sets offlineMode from whether the manager has downloaded cities, and returns either that
     * list or the default current-city-and-national list.
     */
    private List<CityObjBase> loadCityList(CityObjBase item) {
        List<CityObjBase> datas = OfflineMapManager.getInstance().getDownloadedCities();
        if (datas.size() > 0) {
            this.offlineMode = false;
            return datas;
        } else {
            this.offlineMode = true;
            return buildDefaultCityList();
        }
    }

    /**
     * In online mode it appends one new CityObjBase with adcode 6, unless an entry with that
     * adcode is already there. This keeps repeated refreshes from adding duplicates. It mutates
     * and returns the same list.
     */
    private List<CityObjBase> addFallbackCity(List<CityObjBase> array) {
        if (this.offlineMode) {
            return array;
        }

        for (CityObjBase ar : array) {
            if (ar.getAdcode() == 6) {
                return array;
            }
        }

        CityObjBase cobj = new CityObjBase();
        cobj.setAdcode(6);
        array.add(cobj);
        return array;
    }

    /**
     * Replaces the entry whose adcode matches item in each province's city list. The break stops
     * after the first match in each province, but every province is scanned.
     */
    private void replaceInProvinces(CityObjBase item) {
        for (int i = 0; i < provinces.size(); ++i) {
            Province province = provinces.get(i);
            if (province != null) {
                ArrayList<CityObjBase> cities = province.getCities();
                for (int j = 0; j < cities.size(); ++j) {
                    CityObjBase city = cities.get(j);
                    if (city != null) {
                        if (city.getAdcode() == item.getAdcode()) {
                            cities.set(j, item);
                            province.setCities(cities);
                            provinces.set(i, province);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces every search-result entry whose adcode matches item, so the search list shows the
     * new download state. It returns at once when there are no results.
     */
    private void replaceInDownloadList(CityObjBase item) {
        if (searchResults.size() < 1) {
            return;
        }
        for (int i = 0; i < searchResults.size(); ++i) {
            CityObjBase temp = searchResults.get(i);
            if (temp.getAdcode() == item.getAdcode()) {
                temp = item;
                searchResults.set(i, temp);
            }
        }
    }

    /**
     * Looks up the city for currentAdcode and appends "(当前城市)" to its name. The contains check
     * keeps repeated calls from adding the suffix twice. It shows the city as a one-row list under
     * the current-city label, and hides both when there is no adcode or no matching city.
     */
    private void updateCurrentCityView() {
        if (TextUtils.isEmpty(currentAdcode) || OfflineMapManager.getInstance() == null) {
            currentCityLabel.setVisibility(View.GONE);
            currentCityListView.setVisibility(View.GONE);
            return;
        }

        currentCity = OfflineMapManager.getInstance().getCityByAdcode(Integer.valueOf(currentAdcode));

        if (currentCity != null && !currentCity.getName().contains("当前城市")) {
            currentCity.setName(currentCity.getName() + "(当前城市)");
        }

        if (currentCity == null) {
            currentCityLabel.setVisibility(View.GONE);
            currentCityListView.setVisibility(View.GONE);
        } else {
            currentCityList.clear();
            currentCityList.add(currentCity);

            if (currentCityAdapter == null) {
                currentCityAdapter = new CityListAdapter(this, currentCityList);
                currentCityListView.setAdapter(currentCityAdapter);
            } else {
                currentCityAdapter.notifyDataSetChanged();
            }
            currentCityListView.setVisibility(View.VISIBLE);
            currentCityLabel.setText(activity.getResources().getString(R.string.all_city_current));
            currentCityLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Manager callbacks set the tip text directly, using the same type codes as refreshWifiTip;
     * they are skipped in offline mode, where the tip stays hidden.
     */
    @Override
    public void showWifiDownloadTip() {
        if (this.wifiTipView == null || this.offlineMode) {
            return;
        }
        setNetworkTipText(this.wifiTipView, 1);
        this.wifiTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCarrierDownloadTip() {
        if (this.wifiTipView == null || this.offlineMode) {
            return;
        }
        setNetworkTipText(this.wifiTipView, 2);
        this.wifiTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkErrorTip() {
        if (this.wifiTipView == null || this.offlineMode) {
            return;
        }
        setNetworkTipText(this.wifiTipView, 0);
        this.wifiTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Includes currentCity only once a geocode has set both the adcode and the city, so an early
     * call returns just the national entry, or nothing if the manager has none.
     */
    private List<CityObjBase> buildDefaultCityList() {
        // 当前城市&全国
        List<CityObjBase> cities = new ArrayList<CityObjBase>();
        if (!TextUtils.isEmpty(currentAdcode) && currentCity != null) {
            cities.add(currentCity);
        }
        CityObjBase national = OfflineMapManager.getInstance().getProvinceByAdcode(100000);
        if (national != null) {
            cities.add(national);
        }
        return cities;
    }

    /**
     * Scans the download list for the state strings "8", "5"/"7" and "6" to set three flags, and
     * stops early once all three are true. An empty or null list leaves every flag false.
     */
    private void refreshDownloadButtons() {
        boolean btnUpdate = false;
        boolean btnStart = false;
        boolean btnPause = false;

        if (this.downloadCities != null && this.downloadCities.size() > 0) {
            for (CityObjBase item : this.downloadCities) {
                if (item.getState().toString().equals("8")) {
                    btnPause = true;
                } else if (item.getState().toString().equals("5") || item.getState().toString().equals("7")) {
                    btnUpdate = true;
                } else if (item.getState().toString().equals("6")) {
                    btnStart = true;
                }

                if (btnPause && btnStart && btnUpdate) {
                    break;
                }
            }
        }

        setDownloadButtonsEnabled(btnPause, btnStart, btnUpdate);
    }
}
