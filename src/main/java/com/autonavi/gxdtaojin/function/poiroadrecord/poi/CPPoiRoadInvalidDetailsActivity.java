/*
 * Shows the paged list of POI picture records judged invalid for one road task, which arrives as a
 * Serializable intent extra. onCreate reads that extra in initData before initView and
 * initTitleBar use it, then requestData asks the shared PoiRoadRecInvalidModelManager from
 * RequestDataEngine for the first page. updateSuccessData copies the manager's latest items into
 * mPoiRoadRecPoiPicResultInfo, which the adapter reads. Pull-down refresh resets to page one, and
 * pull-up load-more appends; load-more stays enabled only while a page comes back full. Each row
 * picks its visible text slots from the item's picture sequence, names, original editor name and
 * invalid reason, and tapping a row opens a picture preview.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecResultInfo;
import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiPicResultInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecInvalidModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.utils.KxToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

/**
 * poi道路信息无效页面
 *
 */
public class CPPoiRoadInvalidDetailsActivity extends CPBaseActivity implements XListView.IXListViewListener {
    /**
     * Set to this activity in initData; the title listener and adapter read it through getContext,
     * so it is null until initData has run.
     */
    private Context context;
    /**
     * Created in initData and used by the adapter to inflate each row layout.
     */
    private LayoutInflater inflater;
    private XListView listView;
    /**
     * Used both as the requested page size and as the full-page threshold: a response with fewer
     * than 50 items turns load-more off.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Backing list for the adapter, which reads it directly. It is cleared when a page-one
     * response arrives, appended to otherwise, and cleared again in onDestroy.
     */
    public ArrayList<PoiRoadRecPoiPicResultInfo> mPoiRoadRecPoiPicResultInfo = new ArrayList<PoiRoadRecPoiPicResultInfo>();
    /**
     * A value of 1 tells updateSuccessData to replace the list rather than append. requestData
     * sets it to 1 on refresh and increments it on append.
     */
    private int pageIndex = 1;
    /**
     * Holds the most recently submitted request so onDestroy can cancel it.
     */
    private ModelManagerBase.ReqInfoTaskBase reqTask;
    /**
     * The default instance is replaced in initData by the intent extra, which supplies the road id
     * for the title, the pass flag and the task id sent with every request.
     */
    private PoiRoadRecResultInfo roadRecResult = new PoiRoadRecResultInfo();
    /**
     * Shown with the manager's mTitleInfo when that text is non-empty, hidden otherwise.
     */
    private TextView invalidReasonView;
    private BaseAdapter adapter = new PoiRoadRecPoiPicAdapter();

    /**
     * @return 返回context
     */
    public static Context getContext(CPPoiRoadInvalidDetailsActivity activity) {
        // Static accessor used by the inner adapter and listeners; it returns null if called
        // before initData.
        return activity.context;
    }

    /**
     * @return 返回inflater
     */
    public static LayoutInflater getInflater(CPPoiRoadInvalidDetailsActivity activity) {
        return activity.inflater;
    }

    /**
     * 初始化标题栏
     */

