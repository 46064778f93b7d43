/*
 * Queues edit tasks and downloads each task's pictures into a shared disk cache, one task at a
 * time, and also serves single images and cache status to callers. The head of taskQueue is the
 * active task: startNextTask builds its model from the group and picture tables off the main
 * thread, prepareDownload counts what is already cached and requests the rest, and each result
 * passes through PictureCompletionCallback, PictureResultTask and GroupCompletionTask. Once
 * downloadedImageTotal equals the task's picture count, finishTask stores the counts and moves on.
 * A network monitor cancels on loss of connection, pauses on mobile data and resumes on Wi-Fi.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.view.CPEditTaskNetworkActivity;
import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.autonavi.gxdtaojin.data.EditTaskGroupPoiInfo;
import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskGroupModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskGroupPictureModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTEditTaskDownloaderTaskModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.DataStructure.GTNetworkMonitorHelper;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download.GTEditTaskExclusiveDownloader;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download.GTEditTaskExclusiveFileManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupPoiManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GTEditTaskDownloader {

    /**
     * Free-space floor in megabytes, matched to getAvailaleSize, which reports MB; below it
     * single-image requests fail and task downloads are cancelled.
     */
    public static final int MinSpace = 500;
    public GTEditTaskDownloaderDelegate delegate;
    public CPEditTaskNetworkActivity.IWifiActiveListener wifiActiveLister;
    /**
     * Volatile so the double-checked locking in sharedDownloader publishes a fully built instance.
     */
    private static volatile GTEditTaskDownloader instance = null;
    private GTEditTaskExclusiveDownloader exclusiveDownloader;
    /**
     * A single thread, so PictureResultTask updates to the shared task and group models run one
     * after another.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Results answered so far for the active task, success or failure, starting from the cached
     * count that prepareDownload sets.
     */
    private int downloadedImageTotal = 0;
    /**
     * Element 0 is the task being downloaded; the rest wait in request order.
     */
    private ArrayList<EditTaskInfo> taskQueue = new ArrayList<EditTaskInfo>();
    private GTNetworkMonitorHelper networkMonitor = new GTNetworkMonitorHelper();

    /**
     * Reacts to connection changes only while the exclusive downloader reports it is running;
     * otherwise they are ignored.
     */
    public class monitorCallback implements GTNetworkMonitorHelper.NetworkMonitorInterface {

        @Override
        public void networkMonitorSwitch(GTNetworkMonitorHelper.NetworkStatus
                                                 original, GTNetworkMonitorHelper.NetworkStatus current) {
            if (!isRunning()) {
                return;
            }

            if (current == GTNetworkMonitorHelper.NetworkStatus.NotReachable) {
                cancelAllTasks();
            } else if (current == GTNetworkMonitorHelper.NetworkStatus.ReachableViaWiFi) {
                if (wifiActiveLister != null) {
                    wifiActiveLister.onWifiActive();
                }
                // Only a switch coming from mobile data resumes, matching the pause made on
                // entering mobile data.
                if (original == GTNetworkMonitorHelper.NetworkStatus.ReachableViaWWAN) {
                    setSuspended(false);
                }
            } else if (current == GTNetworkMonitorHelper.NetworkStatus.ReachableViaWWAN) {
                // Mobile data pauses transfers rather than cancelling them, then shows the network
                // prompt screen.
                setSuspended(true);
                CPEditTaskNetworkActivity.show();
            }
        }
    }

    /**
     * Wires the monitor to this instance; monitoring itself starts only when downloadTask is
     * called.
     */
    public GTEditTaskDownloader() {
        this.networkMonitor.delegate = new monitorCallback();
        this.exclusiveDownloader = new GTEditTaskExclusiveDownloader();
    }

    // Accessors used by the download callback classes
    public static GTEditTaskDownloaderTaskModel buildTaskModel(GTEditTaskDownloader downloader, EditTaskInfo info) {
        return downloader.createTaskModel(info);
    }

    public static void beginTaskDownload(GTEditTaskDownloader downloader, GTEditTaskDownloaderTaskModel model) {
        downloader.startDownloadIfReady(model);
    }

    /**
     * Returns the value before the increment; GroupCompletionTask ignores it and relies only on
     * the side effect.
     */
    public static int nextDownloadedCount(GTEditTaskDownloader downloader) {
        return downloader.downloadedImageTotal++;
    }

    /**
     * True once cached pictures plus answered results equal the picture count; for example, 10
     * pictures with 4 cached need 6 more results of either kind.
     */
    public static boolean isTaskDownloaded(GTEditTaskDownloader downloader, GTEditTaskDownloaderTaskModel model) {
        return downloader.isAllPicturesReady(model);
    }

    public static void completeTask(GTEditTaskDownloader downloader, GTEditTaskDownloaderTaskModel model) {
        downloader.finishTask(model);
    }

    public static ExecutorService getExecutorService(GTEditTaskDownloader downloader) {
        return downloader.executor;
    }

    public static ArrayList getPictureModelList(GTEditTaskDownloader downloader, GTEditTaskDownloaderTaskModel model) {
        return downloader.flattenPictures(model);
    }

    public static void fetchImageAgain(GTEditTaskDownloader downloader, String urlStr, GTEditTaskDownloaderGetImageListener listener) {
        downloader.downloadImageIfSpace(urlStr, listener);
    }

    /**
     * Builds a model with zeroed counters from the group and picture tables. Because this reads
     * the database, callers run it in doInBackground, except updateDatabaseForTask. Null input
     * gives null.
     */
    private GTEditTaskDownloaderTaskModel createTaskModel(EditTaskInfo taskInfo) {

        if (taskInfo == null) {
            return null;
        }

        GTEditTaskDownloaderTaskModel taskModel = new GTEditTaskDownloaderTaskModel();
        taskModel.task_id = taskInfo.mTaskId;
        taskModel.task_name = taskInfo.mTaskName;
        taskModel.downloadSatus = GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusNone;
        taskModel.downloadedImageCount = 0;
        taskModel.downloadedImageGroupCount = 0;
        ArrayList<GTEditTaskDownloaderTaskGroupModel> groupArray = this.buildGroupModels(taskModel.task_id);
        taskModel.groupArray = groupArray;
        taskModel.taskInfo = taskInfo;

        return taskModel;
    }

    /**
     * Concatenates the group lists, in group order, into a new list, so removing from the result
     * leaves the groups untouched. A null model gives null.
     */
    private ArrayList<GTEditTaskDownloaderTaskGroupPictureModel> flattenPictures(GTEditTaskDownloaderTaskModel taskModel) {
        if (taskModel == null) {
            return null;
        }

        ArrayList<GTEditTaskDownloaderTaskGroupPictureModel> pictureArray = new ArrayList<GTEditTaskDownloaderTaskGroupPictureModel>();
        for (GTEditTaskDownloaderTaskGroupModel group : taskModel.groupArray) {
            pictureArray.addAll(group.pictureArray);
        }
        return pictureArray;
    }

    /**
     * Ids in queue order, so index 0 is the active task; matching by id lets a different
     * EditTaskInfo object for the same task still be found.
     */
    private ArrayList<String> getQueuedTaskIds() {

        ArrayList<String> taskIds = new ArrayList<>();
        for (EditTaskInfo taskInfo : taskQueue) {
            taskIds.add(taskInfo.mTaskId);
        }
        return taskIds;
    }

    private boolean isAllPicturesReady(GTEditTaskDownloaderTaskModel taskModel) {

        ArrayList<GTEditTaskDownloaderTaskGroupPictureModel> pictureArray = this.flattenPictures(taskModel);
        // Uses the shared total, so the answer is meaningful only for the active task's model.
        return (this.downloadedImageTotal == pictureArray.size());
    }

    /**
     * Starts the head of the queue and does nothing on an empty queue; the delegate hears
     * startDownloadForTask before the model exists.
     */
    private void startNextTask() {

        if (this.taskQueue.size() == 0) {
            return;
        }

        final EditTaskInfo taskInfo = this.taskQueue.get(0);
        GTEditTaskDownloaderDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.startDownloadForTask(taskInfo);
        }

        // Builds the model off the main thread because it reads the tables; onPostExecute then
        // continues on the main thread.
        new AsyncTask<Object, Object, GTEditTaskDownloaderTaskModel>() {
            @Override
            protected GTEditTaskDownloaderTaskModel doInBackground(Object[] params) {
                return GTEditTaskDownloader.this.createTaskModel(taskInfo);
            }

            @Override
            protected void onPostExecute(GTEditTaskDownloaderTaskModel taskModel) {
                super.onPostExecute(taskModel);
                // A task cancelled while its model was being built is no longer the queue head.
                if (taskQueue.isEmpty() || taskQueue.get(0) != taskInfo) {
                    return;
                }
                // Setting StartDownload is what allows startDownloadIfReady to go on to
                // prepareDownload.
                taskModel.downloadSatus = GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusStartDownload;
                GTEditTaskDownloader.this.startDownloadIfReady(taskModel);
            }
        }.execute();
    }

    /**
     * Marks cached pictures as successful and seeds the counters. A group counts as done only when
     * every picture is cached, so an empty group also counts. Example: groups of 3 and 2 pictures
     * with 3 and 1 cached give count 4, groupCount 1 and one picture to fetch.
     */
    private void prepareDownload(GTEditTaskDownloaderTaskModel taskModel) {

        if (taskModel == null) {
            return;
        }
        int count = 0;
        int groupCount = 0;
        ArrayList<GTEditTaskDownloaderTaskGroupPictureModel> waitPicArray = this.flattenPictures(taskModel);
        ArrayList<GTEditTaskDownloaderTaskGroupPictureModel> needFilters = new ArrayList<GTEditTaskDownloaderTaskGroupPictureModel>();
        for (GTEditTaskDownloaderTaskGroupModel group : taskModel.groupArray) {
            int downloadedImageCount = 0;
            for (GTEditTaskDownloaderTaskGroupPictureModel picture : group.pictureArray) {

                if (GTEditTaskExclusiveFileManager.getInstance().diskImageExistWithKey(picture.pic_url)) {
                    downloadedImageCount = downloadedImageCount + 1;
                    picture.pictureStatus = GTEditTaskDownloaderTaskGroupPictureModel.PictureStatus.PictureStatusSuccess;
                    needFilters.add(picture);
                }
            }
            count = count + downloadedImageCount;
            if (group.pictureArray.size() == downloadedImageCount) {
                groupCount = groupCount + 1;
            }
        }

        taskModel.downloadedImageGroupCount = groupCount;
        taskModel.downloadedImageCount = count;
        // Seeds the shared total with the cached pictures, so only the remaining downloads need to
        // report back.
        this.downloadedImageTotal = count;
        if (needFilters.size() > 0) {
            // The cached entries are the same objects as those in waitPicArray, so removeAll takes
            // them out.
            waitPicArray.removeAll(needFilters);
        }

        if (waitPicArray.size() == 0) {
            // Everything is already cached, so the task finishes at once without touching the
            // network.
            this.finishTask(taskModel);
            return;
        } else {
            taskModel.downloadSatus = GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusDownloading;
            for (GTEditTaskDownloaderTaskGroupPictureModel pic : waitPicArray) {
                this.downloadPicture(pic, taskModel);
            }
        }
    }

    /**
     * Each result comes back through PictureCompletionCallback, which ties it to this model and
     * picture. A picture without a URL comes back at once as failed, so it is still counted.
     */
    private void downloadPicture(GTEditTaskDownloaderTaskGroupPictureModel pic, GTEditTaskDownloaderTaskModel taskModel) {

        if (pic == null || taskModel == null) {
            return;
        }

        GTEditTaskExclusiveDownloader.getInstance().downloadImageWithURL
                (pic.pic_url, new PictureCompletionCallback(this, taskModel, pic));
    }

    /**
     * Must be called for the queue head, since it drops element 0. It writes the counts into the
     * in-memory EditTaskInfo and into the stored record if one exists, tells the delegate, and
     * toasts the result. It then starts the next task, or stops network monitoring when the queue
     * is empty.
     */
    private void finishTask(GTEditTaskDownloaderTaskModel taskModel) {

        taskModel.downloadSatus = GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusCompleted;
        taskModel.taskInfo.mDownloadedPicGroupCount = taskModel.downloadedImageGroupCount;
        taskModel.taskInfo.mDownloadedPicCount = taskModel.downloadedImageCount;
        EditTaskInfo updateTaskInfo = EditTaskManager.getInstance().getData(taskModel.task_id);
        if (updateTaskInfo != null) {
            updateTaskInfo.mDownloadedPicGroupCount = taskModel.downloadedImageGroupCount;
            updateTaskInfo.mDownloadedPicCount = taskModel.downloadedImageCount;
            EditTaskManager.getInstance().updateData(updateTaskInfo);
        }

        if (this.delegate != null) {
            delegate.completedTask(taskModel.taskInfo);
        }

        ArrayList<GTEditTaskDownloaderTaskGroupPictureModel> allPictures = this.flattenPictures(taskModel);
        String msg;
        // downloadedImageCount counts successes only, so any failed picture produces the retry
        // message.
        if (taskModel.downloadedImageCount == allPictures.size())
            msg = taskModel.task_name + "编辑任务下载完成";
        else
            msg = taskModel.task_name + "编辑任务下载失败,请重试";
        Toast.makeText(CPApplication.getmContext(), msg, Toast.LENGTH_SHORT).show();

        if (taskQueue.size() > 0) {
            this.taskQueue.remove(0);
        }

        if (taskQueue.size() > 0) {
            startNextTask();
        } else {
            this.networkMonitor.stopMonitor();
        }
    }

    /**
     * Fetches one image over the network unless free space is below MinSpace; in that case a toast
     * is shown and the listener gets null at once.
     */
    private void downloadImageIfSpace(
            final String urlStr, final GTEditTaskDownloaderGetImageListener listener) {

        if (getAvailaleSize() < MinSpace) {

            Toast.makeText(CPApplication.getmContext(), R.string.edit_task_disk_not_enough, Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.editTaskDownloaderGetImage
                        (null, urlStr);
            }
            return;
        }

        exclusiveDownloader.downloadImageWithURL(urlStr, new ImageFetchCallback(this, listener, urlStr));
    }

    /**
     * Without a listener nothing is read, since the result would have nowhere to go.
     */
    private void loadImageFromDisk(
            final String urlStr, final GTEditTaskDownloaderGetImageListener listener) {

        if (listener != null) {

            new Thread(new DiskImageLoader(this, urlStr, listener)).start();
        }
    }

    /**
     * Returns one model per stored group, each holding its pictures; a null task id gives null,
     * which createTaskModel stores as groupArray.
     */
    private ArrayList<GTEditTaskDownloaderTaskGroupModel> buildGroupModels(String task_id) {

        if (task_id == null) {
            return null;
        }

        ArrayList<EditTaskGroupInfo> groups = EditTaskGroupManager.getInstance().getDatas(task_id);
        ArrayList<EditTaskGroupPoiInfo> pictures = EditTaskGroupPoiManager.getInstance().getDatasByTaskId(task_id);

        ArrayList<GTEditTaskDownloaderTaskGroupModel> groupArray = new ArrayList<GTEditTaskDownloaderTaskGroupModel>();
        for (EditTaskGroupInfo group : groups) {
            GTEditTaskDownloaderTaskGroupModel groupModel = new GTEditTaskDownloaderTaskGroupModel();
            groupModel.task_id = group.mTaskId;
            groupModel.group_id = group.mGroupId;
            groupModel.pictureArray = new ArrayList<GTEditTaskDownloaderTaskGroupPictureModel>();
            groupArray.add(groupModel);
        }

        this.distributePictures(groupArray, pictures);
        return groupArray;
    }

    /**
     * Lazily creates the process-wide instance; the outer check skips locking once the instance
     * exists.
     */
    public static GTEditTaskDownloader sharedDownloader() {

        if (instance == null) {
            synchronized (GTEditTaskDownloader.class) {
                if (instance == null) {
                    instance = new GTEditTaskDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Places each picture under the group with the same group id. A picture whose group is not in
     * the list is dropped, so it is never downloaded or counted. If two groups share an id, the
     * later one in the list gets the pictures because its map entry overwrites the earlier one.
     */
    private void distributePictures(ArrayList<GTEditTaskDownloaderTaskGroupModel> groupArray, ArrayList<EditTaskGroupPoiInfo> pictureArray) {

        if (groupArray == null || pictureArray == null) {
            return;
        }

        HashMap groupDict = new HashMap();
        for (GTEditTaskDownloaderTaskGroupModel group : groupArray) {
            groupDict.put(group.group_id, group);
        }

        for (EditTaskGroupPoiInfo pic : pictureArray) {
            GTEditTaskDownloaderTaskGroupPictureModel model = new GTEditTaskDownloaderTaskGroupPictureModel();
            model.task_id = pic.mTaskId;
            model.group_id = pic.mGroupId;
            model.pic_id = pic.mPicId;
            model.pic_url = pic.mPicUrl;
            model.pic_path = null;
            model.pictureStatus = GTEditTaskDownloaderTaskGroupPictureModel.PictureStatus.PictureStatusNone;
            GTEditTaskDownloaderTaskGroupModel group = (GTEditTaskDownloaderTaskGroupModel) groupDict.get(model.group_id);
            if (group == null) {
                continue;
            }
            group.pictureArray.add(model);
        }
    }

    /**
     * Ignores null models and any status other than StartDownload.
     */
    private void startDownloadIfReady(GTEditTaskDownloaderTaskModel taskModel) {

        if (taskModel != null && (taskModel.downloadSatus == GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusStartDownload)) {
            this.prepareDownload(taskModel);
        }
    }

    /**
     * Stops all transfers and empties the queue. Only the active task's counts are written back,
     * taken from its EditTaskInfo as GroupCompletionTask last left them. The delegate hears
     * Downloading for the head and Wait for each other task.
     */
    public void cancelAllTasks() {

        GTEditTaskExclusiveDownloader.getInstance().cancenAllDownloads();
        for (int i = 0; i < taskQueue.size(); i++) {
            if (i == 0) {
                EditTaskInfo updateTaskInfo = EditTaskManager.getInstance().getData(taskQueue.get(0).mTaskId);
                if (updateTaskInfo != null) {
                    updateTaskInfo.mDownloadedPicGroupCount = taskQueue.get(0).mDownloadedPicGroupCount;
                    updateTaskInfo.mDownloadedPicCount = taskQueue.get(0).mDownloadedPicCount;
                    EditTaskManager.getInstance().updateData(updateTaskInfo);
                }
            }
            if (delegate != null) {
                if (i == 0) {
                    delegate.cancelTask(taskQueue.get(i), GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusDownloading);
                } else
                    delegate.cancelTask(taskQueue.get(i), GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusWait);
            }
        }
        taskQueue.clear();
    }

    /**
     * Null or unqueued ids are ignored. Cancelling the head stops all transfers, stores its
     * progress and starts the next task; cancelling a waiting task only removes it.
     */
    public void cancelTask(String task_id) {

        if (task_id == null) {
            return;
        }

        ArrayList<String> downloadTasks = this.getQueuedTaskIds();
        if (downloadTasks == null) {
            return;
        }

        if (downloadTasks.contains(task_id)) {

            int index = downloadTasks.indexOf(task_id);

            if (index == 0) {

                GTEditTaskExclusiveDownloader.getInstance().cancenAllDownloads();
                EditTaskInfo updateTaskInfo = EditTaskManager.getInstance().getData(task_id);
                if (updateTaskInfo != null) {
                    updateTaskInfo.mDownloadedPicGroupCount = taskQueue.get(0).mDownloadedPicGroupCount;
                    updateTaskInfo.mDownloadedPicCount = taskQueue.get(0).mDownloadedPicCount;
                    EditTaskManager.getInstance().updateData(updateTaskInfo);
                }
                GTEditTaskDownloaderDelegate delegate = this.delegate;
                if (delegate != null) {
                    delegate.cancelTask(taskQueue.get(index),
                            GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusDownloading);
                }

                this.taskQueue.remove(index);
                // startNextTask returns at once on an empty queue; a model still being built for
                // the removed task sees a new head in onPostExecute and stops.
                startNextTask();
            } else {
                EditTaskInfo taskInfo = taskQueue.get(index);
                GTEditTaskDownloaderDelegate delegate = this.delegate;
                if (delegate != null) {
                    delegate.cancelTask(taskInfo,
                            GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusWait);
                }
                this.taskQueue.remove(taskInfo);
            }
        }
    }

    /**
     * Adds a task unless its id is already queued. The first task starts at once; later ones are
     * announced to the delegate as waiting.
     */
    public void downloadTask(EditTaskInfo taskInfo) {

        if (taskInfo == null) {
            return;
        }

        ArrayList<String> ids = this.getQueuedTaskIds();
        if (ids.contains(taskInfo.mTaskId)) {
            return;
        }

        //添加网络监控
        this.networkMonitor.startMonitor();
        if (this.taskQueue.size() > 0) {
            GTEditTaskDownloaderDelegate delegate = this.delegate;
            if (delegate != null) {
                delegate.waitDownloadForTask(taskInfo);
            }
            this.taskQueue.add(taskInfo);
        } else {
            this.taskQueue.add(taskInfo);
            this.startNextTask();
        }
    }

    /**
     * Free space in megabytes on the cache volume; for example, 256000 available blocks of 4096
     * bytes give 1048576000 bytes, which is 1000 MB.
     */
    public double getAvailaleSize() {

        StatFs state = new StatFs(GlobalCacheKt.getEsdDir().getPath());
        long blockSize = (long) state.getBlockSize();
        long available = (long) state.getAvailableBlocks();
        return available * 1.0 * blockSize / 1024 / 1024;
    }

    /**
     * Reports the total and cached picture counts on the main thread after building the model in
     * the background. The listener fires inside the loop when count reaches the list size, which
     * happens once, after the last picture, so a task with no pictures gets no callback.
     */
    public void getCacheCountForTask(final EditTaskInfo taskInfo,
                                     final GTEditTaskDownloaderGetCacheCountListener cacheCountListener) {

        if (taskInfo == null) {
            return;
        }

        new AsyncTask<Object, Object, GTEditTaskDownloaderTaskModel>() {
            @Override
            protected GTEditTaskDownloaderTaskModel doInBackground(Object[] params) {
                return GTEditTaskDownloader.this.createTaskModel(taskInfo);
            }

            @Override
            protected void onPostExecute(GTEditTaskDownloaderTaskModel taskModel) {
                super.onPostExecute(taskModel);
                int count = 0;
                int cache = 0;
                ArrayList<GTEditTaskDownloaderTaskGroupPictureModel> allPictures =
                        GTEditTaskDownloader.getPictureModelList(GTEditTaskDownloader.this, taskModel);
                for (GTEditTaskDownloaderTaskGroupPictureModel pic : allPictures) {
                    // A missing or empty URL counts toward the total but never as cached.
                    if (!TextUtils.isEmpty(pic.pic_url)) {
                        count = count + 1;
                        if ((GTEditTaskExclusiveFileManager.getInstance().diskImageExistWithKey(pic.pic_url))) {
                            cache = cache + 1;
                        }
                    } else {
                        count = count + 1;
                    }

                    if (count == allPictures.size()) {
                        if (cacheCountListener != null) {
                            cacheCountListener.editTaskDownloaderGetCacheCount(count, cache);
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Queued tasks are answered at once. Others are answered later through getCacheCountForTask,
     * with Completed only when every picture is cached; a task with no pictures therefore gets no
     * status callback.
     */
    public void getDownloadStatusForTask(EditTaskInfo taskInfo,
                                         final GTEditTaskDownloaderGetTaskStatusListener statusListener) {

        if (taskInfo == null) {
            if (statusListener != null) {
                statusListener.editTaskDownloaderGetTaskStatus
                        (GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusNone);
            }
            return;
        }

        ArrayList<String> downloadTasks = this.getQueuedTaskIds();
        if (downloadTasks.contains(taskInfo.mTaskId)) {
            if (downloadTasks.indexOf(taskInfo.mTaskId) == 0) {
                if (statusListener != null) {
                    statusListener.editTaskDownloaderGetTaskStatus
                            (GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusDownloading);
                }
            } else {
                if (statusListener != null) {
                    statusListener.editTaskDownloaderGetTaskStatus
                            (GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusWait);
                }
            }
        } else {
            this.getCacheCountForTask(taskInfo, new GTEditTaskDownloaderGetCacheCountListener() {
                @Override
                public void editTaskDownloaderGetCacheCount(int total, int cache) {
                    if (total == cache) {
                        if (statusListener != null) {
                            statusListener.editTaskDownloaderGetTaskStatus
                                    (GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusCompleted);
                        }
                    } else {
                        if (statusListener != null) {
                            statusListener.editTaskDownloaderGetTaskStatus
                                    (GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus.GTEditTaskDownloaderDownloadStatusNone);
                        }
                    }
                }
            });
        }
    }

    /**
     * Synchronous variant that looks only at the queue, never at the cache.
     */
    public EditTaskInfo.DownloadStatus getEditTaskInfoDownloadStatus(EditTaskInfo taskInfo) {

        if (taskInfo == null) {
            return EditTaskInfo.DownloadStatus.DownloadStatusNone;
        }

        ArrayList<String> downloadTasks = this.getQueuedTaskIds();
        if (downloadTasks.contains(taskInfo.mTaskId)) {
            if (downloadTasks.indexOf(taskInfo.mTaskId) == 0)
                return EditTaskInfo.DownloadStatus.DownloadStatusDownloading;
            else
                return EditTaskInfo.DownloadStatus.DownloadStatusWaitDownlaod;
        } else {
            return EditTaskInfo.DownloadStatus.DownloadStatusNone;
        }
    }

    /**
     * An empty URL gets null at once on the calling thread. A cached image is read on a new
     * thread, and anything else is downloaded if space allows. Disk and successful-download
     * results reach the listener through CPApplication.mHandler, while a failed download calls it
     * on the downloader's own callback thread.
     */
    public void getImageWithUrl(
            final String urlStr, final GTEditTaskDownloaderGetImageListener listener) {

        if (TextUtils.isEmpty(urlStr)) {
            if (listener != null) {
                listener.editTaskDownloaderGetImage(
                        null, urlStr);
            }
            return;
        }

        if (GTEditTaskExclusiveFileManager.getInstance().diskImageExistWithKey
                (urlStr)) {
            this.loadImageFromDisk
                    (urlStr, listener);
        } else {
            this.downloadImageIfSpace
                    (urlStr, listener);
        }
    }

    public boolean isRunning() {

        return GTEditTaskExclusiveDownloader.getInstance().isRunning();
    }

    /**
     * url must not be null; an empty string is ignored.
     */
    public void removeCacheImageForUrl(String url) {

        if (url.isEmpty()) {
            return;
        }

        GTEditTaskExclusiveFileManager.getInstance().removeImageForKey(url);
    }

    public void setSuspended(boolean suspend) {

        if (suspend) {
            GTEditTaskExclusiveDownloader.getInstance().pause();
        } else {
            GTEditTaskExclusiveDownloader.getInstance().resume();
        }
    }

    /**
     * Recounts cached pictures with the same per-group rule as prepareDownload and writes the
     * counts into taskInfo. It stores taskInfo only if a record with its id already exists.
     * Database and disk reads happen on the calling thread.
     */
    public void updateDatabaseForTask(EditTaskInfo taskInfo) {

        if (taskInfo == null) {
            return;
        }

        int count = 0;
        int groupCount = 0;
        GTEditTaskDownloaderTaskModel taskModel = this.createTaskModel(taskInfo);
        for (GTEditTaskDownloaderTaskGroupModel group : taskModel.groupArray) {
            int downloadedImageCount = 0;
            for (GTEditTaskDownloaderTaskGroupPictureModel picture : group.pictureArray) {

                if (GTEditTaskExclusiveFileManager.getInstance().diskImageExistWithKey(picture.pic_url)) {
                    downloadedImageCount = downloadedImageCount + 1;
                }
            }

            count = count + downloadedImageCount;
            if (group.pictureArray.size() == downloadedImageCount) {
                groupCount = groupCount + 1;
            }
        }

        taskInfo.mDownloadedPicGroupCount = groupCount;
        taskInfo.mDownloadedPicCount = count;

        //only update tasks already stored in the database
        EditTaskInfo updateTaskInfo = EditTaskManager.getInstance().getData(taskInfo.mTaskId);
        if (updateTaskInfo != null) {
            EditTaskManager.getInstance().updateData(taskInfo);
        }

    }

    /**
     * Queue events: a task starting, waiting, completing, being cancelled with the status it had,
     * and one of its groups finishing.
     */
    public interface GTEditTaskDownloaderDelegate {

        public void startDownloadForTask(EditTaskInfo taskInfo);

        public void waitDownloadForTask(EditTaskInfo taskInfo);

        public void completedTask(EditTaskInfo taskInfo);

        public void cancelTask(EditTaskInfo taskInfo,
                               GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus status);

        public void imageGroupDownloadCompletedForTask(EditTaskInfo taskInfo);
    }

    /**
     * total counts every picture; cache counts only those whose URL is found on disk.
     */
    public interface GTEditTaskDownloaderGetCacheCountListener {
        public void editTaskDownloaderGetCacheCount(int total, int cache);
    }

    public interface GTEditTaskDownloaderGetTaskStatusListener {
        public void editTaskDownloaderGetTaskStatus
                (GTEditTaskDownloaderTaskModel.GTEditTaskDownloaderDownloadStatus status);
    }

    /**
     * bitmap is null on an empty URL and on any failure.
     */
    public interface GTEditTaskDownloaderGetImageListener {
        public void editTaskDownloaderGetImage(Bitmap bitmap, String urlStr);
    }
}
