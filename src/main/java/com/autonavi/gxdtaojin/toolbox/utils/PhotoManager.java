/*
 * Tracks the photo files of one point being edited, keeping the paths that existed when editing
 * began (the origin maps, filled by loadData) apart from working copies that the caller changes.
 * Photos are grouped three ways: lists keyed by a TYPE_ constant, lists keyed by floor number, and
 * lists keyed by oil number. Replacing or deleting a working entry removes its file from disk
 * unless it is an origin path. save deletes origin files that the working photo and floor maps no
 * longer hold, and cancel deletes working files that are not origin files. Call loadData before
 * any edits, or no file counts as original.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.AddrInfo;
import com.autonavi.gxdtaojin.data.BankTimeInfo;
import com.autonavi.gxdtaojin.data.BranchBankInfo;
import com.autonavi.gxdtaojin.data.CellDoorInfo;
import com.autonavi.gxdtaojin.data.DoorInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.NavInfo;
import com.autonavi.gxdtaojin.data.OilInfo;
import com.autonavi.gxdtaojin.data.ParkChargeInfo;
import com.autonavi.gxdtaojin.data.ParkEntranceInfo;
import com.autonavi.gxdtaojin.data.PhoneInfo;
import com.autonavi.gxdtaojin.data.RoadDriveCapacityInfo;
import com.autonavi.gxdtaojin.data.RoadMakeUpInfo;
import com.autonavi.gxdtaojin.data.VerifyPOIInfo;
import com.autonavi.gxdtaojin.data.WateryInfo;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
* 
* @ClassName:  PhotoManager 
* @Description:  图片管理类
*
 */
@SuppressLint("UseSparseArrays")
public class PhotoManager implements Serializable{
	
	/**
	 * Keys for photoMap and originPhotoMap; loadData stores each section's pictures under one of
	 * these.
	 */
	public final static int TYPE_DOOR = 1;
	public final static int TYPE_PHONE = 2;//商户信息旁边的电话
	public final static int TYPE_ADDRESS = 3;
	public final static int TYPE_SCENIC = 4;//景点
	public final static int TYPE_FLOOR = 5;
	public final static int TYPE_BANK = 6;
	public final static int TYPE_BANK_TIME = 7;
	public final static int TYPE_OIL = 8;
	public final static int TYPE_PARK_ENTRANCE = 9;// 停车场出入口
	public final static int TYPE_PARK_CHARGEINFO = 10;// 停车收费信息
	public final static int TYPE_NAV_DOOR = 11;// 导航拍摄的门头照
	public final static int TYPE_DRIVE_GUIDE = 12;// 道路类型为真实引导线
	public final static int TYPE_ROAD_DRIVE_CAPACITY = 13;// 道路现势采集
	public final static int TYPE_VERIFY_POI = 14;// 存在性验证

	private static final long serialVersionUID = 1L;

	/**
	 * Working per-type lists that the UI edits; loadData fills them with copies of the
	 * originPhotoMap lists.
	 */
	private HashMap<Integer, List<String>> photoMap = new HashMap<Integer, List<String>>();
	// 用于记录，初始值时已经存在的图片
	public HashMap<Integer, List<String>> originPhotoMap = new HashMap<Integer, List<String>>();
	
	/** 用于记录楼层和相应图片 */
	private Map<Integer, List<String>> floorMap = new TreeMap<Integer, List<String>>();// 把楼层作为key
	/** 记录楼层拍摄原始图片 */
	private Map<Integer, List<String>> originFloorMap = new TreeMap<Integer, List<String>>();

	/**
	 * TreeMaps keep oil numbers, like floor numbers, in ascending key order when iterated.
	 */
	private Map<Integer, List<String>> oilMap = new TreeMap<Integer, List<String>>();
	private Map<Integer, List<String>> originOilMap = new TreeMap<Integer, List<String>>();

	/**
	 * Instances are made only through newInstance.
	 */
	private PhotoManager() {
	}

