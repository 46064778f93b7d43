/*
 * Obtains an adCode once and caches it in a shared instance, either from a value the caller
 * supplies or by reverse-geocoding the best known location with GeocodeSearch. The search object
 * and its listener are created lazily and dropped through reset once a non-empty adCode is held.
 * Results arrive asynchronously on the inner listener, which writes the outer adCode; callers read
 * it through getAdCode.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class ReverseGeocoder {
    public static final ReverseGeocoder INSTANCE = new ReverseGeocoder();
    public GeocodeSearch geocodeSearch;
    public ReverseGeocodeListener listener;
    /**
     * Null or empty means not yet known; once non-empty, each requestAdCode call only resets and
     * returns.
     */
    public String adCode;

    public static ReverseGeocoder getInstance() {
        return INSTANCE;
    }

    public final void reset() {
        geocodeSearch = null;
        listener = null;
    }

    public String getAdCode() {
        return adCode;
    }

    /**
     * If the GeocodeSearch constructor throws, geocodeSearch stays null and the next requestAdCode
     * call tries again.
     */
    public final void initSearch() {
        try {
            geocodeSearch = new GeocodeSearch(AppContext.getApplication());
            listener = new ReverseGeocodeListener();
            geocodeSearch.setOnGeocodeSearchListener(listener);
        } catch (Exception e) { // the served search SDK (7.9.0) constructor declares no AMapException
            e.printStackTrace();
        }
    }

    /**
     * A held adCode wins over the argument, and a non-empty argument wins over a lookup; a
     * reverse-geocode query is sent only when both are empty and a best location exists.
     */
    public void requestAdCode(String adCode) {
        if (!TextUtils.isEmpty(this.adCode)) {
            reset();
        } else if (!TextUtils.isEmpty(adCode)) {
            this.adCode = adCode;
            reset();
        } else {
            if (geocodeSearch == null) {
                initSearch();
            }
            LocationInfo bestLocationInfo = LocationSourceManager.getInstance().getBestLocation();
            if (bestLocationInfo != null) {
                LatLonPoint latLonPoint = new LatLonPoint(bestLocationInfo.latitude, bestLocationInfo.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                // Covers the case where initSearch just failed and left geocodeSearch null.
                if (geocodeSearch != null) {
                    geocodeSearch.getFromLocationAsyn(query);
                }
            }
        }
    }

    public class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {

            if (resultCode == 0
                    && regeocodeResult != null
                    && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                try {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    // An empty result is still stored, but the search is kept so a later request
                    // can query again.
                    adCode = regeocodeAddress.getAdCode();
                    if (!TextUtils.isEmpty(adCode)) {
                        reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
