/*
 * Shows a progress dialog while the platform speech recogniser listens once, then reports one
 * result to the listener. show starts listening, onResults hands over the top match and dismisses,
 * and an error or a cancel only dismisses. The dismiss listener destroys the recogniser and calls
 * deliver(null), and the delivered flag makes that a no-op once a match has gone out, so the
 * listener hears at most one value.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Voice input for the search box: listens once with the platform speech recogniser and hands the
 * best match to the listener, or null when nothing was recognised or the dialog was cancelled.
 */
public class VoiceInputDialog extends ProgressDialog implements RecognitionListener {

    public interface VoiceResultListener {
        void onVoiceResult(String input);
    }

    /** The form older screens pass: the result arrives as onSelectFinish. */
    public interface Callback extends VoiceResultListener {
        void onSelectFinish(String result);

        @Override
        default void onVoiceResult(String input) {
            onSelectFinish(input);
        }
    }

    private final VoiceResultListener listener;
    private SpeechRecognizer recognizer;
    /**
     * Set by the first deliver call, so the null sent from the dismiss listener after a real match
     * is dropped.
     */
    private boolean delivered = false;

    public VoiceInputDialog(Activity activity, VoiceResultListener listener) {
        super(activity);
        this.listener = listener;
        setMessage("请说话");
        setCancelable(true);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (recognizer != null) {
                    recognizer.destroy();
                    recognizer = null;
                }
                deliver(null);
            }
        });
    }

    @Override
    public void show() {
        // The dialog is shown before the availability check, so a device with no recogniser still
        // goes through dismiss and the listener gets null.
        super.show();
        if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
            dismiss();
            return;
        }
        // Created only after the check passes; the dismiss listener destroys it and sets it to
        // null, so destroy runs once.
        recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        recognizer.setRecognitionListener(this);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    private void deliver(String input) {
        if (!delivered) {
            delivered = true;
            if (listener != null) {
                listener.onVoiceResult(input);
            }
        }
    }

    @Override
    public void onResults(Bundle results) {
        // A null bundle, a missing list or an empty list all give null; otherwise the first entry,
        // the recogniser's best-ranked match, is used.
        ArrayList<String> matches = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Delivered before dismiss so the match, not the null from the dismiss listener, reaches
        // the listener.
        deliver(matches == null || matches.isEmpty() ? null : matches.get(0));
        dismiss();
    }

    @Override
    public void onError(int error) {
        // Any recogniser error ends the session; the dismiss listener then reports null.
        dismiss();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
