/*
 * Has data while the inherited record list is non-empty, and clear empties it; a helper can also
 * take one task out of a list by its id.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import com.autonavi.gxdtaojin.data.IndoorTaskInfo;

import java.util.ArrayList;

public class IndoorRecSubmitModelManager extends CPIndoorRecListModelManager{
	
	
	
	/**
	 * Scans from the front, removes the first task whose id equals taskId and returns it, or
	 * returns null when none matches; returning right after the removal keeps the loop index from
	 * skipping.
	 */
	private IndoorTaskInfo removeIndoorTaskInfo(ArrayList<IndoorTaskInfo> indoorTaskInfoList, String taskId)
	{
		for(int i = 0; i < indoorTaskInfoList.size(); i++)
		{
			IndoorTaskInfo indoorTaskInfo = indoorTaskInfoList.get(i);
			if(indoorTaskInfo.getmTaskId().equals(taskId))
			{
				indoorTaskInfoList.remove(indoorTaskInfo);
				return indoorTaskInfo;
			}
		}
		
		return null;
	}


	@Override
	public boolean hasData() {
		return mIndoorRecResultInfos.size() >0;
	}

	@Override
	public void clear(int nConsumerId) {
		mIndoorRecResultInfos.clear();
	}


}
