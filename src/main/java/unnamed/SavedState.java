package unnamed;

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
