package unnamed;

import android.app.Activity;

/**
 * What the app offers the real-name module (RealNameModule.setRealNameManager): the page that
 * starts verification, the real-name centre and the tip that asks for verification.
 */
public interface RealNameListener {
    RealNameLauncher getLauncher();

    void openRealNameCenter(Activity activity);

    /** from is "main" or "personal". */
    void showRealNameTip(Activity activity, String from);

    /** Opens the verification page for the auth value it is given. */
    interface RealNameLauncher {
        void startRealName(Activity activity, String auth);
    }
}
