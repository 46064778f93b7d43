package unnamed;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.GoldInfo2;

import java.io.Serializable;

/**
 * A POI from a search or the gold map, passed between screens: identity, verify state, level,
 * prices, distance and position. rawData holds the position as "longitude,latitude".
 */
public class PoiItem extends GoldInfo2 implements Serializable {
    public String poiId;
    public String name;
    public int poiType;
    public int level;
    public int verifyType;
    public int verifyStatus;
    public int verifyState;
    public int verifyFlag;
    public String cellId;
    public int addStatus;
    public String addedText;
    public double price;
    public double lowPrice;
    public String priceText;
    public int count;
    public double distance;
    public String rawData;
    public double latitude;
    public double longitude;

    /** Reads latitude and longitude from rawData. */
    public void prepare() {
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        String[] parts = rawData.split(",");
        if (parts.length >= 2) {
            longitude = NumberUtil.toDouble(parts[0].trim());
            latitude = NumberUtil.toDouble(parts[1].trim());
        }
    }
}
