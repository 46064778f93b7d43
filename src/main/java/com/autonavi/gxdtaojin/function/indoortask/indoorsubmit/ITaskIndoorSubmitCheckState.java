/*
 * Callback that receives a confirmed check type and any lost-file list.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorsubmit;

import java.util.ArrayList;

public interface ITaskIndoorSubmitCheckState {

	void submitCheckState(boolean isSuccess,int checkType,ArrayList<String> lostFileArr);
	
}
