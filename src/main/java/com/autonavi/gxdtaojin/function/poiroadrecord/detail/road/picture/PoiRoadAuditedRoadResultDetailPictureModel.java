/*
 * Bundles the photos of an audited road result into a failed list and a full list, with summary
 * values: tips, money, discount and its reason, and finish rate. It has no logic of its own.
 * Setters keep the given references, and both lists stay null until set. An adapter group built
 * from a null list counts as zero children.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road.picture;

import java.util.List;

public class PoiRoadAuditedRoadResultDetailPictureModel {
	private String tips;
	private float money;
	private float discount;
	private String discountReason;

	private List<PoiRoadAuditedRoadResultDetailPictureItemModel> failPics;
	private List<PoiRoadAuditedRoadResultDetailPictureItemModel> allPics;
	/**
	 * Stored as a float like money and discount, with no range enforced, so any value passed to
	 * setFinishRate is kept as given.
	 */
	private float finishRate;
	
	public List<PoiRoadAuditedRoadResultDetailPictureItemModel> getAllPics() {
		return allPics;
	}

	public float getDiscount() {
		return discount;
	}

	public String getDiscountReason() {
		return discountReason;
	}

	public List<PoiRoadAuditedRoadResultDetailPictureItemModel> getFailPics() {
		return failPics;
	}

	public float getFinishRate() {
		return finishRate;
	}

	public float getMoney() {
		return money;
	}
	
	public String getTips() {
		return tips;
	}

	public void setAllPics(
			List<PoiRoadAuditedRoadResultDetailPictureItemModel> allPics) {
		this.allPics = allPics;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public void setDiscountReason(String discountReason) {
		this.discountReason = discountReason;
	}

	public void setFailPics(
			List<PoiRoadAuditedRoadResultDetailPictureItemModel> failPics) {
		this.failPics = failPics;
	}

	public void setFinishRate(float finishRate) {
		this.finishRate = finishRate;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
