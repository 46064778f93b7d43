package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 实现暂停和继续图片下载队列
 *
 */

public class GTEditTaskExclusiveImageDownloadQueue extends LinkedBlockingDeque {

    /**
     * While paused, poll returns null at once and take waits until resume; queued items stay
     * until resume.
     */
    private volatile boolean isPause = false;
    private final Object pauseLock = new Object();

    public void pause(){
        isPause = true;
    }

    public void resume(){
        synchronized (pauseLock) {
            isPause = false;
            pauseLock.notifyAll();
        }
    }

    @Override
    public Object poll() {

        if (isPause) {
            return null;
        }
        return super.poll();
    }

    @Override
    public Object take() throws InterruptedException {

        synchronized (pauseLock) {
            while (isPause) {
                pauseLock.wait();
            }
        }

        // A worker already waiting here when pause came puts its item back and waits for resume.
        Object item = super.take();
        if (isPause) {
            putFirst(item);
            return take();
        }
        return item;
    }
}
