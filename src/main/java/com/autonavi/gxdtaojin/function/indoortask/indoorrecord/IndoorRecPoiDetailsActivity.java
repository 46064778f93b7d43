/*
 * Shows a task's audited POI results grouped by floor. onCreate reads the IndoorRecResultInfo from
 * the intent, builds the title and views, then fires a type-2 request. updateSuccessData takes the
 * per-floor map from the model manager, and bindFloorData fills the floor strip, the summary line
 * and the list. Choosing a floor copies that floor's entries into currentPoiList, and
 * refreshAdapterList copies those into the adapter's items, keeping only invalid ones when the
 * checkbox is on. Anonymous callbacks reach the private state through static accessors that take
 * the activity as an argument.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.ScrollFloorTitleLayout;
import com.autonavi.gxdtaojin.base.view.VImageRetakeDeleteDialog;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecPoiResultInfo;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecResultInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecPoiDetailModelManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.utils.KxToast;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the XListView listener, but initView turns off both pull refresh and load
 * more, and both callbacks are empty.
 */
public class IndoorRecPoiDetailsActivity extends CPBaseActivity implements XListView.IXListViewListener {

    /**
     * Set to this in initView and cleared in onDestroy; the adapter, the floor callback and the
     * failure toast take their Context from here.
     */
    private Context context;
    /**
     * Holds the last task handed to RequestDataEngine so that onDestroy can cancel it.
     */
    private ModelManagerBase.ReqInfoTaskBase reqTask;
    /**
     * Replaced in initData by the intent extra; it supplies the title, the task id and the
     * pass/submit/money summary.
     */
    private IndoorRecResultInfo resultInfo = new IndoorRecResultInfo();

    /**
     * 分页索引
     */
    private int pageIndex = 1;

    /**
     * Poi按楼层排列的数据
     */
    private HashMap<String, ArrayList<IndoorRecPoiResultInfo>> poiResultsByFloor
            = new HashMap<String, ArrayList<IndoorRecPoiResultInfo>>();

    /**
     * 楼层
     */
    private ArrayList<String> floorNames = new ArrayList<String>();

    /**
     * 当前楼层的原始poi
     */
    private ArrayList<IndoorRecPoiResultInfo> currentPoiList = new ArrayList<IndoorRecPoiResultInfo>();

    /**
     * 过滤无效的
     */
    private boolean filterInvalidOnly;

    /**
     * Its items are a filtered copy of currentPoiList, rebuilt by refreshAdapterList.
     */
    private IndoorRecPoiAdapter adapter;

    /**
     * The floor strip and tipLayout start hidden and are shown only once bindFloorData has data.
     */
    private ScrollFloorTitleLayout floorTitleLayout;
    private View tipLayout;
    private TextView countPriceView;
    private CheckBox validCheckBox;
    private XListView listView;
    private TextView invalidReasonView;

    /**
     * Order matters: initData must run first because initTitle reads resultInfo and initView
     * attaches the adapter that initData creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_rec_poi_details);

        initData();
        initTitle();
        initView();

        // Type 2 is one of the three types (1, 2, 4) for which requestData builds a fresh task.
        requestData(2, false);
    }

    private void initData() {
        // Overwrites the default instance with the object the caller stored under
        // "IndoorRecResultInfo".
        this.resultInfo = (IndoorRecResultInfo) this.getIntent().getSerializableExtra("IndoorRecResultInfo");
        adapter = new IndoorRecPoiAdapter();
    }

    private void initView() {
        this.floorTitleLayout = (ScrollFloorTitleLayout) this.findViewById(R.id.mFloorTitle);

        this.tipLayout = this.findViewById(R.id.layoutTip);
        this.countPriceView = (TextView) this.findViewById(R.id.tvCountAndPrice);

        this.validCheckBox = (CheckBox) this.findViewById(R.id.cbValid);
        // Toggling logs an analytics event, stores the filter flag and rebuilds the adapter items
        // from the current floor's list, without a new request.
        this.validCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MobclickAgent.onEvent(getActivityContext(IndoorRecPoiDetailsActivity.this), "TJ30_MINING_INDOOR_TASK_AUDITRESULT_VALIDRESULT_INVALIDONLY");
                setFilterInvalidOnly(IndoorRecPoiDetailsActivity.this, isChecked);
                refreshList(IndoorRecPoiDetailsActivity.this);
                adapter.notifyDataSetChanged();
            }
        });

        this.context = this;
        this.invalidReasonView = (TextView) findViewById(R.id.invalid_reason);

        listView = (XListView) findViewById(R.id.pull_down_view);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped item's first mPicList entry in a VImageRetakeDeleteDialog; its
                // delete and retake callbacks do nothing.
                VImageRetakeDeleteDialog dialog = new VImageRetakeDeleteDialog(IndoorRecPoiDetailsActivity.this, new VImageRetakeDeleteDialog.ICallback() {
                    @Override
                    public void onDelete() {

                    }

                    @Override
                    public void onRetake() {

                    }
                });
                dialog.setShowState(false);

                dialog.show(adapter.getItems().get(position).mPicList.get(0));
            }
        });

        // The floor strip and summary stay hidden until a non-empty result arrives.
        floorTitleLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(View.GONE);
    }

    /**
     * Called only from updateSuccessData after the map is checked non-empty, which keeps
     * floorNames.get(0) in range. Shows the summary, preselects the first floor and registers the
     * floor-selection callback.
     */
    private void bindFloorData() {
        // 设置楼层数据
        floorNames.clear();
        // Floors follow the HashMap's key iteration order, which is not sorted. The first key
        // becomes the preselected floor, and strip position N maps to floorNames.get(N).
        floorNames.addAll(poiResultsByFloor.keySet());

        floorTitleLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.VISIBLE);

