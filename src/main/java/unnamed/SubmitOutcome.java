/*
 * Result of a task submission: two counts, a message, a key, a success flag and the set of failed
 * road submissions, all read through getters. Fields are public and set directly. failures starts
 * as an empty HashSet, so getFailures returns a non-null set unless the field is reassigned.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;

import java.util.HashSet;
import java.util.Set;

/**
 * 任务提交结果；
 */
public class SubmitOutcome {
    public int count;
    public int total;
    public String message;
    public String key;
    public boolean succeeded;
    @NonNull
    public Set<GTRoadSubmitFailedResult> failures = new HashSet<>();

    public int getCount() {
        return count;
    }

    @NonNull
    public Set<GTRoadSubmitFailedResult> getFailures() {
        return failures;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public String getKey() {
        return key;
    }

    public boolean isSucceeded() {
        return succeeded;
    }
}
