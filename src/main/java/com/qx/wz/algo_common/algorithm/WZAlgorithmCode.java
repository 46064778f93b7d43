/*
 * Status codes for the positioning algorithms, each carrying a fixed integer read through
 * getValue. Codes from 101 to 136 sit in the differential group and codes from 201 to 227 in the
 * third-party group, so a caller can tell the module from the hundreds digit.
 */
package com.qx.wz.algo_common.algorithm;

public enum WZAlgorithmCode {
    /**
     * 差分算法模块
     */
    NORMAL(0),

    DIFFINITSUCCESS(101),
    DIFFSTARTSUCCESS(102),
    DIFFSTOPSUCCESS(103),
    DIFFDESTORY(104),
    DIFFLOG(115),


    INITFAIL(121),
    STARTFAIL(122),
    STOPFAIL(123),

    DIFFRUNEXCEPTION(124),

    TIMEOUT(125),

    URLWRONG(126),
    SERVERWRONG(127),

    STARTNOTINIT(128),
    STARTALREADSTART(129),
    GPSDATAWRONG(130),
    SERVERCRASH(131),
    CORRNO(132),
    SATELESS(133),
    SERVERDATAWRONG(134),
    DESTORYNOINIT(135),
    STOPNOINIT(136),

    /**
     *三方算法算法
     */
    INERTIALINITSUCCESS(201),
    INERTIALSTARTSUCCESS(202),
    INERTIALSTOPSUCCESS(203),
    INERTIALDESTORY(204),
    INERTIALLOG(215),

    /**
     * Separate from STARTNOTINIT (128); each group has its own start-before-init code.
     */
    STARTNOINIT(220),
    STARTALREADYSTART(221),
    INITPOSITIONFAIL(222),
    RUNEXCEPTION(223),
    GPSWRONG(224),
    SENSORWRONG(225),
    RESULTNULL(226),
    RESULTEXCEPTION(227);


    private int code;

    private WZAlgorithmCode(int code) {
        this.code = code;
    }

    /**
     * Returns the number given at declaration, so TIMEOUT yields 125 and INERTIALLOG yields 215.
     */
    public  int getValue() {
        return code;
    }
}
