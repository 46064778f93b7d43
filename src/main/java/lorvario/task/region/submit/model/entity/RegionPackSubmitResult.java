/*
 * Summarizes one package's submission outcome for onAllPackageDidSubmit: identifiers, success and
 * failure counts, a success flag and the set of failure reasons. Fields are public and are also
 * reached through plain getters and setters.
 */
package lorvario.task.region.submit.model.entity;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class RegionPackSubmitResult {

    /**
     * Starts as an empty set so reasons can be added without a null check; setFailureReasons can
     * still replace it with any set, even null.
     */
    @NonNull
    public Set<RegionPackSubmitResultFailReason> failureReasons = new HashSet<>();

    public String pkgYardID;
    public String pkgName;
    public String pkgTaskID;
    public int successCount;
    public int failureCount;
    public boolean isSuccess;

    public int getFailureCount() {
        return failureCount;
    }

    public Set<RegionPackSubmitResultFailReason> getFailureReasons() {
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

    /**
     * isSuccess is set on its own; nothing here derives it from successCount or failureCount.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    public void setFailureReasons(Set<RegionPackSubmitResultFailReason> failureReasons) {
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
