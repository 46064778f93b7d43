/*
 * Unchecked exception for task-configuration failures that passes message and cause to
 * RuntimeException and also keeps its own copies in package-private fields; the no-argument form
 * leaves both null.
 */
package com.alsavio.taskconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskConfigException extends RuntimeException {
    String message;

    public TaskConfigException() {
    }

    public TaskConfigException(@NonNull String message) {
        super(message);
        this.message = message;
    }

    public TaskConfigException(@NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
        this.cause = cause;
        this.message = message;
    }

    Throwable cause;
}
