/*
 * Plain result record for one submitted package, carrying its name, yard and task ids, a success
 * flag, success and failure counts and a set of failure reasons; the progress callback receives
 * these records as a list.
 */
package lorvario.task.aoi.pkg.submit.model.entity;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class CommunityPackSubmitResult {
    public String pkgName;

    public String pkgYardID;

    public String pkgTaskID;

    public boolean isSuccess;

    public int successCount;

    public int failureCount;

    @NonNull
    public Set<CommunityPackSubmitResultFailReason> failureReasons = new HashSet<>();

    public int getFailureCount() {
        return failureCount;
    }

    public Set<CommunityPackSubmitResultFailReason> getFailureReasons() {
        return failureReasons;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPkgYardID() {
        return pkgYardID;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    /**
     * Stores the given set itself rather than a copy, so later changes the caller makes to that
     * set show up here.
     */
    public void setFailureReasons(Set<CommunityPackSubmitResultFailReason> failureReasons) {
        this.failureReasons = failureReasons;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPkgYardID(String pkgYardID) {
        this.pkgYardID = pkgYardID;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }
}
