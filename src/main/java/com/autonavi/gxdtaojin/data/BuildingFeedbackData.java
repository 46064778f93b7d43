/*
 * Holds a building feedback entry: a new name, a reason and a comment as text, a count, and a set
 * of scene photos. Saving, cancelling, deleting and restoring are passed on to the photo set.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.charge.DTakeImages;

import java.io.Serializable;

public class BuildingFeedbackData implements Serializable{
	public String newName;
	public String reason;
	public String comment;
	public DTakeImages sceneData;
	public int count;

	public BuildingFeedbackData()
	{
		sceneData = new DTakeImages();
		// -1 means no count was entered; isEdited treats any value of 0 or more as an edit.
		count = -1;
	}
	
	public void save() {
		sceneData.save();
	}
	
	public void cancel() {
		sceneData.cancel();
	}
	
	public void delete() {
		sceneData.delete();
	}
	
	public void fillOriginData() {
		sceneData.fillOriginList();
	}
	
	/**
	 * True when at least one current photo exists, reason or comment is non-empty, or count is 0
	 * or more; newName is not checked.
	 */
	public boolean isEdited() {
		if (sceneData.getCurrList().size() > 0 
				|| !TextUtils.isEmpty(reason)
				|| !TextUtils.isEmpty(comment)
				|| count >= 0)
			return true;
		else
			return false;
	}
}
