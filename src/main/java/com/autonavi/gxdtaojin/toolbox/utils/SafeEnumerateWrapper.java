/*
 * Iterates a collection while holding the collection's own monitor, so code that also synchronizes
 * on it cannot change it mid-loop. The handler runs with that lock held.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import java.util.Collection;

public class SafeEnumerateWrapper<Type> {

    private final Collection<Type> items;

    public interface IEnumHandler<Type> {
        void handle(Type t);
    }

    public SafeEnumerateWrapper(Collection<Type> src) {
        items = src;
    }

    public void enumerate(IEnumHandler<Type> handler) {
        synchronized (items) {
            for (Type item : items) {
                handler.handle(item);
            }
        }
    }
}
