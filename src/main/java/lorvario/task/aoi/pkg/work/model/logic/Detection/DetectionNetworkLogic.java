/*
 * Sends a point's photo metadata to the server's order/check path and turns the reply into a
 * result code for DetectionLogic. host, path, requestType and networkParams describe the request;
 * onSuccess parses the reply body into a DetectionNetworkResponse. setParams must first store the
 * order ID and the photo list.
 */
package lorvario.task.aoi.pkg.work.model.logic.Detection;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.base.network.GsonUtils;
import lorvario.task.aoi.pkg.work.model.entity.DetectionNetworkResponse;
import lorvario.taskdb.database.entity.Photo;

@Logic("区域任务.区域包.作业.网络请求.区域点检测网路请求")
public class DetectionNetworkLogic extends BaseNetworkLogic {

    public String taskId;

    /**
     * Photo list passed by DetectionLogic under "photos"; when it is null, no photo entries are
     * sent.
     */
    public List<Photo> photos;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskID");
        photos = (List<Photo>) params.get("photos");
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public String path() {
        return "order/check";
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        Map params = new HashMap();
        List<PicRequestModel> picRequestModels = new ArrayList<>();
        params.put("order_id", taskId);
        if (null != photos) {
            for(int i = 0; i < photos.size(); i ++) {
                PicRequestModel picRequestModel = new PicRequestModel();
                Photo photo = photos.get(i);
                picRequestModel.lat = photo.getLat();
                picRequestModel.lng = photo.getLng();
                // The index in the list becomes the number, so the first photo is sent as 0 and
                // the list order fixes the numbering.
                picRequestModel.number = i;
                // The timestamp is sent as text; for example, a value of 1700 becomes "1700".
                picRequestModel.shoot_time = "" + photo.getTimestamp();
                picRequestModel.accuracy = photo.getAccuracy();
                picRequestModel.shoot_orient = photo.getOrientation();
                picRequestModel.pic_id = photo.getPicID();
                picRequestModels.add(picRequestModel);
            }
        }
        // The entries are serialised into one JSON string and sent as the pic_list value rather
        // than as nested fields; with no photos the serialised list is empty.
        String picList = GsonUtils.toJson(picRequestModels);
        params.put("pic_list", picList);
        return params;
    }

    @Override
    public void onSuccess(String json) {
        DetectionNetworkResponse response = modelFromJson(json, DetectionNetworkResponse.class);
        // Only the string code "200" yields 4. A parse failure, a missing code or any other code
        // yields 5, with the possibly null response attached.
        if (null != response && null != response.code) {
            if ((response.code).equals("200")) {
                markResult(4, response);
            } else {
                markResult(5, response);
            }
        } else {
            markResult(5, response);
        }
    }

    /**
     * One entry of pic_list; the SerializedName keys are the names the server receives.
     */
    public static class PicRequestModel {
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("number")
        public int number;
        @SerializedName("shoot_time")
        public String shoot_time;
        @SerializedName("accuracy")
        public double accuracy;
        @SerializedName("shoot_orient")
        public double shoot_orient;
        @SerializedName("pic_id")
        public String pic_id;
    }
}
