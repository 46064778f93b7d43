/*
 * Converts one floor's raw POI results into display rows and holds per-floor totals that the
 * caller sets separately. refreshData and updateData both replace the whole row list. The edit
 * count, valid count and price change only through their setters.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.data.indoortask.IndoorRecPoiResultInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 单楼层数据
 *
 */
public class IndoorDetailFloorInfo {
	
	private int totalEditNum;
	private double totalPrice = 0;
	/**
	 * Set together with totalEditNum by setTotalEditNum; it has no setter of its own.
	 */
	private int validNum;
	private List<PoiInfoInDetail> dataList = new LinkedList<PoiInfoInDetail>();
	
	/**
	 * The floor index argument is not stored, so the floor is known only by the key the caller
	 * files this object under.
	 */
	public IndoorDetailFloorInfo(String mFloorIndex) {
	}

	/**
	 * Returns the live list, so a caller that modifies it changes this floor's rows.
	 */
	public List<PoiInfoInDetail> getData() {
		return dataList;
	}
	
	public int getDataNum() {
		return dataList.size();
	}
	
	public int getTotalEditNum() {
		return totalEditNum;
	}

	public double getTotalPrice() {
		return totalPrice;
	}
	
	public int getValidNum(){
		return validNum;
	};
	
	/**
	 * For each record, the display name depends on the shoot type. Type 3 takes the original name;
	 * otherwise a non-empty name entry in the shoot content map wins, else the default shop label
	 * is used. Example: a type 1 record with original name X gets an originName of the
	 * original-name label followed by X, while types 0 and 3 never get one. Photo ids come from
	 * the name entry's picture id split on '#', so "p1#p2" gives [p1, p2]; with no name entry they
	 * stay null.
	 */
	public void refreshData(List<IndoorRecPoiResultInfo> data) {
		dataList.clear();
		
		for (IndoorRecPoiResultInfo indoorRecPoiResultInfo : data) {
			//poi名称
			String name = "商铺";
			if(indoorRecPoiResultInfo.mShootType == 3){
				name = indoorRecPoiResultInfo.mOrigName;
			}
			else if(indoorRecPoiResultInfo.mShootContentMap.containsKey("name")) {
				name = indoorRecPoiResultInfo.mShootContentMap.get("name").mValue;
				if (TextUtils.isEmpty(name)) {
					name = "商铺";
				}
			}
			//原名称
			String originName = "";
			if(indoorRecPoiResultInfo.mShootType != 0 && indoorRecPoiResultInfo.mShootType != 3){
				if(!TextUtils.isEmpty(indoorRecPoiResultInfo.mOrigName)){
					originName = "原名称: " + indoorRecPoiResultInfo.mOrigName;
				}
			}
			
			//名称照片ids
			String[] photoIds = null;
			if(indoorRecPoiResultInfo.mShootContentMap.containsKey("name")) { 
				 photoIds = indoorRecPoiResultInfo.mShootContentMap.get("name").mPicId.split("#");
			}
			
			PoiInfoInDetail poiInfoInDetail = new PoiInfoInDetail(name, 
					indoorRecPoiResultInfo.mPassFlag, indoorRecPoiResultInfo.mMoney,
					indoorRecPoiResultInfo.mReason, photoIds, originName, indoorRecPoiResultInfo.mShootType,
					indoorRecPoiResultInfo, 
					indoorRecPoiResultInfo.mUuid, 
					indoorRecPoiResultInfo.floor_pics);
			
			dataList.add(poiInfoInDetail);
		}
	}

	/** 此楼层的所有待编辑poi数量 */
	public void setTotalEditNum(int mTotalEditNum, int mValidNum) {
		// Both counts are replaced in one call; the presenter passes the task pass count as the
		// valid count.
		this.totalEditNum = mTotalEditNum;
		this.validNum = mValidNum;
	}
	
	/** 此楼层的所有待编辑poi价格 */
	public void setTotalPrice(double mTotalPrice) {
		this.totalPrice = mTotalPrice;
	}


	/**
	 * 更新数据
	 */
	public void updateData(List<PoiInfoInDetail> data) {
		// Copies the elements into the existing list, so later changes to the argument list do not
		// affect this floor.
		dataList.clear();
		
		dataList.addAll(data);
		
	}
	
	
	/**
	 * 单个poi数据结构
	 * 
	 *
	 */
	public static class PoiInfoInDetail {
		//名称
		private String name;
		//审核状态
		private int valid;
		private String invalidReason;
		
		//价格
		private double price;
		//名称的照片id
		private String[] photoIds;
		//原名称
		private String origName;
		//拍摄类型
		private int type;
		private String uuid;
		//所有图片id
		private ArrayList<String> pics;
		
		//商铺信息
		private IndoorRecPoiResultInfo rawData;
		
		
		
		/**
		 * Every field except pics and uuid is fixed here, and rawData keeps the source record for
		 * later use.
		 */
		public PoiInfoInDetail(String mName, int mValid, double mPrice,
				String mInvalidReason, String[] mPhotoIds, String mOriName, int mType, IndoorRecPoiResultInfo rawData, String mUuid, ArrayList<String> mPics) {
			super();
			this.name = mName;
			this.valid = mValid;
			this.price = mPrice;
			this.invalidReason = mInvalidReason;
			this.photoIds = mPhotoIds;
			this.origName = mOriName;
			this.type = mType;
			this.rawData = rawData;
			this.uuid = mUuid;
			this.pics = mPics;
		}

		public String getInvalidReason() {
			return invalidReason;
		}
		
		public String getName() {
			return name;
		}

		public String getOrigName() {
			return origName;
		}

		/**
		 * Returns the first name photo id, or an empty string when there are none.
		 */
		public String getPhotoId() {
			if(photoIds != null && photoIds.length > 0){
				return photoIds[0];
			}
			return "";
		}
		
		public String[] getPhotoIds() {
			return photoIds;
		}

		public double getPrice() {
			return price;
		}

		public IndoorRecPoiResultInfo getRawData() {
			return rawData;
		}
		public int getType() {
			return type;
		}
		
		public ArrayList<String> getmPics() {
			return pics;
		}

		public String getmUuid() {
			return uuid;
		}

		/** 审核状态 */
		public int isValid() {
			// Raw review status; IndoorDetailListPresent treats 0 as invalid when filtering.
			return valid;
		}

		public void setmPics(ArrayList<String> mPics) {
			this.pics = mPics;
		}

		public void setmUuid(String mUuid) {
			this.uuid = mUuid;
		}
		
	}
}
