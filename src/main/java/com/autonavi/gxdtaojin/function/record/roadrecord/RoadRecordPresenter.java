package com.autonavi.gxdtaojin.function.record.roadrecord;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.Logger7;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import unnamed.EventMessage;

public class RoadRecordPresenter extends CPMVPPresent<RoadRecordContract.View2> implements RoadRecordContract.Presenter {

    private RoadRecordContract.View2 view;
    private FragmentManager fragmentManager;

    public RoadRecordPresenter(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Override
    public void onAttachView(@NonNull RoadRecordContract.View2 view) {
        super.onAttachView(view);
        // super.onAttachView runs on every attach, but once a view is held a later attach stops
        // here, so no second adapter is built and no second count request is sent.
        if (this.view != null) {
            return;
        }

        this.view = view;
        RoadRecordAdaper adaper = new RoadRecordAdaper(fragmentManager);
        this.view.setPagerAdapter(adaper);

        // 待提交数
        this.view.updateSubmitCount(PoiRoadTaskManager.getInstance().getCount());

        loadTaskCount();
    }

    // 更新Tab当前显示任务数
    private void loadTaskCount() {
        AnyRequest params = new AnyRequest();
        params.setRequestType(0);
        params.setUrl(Urls.dlRoadNum);
        // The request is asynchronous, so the callback may run after the screen has changed; it
        // writes to the view field captured here.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    Object data = anyResponse.getData();
                    if (data == null) {
                        Logger7.e("RoadRecordPresenter", "anyResponse.getData() == null");
                        return;
                    }
                    // The data is turned into a string and parsed as a JSON object; a parse error
                    // or a missing "errno" key throws and is caught below, so the tabs keep their
                    // old counts.
                    JSONObject json = new JSONObject(data.toString());
                    int code = json.getInt("errno");
                    if (code == 0) {
                        int todoCount = json.optInt("todo_num");
                        int doneCount = json.optInt("done_num");
                        int packageCount = json.optInt("package_num");
                        view.updateTabCounts(todoCount, packageCount);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.show(CPApplication.mContext.getResources().getText(R.string.record_network_failure).toString());
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode means the refresh request is started on the main thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage message) {
        switch (message.getType()) {
            case "EVENT_BUS_REFRESH_AUDITING_LIST_ROAD":
                // 收到通知,更新待办数量
                loadTaskCount();
                break;
            default:
                break;
        }
    }
}
