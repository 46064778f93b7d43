package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.autonavi.gxdtaojin.function.login.CPTaoLoginActivity;

/**
 * A touch on the Taobao login screen's password field: the delete icon shows on that field (when it
 * has text) and leaves the other; the field then handles the touch as usual.
 */
public class PasswordTouchListener implements View.OnTouchListener {

    private final CPTaoLoginActivity activity;

    public PasswordTouchListener(CPTaoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.onFieldTouched(false);
        }
        return false;
    }
}