	public static PhotoManager newInstance() {
		return new PhotoManager();
	}

	/**
	 * 描述：删除map中的图片文件
	 * @param map 要删除的图片
	 * @param isDeleteIsoFile 为true时跳过当前仍在使用的图片，为false时跳过原始图片
	 */
	private void deleteFiles(Map<Integer, List<String>> map, boolean isDeleteIsoFile){
		// When true, a path is kept if photoMap or floorMap still holds it; when false, it is kept
		// if originPhotoMap or originFloorMap holds it.
		boolean isCurrPhoto = false;
		for (Integer floor : map.keySet()) {//当前map
			List<String> floorList = map.get(floor);
			if(floorList != null){
				for(String path : floorList){
					if(isDeleteIsoFile){
						isCurrPhoto = isCurrPhoto(path);
					}else{
						isCurrPhoto = isOriginPhoto(path);
					}
					// Empty paths, such as the padding that addOrUpdate inserts, never reach
					// deleteFile.
					if(!TextUtils.isEmpty(path) && !isCurrPhoto){
						deleteFile(path);
					}
				}
			}
		}
	}
	
	/**
	 * 是否当前的图片
	 * @param filePath
	 * @return
	 */
	private boolean isCurrPhoto(String filePath){
		if(TextUtils.isEmpty(filePath)){
			return false;
		}
		// Checks only photoMap and floorMap; oilMap is not consulted.
		return pathInMap(filePath, photoMap)||pathInMap(filePath, floorMap);
	}
	

