/*
 * Holds the data for one building's photo task and turns its numeric fields into Chinese display
 * strings. Fields are public and are set either one by one or through the full constructor. The
 * text getters read them on every call, and getDistanceText also asks LocationSourceManager for
 * the current best location.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

import java.util.Locale;

/**
 * 单栋楼的拍摄任务对象
 */
public class BuildingTask  {

    public String taskId;
    public String buildingId;
    public String buildingName;//楼栋名称
    public String address;//详细地址
    public double predictIncome;//预估收入
    public double predictPhotoDistance;//预估拍照里程
    public int subRegionNum;//子区域数
    public double photoDistancePrice;//拍摄单价
    public double latitude;//纬度
    public double longitude;//经度
    public boolean takenByMe     ;//当前task是否为我抢到
    public int submitThreshold ;//提交门槛
    /**
     * Starts false and changes only when assigned directly or through the full constructor.
     */
    public boolean canSubmit = false;//是否可以提交
    public boolean existSubmitTask;//是否存在已提交的任务
    public double feedbackPrice;//每个点位的反馈价格
    public boolean deviceValid;//设备是否有效

    public String getFeedbackPriceText() {
        // The price goes through String.valueOf and then StringNumberUtils.trimTrailingZeros
        // before the per-item unit is appended.
        return StringNumberUtils.trimTrailingZeros(String.valueOf(feedbackPrice)) + "元/个";
    }

    public String getDistanceText(){
        StringBuilder sb = new StringBuilder();
        LocationInfo location = LocationSourceManager.getInstance().getBestLocation();
        // Returns an empty string when no location is known or when either task coordinate is
        // exactly 0, so callers can append the result unconditionally.
        if(location != null){
            if(latitude != 0 && longitude !=0){
                double distance = GeoUtils3.calculateDistance(
                        new LatLng(latitude,longitude),
                        new LatLng(location.latitude,location.longitude));
                sb.append("·距您");
                // The distance is treated as meters: above 1000 it is divided down to kilometers,
                // so 1520 gives "·距您1.5公里", while exactly 1000 stays as "1000.0米".
                sb.append(distance > 1000  ? String.format(Locale.CHINA,"%.1f",distance / 1000)
                        : String.format(Locale.CHINA,"%.1f",distance));
                sb.append(distance > 1000 ? "公里" : "米");
            }
        }
        return sb.toString();
    }

    public String getUnitPriceText() {
        // photoDistancePrice is multiplied by 1000 to give a per-kilometer figure, e.g. 0.0025
        // prints "里程单价：2.50元/公里".
        return "里程单价："+String.format(Locale.CHINA,"%.02f元",photoDistancePrice * 1000) + "/公里";
    }

    public String getPredictDistanceText() {
        // predictPhotoDistance is divided by 1000, so 2500 prints "预估里程 2.50公里".
        return "预估里程 " + String.format(Locale.CHINA,"%.02f" ,predictPhotoDistance / 1000) + "公里";
    }

    public String getSubRegionText() {
        return "楼块数："+subRegionNum+"个";
    }


    public String getPhotoProgressText(){
        return "需商圈主体拍摄完成及区域内楼块完成量"+submitThreshold+"%方可提交";
    }

    public BuildingTask(){}

    public BuildingTask(String taskId, String zhudianId, String buildingName,
                        String address, double predictIncome, double predictPhotoDistance,
                        int subRegionNum, double photoDistancePrice, double latitude, double longitude,
                        boolean takeByMe,int submitThreshold,boolean canSubmit,boolean existSubmitTask,double feedbackPrice,boolean deviceValid) {
        this.taskId = taskId;
        // The zhudianId parameter is what fills buildingId.
        this.buildingId = zhudianId;
        this.buildingName = buildingName;
        this.address = address;
        this.predictIncome = predictIncome;
        this.predictPhotoDistance = predictPhotoDistance;
        this.subRegionNum = subRegionNum;
        this.photoDistancePrice = photoDistancePrice;
        this.latitude = latitude;
        this.longitude = longitude;
        this.takenByMe = takeByMe;
        this.submitThreshold = submitThreshold;
        this.canSubmit = canSubmit;
        this.existSubmitTask = existSubmitTask;
        this.feedbackPrice = feedbackPrice;
        this.deviceValid = deviceValid;
    }
}
