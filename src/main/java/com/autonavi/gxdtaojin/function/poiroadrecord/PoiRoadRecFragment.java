/*
 * Pages road-record results into a pull-to-refresh list and draws each record through an adapter;
 * subclasses supply the list type, request type, item link and detail page. The flow is
 * requestPage, then fetchPage, which writes the paging input into the shared model manager and
 * sends a request built by createRequest. The handler then calls onRequestSuccess, which reads the
 * same manager back from RequestDataEngine and appends its records to items. The count set by
 * setTotalAndRefresh decides whether load-more stays enabled.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.XListView;

import java.util.ArrayList;

import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecResultInfo;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadRecListModelManager;
import unnamed.ToastUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * poi界面父
 */
public abstract class PoiRoadRecFragment extends PoiRoadRecBaseFragment implements XListView.XListViewListener {
    /**
     * 结果列表数据
     */
    protected ArrayList<PoiRoadRecResultInfo> items = new ArrayList<PoiRoadRecResultInfo>();
    /**
     * Holds the child views of one row so that findViewById runs only when a row is first
     * inflated, not each time it is recycled.
     */
    static class ViewHolder {
        TextView poiNameText; //名称
        TextView expiredTimeText; // 提交时间
        RelativeLayout priceLayout;
        TextView priceText;    //金额
        TextView taskCountText; // 任务数
        RelativeLayout realPriceLayout;
        TextView mileageText;
        TextView finishRateText;
        TextView realPriceText;
        TextView discountReasonText; // 打折
        TextView expiredWarningText; // 过期警告
        ImageView doorFlagImage;       //门标识图片
        ImageView editFlagImage;       //编辑标识图片
        TextView invalidReasonText; // 失效原因路网的
    }

    public PoiRoadRecFragment() {
        // Created in the constructor so that the adapter already exists when initList attaches it;
        // it reads items on each call rather than copying it.
        adapter = new PoiRoadRecFragment.ResultAdapter();
    }

    protected void initList() {
        // 设置下拉刷新Listener
        this.listView.setXListViewListener(this);
        this.listView.setAdapter(adapter);
    }

