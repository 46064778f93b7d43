/*
 * Sends a road event report as one asynchronous request and reports the outcome through a ret code
 * and a message. Scalar fields are sent as strings, while road ids and picture metadata are sent
 * as JSON array strings, and each picture file is attached under its own picId. The server's JSON
 * reply is passed on to the caller's callback, with -100 standing for any failure to get or read a
 * reply.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;

/**
 * 提交道路事件（上报路况）
 */
public class RoadEventSubmitter implements PictureCaptureContract.SubmitCallback {

    @Override
    public void onSubmit(@NonNull String taskId,
                         int type,
                         @NonNull List<String> roadIdList,
                         @Nullable String comment,
                         int eventType,
                         float userLng,
                         float userLat,
                         @NonNull List<GTPCMCPicInfoModel> photos,
                         @NonNull PictureCaptureContract.ResultCallback callback) {
        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.daoluBase + "/daolu/submit_road_event");
        params.setRequestType(1); // POST
        params.addParam("task_id", taskId);
        params.addParam("type", String.valueOf(type));

        JSONArray selectSegmentArray = new JSONArray();

        // Ids keep their list order, and an empty list sends [].
        for (String segmentId : roadIdList) {
            selectSegmentArray.put(segmentId);
        }

        params.addParam("road_id_list", selectSegmentArray.toString());
        params.addParam("road_event", String.valueOf(eventType));
        params.addParam("content", comment);
        params.addParam("user_lng", String.valueOf(userLng));
        params.addParam("user_lat", String.valueOf(userLat));
        JSONArray outSegmentPicArray = null;
        try {
            outSegmentPicArray = new JSONArray();
            // Each photo contributes both a JSON entry and a file part keyed by picId. If toJson
            // throws, the list that is sent becomes an empty array.
            for (GTPCMCPicInfoModel picInfoModel : photos) {
                outSegmentPicArray.put(picInfoModel.toJson());
                params.addParam(picInfoModel.picId, new File(picInfoModel.picPath));
            }
        } catch (JSONException e) {
            outSegmentPicArray = new JSONArray();
        }
        params.addParam("event_pic_list", outSegmentPicArray.toString());
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse response) {
                if (response != null) {
                    Object payload = response.getData();
                    if (payload != null) {
                        try {
                            JSONObject submitJS = new JSONObject(payload.toString());
                            // optInt and optString give 0 and an empty string when ret or errinfo
                            // is missing, so a reply without ret reads as 0.
                            int ret = submitJS.optInt("ret");
                            String strMsg = submitJS.optString("errinfo");
                            callback.onResult(ret, strMsg);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached for a null response, null data, or a body that is not a JSON object;
                // onFailure reports the same -100 with an empty message.
                callback.onResult(-100, "");
            }


            @Override
            public void onFailure(Throwable t) {
                callback.onResult(-100, "");
            }
        });
    }
}
