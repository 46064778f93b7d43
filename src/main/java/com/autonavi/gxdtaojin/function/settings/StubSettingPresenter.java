package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import unnamed.IndoorEditStore;
import unnamed.RemindItem;
import unnamed.AdapterItem;
import unnamed.SettingsPresenterDelegate;
import unnamed.ArrowRowItem;
import unnamed.ButtonRowItem;
import unnamed.MapCacheClearHandler;
import unnamed.ClearClickHolder;

/**
 * Test presenter with fixed rows and no network or map calls. Every result is reported to the view
 * at once.
 */
public class StubSettingPresenter implements SettingContract.SettingPresenter {

    private Context context;
    private boolean logoutSuccess = false;
    private SettingContract.SettingView view = null;
    private List<AdapterItem> items = new LinkedList<>();

    public StubSettingPresenter(@NonNull Context context, @NonNull SettingContract.SettingView view, boolean logoutSuccess) {

        this.context = context;
        this.view = view;
        this.logoutSuccess = logoutSuccess;

        buildItems();

    }

    @Override
    public List<AdapterItem> getItems() {
        return this.items;
    }

    @Override
    public void onLogoutClick() {
        // Unlike the real presenter, this calls the view without a null check, so view must be
        // non-null.
        view.showLogoutDialog();
    }

    @Override
    public void clearMapCache() {
        view.onCacheCleared();
    }

    @Override
    public void logout() {
        // The outcome is set by the constructor flag. Failure is reported with code -1.
        if (logoutSuccess) {
            view.onLogoutSuccess();
        } else {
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
     * Builds one row of each kind, labelled by its kind and with empty tags, instead of reading
     * rows from resources.
     */
    private void buildItems() {

        ClearClickHolder clearItem = new ClearClickHolder();
        items.add(clearItem);


        RemindItem item = new RemindItem("SwitchItem", "", true, new IndoorEditStore(context));
        items.add(item);

        ArrowRowItem item1;
        item1 = new ArrowRowItem("ArrowItem", "", false, new MapCacheClearHandler(this));
        items.add(item1);
        ArrowRowItem item2;
        item2 = new ArrowRowItem("ArrowItem", "", false, new MapCacheClearHandler(this));
        items.add(item2);

        ButtonRowItem logoutItem = new ButtonRowItem("ButtonItem", "", false, new SettingsPresenterDelegate(this));
        items.add(logoutItem);

    }

}
