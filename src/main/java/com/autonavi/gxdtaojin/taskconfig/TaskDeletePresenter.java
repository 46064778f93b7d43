/*
 * Deletes one or more tasks on the server one at a time, clears each task's local data, and then
 * tells an optional view. deleteTasks reads the head of the queue and sends a delete request with
 * the type last stored by setTaskType. On success, the cleanup runs on a concurrent queue: it
 * removes the head and recurses for the next id. When the queue empties, the view is notified on
 * the main thread. A failed request stops the chain and passes the server message to the view.
 */
package com.autonavi.gxdtaojin.taskconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.toolbox.retrofit.CommonCallBack;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.LinkedList;
import java.util.Queue;

public class TaskDeletePresenter {
    private String taskType;
    @Nullable
    private ITaskDeleteView view;

    private TaskDeletePresenter() {}

    public interface ITaskDeleteView{
        void  deleteTaskSuccess();
        void  deleteTaskFailed(@NonNull String errorMsg);
    }

    /**
     * Wraps a single id in a fresh queue so it goes through the same request, cleanup and notify
     * path as a batch.
     */
    public void deleteTasks(String taskID){
        Queue<String> list=new LinkedList<>();
        list.add(taskID);
        deleteTasks(list);
    }
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public TaskDeletePresenter(@NonNull ITaskDeleteView view) {
        this.view = view;
    }

    public void deleteTasks(Queue<String> taskIds) {
        // The id is only peeked, so it stays queued until its delete succeeds. An empty queue
        // returns without any call to the view.
        String poll = taskIds.peek();
        if (poll==null) {
            return;
        }
        String taskId=poll;
        RetrofitManager.getInstance().apiService().deleteTask(taskId,taskType).enqueue(new CommonCallBack<String>() {


            private void notifyDeleteSuccess(){
                if(view!=null){
                    view.deleteTaskSuccess();
                }
            }

            private void deleteLocalDataAndContinue(String taskId, Queue<String> taskIds) {
                //删除本地相关数据
                TaskDeleteHelper.INSTANCE.deleteProjectLocalData(taskId);
                // The id leaves the queue only after its local data is removed, so the emptiness
                // check below counts finished ids.
                taskIds.poll();
                if(taskIds.isEmpty()){
                    ThreadDispatcher.defaultDispatcher().runOnMainThread(()->{
                        notifyDeleteSuccess();
                    });
                }else {
                    deleteTasks(taskIds);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if(view!=null){
                    view.deleteTaskFailed(message);
                }
            }

            @Override
            public void onRequestSuccess(String s) {
                // Local cleanup and the next request start from the concurrent queue rather than
                // the callback thread.
                ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(() -> deleteLocalDataAndContinue(taskId,taskIds));
            }
        });

    }
}
