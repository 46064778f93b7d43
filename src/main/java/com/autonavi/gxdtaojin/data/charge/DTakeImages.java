/*
 * Tracks the image files of one editing session and decides which files to remove from disk.
 * originList is a snapshot of the images present when editing began, taken with fillOriginList,
 * and currList is the working list that setData and deleteData change. Files are matched by path
 * string. cancel and deleteCurr remove files added during the session, save removes originals no
 * longer in the working list, and delete does both. fillOriginList must run after the existing
 * images are loaded and before edits begin, otherwise originals are treated as new files and can
 * be deleted.
 */
package com.autonavi.gxdtaojin.data.charge;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class DTakeImages implements Serializable {
	/**
	 * One image with its shooting position, accuracy, file path, direction and zoom; the
	 * constructor's i_strRotate argument is stored in zoom.
	 */
	public static class DImageItem implements Serializable {
		public double latitude;
		public double longitude;
		public double accuracy;
		public String path;
		public String direction;//拍照时方向
		public String zoom;//拍照时的缩放

		public DImageItem() {
		}

		public DImageItem(String i_strPath, double dLatitude,
				double dLongitude, double dAccuracy, String i_strShootOrient, String i_strRotate) {
			path = i_strPath;
			latitude = dLatitude;
			longitude = dLongitude;
			accuracy = dAccuracy;
			direction = i_strShootOrient;
			zoom = i_strRotate;
		}
	}

	private ArrayList<DImageItem> originList = new ArrayList<DTakeImages.DImageItem>();
	private ArrayList<DImageItem> currList = new ArrayList<DTakeImages.DImageItem>();

	/**
	 * Does nothing for a null or empty path, a missing file or a directory; the result of
	 * File.delete is not checked.
	 */
	public static void deleteFile(String i_strPath) {
		if (!TextUtils.isEmpty(i_strPath)) {
			File file = new File(i_strPath);
			if (file.exists() && file.isFile()) {
				file.delete();
			}
		}
	}

	/**
	 * True only for an existing regular file with at least one byte, so an empty file left by an
	 * interrupted write counts as absent.
	 */
	public static boolean fileExist(String i_strPath) {
		boolean bRet = false;
		if (TextUtils.isEmpty(i_strPath)) {
			return bRet;
		}
		File file = new File(i_strPath);
		if (file.exists() && file.isFile() && file.length() > 0) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Scans the list linearly for an equal path; a null or empty path is never reported as
	 * present. isOriginFile below does the same against originList.
	 */
	private boolean isCurrFile(String i_strPath) {
		boolean bRet = false;
		if (!TextUtils.isEmpty(i_strPath)) {
			for (DImageItem tempItem : currList) {
				if (i_strPath.equals(tempItem.path)) {
					bRet = true;
					break;
				}
			}
		}
		return bRet;
	}

	private boolean isOriginFile(String i_strPath) {
		boolean bRet = false;
		if (!TextUtils.isEmpty(i_strPath)) {
			for (DImageItem tempItem : originList) {
				if (i_strPath.equals(tempItem.path)) {
					bRet = true;
					break;
				}
			}
		}
		return bRet;
	}

	/**
	 * Copies the working list's item references into the other object's currList and leaves its
	 * originList untouched; isSame can later compare against this backup.
	 */
	public void backupTo(DTakeImages bkTakeImages) {
		if (bkTakeImages != null) {
			bkTakeImages.currList.clear();
			bkTakeImages.currList.addAll(currList);
		}
	}

	/**
	 * Deletes only the files added in this session and keeps the originals; both lists stay as
	 * they are. It does the same as deleteCurr.
	 */
	public void cancel() {
		for (DImageItem tempItem : currList) {
			if (!isOriginFile(tempItem.path)) {
				deleteFile(tempItem.path);
			}
		}
	}

	/**
	 * Example: with origin {a,b} and current {b,c}, the first loop deletes c, the second deletes
	 * a, and b survives because it is in both lists.
	 */
	public void delete() {
		for (DImageItem tempItem : currList) {
			if (!isOriginFile(tempItem.path)) {
				deleteFile(tempItem.path);
			}
		}

		for (DImageItem tempItem : originList) {
			if (!isCurrFile(tempItem.path)) {
				deleteFile(tempItem.path);
			}
		}
	}

	/**
	 * Deletes every path in both lists regardless of overlap, but does not clear the lists
	 * themselves.
	 */
	public void deleteAllFiles() {
		for (DImageItem tempItem : currList) {
			deleteFile(tempItem.path);
		}
		for (DImageItem tempItem : originList) {
			deleteFile(tempItem.path);
		}
	}

	public void deleteCurr() {
		for (DImageItem tempItem : currList) {
			if (!isOriginFile(tempItem.path)) {
				deleteFile(tempItem.path);
			}
		}
	}

	/**
	 * An index at or past the end does nothing. The file is deleted only if it is not in the
	 * original snapshot, so originals survive until save.
	 */
	public void deleteData(int index) {
		if (index < currList.size()) {
			DImageItem tempItem = currList.get(index);
			if (!isOriginFile(tempItem.path)) {
				deleteFile(tempItem.path);
			}
			currList.remove(index);
		}
	}

	public void fillOriginList() {
		originList.clear();
		originList.addAll(currList);
	}

	public ArrayList<DImageItem> getCurrList() {
		return currList;
	}

	/**
	 * Returns null for any index outside 0 to size-1 instead of throwing.
	 */
	public String getPath(int index) {
		String path = null;
		if (index >= 0 && index < currList.size()) {
			DImageItem item = currList.get(index);
			path = item.path;
		}
		return path;
	}

	public ArrayList<String> getPathList() {
		ArrayList<String> list = new ArrayList<String>();
		for (DImageItem imageItem : currList) {
			list.add(imageItem.path);
		}
		return list;
	}

	/**
	 * True only when both lists have the same size and each position holds an equal non-null path.
	 * Order matters, so a reordered list counts as different, and two empty lists count as the
	 * same.
	 */
	public boolean isSame(DTakeImages bkTakeImages) {
		boolean bRet = false;
		if (bkTakeImages != null) {
			if (bkTakeImages.currList.size() == currList.size()) {
				bRet = true;
				for (int i = 0; i < currList.size(); i++) {
					if (currList.get(i).path != null
							&& currList.get(i).path
									.equals(bkTakeImages.currList.get(i).path)) {
						continue;
					} else {
						bRet = false;
						break;
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Removes originals that were dropped during editing, so the files on disk then match
	 * currList.
	 */
	public void save() {
		for (DImageItem tempItem : originList) {
			if (!isCurrFile(tempItem.path)) {
				deleteFile(tempItem.path);
			}
		}
	}

	/**
	 * Replaces the item at index, deleting the old file unless it is an original. Any index at or
	 * past the end appends instead; for example, a list of size 3 with index 5 puts the item at
	 * position 3.
	 */
	public void setData(int index, DImageItem item) {
		if (index < currList.size()) {
			DImageItem tempItem = currList.get(index);
			if (!isOriginFile(tempItem.path)) {
				deleteFile(tempItem.path);
			}
			currList.set(index, item);
		} else {
			currList.add(item);
		}
	}
}
