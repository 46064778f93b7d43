/*
 * The two actions WeakControllerHandler runs for its MSG_SNAPSHOT and MSG_STOP_PREVIEW messages.
 */
package com.cyrivik.procamrealib.controller;

public interface IControllerForHandler {
    void takeOneSnap();

    void hidePreviewImage();
}
