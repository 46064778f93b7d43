/*
 * Holds the arguments Bundle handed to the result map and the two POI lists read from it, and
 * derives from the price list whether a new POI may be shot. loadArguments must run first; until
 * then the getters return an empty Bundle and empty lists. getShootConfig builds a new settings
 * object from a new ConfigInfo on every call.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.function.search.CPSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The search result map's model: the results, prices and text that CPSearchFragment passed in its
 * arguments, and the door-photo settings the camera gets.
 */
public class SearchModelImpl implements SearchContract.Model {

    /** The shooting settings of the camera: the server's door-photo accuracy limit and compression. */
    public static class ShootConfig {
        public static class Params {
            public String accuracy;
            public String compressValue;
        }

        public final Params params = new Params();
    }

    private Bundle arguments = new Bundle();
    private List<PoiItem> results = new ArrayList<PoiItem>();
    private List<PoiItem> prices = new ArrayList<PoiItem>();

    @SuppressWarnings("unchecked")
    @Override
    public void loadArguments(Bundle arguments) {
        // A null Bundle keeps the previous arguments and lists.
        if (arguments == null) {
            return;
        }
        this.arguments = arguments;
        // getSerializable gives null for a missing key, so after this either list may be null;
        // getSearchPrice checks for that.
        results = (List<PoiItem>) arguments.getSerializable(CPSearchFragment.RESULT_LIST_KEY);
        prices = (List<PoiItem>) arguments.getSerializable(CPSearchFragment.RESULT_PRICE_KEY);
    }

    @Override
    public Bundle getSearchParams() {
        return arguments;
    }

    @Override
    public List<PoiItem> getResults() {
        return results;
    }

    @Override
    public List<PoiItem> getPrices() {
        return prices;
    }

    @Override
    public String getSearchPrice() {
        // Only the first price item's text is used; an empty or null list gives null, and so
        // canShoot returns false.
        return prices == null || prices.isEmpty() ? null : prices.get(0).priceText;
    }

    @Override
    public boolean canShoot() {
        return !TextUtils.isEmpty(getSearchPrice());
    }

    @Override
    public ShootConfig getShootConfig() {
        // A new ConfigInfo is read on each call, so changing the returned params does not affect
        // later calls.
        ConfigInfo.PoiConfig door = new ConfigInfo().mDoorConfig;
        ShootConfig config = new ShootConfig();
        config.params.accuracy = door.mAccuracyLimit;
        config.params.compressValue = door.mCompressValue;
        return config;
    }
}
