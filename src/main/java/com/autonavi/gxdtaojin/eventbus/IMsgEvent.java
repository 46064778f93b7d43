/*
 * Describes a bus message: a type string plus a typed payload.
 */
package com.autonavi.gxdtaojin.eventbus;

public interface IMsgEvent<D> {
    D getData();
    String getType();
}
