/*
 * Callbacks for position fixes and for numeric code, status and message reports.
 */
package com.wz.sdk.control;

import com.qx.wz.algo_common.algorithm.WZLocation;

public interface WZListener {
   void location(WZLocation location);

   void status(int code, int status, String message);
}
