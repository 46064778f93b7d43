/*
 * A do-nothing ISnapshotController: every setter ignores its argument, and startSnapshot,
 * cancelSnapshot and isSnapShotting all return false. It fills the role wherever a controller is
 * required but nothing should be captured.
 */
package com.cyrivik.procamrealib.controller;

import androidx.annotation.Nullable;

public class EmptyCameraController implements ISnapshotController {
    @Override
    public void setSnapshotCallback(ISnapshotListener listener) {

    }

    @Override
    public void setPreviewController(@Nullable IPreviewController previewController) throws IllegalArgumentException {

    }

    @Override
    public boolean startSnapshot() {
        // Returning false tells callers that no capture began.
        return false;
    }

    @Override
    public boolean cancelSnapshot() {
        return false;
    }

    @Override
    public boolean isSnapShotting() {
        return false;
    }

    @Override
    public void setDisplayOrientation(int degree) {

    }
}
