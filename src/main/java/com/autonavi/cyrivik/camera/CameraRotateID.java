/*
 * Holds four integer IDs that the constructor sets and callers read or change through public
 * fields.
 */
package com.autonavi.cyrivik.camera;

public class CameraRotateID {
	public int mCaptureID;
	public int mflashOffID;
	public int mFlashOnID;
	public int mUseID;	
	
	/**
	 * Parameters fill the fields in order, and the fourth fills mUseID.
	 */
	public CameraRotateID(int mCaptureID, int mflashOffID, int mFlashOnID,
			int useID) {
		super();
		this.mCaptureID = mCaptureID;
		this.mflashOffID = mflashOffID;
		this.mFlashOnID = mFlashOnID;
		this.mUseID = useID;
	}
}
