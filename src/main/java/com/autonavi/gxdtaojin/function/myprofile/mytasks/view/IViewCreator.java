/*
 * Lets a data entry build the row view that shows it.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.content.Context;

public interface IViewCreator {
	CPMyTaskBaseView createView(Context context);
}
