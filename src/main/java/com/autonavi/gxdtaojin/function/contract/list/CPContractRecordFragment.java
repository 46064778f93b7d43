/*
 * Generic paged list screen: the static show builds it from a business-logic object, a request
 * factory, an adapter and a title, all carried in its arguments. On view creation it binds the
 * layout, connects the adapter to the pull-to-refresh list and registers itself as the list's
 * listener. Pull gestures and every onStart go to the presenter, which answers through updateData
 * or showWarning. Those two methods switch the screen between the list and a load area that shows
 * a loading view or a message.
 */
package com.autonavi.gxdtaojin.function.contract.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.AbstractContractRecordBizLogic;
import com.autonavi.gxdtaojin.function.contract.list.bizlogic.IContractRecordBizLogicFactory;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.List;

public class CPContractRecordFragment<Data,
        BizLogic extends AbstractContractRecordBizLogic<Data>,
        BizLogicRequestFactory extends IContractRecordBizLogicFactory,
        ViewHolder extends AbstractViewHolder<Data>,
        Adapter extends AbstractListAdapter<Data, ViewHolder>>
        extends CPMVPFragment<IContractRecordContract.IView<Data>,
        IContractRecordContract.IPresenter<Data>> implements IContractRecordContract.IView<Data>, XListView.IXListViewListener {
    /**
     * Argument keys written by show and read back in onCreateView and createPresent.
     */
    private static final String KEY_BIZ_LOGIC = "biz_logic";
    private static final String KEY_BIZ_LOGIC_FACTORY = "biz_logic_factory";
    private static final String KEY_ADAPTER = "adapter";
    private static final String KEY_TITLE = "title";

    @BindView(R.id.back_button)
    public ImageView mBackBtn;

    @BindView(R.id.title_text_view)
    public TextView mTitleView;

    @BindView(R.id.list)
    public XListView mListView;

    @BindView(R.id.load_layout)
    public View mLoadLayout;

    @BindView(R.id.load_text)
    public TextView mLoadTextView;

    @BindView(R.id.loading)
    public View mLoadingView;

    public CPCommonDialog mChryProgressDlg;
    private Unbinder unbinder = null;
    private Toast toast;
    private Activity activity;
    private Adapter adapter = null;

    /**
     * Resolves the title resource through the calling fragment, then defers to the string
     * overload.
     */
    public static <Data,
            BizLogic extends AbstractContractRecordBizLogic<Data>,
            BizLogicRequestFactory extends IContractRecordBizLogicFactory,
            ViewHolder extends AbstractViewHolder<Data>,
            Adapter extends AbstractListAdapter<Data, ViewHolder>> void show(@NonNull PlugBaseFragment fragment,
                                                                             @NonNull BizLogic bizLogic,
                                                                             @NonNull BizLogicRequestFactory bizLogicRequestFactory,
                                                                             @NonNull Adapter adapter,
                                                                             @StringRes int titleId) {
        show(fragment, bizLogic, bizLogicRequestFactory, adapter, fragment.getString(titleId));
    }

    public static <Data,
            BizLogic extends AbstractContractRecordBizLogic<Data>,
            BizLogicRequestFactory extends IContractRecordBizLogicFactory,
            ViewHolder extends AbstractViewHolder<Data>,
            Adapter extends AbstractListAdapter<Data, ViewHolder>> void show(@NonNull PlugBaseFragment fragment,
                                                                             @NonNull BizLogic bizLogic,
                                                                             @NonNull BizLogicRequestFactory bizLogicRequestFactory,
                                                                             @NonNull Adapter adapter,
                                                                             @NonNull String title) {
        @NonNull
        CPContractRecordFragment<Data, BizLogic, BizLogicRequestFactory, ViewHolder, Adapter> contractRecordFragment = new CPContractRecordFragment<>();

        // The presenter is later rebuilt from these arguments, so the business logic and request
        // factory must be Parcelable; the adapter is read back from the same bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_BIZ_LOGIC, bizLogic);
        bundle.putParcelable(KEY_BIZ_LOGIC_FACTORY, bizLogicRequestFactory);
        bundle.putParcelable(KEY_ADAPTER, adapter);
        bundle.putCharSequence(KEY_TITLE, title);

        contractRecordFragment.setArguments(bundle);

        fragment.startFragment(contractRecordFragment);
    }

    /**
     * Dismisses the progress dialog if one was ever created; any exception thrown by the dialog is
     * printed and swallowed.
     */
    public void dismissDialog() {
        try {
            if (null != mChryProgressDlg) {
                mChryProgressDlg.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is cached here for the dialog and the toast, so showDialog and showToast
        // depend on onCreateView having run.
        activity = getActivity();

        // 获取传进来的数据
        {
            // The key literal equals KEY_ADAPTER. Setting the owner lets the adapter reach this
            // fragment through getOwner.
            adapter = getArguments().getParcelable("adapter");

            if (adapter != null) {
                adapter.setOwner(this);
            }
        }

        // The layout is inflated under an AppCompat theme wrapper, whatever the host's own theme
        // is.
        final View view = LayoutInflater.from(new ContextThemeWrapper(getContext(),
                R.style.Theme_AppCompat)).inflate(R.layout.fragment_contract_record_layout, container, false);

        unbinder = ButterKnife.bind(this, view);

        mBackBtn.setOnClickListener(v -> onBackClick(v));

        mTitleView.setText(getArguments().getCharSequence(KEY_TITLE));

        mListView.setAdapter(adapter);

        // The list starts in an idle state, and its refresh and load-more gestures follow the
        // adapter's flags; the title comes from the arguments until the adapter supplies one.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setPullLoadEnable(adapter.supportPushLoadMore());
        mListView.setPullRefreshEnable(adapter.supportPullRefresh());
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(TimeUtil.now());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields; a second unbind throws, so each bind must be paired with
        // exactly one unbind.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        currentPresent().loadMore();
    }

    @Override
    public void onRefresh() {
        currentPresent().refresh();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Every start reloads the first page, so coming back to this screen drops any pages added
        // by load-more.
        currentPresent().refresh();
    }

    /**
     * A single dialog is reused: if it is already showing, it is dismissed and shown again with
     * the new text, and touches outside it do not close it.
     */
    public void showDialog(@NonNull String text) {
        if (null == mChryProgressDlg) {
            mChryProgressDlg = new CPCommonDialog(activity, R.style.custom_chry_dlg,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 70);
        }

        if (mChryProgressDlg.isShowing()) {
            mChryProgressDlg.dismiss();
        }

        mChryProgressDlg.prepareLoadingDialog(text, null);
        mChryProgressDlg.setCanceledOnTouchOutside(false);
        mChryProgressDlg.show();
    }

    /**
     * One Toast is reused, so a new message updates the existing instance's text instead of
     * creating another one.
     */
    @SuppressLint("ShowToast")
    public void showToast(@NonNull String msg) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(msg);
            this.toast.setDuration(Toast.LENGTH_SHORT);
        }
        this.toast.show();
    }

    @Override
    public void showWarning(boolean showLoading,@Nullable String warningText, boolean shouldToast) {
        // A null or empty text leaves the screen unchanged.
        if (TextUtils.isEmpty(warningText)) {
            return;
        }

        // Any warning hides the list and shows the load area; showLoading only decides whether the
        // loading view appears beside the text.
        mLoadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);

        mListView.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadTextView.setText(warningText);
    }

    @Override
    public void updateData(@NonNull List<Data> data, @Nullable Object extraData) {
        // A non-empty list, such as 20 items after a refresh, shows the list, ends the pull
        // animations and hands the full list to the adapter.
        if (data.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mLoadLayout.setVisibility(View.GONE);

            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setRefreshTime(TimeUtil.now());

            if (adapter != null) {
                adapter.updateData(data, extraData);
                // The adapter's title replaces the current one only when it is non-empty, so a
                // null title keeps whatever title is already shown.
                if (!TextUtils.isEmpty(adapter.title())) {
                    mTitleView.setText(adapter.title());
                }
                // notifyDataSetChanged makes the list query getCount and getView again after the
                // adapter has taken the new data.
                adapter.notifyDataSetChanged();

                // The flags are read again because the adapter may report different support once
                // it has new data.
                mListView.setPullLoadEnable(adapter.supportPushLoadMore());
                mListView.setPullRefreshEnable(adapter.supportPullRefresh());
            }
        } else {
            // Empty data hides the list, ends any refresh or load-more animation and shows the
            // message in the load area.
            mListView.setVisibility(View.GONE);
            mLoadLayout.setVisibility(View.VISIBLE);
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mLoadingView.setVisibility(View.GONE);
            // The adapter supplies its own empty-state text; the fixed fallback is used only when
            // there is no adapter.
            mLoadTextView.setText(adapter != null ? adapter.noDataText() : "无数据");
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public IContractRecordContract.IPresenter<Data> createPresent() {
        // Rebuilds the business logic and factory from the arguments written by show; a missing
        // entry reaches the presenter as null, which makes it report a fetch failure.
        return new CPContractRecordPresenter<>(
                (AbstractContractRecordBizLogic<Data>) getArguments().getParcelable(KEY_BIZ_LOGIC),
                (IContractRecordBizLogicFactory) getArguments().getParcelable(KEY_BIZ_LOGIC_FACTORY));
    }
}
