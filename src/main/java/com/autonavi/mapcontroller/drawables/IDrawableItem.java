/*
 * Defines the shared methods of wrappers around map overlays: identity, visibility, draw order,
 * removal, and access to the wrapped library object through getTarget.
 */
package com.autonavi.mapcontroller.drawables;

/**
 * 可显示在地图上的Overlay类的基类，封装了一组子类共有的公共操作，
 *
 * @param <T>
 */
public interface IDrawableItem<T> {
    boolean equals(Object obj);

    String getId();

    T getTarget();

    float getZIndex();

    int hashCode();

    boolean isVisible();

    void remove();

    void setVisible(boolean isVisible);

    void setZIndex(float zIndex);
}
