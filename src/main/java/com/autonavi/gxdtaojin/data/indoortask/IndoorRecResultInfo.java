/*
 * Bean holding the result summary of one indoor recording task: pass flag, name, money, reason,
 * pass and submit counts, task and POI ids, door and floor lists, and several string fields. All
 * state goes in through setters and out through getters, except mFloors, which is also public and
 * can be touched directly. Nothing validates values or ties one field to another.
 */
package com.autonavi.gxdtaojin.data.indoortask;

import java.io.Serializable;
import java.util.ArrayList;

public class IndoorRecResultInfo implements Serializable
{
	private static final long serialVersionUID = -7838031577657604725L;
	public static final int PASS_FLAG_NO = 0;
	public static final int PASS_FLAG_PASSED = 1;
	public static final int PASS_FLAG_AUDIT = 2;
    public static final int PASS_FLAG_UNSUBMIT = 3;
    public static final int PASS_FLAG_INVALID = 4;
    public static final int PASS_FLAG_EXPIRED = 5;
    public static final int PASS_FLAG_INISHED = 6;

	/**
	 * Reached both directly and through getmFloors/setmFloors; it starts as an empty list, but
	 * setmFloors can replace it with any list, null included.
	 */
	public ArrayList<String> mFloors = new ArrayList<String>();
	/**
	 * Starts at -1, outside the PASS_FLAG_* range of 0 to 6, so a record whose flag was never set
	 * can be told apart from PASS_FLAG_NO.
	 */
	private int mPassFlag = -1;
	private String mName;
	private double mMoney;
	private String mReason;
	private int mPassNum;
	private int mSubmitNum;
	private String mTaskId;
	private String mMainPoiId;
	private ArrayList<String> mDoors = new ArrayList<String>();
	private String mMoneyStatus;
	private String mTaskType;
	private int mSubmitTime;
	private String money_x;
	private String money_y;
	private String state;
	private int picNum;

	public String getMoney_x() {
		return money_x;
	}

	public void setMoney_x(String money_x) {
		this.money_x = money_x;
	}

	public String getMoney_y() {
		return money_y;
	}

	public void setMoney_y(String money_y) {
		this.money_y = money_y;
	}

	public int getPicNum() {
		return picNum;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTaskType() {
		return mTaskType;
	}

	public void setTaskType(String taskType) {
		this.mTaskType = taskType;
	}

	/**
	 * Returns the stored list itself, so a caller's add or remove changes this object's floors.
	 */
	public ArrayList<String> getmFloors() {
		return mFloors;
	}

	public void setmFloors(ArrayList<String> floors) {
		this.mFloors = floors;
	}

	public int getmPassFlag() {
		return mPassFlag;
	}

	public void setmPassFlag(int passFlag) {
		this.mPassFlag = passFlag;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String name) {
		this.mName = name;
	}

	public double getmMoney() {
		return mMoney;
	}

	public void setmMoney(double money) {
		this.mMoney = money;
	}

	public String getmReason() {
		return mReason;
	}

	public void setmReason(String reason) {
		this.mReason = reason;
	}

	public int getmPassNum() {
		return mPassNum;
	}

	public void setmPassNum(int passNum) {
		this.mPassNum = passNum;
	}

	public int getmSubmitNum() {
		return mSubmitNum;
	}

	public void setmSubmitNum(int mSubmitNum) {
		this.mSubmitNum = mSubmitNum;
	}

	public String getmTaskId() {
		return mTaskId;
	}

	public void setmTaskId(String taskId) {
		this.mTaskId = taskId;
	}

	public String getmMainPoiId() {
		return mMainPoiId;
	}

	public void setmMainPoiId(String mainPoiId) {
		this.mMainPoiId = mainPoiId;
	}

	/**
	 * Like getmFloors, the live list is returned, so edits by the caller show up here.
	 */
	public ArrayList<String> getmDoors() {
		return mDoors;
	}

	public void setmDoors(ArrayList<String> doors) {
		// Stores the given reference as is; passing null drops the empty default list.
		this.mDoors = doors;
	}

	public String getmMoneyStatus() {
		return mMoneyStatus;
	}

	public void setmMoneyStatus(String moneyStatus) {
		this.mMoneyStatus = moneyStatus;
	}

	public int getmSubmitTime() {
		return mSubmitTime;
	}

	public void setmSubmitTime(int mSubmitTime) {
		this.mSubmitTime = mSubmitTime;
	}
}
