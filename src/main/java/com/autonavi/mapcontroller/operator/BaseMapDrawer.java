/*
 * Draws map overlays either through a background worker manager or synchronously on the calling
 * thread. asyncDraw picks the overlay kind from the class of the first list element and submits
 * one work item under a fixed worker id for that kind. That work item loops over the options,
 * calls the inherited draw method and appends each result to an optional result list. syncDraw
 * turns each source into an option wrapper with an ITransformer, draws it, and lets an
 * IDrawerCallback stop the run. The worker manager is created lazily and replaced once it reports
 * shutdown; onPause cancels all workers and onDestroy destroys the manager.
 */
package com.autonavi.mapcontroller.operator;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.drawables.MCMarker;
import com.autonavi.mapcontroller.drawables.MCPolygon;
import com.autonavi.mapcontroller.drawables.MCPolyline;
import com.autonavi.mapcontroller.drawables.options.IDrawableOption;
import com.autonavi.mapcontroller.drawables.options.IMarkerOption;
import com.autonavi.mapcontroller.drawables.options.IPolygonOption;
import com.autonavi.mapcontroller.drawables.options.IPolylineOption;
import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;
import com.autonavi.mapcontroller.view.IBizContext;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;

import java.util.Iterator;
import java.util.List;

/**
 * 方便使用
 * 1. 管理画图线程，减少主线程负担
 * 2. 可以取消线程，避免没必要的图层
 *
 */
public class BaseMapDrawer<T extends BaseMapAssemblerProxy> extends MetaMapDrawer<T> {

    /**
     * There is one id per overlay kind, so every asyncDraw call of the same kind is submitted
     * under the same id.
     */
    private static final String markerWorkerId = "base_marker";
    private static final String polylineWorkerId = "base_polyline";
    private static final String polygonWorkerId = "base_polygon";
    private static final String circleWorkerId = "base_circle";

    /**
     * Only getWorkerManager reads or assigns this field, so the manager is created on first use.
     */
    private IAsyncWorkerManager workerManager;

    public BaseMapDrawer(T mapContext, IBizContext bizContext) {
        super(mapContext, bizContext);
    }

    /******************************************************************
     * 异步方式画图
     ******************************************************************/
    /**
     * 异步绘制OVerly
     *
     * @param targetList 待绘制的 options 列表
     */
    public void asyncDraw(List<?> targetList) {
        asyncDraw(targetList, null);
    }

    /**
     * 异步绘制 OVerly
     * 绘制Marker、Polyline、Polygon、Circle
     *
     * @param targetList 待绘制的 options 列表，按第一个元素的类型区分
     */
    public void asyncDraw(List<?> targetList, List<?> resultList) {
        // A null or empty list submits nothing, and resultList is left untouched.
        if (targetList == null || targetList.size() == 0) {
            return;
        }

        // Only the first element picks the branch, so the list is expected to hold a single
        // options type. The casts are unchecked, and a first element of any other class draws
        // nothing.
        Object object = targetList.get(0);
        Class targetClass = object.getClass();
        if (MarkerOptions.class.isAssignableFrom(targetClass)) {
            drawMarkers((List<MarkerOptions>) targetList, (List<Marker>) resultList);
        } else if (CircleOptions.class.isAssignableFrom(targetClass)) {
            drawCircles((List<CircleOptions>) targetList, (List<Circle>) resultList);
        } else if (PolylineOptions.class.isAssignableFrom(targetClass)) {
            drawPolylines((List<PolylineOptions>) targetList, (List<Polyline>) resultList);
        } else if (PolygonOptions.class.isAssignableFrom(targetClass)) {
            drawPolygons((List<PolygonOptions>) targetList, (List<Polygon>) resultList);
        }
    }

