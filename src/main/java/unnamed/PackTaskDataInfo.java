package unnamed;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

/**
 * A package task on the map: its id, type and pack, position and outline, prices and flags.
 */
public class PackTaskDataInfo implements Serializable {
    private String taskId;
    private String packId;
    private int taskType;
    private double latitude;
    private double longitude;
    private String polygonString;
    private String price;
    private double taskPrice;
    private double distancePrice;
    public String distanceText;
    private boolean uneditable;
    private boolean frontage;
    private List<String> invalidPhotoIds = new ArrayList<>();

    public String getTaskId() {
        return taskId;
    }

    public String getPackId() {
        return packId;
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

    public String getPolygonString() {
        return polygonString;
    }

    public String getPrice() {
        return price;
    }

    public double getTaskPrice() {
        return taskPrice;
    }

    public double getDistancePrice() {
        return distancePrice;
    }

    public boolean isUneditable() {
        return uneditable;
    }

    public boolean isFrontage() {
        return frontage;
    }

    public List<String> getInvalidPhotoIds() {
        return invalidPhotoIds;
    }

    /** A task known only by its id and its pack's id, as the picture cache holds it. */
    public static PackTaskDataInfo of(String taskId, String packId) {
        PackTaskDataInfo info = new PackTaskDataInfo();
        info.taskId = taskId;
        info.packId = packId;
        return info;
    }
}
