/*
 * Plain holder of task counters: a count waiting for review, a to-do count, and running success,
 * failure and last-completed totals, all starting at zero and read or written only through direct
 * access or the getters and setters.
 */
package com.autonavi.gxdtaojin.data;

public class TaskNum {
	// 待审核任务数
	private int takeNum = 0;
	// 待完成任务个数
	public int mTodoNum = 0;
	// 进度累计完成数
	public int mSuccessNum = 0;
	// 进度累计失败数
	public int mFailedNum = 0;
	// 进度累计中的上一次完成的
	private int compLastNum = 0;

	/**
	 * Zeroes the to-do, success, failed and last-completed counters but leaves takeNum unchanged,
	 * so a caller who wants it zeroed too must also call setTakeNum(0).
	 */
	public void clear() {
		mTodoNum = 0;
		mSuccessNum = 0;
		mFailedNum = 0;
		compLastNum = 0;
	}

	/*
	 * Getters and Setters
	 */
	public int getTakeNum() {
		return takeNum;
	}

	public int getmCompLastNum() {
		return compLastNum;
	}

	public int getmFailedNum() {
		return mFailedNum;
	}

	public int getmSuccessNum() {
		return mSuccessNum;
	}

	public int getmTodoNum() {
		return mTodoNum;
	}

	public void setTakeNum(int takeNum) {
		this.takeNum = takeNum;
	}

	public void setmCompLastNum(int mCompLastNum) {
		this.compLastNum = mCompLastNum;
	}

	public void setmFailedNum(int mFailedNum) {
		this.mFailedNum = mFailedNum;
	}

	public void setmSuccessNum(int mSuccessNum) {
		this.mSuccessNum = mSuccessNum;
	}

	public void setmTodoNum(int mTodoNum) {
		this.mTodoNum = mTodoNum;
	}

}
