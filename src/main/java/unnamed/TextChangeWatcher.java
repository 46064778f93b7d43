/*
 * Adapts TextWatcher to a one-method callback. Only afterTextChanged is forwarded, passing the
 * Editable itself, and the two earlier hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the text to the callback after each change.
 */
public class TextChangeWatcher implements TextWatcher {

    public interface Callback {
        void onTextChanged(Editable editable);
    }

    private final Callback callback;

    public TextChangeWatcher(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null callback makes the watcher do nothing on every change.
        if (callback != null) {
            callback.onTextChanged(s);
        }
    }
}
