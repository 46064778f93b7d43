/*
 * Base for info window views. It keeps the map assembler proxy and business context given at
 * construction and hands them to subclasses through getters. Subclasses still implement the
 * IInfoWindowView methods.
 */
package com.autonavi.mapcontroller.view;

import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;

/**
 * InfoWindow基础UI类
 *
 * @param <T> 依赖的{@link BaseMapAssemblerProxy}的子类引用类型
 */
public abstract class BaseInfoWindowView<T extends BaseMapAssemblerProxy> implements
        IInfoWindowView {

    private T mapContext;

    private IBizContext bizContext;

    public BaseInfoWindowView(T mMapContext, IBizContext mViewContext) {
        this.mapContext = mMapContext;
        this.bizContext = mViewContext;
    }

    public IBizContext getBizContext() {
        return this.bizContext;
    }

    public T getMapContext() {
        return this.mapContext;
    }

}
