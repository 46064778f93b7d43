/*
 * Holds one edited POI of an audited road result: its id, name, audit reason, picture ids and the
 * name it had before editing. Setters store the given references, and every field stays null until
 * it is set.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit;

import java.util.List;

public class PoiRoadAuditedRoadResultDetailEditItemModel {

	private String poiId;
	private String poiName;
	private String reason;
	private String picId;
	/**
	 * The edit adapter builds a row's thumbnail from the first entry of this list, or from an
	 * empty id when the list is null or empty.
	 */
	private List<String> picIds;
	// 没有被编辑前的name
	private String originEditName;

	public String getOriginEditName() {
		return originEditName;
	}

	public String getPicId() {
		return picId;
	}

	public List<String> getPicIds() {
		return picIds;
	}

	public String getPoiId() {
		return poiId;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getReason() {
		return reason;
	}

	public void setOriginEditName(String originEditName) {
		this.originEditName = originEditName;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public void setPicIds(List<String> picIds) {
		this.picIds = picIds;
	}

	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}

	public void setPoiName(String poiName) {
		this.poiName = poiName;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
	
}
