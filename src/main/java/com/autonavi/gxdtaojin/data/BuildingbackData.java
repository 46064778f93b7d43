/*
 * Holds a building door photo set and a count, passing save, cancel, delete and restore calls to
 * the photo set.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.data.charge.DTakeImages;

import java.io.Serializable;

public class BuildingbackData implements Serializable {
	public DTakeImages buidingDoorData;
	public int count;
	
	public BuildingbackData() {
		buidingDoorData = new DTakeImages();
		// The -1 marks an unset count, but isEdited ignores count.
		count = -1;
	}

	public void save() {
		buidingDoorData.save();
	}
	
	public void cancel() {
		buidingDoorData.cancel();
	}
	
	public void delete() {
		buidingDoorData.delete();
	}
	
	public void fillOriginData() {
		buidingDoorData.fillOriginList();
	}
	
	/**
	 * Edited only when the photo set holds at least one current image.
	 */
	public boolean isEdited() {
		if (buidingDoorData.getCurrList().size() > 0)
			return true;
		else
			return false;
	}

}
