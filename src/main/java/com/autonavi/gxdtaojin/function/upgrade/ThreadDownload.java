/*
 * Worker thread that runs queued HTTP downloads one at a time in insertion order, keyed by URL.
 * enqueue adds a task and wakes the thread. run waits while the queue is empty, downloads the
 * oldest task outside the lock, then removes it unless cancelTask already did; cancelTask also
 * calls cancel on the task's HttpDownload. quit only sets a flag that is checked at the top of
 * each loop.
 */
package com.autonavi.gxdtaojin.function.upgrade;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.HttpDownload;

public class ThreadDownload extends Thread {
	public static class DownloadTask {
		public HttpDownload httpDownload;
		public IHttpDownloadListener listener;

		public DownloadTask(HttpDownload httpDownload,
				IHttpDownloadListener listener) {
			this.httpDownload = httpDownload;
			this.listener = listener;
		}
	}

	/**
	 * HashMap that also records keys in put order so get(int) can return the oldest entry; putting
	 * an existing key again adds a second record.
	 */
	public static class MyHashMap<K, V> extends HashMap<K, V> {
		private static final long serialVersionUID = 1L;

		private final ArrayList<K> mKeyRecordList = new ArrayList<K>();

		private MyHashMap() {

		}

		public V get(int index) {
			return super.get(mKeyRecordList.get(index));
		}

		@Override
		public V put(K key, V value) {
			mKeyRecordList.add(key);
			return super.put(key, value);
		}

		@Override
		public V remove(Object object) {
			mKeyRecordList.remove(object);
			return super.remove(object);
		}
	}

	/**
	 * Guarded by its own monitor for put, remove and wait; run always takes index 0.
	 */
	final private MyHashMap<String, ThreadDownload.DownloadTask> pendingTasks = new MyHashMap<String, DownloadTask>();
	private boolean stopped = false;

	public ThreadDownload(int tag) {
		super("DownloadTaskManager tag is " + tag);
	}

	public void enqueue(HttpDownload httpDownload,
			IHttpDownloadListener listener) {
		final String strUrl = httpDownload.getUrl();
		if (!pendingTasks.containsKey(strUrl)) {
			DownloadTask task = new DownloadTask(httpDownload, listener);
			synchronized (this.pendingTasks) {
				pendingTasks.put(strUrl, task);
				pendingTasks.notifyAll();
			}
		}

	}

	public void quit() {
		stopped = true;
	}

	public boolean hasTask(String url) {
		return pendingTasks.containsKey(url);
	}

	public boolean isEmpty() {
		return pendingTasks.size() > 0 ? false : true;
	}

	public void cancelTask(String strUrl) {
		synchronized (pendingTasks) {
			final DownloadTask task = pendingTasks.remove(strUrl);
			if (task == null)
				return;
			HttpDownload httpDownload = task.httpDownload;
			if (httpDownload == null)
				return;
			httpDownload.cancel();
		}
	}

	@Override
	public void run() {

		IHttpDownloadListener listener = null;
		HttpDownload httpDownload = null;
		while (true) {
			if (stopped)
				break;

			DownloadTask task = null;
			synchronized (this.pendingTasks) {
				// Loops on wait so that a wakeup with an empty queue goes back to waiting.
				while (pendingTasks.size() <= 0) {
					try {
						pendingTasks.wait();
					} catch (final InterruptedException e) {
						e.printStackTrace();
					}
				}
				task = pendingTasks.get(0);
			}
			if (task != null) {
				httpDownload = task.httpDownload;
				listener = task.listener;
			}
			if (httpDownload != null) {
				httpDownload.download(listener);
			}

			synchronized (this.pendingTasks) {
				// containsValue skips the removal when cancelTask already took this task out
				// during the download.
				if (pendingTasks.containsValue(task)) {
					if (httpDownload != null)// 下载结束，移出队列
						pendingTasks.remove(httpDownload.getUrl());
				}
			}
		}
	}
}
