/*
 * Adds nothing, inheriting all of Province's fields and behaviour.
 */
package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

public class SimpleCountry extends Province {
}
