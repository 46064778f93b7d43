/*
 * Callback pair for a preview image appearing on screen and then being hidden.
 */
package com.cyrivik.procamrealib.controller;

public interface IPreviewShowListener {

    void onPreviewShow();

    void onPreviewHide();
}
