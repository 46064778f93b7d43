/*
 * Gson model of the localization road record list. The top level carries the rows, a tips line
 * that the presenter passes to showTips, and db_id, the cursor the presenter sends back to fetch
 * the next page. Each CommonRecordItem holds one road task: its name, ids, length, reward, times,
 * audit result, status code and progress text. getStatusText and isCancelled derive values from
 * the status code and treat a missing status as matching nothing.
 */
package com.autonavi.gxdtaojin.function.commonRecord;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommonRecordResponse {

	@SerializedName("list")
	@Nullable
	public List<CommonRecordItem> items;

	@SerializedName("tips")
	@Nullable
	public String tips;

	/**
	 * The presenter sends this back as the keyword of the next road request; it is null when the
	 * server leaves it out.
	 */
	@SerializedName("db_id")
	@Nullable
	public String dbId;

	@Nullable
	public final String getTips() {
		return this.tips;
	}

	@Nullable
	public final String getDbId() {
		return this.dbId;
	}

	@Nullable
	public final List<CommonRecordItem> getItems() {
		return this.items;
	}

	public final void setTips(@Nullable String tips) {
		this.tips = tips;
	}

	public final void setDbId(@Nullable String dbId) {
		this.dbId = dbId;
	}

	public final void setItems(@Nullable List<CommonRecordItem> items) {
		this.items = items;
	}

	public static final class CommonRecordItem {

		@SerializedName("task_id")
		@Nullable
		public String taskId;

		@SerializedName("road_name")
		@Nullable
		public String roadName;

		@SerializedName("road_id")
		@Nullable
		public String roadId;

		@SerializedName("total_length")
		@Nullable
		public Float totalLength;

		/**
		 * Because this is a primitive int, a missing money field reads as 0, which the presenter
		 * shows as "+0元宝".
		 */
		@SerializedName("money")
		public int money;

		@SerializedName("submit_time")
		@Nullable
		public Long submitTime;

		@SerializedName("expire_time")
		@Nullable
		public Long expireTime;

		@SerializedName("confirm_result")
		@Nullable
		public String confirmResult;

		/**
		 * This field is nullable so that a missing status can be told apart from every real code.
		 */
		@SerializedName("status")
		@Nullable
		public Integer status;

		@SerializedName("progress")
		@Nullable
		public String progress;

		/**
		 * Returns true only when status is exactly -1, and a null status returns false before the
		 * comparison could unbox it.
		 */
		public final boolean isCancelled() {
			if (status == null) {
				return false;
			} else {
				return this.status == -1;
			}
		}

		@Nullable
		public final String getTaskId() {
			return this.taskId;
		}

		@Nullable
		public final String getRoadName() {
			return this.roadName;
		}

		@Nullable
		public final String getRoadId() {
			return this.roadId;
		}

		@Nullable
		public final Float getTotalLength() {
			return this.totalLength;
		}

		public final int getMoney() {
			return this.money;
		}

		@Nullable
		public final Long getSubmitTime() {
			return this.submitTime;
		}

		@Nullable
		public final Long getExpireTime() {
			return this.expireTime;
		}

		@Nullable
		public final String getConfirmResult() {
			return this.confirmResult;
		}

		@Nullable
		public final Integer getStatus() {
			return this.status;
		}

		@Nullable
		public final String getProgress() {
			return this.progress;
		}

		public final void setTaskId(@Nullable String taskId) {
			this.taskId = taskId;
		}

		public final void setRoadName(@Nullable String roadName) {
			this.roadName = roadName;
		}

		public final void setRoadId(@Nullable String roadId) {
			this.roadId = roadId;
		}

		public final void setTotalLength(@Nullable Float totalLength) {
			this.totalLength = totalLength;
		}

		public final void setMoney(int money) {
			this.money = money;
		}

		public final void setSubmitTime(@Nullable Long submitTime) {
			this.submitTime = submitTime;
		}

		public final void setExpireTime(@Nullable Long expireTime) {
			this.expireTime = expireTime;
		}

		public final void setConfirmResult(@Nullable String confirmResult) {
			this.confirmResult = confirmResult;
		}

		public final void setStatus(@Nullable Integer status) {
			this.status = status;
		}

		public final void setProgress(@Nullable String progress) {
			this.progress = progress;
		}

		/**
		 * Maps status 21 and 22 to two fixed labels, and every other code or null to an empty
		 * string, so callers never get null. The presenter uses this as the status description on
		 * the audit tab.
		 */
		@NotNull
		public final String getStatusText() {
			Integer currentStatus = this.status;
			String text;
			// The null check comes first because comparing a null Integer with an int would unbox
			// it and throw.
			if (currentStatus != null && currentStatus == 21) {
				text = "有效提交核实中";
			} else if (currentStatus != null  && currentStatus == 22) {
				text = "有效挂牌核实中";
			} else {
				text = "";
			}

			return text;
		}
	}
}
