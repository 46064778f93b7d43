/*
 * Declares the settings screen's view/presenter contract: the view shows dialogs and results, and
 * the presenter supplies the rows and runs logout, account cancellation and cache clearing.
 * createPresent returns the CPSettingPresent implementation for a given view and context.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;

import java.util.List;

/**
 * 作用：设置页面
 */
public class CPSettingContract {
    public interface SettingView {
        void showLogoutDialog();
        void logoutSuccess();
        void logoutFailed(int errorCode);
        void jumpCancellationOperator();
        void remindMapCacheCleared();
    }

    public interface IPresent {
        /**
         * 获取首页初始化显示数据
         */
        List<ITypeDefine> getData();

        /**
         * 退出账号登录
         */
        void logout();

        /**
         * 发送退出登录的请求
         */
        void sendLogoutRequest();

        /**
         * 跳转去注销
         */
        void jumpCancellation();

        /**
         * 清除地图本地缓存
         */
        void clearMapCache();

        /**
         * Takes a group position and a child position within that group.
         */
        void clickItem(int groupIndex, int childIndex);
    }

    public static IPresent createPresent(SettingView view, Context context) {
        return new CPSettingPresent(view, context);
    }
}
