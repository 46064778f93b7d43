/*
 * Carries the outcome of one package submission: its name, task and yard ids, success and failure
 * counts, a success flag and the set of failure reasons. Getters and setters cover every field
 * except pkgTaskID, which is reached only as a public field.
 */
package lorvario.task.community.pkg.submit.model.entity;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>Description: 数字化包提交结果的反馈 ;</p>
 */
public class CommunityPackSubmitResult {

    /** 包名 **/
    public String pkgName;
    /** 任务id **/
    public String pkgTaskID;
    /** 院落id **/
    public String pkgYardID;
    /** 成功数 **/
    public int successCount;
    /** 失败数 **/
    public int failureCount;
    /** 失败原因 */
    @NonNull
    public Set<CommunityPackSubmitResultFailReason> failureReasons = new HashSet<>();
    /** 是否成功 **/
    public boolean isSuccess;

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

    /**
     * Stands apart from the counts; nothing here derives it from failureCount or successCount.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    /**
     * Replaces the set outright, so callers must pass a non-null set to keep the promise made by
     * the field's annotation and its initial empty HashSet.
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
