/*
 * Turns one caller object into a drawable option wrapper, which BaseMapDrawer.syncDraw then draws.
 */
package com.autonavi.mapcontroller.operator;

import com.autonavi.mapcontroller.drawables.options.IDrawableOption;

public interface ITransformer<D extends IDrawableOption, T> {

    D transform(T source);

}
