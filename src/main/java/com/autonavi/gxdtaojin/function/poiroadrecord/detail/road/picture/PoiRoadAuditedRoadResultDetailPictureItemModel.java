/*
 * Holds one audited road photo: its id, an audit reason, its numbering among all photos and among
 * failed ones, and a list of id–flag pairs. Only failIds starts non-null, and the other references
 * stay null until set.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class PoiRoadAuditedRoadResultDetailPictureItemModel {
	
	/**
	 * Starts as an empty list, so the picture adapter's size check sees 0 until setFailIds
	 * replaces it; the more icon needs two or more entries.
	 */
	private List<Pair<String, Boolean>> failIds = new ArrayList<Pair<String, Boolean>>();
	private String id;
	
	/**
	 * The picture adapter shows this number in the row title; for example, 3 gives 照片3.
	 */
	private int orderInTotal;
	private int orderInFail;
	
	private String reason;

	public List<Pair<String, Boolean>> getFailIds() {
		return failIds;
	}

	public String getId() {
		return id;
	}

	public int getOrderInFail() {
		return orderInFail;
	}

	public int getOrderInTotal() {
		return orderInTotal;
	}

	public String getReason() {
		return reason;
	}

	public void setFailIds(List<Pair<String, Boolean>> failIds) {
		this.failIds = failIds;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderInFail(int orderInFail) {
		this.orderInFail = orderInFail;
	}

	public void setOrderInTotal(int orderInTotal) {
		this.orderInTotal = orderInTotal;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
