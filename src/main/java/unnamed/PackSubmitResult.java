/*
 * Holds the outcome of submitting a task pack: a success flag, success and failure counts, the set
 * of failure reasons, a message and the pack's id and name. Every field is public, so the getters
 * and setters are only alternate paths to the same state.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import lorvario.task.region.submit.model.entity.RegionPackSubmitResultFailReason;

public class PackSubmitResult {

    /**
     * 是否成功 <br/>
     */
     public boolean success;

    /**
     * 成功数量
     */
    public int successCount;

    /**
     * 失败数量
     */
    public int failCount;

    /**
     * 失败原因
     */
    @NonNull
    public Set<RegionPackSubmitResultFailReason> failReasons = new HashSet<>();

     public String message;


    public String packId; //任务包id

    /**
     * packName has no getter or setter; it is read and written only as the public field.
     */
    public String packName;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public Set<RegionPackSubmitResultFailReason> getFailReasons() {
        return failReasons;
    }


    public String getMessage() {
        return message;
    }

    public String getPackId() {
        return packId;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    /**
     * NonNull is not checked at runtime, so passing null here makes getFailReasons return null.
     */
    public void setFailReasons(Set<RegionPackSubmitResultFailReason> failReasons) {
        this.failReasons = failReasons;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }
}
