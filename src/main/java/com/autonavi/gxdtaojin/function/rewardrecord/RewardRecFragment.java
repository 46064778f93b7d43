/*
 * Shows reward records as a paged list. onRefresh and onLoadMore call getRewardRecData, which
 * checks connectivity, shows the loading dialog and calls requestData. requestData writes the task
 * type, page number, page size and sequence into the shared model manager's input, then sends a
 * task built with mBaseHandler, whose messages reach updateSuccessData or the failure hooks.
 * updateSuccessData copies the model manager's parsed records into mRewardRecResultData, and
 * networkFailed undoes the page step. Subclasses supply the task type and model type, and syncNum
 * sets the total that decides whether more pages can load.
 */
package com.autonavi.gxdtaojin.function.rewardrecord;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardRecAreaListModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;

import java.util.ArrayList;

public abstract class RewardRecFragment extends RewardRecBaseFragment
        implements XListView.IXListViewListener {
    /**
     * Rows shown by the adapter, in load order; cleared when page 1 arrives.
     */
    public ArrayList<RewardRecResultInfo> mRewardRecResultData = new ArrayList<RewardRecResultInfo>();

    public abstract String getTaskType();

    public String getTaskSeq() {
        return "";
    }

    /**
     * Only the adapter is created here. initListView attaches it, and it needs mListView from
     * initResource first.
     */
    public RewardRecFragment() {
        mAdapter = new RewardRecAdapter();
    }

    @Override
    public void cancelCurRequest() {
        if (mReqTask != null) {
            mReqTask.cancel();
        }
    }

    @Override
    public int getMainViewId() {
        return R.layout.reward_record_listview;
    }

    public void initListView() {
        mListView.setXListViewListener(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void networkFailed(int nType, Object obj) {
        dismissDialog();
        // The toast tells a missing connection apart from a server failure.
        if (!NetworkUtils.isConnect(mContext)) {
            CPToastManager.toast(mContext.getResources().getText(R.string.poi_no_netwrok).toString());
        } else {
            CPToastManager.toast(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
        }
        // Undoes the step that a failed load-more made, so the next load-more asks for the same
        // page again. A failed request for page 3 leaves 2, while page 1 stays 1.
        if (mPageNumber > 1) {
            mPageNumber--;
        }
        restoreListView();
    }

    @Override
    public void onRefresh() {
        getRewardRecData(false);

    }

    @Override
    public void onLoadMore() {
        getRewardRecData(true);
    }

    public int getRewardRecData(boolean append) {
        // Returns -1 without requesting when the fragment is not attached or there is no network;
        // otherwise returns what RequestData returns. Every call uses request type 1.
        if (!isAdded()) {
            return -1;
        }
        if (!NetworkUtils.isConnect(mContext)) {
            CPToastManager.toast(mContext.getResources().getString(
                    R.string.poi_no_netwrok));
            restoreListView();
            return -1;
        }

        showDialog(mContext.getResources().getString(
                R.string.reward_record_loading));
        return requestData(1, append);

    }

    /**
     * Same as the overload above, but it does not check attachment and shows the dialog only when
     * needDialog is true.
     */
    public int getRewardRecData(boolean append, boolean needDialog) {
        if (!NetworkUtils.isConnect(mContext)) {
            CPToastManager.toast(mContext.getResources().getString(
                    R.string.poi_no_netwrok));
            restoreListView();
            return -1;
        }

        if (needDialog)
            showDialog(mContext.getResources().getString(
                    R.string.reward_record_loading));
        return requestData(1, append);

    }

    public abstract int getModelType();

    public int requestData(int nType, boolean append) {
        // Only these types rebuild the input and the task; any other type resends the task already
        // held in mReqTask.
        if (nType == 1
                || nType == 2
                || nType == 4) {
            CPRewardRecAreaListModelManager task = (CPRewardRecAreaListModelManager) RequestDataEngine
                    .getInstance().findByInfo(getModelType());
            if (append) {
                // The page is raised before it is written, so loading more after page 1 asks for
                // page 2; a refresh always asks for page 1.
                mPageNumber++;
                task.mInput.put(getTaskType(), String.valueOf(mPageNumber),
                        POI_NUMBER, getTaskSeq());
            } else {
                mPageNumber = 1;
                task.mInput.put(getTaskType(), String.valueOf(mPageNumber),
                        POI_NUMBER, getTaskSeq());
            }

            mReqTask = getReqInfoTaskBase(nType);

        }

        return RequestDataEngine.getInstance().RequestData(mReqTask);
    }

    @Override
    public boolean updateSuccessData(int nType, Object obj) {
        dismissDialog();
        // Page 1 means a refresh, so old rows are dropped before the new ones are added.
        if (mRewardRecResultData != null && mPageNumber == 1) {
            mRewardRecResultData.clear();
        }

        CPRewardRecAreaListModelManager model = (CPRewardRecAreaListModelManager) RequestDataEngine
                .getInstance().findByInfo(getModelType());

        // The records are read from the shared model manager found by model type, not from obj.
        mRewardRecResultData.addAll(model.mRewardRecResultInfos);

        // Load-more stays on until the loaded count equals the total set by syncNum. With a total
        // of 120 and 50 rows per page, it is on after 50 and 100 rows and off at 120.
        if (mRewardRecResultData.size() == mDataAllNums) {
            mListView.setPullLoadEnable(false);
            mListView.setFooterDividersEnabled(false);
        } else {
            mListView.setPullLoadEnable(true);
            mListView.setFooterDividersEnabled(true);
        }

        mAdapter.notifyDataSetChanged();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(TimeUtil.now());
        mListView.setVisibility(View.VISIBLE);
        return true;

    }

    /**
     * Stores the total that updateSuccessData compares against. When needRefresh is true, it also
     * reloads from page 1 with the loading dialog.
     */
    public void syncNum(int num, boolean needRefresh) {
        mDataAllNums = num;
        if (needRefresh)
            getRewardRecData(false);

    }

    /**
     * Holds a row's child views, found once when the row is inflated and kept as the row's tag for
     * reuse.
     */
    public class ViewHolder {
        public TextView poiNameView;

        public TextView expiredTimeView;

        public TextView poiCountView;

        public TextView expiredWarningView;

        public TextView invalidReasonView;
        public TextView distanceView;
        public TextView priceView;
        public TextView discountReasonView;// 折扣原因
        public ImageView doorFlagView;

        private ViewHolder() {
        }
    }

    @Override
    public ModelManagerBase.ReqInfoTaskBase getReqInfoTaskBase(int type) {
        // Hands mBaseHandler and this fragment's id to the new task.
        return new CPRewardRecAreaListModelManager.
                RewardRecListReqInfoTask(getModelType(),
                type, 20, -1L,
                mBaseHandler, getId());
    }

    @SuppressLint("NewApi")
    public class RewardRecAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRewardRecResultData.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder hold = null;

            // Reads the record before any view work; getCount keeps position within the list size.
            final RewardRecResultInfo info = mRewardRecResultData.get(position);
            if (convertView == null) {
                hold = new ViewHolder();
                convertView = mInflater.inflate(R.layout.reward_record_item,
                        null);
                hold.poiNameView = (TextView) convertView
                        .findViewById(R.id.tv_poi_name);
                hold.expiredTimeView = (TextView) convertView
                        .findViewById(R.id.expired_time_text);
                hold.priceView = (TextView) convertView
                        .findViewById(R.id.price_text);
                hold.discountReasonView = (TextView) convertView
                        .findViewById(R.id.discount_reason);
                hold.poiCountView = (TextView) convertView
                        .findViewById(R.id.task_poi_count);
                hold.priceView = (TextView) convertView
                        .findViewById(R.id.price_text);

                hold.distanceView = (TextView) convertView
                        .findViewById(R.id.task_distance);
                hold.doorFlagView = (ImageView) convertView
                        .findViewById(R.id.ivDoorFlag);
                hold.invalidReasonView = (TextView) convertView
                        .findViewById(R.id.invalid_reason_arearesult);
                hold.expiredWarningView = (TextView) convertView
                        .findViewById(R.id.expired_warning);

                convertView.setTag(hold);
            } else {
                hold = (ViewHolder) convertView.getTag();
            }

            // A null record leaves the row as it was inflated or last bound.
            if (info == null) {
                return convertView;
            }

            // For task type "5" the price shows the money plus whichever of discount and reason is
            // present. Money 12 with discount "0.8" and reason "late" gives "12元(late0.8X)",
            // discount alone gives "12元(0.8X)", and reason alone gives "12元(late)". Other types
            // show "预计12元" and hide the reason view.
            if (getTaskType().equals("5")) {
                String discount = info.getmDiscount();// 折扣系数
                String discountReason = info.getmDiscountReason();// 折扣原因
                if (TextUtils.isEmpty(discount) && TextUtils.isEmpty(discountReason)) {
                    hold.priceView.setText(info.getmMoney() + "元");
                } else if (TextUtils.isEmpty(discount) && !TextUtils.isEmpty(discountReason)) {
                    hold.priceView.setText(info.getmMoney() + "元" + "(" + discountReason + ")");
                } else if (!TextUtils.isEmpty(discount) && TextUtils.isEmpty(discountReason)) {
                    hold.priceView.setText(info.getmMoney() + "元" + "(" + discount + "X)");
                } else if (!TextUtils.isEmpty(discount) && !TextUtils.isEmpty(discountReason)) {
                    hold.priceView.setText(info.getmMoney()
                            + "元" + "(" + discountReason + discount + "X)");
                } else {
                    hold.discountReasonView.setVisibility(View.GONE);
                }
            } else {
                hold.discountReasonView.setVisibility(View.GONE);
                hold.priceView.setText("预计" + info.getmMoney() + "元");
            }

            // Bit 0 of mCaijiType decides the door flag: a value of 3 shows it, and 2 hides it.
            if ((info.mCaijiType & 0x01) == 0x01) {
                hold.doorFlagView.setVisibility(View.VISIBLE);
                hold.doorFlagView.setEnabled(true);
            } else {
                hold.doorFlagView.setVisibility(View.GONE);
            }

            hold.poiNameView.setText(mContext.getResources().getText(R.string.reward_record_area) +
                    info.getmAreaId());
            hold.expiredTimeView.setText(mContext.getResources().getText(R.string.reward_record_submit_time) + info.getmSubmitTime());

            if (getTaskType() == "1") {
                hold.distanceView.setText(info.getmAuditInfo());
            } else {
                hold.invalidReasonView.setText(info.getmAuditInfo());
            }

            hold.expiredWarningView.setVisibility(View.GONE);
            // INVISIBLE keeps the count view's space in the row, unlike GONE.
            hold.poiCountView.setVisibility(View.INVISIBLE);

            // A row gets a click listener only when a subclass returns a non-null tip; by default
            // none is set.
            if (getItemClickTip() != null) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(info);
                    }
                });
            }
            return convertView;
        }

    }

    /**
     * Does nothing by default; subclasses that return a tip from getItemClickTip handle the tap
     * here.
     */
    public void onItemClick(RewardRecResultInfo info) {
    }

    /**
     * 如果为null，不做监听， 不为null，监听条目点击
     */
    public String getItemClickTip() {
        return null;
    }
}
