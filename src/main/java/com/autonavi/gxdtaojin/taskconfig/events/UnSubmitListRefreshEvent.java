/*
 * Empty marker event whose only information is its type.
 */
package com.autonavi.gxdtaojin.taskconfig.events;

public class UnSubmitListRefreshEvent {
}
