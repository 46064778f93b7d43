/*
 * Converts between screen pixels and coordinates through the map's Projection and reports zoom
 * limits and metres per pixel. It also builds bounds and returns the visible region.
 * getVisibleRegion remembers what it last returned. When the projection gives bounds that fail
 * isValidBounds, it returns that remembered region instead. A caller can therefore get a stale
 * region, or null if nothing was returned before. getScreenLocation memoizes projection results
 * per requested x,y in the public latLngCache. Nothing in this class clears that cache, so a
 * cached coordinate stays the same after the camera moves. setMap only assigns mMap; the
 * projection, zoom and scale methods all need it set first.
 */
package com.autonavi.mapcontroller.operator;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;
import com.autonavi.mapcontroller.view.IBizContext;

import java.util.HashMap;

public class MetaMapTool<T extends IMapAssemblerContext, C extends IBizContext> extends MapOperatorInitializer<T> implements IMapTool {
    
    /**
     * Holds the last region returned by getVisibleRegion, whether valid or null; starts as null.
     */
    private VisibleRegion lastVisibleRegion;
    /**
     * Keyed by the requested "x,y" string, not by the pixel that was actually projected.
     */
    public HashMap<String, LatLng> latLngCache = new HashMap();
    
    public MetaMapTool(T mContext, C viewContext) {
        super(mContext, viewContext);
    }
    
    /**
     * 生成边界
     * <p>
     * 如果上面的点实际比下面的大 则交换传入的参数
     *
     * @param leftDownPoint  左下点
     * @param rightUpPoint 右上点
     * @return LatLngBounds
     */
    @Override
    public LatLngBounds createLatLngBounds(LatLng leftDownPoint, LatLng rightUpPoint) {
        LatLngBounds latLngBounds;
        // Only latitudes are compared. For example, leftDown (31, 116) and rightUp (30, 117) give
        // new LatLngBounds((30, 117), (31, 116)). Longitudes are passed through in whatever order
        // that branch yields.
        if (rightUpPoint.latitude >= leftDownPoint.latitude) {
            latLngBounds = new LatLngBounds(leftDownPoint, rightUpPoint);
        } else {
            latLngBounds = new LatLngBounds(rightUpPoint, leftDownPoint);
        }
        return latLngBounds;
    }
    
    @Override
    public LatLng fromScreenLocation(Point point) {
        return this.getProjection().fromScreenLocation(point);
    }
    
    @Override
    public float getMaxZoomLevel() {
        return mMap.getMaxZoomLevel();
    }
    
    @Override
    public float getMinZoomLevel() {
        return mMap.getMinZoomLevel();
    }
    
    @Override
    public Projection getProjection() {
        return mMap.getProjection();
    }
    
    @Override
    public float getScalePerPixel() {
        return mMap.getScalePerPixel();
    }
    
    @Override
    public LatLng getScreenLocation(int x, int y) {
        String cacheKey = "" + x + "," + y;
        LatLng locationCache = latLngCache.get(cacheKey);
        if (locationCache == null) {
            // The projected pixel is (x / 2, y * 3 / 4) in integer math. For example,
            // getScreenLocation(1080, 1920) projects (540, 1440) and caches the result under
            // "1080,1920".
            locationCache = this.getProjection().fromScreenLocation(new Point(x / 2, y * 3 / 4));
            latLngCache.put(cacheKey, locationCache);
        }
        return locationCache;
    }
    
    /**
     * 获得当前可视区域
     *
     * @return VisibleRegion
     */
    @Override
    public VisibleRegion getVisibleRegion() {
        VisibleRegion visibleRegion = getProjection().getVisibleRegion();
        // A null region skips the check, is stored as the last region and is returned as null.
        if (visibleRegion != null) {
            LatLngBounds bounds = visibleRegion.latLngBounds;
            if (!isValidBounds(bounds)) {
                return lastVisibleRegion;
            }
        }
        lastVisibleRegion = visibleRegion;
        return visibleRegion;
    }
    
    /**
     * 判断是否为合法边界
     *
     * @return boolean
     */
    @Override
    public boolean isValidBounds(LatLngBounds bounds) {
        if (bounds == null) {
            return false;
        }
        LatLng southwest = bounds.southwest;
        if (southwest == null) {
            return false;
        }
        LatLng northeast = bounds.northeast;
        if (northeast == null) {
            return false;
        }
        // Bounds are rejected only when all four values are exactly 0; a single corner at (0, 0)
        // still passes.
        if (southwest.latitude == 0 && southwest.longitude == 0 && northeast.latitude == 0 && northeast.longitude == 0) {
            return false;
        }
        return true;
    }
    
    @Override
    public void setMap(AMap map) {
        // Only assigns the map; there is no clearing or UI setup here, unlike the sibling
        // operators.
        this.mMap = map;
    }
    
    @Override
    public Point toScreenLocation(LatLng latlng) {
        return getProjection().toScreenLocation(latlng);
    }
}
