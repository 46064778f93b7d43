// Stand-in for XXPermissions (com.hjq.permissions): told what the settings page left granted.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
