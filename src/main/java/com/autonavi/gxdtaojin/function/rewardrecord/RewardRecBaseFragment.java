/*
 * Abstract fragment base that wraps a subclass's content view in an inflated root layout, owns a
 * pull-to-refresh list and a loading dialog, and routes messages posted to mBaseHandler into
 * abstract hooks. initResource must run once the fragment has an activity and before the list or
 * dialog are used; until then showDialog does nothing. Subclasses supply the content layout,
 * request tasks, cancellation and the success and failure handling.
 */
package com.autonavi.gxdtaojin.function.rewardrecord;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public abstract class RewardRecBaseFragment extends Fragment {

    public static final String POI_NUMBER= "50";

    public Context mContext;
    public BaseAdapter mAdapter;
    public XListView mListView;
    /**
     * Current page, starting at 1; subclasses raise it for load-more and reset it on refresh.
     */
    public int mPageNumber = 1;
    /**
     * Total record count; subclasses compare it with the loaded count to decide whether more pages
     * can load.
     */
    public int mDataAllNums = 0;
    private CPCommonDialog loadingDialog;

    /**
     * 整个界面的view
     */
    public View view;

    /**
     * android原生menu菜单
     */
    public MenuInflater mMenuInflater;
    /**
     * 布局解析器
     */
    public LayoutInflater mInflater;

    public ModelManagerBase.ReqInfoTaskBase mReqTask;

    private int consumerIdCounter = 1;
    /**
     * 根view
     */
    public LinearLayout mScreenRootLayout;

    /**
     * Returns the counter before raising it, so successive calls on one instance yield 1, 2, 3 and
     * so on.
     */
    public int getmConsumerId() {
        return consumerIdCounter++;
    }

    public ViewGroup getScreenView() {
        return mScreenRootLayout;
    }

    public void clearCache() {
    }

    /**
     * 开始初始化一些构造
     */
    public void initResource() {
        // getActivity is null before the fragment is attached, so this must run after attach.
        mContext = getActivity();
        mInflater = LayoutInflater.from(mContext);
        mMenuInflater = getActivity().getMenuInflater();
        mScreenRootLayout = (LinearLayout) mInflater.inflate(R.layout.screen, null);
        view = mInflater.inflate(getMainViewId(), null);
        // setContent adds to mScreenRootLayout, so the root must be inflated before this call.
        setContent(view);

        mListView = (XListView) view.findViewById(R.id.pull_down_view);
        // Load-more starts disabled; a subclass turns it on once the loaded count is below the
        // total.
        mListView.setPullLoadEnable(false);
        loadingDialog = new CPCommonDialog(mContext,
                R.style.custom_chry_dlg, WindowManager.LayoutParams.WRAP_CONTENT, 70);
    }

    public void dismissDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment.
     */
    public Handler mBaseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CPConst.PARSER_SUCCESS) {
                updateSuccessData(msg.arg1, msg.obj);

            } else if (msg.what == CPConst.PARSER_FAILURE) {
                // A parser failure is passed on only for the listed model types, and obj must be
                // the request task for this cast to work; other types are ignored.
                ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) msg.obj;
                if (task.getModelManagerType() == 8057
                        || task.getModelManagerType() == 8058
                        || task.getModelManagerType() == 8059 || task.getModelManagerType() == 8061
                        || task.getModelManagerType() == 8062
                        || task.getModelManagerType() == 8064
                        || task.getModelManagerType() == 8065
                        || task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL
                        || task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL
                        || task.getModelManagerType() == CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL
                        || task.getModelManagerType() == 8068
                ) {
                    onNetworkFailure(msg.arg1, msg.obj);
                }
            } else if (msg.what == CPConst.NETWORK_FAILURE) {
                onNetworkFailure(msg.arg1, msg.obj);

            } else if (msg.what == -3) {
                // This path closes the loading dialog itself before calling the failure hook.
                dismissDialog();
                onNetworkFailure(msg.arg1, msg.obj);

            }
        }
    };

    /**
     * Single entry point for failures from the handler; it only forwards to networkFailed, so a
     * subclass can override it to intercept them.
     */
    public void onNetworkFailure(int nType, Object obj) {
        networkFailed(nType, obj);
    }

    public abstract int getMainViewId();

    public abstract void networkFailed(int nType, Object obj);

    public abstract boolean updateSuccessData(int nType, Object obj);

    public abstract ModelManagerBase.ReqInfoTaskBase getReqInfoTaskBase(int type);

    public abstract void cancelCurRequest();

    public void restoreListView() {
        // Posted rather than run directly, so the list spinners stop on the handler's thread after
        // the current message is handled.
        mBaseHandler.post(new Runnable() {
            public void run() {
                mListView.setFooterDividersEnabled(false);
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        });
    }

    /**
     * 根view添加自己的内容view
     *
     * @param content
     */
    public void setContent(View content) {
        mScreenRootLayout.addView(content, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showDialog(String string) {
        if (loadingDialog == null) {
            return;
        }
        // A dialog that is already showing is closed first so it can be prepared again with the
        // new text.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.prepareLoadingDialog(string, null);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog also cancels the running request.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelCurRequest();
            }
        });
        loadingDialog.showDelay();
    }

}
