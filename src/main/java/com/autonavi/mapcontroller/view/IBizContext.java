/*
 * Gives a view the Android Context of the business screen it belongs to.
 */
package com.autonavi.mapcontroller.view;

import android.content.Context;

/**
 * View对应的业务Context
 *
 */
public interface IBizContext {
    
    Context getViewContext();

}
