package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A POI task found on the map or by a search: identity, category and level, verify state, prices,
 * distance and location. locationData holds the position as "longitude,latitude".
 */
public class PoiInfo implements Serializable {
    public String poiId;
    public String name;
    public String address;
    public int categoryId;
    public int poiType;
    public int level;
    public int status;
    public int verifyStatus;
    public int clickFlag;
    public String cellId;
    public String cellInfo;
    public String mapType;
    public String indoorType;
    public int shootCount;
    public double price;
    public double unitPrice;
    public double minPrice;
    public double maxPrice;
    public String priceInfo;
    public String addedLabel;
    public double distance;
    public String locationData;
    public double latitude;
    public double longitude;

    /** Reads latitude and longitude from locationData. */
    public void parse() {
        if (TextUtils.isEmpty(locationData)) {
            return;
        }
        String[] parts = locationData.split(",");
        if (parts.length >= 2) {
            longitude = NumberUtil.toDouble(parts[0].trim());
            latitude = NumberUtil.toDouble(parts[1].trim());
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMapType() {
        return mapType;
    }

    public double getPrice() {
        return price;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
