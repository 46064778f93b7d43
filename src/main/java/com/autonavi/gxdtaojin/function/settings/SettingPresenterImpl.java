/*
 * Real presenter for the settings screen. It builds the row list from resource arrays once, in the
 * constructor, and turns logout, cache-clearing and account-cancellation requests into calls on
 * the map, the login helper and the view. Rows are built group by group: first a header row, then
 * that group's child rows, each child taking the next entry of handlerDefines and tags. Outcomes
 * come back through onCacheCleared, onLogoutSuccess and onLogoutError, which pass them to the
 * view. getItems returns the presenter's own list, which is filled only at construction.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.settings.bean.CPTypeBeansFactory;
import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;
import com.autonavi.gxdtaojin.function.settings.module.WebPOperator;
import com.autonavi.gxdtaojin.function.settings.module.WifiFlowRemindOperator;
import unnamed.PhotoSettingPrefs;
import unnamed.AccountCancelHandler;
import unnamed.SettingsPresenterDelegate;
import unnamed.LoginHelper;
import unnamed.MapCacheClearHandler;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {

    private Context context;
    private SettingContract.SettingView view;

    /**
     * Header texts and header view types; entry i of each array describes group i.
     */
    private int titleArrayRes = R.array.setting_group;
    private int viewTypeArrayRes = R.array.setting_group_view_type;
    /**
     * Entry i holds the child row texts of group i and is paired by index with
     * groupViewTypeArrayRes; a group at index 4 or higher gets no child rows.
     */
    private int[] groupTextArrayRes = {
            R.array.setting_flow_edit_group_text,
            R.array.setting_take_photo_group_text,
            R.array.setting_other_group_text,
            R.array.setting_cancellation_text};
    private int[] groupViewTypeArrayRes = {
            R.array.setting_flow_edit_group_view_type,
            R.array.setting_take_photo_group_view_type,
            R.array.setting_other_group_view_type,
            R.array.setting_cancellation_type};

    /**
     * Indexed by the running child-row counter in loadItems, not by group, so entry k belongs to
     * the k-th child row overall.
     */
    private Object[] handlerDefines;
    /**
     * Indexed by group in loadItems: the header of group i gets groupHandlers[i] as its listener.
     */
    private Object[] groupHandlers;
    /**
     * Indexed the same way as handlerDefines: tags[k] goes with handlerDefines[k] on the k-th
     * child row.
     */
    private String[] tags = {
            "TJ20_MINE_DATANOT_SWITCH",
            "TJ30_MINE_SETTING_AUTOSAVE_SWITCHCLICK",
            "TJ30_MINE_SETTING_WEBPSWITCH_CLICK",
            "TJ20_MINE_CANCELLATION_LOGOUT",
            "TJ20_MINE_ABOUT_LOGOUT"};
    private List<ITypeDefine> items = new ArrayList<>();

    public SettingPresenterImpl(@NonNull SettingContract.SettingView view, @NonNull Context context) {

        this.context = context;
        this.view = view;

        Object[] objects = new Object[5];
        objects[0] = new WifiFlowRemindOperator(context);
        objects[1] = new PhotoSettingPrefs(this.context);
        objects[2] = new WebPOperator(this.context);
        objects[3] = new MapCacheClearHandler(this);
        objects[4] = new AccountCancelHandler(this);
        handlerDefines = objects;

        // only the last group header has a handler
        Object[] groupObjects = new Object[5];
        groupObjects[4] = new SettingsPresenterDelegate(this);
        groupHandlers = groupObjects;


        // Must run after both handler arrays are set, because loadItems reads them for every row.
        loadItems();
    }

    private void onCacheCleared(boolean success) {
        if (null != view) {
            view.onCacheCleared();
        }
    }

    private void onLogoutSuccess() {

        // The login selection screen is started before the view is told, so the view's
        // dismissDialog runs after the navigation has been requested.
        CPLoginSelectActivity.start(context, false);

        if (null != view) {
            view.onLogoutSuccess();
        }

    }

    private void onLogoutError(int code, String message) {
        if (null != view) {
            view.onError(code);
        }
    }

    @Override
    public List<ITypeDefine> getItems() {
        return items;
    }


    @Override
    public void onLogoutClick() {
        if (null != view) {
            view.showLogoutDialog();
        }
    }


    @Override
    public void clearMapCache() {
        // With no map view or no map, nothing is cleared and the view gets no callback.
        if (SingleMapFragment.getMapView() != null) {
            AMap aMap = SingleMapFragment.getMapView().getMap();
            if (null != aMap) {
                // removecache reports completion through onCacheCleared, which passes it on to the
                // view.
                aMap.removecache(this::onCacheCleared);
            }
        }
    }

    @Override
    public void logout() {
        // LoginHelper.registerDevice carries out the logout, and its outcome arrives through
        // onLogoutSuccess or onLogoutError.
        LoginHelper.registerDevice(context, this::onLogoutSuccess, this::onLogoutError);
    }

    @Override
    public void onItemClick(int groupIndex, int itemIndex) {
    }

    @Override
    public void onAccountCancelClick() {
        if (null != view) {
            view.openAccountCancellation();
        }
    }



    private void loadItems() {
        // Without a context the resources can't be read, so the list stays empty.
        if (null == context) return;

        String[] texts = context.getResources().getStringArray(titleArrayRes);
        int[] item_viewTypes = context.getResources().getIntArray(viewTypeArrayRes);
        int itemIndex = 0;
        for (int i = 0; i < texts.length; i++) {
            // Each group header gets an empty tag, no divider, and the group's entry from
            // groupHandlers.
            ITypeDefine group = CPTypeBeansFactory.createBeans(item_viewTypes[i],
                    texts[i], "", false, groupHandlers[i]);
            items.add(group);
            if (i < groupTextArrayRes.length) {
                String[] child_Texts = context.getResources().getStringArray(groupTextArrayRes[i]);
                int[] child_ViewTypes = context.getResources()
                        .getIntArray(groupViewTypeArrayRes[i]);
                for (int j = 0; j < child_Texts.length; j++) {
                    // itemIndex is shared by all groups and stops at handlerDefines.length. Only
                    // the first five child rows overall are built, and later ones are skipped.
                    if (itemIndex < handlerDefines.length) {
                        int viewType = child_ViewTypes[j];
                        String text = child_Texts[j];
                        String tag = tags[itemIndex];
                        // Every child row except the last in its group gets a divider; with three
                        // children, j 0 and 1 get one and j 2 does not.
                        boolean divider = j != (child_Texts.length - 1);
                        Object listener = handlerDefines[itemIndex];
                        ITypeDefine item = CPTypeBeansFactory.createBeans(viewType, text, tag, divider, listener);
                        // When the factory returns null the row is left out, but itemIndex still
                        // advances below, so each later row keeps its own tag and handler.
                        if (null != item) {
                            items.add(item);
                        }
                        // For example, if group 0 has two children and group 1 has three, group
                        // 1's first child takes itemIndex 2 and so uses tags[2] and
                        // handlerDefines[2].
                        itemIndex ++;
                    }
                }
            }
        }
    }


}
