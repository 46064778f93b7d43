/*
 * Keeps file watchers on the picture and thumbnail directories while the service lives. onCreate
 * runs a background task that creates both directories if missing and registers one watcher for
 * each. When the task completes on the main thread, it starts them unless the service was
 * destroyed meanwhile. When the picture-directory watcher's callback fires, it stops and drops
 * every watcher whose root path begins with that path. The thumbnail watcher adds and starts a
 * further watcher for each full path it reports. The watcher list changes only under the service's
 * lock, and the destroyed flag set in onDestroy blocks later additions.
 */
package com.autonavi.gxdtaojin.toolbox.file.observer;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.Logger6;
import unnamed.PathManager;

public class GTPicDeleteObserverService extends Service implements IFileObserverListener {
    private boolean destroyed = false;

    private List<GTSingleFileObserver> watchers;

    public GTPicDeleteObserverService() {
        watchers = new LinkedList<>();
    }

    private synchronized void addPathWatcher(String path) {
        if (!destroyed) {
            // The watcher is registered here but not started. With path /a, its callback removes
            // watchers rooted at /a or /a/b, and also /ab, because the test is a plain string
            // prefix.
            watchers.add(new GTSingleFileObserver(path, changedPath -> {
                // Inside the lambda, this is the service, so the callback takes the same lock as
                // the synchronized methods.
                synchronized (this) {
                    // An explicit iterator lets entries be removed during the walk without a
                    // ConcurrentModificationException.
                    Iterator<GTSingleFileObserver> watchersIterator = watchers.iterator();
                    while (watchersIterator.hasNext()) {
                        GTSingleFileObserver watcher = watchersIterator.next();
                        if (watcher.getRootDirPath().startsWith(path)) {
                            watcher.stopWatching();
                            watchersIterator.remove();
                        }
                    }
                }
                Logger6.debug(GTPicDeleteObserverService.class.getName(), "onChange" + changedPath);
            }));
        }
    }



    private synchronized void addDirWatcher(String path) {
        if (!destroyed) {
            watchers.add(new GTSingleFileObserver(path, changedPath -> {
                Logger6.debug(GTPicDeleteObserverService.class.getName(), "onChange" + changedPath);
            }, fullPath -> {
                synchronized (this) {
                    // addPathWatcher appends, so under this lock the last entry is the new
                    // watcher. destroyed is checked again because after onDestroy nothing is
                    // added, and the last entry would then be another watcher or absent.
                    addPathWatcher(fullPath);
                    if (!destroyed) {
                        watchers.get(watchers.size() - 1).startWatching();
                    }
                }
            }));
        }
    }

    private synchronized void startAllWatchers() {
        for (GTSingleFileObserver watcher : watchers) {
            watcher.startWatching();
        }
    }

    private synchronized void stopAllWatchers() {
        for (GTSingleFileObserver watcher : watchers) {
            watcher.stopWatching();
        }
        watchers.clear();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onChange(@Nullable String path) {
        Logger6.debug(GTPicDeleteObserverService.class.getName(), "onChange" + path);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        dirTask = new PicDirCreateTask().execute();
    }

    private AsyncTask dirTask = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // cancel(true) interrupts a running doInBackground and keeps onPostExecute from running.
        dirTask.cancel(true);
        stopAllWatchers();

    }

    private class PicDirCreateTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Clears watchers left from an earlier run so none are registered twice.
            if (watchers.size()>0){
                stopAllWatchers();
            }
            String picDirPath = PathManager.getInstance().getPicDirPath();
            File picDirFile = new File(picDirPath);
            if (!picDirFile.exists()) {
                picDirFile.mkdirs();
            }
            addPathWatcher(picDirPath);
            String thumbnailPicDirPath = PathManager.getInstance().getThumbnailPicDirPath();
            File thumbnailPicDirFile = new File(thumbnailPicDirPath);
            if (!thumbnailPicDirFile.exists()) {
                thumbnailPicDirFile.mkdirs();
            }
            addDirWatcher(thumbnailPicDirPath);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean dirCreated) {
            // Runs on the main thread after setup, and is skipped when the service was destroyed
            // while the task ran.
            if (dirCreated && !destroyed) {
                startAllWatchers();
            }
        }
    }


}
