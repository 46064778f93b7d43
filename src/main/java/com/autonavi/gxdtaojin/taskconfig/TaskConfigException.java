package com.autonavi.gxdtaojin.taskconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unchecked exception. The public fields copy the constructor arguments and stay null for any
 * argument not given.
 */
public class TaskConfigException extends RuntimeException {
    public String message;
    public Throwable cause;

    /**
     * Instantiates a new Task config exception.
     */
    public TaskConfigException() {
    }

    /**
     * Instantiates a new Task config exception.
     *
     * @param message the message
     */
    public TaskConfigException(@NonNull String message) {
        super(message);
        // The one-argument constructor leaves the cause field null.
        this.message = message;
    }

    /**
     * Instantiates a new Task config exception.
     *
     * @param message     the message
     * @param rootCauseIn the root cause
     */
    public TaskConfigException(@NonNull String message, @Nullable Throwable rootCauseIn) {
        super(message, rootCauseIn);
        this.cause = rootCauseIn;
        this.message = message;
    }


}
