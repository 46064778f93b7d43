/*
 * Hosts the settings screen. It picks a presenter, shows that presenter's rows in a vertical
 * RecyclerView, and reacts to presenter results through the SettingView callbacks. onCreate must
 * build the presenter before initViews, because initViews fills the adapter from
 * presenter.getItems(). Because the adapter keeps its own copy of the rows, onResume copies the
 * presenter's current rows into it again each time the screen comes back.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import unnamed.ToastUtils;
import unnamed.TitleBarHelper;
import com.autonavi.gxdtaojin.application.Urls;

public class SettingActivity extends CPBaseActivity implements SettingContract.SettingView {

    /**
     * Set in onCreate to the real presenter, or to StubSettingPresenter when the launching intent
     * carries the test extra.
     */
    private SettingContract.SettingPresenter presenter;
    private SettingListAdapter adapter = null;

    /**
     * Built on the first showLogoutDialog call and reused after that, so its texts and button
     * callback are set up only once.
     */
    private CPCommonDialog dialog;

    /**
     * When this intent extra is true, onCreate uses StubSettingPresenter instead of the real
     * presenter.
     */
    public static final String EXTRA_TEST = "test";
    /**
     * Read only in test mode to decide whether the stub's logout reports success or an error; if
     * the extra is absent, it defaults to success.
     */
    public static final String EXTRA_TEST_LOGOUT_SUCCESS = "test_logout_success";


    public static void start(Context context) {
        Intent integer = new Intent(context, SettingActivity.class);
        context.startActivity(integer);
    }


    @Override
    public void onLogoutSuccess() {
        this.dismissDialog();
    }

    @Override
    public void showLogoutDialog() {
        if (dialog == null) {
            dialog = new CPCommonDialog(this);
            dialog.showTwoButtonDialog(null,
                    getResources().getString(R.string.setting_dialog_title),
                    getResources().getString(R.string.setting_dialog_certain),
                    getResources().getString(R.string.setting_dialog_cancel),
                    new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            dialog.dismiss();
                            // The loading state started here is ended when the presenter answers
                            // through onLogoutSuccess or onError, both of which call
                            // dismissDialog.
                            showLoading("退出中…………");
                            presenter.logout();
                        }
                    }
            );

        }
        dialog.show();
    }

    @Override
    public void onCacheCleared() {
        ToastUtils.show("清除地图缓存成功");
    }

    @Override
    public void onError(int code) {
        this.dismissDialog();
        ToastUtils.show("网络异常，请检查网络连接");
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }


    private void initViews() {
        TitleBarHelper titleBarHelper = new TitleBarHelper(this,
                (FrameLayout) findViewById(R.id.title_layout));
        TextView tvTitle = titleBarHelper.getTitleView();
        titleBarHelper.setLeftButtonListener(new TitleBarHelper.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                SettingActivity.this.onBackPressed();
            }
        });
        tvTitle.setText(R.string.setting_module_name);

        RecyclerView list = findViewById(R.id.setting_list);

        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter copies the list it is given, so later presenter changes reach the screen
        // only through updateItems in onResume.
        adapter = new SettingListAdapter(this, presenter.getItems());
        list.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_setting);

        // The extra defaults to false, so a normal launch through start() always gets the real
        // presenter.
        if (getIntent().getBooleanExtra(EXTRA_TEST, false)) {
            //test code
            presenter = new StubSettingPresenter(this, this,
                    getIntent().getBooleanExtra(EXTRA_TEST_LOGOUT_SUCCESS, true));
        } else {
            presenter = SettingContract.create(this, this);
        }


        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (null == presenter) {
            presenter = SettingContract.create(this, this);
        }

        if (null != adapter) {
            adapter.updateItems(presenter.getItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转账号注销页面
     */
    public void openAccountCancellation() {
        // The random value in parameter n makes every opened URL different.
        String url = Urls.h5Base + "/account_cancellation/index.html?" + "n=" + Math.random();
        WebViewActivity.openUrlWithTitle(this, url, "账号注销");
    }

}
