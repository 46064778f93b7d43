/*
 * Describes one region task as sent by the server, mapped field by field from JSON through Gson's
 * @SerializedName keys. It covers the task's location, pricing, building list, reward tiers and
 * the parameters for guided shooting. Nested RewardInfo and BuildingInfo objects make up the
 * lists. isDeviceValid is the only logic here: it combines the server's device flag with the task
 * status and the recorded app version. Everything is Serializable, so the whole object graph can
 * be serialized in one piece.
 */
package lorvario.task.region.detail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.region.entity.RegionSinglePoi;

public class CPRegionTaskInfo implements Serializable {

    /**
     * Possible values of taskType; compare them against that field rather than against literal
     * strings.
     */
    public static final String TASK_TYPE_NEW_REGION = "new_area_building";
    public static final String TASK_TYPE_OLD_REGION = "area_building";

    @SerializedName("task_id")
    public String task_id;

    /**
     * lat and lng together give the task's coordinate; the building entries carry their own.
     */
    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    //服务器返回的任务状态，1为已经接的task
    @SerializedName("status")
    public int status;

    //是否为新用户首单
    @SerializedName("is_new_user")
    public boolean isNewUser;

    @SerializedName("distance")
    public double distance;

    //预计拍摄距离
    @SerializedName("estimate_length")
    public double predictPhotoDistance;

    //预计照片数量
    @SerializedName("num_poi")
    public int predictPoiNum;

    //任务类型
    @SerializedName("task_type")
    public String taskType;

    @SerializedName("num_building")
    public int num_building; //大楼数量

    @SerializedName("base_price")
    public double basePrice; //基础价格

    /**
     * Sent separately from basePrice; nothing here computes one from the other.
     */
    @SerializedName("task_price")
    public double task_price; //总任务价格

    //后台返回的拍摄tips
    @SerializedName("shoot_tips")
    public String shootTips;

    @SerializedName("area_name")
    public String areaName;//圈片名字

    //缓冲区大小
    @SerializedName("buffer_size")
    public int bufferSize;

    /**
     * Can be null when the response lacks the key, since no default is set.
     */
    @SerializedName("buildings")
    public List<BuildingInfo> buildings;

    //门店动态奖励
    @SerializedName("reward_info")
    public List<RewardInfo> rewardInfoList;

    @SerializedName("submit_threshold")
    public int submit_threshold;

    @SerializedName("expire_time")
    public long expire_time;

    @SerializedName("area_addr")
    public String area_addr;

    @SerializedName("area_shape")
    public String area_shape;

    @SerializedName("time_can_lingqu")
    public long time_can_lingqu;

    @SerializedName("exist_submit_task")
    public boolean existSubmitTask;

    @SerializedName("time_yps_wtj")
    public int time_yps_wtj;

    @SerializedName("gxd_task_order_id")
    public String gxdTaskOrderId;

    // 单价加钱
    @SerializedName("add_price")
    public double newShopPrice;

    // 空场景加钱
    @SerializedName("update_price")
    public double updateShopPrice;

    // 反馈费用
    @SerializedName("feedback_price")
    public double feedbackPrice;

    //#region 指导拍摄的模型信息
    // 内外景参数
    @SerializedName("slam_device_info")
    public Map<String, String> internalExternalParameter;

    //拍摄结束后参与的slam数据收集
    @SerializedName("slam_participate_info")
    public ParamCollectDetailData slamParticipateInfo;
    //#endregion

    //本次下单的设备是否合规
    @SerializedName("device_valid")
    private boolean deviceValid;
    //record version when take photo.
    @SerializedName("taken_version")
    public int takenVersion;

    //模型OSS路径
    @SerializedName("slam_model_oss_path")
    public String slamModelOssPath = "";

    //模型md5
    @SerializedName("slam_model_md5")
    public String slamModelMD5 = "";

    //允许跳过定位的上限，默认3次
    @SerializedName("relocate_skip_times")
    public int relocateSkipTimes = 3;

    //点击跳过时，弹框的文案
    @SerializedName("relocate_skip_tips")
    public String relocateSkipTips = "";

    //室外合规的判断依赖角度
    @SerializedName("outdoor_legal_angle")
    public String outdoorLegalAngle;

    //室外合规的判断依赖
    @SerializedName("outdoor_legal_submit_ratio")
    public String outerLegalSubmitRatio;

    /**
     * One tier of the store's dynamic reward: a length threshold paired with a ratio.
     */
    public static class RewardInfo implements Serializable {
        @SerializedName("valid_length")
        public int validLength;

        @SerializedName("reward_ratio")
        public double rewardRatio;
    }

    public static class BuildingInfo implements Serializable {
        @SerializedName("building_id")
        public String building_id;

        @SerializedName("building_name")
        public String building_name;

        @SerializedName("building_coord")
        public String building_coord;

        @SerializedName("building_coord_buffer1")
        public String building_coord_buffer1;

        @SerializedName("building_coord_buffer2")
        public String building_coord_buffer2;

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        public boolean canNotWork;

        /**
         * Limited by annotation to the constants declared in RegionSinglePoi.TaskStatus.
         */
        @RegionSinglePoi.TaskStatus
        public int taskStatus;
        //已经上传的数量
        public int picCount;
    }

    /**
     * For status 1 the server flag alone is not enough: takenVersion must also reach 9860. For
     * example, status 1, takenVersion 9859 and deviceValid true gives false. Any other status
     * returns deviceValid unchanged, whatever takenVersion holds.
     */
    public boolean isDeviceValid() {
        if (this.status == 1) {
            //taken tasks also need a taken version of at least 9860
            return takenVersion >= 9860 && deviceValid;
        }
        return deviceValid;
    }
}
