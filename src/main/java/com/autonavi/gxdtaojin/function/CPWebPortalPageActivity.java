/*
 * Opens an H5 page through startHelpPage and decides where the page's back action leads. It first
 * steps back through the web history. Otherwise it goes to the home screen when the user is logged
 * in, back down the stack when the login or main screen is already open, or else to the login
 * chooser.
 */
package com.autonavi.gxdtaojin.function;

import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.welcome.CPMainActivity;

import unnamed.UserSession;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

/**
 * h5 入口
 * 
 * 使用H5返回按钮关闭此页面的时候，需要判断当前登录状况选择跳转方向
 *
 */
public class CPWebPortalPageActivity extends CPPageH5ShowActivity {

    /**
     * h5入口
     */
    public static void startHelpPage(Context context, String url, String title) {
        Intent intent = new Intent(context, CPWebPortalPageActivity.class);
        intent.putExtra("help_url", url);
        intent.putExtra("help_title", title);
        context.startActivity(intent);
    }

    /**
     * h5 返回按钮事件
     */
    @Override
    public void onBackPressed() {
        // A true result means the web page stepped back within its own history, so the activity
        // stays open.
        if (super.goBackInWebHistory()) {
            //H5原地tab切换
        } else {
            if(UserSession.getInstance().isLoggedIn()){
                //登陆状态，就跳转回主页面
                Intent intent = new Intent(CPWebPortalPageActivity.this, HomeRootFragmentActivity.class);
                startActivity(intent);
                finish();
            } else if(ActivityStackUtils.hasLoginPushedStack() ||
                    ActivityStackUtils.hasActivityPushedStack(CPMainActivity.class)){
                //登陆界面或主界面已在栈中 -> 返回
                try {
                    super.onBackPressed();
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                //否则跳转到登陆选择界面
                CPLoginSelectActivity.start(this, false);
                // The page is finished after starting the login chooser so it is not left
                // underneath it.
                finish();
            }
        }
    }
}
