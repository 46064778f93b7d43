/*
 * Plays one audio resource at a time through a single static MediaPlayer, with flags for playing
 * and paused. play releases any earlier player, creates a new one and installs completion and
 * error listeners that release it and call the optional callback, then starts it. pause and resume
 * act only on that shared player. release is the one place that nulls the player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MusicPlayer {
    /**
     * playing is cleared by release. paused is set by pause and cleared by resume or play.
     */
    public volatile static boolean playing = false;

    public static MediaPlayer player;

    public static boolean paused = false;

    public static MediaPlayer getPlayer() {
        return MusicPlayer.player;
    }

    public static boolean isPlaying() {
        return MusicPlayer.playing;
    }

    public static void pause() {
        // Pausing does not change the playing flag, so isPlaying stays true while paused.
        if ((MusicPlayer.player != null) && MusicPlayer.player.isPlaying()) {
            MusicPlayer.player.pause();
            MusicPlayer.paused = true;
        }
    }

    public static void play(Context context, int resId) {
        MusicPlayer.play(context, resId, null);
    }

    public static void play(Context context, int resId, MediaPlayer.OnCompletionListener callBack) {
        try {
            // Releasing first means a new call stops any sound already playing.
            MusicPlayer.release();

            MusicPlayer.player = MediaPlayer.create(context, resId);
            MusicPlayer.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            MusicPlayer.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The callback receives the MediaPlayer after it has already been released and
                    // the static field nulled.
                    MusicPlayer.release();

                    MusicPlayer.setPlaying(false);

                    if (callBack != null) {
                        try {
                            callBack.onCompletion(mp);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }
            });
            MusicPlayer.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // reset clears the player's state and release then frees it. Returning true keeps
                    // MediaPlayer from also calling the completion listener.
                    MusicPlayer.getPlayer().reset();
                    MusicPlayer.release();

                    MusicPlayer.setPlaying(false);

                    if (callBack != null) {
                        try {
                            callBack.onCompletion(null);
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }

                    return true;
                }
            });

            MusicPlayer.player.start();

            // Set play state mark
            MusicPlayer.setPlaying(true);

            MusicPlayer.paused = false;
        } catch (Exception ignore) {
            if (callBack != null) {
                try {
                    callBack.onCompletion(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void release() {
        if (MusicPlayer.player != null) {
            try {
                MusicPlayer.player.release();
            } catch (Exception ignore) {
            }

            MusicPlayer.player = null;
        }
        // The flag is cleared even when no player exists.
        MusicPlayer.playing = false;
    }

    public static void resume() {
        if ((MusicPlayer.player != null) && MusicPlayer.paused) {
            MusicPlayer.player.start();
            MusicPlayer.paused = false;
        }
    }

    public static boolean setPlaying(boolean playing) {
        MusicPlayer.playing = playing;
        return playing;
    }
}
