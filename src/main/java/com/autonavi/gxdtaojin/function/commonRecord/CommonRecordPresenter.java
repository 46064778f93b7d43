/*
 * Loads pages of task records for one product type and status, and turns each server task into a
 * RecordItem for the view. reload resets the page number, the cursor and a generation counter,
 * then requests page 1; loadNextPage increases the page and requests again. Most types call
 * getTaskListByLastId with the page number and the last id returned so far, while
 * localization_road uses a separate endpoint paged only by db_id. Each success stores the new
 * cursor in keyword for the next call. A success is dropped if reload has run since its request
 * was sent.
 */
package com.autonavi.gxdtaojin.function.commonRecord;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.BaseResponseCallback;
import unnamed.RecordItem;
import unnamed.StringUtils;

public class CommonRecordPresenter {

	public String taskType;

	public int taskStatus;
	/**
	 * One-based number of the last page requested; it stays 0 until the first reload.
	 */
	public int currentPage = 0;

	@Nullable
	public CommonRecordView view;

	/**
	 * Paging cursor taken from the previous reply: lastId for most types and db_id for
	 * localization_road. Null means start from the beginning, and it is sent as an empty string.
	 */
	@Nullable
	public String keyword = null;

	/**
	 * Every reload increments this counter, and each request captures its value so that a success
	 * from before the reload is discarded instead of being mixed into the fresh list.
	 */
	private int requestGeneration = 0;

