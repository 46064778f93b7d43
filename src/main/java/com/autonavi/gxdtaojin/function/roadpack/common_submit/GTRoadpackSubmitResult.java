/*
 * A mutable result of submitting one road package: ids, an overall success flag, success and
 * failure counts, and the failure reasons. The getters return the public fields directly, so
 * callers get the live set. The set starts empty, never null, and as a HashSet it merges reasons
 * equal under GTRoadpackSubmitFailedResult's equals and hashCode.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class GTRoadpackSubmitResult {
    public String pkgTaskID;
    public String pkgName;
    public boolean success;
    public int successCount;
    public int failureCount;
    @NonNull
    public Set<GTRoadpackSubmitFailedResult> failureReasons = new HashSet<>();

    public int getFailureCount() {
        return failureCount;
    }

    @NonNull
    public Set<GTRoadpackSubmitFailedResult> getFailureReasons() {
        return failureReasons;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPkgTaskID() {
        return pkgTaskID;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public boolean isSuccess() {
        return success;
    }
}
