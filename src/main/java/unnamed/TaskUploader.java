/*
 * Uploads task ids one at a time through the service's submitTask, sending the current taskType
 * with each, and reports to an optional TaskView. submit starts a one-item queue. After each
 * success, the task's local data is cleared and its id removed. Then the next id is sent, or
 * onFinished is called on the main thread once the queue is empty. On error the chain stops, and
 * the view shows the message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.Queue;

public class TaskUploader {
    public String taskType;

    public TaskUploader() {
    }

    public TaskUploader(@NonNull TaskView view) {
        this.view = view;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void submit(String taskId) {
        Queue<String> taskQueue = new LinkedList<>();
        taskQueue.add(taskId);
        uploadNext(taskQueue);
    }

    public void uploadNext(Queue<String> queue) {
        // peek, not poll: the id stays at the head until its upload succeeds, so a failed id is
        // not removed from the queue.
        final String taskId = queue.peek();
        if (taskId == null) {
            return;
        }
        ApiClient.getInstance().getService().submitTask(taskId, taskType)
                .enqueue(new BaseResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Cleanup and the next request run through executeConcurrent instead of on
                        // the callback's own thread.
                        ThreadDispatcher2.getInstance().executeConcurrent(() -> processResponse(taskId, queue));
                    }

                    @Override
                    public void onError(int code, String error) {
                        // view is nullable, so it is checked first; nothing retries after an
                        // error.
                        if (TaskUploader.getView(TaskUploader.this) != null) {
                            TaskUploader.getView(TaskUploader.this).showError(error);
                        }
                    }

                    private void processResponse(String taskId, Queue queue) {
                        TaskDataCleaner.INSTANCE.clearTaskData(taskId);
                        // Removes the id that was just uploaded, the one peeked at the start of
                        // uploadNext.
                        queue.poll();
                        if (queue.isEmpty()) {
                            ThreadDispatcher2.getInstance().runOnMainThread(this::notifyFinished);
                        } else {
                            uploadNext(queue);
                        }
                    }

                    private void notifyFinished() {
                        if (TaskUploader.getView(TaskUploader.this) != null) {
                            TaskUploader.getView(TaskUploader.this).onFinished();
                        }
                    }
                });
    }

    @Nullable
    public TaskView view;

    public static TaskView getView(TaskUploader uploader) {
        return uploader.view;
    }

    public interface TaskView {
        void showError(@NonNull String msg);

        void onFinished();
    }
}
