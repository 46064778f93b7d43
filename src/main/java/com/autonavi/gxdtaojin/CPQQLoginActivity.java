/*
 * Signs a user in with QQ: onCreate sets up the title bar and starts the QQ login through
 * QqLoginManager, whose callback reports to handler. Results of the authorization screen come back
 * through onActivityResult and are passed to the manager's auth client. requestQqLogin sends a
 * given user token to the server as a QqLoginRequest on this page's request queue, with success
 * and error listeners bound to this activity.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.qq.QqLoginCallback;
import com.autonavi.gxdtaojin.qq.QqLoginManager;
import com.autonavi.gxdtaojin.http.RequestQueue;
import com.autonavi.gxdtaojin.toolbox.RequestQueueFactory;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

public class CPQQLoginActivity extends CPBaseActivity {

    private Context context;
    private RequestQueue requestQueue;

    private TitleBar titleBar;
    private FrameLayout titleLayout;
    String loginToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqlogin_activity);
        context = this;
        ActivityHelper.getInstance(context).addActivity();
        requestQueue = RequestQueueFactory.create(this);
        initViews();
        initTitleBar();

        // The callback wraps handler, which its field initialiser has already created before
        // onCreate runs.
        QqLoginManager.getInstance().login(this, new QqLoginCallback(handler));
    }

    private void initViews() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
    }

    private void initTitleBar() {
        titleBar = new TitleBar(context, titleLayout);
        TextView titleText = titleBar.getTitleView();
        titleBar.getBackButton().setOnClickListener(new QqBackListener(CPQQLoginActivity.this));
        titleText.setText("QQ登陆");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is handed to the QQ auth client, whatever its request code.
        QqLoginManager.getInstance().getAuthClient().onActivityResult(requestCode, resultCode, data);
    }

    Handler handler = new QqLoginHandler(this);

    /**
     * Uses the request queue created in onCreate, so it must not be called before onCreate has
     * run.
     */
    public void requestQqLogin(String userToken) {
        QqLoginRequest qqLoginRequest = new QqLoginRequest(this, 1, "https://sns.example/ws/auth/qq-login",
                new QqLoginSuccessListener(this), new QqLoginErrorListener(this), userToken);
        requestQueue.add(qqLoginRequest);
    }
}
