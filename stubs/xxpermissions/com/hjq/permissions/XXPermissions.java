// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: a small working
// replacement. It asks Android for the permissions through PermissionFragment and reports what
// Android grants; the settings pages are Android's own.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) permissions.addAll(Arrays.asList(group));
        return this;
    }

    public XXPermissions permission(List<String> names) {
        permissions.addAll(names);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * This stub never checks the list against the manifest or for emptiness, which the library
     * does in debug builds and throws on; here an empty list reports no grant or denial, and only
     * finishPermissionRequest runs, with skipRequest true.
     */
    public void request(OnPermissionCallback callback) {
        OnPermissionInterceptor hooks = interceptor != null ? interceptor : new OnPermissionInterceptor() { };
        Activity activity = findActivity(context);
        if (activity == null || isGranted(context, permissions)) {
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(getDenied(context, permissions));
            List<String> denied = getDenied(context, permissions);
            if (!denied.isEmpty()) hooks.deniedPermissionRequest(activity, permissions, denied, false, callback);
            if (!granted.isEmpty()) hooks.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
            hooks.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        hooks.launchPermissionRequest(activity, permissions, callback);
    }

    /**
     * Only MANAGE_EXTERNAL_STORAGE counts as special in this stub, so overlay, settings-write,
     * install-packages and the other permissions the library grants through a settings page are
     * asked for here as ordinary runtime permissions.
     */
    public static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!granted(context, permission)) denied.add(permission);
        }
        return denied;
    }

    private static boolean granted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager()
                    : granted(context, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, new ArrayList<>());
    }

    public static void startPermissionActivity(Context context, String[]... groups) {
        List<String> names = new ArrayList<>();
        for (String[] group : groups) names.addAll(Arrays.asList(group));
        startPermissionActivity(context, names);
    }

    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions);
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, Arrays.asList(permissions), callback);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment.launchPage(activity, permissions, callback);
    }

    /** The page where the user grants them: all files access for the storage one, else the app's details. */
    static Intent settingsIntent(Context context, List<String> permissions) {
        // Unlike the library, which opens a page suited to each special permission, this stub
        // opens the all-files page only when MANAGE_EXTERNAL_STORAGE is the single name on Android
        // 11 or later, and the app details page otherwise, including for a mixed list.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.size() == 1
                && Permission.MANAGE_EXTERNAL_STORAGE.equals(permissions.get(0))) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
