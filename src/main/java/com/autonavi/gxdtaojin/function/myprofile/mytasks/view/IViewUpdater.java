/*
 * Fills a view from one task entry, returning a success flag.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;

public interface IViewUpdater {
	boolean updateView(CPMyTaskBaseInfo item);
}
