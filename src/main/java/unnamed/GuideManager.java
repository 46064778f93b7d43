package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The home map's newbie guide: a note on how the map works; the listener hears when it closes.
 */
public class GuideManager {
    /** Told when the guide closes. */
    public interface Listener {
        void onGuideClosed();
    }

    private static final GuideManager INSTANCE = new GuideManager();
    private AlertDialog dialog;

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, final Listener listener) {
        if (isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("新手指引")
                .setMessage("地图上的金矿是附近的任务，点开一个即可采集；右侧按钮可缩放地图、回到当前位置、刷新任务。")
                .setPositiveButton("知道了", null)
                .create();
        dialog.setOnDismissListener(d -> listener.onGuideClosed());
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void hide() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
