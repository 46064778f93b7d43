/*
 * Single-method callback taking one primitive boolean result, usable as a lambda.
 */
package com.autonavi.gxdtaojin.toolbox.functional;

@FunctionalInterface
public interface InnerBooleanConsumer {
    void accept(boolean result);
}
