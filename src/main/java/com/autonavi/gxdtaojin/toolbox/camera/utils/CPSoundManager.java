/*
 * Plays registered raw audio clips one at a time by id and settles clashes through a pluggable
 * policy. play looks up the SoundInfo; playSound starts it at once when idle, or asks the policy
 * whether to cut off the current clip, drop the new one, or queue it by priority. startPlayback
 * builds a MediaPlayer for currentSound. When a clip completes, the head of pendingQueue becomes
 * current and its playback is posted to the main thread. isPlaying, currentSound, mediaPlayer and
 * pendingQueue are shared by these paths and are updated under the instance lock in playSound and
 * in the completion callback.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>声音播放管理</p>
 * 需注册需要播放的声音及其ID，后续根据该ID执行播放<br/>
 * 提供了多播放器事件的 优先级策略 与 并行顺序策略，可按需选择<br/>
 * 目前不支持循环播放
 */
public class CPSoundManager {

    public Context context;

    @Retention(RetentionPolicy.CLASS)
    public @interface PlayStrategy {
    }

    // 抢占，当前播放的音频立刻停止，立即播放新音频
    public static final int STRATEGY_PREEMPT = 1;
    // 忽略，如果有其他音频播放，该音频不予播放
    public static final int STRATEGY_IGNORE = 2;
    // 排队，如果有其他音频播放，排队等待上一音频播放完毕
    public static final int STRATEGY_QUEUE = 3;

    /**
     * True from the moment a clip is chosen until a completion finds the queue empty, including
     * the gap while a queued clip's playback is posted.
     */
    public boolean isPlaying = false;
    public SoundInfo currentSound = null;
    public MediaPlayer mediaPlayer = null;
    public SoundPriorityPolicy playStrategy;
    public SparseArray<SoundInfo> soundsById = new SparseArray<>();

    /**
     * playSound keeps this in ascending priority-number order, with ties in arrival order; the
     * head plays next.
     */
    public List<SoundInfo> pendingQueue = new LinkedList<>();

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 播放前根据播放策略，决策后续操作
     */
    public interface SoundPriorityPolicy {
        /**
         * <p>提供一个播放策略，用于决策播放器的播放方式。根据当前音频资源与正在播放的资源，提供对应的策略</p>
         */
        @PlayStrategy
        int decide(SoundInfo playing, SoundInfo preempt);
    }

    public static class SoundInfo {
        public int id;
        public int priority;
        public @RawRes
        int resId;

        public SoundInfo(int id, @RawRes int resId, int priority) {
            this.id = id;
            this.resId = resId;
            this.priority = priority;
        }
    }

    public CPSoundManager(@NonNull Context context, @NonNull SoundPriorityPolicy playControl) {
        this.playStrategy = playControl;
        this.context = context;
    }

    /**
     * Ids must be unique, so a second registration with the same id throws instead of replacing;
     * the method returns this for chaining.
     */
    public synchronized CPSoundManager registerSound(@NonNull SoundInfo info) {
        if (soundsById.get(info.id) != null) {
            throw new RuntimeException("音频的ID不能相等。");
        }
        soundsById.put(info.id, info);
        return this;
    }

    public final void startPlayback() {
        // Relies on the caller having set currentSound; MediaPlayer.create returns an already
        // prepared player, which is why start is called directly below.
        mediaPlayer = MediaPlayer.create(context, currentSound.resId);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (CPSoundManager.this) {
                // On completion the head of the queue, which has the lowest priority number,
                // becomes current and its playback is posted rather than run inside this callback;
                // otherwise the manager goes idle.
                if (pendingQueue.size() > 0) {
                    currentSound = pendingQueue.remove(0);
                    isPlaying = true;
                    mainHandler.post(this::startPlayback);
                } else {
                    currentSound = null;
                    isPlaying = false;
                }
                mediaPlayer = null;
            }
            // The finished player is stopped and released outside the lock, after the mediaPlayer
            // field has been cleared.
            mp.stop();
            mp.release();
        });
        mediaPlayer.start();
    }

    /*
     *  根据播放策略插入播放队列
     */
    private synchronized void playSound(SoundInfo info) {
        if (isPlaying) {
            @PlayStrategy int nextStrategy = playStrategy.decide(currentSound, info);
            switch (nextStrategy) {
                case STRATEGY_PREEMPT:
                    // The current player is stopped and released before a new one is built for
                    // info; the pending queue is left as it is.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = true;
                    currentSound = info;
                    startPlayback();
                    break;
                case STRATEGY_IGNORE:
                    // nothing to do
                    break;
                case STRATEGY_QUEUE:
                    // Finds the first queued entry with a strictly higher priority number and
                    // inserts before it. For example, a queue of priorities 1, 3, 3, 4 receiving a
                    // 3 inserts it at index 3, after both existing 3s.
                    int index = 0;
                    Iterator<SoundInfo> iter = pendingQueue.iterator();
                    while (iter.hasNext() && iter.next().priority <= info.priority) {
                        ++index;
                    }
                    pendingQueue.add(index, info);
                    break;
            }
        } else {
            isPlaying = true;
            currentSound = info;
            startPlayback();
        }
    }

    /**
     * 播放注册的音频文件
     *
     * @param soundID 注册音频时的ID
     */
    public void play(int soundID) {
        // Ids that were never registered are ignored silently.
        SoundInfo info = soundsById.get(soundID);
        if (info != null) {
            playSound(info);
        }
    }

    /**
     * 停止所有音频以及等待播放队列
     */
    public void stopAll() {
        // The queue is dropped even when nothing is playing; the current clip is stopped only if
        // its player reports that it is playing.
        pendingQueue = new LinkedList<>();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            synchronized (CPSoundManager.this) {
                currentSound = null;
                isPlaying = false;
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
