/*
 * Lists the gold records stored locally through GoldDataManager, filtered by BaseScreen.shootType,
 * and lets the user either submit all of them or pick some in edit mode and delete them.
 * Submission is a chain: startSubmit resets the counters and calls submitNext, which sends only
 * the first record in goldInfos. Every reply path (updateSuccessData, uploadFailed, networkFailed,
 * or a refused request inside requestData) drops that record from goldInfos, bumps doneCount and a
 * tally, then calls submitNext again, or finishSubmit once doneCount reaches totalCount. Deletion
 * sends one remove-binding request per selected record, and each successful reply removes that
 * record from both lists, the database and its picture files. goldInfos, selectedInfos and
 * totalPrice are shared by the adapter, the dialogs and these callbacks, so changes are followed
 * by notifyDataSetChanged and a DataNumObserver count. Cancelling only sets submitCancelled, and
 * the chain acts on it at the next submitNext.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.AuditDataObserver;
import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.dialog.CPMySubmitProcessDialog;
import com.autonavi.gxdtaojin.base.dialog.CPSubmitReportDialog;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.ChargeStationOtherInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.ScenicGateInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyChargeActivity;
import com.autonavi.gxdtaojin.model.CPCheckPoiRemoveBindingModelManager;
import com.autonavi.gxdtaojin.model.CPSubmitPOIModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.database.GoldDataManager;
import com.autonavi.gxdtaojin.toolbox.database.GoldSqlInfo;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传界面
 */
