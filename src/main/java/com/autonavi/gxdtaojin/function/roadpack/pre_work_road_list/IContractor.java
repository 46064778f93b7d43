/*
 * Groups three contracts for the pre-work road list screen: the page the presenter drives, the
 * presenter itself, and the biz logic that fetches roads from the server or reads a roadpack and
 * its roads from the local database.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list;

import android.content.Context;

import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.model.GTRoadpackPreWorkRoadModel;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.bundle.GTRoadpackPreWorkUIBundle;

import java.util.List;

public class IContractor {
    public interface IPage {
        void onNetworkException();

        void showNotWifiDialog();

        void updateUIWithBundle(GTRoadpackPreWorkUIBundle bundle);

        /**
         * Lets the presenter post view updates from callbacks that may run off the UI thread.
         */
        void runOnUiThread(Runnable runnable);

        Context getContext();
    }

    public interface IPresenter {
        /**
         * Takes the page and the roadpack name before onUIReady, which implementations may use to
         * start loading.
         */
        void initWith(IPage iPage, String roadpackName);

        void onUIReady();

        void onUIDestroy();

        boolean prepareSubmit(boolean autoDownloadMapPackage);
    }

    public interface IBizLogic {
        /**
         * The returned id is what cancelRequest takes to abort the request.
         */
        AnyRequestId requestRoadsFromServer(String roadPackName, IBizLogic.NetCallback callback);

        void cancelRequest(AnyRequestId requestId);

        /**
         * Separates failures in client-side handling, server-reported errors with a message, and
         * transport errors from a successful road model list.
         */
        interface NetCallback {
            void onClientHandleException(Throwable throwable);

            void onServerException(String msg);

            void onNetworkError(Throwable throwable);

            void onSuccess(List<GTRoadpackPreWorkRoadModel> gtRoadpackPreWorkRoadModelList);
        }

        /**
         * Both database queries are keyed by the roadpack task id, not by the name that the server
         * request uses.
         */
        RoadpackTaskInfo queryRoadPackModelFromDatabase(String roadPackTaskId);

        List<PoiRoadTaskInfo> queryRoadsFromDatabase(String roadPackTaskId);
    }
}
