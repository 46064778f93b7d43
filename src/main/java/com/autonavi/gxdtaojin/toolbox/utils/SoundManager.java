/*
 * Wraps a SoundPool that holds one sound and tracks the stream it last started. preload must run
 * before play, and each play stops any earlier stream first.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.autonavi.gxdtaojin.R;

/**
 * 声音管理
 */
public class SoundManager {

	private static final String TAG = "SoundManager";

	public static final int SOUND_SND_STOP_BURST = 0;
	public static final int SOUND_MAX = 1;

	private int[] soundIds;

	/**
	 * -1 marks that no stream is being tracked; stop stops the tracked stream and resets this
	 * value.
	 */
	private int streamId = -1;

	private SoundPool soundPool;

	public SoundManager() {
		soundIds = new int[SOUND_MAX];
		streamId = -1;
		soundPool = new SoundPool(SOUND_MAX, AudioManager.STREAM_MUSIC, 0);
	}

	public void play(int soundId, boolean repeat) {
		if (streamId != -1) {
			soundPool.stop(streamId);
		}
		// A loop value of -1 repeats until stopped and 0 plays once. The returned stream id is
		// kept for stop and for the next play.
		streamId = soundPool.play(soundIds[soundId], 1, 1, 0, repeat ? -1 : 0, 1.0f);
	}

	public void preload(Context context) {
		soundIds[SOUND_SND_STOP_BURST] = soundPool.load(context, R.raw.snd_stop_burst, 1);
	}

	public void release() {
		soundPool.release();
	}

	public void stop() {
		if (streamId != -1) {
			soundPool.stop(streamId);
			streamId = -1;
		}
	}
}
