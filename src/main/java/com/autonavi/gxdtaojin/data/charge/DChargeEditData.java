/*
 * Holds the socket and nameplate image sets of one charging pile, each with a private backup, and
 * forwards each lifecycle call to both sets, socket first. backupData must run before isEdited,
 * because isEdited compares against the backups. The second constructor fills both sets from a
 * pile's stored picture paths.
 */
package com.autonavi.gxdtaojin.data.charge;

import com.autonavi.gxdtaojin.data.ChargeStationOtherInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 充电桩编辑图片
 */

public class DChargeEditData implements Serializable {

	// 充电接口拍摄图片集合
	public DTakeImages socketData = new DTakeImages();
	private DTakeImages socketDataBackup = new DTakeImages();
	// 充电桩铭牌拍摄图片数据集合
	public DTakeImages nameplateData = new DTakeImages();
	private DTakeImages nameplateDataBackup = new DTakeImages();

	/**
	 * Left empty so both image sets start empty; DVerifyChargeData.backupData uses it to build
	 * backup piles.
	 */
	public DChargeEditData() {
	}

	// 备份操作数据
	public void backupData() {
		socketData.backupTo(socketDataBackup);
		nameplateData.backupTo(nameplateDataBackup);
	}

	public void cancel() {
		socketData.cancel();
		nameplateData.cancel();
	}

	public void delete() {
		socketData.delete();
		nameplateData.delete();
	}

	// 删除所有的图片文件
	public void deleteAllFiles() {
		socketData.deleteAllFiles();
		nameplateData.deleteAllFiles();
	}

	public void deleteCurr() {
		socketData.deleteCurr();
		nameplateData.deleteCurr();
	}

	public void fillOriginData() {
		socketData.fillOriginList();
		nameplateData.fillOriginList();
	}

	public ArrayList<String> getAllPaths() {
		ArrayList<String> paths = new ArrayList<String>();
		paths.addAll(socketData.getPathList());
		paths.addAll(nameplateData.getPathList());
		return paths;
	}

	// 是否对任务进行了编辑
	public boolean isEdited() {
		// Before backupData runs, the backups are fresh empty sets, so any loaded image makes this
		// true.
		if (!socketData.isSame(socketDataBackup)
				|| !nameplateData.isSame(nameplateDataBackup)) {
			return true;
		}

		return false;
	}

	/**
	 * A null argument gives false; only the current sets are compared, never the backups.
	 */
	public boolean isSame(DChargeEditData right) {
		if (right != null && right.socketData.isSame(socketData)
				&& right.nameplateData.isSame(nameplateData)) {
			return true;
		} else {
			return false;
		}
	}

	// 保存操作数据
	public void save() {
		socketData.save();
		nameplateData.save();
	}
	
	/**
	 * 
	 * 复制一份数据
	 */
	public DChargeEditData(ChargeStationOtherInfo.ChargePileInfo data){
		
		for (int i = 0; i < data.mChargePileHole.mPicPath.size(); i++) {
			// Each path becomes an item with zero latitude, longitude and accuracy, and empty
			// direction and zoom strings; the list index is the slot index.
			this.socketData.setData(i, new DTakeImages.DImageItem(data.mChargePileHole.mPicPath.get(i), 0.0, 0.0, 0.0, "", ""));
		}
		
		for (int i = 0; i < data.mChargePilePower.mPicPath.size(); i++) {
			this.nameplateData.setData(i, new DTakeImages.DImageItem(data.mChargePilePower.mPicPath.get(i), 0.0, 0.0, 0.0, "", ""));
		}
	}
}
