package unnamed;

/**
 * One area task on the area reward map: where it is, its outline and its prices, as the server
 * sends them (prices are texts of yuan).
 */
public class AreaPointInfo {
    public String id;
    public String taskId;
    public int taskType;
    public double latitude;
    public double longitude;
    /** The area's outline, its coordinates as text. */
    public String shape;
    public String poiPrice;
    public String milePrice;
    public String totalPrice;
    /** Shown instead of the per-kilometre price when not empty. */
    public String milePriceText;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getShape() {
        return shape;
    }

    public String getPoiPrice() {
        return poiPrice;
    }

    public String getMilePrice() {
        return milePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
