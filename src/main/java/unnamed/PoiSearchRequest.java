/*
 * Pairs an AMap PoiSearch query with its search bound so both travel as one value.
 */
package unnamed;

import com.amap.api.services.poisearch.PoiSearch;

public final class PoiSearchRequest {
    public PoiSearch.Query query;
    public PoiSearch.SearchBound searchBound;

    public PoiSearchRequest(PoiSearch.Query query, PoiSearch.SearchBound searchBound){
        this.query = query;
        this.searchBound = searchBound;
    }
}