    @SuppressLint("NewApi")
    public class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the record; the record is read from items.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PoiRoadRecResultInfo item = items.get(position);
            ViewHolder holder = null;
            // A new row is inflated and its views are cached in the tag, while a recycled row
            // reuses the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(
                        R.layout.poiroad_record_item, null);
                holder.poiNameText = (TextView) convertView
                        .findViewById(R.id.tv_poi_name);
                holder.expiredTimeText = (TextView) convertView
                        .findViewById(R.id.expired_time_text);
                holder.priceLayout = (RelativeLayout) convertView
                        .findViewById(R.id.rlPriceModel);
                holder.priceText = (TextView) convertView
                        .findViewById(R.id.price_text);
                holder.taskCountText = (TextView) convertView
                        .findViewById(R.id.task_poi_count);
                holder.realPriceLayout = (RelativeLayout) convertView
                        .findViewById(R.id.rlPriceModel1);
                holder.mileageText = (TextView) convertView
                        .findViewById(R.id.tvMile);
                holder.finishRateText = (TextView) convertView
                        .findViewById(R.id.tvFinishRate);
                holder.realPriceText = (TextView) convertView
                        .findViewById(R.id.tvRealPrice);
                holder.discountReasonText = (TextView) convertView
                        .findViewById(R.id.discount_reason);
                holder.expiredWarningText = (TextView) convertView
                        .findViewById(R.id.expired_warning);

                holder.doorFlagImage = (ImageView) convertView.findViewById(R.id.ivDoorFlag);
                holder.editFlagImage = (ImageView) convertView.findViewById(R.id.ivEditFlag);

                // 路网失效任务原因
                holder.invalidReasonText = (TextView) convertView.findViewById(R.id.invalid_reason_roadresult);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Price model 1 shows the mileage and the finish rate. For example, getFinishRate
            // 0.856 formats as "(完成度86%)", and the mileage is rounded to whole metres.
            if (item.getPriceModel() == 1) {
                holder.priceLayout.setVisibility(View.GONE);
                holder.realPriceLayout.setVisibility(View.VISIBLE);
                // 行驶距离
                holder.mileageText.setText(String.format("%.0f", item.getDoneMiles()) + "米");
                // 完成度
                String finishRateStr = "(完成度" + String.format("%.0f", item.getFinishRate() * 100) + "%)";
                holder.finishRateText.setText(finishRateStr);

                String realPriceStr = "--元";
                String priceTypeStr = "";

                // For list type 5 the money is shown as it is, with an optional "(reason
                // discount)" suffix; other list types compute money times finish rate instead.
                if (getListType() == 5) {
                    realPriceStr = item.getmMoney() == null ? "--元" : item.getmMoney() + "元";

                    float discount;
                    try {
                        String discountStr = item.getmDiscount();
                        discount = Float.parseFloat(discountStr);
                    } catch (NumberFormatException | NullPointerException e) {
                        // A missing or unparsable discount becomes -1, which means no discount
                        // text is shown; a value of "0.8" formats as "0.8x".
                        discount = -1.0f;

                        e.printStackTrace();
                    }
                    String discountStr;
                    if (discount < 0) {
                        discountStr = "";
                    } else {
                        discountStr = String.format("%.1fx", discount);
                    }

                    boolean bHiddenPriceType = false;

                    // The suffix is dropped only when both the reason and the discount text are
                    // empty.
                    if ((TextUtils.isEmpty(item.getmDiscountReason()) && TextUtils.isEmpty(discountStr))) {
                        //原价
                        bHiddenPriceType = true;
                    }

                    if (bHiddenPriceType) {
                        priceTypeStr = "";
                    } else {
                        priceTypeStr = "(" + item.getmDiscountReason() + " " + discountStr + ")";
                    }
                } else {
                    try {
                        String discount = item.getmMoney();
                        // For example, money "10" and finish rate 0.5 give "5.00元". If parsing
                        // fails, the text stays "--元".
                        double dDiscount = Double.parseDouble(discount);
                        realPriceStr = String.format("%.2f", dDiscount * item.getFinishRate()) + "元";
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                holder.realPriceText.setText(realPriceStr + priceTypeStr);
            } else {
                holder.priceLayout.setVisibility(View.VISIBLE);
                holder.realPriceLayout.setVisibility(View.GONE);
                if (getListType() == 5) {
                    String discount = item.getmDiscount();
                    String discountDescripteStr = item.getmDiscountReason();

                    // Combines money, reason and discount; for example, "12", "超时" and "0.8" give
                    // "12元(超时0.8X)".
                    if (TextUtils.isEmpty(discount) && TextUtils.isEmpty(discountDescripteStr)) {
                        holder.priceText.setText(item.getmMoney() + "元");
                    } else if (TextUtils.isEmpty(discount) && !TextUtils.isEmpty(discountDescripteStr)) {
                        holder.priceText.setText(item.getmMoney() + "元(" + discountDescripteStr + ")");
                    } else if (!TextUtils.isEmpty(discount) && TextUtils.isEmpty(discountDescripteStr)) {

                        holder.priceText.setText(item.getmMoney() + "元(" + discount + "X)");
                    } else if (!TextUtils.isEmpty(discount) && !TextUtils.isEmpty(discountDescripteStr)) {
                        holder.priceText.setText(item.getmMoney() + "元(" + discountDescripteStr + discount + "X)");
                    } else {
                        holder.discountReasonText.setVisibility(View.GONE);
                    }
                } else {
                    holder.discountReasonText.setVisibility(View.GONE);
                    holder.priceText.setText("预计" + item.getmMoney() + "元");
                }
            }

            // Both icons are reset first because rows are recycled; otherwise a previous record's
            // icons could remain.
            holder.doorFlagImage.setVisibility(View.GONE);
            holder.editFlagImage.setVisibility(View.GONE);
            // Bit 0 of mCaijiType shows the door icon and bit 1 the edit icon, so a value of 3
            // shows both and 2 shows only the edit icon.
            if((item.mCaijiType & 1) == 1){
                holder.doorFlagImage.setVisibility(View.VISIBLE);
                holder.doorFlagImage.setEnabled(true);
            }

            if((item.mCaijiType >> 1 & 1) == 1){
                holder.editFlagImage.setVisibility(View.VISIBLE);
                holder.editFlagImage.setEnabled(true);
            }

            // List type 1 shows the audit info in the task-count view; every other type shows it
            // in the invalid-reason view.
            if (getListType() == 1) {
                holder.taskCountText.setText(item.getmAuditInfo());
            } else {
                //失效原因
                holder.invalidReasonText.setText(item.getmAuditInfo());
            }

            // 道路名称
            holder.poiNameText.setText(context.getResources().getString(R.string.poi_road_rec_road) + item.getmRoadId());
            holder.expiredTimeText.setText(context.getResources().getString(R.string.reward_record_submit_time) + item.mStrFinishTime);
            holder.expiredWarningText.setVisibility(View.GONE);

            // The base getItemLink returns null, so rows are clickable only when a subclass
            // returns a non-null link.
            if (getItemLink() != null) {
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openDetailPage(item);
                    }

                });
            }

            return convertView;
        }

    }

    abstract int getListType();

    //获取请求类型
    abstract int getRequestType();


    String getItemLink() {
        return null;
    }

    String getFilterParam() {
        return "";
    }

    /**
     * Has an empty body here; subclasses that make rows clickable override it.
     */
    void openDetailPage(PoiRoadRecResultInfo item) {
    }


    @Override
    protected ModelManagerBase.ReqInfoTaskBase createRequest(int requestId) {
        // The request reports to this fragment's handler, and the id passed in is the value
        // fetchPage gives it.
        return new CPPoiRoadRecListModelManager.PoiRoadRecListReqInfoTask(
                getRequestType(), requestId, 20,
                -1L, handler, this.getId());
    }


    /**
     * 松手的时候会回调onRefresh()
     */
    @Override
    public void onRefresh() {

        // Reloads from the first page, which clears the old items when the response arrives.
        this.requestPage(false);
    }

    // 滚动条一直下滑的时候会回调onLoadMore()
    @Override
    public void onLoadMore() {
        // Asks for the next page, and the new records are appended.
        this.requestPage(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.poiroad_record_listview;
    }

    @Override
    protected void cancelRequest() {
        if (currentRequest != null) {
            currentRequest.cancel();
        }
    }

    @Override
    protected void onRequestError(int request, Object messageData) {
        this.dismissLoading();

        // The toast depends on connectivity: with no network it shows the no-network text, and
        // otherwise the server-error text. The list refresh is then stopped in either case.
        if (!NetworkUtils.isConnect(context)) {
            ToastUtil.show(context.getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            ToastUtil.show(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
        }

        stopRefresh();
    }

    @Override
    protected boolean onRequestSuccess(int request, Object messageData) {
        this.dismissLoading();

        // Only a first-page response clears the list; later pages append. pageIndex is set in
        // fetchPage before the request is sent.
        if (items != null && pageIndex == 1) {
            items.clear();
        }

        // The response is read from the model manager registered for getRequestType, which is the
        // same object fetchPage filled with the input.
        CPPoiRoadRecListModelManager response = (CPPoiRoadRecListModelManager) RequestDataEngine.getInstance()
                .findByInfo(this.getRequestType());

        items.addAll(response.mPoiRoadRecResultInfos);

        // Load-more stays enabled until the item count equals totalCount. For example, with
        // totalCount 120, a 50-record first page enables it and reaching 120 disables it.
        if (this.items.size() == totalCount) {
            this.listView.setPullLoadEnable(false);
            this.listView.setFooterDividersEnabled(false);

        } else {
            this.listView.setPullLoadEnable(true);
            this.listView.setFooterDividersEnabled(true);
        }

        adapter.notifyDataSetChanged();
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        this.listView.setRefreshTime(TimeUtil.now());
        this.listView.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * 设置总数并刷新列表
     */
    void setTotalAndRefresh(int nTotalCnt, boolean append) {
        totalCount = nTotalCnt;

        // append true does not load the next page; it reloads from the first page.
        if (append) {
            // 再发起一条采集请求
            requestPage(false);
        }
    }


    /**
     * @param append 是否加载下一页
     * @return 未添加到界面或未联网时为-1
     */
    protected int requestPage(boolean append) {
        // Returns -1 when the fragment is detached or offline; otherwise it returns what
        // RequestData returns for the new request.
        if (!this.isAdded()) {
            return -1;
        }
        if (!NetworkUtils.isConnect(context)) {
            ToastUtil.show(context.getResources().getString(R.string.poi_no_netwrok));
            stopRefresh();
        } else {
            this.showLoading(context.getResources().getString(R.string.reward_record_loading));
            return fetchPage(1, append);
        }
        return -1;
    }


    /**
     * @param append      是否加载下一页
     * @param bShowLoding 是否显示loading框
     * @return 未联网时为-1
     */
    protected int requestPageWithLoading(boolean append, boolean bShowLoding) {

        // Unlike requestPage, it does not check isAdded, and the loading dialog is optional.
        if (!NetworkUtils.isConnect(context)) {
            ToastUtil.show(context.getResources().getString(R.string.poi_no_netwrok));
            stopRefresh();
        } else {
            if (bShowLoding) {
                this.showLoading(context.getResources().getString(R.string.reward_record_loading));
            }
            return fetchPage(1, append);
        }

        return -1;
    }


    protected int fetchPage(int requestType, boolean append) {

        // Both callers pass 1, so case 1 applies. Any other value not listed leaves currentRequest
        // unchanged and sends it again.
        switch (requestType) {
            case 1:
            case 2:
            case 4:
                CPPoiRoadRecListModelManager tmpResponse = (CPPoiRoadRecListModelManager) RequestDataEngine.getInstance()
                        .findByInfo(this.getRequestType());
                // Loading more moves pageIndex on and passes the manager's current mId; a fresh
                // load resets pageIndex to 1 and passes null.
                if (append) {
                    pageIndex++;
                    tmpResponse.mInput.put(this.getListType(),
                            tmpResponse.mId, PAGE_SIZE, getFilterParam());
                } else {
                    pageIndex = 1;
                    tmpResponse.mInput.put(
                            this.getListType(), null, PAGE_SIZE, getFilterParam());
                }
                // The requestType value is also used as the request id.
                currentRequest = createRequest(requestType);
                break;
        }
        return RequestDataEngine.getInstance().RequestData(currentRequest);
    }

}
