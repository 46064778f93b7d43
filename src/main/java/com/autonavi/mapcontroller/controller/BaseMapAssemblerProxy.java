/*
 * Builds a map controller by creating a MetaMapAssembler in its constructor and then forwarding
 * every getter, setter and lifecycle call to it. The constructor calls the overridable init*
 * factory methods, so a subclass can swap in its own drawer, camera, tool, setting or callback,
 * and it must supply the map through initAMap. These factories run during super construction, so
 * subclass fields are not yet assigned when they are called. After construction, init must be
 * called so that listeners are registered and the map is passed to the operators; onResume
 * registers the listeners again.
 */
package com.autonavi.mapcontroller.controller;

import com.amap.api.maps.AMap;
import com.autonavi.mapcontroller.operator.BaseMapCamera;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.BaseMapOperatorCallback;
import com.autonavi.mapcontroller.operator.IMapCamera;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.operator.IMapSetting;
import com.autonavi.mapcontroller.operator.IMapTool;
import com.autonavi.mapcontroller.operator.MetaMapSetting;
import com.autonavi.mapcontroller.operator.MetaMapTool;
import com.autonavi.mapcontroller.view.IBizContext;

/**
 * 这里定义了基础的地图构造器
 *
 */

public abstract class BaseMapAssemblerProxy<D extends BaseMapDrawer,
        C extends BaseMapCamera,
        T extends MetaMapTool,
        S extends MetaMapSetting,
        B extends BaseMapOperatorCallback>
        implements IMapAssemblerLifeCycle,
                   IMapAssemblerContext<D, C, T, S, B> {

    public  IBizContext                   bizContext;     // 保存地图的上下文
    private boolean                       initialized;
    public  IMapAssemblerContext<D, C, T, S, B> mMapAssembler;  // 真正的地图构造上下文

    /**
     * bizContext is assigned first so that each factory receives it. The factories get this proxy
     * before construction finishes, and mMapAssembler is still null while they run.
     */
    public BaseMapAssemblerProxy(IBizContext context) {
        initialized = false;
        bizContext = context;
        MetaMapAssembler.Builder builder = new MetaMapAssembler.Builder();
        builder.setDrawer(initMapDrawer(bizContext));
        builder.setMapCamera(initMapCamera(bizContext));
        builder.setMapTool(initMapTools(bizContext));
        builder.setMapSetting(initMapSetting(bizContext));
        builder.setMapCallback(initCallback(bizContext));
        builder.setMap(initAMap());
        mMapAssembler = builder.build();
    }

    private boolean isInitialized() {
        return initialized;
    }

    @Override
    public void init() {
        // The flag is set before delegating, so it stays true even if the assembler throws because
        // no map was supplied.
        initialized = true;
        mMapAssembler.init();
    }

    /**
     * Called last in the constructor; a null return makes init throw IllegalArgumentException.
     */
    public abstract AMap initAMap();

    /**
     * Each init* result is stored untyped in the assembler and returned through the D, C, T, S and
     * B getters, so an override must return an instance of the matching type parameter.
     */
    @SuppressWarnings("unchecked")
    public IMapOperatorCallback initCallback(IBizContext context) {
        return new BaseMapOperatorCallback(this, context);
    }

    @SuppressWarnings("unchecked")
    public IMapCamera initMapCamera(IBizContext context) {
        return new BaseMapCamera(this, context);
    }

    @SuppressWarnings("unchecked")
    public IMapDrawer initMapDrawer(IBizContext context) {
        return new BaseMapDrawer(this, context);
    }

    @SuppressWarnings("unchecked")
    public IMapSetting initMapSetting(IBizContext context) {
        return new MetaMapSetting(this, context);
    }

    @SuppressWarnings("unchecked")
    public IMapTool initMapTools(IBizContext context) {
        return new MetaMapTool(this, context);
    }

    @Override
    public void onDestroy() {
        // Only the drawer is told about destruction.
        mMapAssembler.getMapDrawer().onDestroy();
    }

    @Override
    public void onPause() {
        getMapCamera().onFinish();
        mMapAssembler.getMapDrawer().onPause();
    }

    @Override
    public void onResume() {
        setMapListener(); // 重新注册地图回调
    }

    @Override
    public void setMap(AMap aMap) {
        // Only replaces the stored map. Operators keep the map they were given until init runs
        // again, while setMapListener will register on the new map.
        mMapAssembler.setMap(aMap);
    }

    @Override
    public void setMapListener() {
        mMapAssembler.setMapListener();
    }

    @Override
    public B getMapCallback() {
        // The cast is unchecked, so a callback of the wrong type fails only later, where the
        // caller uses it as B.
        return (B) mMapAssembler.getMapCallback();
    }

    @Override
    public C getMapCamera() {
        return mMapAssembler.getMapCamera();
    }

    @Override
    public D getMapDrawer() {
        return mMapAssembler.getMapDrawer();
    }

    @Override
    public S getMapSetting() {
        return mMapAssembler.getMapSetting();
    }

    @Override
    public T getMapTool() {
        return mMapAssembler.getMapTool();
    }

    @Override
    public void setMapCallback(B callback) {
        mMapAssembler.setMapCallback(callback);
    }

    /**
     * Replacing an operator here does not give it the map, because only init hands the map to the
     * operators.
     */
    @Override
    public void setMapCamera(C camera) {
        mMapAssembler.setMapCamera(camera);
    }

    @Override
    public void setMapDrawer(D drawer) {
        mMapAssembler.setMapDrawer(drawer);
    }

    @Override
    public void setMapSetting(S setting) {
        mMapAssembler.setMapSetting(setting);
    }

    @Override
    public void setMapTool(T tools) {
        mMapAssembler.setMapTool(tools);
    }
}
