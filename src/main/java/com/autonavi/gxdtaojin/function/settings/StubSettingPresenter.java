/*
 * Presenter that SettingActivity uses when the test extra is set. It serves a fixed five-row list
 * and answers each view action with an immediate view callback. Logout reports success or an error
 * according to the flag given to the constructor, and clearing the cache reports success at once.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import unnamed.IndoorEditStore;
import unnamed.RemindItem;
import com.autonavi.gxdtaojin.function.settings.bean.CPSettingArrowItem;
import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;
import unnamed.SettingsPresenterDelegate;
import unnamed.ButtonRowItem;
import unnamed.MapCacheClearHandler;
import unnamed.ClearClickHolder;

public class StubSettingPresenter implements SettingContract.SettingPresenter {

    private Context context;
    /**
     * Fixed at construction; SettingActivity passes the test_logout_success extra, which defaults
     * to true.
     */
    private boolean logoutSuccess = false;
    private SettingContract.SettingView view = null;
    private List<ITypeDefine> items = new LinkedList<>();

    public StubSettingPresenter(@NonNull Context context, @NonNull SettingContract.SettingView view, boolean logoutSuccess) {

        this.context = context;
        this.view = view;
        this.logoutSuccess = logoutSuccess;

        buildItems();

    }

    @Override
    public List<ITypeDefine> getItems() {
        return this.items;
    }

    @Override
    public void onLogoutClick() {
        view.showLogoutDialog();
    }

    @Override
    public void clearMapCache() {
        view.onCacheCleared();
    }

    @Override
    public void logout() {
        if (logoutSuccess) {
            view.onLogoutSuccess();
        } else {
            // Reports the fixed code -1, so the view's error path can be reached without a real
            // failing request.
            view.onError(-1);
        }
    }

    @Override
    public void onItemClick(int groupIndex, int itemIndex) {
    }

    @Override
    public void onAccountCancelClick() {

    }

    /**
     * Rows come from hand-built objects rather than resource arrays. Both arrow rows carry a
     * MapCacheClearHandler bound to this presenter, and the last row carries a
     * SettingsPresenterDelegate.
     */
    private void buildItems() {

        ClearClickHolder clearItem = new ClearClickHolder();
        items.add(clearItem);


        RemindItem item = new RemindItem("SwitchItem", "", true, new IndoorEditStore(context));
        items.add(item);

        CPSettingArrowItem item1;
        item1 = new CPSettingArrowItem("ArrowItem", "", false, new MapCacheClearHandler(this));
        items.add(item1);
        CPSettingArrowItem item2;
        item2 = new CPSettingArrowItem("ArrowItem", "", false, new MapCacheClearHandler(this));
        items.add(item2);

        ButtonRowItem logoutItem = new ButtonRowItem("ButtonItem", "", false, new SettingsPresenterDelegate(this));
        items.add(logoutItem);

    }

}
