/*
 * Reports data while the inherited record list is non-empty; clear empties it for any consumer id.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

public class IndoorRecValidModelManager extends CPIndoorRecListModelManager{


	@Override
	public boolean hasData() {
		return mIndoorRecResultInfos.size() > 0;
	}

	@Override
	public void clear(int nConsumerId) {
		mIndoorRecResultInfos.clear();
	}


}
