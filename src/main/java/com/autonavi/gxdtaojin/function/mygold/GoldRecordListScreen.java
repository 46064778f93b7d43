/*
 * Shows a paged list of gold record entries, fetching pages of 50 through the shared
 * RequestDataEngine and drawing each entry with RecordListAdapter. Subclasses supply the task
 * type, the request type and the request object. loadData checks the network and calls
 * requestData, which writes the page input into the model manager before sending. The engine
 * answers in onMessage on success, which appends the model's records to resultList, or in onResult
 * on failure. pageNo and pageAdvanced are shared by these paths so that a load-more which fails or
 * is cancelled moves the page number back.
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
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;

import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.DateUtils;
import unnamed.FalseRecordList;
import com.autonavi.gxdtaojin.model.CPGoldRecordTaskListModelManager;
import unnamed.NetworkUtil2;
import unnamed.ScreenUtils;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.StatsTracker;
import unnamed.StringNumberUtils;
import unnamed.ToastUtils;

/**
 * Subclasses fill in the three abstract methods; pull refresh and load-more from the list arrive
 * through the XListViewListener callbacks below.
 */
public abstract class GoldRecordListScreen extends BaseScreen implements XListView.XListViewListener {

    /**
     * listView is used right after super(context), so the base constructor has to leave it set;
     * the adapter must exist before it is attached.
     */
    public GoldRecordListScreen(Activity context) {
        super(context);
        adapter = new RecordListAdapter();
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Sent as the second page input value on every request; the value "3" also switches getView to
     * the text style of complaint marks.
     */
    public abstract String getTaskType();

    /**
     * Key for the model manager in RequestDataEngine; requestData and onMessage both cast the
     * result to CPGoldRecordTaskListModelManager, so the key must resolve to one.
     */
    public abstract int getRequestType();

    /**
     * Called by requestData after the page input has been written, so the request can rely on it.
     */
    public abstract ModelManagerBase.ReqInfoTaskBase createRequest(int reqType);

    // 是否显示金额
    public boolean isPriceVisible() {
        // When a subclass returns false, getView hides the price view and never shows it again, so
        // a recycled row stays hidden; the answer should not change while the list is shown.
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mytask_listview;
    }

    /**
     * Only request types 1, 2 and 4 write the page input and build a new request; any other value
     * sends the request field as it stands. A load-more raises pageNo and sets pageAdvanced, a
     * refresh resets it to 1: after pages 1 and 2, a load-more asks for page 3. The return value
     * comes straight from RequestDataEngine.RequestData.
     */
    public int requestData(int reqType, boolean onload) {
        switch (reqType) {
            case 1:
            case 2:
            case 4:
                CPGoldRecordTaskListModelManager result = (CPGoldRecordTaskListModelManager) RequestDataEngine.getInstance().findByInfo(getRequestType());
                if (onload) {
                    pageNo += 1;
                    pageAdvanced = true;
                    // Input order is page type, task type, page number, page size; the size "50"
                    // must match the short-page check in onMessage.
                    result.mInput.put(pageType, getTaskType(), String.valueOf(pageNo), "50");
                } else {
                    pageNo = 1;
                    pageAdvanced = false;
                    result.mInput.put(pageType, getTaskType(), String.valueOf(pageNo), "50");
                }
                request = createRequest(reqType);
                break;
        }

        return RequestDataEngine.getInstance().RequestData(request);
    }

    /**
     * Sets offset, the total item count at which onMessage stops offering load-more.
     */
    public void setTotalCount(int count, boolean bRestore) {
        offset = count;
    }

    // True while a load-more has advanced pageNo and its page has not arrived yet.
    private boolean pageAdvanced;

    /**
     * Undoes the increment from a load-more so the next attempt asks for the same page again; a
     * refresh never sets pageAdvanced, so it is left alone.
     */
    private void rollbackPage() {
        if (pageAdvanced) {
            pageNo -= 1;
            pageAdvanced = false;
        }
    }

    /**
     * Cancelling the loading dialog aborts the request and rolls back any page advance, so a later
     * load-more repeats the page that never arrived.
     */
    @Override
    public void onDialogCancel() {
        if (request != null) {
            request.cancel();
        }
        rollbackPage();
    }

    /**
     * Success path. Clearing pageAdvanced first keeps the new page number, so a rollback can no
     * longer undo it.
     */
    @Override
    public boolean onMessage(int id, Object object) {
        dismissLoading();
        pageAdvanced = false;
        // pageNo 1 means the answer belongs to a refresh, so old rows are replaced instead of
        // appended.
        if (resultList != null && pageNo == 1)
            resultList.clear();

        // 添加结果
        CPGoldRecordTaskListModelManager result = (CPGoldRecordTaskListModelManager) RequestDataEngine.getInstance().findByInfo(getRequestType());
        // mPoiTaskInfos holds just the page received, so resultList grows by one page per answer.
        resultList.addAll(result.mPoiTaskInfos);
        // Paging stops when the count reaches offset or a page comes back short. For example,
        // offset 120 with pages of 50 stops after 50, 100, 120.
        if (resultList.size() >= offset || result.mPoiTaskInfos.size() < 50) {
            listView.setPullLoadEnable(false);
            listView.setFooterDividersEnabled(false);
        } else {
            listView.setPullLoadEnable(true);
            listView.setFooterDividersEnabled(true);
        }

        // 更新列表ui
        adapter.notifyDataSetChanged();
        // Both spinners are stopped because the same handler serves refresh and load-more answers.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.currentDateTime());
        listView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Offline it stops the list spinners and returns -1 without a request; otherwise it returns
     * the engine's result for request type 1.
     */
    public int loadData(boolean bLoadMore) {
        if (!NetworkUtil2.isConnected(context)) {
            ToastUtils.showToast(context.getResources().getString(R.string.poi_no_netwrok));
            stopListLoading();
            return -1;
        }
        showLoading("加载中...");
        return this.requestData(1, bLoadMore);
    }

    @Override
    public void onLoadMore() {
        this.loadData(true);
    }

    @Override
    public void onRefresh() {
        this.loadData(false);
        // Only a pull refresh is reported to StatsTracker, not a load-more.
        StatsTracker.getInstance().report(4, 0);
    }

    /**
     * Passed to the detail screen when a clickable row is tapped; null by default.
     */
    public String getExtraParam() {
        return null;
    }

    /**
     * Only compared with null in getView: a non-null value makes rows clickable, and the value
     * itself is not passed on.
     */
    public String getDetailType() {
        return null;
    }

    /**
     * Failure path. The page advance is rolled back, and the toast tells a server error from a
     * lost connection by checking connectivity at the moment of failure. Pull-load enable is left
     * as it was, so load-more can be retried.
     */
    @Override
    public void onResult(int id, Object object) {
        dismissLoading();
        rollbackPage();
        if (NetworkUtil2.isConnected(context)) {
            ToastUtils.showToast(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
        } else {
            ToastUtils.showToast(context.getResources().getText(R.string.poi_no_netwrok).toString());
        }

        listView.setFooterDividersEnabled(false);
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @SuppressLint("NewApi")
    public class RecordListAdapter extends BaseAdapter {
        /**
         * Returns the position, not the record; the row data is read from resultList directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            RecordViewHolder holder;
            // View-holder reuse: the child views are looked up once per inflated row and cached in
            // its tag.
            if (null == convertView) {
                holder = new RecordViewHolder();
                convertView = layoutInflater.inflate(R.layout.mytask_item, null);
                holder.poiNameView = (TextView) convertView.findViewById(R.id.tv_poi_name);
                holder.startTimeView = (TextView) convertView.findViewById(R.id.start_time_text);
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_poi_type);
                holder.priceView = (TextView) convertView.findViewById(R.id.price_text);
                holder.amountView = (TextView) convertView.findViewById(R.id.amount_text);
                holder.complaintView = (TextView) convertView.findViewById(R.id.tv_complaint_state);

                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }

            // 解析数据
            if (resultList.size() > position) {
                // Reached only for positions inside resultList; otherwise the row is returned
                // without binding.
                GoldRecordPoiResultInfo info = resultList.get(position);
                if (isPriceVisible()) {
                    // Amount formatted with the pattern 0.00 and followed by the yuan sign.
                    holder.priceView.setText(StringNumberUtils.formatDouble(info.mMoney, "0.00") + "元");
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }
                holder.startTimeView.setText(getSubmitTimeText(info));
                holder.poiNameView.setText(info.mPoiName);
                if (!TextUtils.isEmpty(info.mAmountStatus)) {
                    holder.amountView.setVisibility(View.VISIBLE);
                    holder.amountView.setText(info.mAmountStatus);
                } else {
                    holder.amountView.setVisibility(View.GONE);
                }
                // Special types 20 and 21 win over the shoot type; other rows get the add label
                // when mShootType is 0 and the verify label otherwise. Each branch sets text,
                // background, padding and color, so a recycled row keeps nothing from its earlier
                // item.
                if (info.mSpecialType == 20) {
                    holder.typeView.setText(R.string.my_gold_record_flag);
                    holder.typeView.setBackgroundResource(R.drawable.gold_record_flag);
                    // Horizontal padding of 3 density units turned into pixels, e.g. 6 px at
                    // density 2.0.
                    holder.typeView.setPadding((int) (3 * ScreenUtils.getDensity(context)), 0, (int) (3 * ScreenUtils.getDensity(context)), 0);
                    holder.typeView.setTextColor(context.getResources().getColor(R.color.white));
                } else if (info.mSpecialType == 21) {
                    holder.typeView.setText(R.string.my_gold_record_road);
                    holder.typeView.setBackgroundResource(R.drawable.gold_record_road);
                    holder.typeView.setPadding((int) (3 * ScreenUtils.getDensity(context)), 0, (int) (3 * ScreenUtils.getDensity(context)), 0);
                    holder.typeView.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    if (info.mShootType == 0) {
                        holder.typeView.setText(R.string.my_gold_record_add);
                        holder.typeView.setBackgroundResource(R.drawable.gold_record_added);
                        holder.typeView.setPadding((int) (3 * ScreenUtils.getDensity(context)), 0, (int) (3 * ScreenUtils.getDensity(context)), 0);
                        holder.typeView.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.typeView.setText(R.string.my_gold_record_verify);
                        holder.typeView.setBackgroundResource(R.drawable.gold_record_verify);
                        holder.typeView.setPadding((int) (3 * ScreenUtils.getDensity(context)), 0, (int) (3 * ScreenUtils.getDensity(context)), 0);
                        holder.typeView.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }

                // 申诉标识
                if (getTaskType().equals("3")) { // 金矿数据质检申诉跟普通任务申诉展示不同入口
                    // mComplaintStatus is compared with the enum ordinal, so reordering
                    // ComplaintStatus changes which rows match. Here a complained row shows done
                    // text, a complaintable row hides the mark, and any other row shows the cannot
                    // text.
                    if (info.mComplaintStatus == ComplaintStatus.HAS_COMPLAINT.ordinal()) {
                        holder.complaintView.setVisibility(View.VISIBLE);
                        holder.complaintView.setText(context.getString(R.string.shensu_done));
                    } else {
                        if (info.isComplaintable == 1) { // 可申诉
                            holder.complaintView.setVisibility(View.GONE);
                        } else { // 不可申诉
                            holder.complaintView.setVisibility(View.VISIBLE);
                            holder.complaintView.setText(context.getString(R.string.shensu_cannot));
                        }
                    }
                } else {
                    // Other task types show only the badge on complained rows and hide the view on
                    // the rest.
                    if (info.mComplaintStatus == ComplaintStatus.HAS_COMPLAINT.ordinal()) {
                        holder.complaintView.setVisibility(View.VISIBLE);
                        holder.complaintView.setBackgroundResource(R.drawable.gold_record_complaint);
                        holder.complaintView.setText("申");
                        holder.complaintView.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.complaintView.setVisibility(View.GONE);
                    }
                }

                // Set on each bind while getDetailType is non-null, replacing the listener left by
                // the row's earlier item.
                if (getDetailType() != null) {
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The available count is copied into the record when the row is
                            // tapped, not when it is bound, so the detail screen gets the value
                            // current at that moment.
                            info.mAvailableNum = FalseRecordList.availableCount;
                            CPCheckResultDetailsActivity.start(context, info,
                                    getExtraParam());
                        }
                    });
                }
            }

            return convertView;
        }
    }

    public class RecordViewHolder {
        public TextView poiNameView;
        public TextView startTimeView;
        public TextView typeView;
        public TextView priceView;
        public TextView amountView;
        public TextView complaintView;
    }

    public String getSubmitTimeText(GoldRecordPoiResultInfo info) {
        // Public so subclasses can change the time line shown in each row.
        return context.getResources().getString(R.string.mygold_save_time) + info.mSubmitTime2Str;
    }
}
