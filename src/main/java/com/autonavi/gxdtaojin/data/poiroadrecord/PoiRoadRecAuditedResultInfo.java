/*
 * Holds the audit outcome of one package as plain fields with paired getters and setters. Nothing
 * is computed or checked, so each getter returns exactly what the matching setter last stored, or
 * the Java default (null, 0, 0L or 0.0f) if that setter was never called.
 */
package com.autonavi.gxdtaojin.data.poiroadrecord;

public class PoiRoadRecAuditedResultInfo {
	private String packageId;

	private String packageName;

	private int auditedType;

	/**
	 * Kept as a long, unlike the int fields, so values wider than 32 bits are stored without
	 * truncation.
	 */
	private long auditedTime;

	private String auditedReason;

	private String discountReason;

	private int taskNumber;

	/**
	 * totalPrice and discount are stored as separate floats and never combined here, so any
	 * discounted amount has to be worked out by the caller.
	 */
	private float totalPrice;

	private float discount;

	public String getAuditedReason() {
		return auditedReason;
	}

	public long getAuditedTime() {
		return auditedTime;
	}

	public int getAuditedType() {
		return auditedType;
	}

	public float getDiscount() {
		return discount;
	}

	public String getDiscountReason() {
		return discountReason;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getTaskNumber() {
		return taskNumber;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setAuditedReason(String auditedReason) {
		this.auditedReason = auditedReason;
	}

	public void setAuditedTime(long auditedTime) {
		this.auditedTime = auditedTime;
	}

	public void setAuditedType(int auditedType) {
		this.auditedType = auditedType;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public void setDiscountReason(String discountReason) {
		this.discountReason = discountReason;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setTaskNumber(int taskNumber) {
		this.taskNumber = taskNumber;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}
	

}
