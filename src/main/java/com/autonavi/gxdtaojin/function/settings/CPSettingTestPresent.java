/*
 * Implements the settings presenter with a fixed list of five rows and canned results. A group
 * header, a switch row, two cache-clearing arrow rows and a logout button row are built once in
 * the constructor. The constructor flag decides the logout outcome, and clearMapCache reports to
 * the view at once without clearing anything.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.settings.bean.CPSettingArrowItem;
import com.autonavi.gxdtaojin.function.settings.bean.CPSettingButtonItem;
import com.autonavi.gxdtaojin.function.settings.bean.CPSettingGroup;
import com.autonavi.gxdtaojin.function.settings.bean.CPSettingSwitchItem;
import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;
import com.autonavi.gxdtaojin.function.settings.module.ClearMapCacheBtnOperator;
import com.autonavi.gxdtaojin.function.settings.module.IndoorSubmitRemindOperator;
import com.autonavi.gxdtaojin.function.settings.module.LogOutBtnItemOperator;

import java.util.LinkedList;
import java.util.List;

public class CPSettingTestPresent implements CPSettingContract.IPresent {
    private CPSettingContract.SettingView view = null;
    private List<ITypeDefine> items = new LinkedList<>();

    private boolean logoutSucceeded = false;
    private Context context;

    public CPSettingTestPresent(@NonNull Context context, @NonNull CPSettingContract.SettingView view, boolean logoutSuccess){
        this.context = context;
        this.view = view;
        logoutSucceeded = logoutSuccess;

        initItems();
    }

    private void initItems(){
        CPSettingGroup group = new CPSettingGroup();
        items.add(group);

        CPSettingSwitchItem switchItem = new CPSettingSwitchItem(
                "SwitchItem",
                "",
                true,
                new IndoorSubmitRemindOperator(context));
        items.add(switchItem);

        // Both arrow rows share the same label, and each has its own ClearMapCacheBtnOperator
        // bound to this presenter.
        CPSettingArrowItem arrowItem = new CPSettingArrowItem(
                "ArrowItem",
                "",
                false,
                new ClearMapCacheBtnOperator(this));
        items.add(arrowItem);

        CPSettingArrowItem arrowItem2 = new CPSettingArrowItem(
                "ArrowItem",
                "",
                false,
                new ClearMapCacheBtnOperator(this));
        items.add(arrowItem2);

        CPSettingButtonItem buttonItem = new CPSettingButtonItem("ButtonItem",
                "",
                false,
                new LogOutBtnItemOperator(this));
        items.add(buttonItem);
    }

    @Override
    public List<ITypeDefine> getData() {
        return items;
    }

    @Override
    public void logout() {
        // The view is used here without a null check and depends on the constructor having been
        // given a non-null view.
        view.showLogoutDialog();
    }

    @Override
    public void sendLogoutRequest() {
        // No request is made: the flag picks the outcome, and failure always reports error code
        // -1.
        if(logoutSucceeded){
            view.logoutSuccess();
        }else{
            view.logoutFailed(-1);
        }
    }

    @Override
    public void jumpCancellation() {

    }

    @Override
    public void clearMapCache() {
        view.remindMapCacheCleared();
    }

    @Override
    public void clickItem(int groupIndex, int childIndex) {

    }
}
