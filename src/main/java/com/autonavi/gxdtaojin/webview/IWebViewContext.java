/*
 * Supplies handlers with the Activity they act on for a request.
 */
package com.autonavi.gxdtaojin.webview;

import android.app.Activity;

public interface IWebViewContext {
	Activity getActivity();
}
