// Stand-in for the search SDK's POI search (com.amap.api search 7.9.0), not the real thing: the jar's
// PoiSearch hands all its work to this class, whose real one asks the SDK's search server, which can't
// be reached here. This one answers from the POIs that the backend stand-in keeps (stubs/backend: its
// seeded POIs to verify), through that stand-in's POI search route (/gxd_search_poi, the POIs within
// 5 km of a point whose name or address holds the keyword), at the app's stored host setting
// (SharedPreferences AppConfig, devBaseUrl), where the app's other hosts point too. A query's hits are
// those that lie in its bound (a circle, as the app gives it), nearest first, paged by the query; none
// is an empty result (success, no POIs). Without that setting the server can't be reached (unknown
// host), as before. It comes before the jar on the class path because the stand-ins are compiled into
// target/classes; PoiSearch, its Query and SearchBound, PoiResult and PoiItem stay the jar's.
package com.amap.api.col.s;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.interfaces.IPoiSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class bc implements IPoiSearch {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private PoiSearch.OnPoiSearchListener listener;
    private String language = PoiSearch.CHINESE;

    public bc(Context context, PoiSearch.Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    @Override
    public void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    @Override
    public PoiSearch.Query getQuery() {
        return query;
    }

    @Override
    public void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    @Override
    public PoiSearch.SearchBound getBound() {
        return bound;
    }

    @Override
    public PoiResult searchPOI() throws AMapException {
        PoiSearch.Query q = query;
        PoiSearch.SearchBound b = bound;
        if (q == null || (TextUtils.isEmpty(q.getQueryString()) && TextUtils.isEmpty(q.getCategory()))) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        LatLonPoint centre = b == null ? q.getLocation() : b.getCenter();
        ArrayList<PoiItem> hits = new ArrayList<>();
        for (PoiItem item : ask("key=" + encode(q.getQueryString()), centre)) {
            if (b == null || inside(b, item.getLatLonPoint())) hits.add(item);
        }
        int size = Math.max(1, q.getPageSize());
        int from = Math.min(hits.size(), Math.max(0, q.getPageNum() - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + size)));
        return PoiResult.createPagedResult(q.clone(), b == null ? null : b.clone(), new ArrayList<>(),
                new ArrayList<>(), size, hits.size(), page);
    }

    @Override
    public void searchPOIAsyn() {
        new Thread(() -> {
            PoiResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = searchPOI();
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            PoiResult answer = result;
            int rCode = code;
            main.post(() -> {
                if (listener != null) listener.onPoiSearched(answer, rCode);
            });
        }).start();
    }

    @Override
    public PoiItem searchPOIId(String id) throws AMapException {
        List<PoiItem> found = ask("poiid=" + encode(id), null);
        if (found.isEmpty()) throw new AMapException(AMapException.AMAP_ID_NOT_EXIST);
        return found.get(0);
    }

    @Override
    public void searchPOIIdAsyn(String id) {
        new Thread(() -> {
            PoiItem item = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                item = searchPOIId(id);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            PoiItem answer = item;
            int rCode = code;
            main.post(() -> {
                if (listener != null) listener.onPoiItemSearched(answer, rCode);
            });
        }).start();
    }

    /** The backend stand-in's POIs for the parameters, around the point (its own centre when null). */
    private List<PoiItem> ask(String params, LatLonPoint centre) throws AMapException {
        String host = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getString("devBaseUrl", "");
        if (TextUtils.isEmpty(host)) throw new AMapException(AMapException.AMAP_CLIENT_UNKNOWHOST_EXCEPTION);
        if (centre != null) params += "&lat=" + centre.getLatitude() + "&lng=" + centre.getLongitude();
        List<PoiItem> items = new ArrayList<>();
        try (InputStream in = new URL(host.replaceAll("/+$", "") + "/gxd_search_poi?" + params).openStream()) {
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject poi = list.getJSONObject(i);
                JSONObject info = poi.getJSONObject("orig_info");
                PoiItem item = new PoiItem(poi.getString("poiid"), new LatLonPoint(info.getDouble("lat"), info.getDouble("lng")),
                        info.getString("name"), info.getString("addr"));
                if (centre != null) item.setDistance((int) Math.round(metres(centre, item.getLatLonPoint())));
                items.add(item);
            }
        } catch (IOException e) {
            throw new AMapException(AMapException.AMAP_CLIENT_NETWORK_EXCEPTION);
        } catch (JSONException e) {
            throw new AMapException(AMapException.AMAP_CLIENT_ERROR_PROTOCOL);
        }
        return items;
    }

    /** Whether the point lies in the bound: a circle round its centre, the bound that the app gives. */
    private static boolean inside(PoiSearch.SearchBound b, LatLonPoint p) {
        return metres(b.getCenter(), p) <= b.getRange();
    }

    private static double metres(LatLonPoint a, LatLonPoint b) {
        double dy = (b.getLatitude() - a.getLatitude()) * 111320.0;
        double dx = (b.getLongitude() - a.getLongitude()) * 111320.0 * Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        return Math.hypot(dx, dy);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
