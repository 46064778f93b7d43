package com.autonavi.mapcontroller.operator;

import com.autonavi.mapcontroller.drawables.IDrawableItem;

/**
 * Returning false from afterDraw makes syncDraw over a list stop at that item.
 */
public interface IDrawerCallback<O extends IDrawableItem, T> {

    /**
     * @param drawableItem O 抽象Overlay 对象
     * @param baseObject   传入的具体对象
     * @return 是否继续画图
     */
    boolean afterDraw(O drawableItem, T baseObject);

    /**
     * 所有画图完成后回调
     */
    void onFinishDraw();
}
