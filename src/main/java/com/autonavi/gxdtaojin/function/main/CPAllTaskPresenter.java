package com.autonavi.gxdtaojin.function.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.main.tasks.GTMainTaskBizLogic;
import com.autonavi.gxdtaojin.function.main.tasks.road.data.model.PathRouteInfoModel;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.ViewAction;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.PushUtil;
import com.autonavi.gxdtaojin.push.database.PushInfoDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.alsavio.basic.log.KXLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class CPAllTaskPresenter extends CPBasePresenter<ICPMainContract.View>
    implements ICPMainContract.Presenter {
    private GTMainTaskBizLogic bizLogic;
    private Context context;
    private CPSharedPreferences sharedPreferences;
    private GTPushInfo pushInfo = null;
    private boolean returnedFromMsgCenter = false;
    private boolean firstResume = true;
    private static int hidePushDelayMs = 8000;
    private static int msgShowPush = 4115;
    private static int msgHidePush = 6535;
    private static int msgPushRedTips = 538380545;
    private Handler handler = new CPAllTaskPresenter.PushHandler(this);
    private boolean mapLoadNotified = false;

    public CPAllTaskPresenter(Context mContext) {
        this.context = mContext;
        this.bizLogic = new GTMainTaskBizLogic();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = new CPSharedPreferences(context);
        requestPathRouthInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void requestPathRouthInfo() {
        ConfigDataManager.requestDiscoverOpenTask(
                new GTMainTaskBizLogic.OnRequestAllTaskBack<PathRouteInfoModel>() {
                    @Override
                    public void onSuccess(final PathRouteInfoModel pathRouteInfoModel) {
                        if (pathRouteInfoModel != null && pathRouteInfoModel.isSuccess()) {
                            dispatchDiscoverStatus(CPAllTaskPresenter.this, new ViewAction<ICPMainContract.View>() {

                                @Override
                                public void run(ICPMainContract.View view) {
                                    view.updateDiscoverStatus(pathRouteInfoModel.isDiscoverOpen);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }

    @Override
    public void saveTopTipsTag(boolean showed) {
        sharedPreferences.putBooleanValue("alreadyshow_operation_show", false);
    }


    private void loadPushStateOnResume() {
        //加载内存中的推送push数据，并更新“推送消息”页面的红点
        String CurrentPushId = PushUtil.getCurrentPushId(CPApplication.getmContext());
        if (CurrentPushId != null) {
            pushInfo = PushInfoDataManager.getInstance().getPushById(CurrentPushId);
            if (pushInfo != null && pushInfo.readStatus != GTPushInfo.PUSH_HAS_READ) {
                KXLog.d("push", "onResume: get pushInfo from sql, and now show the push view");
                handler.sendEmptyMessageDelayed(msgShowPush, 1000);
                handler.sendEmptyMessageDelayed(msgHidePush, hidePushDelayMs);
            }
            PushUtil.clearCurrentPushId(CPApplication.getmContext());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int unreadNum = PushInfoDataManager.getInstance().getAllUnreadPushNum();
                Message msg = handler.obtainMessage(msgPushRedTips, unreadNum, 0);
                handler.sendMessage(msg);
            }
        }).start();
    }


    public static class PushHandler extends Handler {
        private final WeakReference<CPAllTaskPresenter> presenterRef;

        public PushHandler(CPAllTaskPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            CPAllTaskPresenter presenter = presenterRef.get();
            if (presenter == null) return;

            if (msg.what == msgHidePush) {
                PushUtil.updateReadedStatus2SqlAndServer(presenter.pushInfo, false);
                dispatchHidePushView(presenter, new ViewAction<ICPMainContract.View>() {
                    @Override
                    public void run(ICPMainContract.View view) {
                        view.hidePushView();
                    }
                });
            } else if (msg.what == msgShowPush && presenter.pushInfo != null) {
                dispatchShowPushView(presenter, new ViewAction<ICPMainContract.View>() {
                    @Override
                    public void run(ICPMainContract.View view) {
                        view.showPushView(presenter.pushInfo);
                    }
                });
            } else if (msg.what == msgPushRedTips) {
                dispatchPushRedTips(presenter, new ViewAction<ICPMainContract.View>() {
                    @Override
                    public void run(ICPMainContract.View view) {
                        view.showPushRedTips(msg.arg1);
                    }
                });
            }
        }
    }

    public void setupMap() {
        AMap mAmap = SingleMapFragment.getMap();
        if (mAmap == null) return;
        mAmap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                GTEventBusHandler.getInstance().post(new MsgEvent<Object>("map_loaded"));
                if (isFirstResume(CPAllTaskPresenter.this) && pushInfo != null) {
                    PushInfoDataManager.getInstance().deletePushById(pushInfo.pushId);
                    PushUtil.clearCurrentPushId(CPApplication.getmContext());
                    dispatchPendingPush(CPAllTaskPresenter.this);
                }
                setFirstResume(CPAllTaskPresenter.this, false);
                if (!isMapLoadNotified(CPAllTaskPresenter.this)) {
                    // 地图加载完毕后去网络获取未读推送数量
                    setMapLoadNotified(CPAllTaskPresenter.this, true);
                    PushUtil.loadUnreadedMsgNumsFromServer(new IAnyAsyncCallback() {
                        @Override
                        public void onSuccess(AnyResponse response) {
                            if (response == null || response.getData() == null) return;
                            String data = response.getData().toString();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    List<GTPushInfo> pushInfos = PushUtil
                                        .praseJsonDataFromServer(data);
                                    PushUtil.mergeServerUnreadedMsgsByLocal(pushInfos);
                                    int unreadNum = PushInfoDataManager.getInstance()
                                        .getAllUnreadPushNum();
                                    Message msg = handler
                                        .obtainMessage(msgPushRedTips, unreadNum, 0);
                                    handler.sendMessage(msg);
                                }
                            }).start();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                        }
                    });
                }
            }
        });
    }

    private void jumpToShopSearch(ICPMainContract.View view) {
        view.changeTabByName("附近");
        handler.post(new Runnable() {
            @Override
            public void run() {
                GTEventBusHandler.getInstance().post(
                        new MsgEvent<>(CPMainEventType.PushShopSearch, pushInfo));
            }
        });
    }

    private void jumpToRoadSearch(ICPMainContract.View view) {
        view.changeTabByName("附近");
        handler.post(new Runnable() {
            @Override
            public void run() {
                GTEventBusHandler.getInstance().post(
                        new MsgEvent<>(CPMainEventType.PushRoadSearch, pushInfo));
            }
        });
    }

    private void jumpToAreaSearch(ICPMainContract.View view) {
        view.changeTabByName("附近");
        handler.post(new Runnable() {
            @Override
            public void run() {
                GTEventBusHandler.getInstance().post(
                        new MsgEvent<>(CPMainEventType.PushAreaSearch, pushInfo));
            }
        });
    }

    private void forwardPushToView(ICPMainContract.View view) {
        //分发到子页面处理
        view.handlePushJump(pushInfo);
    }

    private void handlePendingPush() {
        if (pushInfo == null) return;
        // 更新推送的已读未读状态
        PushUtil.updateReadedStatus2SqlAndServer(pushInfo);
        // 处理跳转到对应页面
        switch (pushInfo.featureName) {
            case "sandianTopic":
            case "sandian":
                callView(new ViewAction<ICPMainContract.View>() {
                    @Override
                    public void run(ICPMainContract.View view) {
                        jumpToShopSearch(view);
                    }
                });
                break;
            case "roadSearch":
                callView(new ViewAction<ICPMainContract.View>() {
                    @Override
                    public void run(ICPMainContract.View view) {
                        jumpToRoadSearch(view);
                    }
                });
                break;
            case "areaSearch":
                callView(new ViewAction<ICPMainContract.View>() {
                    public void run(ICPMainContract.View view) {
                        jumpToAreaSearch(view);
                    }
                });
                break;
            default:
                callView(new ViewAction<ICPMainContract.View>() {
                    @Override
                    public void run(ICPMainContract.View view) {
                        forwardPushToView(view);
                    }
                });
                break;
        }
    }

    @Override
    public void handleOnCreate() {
        String CurrentPushId = PushUtil.getCurrentPushId(CPApplication.getmContext());
        if (TextUtils.isEmpty(CurrentPushId) && PushUtil.isCurrentPushLunchFromDead(
                CPApplication.getmContext())) {
            //app是从内存被杀死的情况下初次启动，保存下当前的push id用于地图加载后跳转push对应的页面
            pushInfo = PushInfoDataManager.getInstance().getPushById(CurrentPushId);
            if (pushInfo == null) {
                PushUtil.clearCurrentPushId(CPApplication.getmContext());
            }
        } else {
            firstResume = false;
        }
        setupMap();
    }

    @Override
    public void handleOnResume(Bundle bundle) {
        if (!firstResume) {
            loadPushStateOnResume();

            if (returnedFromMsgCenter) {
                returnedFromMsgCenter = false;
                handlePendingPush();
                return;
            }
        }

        if (PushDataCenter.isHasPushData()) {
            pushInfo = PushDataCenter.getPushOriginalInfo();
            handlePendingPush();
        }
    }

    @Override
    public void handleOnResult(Bundle data) {
        String pushIdForUpdate = data.getString("go_back_to_mainmap_from_msg_center");
        pushInfo = PushInfoDataManager.getInstance().getPushById(pushIdForUpdate);
        returnedFromMsgCenter = true;
    }

    @Override
    public void handlePushOnUserClick() {
        // 用户手动点开推送
        PushUtil.clearCurrentPushId(CPApplication.getmContext());
        handlePendingPush();
    }

    public static int getMsgHidePush() { return msgHidePush; }

    public static GTPushInfo getPushInfo(CPAllTaskPresenter presenter) {
        return presenter.pushInfo;
    }

    public static boolean isMapLoadNotified(CPAllTaskPresenter presenter) {
        return presenter.mapLoadNotified;
    }

    public static boolean setMapLoadNotified(CPAllTaskPresenter presenter, boolean mapLoadNotified) {
        return presenter.mapLoadNotified = mapLoadNotified;
    }

    public static void dispatchDiscoverStatus(CPAllTaskPresenter presenter,
            ViewAction<ICPMainContract.View> view) { presenter.callView(view); }

    public static void dispatchHidePushView(CPAllTaskPresenter presenter,
            ViewAction<ICPMainContract.View> view) { presenter.callView(view); }

    public static int getMsgShowPush() { return msgShowPush; }

    public static void dispatchShowPushView(CPAllTaskPresenter presenter,
            ViewAction<ICPMainContract.View> view) { presenter.callView(view); }

    public static int getMsgPushRedTips() { return msgPushRedTips; }

    public static void dispatchPushRedTips(CPAllTaskPresenter presenter,
            ViewAction<ICPMainContract.View> view) { presenter.callView(view); }

    public static Handler getHandler(CPAllTaskPresenter presenter) {
        return presenter.handler;
    }

    public static boolean isFirstResume(CPAllTaskPresenter presenter) {
        return presenter.firstResume;
    }

    public static boolean setFirstResume(CPAllTaskPresenter presenter, boolean firstResume) {
        return presenter.firstResume = firstResume;
    }

    public static void dispatchPendingPush(CPAllTaskPresenter presenter) {
        presenter.handlePendingPush();
    }
}
