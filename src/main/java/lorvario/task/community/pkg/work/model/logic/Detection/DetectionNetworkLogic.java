/*
 * Posts a point's photos to the server's order/check path and turns the reply into a
 * DetectionNetworkResponse. setParams takes the order id and the photo list, and networkParams
 * builds the form fields from them. onSuccess parses the body and reports code 4 with the reply
 * when its code is "200", or code 5 with whatever was parsed otherwise.
 */
package lorvario.task.community.pkg.work.model.logic.Detection;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;
import lorvario.task.community.base.network.GsonUtils;
import lorvario.task.community.pkg.work.model.entity.DetectionNetworkResponse;
import lorvario.taskdb.database.entity.Photo;

/**
 * 院内点检测网络请求
 */
@Logic("院内任务.院内包.作业.网络请求.院内点检测网路请求")
public class DetectionNetworkLogic extends BaseNetworkLogic {

    public String taskId;
    /**
     * May be null; networkParams then sends an empty picture list.
     */
    public List<Photo> photos;

    /**
     *number 图片序号
     * pic_id 图片id
     * lng 地理位置经度
     * lat 地理位置纬度
     * shoot_orient 图片拍摄方位
     * shoot_time 图片拍摄时间
     * accuracy 地理位置精度
     */
    public static class PicRequestModel {
        @SerializedName("number")
        public int number;

        @SerializedName("pic_id")
        public String pic_id;

        @SerializedName("lng")
        public double lng;

        @SerializedName("lat")
        public double lat;

        @SerializedName("shoot_orient")
        public double shoot_orient;

        @SerializedName("shoot_time")
        public String shoot_time;

        @SerializedName("accuracy")
        public double accuracy;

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

    /**
     * The picture list is serialized with Gson into one JSON string and sent as a single
     * "pic_list" field next to "order_id".
     */
    @Override
    public Map networkParams() {
        Map map = new HashMap();
        List<PicRequestModel> picRequestModels = new ArrayList<>();
        map.put("order_id", taskId);
        if (photos != null) {
            for (int i=0; i<photos.size(); i++) {
                PicRequestModel picRequestModel = new PicRequestModel();
                Photo photo = photos.get(i);
                picRequestModel.lat = photo.getLat();
                picRequestModel.lng = photo.getLng();
                // number is the photo's position in the list, starting at 0, so three photos are
                // numbered 0, 1 and 2.
                picRequestModel.number = i;
                // The timestamp is turned into text by string concatenation.
                picRequestModel.shoot_time = photo.getTimestamp() + "";
                picRequestModel.accuracy = photo.getAccuracy();
                picRequestModel.shoot_orient = photo.getOrientation();
                picRequestModel.pic_id = photo.getPicID();
                picRequestModels.add(picRequestModel);
            }
        }
        String picJson = GsonUtils.toJson(picRequestModels);
        map.put("pic_list", picJson);
        return map;
    }

    @Override
    public void onSuccess(String data) {
        DetectionNetworkResponse response = modelFromJson(data, DetectionNetworkResponse.class);
        // A reply that fails to parse, lacks a code or has any code but "200" ends with code 5,
        // and the parsed reply, possibly null, is still passed along.
        if (response == null || (response != null && response.code == null) || !response.code.equals("200")) {
            markResult(5, response);
            return;
        }
        markResult(4, response);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskID");
        photos = (List<Photo>) params.get("photos");
    }

}
