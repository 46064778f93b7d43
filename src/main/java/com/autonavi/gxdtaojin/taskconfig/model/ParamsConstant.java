/*
 * Holds the shared parameter key string for a page title.
 */
package com.autonavi.gxdtaojin.taskconfig.model;

public class ParamsConstant {
    public static final String PAGE_TITLE = "pageTitle";
}