    private void drawCircles(final List<CircleOptions> circleOptions, final List<Circle> circles) {
        // The loop runs inside work(), whenever the worker manager runs it, so circles may still
        // be filling after asyncDraw returns. A null result list still draws; the results are just
        // not collected.
        getWorkerManager().handle(circleWorkerId, new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                for (CircleOptions options : circleOptions) {
                    Circle circle = drawCircle(options);
                    if (circles != null)
                        circles.add(circle);
                }
            }
        });
    }

    private void drawMarkers(final List<MarkerOptions> markerOptions, final List<Marker> markers) {
        // Same pattern as drawCircles, under markerWorkerId: each option is drawn in list order
        // and the result is appended to markers when that list is given.
        getWorkerManager().handle(markerWorkerId, new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                for (MarkerOptions options : markerOptions) {
                    Marker marker = drawMarker(options);
                    if (markers != null)
                        markers.add(marker);
                }
            }
        });
    }

    private void drawPolygons(final List<PolygonOptions> polygonOptions, final List<Polygon> polygons) {
        getWorkerManager().handle(polygonWorkerId, new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                for (PolygonOptions options : polygonOptions) {
                    Polygon polygon = drawPolygon(options);
                    if (polygons != null)
                        polygons.add(polygon);
                }
            }
        });
    }

    private void drawPolylines(final List<PolylineOptions> polylineOptions, final List<Polyline> polylines) {
        getWorkerManager().handle(polylineWorkerId, new IAsyncWorkerManager.WorkTarget() {
            @Override
            public void work() {
                for (PolylineOptions options : polylineOptions) {
                    Polyline polyline = drawPolyline(options);
                    // A null polyline is logged and skipped, so polylines receives only non-null
                    // entries and can end up shorter than polylineOptions.
                    if (polyline == null) {
                        Logger.log(LogLevel.Info, getClass().getName(), "drawPolylines"
                                , "polyline is null");
                        continue;
                    }
                    if (polylines != null) {
                        polylines.add(polyline);
                    }
                }
            }
        });
    }

    /**
     * Passes the id straight to the worker manager; the ids used for submission here are the four
     * worker id constants above.
     */
    public void cancelDrawWorkerById(String workerId) {
        getWorkerManager().cancel(workerId);
    }

    /**
     * 取消线程池中全部线程
     */
    public void cancelAllDrawWorker() {
        getWorkerManager().cancelAll();
    }

    /**
     * Pausing cancels all draw workers; if that leaves the manager shut down, the next
     * getWorkerManager call replaces it.
     */
    public void onPause() {
        cancelAllDrawWorker();
    }

    /**
     * After destroy, a later getWorkerManager call creates a fresh AsyncWorkerManagerExecutor if
     * the old one reports isShutDown.
     */
    public void onDestroy() {
        getWorkerManager().destroy();
    }

    @NonNull
    public IAsyncWorkerManager getWorkerManager() {
        // Because of lazy creation plus replacement, this getter never returns a manager that
        // reports itself shut down at this point, so asyncDraw works again after onDestroy.
        if (workerManager == null || workerManager.isShutDown()) {
            workerManager = new AsyncWorkerManagerExecutor();
        }
        return workerManager;
    }


    /******************************************************************
     * 同步方式画图
     ******************************************************************/
    public <D> void syncDraw(List<D> sources, ITransformer transformer) {
        syncDraw(sources, transformer, null);
    }

    public <D> void syncDraw(List<D> sources, ITransformer transformer, IDrawerCallback outCallback) {
        // A true result means keep drawing. The first false ends the loop, and later sources are
        // not transformed. Only a list drawn to its end is reported through onFinishDraw.
        for (D source : sources) {
            // With no callback, the per-source call returns true for every source, so the whole
            // list is drawn and nothing is reported at the end.
            boolean isStop = syncDraw(source, transformer, outCallback);
            if (!isStop) {
                return;
            }
        }
        if (outCallback != null) {
            outCallback.onFinishDraw();
        }
    }

    public <D> boolean syncDraw(D source, ITransformer transformer) {
        return syncDraw(source, transformer, null);
    }

    /**
     * 建议方法
     *
     * @param source
     * @param transformer
     * @param outCallback
     * @param <D>
     * @return 后续是否继续画图
     */
    public <D> boolean syncDraw(D source, ITransformer transformer, IDrawerCallback outCallback) {
        // The transformer picks the overlay kind. A null option, or one that is not a marker,
        // polyline or polygon wrapper, draws nothing and returns true, so a list run continues.
        IDrawableOption option = transformer.transform(source);
        if (option != null) {
            if (option instanceof IMarkerOption) {
                // getTarget hands the raw SDK options to the inherited drawMarker. The returned
                // Marker is wrapped in MCMarker only for the callback, whose return value decides
                // whether a list run continues.
                Marker marker = drawMarker(((IMarkerOption) option).getTarget());
                if (outCallback != null) {
                    return outCallback.afterDraw(new MCMarker(marker), source);
                }
            } else if (option instanceof IPolylineOption) {
                Polyline polyline = drawPolyline(((IPolylineOption) option).getTarget());
                if (outCallback != null) {
                    return outCallback.afterDraw(new MCPolyline(polyline), source);
                }
            } else if (option instanceof IPolygonOption) {
                Polygon polygon = drawPolygon(((IPolygonOption) option).getTarget());
                if (outCallback != null) {
                    return outCallback.afterDraw(new MCPolygon(polygon), source);
                }
            }
        }
        // Reached when nothing was drawn or no callback was given, so by default a run keeps
        // going.
        return true;
    }
}
