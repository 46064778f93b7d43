/*
 * Gson fills this configuration response, which extends ApiResponse8, with switches, distances,
 * prices and map settings.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ConfigData2 extends ApiResponse8 {
    @SerializedName(value = "is_white_mock_user")
    public boolean isWhiteMockUser;// 是否是防作弊白名单用户
    @SerializedName(value = "mock_app_list")
    public String mockAppList; // 防作弊配置的模拟定位app列表，
    /**
     * A plain string-to-string map built from a JSON object; it stays null if the key is absent.
     */
    @SerializedName(value = "slam_device_info")
    public Map<String, String> slamDeviceInfo;// slam设备列表
    /**
     * Boxed and nullable, so an absent key can be told apart from a zero size, unlike the
     * primitive int, double and boolean fields, which default to 0 or false.
     */
    @SerializedName("map_cluster_size")
    @Nullable
    public Integer mapClusterSize;//地图聚合大小
    @SerializedName("newpoi_normal_price")
    public double newPoiNormalPrice;//新增单点点位价格
    @SerializedName("poke_point_distance")
    public int pokePointDistance;//点坡模式 距离
    @SerializedName("indoormap_max_floor_num")
    public int indoormapMaxFloorNum;//楼层
    @SerializedName("new_poi_app_switch")
    public boolean newPoiAppSwitch;//单点开关
    @SerializedName("time_limit_shoot_distance")
    public int timeLimitShootDistance;//限时任务距离
    @SerializedName("time_limit_withdraw_money")
    public double timeLimitWithdrawMoney;//限时任务提现
    /**
     * These two distances have no stated unit here; they come from the JSON as ints and are 0 when
     * absent.
     */
    @SerializedName("indoor_take_distance")
    public int indoorTakeDistance;
    @SerializedName("indoor_submit_distance")
    public int indoorSubmitDistance;
    @SerializedName("goldcoin_exchange_switch")
    public boolean goldcoinExchangeSwitch;
    /**
     * Kept as a raw JSON tree instead of being bound to a type, so any structure is accepted; it
     * is null when the key is missing.
     */
    @SerializedName("map_cache_conf")
    @Nullable
    public JsonElement mapCacheConf;//地图缓存配置


}