    private void initTitleBar() {
        FrameLayout titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout title = new BaseTitleLayout(context, titleLayout);
        // The title is the poi_road_rec_road string followed directly by the road id, with no
        // separator added.
        title.getTitleMiddle().setText(context.getResources().getString(R.string.poi_road_rec_road) + roadRecResult.getmRoadId());
        title.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

            @Override
            public void onLeftClickListener() {
                finish();
            }
        });

        // The help button is set up only when the pass flag is 0; for other values the right-hand
        // title layout is left as BaseTitleLayout sets it.
        if (roadRecResult.getmPassFlag() == 0) {
            title.setTitleRightLayoutVisible(true);
            title.setTitleFunctionButtonBackground(21);
            title.setTitleFunctionButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the POI road help page in a web view titled with the poi_road_help
                    // string.
                    WebViewActivity.show(getContext(CPPoiRoadInvalidDetailsActivity.this), Urls.URL_POI_ROAD_HELP,
                            getResources().getString(R.string.poi_road_help));
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Must run before initView and initTitleBar, which both depend on context and
        // roadRecResult.
        context = this;
        inflater = LayoutInflater.from(this);
        // The starting intent must carry this extra under the key "PoiRoadRecResultInfo";
        // getExtras() returns null when an intent has no extras at all.
        roadRecResult = (PoiRoadRecResultInfo) getIntent().getExtras().getSerializable("PoiRoadRecResultInfo");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        invalidReasonView = (TextView) findViewById(R.id.invalid_reason);
        listView = (XListView) findViewById(R.id.pull_down_view);
        listView.setAdapter(adapter);
        // Load-more starts disabled, and updateSuccessData turns it on only after a full page
        // arrives.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    //断网
    @Override
    public void networkFailed(int nType, Object data) {
        // Closes the dialog and stops both pull indicators so the list does not stay in a loading
        // state, then shows the no-server toast.
        dismissDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        KxToast.show(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView calls findViewById.
        setContentView(R.layout.poiroad_invalid_preview_activity);
        initData();
        initView();
        initTitleBar();
        // 请求数据
        requestData(2, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loaded records and cancels the last submitted request, if there is one.
        mPoiRoadRecPoiPicResultInfo.clear();
        if (reqTask != null) {
            reqTask.cancel();
        }
    }

    /**
     * Called by XListView on a pull-up; passing isAppend as true increments pageIndex so the
     * response is added after the existing rows.
     */
    @Override
    public void onLoadMore() {
        // 加载详情，点击加载更多
        showDialog(context.getResources().getString(R.string.reward_record_loading));
        // 加载数据
        requestData(2, true);
    }

    @Override
    public void onNetworkFailure(int nType, Object data) {
        // Only shows a toast; unlike networkFailed it leaves the dialog and the pull indicators as
        // they are.
        KxToast.show(context.getString(R.string.poi_no_server));
    }

    /**
     * Called by XListView on a pull-down; passing isAppend as false resets pageIndex to 1, so the
     * response replaces the list.
     */
    @Override
    public void onRefresh() {
        // 加载第一页，点击下拉刷新
        showDialog(context.getResources().getString(R.string.reward_record_loading));
        // 加载数据
        requestData(2, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getActivityId() {
        return super.getActivityId();
    }

    /**
     * For decodeType 1, 2 or 4 it configures the shared manager and builds a new task; for any
     * other value it resubmits whatever reqTask already holds. Every call in this class passes 2.
     * It returns the result of RequestDataEngine.RequestData.
     */
    public int requestData(int decodeType, boolean isAppend) {
        showDialog(context.getResources().getString(R.string.reward_record_loading));
        if (decodeType == 1 || decodeType == 2 || decodeType == 4) {
            // The manager is a single instance looked up by model type, and its mInput must be
            // filled before the task is created.
            PoiRoadRecInvalidModelManager manager = (PoiRoadRecInvalidModelManager) RequestDataEngine.getInstance().findByInfo(
                    CPModelTypeDefine.AUTONAVI_POI_ROAD_LIST_INVALID_AUDITED_MODEL);
            if (isAppend) {
                pageIndex++;
                // On append, the manager's current mId is passed as the first argument together
                // with the page size and the task id.
                manager.mInput.put(manager.mId, PAGE_SIZE, roadRecResult.getmTaskId());
            } else {
                pageIndex = 1;
                // On refresh, null takes the place of mId.
                manager.mInput.put(null, PAGE_SIZE, roadRecResult.getmTaskId());
            }

            // A new task object is created for each request and kept in reqTask.
            reqTask = new PoiRoadRecInvalidModelManager.PoiRoadRecInvalidListReqInfoTask(CPModelTypeDefine.AUTONAVI_POI_ROAD_LIST_INVALID_AUDITED_MODEL, decodeType, 20, -1L, mHandler,
                    getActivityId());
        }
        // If decodeType were outside 1, 2 and 4 and no task had been built before, reqTask would
        // still be null here.
        return RequestDataEngine.getInstance().RequestData(reqTask);
    }

    @Override
    public boolean updateSuccessData(int nType, Object data) {
        dismissDialog();
        // When pageIndex is 1 the list is cleared first, so a refresh replaces the rows instead of
        // duplicating them.
        if (mPoiRoadRecPoiPicResultInfo != null && pageIndex == 1) {
            mPoiRoadRecPoiPicResultInfo.clear();
        }

        PoiRoadRecInvalidModelManager manager = (PoiRoadRecInvalidModelManager) RequestDataEngine.getInstance().findByInfo(
                CPModelTypeDefine.AUTONAVI_POI_ROAD_LIST_INVALID_AUDITED_MODEL);
        // The manager's list is treated as the latest page: it is appended here, and its size
        // alone decides whether more pages are offered.
        mPoiRoadRecPoiPicResultInfo.addAll(manager.mPoiRoadRecPoiPicResultInfo);
        if (!TextUtils.isEmpty(manager.mTitleInfo)) {
            invalidReasonView.setVisibility(View.VISIBLE);
            invalidReasonView.setText(manager.mTitleInfo);
        } else {
            invalidReasonView.setVisibility(View.GONE);
        }
        // Example: a page of 50 items enables load-more, while a page of 37 disables it. If the
        // last page holds exactly 50 items, load-more stays on until a shorter page comes back.
        if (manager.mPoiRoadRecPoiPicResultInfo.size() < PAGE_SIZE) {
            listView.setPullLoadEnable(false);
            listView.setFooterDividersEnabled(false);
        } else {
            listView.setPullLoadEnable(true);
            listView.setFooterDividersEnabled(true);
        }
        adapter.notifyDataSetChanged();

        // Both indicators are stopped because this one handler serves refresh and load-more alike.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(TimeUtil.now());
        listView.setVisibility(View.VISIBLE);
        return true;

    }

    @SuppressLint("NewApi")
    public class PoiRoadRecPoiPicAdapter extends BaseAdapter {

        public PoiRoadRecPoiPicAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // The row count always matches the activity's shared list, so notifyDataSetChanged
            // must follow any change to it.
            return mPoiRoadRecPoiPicResultInfo.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the record; getView reads the record from the list
            // itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            // Values are captured as finals so the click listener built below uses this row's
            // data.
            final PoiRoadRecPoiPicResultInfo poiInfo = mPoiRoadRecPoiPicResultInfo.get(position);
            final ArrayList<String> nameList = poiInfo.getmName();
            final String picSeq = poiInfo.getmPicSeq();
            // Inflates a row and caches its views in a ViewHolder tag the first time; recycled
            // rows reuse the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = getInflater(CPPoiRoadInvalidDetailsActivity.this).inflate(R.layout.poiroad_rec_poi_item, null);
                holder.poiImage = (ImageView) view.findViewById(R.id.img_poi);
                holder.topLeftText = (TextView) view.findViewById(R.id.topLeftTV);
                holder.topRightText = (TextView) view.findViewById(R.id.topRightTV);
                holder.midLeftText = (TextView) view.findViewById(R.id.midLeftTV);
                holder.midRightText = (TextView) view.findViewById(R.id.midRightTV);
                holder.btmLeftText = (TextView) view.findViewById(R.id.btmLeftTV);
                holder.btmRightText = (TextView) view.findViewById(R.id.btmRightTV);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            boolean isSameOrigName = false;
            boolean isInvalidReason = false;

            //poi名字
            String poiName;
            // Name rule: a non-empty picture sequence wins; otherwise the first name is used, with
            // " 等" added when there are several. For example, names ["A","B"] give "A 等", and a
            // null or empty list gives the placeholder text.
            if ((picSeq != null && picSeq.length() != 0)) {
                poiName = picSeq;
            } else {
                if (nameList != null && nameList.size() > 0) {
                    poiName = poiInfo.getmName().get(0);
                    if (nameList.size() > 1) {
                        poiName += " 等";
                    }
                } else {
                    poiName = "用户未编辑名称";
                }
            }

            //原编辑名字
            String origName = poiInfo.getmOrigEditName();
            // The editor's review note is preferred, and getmReason is used only when that note is
            // null or empty.
            String invalidReason = poiInfo.getmEditInvalidReason();//上级审核说明
            if (invalidReason == null || invalidReason.length() == 0) {
                invalidReason = poiInfo.getmReason();//上级无效原因
            }

            // Despite its name, this flag is true whenever the original editor name is non-empty.
            isSameOrigName = origName != null && origName.length() > 0;
            isInvalidReason = invalidReason != null && invalidReason.length() > 0;
            // Four layouts follow: with both values, the name goes top, the original editor in the
            // middle and the reason in red at the bottom. With the reason only, the name goes top
            // and the reason bottom. With the original editor only, the name goes top and the
            // editor bottom. With neither, only the name shows, in the middle slot.
            if (isSameOrigName && isInvalidReason) {

                if (poiName != null && poiName.length() > 0) {
                    holder.topLeftText.setVisibility(View.VISIBLE);
                    holder.topLeftText.setText(poiName);
                    holder.topLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.light_gray));
                } else {
                    holder.topLeftText.setVisibility(View.GONE);
                }

                // Every branch sets the visibility of all six slots, so a recycled row never keeps
                // slots from its previous item.
                holder.topRightText.setVisibility(View.GONE);

                if (poiInfo.getmOrigEditName() != null && poiInfo.getmOrigEditName().length() > 0) {
                    holder.midLeftText.setVisibility(View.VISIBLE);
                    holder.midLeftText.setText("原编辑：" + poiInfo.getmOrigEditName());
                    holder.midLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.gray_task));
                } else {
                    holder.midLeftText.setVisibility(View.GONE);
                }

                holder.midRightText.setVisibility(View.GONE);
                if (invalidReason != null && invalidReason.length() > 0) {
                    holder.btmLeftText.setVisibility(View.VISIBLE);
                    holder.btmLeftText.setText("说明：" + invalidReason);
                    holder.btmLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.red));
                } else {
                    holder.btmLeftText.setVisibility(View.GONE);
                }
                holder.btmRightText.setVisibility(View.GONE);
            } else if (!isSameOrigName && isInvalidReason) {
                if (poiName != null && poiName.length() > 0) {
                    holder.topLeftText.setVisibility(View.VISIBLE);
                    holder.topLeftText.setText(poiName);
                    holder.topLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.light_gray));
                } else {
                    holder.topLeftText.setVisibility(View.GONE);
                }

                holder.topRightText.setVisibility(View.GONE);
                holder.midLeftText.setVisibility(View.GONE);
                holder.midRightText.setVisibility(View.GONE);

                if (invalidReason != null && invalidReason.length() > 0) {
                    holder.btmLeftText.setVisibility(View.VISIBLE);
                    holder.btmLeftText.setText("说明：" + invalidReason);
                    holder.btmLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.red));
                } else {
                    holder.btmLeftText.setVisibility(View.GONE);
                }
                holder.btmRightText.setVisibility(View.GONE);
            } else if (isSameOrigName && !isInvalidReason) {

                if (poiName != null && poiName.length() > 0) {
                    holder.topLeftText.setVisibility(View.VISIBLE);
                    holder.topLeftText.setText(poiName);
                    holder.topLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.light_gray));
                } else {
                    holder.topLeftText.setVisibility(View.GONE);
                }

                holder.topRightText.setVisibility(View.GONE);
                holder.midLeftText.setVisibility(View.GONE);
                holder.midRightText.setVisibility(View.GONE);
                if (poiInfo.getmOrigEditName() != null && poiInfo.getmOrigEditName().length() > 0) {
                    holder.btmLeftText.setVisibility(View.VISIBLE);
                    holder.btmLeftText.setText("原编辑：" + poiInfo.getmOrigEditName());
                    holder.btmLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.gray_task));
                } else {
                    holder.btmLeftText.setVisibility(View.GONE);
                }
                holder.btmRightText.setVisibility(View.GONE);
            } else {
                // With no editor name and no reason, the name moves to the middle-left slot and
                // every other slot is hidden.
                if (poiName != null && poiName.length() > 0) {
                    holder.midLeftText.setVisibility(View.VISIBLE);
                    holder.midLeftText.setText(poiName);
                    holder.midLeftText.setTextColor(getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getColor(R.color.light_gray));
                } else {
                    holder.midLeftText.setVisibility(View.GONE);
                }
                holder.midRightText.setVisibility(View.GONE);
                holder.topLeftText.setVisibility(View.GONE);
                holder.topRightText.setVisibility(View.GONE);
                holder.btmLeftText.setVisibility(View.GONE);
                holder.btmRightText.setVisibility(View.GONE);
            }

            // The listener is reassigned on each bind so that a recycled view opens the current
            // row's data.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final ArrayList<String> list = new ArrayList<String>();

                    // The preview gets the picture URL with the type=pic query, while the row
                    // thumbnail below asks for a different type value.
                    list.add("https://pics.example/showpic/" + poiInfo.getmPicUrl() + "?type=pic");

                    ArrayList<String> deals = new ArrayList<String>();
                    ArrayList<String> names = null;
                    String contentInfo;
                    // A null list gives the placeholder text, an empty list gives the
                    // reward_record_user_not_edit string, one name gives that name, and several
                    // names give "多个名称" with the whole list kept in deals.
                    if (nameList == null) {
                        contentInfo = "用户未编辑名称";
                    } else if (nameList.size() == 0) {
                        contentInfo = getContext(CPPoiRoadInvalidDetailsActivity.this).getResources().getString(R.string.reward_record_user_not_edit);
                        deals = null;
                    } else if (nameList.size() == 1) {
                        contentInfo = nameList.get(0);
                        deals = null;
                    } else {
                        deals = nameList;
                        contentInfo = "多个名称";
                    }
                    // 有图片序号时只显示序号，否则附带名称列表
                    if (picSeq != null && picSeq.length() != 0) {
                        // When a picture sequence exists, it replaces the content text and names
                        // stays null, so no name list is passed to the preview.
                        contentInfo = picSeq;
                    } else {
                        names = deals;
                    }
                    // Opens the preview with the single full-size URL, the optional name list and
                    // the content text.
                    CPPoiRoadPoiPicPreviewActivity.show(getContext(CPPoiRoadInvalidDetailsActivity.this), list, names, contentInfo);
                }
            });
            //加载图片
            ImageLoader.getInstance().displayImage("https://pics.example/showpic/" + poiInfo.getmPicUrl() + "?type=6", holder.poiImage, ImageLoaderConfigManager.getImageLoaderOptionInList(),
                    new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            }, new ImageLoadingProgressListener() {


                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {


                }
            });
            return view;
        }

    }

    /**
     * Row slots are arranged in top, middle and bottom rows, each with a left and a right view;
     * getView hides all three right-hand slots in every branch.
     */
    public class ViewHolder {
        public ImageView poiImage;
        public TextView topLeftText;
        public TextView topRightText;
        public TextView midLeftText;
        public TextView midRightText;
        public TextView btmLeftText;
        public TextView btmRightText;
    }
}