public class SubmitScreen extends BaseScreen implements
        XListView.IXListViewListener, AuditDataObserver.IAuditDataObserver,
        CPMySubmitProcessDialog.OnCancledListener {

    /**
     * What codes for the handler below. MSG_DELAY_MS is the delay in milliseconds for posting
     * them, though some click handlers pass the literal 300 instead.
     */
    private static final int MSG_CANCEL_TOAST = 1;
    private static final int MSG_DISMISS_DEL_DIALOG = 2;
    private static final int MSG_DELAY_MS = 300;

    /**
     * Bar that shows the summed price of the listed records; it is visible only while totalPrice
     * is above zero.
     */
    private RelativeLayout submitNoticeBar;

    // 数据列表
    private ArrayList<GoldInfo2> goldInfos = new ArrayList<GoldInfo2>();
    // 选中数据列表
    private ArrayList<GoldInfo2> selectedInfos = new ArrayList<GoldInfo2>();
    // 总价格
    private double totalPrice = 0;

    /**
     * Edit-mode bottom bar with select-all and delete. setTextView swaps it with submitAllLayout
     * so only one of the two is visible.
     */
    private RelativeLayout deleteAllLayout;
    /**
     * Submit-all bar, shown outside edit mode; its click listener is wired in initSubmitAllButton,
     * which needs this field set by initViews first.
     */
    private LinearLayout submitAllLayout;

    /**
     * deleteConfirmDialog and deleteAllConfirmDialog are built on first use and reused.
     * stopConfirmDialog is set back to null after each answer, so its message, which embeds the
     * remaining count, is rebuilt next time.
     */
    private CPCommonDialog deleteConfirmDialog;
    private CPCommonDialog deleteAllConfirmDialog;
    /**
     * Loading dialog covering a delete run; shown by showDelDialog and closed by dismissDelDialog,
     * directly or through MSG_DISMISS_DEL_DIALOG.
     */
    private CPCommonDialog loadingDialog;
    /**
     * Progress dialog for a submit run; its max is totalCount and its progress is doneCount.
     */
    private CPMySubmitProcessDialog processDialog;
    private CPCommonDialog stopConfirmDialog;

    private TextView submitAllPrice;

    /**
     * Select-all icon and text; click handlers, reply handlers and setTextView all keep them in
     * step with whether every listed record is selected.
     */
    private ImageView selectAllIcon;
    private TextView selectAllText;

    /**
     * True while the delete bar is shown. Only setTextView changes it; the adapter reads it to
     * show check boxes and to decide what a row tap does.
     */
    private boolean editMode = false;

    // 标题栏删除／取消按钮
    private TextView editButton;

    /**
     * One Toast is kept and reused so a new message replaces the one on screen; MSG_CANCEL_TOAST
     * cancels it.
     */
    private Toast toast;

    /**
     * Handler bound to the looper of the thread that builds this screen; it runs the delayed toast
     * cancel and loading-dialog dismissal posted by click handlers and network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CANCEL_TOAST:
                    cancelToast();
                    break;
                case MSG_DISMISS_DEL_DIALOG:
                    dismissDelDialog();
                    break;
            }
        }
    };

    // 错误码
    private static final int ERR_CODE_SKIP = -5025;

    // 提交进度
    private int totalCount;
    /**
     * Progress for one submit run. totalCount is goldInfos.size() when the run starts, and
     * doneCount counts replies of any kind, so the run ends when the two are equal. The other
     * counts feed the report dialog, and a failure can raise errorCount together with a finer
     * tally.
     */
    private int doneCount;
    /**
     * Set by cancelling the progress dialog or confirming the stop dialog; submitNext checks it
     * before sending another record.
     */
    private boolean submitCancelled;
    private int successCount;
    private int errorCount;
    private int skipCount;
    private int rejectCount;
    private int otherFailCount;
    private int duplicateCount;

    /**
     * 提交界面
     *
     * @param activity
     */
    public SubmitScreen(Activity activity) {
        // super must run first, because mContext, view, mListView and mInflater used below are not
        // declared here. initViews must precede initSubmitAllButton, which uses submitAllLayout,
        // and refreshData, which writes to submitNoticeBar and submitAllPrice.
        super(activity);
        processDialog = new CPMySubmitProcessDialog(mContext);
        // The progress dialog's own cancel callback is onCancled below, which flags the chain to
        // stop.
        processDialog.setCancledListener(this);

        loadingDialog = new CPCommonDialog(mContext, R.style.custom_chry_dlg,
                -2, 70);

        // 初始化控件
        initViews();

        // 初始化按钮
        initSubmitAllButton();

        // 刷新数据
        refreshData();
    }

    /**
     * Calls setPrice before reading the price, adds it onto totalPrice with DoubleArith.add and
     * appends the record. E.g. records priced 1.5 and 2.25 leave totalPrice at 3.75.
     */
    private void addInfo(GoldInfo2 info) {
        info.setPrice();
        totalPrice = DoubleArith.add(totalPrice, info.getPrice());
        goldInfos.add(info);
    }

    /**
     * 删除选中的数据
     */
    private void deleteSelected() {
        // Shows the loading dialog once, then sends one remove-binding request per selected
        // record. selectedInfos is not changed here; the replies in updateSuccessData or
        // networkFailed remove records or leave edit mode.
        String msg = "正在删除";
        showDelDialog(msg);
        for (int i = 0; i < selectedInfos.size(); i++) {
            CPCheckPoiRemoveBindingModelManager removeBindingModelManager = (CPCheckPoiRemoveBindingModelManager) RequestDataEngine
                    .getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL);
            GoldInfo2 goldInfo = selectedInfos.get(i);
            // The shared manager input must be set before removeBinding, because requestData
            // copies its poiid into the new task. The value put here is the record's mSqlID, which
            // updateSuccessData later matches.
            removeBindingModelManager.mInput.put(goldInfo.mSqlID);
            removeBinding();
        }
    }

    // 初始化控件
    private void initViews() {
        // Finds both bottom bars, starts with submit visible and delete hidden, and wires the list
        // to SubmitAdapter with pull-to-refresh turned off.
        FrameLayout flyBtns = (FrameLayout) view
                .findViewById(R.id.fly_submit_btns);
        submitAllLayout = (LinearLayout) flyBtns
                .findViewById(R.id.lly_submit_all);
        deleteAllLayout = (RelativeLayout) view
                .findViewById(R.id.lay_delete_all);
        Button btnDeleteAll = (Button) deleteAllLayout
                .findViewById(R.id.btn_delete_all);
        selectAllIcon = (ImageView) deleteAllLayout
                .findViewById(R.id.select_all_iv);
        selectAllText = (TextView) deleteAllLayout
                .findViewById(R.id.select_all_tv);
        RelativeLayout selectAllLayout = (RelativeLayout) deleteAllLayout
                .findViewById(R.id.select_all_ray);

        flyBtns.setVisibility(View.VISIBLE);
        deleteAllLayout.setVisibility(View.GONE);

        submitNoticeBar = (RelativeLayout) view.findViewById(R.id.submit_notice_bar);
        submitAllPrice = (TextView) view
                .findViewById(R.id.submit_all_price);

        //提示信息
        TextView tv = (TextView) view.findViewById(R.id.tv_gold_tips);
        tv.setVisibility(View.VISIBLE);
        tv.setText(R.string.tips_record_submit);

        mListView.setPullRefreshEnable(false);
        mListView.setFooterDividersEnabled(false);
        // This screen is the list's listener, so onRefresh and onLoadMore below receive its
        // events.
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(TimeUtil.now());
        mAdapter = new SubmitAdapter();
        mListView.setAdapter((SubmitAdapter) mAdapter);

        // 全选／取消全选
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares counts rather than flags: with fewer selected than listed, a tap
                // selects every record; otherwise it clears them all. E.g. 5 listed and 3
                // selected: one tap selects all 5, a second tap clears them.
                if (selectedInfos.size() != goldInfos.size()) {
                    try {
                        if (selectedInfos != null) {
                            selectedInfos.clear();
                        }
                        // selectedInfos is rebuilt from goldInfos so it holds the same objects
                        // whose isSelected flags the adapter reads.
                        selectedInfos.addAll(goldInfos);
                        for (int i = 0; i < goldInfos.size(); i++) {
                            GoldInfo2 goldInfo = goldInfos.get(i);
                            goldInfo.isSelected = true;
                        }
                        selectAllIcon
                                .setImageResource(R.drawable.quanxuan_clicked);
                        selectAllText.setText(R.string.cancle_select_all);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (selectedInfos != null) {
                            selectedInfos.clear();
                        }
                        for (int i = 0; i < goldInfos.size(); i++) {
                            GoldInfo2 goldInfo = goldInfos.get(i);
                            goldInfo.isSelected = false;
                        }
                        selectAllIcon
                                .setImageResource(R.drawable.quanxuan_normal);
                        selectAllText.setText(R.string.select_all);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 删除按钮
        btnDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each delete goes out as a remote request, so without a connection only a toast
                // is shown.
                if (!NetworkUtils.isConnect(mContext)) {// 删除－》网络判断
                    String noNetStr = mContext.getResources().getString(
                            R.string.poi_no_netwrok);
                    showToast(noNetStr);
                    android.os.Message msg = handler
                            .obtainMessage(MSG_CANCEL_TOAST);
                    // The toast is cancelled 300 ms later through MSG_CANCEL_TOAST, so it only
                    // flashes.
                    handler.sendMessageDelayed(msg, 300);
                } else {
                    // With nothing selected only a hint is shown; the confirm dialog opens only
                    // for a non-empty selection.
                    if (selectedInfos.size() > 0) {
                        showDeleteDialog();
                    } else {
                        // 提示
                        String selectStr = mContext.getResources().getString(R.string.submitscreen_unselected_data);
                        showToast(selectStr);
                        android.os.Message msg = handler.obtainMessage(MSG_CANCEL_TOAST);
                        handler.sendMessageDelayed(msg, 300);
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Rebuilds goldInfos and totalPrice from the database rows that match
        // BaseScreen.shootType, then updates the price bar and the broadcast count. totalPrice is
        // zeroed first because addInfo adds onto it.
        totalPrice = 0;
        List<GoldSqlInfo> GoldInfoList = GoldDataManager.getInstance()
                .getGoldDatas();
        try {
            // If the database returns null, goldInfos keeps its old contents while totalPrice is
            // already zero and the price bar is hidden.
            if (GoldInfoList != null) {
                this.goldInfos.clear();
                // Walks the rows from last to first, so the list shows them in the reverse of the
                // order getGoldDatas returns.
                for (int i = GoldInfoList.size() - 1; i > -1; i--) {
                    GoldSqlInfo goldSqlInfo = GoldInfoList.get(i);
                    // Each row has its own try, so a row that fails to convert or filter is
                    // skipped and the others still load.
                    try {
                        GoldInfo2 goldInfo = toGoldInfo(goldSqlInfo);
                        // shootType "3" keeps every row, "4" keeps rows with mShootType 1 or 2,
                        // "0" keeps rows with mShootType 0; any other value keeps none.
                        if (BaseScreen.shootType.equals("3")) {
                            addInfo(goldInfo);
                        } else if (BaseScreen.shootType.equals("4")) {
                            if (goldInfo.mShootType == 1 || goldInfo.mShootType == 2) {
                                addInfo(goldInfo);
                            }
                        } else if (BaseScreen.shootType.equals("0")) {
                            if (goldInfo.mShootType == 0) {
                                addInfo(goldInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The bar is shown only for a positive total, with the double joined to the label
                // as it is.
                if (totalPrice > 0) {
                    String price = mContext.getString(R.string.mygold_submit_all_price);
                    submitNoticeBar.setVisibility(View.VISIBLE);
                    submitAllPrice.setText(price + totalPrice + "元");
                } else {
                    submitNoticeBar.setVisibility(View.GONE);
                }
                // Code 0 with the list size is how other observers learn the number of records
                // listed here.
                DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
            } else {
                submitNoticeBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds goldInfos to rows. getItem returns the position itself, so callers must read goldInfos
     * for the record.
     */
    public class SubmitAdapter extends BaseAdapter {
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return goldInfos.size();
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            final GoldInfo2 goldInfo = goldInfos.get(position);
            final ViewHolder viewHolder;

            // A recycled convertView brings its ViewHolder in the tag, so only new rows inflate
            // the layout and look up child views.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = mInflater.inflate(R.layout.mytask_item, null);
                viewHolder.nameText = (TextView) view
                        .findViewById(R.id.tv_poi_name);
                viewHolder.timeText = (TextView) view
                        .findViewById(R.id.start_time_text);
                viewHolder.priceText = (TextView) view
                        .findViewById(R.id.price_text);
                viewHolder.typeText = (TextView) view
                        .findViewById(R.id.tv_poi_type);
                viewHolder.checkBtn = (ImageView) view
                        .findViewById(R.id.check_btn);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            // mSpecialType 20 and 21 get their own labels and take the name by special type; other
            // rows are labelled by mShootType, 0 against any other value.
            if (goldInfo.mSpecialType == 20) {
                String name = goldInfo.getNameFromShootedInfo(goldInfo.mSpecialType);
                viewHolder.nameText.setText(name != null ? name : "");
                viewHolder.typeText.setText(R.string.my_gold_record_flag);
                viewHolder.typeText.setBackgroundResource(R.drawable.gold_record_flag);
                // Side padding is 3 times the screen density; e.g. density 2.0 gives 6 px on the
                // left and the right.
                viewHolder.typeText.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0, (int) (SystemUtil.getDensity(mContext) * 3), 0);
                viewHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (goldInfo.mSpecialType == 21) {
                String name = goldInfo.getNameFromShootedInfo(goldInfo.mSpecialType);
                viewHolder.nameText.setText(name != null ? name : "");
                viewHolder.typeText.setText(R.string.my_gold_record_road);
                viewHolder.typeText.setBackgroundResource(R.drawable.gold_record_road);
                viewHolder.typeText.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0, (int) (SystemUtil.getDensity(mContext) * 3), 0);
                viewHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                if (goldInfo.mShootType == 0) {
                    String name = goldInfo.getNameFromShootedInfo(goldInfo.mShootType);
                    viewHolder.nameText.setText(name != null ? name : "");
                    viewHolder.typeText.setText(R.string.my_gold_record_add);
                    viewHolder.typeText
                            .setBackgroundResource(R.drawable.gold_record_added);
                    viewHolder.typeText.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0,
                            (int) (SystemUtil.getDensity(mContext) * 3), 0);
                    viewHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    String name = goldInfo.getNameFromShootedInfo(goldInfo.mShootType);
                    viewHolder.nameText.setText(name != null ? name : "");
                    viewHolder.typeText.setText(R.string.my_gold_record_verify);
                    viewHolder.typeText.setBackgroundResource(R.drawable.gold_record_verify);
                    viewHolder.typeText.setPadding((int) (SystemUtil.getDensity(mContext) * 3), 0,
                            (int) (SystemUtil.getDensity(mContext) * 3), 0);
                    viewHolder.typeText.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
            // Price uses the pattern 0.00, so 3.5 is shown as "3.50元".
            String price = StringUtil.formatAsDoubleByPattern(goldInfo.getPrice(), "0.00");
            viewHolder.priceText.setText(price + "元");


            // 改成过期或已过期(过期时间)
            String timeStr;
            int color;
            // mExpireTime is in seconds and is scaled to milliseconds for the comparison, e.g.
            // 1000 becomes 1000000. Past that moment the row shows the expired text in red;
            // otherwise the expiry date in the normal colour.
            if (goldInfo.mExpireTime * 1000L < System.currentTimeMillis()) {
                timeStr = mContext.getResources().getString(R.string.reward_record_area_expired);
                color = Color.RED;
            } else {
                timeStr = mContext.getResources().getString(R.string.submitscreen_out_date)
                        + TimeUtil.getTimestampToDate(goldInfo.mExpireTime, null);
                color = mContext.getResources().getColor(R.color.Color_X);
            }

            viewHolder.timeText.setText(timeStr);
            viewHolder.timeText.setTextColor(color);
            // The check button is made visible here, then the editMode test below decides its
            // final visibility.
            viewHolder.checkBtn.setVisibility(View.VISIBLE);

            if (editMode) {
                viewHolder.checkBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkBtn.setVisibility(View.GONE);
            }

            // The icon follows the record's isSelected flag on each bind, so a recycled view does
            // not keep another row's state.
            if (goldInfo.isSelected) {
                viewHolder.checkBtn.setImageResource(R.drawable.ic_img_checkbox_checked);
            } else {
                viewHolder.checkBtn.setImageResource(R.drawable.ic_img_checkbox_normal);
            }

            // Listeners are set on every bind because they capture this row's goldInfo and
            // viewHolder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (editMode) {
                        if (goldInfo.isSelected) {
                            goldInfo.isSelected = false;
                            viewHolder.checkBtn
                                    .setImageResource(R.drawable.task_checkbox_default);
                            selectedInfos.remove(goldInfo);
                            // length is the number of unselected records after this removal. When
                            // it is 1 the row just cleared is the only one, so select-all returns
                            // to its normal state; e.g. 4 listed and all selected, one cleared: 4
                            // - 3 = 1.
                            int length = goldInfos.size() - selectedInfos.size();
                            if (length == 1) {
                                selectAllIcon
                                        .setImageResource(R.drawable.quanxuan_normal);
                                selectAllText.setText(R.string.select_all);
                            }
                        } else {
                            goldInfo.isSelected = true;
                            viewHolder.checkBtn
                                    .setImageResource(R.drawable.task_checkbox_selected);
                            selectedInfos.add(goldInfo);
                            // Picking the last unselected record makes the counts equal, so
                            // select-all shows as checked.
                            if (goldInfos.size() == selectedInfos.size()) {
                                selectAllIcon
                                        .setImageResource(R.drawable.quanxuan_clicked);
                                selectAllText.setText(R.string.cancle_select_all);
                            }
                        }
                        // notifyDataSetChanged rebinds every row, so the icon finally shown comes
                        // from getView, not from the drawable set just above.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Outside edit mode a tap opens details: mSpecialType 6 opens
                        // CPVerifyChargeActivity with the whole record, others open
                        // CPSubmitDetailsActivity by mSqlID.
                        if (goldInfo.mSpecialType == 6) {
                            CPVerifyChargeActivity.show((Activity) mContext, goldInfo, true, 2);
                        } else {
                            CPSubmitDetailsActivity.show((Activity) mContext, goldInfo.mSqlID);
                        }
                        MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_CLICK");//【TJ20_RECORDS_LOCAL_CLICK】未完成 提交详情页 点击
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // In edit mode the long press is not consumed. Otherwise this record becomes
                    // the only entry in selectedInfos, DataNumObserver gets code 5, and returning
                    // true stops a normal click from following.
                    if (editMode) {
                        return false;
                    }
                    goldInfo.isSelected = true;
                    selectedInfos.clear();
                    selectedInfos.add(goldInfo);
                    DataNumObserver.getInstance().notifyObserver(5, 0);
                    // With exactly one record listed, this single pick already equals select-all.
                    if (goldInfos.size() == selectedInfos.size()) {
                        selectAllIcon
                                .setImageResource(R.drawable.quanxuan_clicked);
                        selectAllText.setText(R.string.cancle_select_all);
                    }
                    return true;
                }
            });

            return view;
        }

    }

    // 提交全部按钮
    private void initSubmitAllButton() {
        // 提交全部
        submitAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_SMITALL");/*【TJ20_RECORDS_LOCAL_SMITALL】未完成 提交全部 点击*/
                // Submitting needs a connection and at least one record. With records, the confirm
                // dialog opens directly unless getCheckNetWork returns a value other than 1 and
                // the wifi reminder setting is on, in which case showWifiDialog asks first.
                if (!NetworkUtils.isConnect(mContext)) {
                    String noNetStr = mContext.getResources().getText(R.string.poi_no_netwrok)
                            .toString();
                    showToast(noNetStr);
                } else if (goldInfos.size() > 0) {
                    if (1 != OtherUtil.getCheckNetWork(mContext)) {
                        if (!SettingPreferenceHelper.isWifiRemindOpen(mContext)) {
                            // 直接弹出提交确认窗口
                            showDeleteAllDialog();
                        } else {
                            // 非wifi网络，先提示
                            showWifiDialog();
                        }
                    } else {
                        // 直接弹出提交确认窗口
                        showDeleteAllDialog();
                    }
                } else {
                    // 提示
                    String noDataStr = mContext.getResources().getString(R.string.submitscreen_unsubmit_data);
                    showToast(noDataStr);
                    android.os.Message msg = handler.obtainMessage(MSG_CANCEL_TOAST);
                    handler.sendMessageDelayed(msg, MSG_DELAY_MS);
                }
            }
        });
    }

    private void showAbandonDialog() {
        // Uses the text from UserInfoManager, or the built-in string when that is null or empty.
        // It is shown after reply -5054 ends a run.
        String abandonWord = UserInfoManager.getInstance().getAbandonText();
        if (TextUtils.isEmpty(abandonWord)) {
            abandonWord = mContext.getResources().getString(R.string.abandon_user_text_tip);
        }

        final CPCommonDialog dialog = new CPCommonDialog(mContext);
        dialog.prepareCustomOneBtnDialog(null, abandonWord, mContext.getResources()
                .getString(R.string.submitscreen_ok), new CPCommonDialog.OnDialogButtonPressedListener() {

            @Override
            public void onPressed() {
                dialog.dismiss();
            }
        }).showDelay();

    }

    /**
     * wifi弹框
     */
    private void showWifiDialog() {
        // Built fresh on each call. The positive button starts the submit run, the negative only
        // closes it, and each reports "1" or "2" to MobclickAgent.
        final CPCommonDialog dialog = new CPCommonDialog(mContext);
        dialog.prepareCustomTwoBtnDialog(null,
                mContext.getResources().getString(R.string.check_wifi_text),
                mContext.getResources().getString(R.string.check_wifi_onbtn),
                mContext.getResources().getString(R.string.submit_single_poi_cancle),
                new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        startSubmit();
                        dialog.dismiss();
                        MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_DATANOT", "1");
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        dialog.dismiss();
                        MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_DATANOT", "2");
                    }
                }).showDelay();

    }

    /**
     * 删除选中
     */
    private void showDeleteDialog() {
        // Built once and kept; later calls only show it when it is not already showing, so
        // repeated taps do not stack dialogs.
        if (deleteConfirmDialog == null) {
            deleteConfirmDialog = new CPCommonDialog(mContext);
            deleteConfirmDialog.prepareCustomTwoBtnDialog(null,
                    mContext.getResources().getString(R.string.submitscreen_del),
                    mContext.getResources().getString(R.string.submitscreen_ok),
                    mContext.getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {
                        public void onPositiveButtonPressed() {
                            // deleteSelected sends the requests; this dialog closes at once while
                            // the loading dialog covers the wait for replies.
                            deleteSelected();
                            deleteConfirmDialog.dismiss();
                            MobclickAgent.onEvent(mContext, "TJ20_RECORDS_LOCAL_FINALDELETE");//【TJ20_RECORDS_LOCAL_FINALDELETE】未完成 最终删除 点击
                        }

                        public void onNegativeButtonPressed() {
                            deleteConfirmDialog.dismiss();
                        }
                    }).showDelay();
        } else if (!deleteConfirmDialog.isShowing()) {
            deleteConfirmDialog.showDelay();
        }
    }

    /**
     * 停止提交
     */
    private void showStopDialog() {
        // Shown when submitNext finds submitCancelled set. It cannot be cancelled by back press,
        // and each button nulls the field, so its message is rebuilt with the current
        // goldInfos.size(); e.g. 10 records at start and 3 replies so far gives 7.
        if (stopConfirmDialog == null) {
            stopConfirmDialog = new CPCommonDialog(mContext);
            stopConfirmDialog.setCancelable(false);
            stopConfirmDialog.prepareCustomTwoBtnDialog(null, "您还有" + goldInfos.size() + "条数据未上传，是否停止？",
                    mContext.getResources().getString(R.string.submitscreen_ok),
                    mContext.getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {
                        public void onPositiveButtonPressed() {
                            // Confirming ends the run: finishSubmit reloads the list and shows the
                            // report if any reply was counted, then resets the counters.
                            submitCancelled = true;
                            finishSubmit();
                            if (stopConfirmDialog != null) {
                                stopConfirmDialog.dismiss();
                                stopConfirmDialog = null;
                            }
                        }

                        public void onNegativeButtonPressed() {
                            // Declining resumes: the progress dialog returns with the same max and
                            // progress, the flag is cleared and the next record is sent.
                            showPhotoDialog(totalCount);
                            processDialog.setProgress(doneCount);
                            submitCancelled = false;
                            submitNext();
                            if (stopConfirmDialog != null) {
                                stopConfirmDialog.dismiss();
                                stopConfirmDialog = null;
                            }
                        }
                    }).showDelay();
        } else if (!stopConfirmDialog.isShowing()) {
            stopConfirmDialog.showDelay();
        }
    }

    /**
     * 提交全部确认
     */
    private void showDeleteAllDialog() {
        // Confirms submitting every listed record; the positive button starts the run. Built once
        // and reused like showDeleteDialog, but shown with show rather than showDelay.
        if (deleteAllConfirmDialog == null) {
            deleteAllConfirmDialog = new CPCommonDialog(mContext);
            deleteAllConfirmDialog.prepareCustomTwoBtnDialog(null,
                    mContext.getResources().getString(R.string.submitscreen_del_all),
                    mContext.getResources().getString(R.string.submitscreen_ok),
                    mContext.getResources().getString(R.string.submitscreen_cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {
                        public void onPositiveButtonPressed() {
                            MobclickAgent.onEvent(mContext, "GXD_ID_CP_DTJ_TJ_CLICK");
                            startSubmit();
                            deleteAllConfirmDialog.dismiss();
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            deleteAllConfirmDialog.dismiss();
                        }
                    }).show();
        } else if (!deleteAllConfirmDialog.isShowing()) {
            deleteAllConfirmDialog.show();
        }
    }

    /**
     * 上传完成提示界面
     */
    private void showReportDialog() {
        // Shows the tallies of the finished run; finishSubmit calls it before resetCounters so the
        // counts are still set.
        CPSubmitReportDialog uploadReportDialog = new CPSubmitReportDialog(
                mContext);
        uploadReportDialog.show();
        uploadReportDialog.updateMsg(successCount, errorCount, skipCount,
                rejectCount, otherFailCount, duplicateCount);
    }

    /**
     * 开始提交
     */
    private void startSubmit() {
        // Counters are reset before totalCount is taken, since resetCounters also zeroes
        // totalCount. The confirm paths that call this are only reached with at least one record.
        resetCounters();
        totalCount = goldInfos.size();
        showPhotoDialog(totalCount);
        processDialog.setProgress(doneCount);
        submitCancelled = false;
        submitNext();
    }

    // 下一步提交
    private synchronized void submitNext() {
        // A cancel that happened while a request was running is acted on here, at the next reply,
        // and shows the stop dialog instead of sending another record.
        if (submitCancelled) {
            showStopDialog();
            return;
        }

        boolean success = false;

        // 每次只提交列表中的第一条
        for (GoldInfo2 goldInfo : goldInfos) {
            CPSubmitPOIModelManager modelManager = (CPSubmitPOIModelManager) RequestDataEngine.getInstance()
                    .findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL);
            // The record goes on the shared manager input, which requestData reads to tag the new
            // task with its sql id.
            modelManager.mInput.put(goldInfo);

            requestData(2);
            success = true;
            break;
        }

        if (success) {
            return;
        }

        // An empty list with no cancel means nothing is left, so the run ends.
        if (!submitCancelled) {
            finishSubmit();
        }
    }

    /**
     * Zeroes totalCount too, so a new run must set totalCount after calling this.
     */
    private void resetCounters() {
        successCount = 0;
        errorCount = 0;
        totalCount = 0;
        doneCount = 0;
        skipCount = 0;
        rejectCount = 0;
        otherFailCount = 0;
        duplicateCount = 0;

    }

    /**
     * Closes the progress dialog and, only when at least one reply was counted, reloads the list,
     * sends counts 0 and 4 and shows the report. Failed records keep their database rows and
     * return after the reload; successful ones were deleted. Counters are reset last so the report
     * reads them first.
     */
    private void finishSubmit() {
        dismissPhotoDialog();

        if (doneCount != 0) {
            refreshData();
            DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
            DataNumObserver.getInstance().notifyObserver(4, 0);
            showReportDialog();
            mAdapter.notifyDataSetChanged();
        }

        resetCounters();
    }

    private GoldInfo2 toGoldInfo(GoldSqlInfo goldSqlInfo) {
        return new GoldInfo2(goldSqlInfo);
    }

    /**
     * Child views of one row, kept in the row's tag so getView reuses them without lookups.
     */
    public class ViewHolder {
        // 名称
        public TextView nameText;
        // 记录类型
        public TextView typeText;
        // 过期时间
        public TextView timeText;
        // 价格
        public TextView priceText;
        /**
         * Check icon, shown only in edit mode.
         */
        public ImageView checkBtn;
    }

    @Override
    public int getMainViewId() {
        return R.layout.mytask_listview;
    }

    // This base's hooks, led to the ones above: the content layout, a cancelled wait dialog, a
    // failed request and a parsed reply.
    @Override
    public int getContentLayoutId() {
        return getMainViewId();
    }

    @Override
    public void onDialogCancel() {
        // Cancelling a wait dialog goes to cancelCurRequest, which does nothing here.
        cancelCurRequest();
    }

    @Override
    public void onResult(int nRequestType, Object requestResult) {
        // Every result routed through onResult is handled as a network failure.
        networkFailed(nRequestType, requestResult);
    }

    @Override
    public boolean onMessage(int messageCode, Object message) {
        // Parsed replies go to updateSuccessData, whose return value is passed back.
        return updateSuccessData(messageCode, message);
    }

    @Override
    public void delFailed(int nType, Object returnObj) {
        // Closes the loading dialog and redraws, leaving both lists unchanged.
        dismissDelDialog();
        mAdapter.notifyDataSetChanged();
        DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
    }

    @Override
    public void networkFailed(int nType, Object returnObj) {
        // returnObj is the request task; its model type picks the branch, and a failed cast is
        // only printed.
        try {
            int modelType = ((ModelManagerBase.ReqInfoTaskBase) returnObj).getModelManagerType();
            if (modelType == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
                final CPSubmitPOIModelManager submitManager = (CPSubmitPOIModelManager) RequestDataEngine
                        .getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL);
                // A submit lost to the network leaves goldInfos but keeps its database row and
                // files (both flags false), counts as done, skip and error, and the chain moves
                // on.
                delDataBySqlId(((CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask) returnObj).getSqlId(), false, false);

                doneCount++;
                skipCount++;
                errorCount++;
                processDialog.setProgress(doneCount);
                if (totalCount == doneCount) {
                    finishSubmit();
                } else {
                    submitNext();
                }
            } else if (modelType == CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL) {
                // A failed remove-binding ends the delete: the loading dialog closes after
                // MSG_DELAY_MS and setTextView leaves edit mode, which clears every selection.
                CPToastManager.toast(mContext.getResources().getString(R.string.poi_no_server));
                android.os.Message msg = handler.obtainMessage(MSG_DISMISS_DEL_DIALOG);
                handler.sendMessageDelayed(msg, MSG_DELAY_MS);

                deleteAllLayout.setVisibility(View.GONE);
                selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
                selectAllText.setText(R.string.cancle_select_all);

                setTextView(editButton, false);
                DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the filter in the static BaseScreen.shootType even when isChanges is false, but
     * reloads only when it is true.
     */
    public void OnShootTypeSelected(String shootType, boolean isChanges) {
        BaseScreen.shootType = shootType;
        if (!isChanges) {
            return;
        }
        goldInfos.clear();
        selectedInfos.clear();
        refreshData();

        // For any filter other than "3", records with mSpecialType 20 or 21 are dropped and
        // totalPrice is summed again over the rest; e.g. prices 2 (type 20), 3 and 4 give a total
        // of 7.
        if (!shootType.equals("3")) {
            totalPrice = 0;
            ArrayList<GoldInfo2> tempss = new ArrayList<>();
            for (int i = 0; i < goldInfos.size(); i++) {
                GoldInfo2 goldInfo = goldInfos.get(i);
                if (goldInfo.mSpecialType == 20 ||
                        goldInfo.mSpecialType == 21) {
                    tempss.add(goldInfo);
                } else {
                    totalPrice = DoubleArith.add(totalPrice, goldInfo.getPrice());
                }
            }

            // Removed after the loop so the index walk above is not disturbed.
            goldInfos.removeAll(tempss);

            if (totalPrice > 0) {
                String price = mContext.getString(R.string.mygold_submit_all_price);
                submitNoticeBar.setVisibility(View.VISIBLE);
                submitAllPrice.setText(price + totalPrice + "元");
            } else {
                submitNoticeBar.setVisibility(View.GONE);
            }
            DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
        }

        // selectedInfos was cleared above, so in edit mode this always ends with select-all in its
        // normal state.
        if (editMode) {

            if (goldInfos.size() != 0 && selectedInfos.size() == goldInfos.size()) {
                selectAllIcon
                        .setImageResource(R.drawable.quanxuan_clicked);
                selectAllText.setText(R.string.cancle_select_all);
            } else {
                selectAllIcon
                        .setImageResource(R.drawable.quanxuan_normal);
                selectAllText.setText(R.string.select_all);
            }
        }
        mAdapter.notifyDataSetChanged();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void refreshOneData(int index) {
        // Ignores index and reloads the whole list.
        refreshData();
        mAdapter.notifyDataSetChanged();
    }

    // 单条数据提交失败
    @Override
    public void uploadFailed(boolean isSkip, Object returnObj, int errorNo) {
        // Each failure removes the record from goldInfos only, keeping its database row.
        try {
            delDataBySqlId(((CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask) returnObj)
                    .getSqlId(), false, false);
            // A skip counts as done and error with no finer tally.
            if (isSkip) {
                doneCount++;
                errorCount++;
                processDialog.setProgress(doneCount);
                if (totalCount == doneCount) {
                    finishSubmit();
                } else {
                    submitNext();
                }
            } else {
                // -5054 stops the run: no further submitNext is called, the list is reloaded,
                // counters are reset without a report, and the abandon dialog is shown.
                if (errorNo == -5054) {
                    // 把剩余任务都放弃
                    dismissPhotoDialog();

                    refreshData();
                    DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
                    DataNumObserver.getInstance().notifyObserver(4, 0);
                    mAdapter.notifyDataSetChanged();

                    resetCounters();
                    showAbandonDialog();
                } else {
                    // -5035, -5036 and -5037 count as rejects, ERR_CODE_SKIP as a duplicate, any
                    // other code as another failure; each also counts as done and error.
                    if (errorNo == -5035) {
                        rejectCount++;
                    } else if (errorNo == -5036) {
                        rejectCount++;
                    } else if (errorNo == -5037) {
                        rejectCount++;
                    } else if (errorNo == ERR_CODE_SKIP) {
                        duplicateCount++;
                    } else {
                        otherFailCount++;
                    }

                    errorCount++;
                    doneCount++;
                    processDialog.setProgress(doneCount);
                    if (totalCount == doneCount) {
                        finishSubmit();
                    } else {
                        submitNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFailed(int nType, Object returnObj) {
        try {
            delDataBySqlId(((CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask) returnObj)
                    .getSqlId(), false, false);
            doneCount++;
            errorCount++;
            processDialog.setProgress(doneCount);
            if (totalCount == doneCount) {
                finishSubmit();
            } else {
                submitNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发起请求
     *
     * @param reqType 2：提交；1、4：解除绑定
     */
    public synchronized int requestData(int reqType) {
        // Builds a task for the type and hands it to RequestDataEngine; replies return through
        // mBaseHandler to the callbacks above. 2 is a submit, 1 and 4 a remove-binding, and any
        // other type sends nothing and returns 0.
        int nRequestID = 0;
        switch (reqType) {
            // 提交
            case 2: {
                final CPSubmitPOIModelManager submitManager = (CPSubmitPOIModelManager) RequestDataEngine
                        .getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL);
                CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask task = new CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask(
                        CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL, reqType, 20, -1,
                        mBaseHandler, getId());
                // The task carries the sql id so every reply path can find and drop the same
                // record.
                task.setSqlId(submitManager.mInput.getSqlId());
                nRequestID = RequestDataEngine.getInstance().RequestData(
                        task);
                // When the engine refuses the request no reply will come, so the record is dropped
                // and counted here as error and reject to keep doneCount moving toward totalCount.
                if (nRequestID == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE
                        || nRequestID == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
                        || nRequestID == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE) {
                    // Posting defers this to a later turn of the application handler, so
                    // submitNext is not re-entered inside this call; the runnable reads the
                    // manager's input as it is when it runs.
                    CPApplication.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            delDataBySqlId(submitManager.mInput.getSqlId(), false, false);
                            errorCount++;
                            rejectCount++;
                            doneCount++;
                            processDialog.setProgress(doneCount);
                            if (totalCount == doneCount) {
                                finishSubmit();
                            } else {
                                submitNext();
                            }
                        }

                    });
                }
                return nRequestID;
            }
            // 删除时先解除绑定
            case 1:
            case 4: {
                CPCheckPoiRemoveBindingModelManager removeBindingModelManager = (CPCheckPoiRemoveBindingModelManager) RequestDataEngine
                        .getInstance()
                        .findByInfo(CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL);
                CPCheckPoiRemoveBindingModelManager.PoiRemoveBindingReqInfoTask requestInfo = new CPCheckPoiRemoveBindingModelManager.PoiRemoveBindingReqInfoTask(
                        CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL,
                        reqType, 20, -1,
                        mBaseHandler, getId());
                // poiid is what deleteSelected just put on the shared input, the record's mSqlID.
                // The engine's result is not checked and 0 is returned.
                requestInfo.setPoiId(removeBindingModelManager.mInput.poiid);
                RequestDataEngine.getInstance().RequestData(
                        requestInfo);
                return nRequestID;
            }
            default:
                return nRequestID;
        }

    }

    @Override
    public boolean updateSuccessData(int nType, Object returnObj) {
        // The task's model type picks the branch, as in networkFailed; true is returned in every
        // case.
        int modelType = ((ModelManagerBase.ReqInfoTaskBase) returnObj).getModelManagerType();
        if (modelType == CPModelTypeDefine.AUTONAVI_SUBMITPOI_MODEL) {
            try {
                // A successful submit deletes the record's picture files and its database row,
                // then counts done and success.
                delDataBySqlId(((CPSubmitPOIModelManager.SubmitPhotoPoiReqInfoTask) returnObj)
                        .getSqlId(), true, true);

                doneCount++;
                successCount++;
                processDialog.setProgress(doneCount);
                if (totalCount == doneCount) {
                    // 删除详情里面的图片
                    List<GoldSqlInfo> GoldInfoList = GoldDataManager.getInstance()
                            .getGoldDatas();
                    // When the run ends and the database has no rows, every file under the image
                    // root is removed on a new thread so this callback does not wait for it; a
                    // null list skips this.
                    if (GoldInfoList != null && GoldInfoList.isEmpty()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    FileUtil.delAllFile(GlobalValue
                                            .getInstance().getRootPathImage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    finishSubmit();
                } else {
                    submitNext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }// 最终删除
        else if (modelType == CPModelTypeDefine.AUTONAVI_REMOVE_CHECKBINDING_MODEL) {
            // The reply's poi id is the mSqlID that deleteSelected put on the input, so it is
            // matched against selectedInfos.
            String poiId = ((CPCheckPoiRemoveBindingModelManager.PoiRemoveBindingReqInfoTask) returnObj).getPoiId();
            for (int i = 0; i < selectedInfos.size(); i++) {
                GoldInfo2 goldInfo = selectedInfos.get(i);
                if (goldInfo.mSqlID.equals(poiId)) {
                    selectedInfos.remove(goldInfo);
                    goldInfos.remove(goldInfo);
                    // The record's price comes off totalPrice: 7 minus 3 leaves 4 and the bar
                    // stays, while reaching 0 or an empty list hides it.
                    totalPrice = DoubleArith.sub(totalPrice, goldInfo.getPrice());
                    if (totalPrice > 0 && goldInfos.size() > 0) {
                        String price = mContext.getString(R.string.mygold_submit_all_price);
                        submitNoticeBar.setVisibility(View.VISIBLE);
                        submitAllPrice.setText(price + totalPrice + "元");
                    } else {
                        submitNoticeBar.setVisibility(View.GONE);
                    }
                    // The database row goes first, then the pictures named by each non-empty
                    // field; a parse or delete error stops the remaining file cleanup but not the
                    // row delete.
                    GoldDataManager.getInstance().deleteGoldDataBySqlId(goldInfo.mSqlID);

                    // 删除文件
                    try {
                        if (!TextUtils.isEmpty(goldInfo.mDoor)) {
                            DoorInfo doorInfo = new DoorInfo(goldInfo.mDoor);
                            String allPics = doorInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mPhone)) {
                            PhoneInfo phoneInfo = new PhoneInfo(goldInfo.mPhone);
                            String allPics = phoneInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mAddr)) {
                            AddrInfo addrInfo = new AddrInfo(goldInfo.mAddr);
                            String allPics = addrInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        /** 得到导航照片信息 */
                        if (!TextUtils.isEmpty(goldInfo.mNav)) {
                            NavInfo info = new NavInfo(goldInfo.mNav);
                            String pics = info.getPics();
                            if (!TextUtils.isEmpty(pics)) {
                                FileUtil.getInstance().deleteFile(pics);
                            }
                        }

                        if (!TextUtils.isEmpty(goldInfo.mBankTime)) {
                            BankTimeInfo bankTimeInfo = new BankTimeInfo(
                                    goldInfo.mBankTime);
                            String allPics = bankTimeInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mBranchBank)) {
                            BranchBankInfo branchBankInfo = new BranchBankInfo(
                                    goldInfo.mBranchBank);
                            String allPics = branchBankInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }

                        }
                        if (!TextUtils.isEmpty(goldInfo.mParkEntrance)) {
                            ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(
                                    goldInfo.mParkEntrance);
                            String allPics = parkEntranceInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mParkFees)) {
                            ParkChargeInfo parkChargeInfo = new ParkChargeInfo(goldInfo.mParkFees);
                            String allPics = parkChargeInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mCellDoor)) {
                            CellDoorInfo cellDoorInfo = new CellDoorInfo(goldInfo.mCellDoor);
                            String allPics = cellDoorInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mWateryFloor)) {
                            WateryInfo wateryInfo = new WateryInfo(goldInfo.mWateryFloor);
                            String picPath = WateryInfo.getFpsByWateryInfo(wateryInfo);
                            if (!TextUtils.isEmpty(picPath)) {
                                FileUtil.getInstance().deleteFile(picPath);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mOil)) {
                            OilInfo oilInfo = new OilInfo(goldInfo.mOil);
                            String picPath = OilInfo.getFpsByOilInfo(oilInfo);
                            if (!TextUtils.isEmpty(picPath)) {
                                FileUtil.getInstance().deleteFile(picPath);
                            }
                        }

                        // Each scenic gate record carries its own picture path, deleted one by one
                        // with null entries skipped.
                        if (!TextUtils.isEmpty(goldInfo.mScenicGate)) {
                            ScenicGateInfo scenicGateInfo = new ScenicGateInfo(goldInfo.mScenicGate);
                            for (ScenicGateInfo.GateRecord gateData : scenicGateInfo.getmMyShootedList()) {
                                if (gateData != null) {
                                    String picPath = gateData.pics;
                                    FileUtil.getInstance().deleteFile(picPath);
                                }
                            }
                        }

                        // Charge station pictures are removed by that info object itself.
                        ChargeStationOtherInfo chargeStationOtherInfo = goldInfo.mChargeStationOtherInfo;
                        if (chargeStationOtherInfo != null) {
                            chargeStationOtherInfo.delPicsAfterSubmit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the first match is handled, and the loop stops right after changing
                    // selectedInfos.
                    break;
                }
            }
            // These run for every reply, matched or not, so the delete bar hides after the first
            // one.
            deleteAllLayout.setVisibility(View.GONE);
            selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
            selectAllText.setText(R.string.cancle_select_all);

            DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
            mAdapter.notifyDataSetChanged();
            // selectedInfos empties only when the last selected record's reply is handled, so the
            // loading dialog, leaving edit mode and the success toast wait for it.
            if (selectedInfos.size() == 0) {
                dismissDelDialog();
                setTextView(editButton, false);
                CPToastManager.toast(mContext.getResources().getString(
                        R.string.mygold_del_success));
            }
        }
        return true;
    }

    /**
     * 从列表中移除数据
     *
     * @param deleteInSdCard 是否删除图片文件
     * @param deleteSQL      是否删除数据库记录
     */
    public void delDataBySqlId(String poiId, boolean deleteInSdCard,
                               boolean deleteSQL) {
        // Finds the first record with this mSqlID; an unknown id changes nothing. Files and the
        // database row go only when asked, while the record always leaves selectedInfos and
        // goldInfos.
        for (int i = 0; i < goldInfos.size(); i++) {
            GoldInfo2 goldInfo = goldInfos.get(i);
            if (goldInfo.mSqlID.equals(poiId)) {
                if (deleteInSdCard) {// 删除文件
                    try {
                        // Each non-empty field is parsed into its info type and its picture paths
                        // deleted; one try covers them all, so an error skips the remaining files
                        // but not the list removal.
                        if (!TextUtils.isEmpty(goldInfo.mDoor)) {
                            DoorInfo doorInfo = new DoorInfo(goldInfo.mDoor);
                            String allPics = doorInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mPhone)) {
                            PhoneInfo phoneInfo = new PhoneInfo(goldInfo.mPhone);
                            String allPics = phoneInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mAddr)) {
                            AddrInfo addrInfo = new AddrInfo(goldInfo.mAddr);
                            String allPics = addrInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        /** 得到导航照片信息 */
                        if (!TextUtils.isEmpty(goldInfo.mNav)) {
                            NavInfo info = new NavInfo(goldInfo.mNav);
                            String pics = info.getPics();
                            if (!TextUtils.isEmpty(pics)) {
                                FileUtil.getInstance().deleteFile(pics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mBankTime)) {
                            BankTimeInfo bankTimeInfo = new BankTimeInfo(
                                    goldInfo.mBankTime);
                            String allPics = bankTimeInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mBranchBank)) {
                            BranchBankInfo branchBankInfo = new BranchBankInfo(
                                    goldInfo.mBranchBank);
                            String allPics = branchBankInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }

                        }
                        if (!TextUtils.isEmpty(goldInfo.mParkEntrance)) {
                            ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(
                                    goldInfo.mParkEntrance);
                            String allPics = parkEntranceInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mParkFees)) {
                            ParkChargeInfo parkChargeInfo = new ParkChargeInfo(goldInfo.mParkFees);
                            String allPics = parkChargeInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }

                        if (!TextUtils.isEmpty(goldInfo.mCellDoor)) {
                            CellDoorInfo cellDoorInfo = new CellDoorInfo(goldInfo.mCellDoor);
                            String allPics = cellDoorInfo.getAllPics();
                            if (!TextUtils.isEmpty(allPics)) {
                                FileUtil.getInstance().deleteFile(allPics);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mWateryFloor)) {
                            WateryInfo wateryInfo = new WateryInfo(goldInfo.mWateryFloor);
                            String picPath = WateryInfo.getFpsByWateryInfo(wateryInfo);
                            if (!TextUtils.isEmpty(picPath)) {
                                FileUtil.getInstance().deleteFile(picPath);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mOil)) {
                            OilInfo oilInfo = new OilInfo(goldInfo.mOil);
                            String picPath = OilInfo.getFpsByOilInfo(oilInfo);
                            if (!TextUtils.isEmpty(picPath)) {
                                FileUtil.getInstance().deleteFile(picPath);
                            }
                        }
                        if (!TextUtils.isEmpty(goldInfo.mScenicGate)) {
                            ScenicGateInfo scenicGateInfo = new ScenicGateInfo(goldInfo.mScenicGate);
                            for (ScenicGateInfo.GateRecord gateData : scenicGateInfo.getmMyShootedList()) {
                                if (gateData != null) {
                                    String picPath = gateData.pics;
                                    FileUtil.getInstance().deleteFile(picPath);
                                }
                            }
                        }
                        ChargeStationOtherInfo chargeStationOtherInfo = goldInfo.mChargeStationOtherInfo;
                        if (chargeStationOtherInfo != null) {
                            chargeStationOtherInfo.delPicsAfterSubmit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (deleteSQL) {
                    GoldDataManager.getInstance().deleteGoldDataBySqlId(
                            goldInfo.mSqlID);
                }
                if (goldInfo.isSelected) {
                    selectedInfos.remove(goldInfo);
                }
                // Removing by index inside the loop is sound because the loop breaks right after.
                goldInfos.remove(i);
                break;
            }
        }
    }

    /**
     * Matches by mPoiId rather than mSqlID and removes only the first match; selectedInfos and the
     * database are left alone.
     */
    public void delPoi(String poiId) {
        for (int i = 0; i < goldInfos.size(); i++) {
            GoldInfo2 pi = goldInfos.get(i);
            if (pi.mPoiId.equals(poiId)) {
                goldInfos.remove(i);
                break;
            }
        }
    }

    public void dismissDelDialog() {
        // Any exception from dismiss is printed and ignored.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPhotoDialog() {
        // Any exception from dismiss is printed and ignored; callers such as finishSubmit run on
        // regardless.
        try {
            if (processDialog != null) {
                processDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDataSize() {
        return goldInfos.size();
    }

    public boolean getEditor() {
        return editMode;
    }

    @Override
    public void onRefresh() {
        // Clears both lists, reloads from the database and stops the list's refresh and load-more
        // indicators.
        goldInfos.clear();
        selectedInfos.clear();
        refreshData();
        mAdapter.notifyDataSetChanged();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(TimeUtil.now());
    }

    @Override
    public void notifyAuditDataUpdate(List<GoldInfo2> poiInfoList) {
        // Removes each record whose mPoiId is also in the incoming list or twice in goldInfos;
        // incoming records are never added. Each pair i<j with equal ids adds one id, and delPoi
        // removes one record per entry: goldInfos A, B and incoming A, C give A, B, A, C, the pair
        // at 0 and 2 adds A, so A leaves and B stays.
        List<GoldInfo2> tempPoiList = new ArrayList<GoldInfo2>();
        List<String> tempPoiIdList = new ArrayList<String>();
        tempPoiList.addAll(goldInfos);
        tempPoiList.addAll(poiInfoList);

        // 找出重复的poiId
        for (int i = 0; i < tempPoiList.size(); i++) {
            for (int j = i + 1; j < tempPoiList.size(); j++) {
                if (tempPoiList.get(i).mPoiId.equals(tempPoiList.get(j).mPoiId)) {
                    tempPoiIdList.add(tempPoiList.get(j).mPoiId);
                }
            }
        }

        for (int i = 0; i < tempPoiIdList.size(); i++) {
            delPoi(tempPoiIdList.get(i));
        }

        // The redraw and the count broadcast happen only once the adapter exists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            DataNumObserver.getInstance().notifyObserver(0, goldInfos.size());
        }
    }

    public void onResume() {
        // Registers for audit updates; onStop removes this screen again.
        AuditDataObserver.getInstance().registorObserver(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void onStop() {
        AuditDataObserver.getInstance().unRegistorObserver(this);
    }

    @Override
    public void cancelCurRequest() {

    }

    public void cancelSubmit() {
        // Only sets the flag and closes the progress dialog; the request already sent still
        // replies, and that reply's submitNext shows the stop dialog.
        submitCancelled = true;
        dismissPhotoDialog();
    }

    /**
     * 取消toast
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public int removeBinding() {
        // Sends a remove-binding request for whatever deleteSelected last put on the manager's
        // input.
        return requestData(1);
    }

    public void setTextView(TextView tv, boolean falg) {
        // Keeps tv as editButton so network callbacks can later leave edit mode; a null tv changes
        // nothing. Entering edit mode shows the delete bar and resets select-all; leaving it shows
        // the submit bar and clears every flag and selectedInfos.
        if (tv == null) {
            return;
        }
        editButton = tv;
        editMode = falg;
        if (falg) {
            tv.setText(R.string.cancel);
            mAdapter.notifyDataSetChanged();
            submitAllLayout.setVisibility(View.GONE);
            deleteAllLayout.setVisibility(View.VISIBLE);
            selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
            selectAllText.setText(R.string.select_all);
        } else {
            tv.setText(R.string.task_delete);
            submitAllLayout.setVisibility(View.VISIBLE);
            deleteAllLayout.setVisibility(View.GONE);

            try {
                for (int i = 0; i < goldInfos.size(); i++) {
                    GoldInfo2 goldInfo = goldInfos.get(i);
                    goldInfo.isSelected = false;
                }
                if (selectedInfos != null) {
                    selectedInfos.clear();
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * toast
     *
     * @param str
     */
    public void showToast(String str) {
        // The Toast is created once and then given new text, so quick calls replace the shown
        // message rather than queue.
        if (toast == null) {
            toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();

    }

    public void showDelDialog(String msg) {
        // Outside taps do not close it; it stays until dismissDelDialog runs.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.prepareLoadingDialog(msg, null).showDelay();
    }

    public void showPhotoDialog(int maxCount) {
        // Zero records shows nothing. Max and the cancel listener are set only when the dialog is
        // not showing, so a call while it is visible keeps the old max; cancelling routes to
        // cancelSubmit.
        if (maxCount == 0) {
            return;
        }
        if (!processDialog.isShowing()) {
            processDialog.show();
            processDialog.setCanceledOnTouchOutside(false);
            processDialog.setMax(maxCount);
            processDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            cancelSubmit();
                        }
                    });
        }

    }

    @Override
    public void onCancled() {
        // Same effect as cancelSubmit: the flag is acted on at the next submitNext.
        submitCancelled = true;
        dismissPhotoDialog();
    }

    /**
     * Nothing to load here, since refreshData reads every row from the database at once.
     */
    @Override
    public void onLoadMore() {
    }

}
