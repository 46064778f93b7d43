/*
 * Defines the contract between the settings screen and its logic. The activity implements
 * SettingView and forwards user actions to a SettingPresenter, and the presenter reports results
 * back through the view's callbacks. create() is the factory for the real presenter,
 * SettingPresenterImpl.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import java.util.List;

import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;

public class SettingContract {

    /**
     * The argument order is view first, then context.
     */
    public static SettingPresenter create(SettingView view, Context context) {
        return new SettingPresenterImpl(view, context);
    }

    public interface SettingView {

        void onLogoutSuccess();

        void showLogoutDialog();

        void onCacheCleared();

        void onError(int code);

        /**
         * 跳转账号注销页面
         */
        void openAccountCancellation();

    }

    public interface SettingPresenter {

        /**
         * 获取数据项
         *
         * @return List<ITypeDefine>
         */
        List<ITypeDefine> getItems();

        /**
         * 点击退出登录
         */
        void onLogoutClick();

        /**
         * 清除地图缓存
         */
        void clearMapCache();

        /**
         * 退出登录
         */
        void logout();

        void onItemClick(int groupIndex, int itemIndex);

        /**
         * 跳转账号注销页面
         */
        void onAccountCancelClick();
    }
}
