/*
 * Models a JSON record-list reply for Gson: an error code and message, plus an optional ListData
 * page holding TaskRecord entries. The SerializedName keys tie each field to a JSON property, so
 * renaming a Java field does not change parsing but changing a key does. The getters and setters
 * only read and write those public fields.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.logic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RecordListResponse {

	/**
	 * Primitive fields such as errno keep their Java default (0 here) when the key is absent, so
	 * an absent key cannot be told apart from a zero value.
	 */
	@SerializedName("errno")
	public int errno;
	@SerializedName("errinfo")
	@Nullable
	public String errinfo;
	@SerializedName("data")
	@Nullable
	public ListData data;


	public final int getErrno() {
		return errno;
	}

	public final void setErrno(int errno) {
		this.errno = errno;
	}

	@Nullable
	public final String getErrinfo() {
		return errinfo;
	}

	public final void setErrinfo(@Nullable String errinfo) {
		this.errinfo = errinfo;
	}

	@Nullable
	public final ListData getData() {
		return data;
	}

	public final void setData(@Nullable ListData data) {
		this.data = data;
	}

	public static final class ListData {

		/**
		 * done reads as false when the key is missing.
		 */
		@SerializedName("done")
		public boolean done;
		/**
		 * The JSON key is the plural "lists", while the Java field is list.
		 */
		@SerializedName("lists")
		@Nullable
		public List<TaskRecord> list;
		/**
		 * Boxed Long, so null marks a missing max_id; TaskRecord maps the same key to a String
		 * instead.
		 */
		@SerializedName("max_id")
		@Nullable
		public Long maxId;

		public final boolean isDone() {
			return done;
		}

		public final void setDone(boolean done) {
			this.done = done;
		}

		@Nullable
		public final List<TaskRecord> getList() {
			return list;
		}

		public final void setList(@Nullable List<TaskRecord> list) {
			this.list = list;
		}

		@Nullable
		public final Long getMaxId() {
			return maxId;
		}

		public final void setMaxId(@Nullable Long maxId) {
			this.maxId = maxId;
		}


	}

	/**
	 * One entry of the lists array; every reference field is nullable and should be checked before
	 * use.
	 */
	public static final class TaskRecord {

		@SerializedName("shooted_num")
		public int shootedNum;
		@SerializedName("max_id")
		@Nullable
		public String maxId;
		@SerializedName("settle_money")
		public double settleMoney;
		@SerializedName("pic_urls")
		@Nullable
		public List<String> picUrls;
		@SerializedName("name")
		@Nullable
		public String name;
		/**
		 * money and settle_money are separate doubles, each reading as 0.0 when absent.
		 */
		@SerializedName("money")
		public double money;
		@SerializedName("submit_time")
		@Nullable
		public String submitTime;
		@SerializedName("task_type")
		@Nullable
		public String taskType;
		@SerializedName("fail_reason")
		@Nullable
		public String failReason;
		@SerializedName("addr")
		@Nullable
		public String addr;
		/**
		 * Integer rather than int, so a missing audit_type stays null instead of reading as 0.
		 */
		@SerializedName("audit_type")
		@Nullable
		public Integer auditType;

		@Nullable
		public final String getAddr() {
			return addr;
		}

		public final void setAddr(@Nullable String addr) {
			this.addr = addr;
		}

		@Nullable
		public final Integer getAuditType() {
			return auditType;
		}

		public final void setAuditType(@Nullable Integer auditType) {
			this.auditType = auditType;
		}

		public final double getMoney() {
			return money;
		}

		public final void setMoney(double money) {
			this.money = money;
		}

		@Nullable
		public final String getFailReason() {
			return failReason;
		}

		public final void setFailReason(@Nullable String failReason) {
			this.failReason = failReason;
		}

		@Nullable
		public final String getMaxId() {
			return maxId;
		}

		public final void setMaxId(@Nullable String maxId) {
			this.maxId = maxId;
		}

		@Nullable
		public final String getName() {
			return name;
		}

		public final void setName(@Nullable String name) {
			this.name = name;
		}

		@Nullable
		public final List<String> getPicUrls() {
			return picUrls;
		}

		public final void setPicUrls(@Nullable List<String> picUrls) {
			this.picUrls = picUrls;
		}

		public final double getSettleMoney() {
			return settleMoney;
		}

		public final void setSettleMoney(double settleMoney) {
			this.settleMoney = settleMoney;
		}

		public final int getShootedNum() {
			return shootedNum;
		}

		public final void setShootedNum(int shootedNum) {
			this.shootedNum = shootedNum;
		}

		@Nullable
		public final String getSubmitTime() {
			return submitTime;
		}

		public final void setSubmitTime(@Nullable String submitTime) {
			this.submitTime = submitTime;
		}

		@Nullable
		public final String getTaskType() {
			return taskType;
		}

		public final void setTaskType(@Nullable String taskType) {
			this.taskType = taskType;
		}
	}
}
