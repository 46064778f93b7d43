package unnamed;

import android.Manifest;

/**
 * The permissions the app cannot work without. The welcome screen refuses to start when the
 * installed package no longer requests one of them.
 */
public class RequiredPermissions {
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };
}
