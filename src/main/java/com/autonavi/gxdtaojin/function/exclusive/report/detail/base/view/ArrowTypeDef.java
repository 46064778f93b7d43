/*
 * Integer codes for the arrow shown beside a report value.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view;

public @interface ArrowTypeDef {

    int ARROW_UP = 1;

    int ARROW_DOWN = 2;

    int ARROW_NONE = 3;
}