	public CommonRecordPresenter() {
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public String getTaskType() {
		return taskType;
	}

	public CommonRecordPresenter(String taskType, int taskStatus, @NonNull CommonRecordView view) {
		this.taskType = taskType;
		this.view = view;
		this.taskStatus = taskStatus;
	}

	public void loadNextPage() {
		// Example: after reload requests page 1 and gets lastId "a", this call requests page 2
		// with keyword "a", and the result is appended.
		currentPage++;
		loadPage(currentPage);
	}

	public final void loadPage(final int page) {
		if (taskType.equals("localization_road")) {
			loadRoadRecords();
			return;
		}

		// Page 1 replaces the list, while every later page is appended.
		final boolean append = page > 1;
		final int generation = requestGeneration;
		// 首页传空字符串，翻页时传上次返回的id
		String keywordNotNull = keyword == null ? "" : keyword;

		ApiClient.getInstance().getService().getTaskListByLastId(taskStatus, taskType, page,
				keywordNotNull, 10).enqueue(new BaseResponseCallback<RecordListResponse>() {
			@Override
			public void onError(int code, String message) {
				if (view != null) {
					view.showError(message, append);
				}
			}

			@Override
			public void onSuccess(RecordListResponse response) {
				// Example: if reload runs twice in a row, the first request captured generation 1
				// but the counter is now 2, so its reply is ignored here.
				if (generation != requestGeneration) {
					return;
				}
				List<RecordListResponse.RecordTask> tasks = response.getTaskList();
				if (tasks == null) {
					tasks = new ArrayList<>();
				}
				List<RecordItem> items = new ArrayList<>(tasks.size());
				for (RecordListResponse.RecordTask task : tasks) {
					RecordItem item = new RecordItem();
					item.setTaskId(task.getTaskId());
					item.setTaskName(task.getPoiName());
					item.setPoiName(task.getPoiName());
					item.setAddress(task.getAddress());
					item.setSubmitTime(task.getSubmitTime());
					item.setExpireTime(task.getExpireTime());
					// A rejected record shows its reason; one still in audit shows its progress.
					item.setStatusText(StringUtils.isEmpty(task.getFailReason()) ? task.getAuditProgress() : task.getFailReason());
					item.setAuditMessage(task.getAuditProgress());
					item.setMoneyText(task.getRewardMoney());
					item.setFailReason(task.getFailReason());
					item.setFeedbackReason(task.getFeedbackReason());
					// Status 6 is a failed audit; status 5 with a reason is a rejection.
					item.setAuditValid(!task.isStatusSix());
					item.setAuditInvalid(task.isRejectedWithReason());
					item.setDetailHidden(task.isHideRecordDetail());
					// A null length stays null here rather than becoming 0.
					item.setEffectiveLength(task.getEffectiveLength() == null ? null : task.getEffectiveLength().doubleValue());
					item.setIncome(task.getMoney());
					item.setExpectIncome(task.getEstimateMoney());
					item.setReward(toDouble(task.getRewardMoney()));
					item.setRewardRatio(task.getRewardRatio());
					item.setUnitPrice(toDouble(task.getBasePrice()));
					item.setSubmitCount(task.getSubmitNum());
					item.setPassCount(toInt(task.getPassNum()));
					item.setFailCount(toInt(task.getFailNum()));
					item.setPhotoCount(toInt(task.getPicNum()));
					item.setSubmitFloorCount(toInt(task.getFloorNum()));
					item.setValidFloorCount(toInt(task.getValidFloorNum()));
					item.setValidShopCount(toInt(task.getValidShopNum()));

					// For new_area_building, a record whose audit detail is not enabled counts as
					// invalid. Other types count a failed audit as invalid.
					if (taskType.equals("new_area_building")) {
						item.setInvalid(!task.isAuditDetailEnabled());
					} else {
						item.setInvalid(task.isStatusSix());
					}

					items.add(item);
				}
				if (view != null) {
					view.showRecords(items, append);
				}
				// The cursor advances only on success, so a failed request leaves keyword
				// unchanged.
				CommonRecordPresenter.this.keyword = response.getLastId();
			}
		});
	}

	private static int toInt(@Nullable Integer value) {
		return value == null ? 0 : value;
	}

	/**
	 * Example: "12.5" gives 12.5, while null or "abc" gives 0.
	 */
	private static double toDouble(@Nullable String value) {
		try {
			return value == null ? 0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void reload() {
		// Paging restarts from page 1 with an empty cursor, and the generation bump drops replies
		// still in flight.
		currentPage = 1;
		keyword = null;
		requestGeneration++;
		loadPage(1);
	}

	public final void loadRoadRecords() {
		// This endpoint takes no page number, so whether the result is appended depends only on
		// whether a cursor is held.
		final boolean append = keyword != null;
		final int generation = requestGeneration;
		String keywordNotNull = keyword == null ? "" : keyword;

		ApiClient.getInstance().getService().getLocalizationRoadDetail(taskStatus, keywordNotNull,
				10).enqueue(new BaseResponseCallback<CommonRecordResponse>() {
			@Override
			public void onError(int code, String message) {
				if (view != null) {
					view.showError(message, append);
				}
			}

			@Override
			public void onSuccess(CommonRecordResponse response) {
				if (generation != requestGeneration) {
					return;
				}
				List<CommonRecordResponse.CommonRecordItem> tasks = response.getItems();
				if (tasks == null) {
					tasks = new ArrayList<>();
				}

				List<RecordItem> items = new ArrayList<>(tasks.size());
				for (CommonRecordResponse.CommonRecordItem task : tasks) {
					RecordItem item = new RecordItem();

					item.setTaskId(task.getTaskId());
					item.setTaskName(task.getRoadName());
					item.setSubmitTime(task.getSubmitTime());
					// 不同的状态的文本有区别
					if (taskStatus == 1) {
						// Example: a progress value of "3/10" becomes the queued label followed by
						// (3/10), wrapped in an HTML font tag for colouring.
						item.setStatusText(String.format(Locale.CHINA, "排队中<font color='#FD9800'>(%s)</font>", task.getProgress()));
						item.setStatusDesc(task.getStatusText());
					} else if (taskStatus == 5) {
						item.setStatusText(task.getConfirmResult());
						// Zero money gives a plain "+0元宝", while 8 gives "+8" inside a coloured
						// font tag followed by 元宝.
						item.setMoneyText(task.getMoney() == 0 ? "+0元宝" : String.format(Locale.CHINA, "<font color='#FD9800'>+%d</font>元宝", task.getMoney()));
					}
					items.add(item);
				}
				if (view != null) {
					view.showRecords(items, append);
					// The tips are refreshed on every successful page, including appended ones.
					view.showTips(response.getTips());
				}

				// An empty follow-up page keeps the old cursor. The first page always stores
				// db_id, even when it is empty, because keyword is still null at that point.
				if (!items.isEmpty() || keyword == null) {
					CommonRecordPresenter.this.keyword = response.getDbId();
				}
			}
		});
	}

	/**
	 * Implemented by the list fragment. isAppend tells it either to add rows and end load-more, or
	 * to replace rows and end refresh.
	 */
	public interface CommonRecordView {
		void showTips(@Nullable String tips);
		void showRecords(@NonNull List<RecordItem> items, boolean isAppend);
		void showError(@NonNull String message, boolean isAppend);
	}

}
