/*
 * A single-method contract that hands a Runnable to an implementer to run.
 */
package com.autonavi.gxdtaojin.toolbox.deviceuuid

interface AsynDelegate {
    fun invoke(runnable: Runnable)
}
