/*
 * Builds the settings screen's rows from resource arrays and carries out logout, account
 * cancellation and map cache clearing for a SettingView. The constructor creates five item
 * operators and one group operator for the fifth group, then calls buildItems. buildItems walks
 * the group and item arrays and pairs each item row with the next operator and event id in order.
 * Results go back through the view, and each view call is skipped when the view is null.
 */
package com.autonavi.gxdtaojin.function.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.function.Config.GTPictureConfigTools;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.settings.bean.CPTypeBeansFactory;
import com.autonavi.gxdtaojin.function.settings.bean.ITypeDefine;
import com.autonavi.gxdtaojin.function.settings.module.ClearMapCacheBtnOperator;
import com.autonavi.gxdtaojin.function.settings.module.JumpCancellationOperator;
import com.autonavi.gxdtaojin.function.settings.module.LogOutBtnItemOperator;
import com.autonavi.gxdtaojin.function.settings.module.TakePhotoSettingOperator;
import com.autonavi.gxdtaojin.function.settings.module.WebPOperator;
import com.autonavi.gxdtaojin.function.settings.module.WifiFlowRemindOperator;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CPSettingPresent implements CPSettingContract.IPresent {
    private CPSettingContract.SettingView view;
    private int groupNameArrayRes = R.array.setting_group;
    private int groupViewTypeArrayRes = R.array.setting_group_view_type;
    /**
     * Index i holds the item names of group i; a group beyond this array gets a header row but no
     * children.
     */
    private int[] itemNameArrayRes = {R.array.setting_flow_edit_group_text, R.array.setting_take_photo_group_text, R.array.setting_other_group_text, R.array.setting_cancellation_text};
    private int[] itemViewTypeArrayRes = {R.array.setting_flow_edit_group_view_type,
            R.array.setting_take_photo_group_view_type,
            R.array.setting_other_group_view_type,
            R.array.setting_cancellation_type};

    /**
     * Parallel to itemOperators: a child row takes the event id at the same running index as its
     * operator.
     */
    private String[] itemEventIds = {
            SettingConst.TJ20_MINE_DATANOT_SWITCH,
            SettingConst.TJ30_MINE_SETTING_AUTOSAVE_SWITCHCLICK,
            SettingConst.TJ30_MINE_SETTING_WEBPSWITCH_CLICK,
            SettingConst.TJ20_MINE_CANCELLATION_LOGOUT,
            SettingConst.TJ20_MINE_ABOUT_LOGOUT
    };

    /**
     * 各个item对应的操作类
     */
    private Object[] itemOperators;
    /**
     * 各个group对应的操作类
     */
    private Object[] groupOperators;


    /**
     * 待显示的全部数据
     */
    private List<ITypeDefine> items = new ArrayList<ITypeDefine>();

    private Context context;

    public CPSettingPresent(@NonNull CPSettingContract.SettingView view, @NonNull Context context) {
        this.context = context;
        this.view = view;

        itemOperators = new Object[]{
                new WifiFlowRemindOperator(context),
                new TakePhotoSettingOperator(this.context),
                new WebPOperator(this.context),
                new ClearMapCacheBtnOperator(this),
                new JumpCancellationOperator(this),
        };


        // Indexed by group position; only the fifth group gets an operator, and the other groups
        // get null.
        groupOperators = new Object[]{
                null,
                null,
                null,
                null,
                new LogOutBtnItemOperator(this)
        };

        buildItems();
    }

    @Override
    public List<ITypeDefine> getData() {
        return items;
    }

    @Override
    public void clickItem(int groupIndex, int childIndex) {

    }

    @Override
    public void sendLogoutRequest() {
        // Results come back through onLogoutSucceeded or onLogoutFailed; the error message is
        // dropped, and only the error code reaches the view.
        CPLoginAndLogoutUtils.logOut(context, this::onLogoutSucceeded, this::onLogoutFailed);
    }

    @Override
    public void logout() {
        if(view != null){
            view.showLogoutDialog();
        }
    }

    @Override
    public void jumpCancellation() {
        if(view != null){
            view.jumpCancellationOperator();
        }
    }

    @Override
    public void clearMapCache() {
        // Nothing happens, and no analytics event is sent, when there is no shared map view or it
        // has no AMap.
        if (SingleMapFragment.getMapView() != null) {
            AMap aMap = SingleMapFragment.getMapView().getMap();
            if (aMap != null) {
                MobclickAgent.onEvent(context, SettingConst.TJ30_MINE_SETTING_CLEARUPCACHE);
                aMap.removecache(this::onMapCacheCleared);
            }
        }
    }

    /**
     * 所有地图缓存已经被清除了
     * @param succeeded 是否成功了
     */
    private void onMapCacheCleared(boolean succeeded){
        if(view != null){
            view.remindMapCacheCleared();
        }
    }

    private void onLogoutSucceeded(){
        // The login selection screen is started before the view hears of the success, even when
        // the view is null.
        CPLoginSelectActivity.start(context, false);

        if (view != null) {
            view.logoutSuccess();
        }
    }

    private void onLogoutFailed(int errorCode, String errorMsg){
        if (view != null) {
            view.logoutFailed(errorCode);
        }
    }

    /**
     * 通过配置来生成显示的数据
     */
    private void buildItems() {
        // Without a context no rows are built, and getData returns an empty list.
        if(context == null) {
            return;
        }
        String[] groupNameArray = context.getResources().getStringArray(groupNameArrayRes);
        int[] groupViewTypeArray = context.getResources().getIntArray(groupViewTypeArrayRes);

        // This running position into itemOperators and itemEventIds spans all groups and is not
        // reset per group. E.g. if group 0 has two items, they use indexes 0 and 1, and group 1
        // starts at 2.
        int totalOperatorIndex = 0;
        for (int index = 0; index < groupNameArray.length; index++) {
            //group条目
            ITypeDefine groupBean = CPTypeBeansFactory.createBeans(
                    groupViewTypeArray[index],
                    groupNameArray[index],
                    "",
                    false,
                    groupOperators[index]
            );
            // Each group's header row is added before that group's children.
            items.add(groupBean);

            if (index < itemNameArrayRes.length) {

                String[] itemNameArray = context.getResources().getStringArray(itemNameArrayRes[index]);
                int[] itemViewTypeArray = context.getResources().getIntArray(itemViewTypeArrayRes[index]);

                for (int childIndex = 0; childIndex < itemNameArray.length; childIndex++) {
                    // Once the operators run out, the remaining names in this group get no rows.
                    if(totalOperatorIndex >= itemOperators.length){
                        break;
                    }

                    // The WebP row is shown only when GTPictureConfigTools.useWebp() is true.
                    if(itemOperators[totalOperatorIndex] != null && itemOperators[totalOperatorIndex] instanceof WebPOperator){
                        // The counter advances when this row is skipped, so the next child
                        // still gets its own operator and event id.
                        if(!GTPictureConfigTools.useWebp()){
                            totalOperatorIndex ++;
                            continue;
                        }
                    }

                    //item条目
                    boolean showDivide = childIndex != itemNameArray.length - 1;

                    ITypeDefine childBean = CPTypeBeansFactory.createBeans(
                            itemViewTypeArray[childIndex],
                            itemNameArray[childIndex],
                            itemEventIds[totalOperatorIndex],
                            showDivide,
                            itemOperators[totalOperatorIndex]);
                    totalOperatorIndex ++;
                    // A null bean from the factory adds no row but still uses up its operator
                    // index.
                    if (childBean != null) {
                        items.add(childBean);
                    }

                }
            }
        }
    }
}
