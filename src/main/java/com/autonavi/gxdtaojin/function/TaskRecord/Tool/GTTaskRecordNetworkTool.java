/*
 * Sends one asynchronous request for the task counts and turns the JSON reply into a
 * GTTaskRecordNetworkModel. When the reply parses, the callback gets true and the model. On a
 * network failure, an errno other than 0 or 1, or any parsing exception, it gets false and null.
 * The poi, road, package and edit sections are read with org.json. The two yard sections are
 * mapped by Gson into the nested response classes.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.Tool;

import android.text.TextUtils;

import com.autonavi.collection.realname.network.GsonUtils;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTTaskRecordNetworkModel;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class GTTaskRecordNetworkTool {

    /**
     * callback may be null; the request is still sent and the result is dropped. The method
     * returns the id from the global network instance's asyncRequest at once, and results arrive
     * later through the callback.
     */
    public static AnyRequestId requestTaskCount(final GTTaskRecordNetworkToolInterface.RequestTaskCountListener callback) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.huodongBase + "/huodong/support/caiji_numbers");
        request.setRequestType(0);

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    callback.requestTaskCount(false, null);
                }
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    // The payload is turned into text and parsed again. Any JSONException here or
                    // in the sections below falls into the catch and is reported as a failure.
                    JSONObject all = new JSONObject(anyResponse.getData().toString());

                    // optInt gives 0 when errno is missing, so a reply without errno is treated
                    // like errno 0.
                    int errno = all.optInt("errno");
                    if (errno == 0 || errno == 1) {
                        GTTaskRecordNetworkModel model = new GTTaskRecordNetworkModel();
                        // poi
                        {
                            // optString yields "" for a missing key, and new JSONObject("")
                            // throws. So poi, road and package are required: if any one is absent,
                            // the whole request reports failure.
                            String poiString = all.optString("poi");
                            JSONObject poi = new JSONObject(poiString);
                            // The server names map onto the model as success_num to pass_num and
                            // failed_num to unpass_num. A missing number reads as 0.
                            model.poi.todo_num = poi.optInt("todo_num");
                            model.poi.pass_num = poi.optInt("success_num");
                            model.poi.unpass_num = poi.optInt("failed_num");
                        }
                        // road
                        {
                            String roadString = all.optString("road");
                            JSONObject road = new JSONObject(roadString);
                            model.road.todo_num = road.optInt("todo_num");
                            model.road.done_num = road.optInt("done_num");
                        }
                        // roadpack
                        {
                            // Road-pack counts come from the key "package", not "roadpack".
                            String packageString = all.optString("package");
                            JSONObject roadpack = new JSONObject(packageString);
                            model.roadpack.todo_num = roadpack.optInt("todo_num");
                            model.roadpack.done_num = roadpack.optInt("done_num");
                        }
                        // edit
                        {
                            String editString = all.optString("edit");
                            // Unlike the three sections above, edit is optional: an empty or
                            // missing string leaves the model's edit fields as constructed.
                            // expire_time is read as an int.
                            if (!TextUtils.isEmpty(editString)) {
                                JSONObject edit = new JSONObject(editString);
                                model.edit.finish_task_num = edit.optInt("finish_task_num");
                                model.edit.expire_time = edit.optInt("expire_time");
                            }
                        }

                        // 小区包
                        {
                            String communityString = all.optString("yard_package");
                            // A null result leaves the community-pack fields untouched. If a
                            // parsed object lacks data, response.data is null and the read below
                            // throws into the catch, so the whole request fails.
                            CommunityPackTaskCountResponse response = GsonUtils.safeFromJson(communityString, CommunityPackTaskCountResponse.class);
                            if (response != null) {
                                model.communityPack.todo_num = response.data.todoNum;
                                model.communityPack.done_num = response.data.doneNum;
                            }
                        }

                        // vid
                        {
                            String yardString = all.optString("yard");
                            // The yard section has the same shape as yard_package and gets the
                            // same null handling.
                            YardPoiTaskCountResponse response = GsonUtils.safeFromJson(yardString, YardPoiTaskCountResponse.class);
                            if (response != null) {
                                model.yardPoi.todo_num = response.data.todoNum;
                                model.yardPoi.done_num = response.data.doneNum;
                            }
                        }

                        if (callback != null) {
                            callback.requestTaskCount(true, model);
                        }
                    } else {
                        if (callback != null) {
                            callback.requestTaskCount(false, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.requestTaskCount(false, null);
                    }
                }
            }
        });
    }

    public static class CommunityPackTaskCountResponse {
        @SerializedName("errno")
        public int errno;
        @SerializedName("errinfo")
        public String errinfo;
        @SerializedName("data")
        public Data data;
        @SerializedName("timestamp")
        public String timestamp;
        @SerializedName("success")
        public boolean success;
        @SerializedName("desc")
        public String desc;
        @SerializedName("code")
        public int code;

        public static class Data {
            @SerializedName("todo_num")
            public int todoNum;
            @SerializedName("done_num")
            public int doneNum;
        }
    }

    /**
     * Adds no fields to the community-pack response; the separate type lets the yard section be
     * parsed under its own name.
     */
    public static class YardPoiTaskCountResponse extends CommunityPackTaskCountResponse {

    }
}
