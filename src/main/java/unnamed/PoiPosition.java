package unnamed;

import android.text.TextUtils;

/**
 * The position of a search result as its raw data gives it: "longitude,latitude", then its name
 * and address when they follow.
 */
public class PoiPosition {
    private double latitude;
    private double longitude;
    private String title = "";
    private String snippet = "";

    public PoiPosition(String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        String[] parts = rawData.split(",");
        if (parts.length >= 2) {
            longitude = NumberUtil.toDouble(parts[0].trim());
            latitude = NumberUtil.toDouble(parts[1].trim());
        }
        if (parts.length >= 3) {
            title = parts[2].trim();
        }
        if (parts.length >= 4) {
            snippet = parts[3].trim();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
