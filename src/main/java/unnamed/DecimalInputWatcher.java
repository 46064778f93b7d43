package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an amount field: keeps at most maxIntegerDigits digits before the decimal point and
 * maxDecimalDigits after it, then hands the text to the callback.
 */
public class DecimalInputWatcher implements TextWatcher {

    public interface Callback {
        void onTextChanged(Editable s);
    }

    private final EditText editText;
    private final int maxIntegerDigits;
    private final int maxDecimalDigits;
    private final Callback callback;

    public DecimalInputWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits, Callback callback) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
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
        String text = s.toString();
        int dot = text.indexOf('.');
        String integerPart = dot < 0 ? text : text.substring(0, dot);
        String decimalPart = dot < 0 ? null : text.substring(dot + 1);
        if (integerPart.length() > maxIntegerDigits) {
            integerPart = integerPart.substring(0, maxIntegerDigits);
        }
        if (decimalPart != null && decimalPart.length() > maxDecimalDigits) {
            decimalPart = decimalPart.substring(0, maxDecimalDigits);
        }
        String limited = decimalPart == null ? integerPart : integerPart + "." + decimalPart;
        if (!limited.equals(text)) {
            // The replace calls this watcher again with the trimmed text, which reaches the callback.
            s.replace(0, s.length(), limited);
            editText.setSelection(s.length());
            return;
        }
        if (callback != null) {
            callback.onTextChanged(s);
        }
    }
}
