/*
 * Reports whether a call comes within 800 ms of the last accepted one. Only accepted calls update
 * the shared static timestamp.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.tools;

public class PictureListTools {
	
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
	    long time = System.currentTimeMillis();   
	    long timeD = time - lastClickTime;   
	    // A zero or negative gap counts as accepted.
	    if ( 0 < timeD && timeD < 800) {   
	        return true;   
	    }   
	    lastClickTime = time;   
	    return false;   
	}
	
}
