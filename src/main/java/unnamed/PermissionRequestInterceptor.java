/*
 * Hooks into XXPermissions requests to add explanations around the system prompts.
 * launchPermissionRequest starts PermissionFragment and, in portrait, schedules a popup at the top
 * of the window that describes the permissions. finishPermissionRequest clears mIsShowDescription
 * and dismisses that popup, so a request that ends within the 300 ms delay never shows it. Grants
 * pass straight to the caller's callback. A permanent denial opens a dialog leading to the
 * permission settings page, and a grant made there returns through GrantedPageCallback. One
 * PopupWindow and one description string are kept per instance across requests.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.Permission;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public final class PermissionRequestInterceptor implements OnPermissionInterceptor {

    /**
     * Chooses the dialog body from the denied permissions. A single background-location or
     * background-sensors denial gets a hint naming the system's background option label; other
     * denials get a hint listing their messages; no messages at all gets a generic manual-grant
     * hint. permissions is the full request list and is handed on to the settings callback, while
     * failPermissions holds the denied ones.
     */
    public final void showPermissionSettingsDialog(Activity activity, final List<String> permissions, List<String> failPermissions,
                                                   final OnPermissionCallback callback) {
        // Nothing is shown for a missing, finishing or destroyed activity, since a dialog needs a
        // live window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        List<String> deniedMessages = PermissionMessages.collectAllMessages(activity, failPermissions);
        String content = null;
        if (!deniedMessages.isEmpty()) {
            if (failPermissions.size() == 1) {
                String permission = failPermissions.get(0);
                if (Permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                    content = activity.getString(StringResources.CommonStrings.common_permission_manual_assign_fail_background_location_hint, getBackgroundOptionLabel(activity));
                } else if (Permission.BODY_SENSORS_BACKGROUND.equals(permission)) {
                    content = activity.getString(StringResources.CommonStrings.common_permission_manual_assign_fail_background_sensors_hint, getBackgroundOptionLabel(activity));
                }
            }
            // Otherwise the hint lists the denied permissions
            if (TextUtils.isEmpty(content)) content = activity.getString(StringResources.CommonStrings.common_permission_manual_assign_fail_hint, PermissionMessages.joinMessages(activity, deniedMessages));
        } else {
            content = activity.getString(StringResources.CommonStrings.common_permission_manual_fail_hint);
        }

        // The title puts a fixed prefix before the joined denied messages. Confirming opens the
        // settings page for the denied permissions, and the cancel button has no listener.
        DialogBuilder.Builder.create(activity)
                .setTitle("\u9700\u8981" + PermissionMessages.joinMessages(activity, deniedMessages))
                .setMessage(content)
                .setConfirm("\u53bb\u8bbe\u7f6e", view -> openPermissionSettings(activity, failPermissions, callback, permissions, view))
                .setCancel("\u6682\u4e0d\u8bbe\u7f6e", null).show();
    }

    /**
     * Bound to the main looper, so the delayed popup runs on the UI thread; it is static, so every
     * instance shares it.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on the first showPopup call and reused after that.
     */
    public PopupWindow mPopupWindow;
    /**
     * True from launch until finish. The delayed popup checks it so it does not appear after the
     * request has ended.
     */
    public boolean mIsShowDescription;
    /**
     * Body text for the popup. When null or empty at launch, it is filled from the denied
     * permissions and then kept for every later request.
     */
    @Nullable
    public String mDescription;

    public PermissionRequestInterceptor() {
        this(null);
    }

    public PermissionRequestInterceptor(@Nullable String description) {
        mDescription = description;
    }

    /**
     * Produces the popup body; by default it describes the core permissions in the list.
     */
    public String buildDescription(Context context, @NonNull List<String> permissions) {
        return PermissionMessages.describeCorePermissions(context, permissions);
    }

    @Override
    public void launchPermissionRequest(@NonNull final Activity activity, @NonNull List<String> allPermissions, @Nullable final OnPermissionCallback callback) {
        mIsShowDescription = true;

        // Only permissions still denied feed the generated description.
        final List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        if (TextUtils.isEmpty(mDescription)) mDescription = buildDescription(activity, deniedPermissions);

        // The decor view is the anchor for the popup at the top of the window.
        final ViewGroup topView = (ViewGroup) activity.getWindow().getDecorView();
        boolean isPortrait = activity.getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_PORTRAIT;

        // The description popup is skipped when an ungranted special permission will open a system page
        boolean showDescription = isPortrait;
        for (String permission : allPermissions) {
            if (!XXPermissions.isSpecial(permission)) continue;
            if (XXPermissions.isGranted(activity, permission)) continue;

            // Below Android R, MANAGE_EXTERNAL_STORAGE is the one ungranted special permission
            // that leaves the popup enabled.
            boolean storagePermission = (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && TextUtils.equals
                    (Permission.MANAGE_EXTERNAL_STORAGE, permission));

            if (!storagePermission) {
                showDescription = false;
                break;
            }
        }
        if (showDescription) {
            PermissionFragment.launch(activity, allPermissions, this, callback);
            // If finishPermissionRequest runs before this fires, showDescription finds the flag
            // cleared and does nothing.
            mHandler.postDelayed(() -> showDescription(activity, allPermissions, topView), 300L);
        } else {
            PermissionFragment.launch(activity, allPermissions, this, callback);
        }

    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean never, @Nullable OnPermissionCallback callback) {
        // The caller is told about every denial, permanent or not, before any follow-up UI
        // appears.
        if (callback != null) callback.onDenied(deniedPermissions, never);

        if (never) {
            // A lone permanent ACCESS_MEDIA_LOCATION denial gets only a toast and no settings
            // dialog.
            if (deniedPermissions.size() == 1 && Permission.ACCESS_MEDIA_LOCATION.equals(deniedPermissions.get(0))) {
                ToastUtils.showRes(StringResources.CommonStrings.common_permission_media_location_hint_fail);
                return;
            }
            // allPermissions goes to the permissions parameter and deniedPermissions to
            // failPermissions; swapping them would change what the settings callback reports.
            showPermissionSettingsDialog(activity, allPermissions, deniedPermissions, callback);
        }
    }

    /**
     * Grants pass through unchanged, including partial ones where all is false.
     */
    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean all, @Nullable OnPermissionCallback callback) {
        if (callback == null) return;
        callback.onGranted(grantedPermissions, all);
    }

    /**
     * Clearing the flag stops a still-pending delayed popup, while dismissPopup closes one that is
     * already showing.
     */
    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        mIsShowDescription = false;
        dismissPopup();
    }

    /**
     * Returns early once the request has finished or the activity is going away. The title adds a
     * fixed suffix to the description of every requested permission.
     */
    private void showDescription(final Activity activity, final List<String> permissions, final ViewGroup topView) {
        if (!mIsShowDescription) return;

        if (activity.isFinishing() || activity.isDestroyed()) return;

        String title = PermissionMessages.describeAllPermissions(activity, permissions);
        title += "使用说明";
        showPopup(activity, topView, title, mDescription);
    }

    /**
     * Opens the system permission page for the denied permissions. A grant there reaches callback
     * as a grant of allPermissions with all set to true.
     */
    private void openPermissionSettings(Activity activity, List<String> deniedPermissions, OnPermissionCallback callback,
                                        List<String> allPermissions, View view) {
        XXPermissions.startPermissionActivity(activity, deniedPermissions, new GrantedPageCallback(this, callback, allPermissions));
    }

    /**
     * The popup is built only once, with full width, wrapped height, a transparent background and
     * outside touches enabled. Each call updates the two text views and shows the popup at the top
     * of topView.
     */
    public final void showPopup(final Activity activity, final ViewGroup topView, final String title,
                                final String message) {
        if (mPopupWindow == null) {
            View view = LayoutInflater.from(activity).inflate(StringResources.layout.permission_description_popup, topView, false);
            mPopupWindow = new PopupWindow(activity);
            mPopupWindow.setContentView(view);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
        }

        ((TextView) mPopupWindow.getContentView().findViewById(StringResources.id.tv_permission_description_title)).setText(title);
        ((TextView) mPopupWindow.getContentView().findViewById(StringResources.id.tv_permission_description_message)).setText(message);
        mPopupWindow.showAtLocation(topView, Gravity.TOP, 0, 0);
    }

    /**
     * Does nothing when no popup exists or it is not showing.
     */
    public final void dismissPopup() {
        if (mPopupWindow == null) return;

        if (!mPopupWindow.isShowing()) return;

        mPopupWindow.dismiss();
    }

    /**
     * On Android R and later, asks the package manager for the system label of the background
     * permission option. On older versions, or when that label is empty, it falls back to a string
     * resource.
     */
    @NonNull
    public final String getBackgroundOptionLabel(Context context) {
        String packageLabel = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageLabel = String.valueOf(context.getPackageManager().getBackgroundPermissionOptionLabel());
        }
        if (TextUtils.isEmpty(packageLabel)) {
            return context.getString(StringResources.CommonStrings.common_permission_background_default_option_label);
        }
        return packageLabel;
    }

}
