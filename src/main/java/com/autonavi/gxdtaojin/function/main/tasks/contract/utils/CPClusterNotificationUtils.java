/*
 * Fetches the user's push messages through the global AnyNetwork instance and passes on only the
 * cluster admission and cluster close ones. getNotification sends PushUtil's load-message request
 * asynchronously. The response callback reads the JSON reply, turns the messages text into
 * GTPushInfo objects with Gson, filters them in place and reports the result through OnResult. A
 * failed request, a nonzero errno or a parsing exception leads to an empty list instead.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.utils;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.gxdtaojin.push.PushUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 合同任务消息的解析
 */
public final class CPClusterNotificationUtils {

    /**
     * Throwing here stops instantiation even when the constructor is reached through reflection.
     */
    private CPClusterNotificationUtils() {
        throw new RuntimeException("no instance.");
    }

    /**
     * Receives the filtered list. On the failure paths the list is Collections.emptyList(), which
     * cannot be modified.
     */
    public interface OnResult {
        void onCall(List<GTPushInfo> list);
    }

    public static List<GTPushInfo> parseMessageList(@NonNull String json) {
        return parseMessages(json);
    }

    private static List<GTPushInfo> parseMessages(String json) {
        // The TypeToken keeps the generic List<GTPushInfo> type, so Gson builds GTPushInfo
        // elements rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<GTPushInfo>>() {
        }.getType());
    }

    /**
     * Returns the request id from asyncRequest; results arrive only through callback.
     */
    public static AnyRequestId getNotification(@NonNull OnResult callback) {

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(
                PushUtil.getLoadMsgRequest(true),
                new IAnyAsyncCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {

                        callback.onCall(Collections.emptyList());
                    }

                    @Override
                    public void onSuccess(AnyResponse anyResponse) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(anyResponse.getData().toString());
                            // getInt throws when errno is missing or not numeric, which goes to
                            // the catch block and then to the empty-list callback.
                            int errno = jsonObject.getInt("errno");
                            if (errno == 0) {
                                String messages = jsonObject.optString("messages");
                                List<GTPushInfo> pushInfoList = parseMessageList(messages);
                                // keep only cluster admission and cluster close messages
                                Iterator<GTPushInfo> iterator = pushInfoList.iterator();
                                // Removing through the iterator filters the list in place without
                                // a ConcurrentModificationException.
                                while (iterator.hasNext()) {
                                    GTPushInfo item = iterator.next();
                                    if (item.msgType != GTPushInfo.PUSH_MESSAGE_CLUSTER_ADMISSION_TYPE
                                            && item.msgType != GTPushInfo.PUSH_MESSAGE_CLUSTER_CLOSE_TYPE) {
                                        iterator.remove();
                                    }
                                }

                                callback.onCall(pushInfoList);

                                // Returning here skips the empty-list callback below, which serves
                                // the error paths.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reached on a nonzero errno or after any caught exception.
                        callback.onCall(Collections.emptyList());

                    }
                }
        );
    }


}
