/*
 * Base for individual drawers: keeps the BaseMapDrawer passed to setActualDrawer in a public
 * field, which stays null until that call.
 */
package com.autonavi.mapcontroller.operator;

/**
 * 方便外部使用
 */

public abstract class AbstractIndividualBaseDrawer<D> implements IIndividualBaseMapDrawer<D> {

    public BaseMapDrawer mBaseMapDrawer;

    @Override
    public void setActualDrawer(BaseMapDrawer drawer) {
        this.mBaseMapDrawer = drawer;
    }

}
