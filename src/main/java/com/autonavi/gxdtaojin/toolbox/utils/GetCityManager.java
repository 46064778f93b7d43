/*
 * Process-wide singleton that caches an administrative code (adcode). loadGeocode either keeps a
 * cached code, stores a caller-supplied one, or starts an asynchronous reverse geocode of the best
 * known location, and RegeocodeListener then stores the code from the result. The search object
 * and listener live only until a non-empty code is held, after which resetSearch drops them.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;

public class GetCityManager {

    private static final GetCityManager instance = new GetCityManager();
    private GetCityManager(){

    }

    private String adcode;// 行政id
    private GeocodeSearch geocodeSearch;

    public static GetCityManager getInstance() {
        return instance;
    }

    /**
     * Null until a supplied code or a geocode result sets it; it may be empty after a result that
     * carried an empty code.
     */
    public String getAdcode() {
        return adcode;
    }

    private void resetSearch() {
        geocodeSearch = null;
        mRegeocodeListener = null;
    }

    private RegeocodeListener mRegeocodeListener;

    private void initGeocodeSearch() {
        try {
            geocodeSearch = new GeocodeSearch(GlobalCacheKt.getApplication());
            mRegeocodeListener = new RegeocodeListener();
            geocodeSearch.setOnGeocodeSearchListener(mRegeocodeListener);
        } catch (Exception e) { // the served search SDK (7.9.0) constructor declares no AMapException
            e.printStackTrace();
        }
    }

    public void loadGeocode(String adcode){
        // The first non-empty code wins: later calls keep it even when they pass a different one.
        if (!TextUtils.isEmpty(this.adcode)) {
            resetSearch();
            return;
        }

        if (!TextUtils.isEmpty(adcode)) {
            this.adcode = adcode;
            resetSearch();
            return;
        }

        // An existing search is reused while no code is held; if construction failed it stays null
        // and no query is sent.
        if (null == geocodeSearch) {
            initGeocodeSearch();
        }

        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        // Without a known location nothing is queried and the code stays unset until a later call.
        if (location != null) {
            LatLonPoint point = new LatLonPoint(location.mLat, location.mLng);
            // Radius 200 metres in AMap coordinates; the answer arrives later through
            // onRegeocodeSearched, so getAdcode does not reflect it when this method returns.
            RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
            if (geocodeSearch != null) {
                geocodeSearch.getFromLocationAsyn(query);
            }
        }
    }

    public class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            // Only result code 0 with a non-null formatted address updates the code; any other
            // outcome leaves it as it is and keeps the search for the next loadGeocode.
            if (rCode == 0) {
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    try {
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        GetCityManager.this.adcode = regeocodeAddress.getAdCode();
                        // An empty code is still stored, but the search is kept so another attempt
                        // can follow.
                        if (!TextUtils.isEmpty(GetCityManager.this.adcode)) {
                            resetSearch();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    }
}
