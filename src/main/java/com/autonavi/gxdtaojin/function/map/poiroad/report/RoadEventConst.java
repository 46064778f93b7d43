/*
 * Distinct integer codes 1 to 8 naming kinds of road report events, held as interface constants so
 * callers refer to them by name.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report;

public interface RoadEventConst {

    int EVENT_CODE_SHIGONG = 1;

    int EVENT_CODE_ZHANGAIWU = 2;

    int EVENT_CODE_FENGLU = 3;

    int EVENT_CODE_GENGDUO = 4;

    int EVENT_CODE_CHAIQIAN = 5;

    int EVENT_CODE_JINQU = 6;

    int EVENT_CODE_CHECKFAIL = 7;

    int EVENT_CODE_NOSHOP = 8;
}
