/*
 * Cuts repeated location log lines: a successful fix is logged only when its location type
 * changes, and a failed one only when its error code changes. Both last-seen values are updated
 * after every non-null fix. A null fix is logged and resets both values, so the fix after it is
 * logged.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import com.amap.api.location.AMapLocation;
import com.calvador.logger_annotation.log.log.Logger;
import com.calvador.logger_annotation.log.utils.LogLevel;

public class LocationLogger {
    private int lastErrorCode = Integer.MIN_VALUE;
    private int lastLocationType = Integer.MIN_VALUE;

    private void logInfo(String message) {
        Logger.log(LogLevel.Info, LocationSourceManager.class.getName(), "onLocationChanged", message);
    }

    public void log(AMapLocation loc) {
        if (loc == null) {
            logInfo("null");
            lastErrorCode = Integer.MIN_VALUE;
            lastLocationType = Integer.MIN_VALUE;
            return;
        }
        int currentErrorCode = loc.getErrorCode();
        int currentLocationType = loc.getLocationType();
        // Example: successes with types 1, 1, 5 log the first and third. After an error, a success
        // with the same type as the failed fix is not logged, because lastLocationType was already
        // updated.
        if (currentErrorCode == 0) {
            if (currentLocationType != lastLocationType) {
                logInfo("normal%" + currentLocationType + "%" + loc.getLongitude() + "," + loc.getLatitude());
            }
        } else {
            if (currentErrorCode != lastErrorCode) {
                logInfo(currentErrorCode + "%" + currentLocationType + "%" + loc.getLongitude() + "," + loc.getLatitude());
            }
        }
        lastErrorCode = currentErrorCode;
        lastLocationType = currentLocationType;
    }
}
