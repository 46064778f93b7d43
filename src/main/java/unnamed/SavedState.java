package unnamed;

import java.util.Locale;

/**
 * What a task card shows: name, address, distance, progress, prices, claim state and expiry, and its map point.
 */
public class SavedState {
    private String nameText;
    private String distanceText;
    private String progressText;
    public String address;
    public int claimStatus;
    public long expireTime;
    public String workHours;
    public double taskPrice;
    public double newShopPrice;
    public double updateShopPrice;
    public int predictPoiNum;
    public double lat;
    public double lng;
    public String placeName;

    /**
     * Builds the card of a region task. An unclaimed task (claimStatus 1) shows its building count,
     * a claimed one completed/total; distances over 1000 m are shown in kilometres.
     */
    public SavedState(String name, double taskPrice, int totalCount, int completedCount, double distance,
                      long expireTime, int claimStatus, int workHours, String address, double lat, double lng,
                      double newShopPrice, double updateShopPrice, int predictPoiNum, String placeName) {
        this.nameText = name;
        this.taskPrice = taskPrice;
        this.progressText = claimStatus == 1 ? totalCount + "个" : completedCount + "/" + totalCount;
        this.distanceText = distance > 1000
                ? String.format(Locale.CHINA, "%.1f公里", distance / 1000.0)
                : String.format(Locale.CHINA, "%.1f米", distance);
        this.expireTime = expireTime;
        this.claimStatus = claimStatus;
        this.workHours = String.valueOf(workHours);
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.newShopPrice = newShopPrice;
        this.updateShopPrice = updateShopPrice;
        this.predictPoiNum = predictPoiNum;
        this.placeName = placeName;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }
}
