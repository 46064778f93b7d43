/*
 * Callback contract for a media player covering lifecycle changes, status codes, buffer
 * percentage, progress, errors and warnings with code and text, and non-null title and URL.
 */
package unnamed;

import androidx.annotation.NonNull;

/** @noinspection unused*/
public interface PlayerEventListener {

    void onStatusChanged(int status);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onBufferChanged(int percent);

    void onProgress(double progress);

    void onError(int code, String text);

    void onWarning(int code, String text);

    void onComplete();

    void onPrepared();

    void onRelease();

    void onTitle(@NonNull String text);

    void onUrl(@NonNull String text);
}
