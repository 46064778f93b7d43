/*
 * Runs queued downloads one at a time on its own thread. enqueue stores a TaskEntry under the
 * task's URL and wakes the worker. run waits while the queue is empty and takes the oldest entry.
 * It downloads outside the lock, so enqueue and cancelTask are not blocked, and then removes the
 * entry. The tasks map serves as both the queue and the monitor through which shutdown, enqueue
 * and run signal each other.
 */
package com.alsavio.basic.download;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DownloadCallback2;
import unnamed.DownloadTask;

public class ThreadDownload extends Thread {
    public final MyHashMap<String, TaskEntry> tasks;
    /**
     * volatile so the worker's loop condition sees a value set by shutdown from another thread.
     */
    public volatile boolean stopped = false;

    public ThreadDownload(int tag) {
        super("DownloadTaskManager tag is " + tag);
        tasks = new MyHashMap<>();
    }

    public void enqueue(DownloadTask downloadTask, DownloadCallback2 callback2) {
        String url = downloadTask.getUrl();
        if (tasks.containsKey(url)) {
            return;
        }
        TaskEntry taskEntry = new TaskEntry(downloadTask, callback2);
        synchronized (tasks) {
            tasks.put(url, taskEntry);
            tasks.notifyAll();
        }
    }

    public void shutdown() {
        synchronized (tasks) {
            stopped = true;
            tasks.notifyAll();
        }
    }

    public boolean isQueued(String url) {
        return tasks.containsKey(url);
    }

    public boolean isEmpty() {
        return tasks.size() <= 0;
    }

    public void cancelTask(String url) {
        synchronized (tasks) {
            TaskEntry remove = tasks.remove(url);
            if (remove == null) {
                return;
            }
            DownloadTask task = remove.task;
            if (task == null) {
                return;
            }
            task.cancel();
        }
    }

    @Override
    public void run() {

        TaskEntry taskEntry = null;
        DownloadTask downloadTask = null;
        DownloadCallback2 callback2 = null;
        while (!stopped) {

            synchronized (tasks) {
                // An interrupt is only printed and the wait continues. The loop ends only when an
                // entry arrives or shutdown is called.
                while (tasks.size() <= 0 && !stopped) {
                    try {
                        tasks.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Reached with an empty queue only after shutdown. If shutdown finds entries still
                // queued, one more is taken and downloaded before the outer loop ends.
                if (tasks.size() <= 0) {
                    break;
                }
                // Position 0 is the earliest key still recorded, so entries run in the order they
                // were enqueued.
                taskEntry = tasks.get(0);
            }

            if (taskEntry != null) {
                downloadTask = taskEntry.task;
                callback2 = taskEntry.callback;
            }
            if (downloadTask != null) {
                downloadTask.download(callback2);
            }

            synchronized (tasks) {
                // cancelTask may already have removed this entry, and a new entry may since have
                // been queued for the same URL. Checking for this exact entry keeps that newer one
                // from being removed.
                boolean stillQueued = tasks.containsValue(taskEntry);
                if (stillQueued) {
                    if (downloadTask != null) {
                        String url = downloadTask.getUrl();
                        tasks.remove(url);
                    }
                }
            }
        }

    }

    public static class TaskEntry {
        public DownloadTask task;
        public DownloadCallback2 callback;

        public TaskEntry(DownloadTask downloadTask, DownloadCallback2 callback2) {
            task = downloadTask;
            callback = callback2;
        }
    }

    // HashMap that also records insertion order of keys so entries can be fetched by position
    public static class MyHashMap<K, V> extends HashMap<K, V> {
        private static final long serialVersionUID = 1L;
        private final ArrayList<K> mKeyRecordList = new ArrayList<K>();

        private MyHashMap() {
        }

        /**
         * Maps a position in insertion order to its key, then looks that key up.
         */
        public V get(int position) {
            K key = mKeyRecordList.get(position);
            return super.get(key);
        }

        @Override
        public V put(K key, V value) {
            mKeyRecordList.add(key);
            return super.put(key, value);
        }

        @Override
        public V remove(Object key) {
            // Removes the key from the order list too, so later positions shift down by one.
            mKeyRecordList.remove(key);
            return super.remove(key);
        }

    }
}
