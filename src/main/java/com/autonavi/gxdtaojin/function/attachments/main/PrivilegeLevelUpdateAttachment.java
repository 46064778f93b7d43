/*
 * When fired, this attachment asks the server for the user's privilege info. If the reported
 * update time is newer than the one stored for this user, it queues a notice whose button opens
 * the privilege page. onAdd must run before onFire, because it creates the prefs and stores the
 * context that later steps use. The last seen update time is kept per user in shared preferences
 * and is overwritten on each response that reports success.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.app.Activity;
import android.content.Context;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.view.DragableView;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.myprofile.privilege.CPPrivilegeActivity;
import com.autonavi.gxdtaojin.function.profile.model.UserPrivilegeInfoModel;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;

public class PrivilegeLevelUpdateAttachment extends AttachmentAdapter {

    private static final String UPDATE_TIME_KEY = "privilege_Level_update_time";
    /**
     * Set in onAdd; used for string lookups and for launching the privilege page.
     */
    private Context context;
    /**
     * Null until onAdd, and checkAndRecordUpdate reads it.
     */
    public CPSharedPreferences prefs;

    @Override
    public void onAdd(Context context) {
        super.onAdd(context);
        prefs = new CPSharedPreferences(context);
        this.context = context;
    }

    @Override
    public void onFire() {
        super.onFire();
        requestPrivilegeInfo();
    }

    /**
     * 权益等级获取更新时间Key
     *
     * @return 每个用户唯一的key
     */
    private String getUpdateTimeKey() {
        // Prefixing the user id gives each account on the device its own stored time.
        return UserInfoManager.getInstance().getUserInfoId() + UPDATE_TIME_KEY;
    }

    private String getResString(int id) {
        if (context == null) {
            // Returns an empty string when no context is set, so the title and format string come
            // out empty.
            return "";
        }
        return context.getResources().getString(id);
    }


    /**
     * 是否需要更新弹层信息
     *
     * @param currentUpdateTime 当前获取的接口更新时间
     * @return true 需要更新
     */
    private boolean checkAndRecordUpdate(long currentUpdateTime) {
        // -1 marks that no time has been stored for this user yet.
        long oldTime = prefs.getLongValue(getUpdateTimeKey(), -1L);
        // The new time is saved before the comparison result is returned, so the next response is
        // compared against it whether or not a notice is shown.
        saveUpdateTime(currentUpdateTime);
        // A first response only records its time. For example, old 100 and new 200 gives true;
        // equal or older times give false but are still stored.
        return oldTime > 0 && oldTime < currentUpdateTime;
    }

    /**
     * 拉起权益弹层
     */
    private void openPrivilegePage() {
        // The page is opened only when the stored context is an Activity.
        if (context != null && context instanceof Activity) {
            CPPrivilegeActivity.show(context);
        }
    }

    /**
     * 请求用户信息是否需要更新， 给弹层指示
     */
    private void requestPrivilegeInfo() {
        final AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.requestUserPrivilege);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<UserPrivilegeInfoModel>() {

            @Override
            public void onRequestSuccess(UserPrivilegeInfoModel userPrivilegeInfoModel) {
                // Because of short-circuiting, the time is recorded only when the model is
                // non-null and reports success.
                if (userPrivilegeInfoModel != null && userPrivilegeInfoModel.isSuccess() && checkAndRecordUpdate(
                    userPrivilegeInfoModel.getUpdateTime())) {
                    DragableView.DraggableOption option = new DragableView.DraggableOption();
                    option.setTitle(getResString(R.string.privilege_notice_title))
                            .setContent(String.format(getResString(R.string.privilege_notice_content), userPrivilegeInfoModel.getPrivilegeLevelName()))
                            .setListener(new DragableView.onSeeBtnClickedListener() {
                                @Override
                                public void onSeeBtnClicked() {
                                    openPrivilegePage();
                                }
                            });
                    // The notice is not displayed here. It is posted sticky as
                    // event_tab_data_show_push_view carrying the option, and home's main fragment
                    // shows it once it is there.
                    GTEventBusHandler.getInstance().postSticky(new MsgEvent<Object>(
                            "event_tab_data_show_push_view", option));
                }
            }

            @Override
            public void onRequestFailure(Throwable t) {
            }
        });
    }

    private void saveUpdateTime(long time) {
        // Uses the same per-user key that checkAndRecordUpdate reads.
        prefs.putLongValue(getUpdateTimeKey(), time);
    }
}
