package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The one-button notice of the map screens, and the list of the latest mines (the adapter
 * attached last).
 */
public class CPDialog extends CPCommonDialog {
    private static WeakReference<MinePopupAdapter> attachedAdapter;

    public CPDialog(Context context) {
        super(context);
    }

    public static void attachAdapter(MinePopupAdapter adapter) {
        attachedAdapter = adapter == null ? null : new WeakReference<>(adapter);
    }

    /** Shows the attached mines as a list; a picked row goes to the adapter's listener. */
    public static void showAttachedList() {
        final MinePopupAdapter adapter = attachedAdapter == null ? null : attachedAdapter.get();
        if (adapter == null) {
            return;
        }
        new AlertDialog.Builder(adapter.getContext())
                .setTitle("最新金矿")
                .setAdapter(adapter, (dialog, which) -> adapter.onItemClick(which))
                .show();
    }

    public CPDialog setContent(String title, String message, String buttonText, DialogClickListener listener) {
        showOneButtonDialog(title, message, buttonText, listener);
        return this;
    }

    public void display() {
        show();
    }
}
