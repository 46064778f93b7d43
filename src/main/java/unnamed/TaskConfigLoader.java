/*
 * Fetches a task's form configuration through the shared ApiClient service and reports the outcome
 * to a LoadCallback once the enqueued call answers.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alsavio.taskconfig.model.TaskConfigDetailData;

/**
 * Loads a task's form configuration (the task api's configDetail) by task id.
 */
public class TaskConfigLoader {

    public interface LoadCallback {
        void onFail(@NonNull String message);

        void onSuccess(@NonNull TaskConfigDetailData detailData);
    }

    public static void load(Context context, String taskId, LoadCallback callback) {
        ApiClient.getInstance().getService().getTaskConfigDetail(taskId)
                .enqueue(new BaseResponseCallback<TaskConfigDetailData>() {
                    @Override
                    public void onSuccess(TaskConfigDetailData response) {
                        // The id used for the request is set on the answer, so the data passed on
                        // carries the id it was asked for.
                        response.setTaskId(taskId);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(int errno, String message) {
                        // A null message becomes an empty string to keep onFail's non-null
                        // contract; the errno is not passed on.
                        callback.onFail(message == null ? "" : message);
                    }
                });
    }
}