        // Orange and grey HTML. For example, 8 passed out of 10 submitted reads "8/10有效，共获得", then
        // the money passed through DoubleArith.round with 2, then 元, then the state.
        String countAndPriceTxt = "<font color=#fe8b07>"
                + resultInfo.getmPassNum() + "/" + resultInfo.getmSubmitNum() + "</font><font color=#333333>有效，共获得</font><font color=#fe8b07>"
                + DoubleArith.round(resultInfo.getmMoney(), 2) + "元"
                + "</font><font color=#fe8b07>" + resultInfo.getState()
                + "</font>";
        countPriceView.setText(Html.fromHtml(countAndPriceTxt));

        currentPoiList.clear();
        // A null list for the first floor leaves currentPoiList empty instead of throwing.
        if (poiResultsByFloor.get(floorNames.get(0)) != null) {
            currentPoiList.addAll(poiResultsByFloor.get(floorNames.get(0)));
        }

        refreshAdapterList();
        adapter.notifyDataSetChanged();

        //滚动楼层控件
        floorTitleLayout.setData(floorNames, new ScrollFloorTitleLayout.Callback() {
            @Override
            public void onItemSelected(int position) {
                getCurrentPoiList(IndoorRecPoiDetailsActivity.this).clear();
                if (getPoiResultsByFloor(IndoorRecPoiDetailsActivity.this)
                        .get(getFloorNames(IndoorRecPoiDetailsActivity.this).get(position)) != null) {
                    getCurrentPoiList(IndoorRecPoiDetailsActivity.this).addAll(getPoiResultsByFloor(IndoorRecPoiDetailsActivity.this)
                            .get(getFloorNames(IndoorRecPoiDetailsActivity.this).get(position)));
                }

                refreshList(IndoorRecPoiDetailsActivity.this);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 刷新适配数据
     */
    private void refreshAdapterList() {
        // Rebuilds in place, so the adapter keeps the same list object. With the filter on, only
        // entries with mPassFlag 0 pass: flags 1, 0, 2 leave just the middle entry.
        adapter.getItems().clear();
        for (IndoorRecPoiResultInfo resultInfo : currentPoiList) {

            if (filterInvalidOnly) {
                // 无效
                if (resultInfo.mPassFlag == 0) {
                    adapter.getItems().add(resultInfo);
                }
            } else {
                adapter.getItems().add(resultInfo);
            }
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        FrameLayout title = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout titleLayout = new BaseTitleLayout(context, title);

        // 设置标题内容
        TextView middleText = titleLayout.getTitleMiddle();
        middleText.setText(this.resultInfo.getmName());

        // 右侧小问号
        Button rightHelpButton = (Button) findViewById(R.id.title_right_help);
        rightHelpButton.setVisibility(View.VISIBLE);
        rightHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openUrlWithTitle(IndoorRecPoiDetailsActivity.this,
                        Urls.URL_INDOOR_VALID_INVALID_HELP,
                        getResources().getString(R.string.indoor_map_working_h5_title));
            }
        });

        // 设置监听
        titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                // 返回按钮监听
                onBackPressed();
            }
        });
    }

    /**
     * Caches a row's child views once per inflated row, so a recycled row needs no new
     * findViewById calls.
     */
    public static class ViewHolder {

        public ViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.imgV);
            nameView = (TextView) v.findViewById(R.id.tvName);
            validView = (TextView) v.findViewById(R.id.tvValid);

            originNameView = (TextView) v.findViewById(R.id.tvOriginName);
            reasonView = (TextView) v.findViewById(R.id.tvReason);
            priceView = (TextView) v.findViewById(R.id.tvPrice);
            typeView = (TextView) v.findViewById(R.id.tvType);
        }

        public TextView nameView;
        public TextView validView;

        public TextView originNameView;
        public TextView reasonView;
        public TextView priceView;
        public TextView typeView;

        public ImageView imageView;

    }

    @SuppressLint("NewApi")
    public class IndoorRecPoiAdapter extends BaseAdapter {

        private ArrayList<IndoorRecPoiResultInfo> items = new ArrayList<IndoorRecPoiResultInfo>();

        /**
         * Returned by reference; the activity and the item click handler read and rewrite this
         * list directly.
         */
        public ArrayList<IndoorRecPoiResultInfo> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivityContext(IndoorRecPoiDetailsActivity.this), R.layout.item_indoor_poi_valid_floor, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final IndoorRecPoiResultInfo item = items.get(position);

            // Type 3 shows mOrigName. Other types show the "name" entry's mValue, falling back to
            // the no-POI string when that entry is missing or its value is empty.
            if (item.mShootType == 3) {
                holder.nameView.setText(item.mOrigName);
            } else if (item.mShootContentMap.containsKey("name")) {
                String shopName = item.mShootContentMap.get("name").mValue;
                if (!TextUtils.isEmpty(shopName)) {
                    holder.nameView.setText(shopName);
                } else {
                    holder.nameView.setText(getActivityContext(IndoorRecPoiDetailsActivity.this).getResources()
                            .getString(R.string.indoor_record_no_poi));
                }
            } else {
                holder.nameView.setText(getActivityContext(IndoorRecPoiDetailsActivity.this).getResources()
                        .getString(R.string.indoor_record_no_poi));
            }

            // Hidden first so that a recycled row from an invalid item does not keep showing its
            // reason.
            holder.reasonView.setVisibility(View.GONE);
            // mPassFlag 2 clears the label, 1 shows 有效 and 0 shows 无效, plus the reason when one is
            // present.
            if (item.mPassFlag == 2) {
                holder.validView.setText("");

            } else if (item.mPassFlag == 1) {
                holder.validView.setTextColor(getResources().getColor(R.color.categary_selected_color));
                holder.validView.setText("(有效)");

            } else if (item.mPassFlag == 0) {
                holder.validView.setTextColor(getResources().getColor(R.color.home_tab_text_select));
                holder.validView.setText("(无效)");

                if (!TextUtils.isEmpty(item.mReason)) {
                    holder.reasonView.setVisibility(View.VISIBLE);
                    holder.reasonView.setText("无效原因: " + item.mReason);
                }
            }

            // 原名称
            if (item.mShootType == 0 || item.mShootType == 3) {
                holder.originNameView.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(item.mOrigName)) {
                    holder.originNameView.setText("原名称: " + item.mOrigName);
                } else {
                    holder.originNameView.setText("");
                }

                holder.originNameView.setVisibility(View.VISIBLE);
            }

            // 金额
            holder.priceView.setText(String.format("%.1f", item.mMoney) + "元");

            // 类别
            if (item.mShootType == 0) {
                holder.typeView.setText("增");
                holder.typeView.setBackgroundResource(R.drawable.added_bg);
            } else if (item.mShootType == 1) {
                holder.typeView.setText("改");
                holder.typeView.setBackgroundResource(R.drawable.yanzheng_bg);
            } else if (item.mShootType == 2) {
                holder.typeView.setText("删");
                holder.typeView.setBackgroundResource(R.drawable.shan_bg);
            } else if (item.mShootType == 3) {
                holder.typeView.setText("验");
                holder.typeView.setBackgroundResource(R.drawable.gold_record_verify);
            }

            // Converts 2dp to pixels; density 3.0 gives 6px per side. It runs after
            // setBackgroundResource, because setting a background can replace the view's padding.
            int paddingH = (int) (2 * getResources().getDisplayMetrics().density);
            holder.typeView.setPadding(paddingH, 0, paddingH, 0);

            // A row tap opens the shop detail screen for this item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndoorRecPoiShopDetailsActivity
                            .show(getActivityContext(IndoorRecPoiDetailsActivity.this),
                                    item);
                }
            });

            // picId is the first "#"-separated part of the name entry's mPicId, so "a#b" gives
            // "a"; without a name entry it stays empty.
            String picId = "";
            if (item.mShootContentMap.containsKey("name")) {
                String[] array = item.mShootContentMap.get("name").mPicId.split("#");
                if (array.length > 0) {
                    picId = array[0];
                } else {
                    picId = "";
                }
            }

            String imgUrl = "https://images.example/showpic/" + picId + "?type=6";

            // All loading and progress callbacks are empty; how the image is shown depends only on
            // the list options from ImageLoaderConfigManager.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, holder.imageView,
                    ImageLoaderConfigManager.getImageLoaderOptionInList(),
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String s, View view, int i, int i1) {

                        }
                    });

            return convertView;
        }
    }

    /**
     * These static accessors let the anonymous listeners read and change the activity's private
     * state through an explicit activity argument.
     */
    public static HashMap<String, ArrayList<IndoorRecPoiResultInfo>> getPoiResultsByFloor(
            IndoorRecPoiDetailsActivity activity) {
        return activity.poiResultsByFloor;
    }

    public static IndoorRecPoiAdapter getAdapter(IndoorRecPoiDetailsActivity activity) {
        return activity.adapter;
    }

    public static ArrayList<IndoorRecPoiResultInfo> getCurrentPoiList(IndoorRecPoiDetailsActivity activity) {
        return activity.currentPoiList;
    }

    public static ArrayList<String> getFloorNames(IndoorRecPoiDetailsActivity activity) {
        return activity.floorNames;
    }

    /**
     * Returns the value it has just stored.
     */
    public static boolean setFilterInvalidOnly(IndoorRecPoiDetailsActivity activity, boolean filterInvalidOnly) {
        activity.filterInvalidOnly = filterInvalidOnly;
        return activity.filterInvalidOnly;
    }

    public static void refreshList(IndoorRecPoiDetailsActivity activity) {
        activity.refreshAdapterList();
    }

    /**
     * Returns null once onDestroy has run.
     */
    public static Context getActivityContext(IndoorRecPoiDetailsActivity activity) {
        return activity.context;
    }

    @Override
    public int getActivityId() {
        return super.getActivityId();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears context and cancels the last request task, if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        // 取消任务
        if (null != reqTask) {
            reqTask.cancel();
        }
    }

    /**
     * Dismisses the loading dialog and shows the server error through the application context.
     * onNetworkFailure shows the same message through the activity context but leaves the dialog
     * up.
     */
    @Override
    public void networkFailed(int type, Object obj) {
        // 网络错误
        dismissDialog();
        KxToast.show(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
    }

    @Override
    public void onNetworkFailure(int requestType, Object resultBase) {
        KxToast.show(context.getString(R.string.poi_no_server));
    }

    /**
     * Shows the loading dialog. For types 1, 2 and 4 it puts the task id into the manager's input
     * and builds a new detail task bound to this activity's handler. For other types it resubmits
     * the previous reqTask. Returns the value that RequestDataEngine.RequestData gives back.
     */
    public int requestData(int type, boolean asy) {
        // 请求数据
        showDialog(context.getResources().getString(R.string.reward_record_loading));

        if (type == 1 || type == 2 || type == 4) {

            IndoorRecPoiDetailModelManager manager = (IndoorRecPoiDetailModelManager) RequestDataEngine
                    .getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL);

            manager.mInput.put(this.resultInfo.getmTaskId());
            reqTask = new IndoorRecPoiDetailModelManager.IndoorRecPoiDetailReqInfoTask(
                    CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL,
                    type,
                    20,
                    -1L,
                    super.mHandler,
                    getActivityId());
        }

        return RequestDataEngine.getInstance().RequestData(reqTask);
    }

    /**
     * Takes the manager's map by reference, without copying it. Binding happens only when the map
     * is non-empty; otherwise the floor strip and summary stay hidden. Either way it ends the
     * list's refresh and load states and shows the list.
     */
    @Override
    public boolean updateSuccessData(int type, Object resultBase) {
        dismissDialog();

        if (poiResultsByFloor != null && pageIndex == 1) {
            poiResultsByFloor.clear();
        }

        IndoorRecPoiDetailModelManager manager = (IndoorRecPoiDetailModelManager) RequestDataEngine.getInstance()
                .findByInfo(CPModelTypeDefine.AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL);

        poiResultsByFloor = manager.mIndoorRecPoiResultInfos;

        if (!poiResultsByFloor.isEmpty()) {
            bindFloorData();
        }

        adapter.notifyDataSetChanged();

        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(TimeUtil.now());
        listView.setVisibility(View.VISIBLE);

        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
