/*
 * Bundles the audited edits of a road result into a failed list and a passed list, along with
 * summary values: tips, money, discount and its reason, and finish rate. It has no logic of its
 * own. Setters keep the references they are given, and both lists stay null until set. A null list
 * placed as a group's children in the edit adapter counts as zero children there.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.edit;

import java.util.List;

public class PoiRoadAuditedRoadResultDetailEditModel {
	private String tips;
	private float money;
	private float discount;
	private String discountReason;
	/**
	 * Nothing here keeps this list and passEdits disjoint, so the same item object could appear in
	 * both.
	 */
	private List<PoiRoadAuditedRoadResultDetailEditItemModel> failEdits;
	private List<PoiRoadAuditedRoadResultDetailEditItemModel> passEdits;
	private float finishRate;
	
	public float getDiscount() {
		return discount;
	}
	public String getDiscountReason() {
		return discountReason;
	}
	public List<PoiRoadAuditedRoadResultDetailEditItemModel> getFailEdits() {
		return failEdits;
	}
	
	public float getFinishRate() {
		return finishRate;
	}
	public float getMoney() {
		return money;
	}
	
	public List<PoiRoadAuditedRoadResultDetailEditItemModel> getPassEdits() {
		return passEdits;
	}
	
	public String getTips() {
		return tips;
	}
	public void setDiscount(float discount) {
		this.discount = discount;
	}
	public void setDiscountReason(String discountReason) {
		this.discountReason = discountReason;
	}
	public void setFailEdits(
			List<PoiRoadAuditedRoadResultDetailEditItemModel> failEdits) {
		this.failEdits = failEdits;
	}
	
	public void setFinishRate(float finishRate) {
		this.finishRate = finishRate;
	}
	public void setMoney(float money) {
		this.money = money;
	}
	public void setPassEdits(
			List<PoiRoadAuditedRoadResultDetailEditItemModel> passEdits) {
		this.passEdits = passEdits;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	
	
}
