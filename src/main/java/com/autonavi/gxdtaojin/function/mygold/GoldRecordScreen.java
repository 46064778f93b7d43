/*
 * Provides a base for gold record list screens that page records from the server into a
 * pull-to-refresh XListView. onRefresh and onLoadMore go through getGoldRecordData, which checks
 * the network and shows a dialog, and then requestData, which writes the page number into the
 * model's input and sends the request built by the subclass. The result comes back in
 * updateSuccessData, which merges model.mPoiTaskInfos into mGoldRecordPoiData, or in
 * networkFailed, which rolls back the page. mPageNumber, mGoldRecordPoiData and mDataAllNums are
 * shared by these steps, and subclasses supply the model type, task type, request and hooks for
 * price display and item clicks.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;
import com.autonavi.gxdtaojin.model.CPGoldRecordTaskListModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class GoldRecordScreen extends BaseScreen implements XListView.IXListViewListener {

    public GoldRecordScreen(Activity act) {
        // The adapter and the refresh/load-more listener are attached here, so data loaded later
        // only needs notifyDataSetChanged.
        super(act);
        mAdapter = new GoldRecordAdapter();
        mListView.setXListViewListener(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void cancelCurRequest() {
        if (mReqTask != null) {
            mReqTask.cancel();
        }
    }

    //获取记录，并展示等待动画
    public int getGoldRecordData(boolean loadMore) {
        // When offline it shows a toast, resets the list view and returns -1 without sending
        // anything or showing the loading dialog.
        if(!NetworkUtils.isConnect(mContext)){
            KxToast.show(mContext.getResources().getString(R.string.poi_no_netwrok));
            restoreListView();
            return -1;
        }

        showDialog("加载中...");

        // Request type 1 is one of the cases requestData handles; the return value is whatever the
        // engine returns for the request.
        return requestData(1, loadMore);
    }

    //开始时间一行
    public String getStartTimeContent(GoldRecordPoiResultInfo info) {
        return mContext.getResources().getString(R.string.mygold_save_time) + info.mSubmitTime2Str;
    }

    @Override
    public void networkFailed(int reqType, Object data) {
        // The dialog shown by getGoldRecordData is closed first. The toast then tells apart having
        // no connection from a server-side failure.
        dismissDialog();

        if (!NetworkUtils.isConnect(mContext)) {
            KxToast.show(mContext.getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            KxToast.show(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
        }
        mListView.setFooterDividersEnabled(false);
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Undoes the increment made by load-more so the next attempt asks for the same page again,
        // e.g. a failed request for page 3 leaves mPageNumber at 2 and the next load-more asks for
        // 3 again; page 1 is never taken below 1.
        if (this.mPageNumber > 1) {
            this.mPageNumber--;
        }
    }

    @Override
    public void onLoadMore() {
        getGoldRecordData(true);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from page 1 and also notifies DataNumObserver with fixed arguments.
        getGoldRecordData(false);
        DataNumObserver.getInstance().notifyObserver(4, 0);
    }

    public int requestData(int reqType, boolean loadMore) {
        RequestDataEngine engine = RequestDataEngine.getInstance();

        switch (reqType) {
            case 1:
            case 2:
            case 4:
                // getModelType must name a model registered with the engine as a
                // CPGoldRecordTaskListModelManager, or this cast throws.
                CPGoldRecordTaskListModelManager model = (CPGoldRecordTaskListModelManager) engine
                        .findByInfo(getModelType());

                // Load-more moves to the next page and a refresh goes back to page 1; both store
                // the query key, task type, page and a page size of 50 in the model input before
                // the request is built.
                if (loadMore == true) {
                    this.mPageNumber++;
                    model.mInput.put(mListQueryKey, getTaskType(), String.valueOf(this.mPageNumber), "50");
                } else {
                    this.mPageNumber = 1;
                    model.mInput.put(mListQueryKey, getTaskType(), String.valueOf(this.mPageNumber), "50");
                }

                // The subclass builds the request object only after the model input has been
                // filled.
                mReqTask = getReqInfoTaskBase(reqType);
                break;

            default:
                break;
        }

       return engine.RequestData(mReqTask);


    }

    /**
     * Only stores the total record count used by updateSuccessData to decide whether more pages
     * exist; the refresh flag is not used.
     */
    public void syncNum(int dataNum, boolean refresh) {
        mDataAllNums = dataNum;
    }

    @Override
    public boolean updateSuccessData(int reqType, Object viewData) {
        dismissDialog();

        if (mGoldRecordPoiData != null) {
            // Page 1 means a refresh, so old rows are dropped and the new rows replace them; on
            // later pages the rows are appended.
            if (this.mPageNumber == 1) {
                mGoldRecordPoiData.clear();
            }
        }
        CPGoldRecordTaskListModelManager model = (CPGoldRecordTaskListModelManager) RequestDataEngine
                .getInstance().findByInfo(getModelType());

        mGoldRecordPoiData.addAll(model.mPoiTaskInfos);

        // Load-more stays enabled until the loaded count equals the total exactly, e.g. with a
        // total of 120 and pages of 50 it is on after 50 and 100 rows and switches off at 120.
        if (mGoldRecordPoiData.size() == mDataAllNums) {
            mListView.setPullLoadEnable(false);
            mListView.setFooterDividersEnabled(false);
        } else {
            mListView.setPullLoadEnable(true);
            mListView.setFooterDividersEnabled(true);
        }

        mAdapter.notifyDataSetChanged();

        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Both refresh and load-more are stopped because either may have started this request; the
        // refresh time is stamped only on success.
        mListView.setRefreshTime(TimeUtil.now());
        mListView.setVisibility(View.VISIBLE);

        return true;
    }

    @Override
    public int getMainViewId() {
        return R.layout.mytask_listview;
    }

    public abstract int getModelType();

    public abstract String getTaskType();

    public abstract ModelManagerBase.ReqInfoTaskBase getReqInfoTaskBase(int nType);

    @SuppressLint("NewApi")
    public class GoldRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mGoldRecordPoiData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the record.
            return position;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int id, View view, ViewGroup group) {
            ItemViewHolder holder;
            if (view == null) {
                holder = new ItemViewHolder();
                view = mInflater.inflate(R.layout.mytask_item, null);
                holder.poiNameView = (TextView) view.findViewById(R.id.tv_poi_name);
                holder.startTimeView = (TextView) view.findViewById(R.id.start_time_text);
                holder.poiTypeView = (TextView) view.findViewById(R.id.tv_poi_type);
                holder.priceView = (TextView) view.findViewById(R.id.price_text);
                holder.amountView = (TextView) view.findViewById(R.id.amount_text);
                holder.complaintStateView = (TextView) view.findViewById(R.id.tv_complaint_state);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            // The size check guards against a position past the end of the list.
            if (mGoldRecordPoiData.size() > id) {
                final GoldRecordPoiResultInfo poiInfo = mGoldRecordPoiData.get(id);

                //价钱
                if (isShowingPrice()) {
                    holder.priceView.setText(StringUtil.formatAsDoubleByPattern(poiInfo.mMoney, "0.00") + "元");
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }

                //开始时间
                holder.startTimeView.setText(getStartTimeContent(poiInfo));
                holder.poiNameView.setText(poiInfo.mPoiName);

                //整改金币 显示
                if (!TextUtils.isEmpty(poiInfo.mAmountStatus)) {
                    holder.amountView.setVisibility(View.VISIBLE);
                    holder.amountView.setText(poiInfo.mAmountStatus);
                } else {
                    holder.amountView.setVisibility(View.GONE);
                }

                //具体的类型
                if (poiInfo.mSpecialType == 20) {
                    //照片验证
                    holder.poiTypeView.setText(R.string.my_gold_record_flag);
                    holder.poiTypeView.setBackgroundResource(R.drawable.gold_record_flag);
                    holder.poiTypeView.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0,
                            (int) (SystemUtil.getDensity(mContext) * 3), 0);
                    holder.poiTypeView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (poiInfo.mSpecialType == 21) {
                    //路段
                    holder.poiTypeView.setText(R.string.my_gold_record_road);
                    holder.poiTypeView.setBackgroundResource(R.drawable.gold_record_road);
                    holder.poiTypeView.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0,
                            (int) (SystemUtil.getDensity(mContext) * 3), 0);
                    holder.poiTypeView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    //区分a/v类型
                    if (poiInfo.mShootType == 0) {
                        //数据审核
                        holder.poiTypeView.setText(R.string.my_gold_record_add);
                        holder.poiTypeView.setBackgroundResource(R.drawable.gold_record_added);
                        holder.poiTypeView.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0,
                                (int) (SystemUtil.getDensity(mContext) * 3), 0);
                        holder.poiTypeView.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        //数据核实
                        holder.poiTypeView.setText(R.string.my_gold_record_verify);
                        holder.poiTypeView.setBackgroundResource(R.drawable.gold_record_verify);
                        holder.poiTypeView.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0,
                                (int) (SystemUtil.getDensity(mContext) * 3), 0);
                        holder.poiTypeView.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                }

                //是否 有投诉的状态
                if (getTaskType().equals("3")) {
                    if (poiInfo.mComplaintStatus == ComplaintStatus.HAS_COMPLAINT.ordinal()) {
                        holder.complaintStateView.setVisibility(View.VISIBLE);
                        holder.complaintStateView.setText(mContext.getString(R.string.shensu_done));
                    } else {
                        if (poiInfo.isComplaintable == 1) {
                            //可以申诉
                            holder.complaintStateView.setVisibility(View.GONE);
                        } else {
                            //不能申诉
                            holder.complaintStateView.setVisibility(View.VISIBLE);
                            holder.complaintStateView.setText(mContext.getString(R.string.shensu_cannot));
                        }
                    }
                } else {
                    if (poiInfo.mComplaintStatus == ComplaintStatus.HAS_COMPLAINT.ordinal()) {
                        holder.complaintStateView.setVisibility(View.VISIBLE);
                        holder.complaintStateView.setBackgroundResource(R.drawable.gold_record_complaint);
                        holder.complaintStateView.setText("申");
                        holder.complaintStateView.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        holder.complaintStateView.setVisibility(View.GONE);
                    }
                }

                // A click handler is attached only when the subclass supplies an analytics flag;
                // it logs the event, copies InvalidScreen's current available complaint count into
                // the record, and opens the detail page with the subclass's picture flag.
                if (getSingleClickFlag() != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, getSingleClickFlag());

                            poiInfo.mAvailableNum = InvalidScreen.mAvailableComplaintNum;

                            CPCheckResultDetailsActivity.show(GoldRecordScreen.this.mContext, poiInfo, getPicShowFlag());
                        }
                    });
                }
            }

            return view;
        }
    }

    /**
     * Keeps the row's text views so that recycled rows skip findViewById.
     */
    public class ItemViewHolder {
        public TextView poiNameView;
        public TextView startTimeView;
        public TextView poiTypeView;
        public TextView priceView;
        public TextView amountView;
        public TextView complaintStateView;
    }

    //是否显示价格
    public boolean isShowingPrice() {
        return true;
    }
    //页面跳转的标记
    public String getSingleClickFlag() {
        return null;
    }

    //点击图片跳转时的标记
    public String getPicShowFlag() {
        return null;
    }
}
