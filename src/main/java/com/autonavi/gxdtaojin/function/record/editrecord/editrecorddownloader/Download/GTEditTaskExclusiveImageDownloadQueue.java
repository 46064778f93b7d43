package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 实现暂停和继续图片下载队列
 *
 */

public class GTEditTaskExclusiveImageDownloadQueue extends LinkedBlockingDeque {

    /**
     * While paused, poll and take return null at once without removing anything; queued items stay
     * until resume.
     */
    private volatile boolean isPause = false;

    public void pause(){
        isPause = true;
    }

    public void resume(){
        isPause = false;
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

        if (isPause) {
            return null;
        }

        return super.take();
    }
}
