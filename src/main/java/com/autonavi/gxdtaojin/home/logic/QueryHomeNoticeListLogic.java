/*
 * Fetches notice messages from Urls.URL_MESSAGE_INFO for one of two scopes. requestNoticeList
 * sends the scope as the "type" query parameter, starts the request asynchronously on the global
 * AnyNetwork and returns its id immediately. Later it passes either the parsed
 * QueryHomeNoticeListResponse or the error code and text to the caller's listener.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class QueryHomeNoticeListLogic {

    /**
     * 首页通知
     */
    public static final String TYPE_HOME_NOTICE = "0";
    /**
     * 全局任务
     */
    public static final String TYPE_ALL_TASK_NOTICE = "1";

    public interface IListSuccess {
        void onResult(@NonNull QueryHomeNoticeListResponse response);
    }

    public interface INetworkError {
        void onResult(int error, String desc);
    }

    public AnyRequestId requestNoticeList(
            String type,
            @NonNull IListSuccess successListener,
            @NonNull INetworkError errorListener
    ) {

        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setUrl(Urls.URL_MESSAGE_INFO);
        anyRequest.setRequestType(0);
        // Example: requestNoticeList(TYPE_ALL_TASK_NOTICE, ...) sends type=1. The value is not
        // checked, so any other string reaches the server as given.
        anyRequest.addParam("type", type); // 0首页，1列表页

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new RegionAsyncCallback<QueryHomeNoticeListResponse>() {
            @Override
            public void onRequestSuccess(QueryHomeNoticeListResponse response) {
                OwnerIsNull.callIfNotNull(successListener, listener -> listener.onResult(response));
            }

            @Override
            public void onRequestFailure(int error, String desc) {
                OwnerIsNull.callIfNotNull(errorListener, listener -> listener.onResult(error, desc));
            }
        });
    }

}
