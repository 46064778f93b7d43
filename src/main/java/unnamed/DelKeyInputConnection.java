package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection that offers a delete from the soft keyboard (a delete key event, or deleting the
 * one character before the cursor) to its listener first. The listener returns true when it has
 * handled the delete.
 */
public class DelKeyInputConnection extends BaseInputConnection {
    private DelKeyListener delKeyListener;

    public DelKeyInputConnection(View targetView) {
        super(targetView, false);
    }

    public void setDelKeyListener(DelKeyListener listener) {
        delKeyListener = listener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && delKeyListener != null && delKeyListener.onDelKey()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && delKeyListener != null && delKeyListener.onDelKey()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    public interface DelKeyListener {
        boolean onDelKey();
    }
}
