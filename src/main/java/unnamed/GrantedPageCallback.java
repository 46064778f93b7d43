/*
 * Passes a grant on a permission page to the wrapped callback, when there is one. The callback
 * receives the stored list with the all-granted flag set to true.
 */
package unnamed;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;

import java.util.List;

public class GrantedPageCallback implements OnPermissionPageCallback {
    public final OnPermissionCallback callback;
    public final List list;
    public final PermissionRequestInterceptor owner;

    public GrantedPageCallback(PermissionRequestInterceptor owner, OnPermissionCallback callback, List list) {
        this.owner = owner;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onGranted() {
        if (callback == null) return;
        callback.onGranted(list, true);
    }
}
