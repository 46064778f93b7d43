/*
 * Two-argument callback that returns nothing, usable as a lambda target.
 */
package com.autonavi.gxdtaojin.toolbox.functional;

@FunctionalInterface
public interface InnerBiConsumer<T, U> {
    void accept(T t, U u);
}
