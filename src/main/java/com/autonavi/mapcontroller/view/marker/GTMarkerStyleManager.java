/*
 * Maps each marker to a BitmapDescriptor by delegating to a style strategy that the marker itself
 * names. One shared manager, built lazily through Singleton, caches one strategy instance per
 * strategy class. Every strategy receives the same InternalBitmapDescriptorFactory.
 */
package com.autonavi.mapcontroller.view.marker;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.utils.Singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图Marker的Style处理管理Manager
 */
public class GTMarkerStyleManager {

    /** 地图styleManager的单例实现 */
    private static Singleton<GTMarkerStyleManager, Object> instanceHolder =
            new Singleton<GTMarkerStyleManager, Object>() {
        // getInstance calls get() with no params, so the null argument passed here is ignored.
        @Override
        public GTMarkerStyleManager create(Object params) {
            return new GTMarkerStyleManager();
        }
    };

    private Map<Class<?>, IStyleStrategy> strategies;

    private InternalBitmapDescriptorFactory bitmapDescriptorFactory = new InternalBitmapDescriptorFactory();


    public static GTMarkerStyleManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * 获得对应标记{@link IMarkerInfo}的位图描述
     *
     * @param context    context
     * @param markerInfo 对应的标记Marker
     * @return {@link BitmapDescriptor}
     */
    public BitmapDescriptor getBitmapDescriptor(Context context, IMarkerInfo markerInfo) {

        // A strategy is created by reflection on first use and reused for every later marker
        // naming the same class. The class must implement IStyleStrategy and have an accessible
        // no-argument constructor.
        IStyleStrategy strategy = strategies.get(markerInfo.getStrategy());
        if (strategy == null) {
            try {
                strategy = (IStyleStrategy) Class.forName(markerInfo.getStrategy()
                        .getName())
                        .newInstance();
                strategies.put(markerInfo.getStrategy(), strategy);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        return strategy.handle(context, markerInfo, bitmapDescriptorFactory);
    }

    private GTMarkerStyleManager() {

        // Uses ArrayMap from API 22 (LOLLIPOP_MR1) onward and HashMap before that. Both maps are
        // keyed by the strategy class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            strategies = new ArrayMap<Class<?>, IStyleStrategy>();
        } else {
            strategies = new HashMap<Class<?>, IStyleStrategy>();
        }

    }

}
