/*
 * Watches one directory through Android's FileObserver and turns its CREATE and DELETE events into
 * callbacks that receive an absolute path, built from the watched root and the event's relative
 * name. The two-listener constructor subscribes to both events, and the one-listener constructor
 * subscribes to DELETE only. No event arrives until the caller invokes startWatching(), and
 * callbacks run on FileObserver's own background thread.
 */
package com.autonavi.gxdtaojin.toolbox.file.observer;

import android.os.FileObserver;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class GTSingleFileObserver extends FileObserver {

    /**
     * Watched directory as passed in, prefixed to every relative name that onEvent reports.
     */
    private String rootPath = null;

    private IFileObserverListener deleteListener = null;

    private IFileObserverListener createListener = null;

    public GTSingleFileObserver(@NonNull String path,
                                @Nullable IFileObserverListener deleteObserverListener,
                                @Nullable IFileObserverListener createObserverListener) {
        super(path, FileObserver.CREATE| FileObserver.DELETE);
        rootPath = path;
        deleteListener = deleteObserverListener;
        createListener = createObserverListener;
    }

    public GTSingleFileObserver(@NonNull String path,
                                @Nullable IFileObserverListener deleteObserverListener) {
        super(path, FileObserver.DELETE);
        rootPath = path;
        deleteListener = deleteObserverListener;
    }

    public String getRootDirPath() {
        return rootPath;
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        // Masking with ALL_EVENTS strips flag bits such as the directory flag, so creating or
        // deleting a subdirectory still matches CREATE or DELETE.
        int action = event & FileObserver.ALL_EVENTS;

        switch (action) {
            case FileObserver.DELETE:
                if (TextUtils.isEmpty(path))
                    break;
                // The name is relative to the watched root: root /data/pics and name a.jpg give
                // /data/pics/a.jpg. A null listener means the event is dropped.
                if (deleteListener != null)
                    deleteListener.onChange(rootPath + File.separator + path);
                break;
            case FileObserver.CREATE:
                if (TextUtils.isEmpty(path))
                    break;
                if (createListener != null)
                    createListener.onChange(rootPath + File.separator + path);
                break;
        }
    }
}
