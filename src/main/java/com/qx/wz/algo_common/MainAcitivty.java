/*
 * An Activity subclass that adds no fields or behaviour of its own.
 */
package com.qx.wz.algo_common;

import android.app.Activity;

public class MainAcitivty extends Activity {
}
