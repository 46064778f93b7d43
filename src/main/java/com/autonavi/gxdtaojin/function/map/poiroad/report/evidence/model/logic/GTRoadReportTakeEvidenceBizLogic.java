/*
 * Sends a road event report as one POST carrying scalar fields, a JSON array of road ids, a JSON
 * array of photo metadata, and each photo file under its picId. The request runs asynchronously on
 * the shared network instance. Its callback reduces every outcome to a single ResultCallback call
 * with a code and a message.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.IRoadReportTakeEvidenceContract;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GTRoadReportTakeEvidenceBizLogic implements IRoadReportTakeEvidenceContract.IBizLogic {
    @Override
    public void submitReportInfo(@NonNull String taskId, int type, @NonNull List<String> roadIdList,
                                 @Nullable String comment,
                                 int eventType, float userLng, float userLat, @NonNull List<GTPCMCPicInfoModel> photos,
                                 @NonNull IRoadReportTakeEvidenceContract.ResultCallback resultListener) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.daoluBase + "/daolu/submit_road_event");
        request.setRequestType(AnyRequest.Method.POST);

        request.addParam("task_id", taskId);
        request.addParam("type", String.valueOf(type));

        // Road ids go out as one form field holding a JSON string array, e.g. ["a","b"].
        JSONArray array = new JSONArray();
        for (String i : roadIdList) {
            array.put(i);
        }

        request.addParam("road_id_list", array.toString());
        request.addParam("road_event", String.valueOf(eventType));
        // comment may be null and is passed to addParam unchanged.
        request.addParam("content", comment);
        request.addParam("user_lng", String.valueOf(userLng));
        request.addParam("user_lat", String.valueOf(userLat));

        JSONArray picArray = new JSONArray();
        try {
            // Each photo adds its toJson entry to event_pic_list and attaches the file at picPath,
            // using its picId as the parameter name.
            for (GTPCMCPicInfoModel data : photos) {
                picArray.put(data.toJson());
                request.addParam(data.picId, new File(data.picPath));
            }
        } catch (JSONException e) {
            // If any toJson call throws, the metadata list is reset to empty and later photos are
            // skipped, but files already attached stay on the request.
            picArray = new JSONArray();
        }
        request.addParam("event_pic_list", picArray.toString());

        // Each path in this callback calls resultListener exactly once.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                // Transport failures map to code -100 with an empty message, the same values used
                // for replies that cannot be read.
                resultListener.result(-100, "");
            }

            @Override
            public void onSuccess(AnyResponse response) {
                if (response != null) {
                    Object result = response.getData();
                    if (result != null) {
                        try {
                            // The data's toString is parsed as a JSON object; e.g.
                            // {"ret":0,"errinfo":"ok"} yields result(0, "ok"), and missing keys
                            // give 0 and an empty string through optInt and optString.
                            JSONObject resultJson = new JSONObject(result.toString());
                            resultListener.result(resultJson.optInt("ret"), resultJson.optString("errinfo"));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached for a null response, null data, or a body that is not a JSON object.
                resultListener.result(-100, "");
            }
        });
    }
}
