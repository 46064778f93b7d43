/*
 * Holds one project's location, prices, photos, tags and counts, and turns them into display
 * strings with units appended, formatting numbers in the China locale.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class ProjectInfo {
    public double latitude;
    public double longitude;
    public double unitPrice;
    public double totalPrice;
    public String url;
    public String address;
    public String name;
    public PriceData.PriceTier price;
    public PriceData.PriceTier lowerPrice;
    public List<String> photos;
    public int houseCount;
    public String typeName;
    public List<String> tags;
    public boolean sold;
    public String district;

    public String totalPriceText(){
        // Always two decimals; for example, 1234.5 gives "1234.50元".
        return String.format(Locale.CHINA,"%.02f",totalPrice) + "元";
    }
    public String houseCountText(){
        return houseCount + "个";
    }

    /**
     * Empty when lowerPrice is null. Otherwise, price 12.5 with percent 80 gives "下阶段 12.50元/80%".
     */
    public String lowerPriceText(){
        StringBuilder sb =  new StringBuilder();
        if(lowerPrice != null){
            sb.append("下阶段 ");
            sb.append(String.format(Locale.CHINA,"%.02f",lowerPrice.price));
            sb.append("元/");
            sb.append(lowerPrice.percent);
            sb.append("%");
        }
        return sb.toString();
    }

    /**
     * Same layout as lowerPriceText without the prefix, and empty when price is null.
     */
    public String priceText(){
        StringBuilder sb =  new StringBuilder();
        if(price != null){
            sb.append(String.format(Locale.CHINA,"%.02f",price.price));
            sb.append("元/");
            sb.append(price.percent);
            sb.append("%");
        }
        return sb.toString();
    }

    public String distanceText(){
        StringBuilder sb =  new StringBuilder();
        LocationInfo myLocation = LocationSourceManager.getInstance().getBestLocation();

            // Empty unless a current location exists and both coordinates are non-zero, so a zero
            // coordinate counts as unset.
            if(myLocation != null &&  latitude != 0 && longitude != 0){
                LatLng latLng = new LatLng(latitude,longitude);
                LatLng myPosition = new LatLng(myLocation.latitude,myLocation.longitude);

                double distance = GeoUtils3.calculateDistance(latLng,myPosition);
                sb.append("·距你");
                // Values above 1000 are divided by 1000 and labelled 公里; smaller values are shown
                // as they are with 米. For example, 2345 gives "·距你2.3公里", 850 gives "·距你850.0米",
                // and exactly 1000 stays "1000.0米".
                sb.append(distance>1000?String.format(Locale.CHINA,"%.1f", distance/1000):String.format(Locale.CHINA,"%.1f", distance));
                sb.append(distance>1000?"公里":"米");
            }

        return sb.toString();
    }
}
