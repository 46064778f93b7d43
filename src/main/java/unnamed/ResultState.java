/*
 * Holds an operation's int status with optional data and message; the predicates group status
 * codes 1, 2, 3 and 5 as ongoing, 4 as failed and 6 as cancelled, and any other value matches
 * none.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 操作结果状态
 */
public final class ResultState {

    public int status;

    @Nullable
    public Object data;

    @Nullable
    public String message;

    public ResultState(int status, @Nullable Object data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    /**
     * Unchecked cast, so a wrong T fails with ClassCastException at the caller's assignment.
     */
    @Nullable
    public <T> T getData() {
        return (T) data;
    }

    @NonNull
    public <T> T getNonNullData() {
        return (T) data;
    }

    public boolean isOngoing() {
        return status == 5
                || status == 3
                || status == 1
                || status == 2;
    }

    public boolean isFailed() {
        return status == 4;
    }

    public boolean isCancelled() {
        return status == 6;
    }
}