	/**
	 * Linear scan over every list; returns true on the first list that contains an equal string.
	 */
	private boolean pathInMap(String filePath, Map<Integer, List<String>> map){
		for (Integer floorNumber : map.keySet()) {
			List<String> floorList = map.get(floorNumber);
			if(floorList != null && floorList.contains(filePath)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 保存修改后的楼层,删除不再使用的原始图片
	 */
	public void save() {
		// Example: origin floor 2 holds [a, b] and the user replaced b with c, so floorMap is {2:
		// [a, c]}. addOrUpdateFloor kept b because it is an origin file, and here b is deleted
		// while a stays.
		if(originFloorMap.size() >0 || originPhotoMap.size() > 0){
			deleteFiles(originPhotoMap, true);
			deleteFiles(originFloorMap, true);
		}
	}
	
	public void saveOil() {
		// Same as save, but it sweeps originOilMap instead of originFloorMap; the still-in-use
		// test is still photoMap or floorMap.
		if(originOilMap.size() >0 || originPhotoMap.size() > 0){
			deleteFiles(originPhotoMap, true);
			deleteFiles(originOilMap, true);
		}
	}

	/**
	 * 取消修改
	 */
	public void cancel() {
		// Reverse of save: files added during the session are deleted and origin files stay on
		// disk. The maps themselves are not cleared.
		deleteFiles(photoMap, false);
		deleteFiles(floorMap, false);
		deleteFiles(oilMap, false);
	}

	/**
	 * 描述：删除楼层图片
	 * @param floorPosition
	 * @param floor
	 */
	public void deleteFloor(int floorPosition, int floor) {
		// A negative floorPosition passes the size check and makes LinkedList.remove throw.
		if (floorMap.containsKey(floor)) {
			List<String> floorList = floorMap.get(floor);
			if (floorPosition < floorList.size()) {
				String path = floorList.remove(floorPosition);
				// An emptied floor is removed from the map, so it no longer appears among the
				// floorMap keys.
				if (floorList.size() == 0) {
					floorMap.remove(floor);
				}
				if(!TextUtils.isEmpty(path) && !isOriginPhoto(path)){
					deleteFile(path);
				}
			}
		}
	}
	
	/**
	 * 描述：删除油品图片
	 * @param oilPosition
	 * @param floor
	 */
	public void deleteOil(int oilPosition, int floor) {
		// Works like deleteFloor on oilMap; whether the file is kept is still decided by
		// isOriginPhoto.
		if (oilMap.containsKey(floor)) {
			List<String> floorList = oilMap.get(floor);
			if (oilPosition < floorList.size()) {
				String path = floorList.remove(oilPosition);
				if (floorList.size() == 0) {
					oilMap.remove(floor);
				}
				if(!TextUtils.isEmpty(path) && !isOriginPhoto(path)){
					deleteFile(path);
				}
			}
		}
	}

	public boolean isOriginPhoto(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return pathInMap(path, originPhotoMap) || pathInMap(path, originFloorMap);
	}
	
	public boolean isOriginOilPhoto(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return pathInMap(path, originPhotoMap) || pathInMap(path, originOilMap);
	}

	/**
	 * 描述：更新楼层或者新增楼层
	 * @param filePath
	 * @param position
	 * @param floor
	 */
	public void addOrUpdateFloor(String filePath, int position, int floor) {
		// A floor seen for the first time gets an empty list, so the add branch below handles it.
		if (!floorMap.containsKey(floor)) {
			floorMap.put(floor, new LinkedList<String>());
		}
		List<String> floorList = floorMap.get(floor);
		// A position past the end appends rather than pads: with a list of size 2 and position 5,
		// the path lands at index 2.
		if (position >= floorList.size()) {
			floorList.add(filePath);
		} else {
			String path = floorList.get(position);
			// filePath must be non-null here. The old file is removed only if it differs from the
			// new one and is not an origin file, so re-saving the same path keeps it.
			if(!filePath.equals(path) && !isOriginPhoto(path)){
				deleteFile(path);
			}
			floorList.set(position, filePath);
		}
	}
	
	/**
	 * 
	 * @Description:  更新或新增油品图片
	 * @param filePath
	 * @param position
	 * @param floor
	 */
	public void addOrUpdateOil(String filePath, int position, int floor) {
		// Mirrors addOrUpdateFloor on oilMap, including the origin check through isOriginPhoto.
		if (!oilMap.containsKey(floor)) {
			oilMap.put(floor, new LinkedList<String>());
		}
		List<String> floorList = oilMap.get(floor);
		if (position >= floorList.size()) {
			floorList.add(filePath);
		} else {
			String path = floorList.get(position);
			if(!filePath.equals(path) && !isOriginPhoto(path)){
				deleteFile(path);
			}
			floorList.set(position, filePath);
		}
	}

	/**
	 * 
	 * @Description:  判断文件是否存在
	 * @param path
	 * @return
	 */
	public boolean fileExist(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File filel = new File(path);
		// A zero-length file is reported as missing.
		return (filel.exists() && filel.isFile() && filel.length() > 0);
	}

	/**
	 * 数据加载
	 * 
	 * @param goldInfo2
	 *            点的所有图片和楼层信息
	 */
	public void loadData(GoldInfo2 goldInfo2) {
		// A non-empty cell-door value takes the else branch, where only TYPE_DOOR is loaded and
		// every other section is ignored.
		if (TextUtils.isEmpty(goldInfo2.mCellDoor)) {
			if (!TextUtils.isEmpty(goldInfo2.mDoor)) {
				DoorInfo doorInfo = new DoorInfo(goldInfo2.mDoor);
				// Each block below parses one section. It skips the section if its combined
				// picture string is empty, otherwise it copies the picture list into
				// originPhotoMap under that section's type.
				if (!TextUtils.isEmpty(doorInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < doorInfo.getPicFps().size(); j++) {
						sp.add(doorInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_DOOR, sp); // 门图
				}
			}
			
			if (!TextUtils.isEmpty(goldInfo2.mDriveGuideLine)) {
				RoadMakeUpInfo driveInfo = new RoadMakeUpInfo(goldInfo2.mDriveGuideLine);
				if (!TextUtils.isEmpty(driveInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < driveInfo.getPicFps().size(); j++) {
						sp.add(driveInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_DRIVE_GUIDE, sp); // 道路引导线
				}
			}
			
			// 存在性验证
			if (!TextUtils.isEmpty(goldInfo2.mVerifyPOI)) {
				VerifyPOIInfo verifyInfo = new VerifyPOIInfo(goldInfo2.mVerifyPOI);
				if (!TextUtils.isEmpty(verifyInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < verifyInfo.getPicFps().size(); j++) {
						sp.add(verifyInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_VERIFY_POI, sp);
				}
			}
			
			if (!TextUtils.isEmpty(goldInfo2.mRoadDriveCapacity)) {
				RoadDriveCapacityInfo roadInfo = new RoadDriveCapacityInfo(goldInfo2.mRoadDriveCapacity);
				if (!TextUtils.isEmpty(roadInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < roadInfo.getPicFps().size(); j++) {
						sp.add(roadInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_ROAD_DRIVE_CAPACITY, sp); // 道路现势信息.
				}
			}
			
			if (!TextUtils.isEmpty(goldInfo2.mPhone)) {// 商户电话旁边的图片信息
				PhoneInfo phoneInfo = new PhoneInfo(goldInfo2.mPhone);
				if (!TextUtils.isEmpty(phoneInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < phoneInfo.getPicFps().size(); j++) {
						sp.add(phoneInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_PHONE, sp); // 商户电话旁边的图片列表
				}
			}
			
			// 地址详情
			if (!TextUtils.isEmpty(goldInfo2.mAddr)) {
				AddrInfo addrInfo = new AddrInfo(goldInfo2.mAddr);
				if (!TextUtils.isEmpty(addrInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < addrInfo.getPicFps().size(); j++) {
						sp.add(addrInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_ADDRESS, sp); // 地址详情旁边的图片列表
				}
			}

			if (!TextUtils.isEmpty(goldInfo2.mNav)) {
				NavInfo navInfo = new NavInfo(goldInfo2.mNav);
				// NavInfo is tested with getPics rather than getAllPics.
				if (!TextUtils.isEmpty(navInfo.getPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < navInfo.getPicFps().size(); j++) {
						sp.add(navInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_SCENIC, sp); // 景点图片
				}
			}

			if (!TextUtils.isEmpty(goldInfo2.mBankTime)) {
				BankTimeInfo bankTimeInfo = new BankTimeInfo(goldInfo2.mBankTime);
				if (!TextUtils.isEmpty(bankTimeInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < bankTimeInfo.getPicFps().size(); j++) {
						sp.add(bankTimeInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_BANK_TIME, sp); // 银行营业时间图片
				}
			}
			if (!TextUtils.isEmpty(goldInfo2.mBranchBank)) {
				BranchBankInfo info = new BranchBankInfo(goldInfo2.mBranchBank);
				if (!TextUtils.isEmpty(info.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < info.getPicFps().size(); j++) {
						sp.add(info.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_BANK, sp); // 银行支行
				}
			}
			if (!TextUtils.isEmpty(goldInfo2.mParkEntrance)) {
				ParkEntranceInfo parkEntranceInfo = new ParkEntranceInfo(goldInfo2.mParkEntrance);
				if (!TextUtils.isEmpty(parkEntranceInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < parkEntranceInfo.getPicFps().size(); j++) {
						sp.add(parkEntranceInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_PARK_ENTRANCE, sp); // 停车场出入口
				}
			}
			if (!TextUtils.isEmpty(goldInfo2.mParkFees)) {
				ParkChargeInfo parkChargeInfo = new ParkChargeInfo(goldInfo2.mParkFees);
				if (!TextUtils.isEmpty(parkChargeInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < parkChargeInfo.getPicFps().size(); j++) {
						sp.add(parkChargeInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_PARK_CHARGEINFO, sp); // 停车收费信息
				}
			}
			if (!TextUtils.isEmpty(goldInfo2.mWateryFloor)) {
				WateryInfo wateryInfo = new WateryInfo(goldInfo2.mWateryFloor);
				if (!TextUtils.isEmpty(wateryInfo.getAllFloorNumToString())) {
					// The floor string is split on "_": for "1_3", floors 1 and 3 are each parsed
					// with Integer.parseInt, which throws on any non-numeric part.
					String[] watFloorArray = wateryInfo.getAllFloorNumToString()
							.split("_");
					for (int i = 0; i < watFloorArray.length; i++) {
						int floor = Integer.parseInt(watFloorArray[i]);
						String watPath = wateryInfo.getmMap().get(floor);
						if (!TextUtils.isEmpty(watPath)) {
							// A floor's paths are joined by "|": "a.jpg|b.jpg" becomes [a.jpg,
							// b.jpg]. The bar is escaped because split takes a regular expression.
							String[] wPathList = watPath.split("\\|");
							List<String> arrayList = new LinkedList<String>();
							Collections.addAll(arrayList, wPathList);
							originFloorMap.put(floor, arrayList);
						}
					}
				}
			} else if (!TextUtils.isEmpty(goldInfo2.mOil)) {
				OilInfo oilInfo = new OilInfo(goldInfo2.mOil);
				if (!TextUtils.isEmpty(oilInfo.getShootedOilType())) {
					String[] oilFloorArray = oilInfo.getShootedOilType()
							.split("_");
					for (int i = 0; i < oilFloorArray.length; i++) {
						int floor = Integer.parseInt(oilFloorArray[i]);
						String watPath = oilInfo.getmMap().get(floor);
						if (!TextUtils.isEmpty(watPath)) {
							String[] wPathList = watPath.split("\\|");
							List<String> arrayList = new LinkedList<String>();
							Collections.addAll(arrayList, wPathList);
							originFloorMap.put(floor, arrayList);
						}
					}
				}
			}
		} else {
			if (!TextUtils.isEmpty(goldInfo2.mCellDoor)) {
				CellDoorInfo doorInfo = new CellDoorInfo(goldInfo2.mCellDoor);
				if (!TextUtils.isEmpty(doorInfo.getAllPics())) {
					List<String> sp = new LinkedList<String>();
					for (int j = 0; j < doorInfo.getPicFps().size(); j++) {
						sp.add(doorInfo.getPicFps().get(j));
					}
					originPhotoMap.put(TYPE_DOOR, sp); // 楼门图
				}
			}
		}
		
		// Working maps get fresh lists, so later edits do not change the origin lists that save,
		// cancel and the isOrigin checks compare against.
		for(Integer key : originPhotoMap.keySet()){
			List<String> list = new LinkedList<String>();
			list.addAll(originPhotoMap.get(key));
			photoMap.put(key, list);
		}
		
		// Calling loadData again overwrites keys it finds again but leaves the other keys of both
		// map pairs in place.
		for(Integer key: originFloorMap.keySet()){
			List<String> fList = new LinkedList<String>();
			fList.addAll(originFloorMap.get(key));
			floorMap.put(key, fList);
		}
	}


	/**
	 * 
	 * @Description:  通过位置和类型获取路径
	 * @param position
	 * @param type
	 * @return
	 */
	public String getPath(int position, int type) {
		// Returns null for an unknown type or an out-of-range position, and may return an empty
		// string where addOrUpdate padded.
		if (photoMap.containsKey(type)) {
			List<String> paths = photoMap.get(type);
			if (position < paths.size()) {
				return paths.get(position);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String getFloorPath(int position, int floor) {
		if (floorMap.containsKey(floor)) {
			List<String> paths = floorMap.get(floor);
			if (position < paths.size()) {
				return paths.get(position);
			} else {
				return null;
			}
		} else {
			return null;
		}

	}
	
	
	public String getOilPath(int position, int floor) {
		if (oilMap.containsKey(floor)) {
			List<String> paths = oilMap.get(floor);
			if (position < paths.size()) {
				return paths.get(position);
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	/**
	 * Returns the live list, so changes made by the caller alter floorMap directly.
	 */
	public List<String> getFloorPathList(int floor) {
		if (floorMap.containsKey(floor)) {
			return floorMap.get(floor);
		} else {
			return null;
		}
	}

	public List<String> getOilPathList(int floor) {
		if (oilMap.containsKey(floor)) {
			return oilMap.get(floor);
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @Description:  通过类型获取路径列表
	 * @param type
	 * @return
	 */
	public List<String> getPathList(int type) {
		if (photoMap.containsKey(type)) {
			return photoMap.get(type);
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @Description:  更新楼层号
	 * @param nower
	 * @param newer
	 */
	public void updateFloorNumber(int nower, int newer) {
		// Without this guard, remove then put would still restore the list; the early return just
		// skips the work.
		if(nower == newer){
			return;
		}
		if (floorMap.containsKey(nower)) {
			// If newer already has a list, put replaces it. That list leaves floorMap, but its
			// files are not deleted.
			List<String> paths = floorMap.remove(nower);
			floorMap.put(newer, paths);
		}
	}
	
	/**
	 * Same move for oilMap, with the same overwrite of an existing target key.
	 */
	public void updateOilNumber(int nower, int newer) {
		if (nower == newer) {
			return;
		}
		if (oilMap.containsKey(nower)) {
			List<String> paths = oilMap.remove(nower);
			oilMap.put(newer, paths);
		}
	}
	

	/**
	 * 
	 * @Description: 更新操作
	 * @param filePath
	 * @param position
	 * @param type
	 */
	public void addOrUpdate(String filePath, int position, int type) {
		// Unlike the floor and oil versions, a position past the end is padded with empty strings
		// so the path lands exactly at that index.
		if (!photoMap.containsKey(type)) {
			photoMap.put(type, new LinkedList<String>());
		}
		List<String> list = photoMap.get(type);
		if (position >= list.size()) {
			// Example: with size 1 and position 3, two "" entries fill indices 1 and 2, then the
			// path goes to index 3.
			while(position != list.size()){
				list.add("");
			}
			list.add(filePath);
			return;
		}
		String path = list.get(position);
		// A padded "" slot falls through to deleteFile, which returns at once for an empty path.
		if(!filePath.equals(path) && !isOriginPhoto(path)){
			deleteFile(path);
		}
		list.set(position, filePath);
	}

	/**
	 * @Description: 删除文件
	 * @param filePath
	 */
	public void deleteFile(String filePath) {
		if(TextUtils.isEmpty(filePath)){
			return;
		}
		// The result of File.delete is ignored, so a failed delete goes unreported.
		new File(filePath).delete();
	}

	/**
	 * @Description: 从图片列表中移除
	 * @param index
	 * @param type
	 */
	public void removeFileFromList(int index, int type) {
		// Drops only the list entry and leaves the file on disk, unlike delete below. Later
		// entries shift down by one.
		if(photoMap.containsKey(type)){
			List<String> list = photoMap.get(type);
			if(index < list.size()){
				
				list.remove(index);
			}
		}
		
	}

	/**
	 * @Description: 删除图片
	 * @param index 从哪个位置删除
	 * @param type
	 */
	public void delete(int index, int type) {
		// After the removal, later entries shift down, so the caller's stored positions for this
		// type move by one.
		if(photoMap.containsKey(type)){
			List<String> list = photoMap.get(type);
			if(index < list.size()){
				
				String path = list.remove(index);
				if(!TextUtils.isEmpty(path) && !isOriginPhoto(path)){
					deleteFile(path);
				}
			}
		}
	}
	
	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<Integer, List<String>> getPhotoMap(){
		return photoMap;
	}
	
	public Map<Integer, List<String>> getFloorMap(){
		return floorMap;
	}
}
