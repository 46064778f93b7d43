/*
 * Holds the gates of one scenic area: gates other users have shot, gates the current user has shot
 * with their photo paths, and a price. The string constructor parses server JSON into two
 * GateRecord lists plus a name array. The three serializers write those lists back out with
 * different field sets for display, submission and local saving. Each GateRecord sizes its photo
 * slots from getMaxPicNum at creation, so the "door" config should be loaded before records are
 * built. A new user gate gets its number from getScenicGateData and is then appended with
 * addOneScenicGate.
 */
package com.autonavi.gxdtaojin.data;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigDataManager;

/**
 * 景区大门信息
 */
public class ScenicGateInfo extends GTBasePoiInfo 
{
	/**
	 * Gates shot by others, parsed from "shooted_num"; each is numbered by its position in that
	 * array rather than by a server value.
	 */
	private ArrayList<GateRecord> mOtherShootedList = null;
	
	private ArrayList<GateRecord> mMyShootedList = null;
	
	/**
	 * Names of mOtherShootedList in the same order; stays null unless the parsed JSON contained a
	 * "shooted_num" array.
	 */
	private String[] mOtherShootedGateArray = null;
	
	/**
	 * Regex for String.split, so the pipe must stay escaped; an unescaped "|" matches the empty
	 * string and would split between every character.
	 */
	private String mPicSeparator;
	
	/**
	 * Both constructors set type and create both lists, so the lists are non-null after
	 * construction.
	 */
	public ScenicGateInfo()
	{
		type = "scenic_gate";
		mPicSeparator = "\\|";
		mOtherShootedList = new ArrayList<ScenicGateInfo.GateRecord>();
		mMyShootedList = new ArrayList<ScenicGateInfo.GateRecord>();
	}
	
	public ScenicGateInfo(String jsonScenicGateInfoStr)
	{
		type = "scenic_gate";
		mPicSeparator = "\\|";
		mOtherShootedList = new ArrayList<ScenicGateInfo.GateRecord>();
		mMyShootedList = new ArrayList<ScenicGateInfo.GateRecord>();
		
		JSONObject jsonObject = null;
		
		try 
		{
			jsonObject = new JSONObject(jsonScenicGateInfoStr);
			
			// optDouble yields NaN when "price" is absent; toJSubmitString checks for that before
			// writing the price.
			mPrice = jsonObject.optDouble("price");
			
			// 构造其他人历史拍照过的大门列表
			JSONArray jsonShootedGate = jsonObject.optJSONArray("shooted_num");
			if(jsonShootedGate != null)
			{
				for(int i= 0; i < jsonShootedGate.length(); i++)
				{
					// getJSONObject throws if an element is not an object; the catch at the end
					// then stops all parsing, keeping the records added so far and skipping
					// "gate_list" entirely.
					JSONObject shootedGate = jsonShootedGate.getJSONObject(i);
					
					GateRecord tempGateRecord = new GateRecord();					
					
					// Others' gates are numbered 0, 1, 2… by array index.
					GateRecord.setNum(tempGateRecord, i);
					
					tempGateRecord.lng = shootedGate.optDouble("lng");					
					tempGateRecord.lat = shootedGate.optDouble("lat");					
					tempGateRecord.name = shootedGate.optString("name");
					tempGateRecord.poiId = shootedGate.optString("poiid");
					mOtherShootedList.add(tempGateRecord);
				}
				
				// 大门名称数组
				mOtherShootedGateArray = new String[mOtherShootedList.size()];
				for(int i = 0; i < mOtherShootedList.size(); i++)
				{
					mOtherShootedGateArray[i] = mOtherShootedList.get(i).name;
				}
			}
			
			// 构造当前用户拍照过的大门列表
			JSONArray jsonMyShootedGate = jsonObject.optJSONArray("gate_list");
			if(jsonMyShootedGate != null)
			{
				for(int j = 0; j < jsonMyShootedGate.length(); j++)
				{
					JSONObject shootedGate = jsonMyShootedGate.getJSONObject(j);
					
					GateRecord tempGateRecord = new GateRecord();
					
					// The user's gates keep the number stored in the JSON, which getScenicGateData
					// continues from.
					GateRecord.setNum(tempGateRecord, shootedGate.optInt("num"));
					tempGateRecord.lng = shootedGate.optDouble("lng");
					tempGateRecord.lat = shootedGate.optDouble("lat");
					tempGateRecord.name = shootedGate.optString("name");
					
					tempGateRecord.pics = shootedGate.optString("pics");
					if(tempGateRecord.pics != null)
					{
						// Replaces the capacity-sized array, so picPaths length then equals the
						// number of pipe-separated parts; "a.jpg|b.jpg" gives two filled entries,
						// and addPic can then add nothing.
						tempGateRecord.picPaths = tempGateRecord.pics.split(mPicSeparator);						
					}
					
					mMyShootedList.add(tempGateRecord);
				}
			}
			
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Inner class, so each record reads the photo limit from its enclosing ScenicGateInfo when it
	 * is constructed.
	 */
	public class GateRecord
	{
		public int num;
		// 照片,多张时使用|分割
		public String pics;		
		
		// 经度
		public double lng;
		// 纬度
		public double lat;
		// 大门名称
		public String name;
		// poiID
		public String poiId;		
			
		public String[] picPaths;
		
		public GateRecord()
		{			
			// picCapacity is set before the array is made; with the default limit of 3 a new
			// record gets three null slots.
			picCapacity = getMaxPicNum();
			picPaths = new String[picCapacity];
		}
		
		public static int getNum(GateRecord gateRecord)
		{
			return gateRecord.num;
		}
		
		public static int setNum(GateRecord grecord, int num)
		{
			grecord.num = num; 
			return grecord.num;
		}
		
		/**
		 * Puts the path into the first null slot below both the array length and picCapacity;
		 * slots [a, null, null] become [a, p, null] and true is returned. Returns false for an
		 * empty path or when no slot is free.
		 */
		public boolean addPic(String picFp)
		{
			if(TextUtils.isEmpty(picFp))
			{
				return false;
			}
			
			for(int i = 0; i < picPaths.length && i < picCapacity; i++)
			{
				if(picPaths[i] == null)
				{
					picPaths[i] = picFp;
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Joins picPaths in array order with "|", so [a, b] gives "a|b"; returns null when the
		 * array is null or has no entries.
		 */
		public String joinPics()
		{
			String picsFps = null;
			if(picPaths != null)
			{
				for(String p : picPaths)
				{
					if(picsFps == null)
					{
						picsFps = p;
					}
					else
					{
						picsFps = picsFps + "|" + p;
					}
				}
			}
			
			return picsFps;
		}
		
		/**
		 * 编号
		 */
		public int getNumber()
		{
			return num;
		}
		
		public int picCapacity;
	}
	
	/**
	 * 包含已拍摄大门列表"gate_list"、其他人已拍摄的大门"shooted_num"以及价格
	 */
	@Override
	public String toJString() 
	{
		// Writes "gate_list" with each user gate's num and stored pics string, then "shooted_num"
		// without num or poi id, then price.
		JSONObject params = new JSONObject();
		try 
		{
			JSONArray jsonArray = new JSONArray();
			
			// 已拍摄门信息
			int len = mMyShootedList.size();
			
			GateRecord gate = null;
			for(int i = 0; i < len; i++)
			{
				JSONObject shootedGates = new JSONObject();
				
				gate = mMyShootedList.get(i);
				shootedGates.put("num", GateRecord.getNum(gate));
				shootedGates.put("lng", gate.lng);
				shootedGates.put("lat", gate.lat);
				shootedGates.put("name", gate.name);
				shootedGates.put("pics", gate.pics);
				
				jsonArray.put(shootedGates);
			}
			params.put("gate_list", jsonArray);
			
			// 其他人已经拍摄门址信息
			JSONArray jsonOtherArray = new JSONArray();
			len = mOtherShootedList.size();
			for(int i = 0; i < len; i++)
			{
				JSONObject shootedGates = new JSONObject();
				gate = mOtherShootedList.get(i);
				
				shootedGates.put("lng", gate.lng);
				shootedGates.put("lat", gate.lat);
				shootedGates.put("name", gate.name);
				// Rebuilds the pics string from picPaths and stores it back on the record, so this
				// serializer also changes the other-user records.
				gate.pics = gate.joinPics();
				shootedGates.put("pics", gate.pics);				
				
				jsonOtherArray.put(shootedGates);
			}
			
			params.put("shooted_num", jsonOtherArray);
			
			// JSONObject.put rejects NaN, so a missing price throws here after both lists are
			// written, and the returned string then lacks "price".
			params.put("price", this.mPrice);
			
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return params.toString();
	}
	
	/**
	 * Submit form: the common fields from packCommonSubmitOBJ plus the user's gates without
	 * photos; price is added only when it is a real number.
	 */
	@Override
	public String toJSubmitString() 
	{
		JSONObject params = super.packCommonSubmitOBJ();
		
		try 
		{
			JSONArray jsonArray = new JSONArray();
			
			// 已拍摄门信息
			int len = mMyShootedList.size();
			
			GateRecord gate = null;
			for(int i = 0; i < len; i++)
			{
				JSONObject shootedGates = new JSONObject();
				
				gate = mMyShootedList.get(i);
				shootedGates.put("num", GateRecord.getNum(gate));
				shootedGates.put("lng", gate.lng);
				shootedGates.put("lat", gate.lat);
				shootedGates.put("name", gate.name);
				
				jsonArray.put(shootedGates);
			}
			
			params.put("gate_list", jsonArray);
			if(!Double.isNaN(this.mPrice))
			{
				params.put("price", this.mPrice);
			}
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return params.toString();
	}		
	
	/**
	 * Local-save form: only the user's gates, without photos or price.
	 */
	@Override
	public String toJSaveString() 
	{
		JSONObject params = new JSONObject();
		try 
		{
			JSONArray jsonArray = new JSONArray();
			
			// 已拍摄门信息
			int len = mMyShootedList.size();
			
			GateRecord gate = null;
			for(int i = 0; i < len; i++)
			{
				JSONObject shootedGates = new JSONObject();
				
				gate = mMyShootedList.get(i);
				shootedGates.put("num", GateRecord.getNum(gate));
				shootedGates.put("lng", gate.lng);
				shootedGates.put("lat", gate.lat);
				shootedGates.put("name", gate.name);
				
				jsonArray.put(shootedGates);
			}
			params.put("gate_list", jsonArray);			
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return params.toString();
	}
	
	/**
	 * Appends the record as given; its number is neither checked nor reassigned here, so
	 * getScenicGateData is the source of the next number.
	 */
	public void addOneScenicGate(GateRecord gateRecord)
	{
		if(null != mMyShootedList)
		{
			mMyShootedList.add(gateRecord);
		}
	}
	
	/**
	 * Returns the live list, so changes made by the caller show up in later serialization.
	 */
	public ArrayList<GateRecord> getmMyShootedList()
	{
		return mMyShootedList;
	}
	
	public ArrayList<GateRecord> getmOtherShootedList()
	{
		return mOtherShootedList;
	}
	
	/**
	 * 获取其他人拍摄过的大门数组
	 */
	public String[] getmOtherShootedKey()
	{
		return mOtherShootedGateArray;
	}
	
	/**
	 * 最多可拍摄的照片数，未配置时为3
	 */
	public int getMaxPicNum()
	{
		// The default of 3 applies when the config is null, unparsable or has no "shoot_num"; the
		// config string is reparsed on every call, which means once per GateRecord created.
		int maxPicNum = 3;
		if(ConfigDataManager.door != null)
		{
			try 
			{
				JSONObject getJson = new JSONObject(ConfigDataManager.door);
				maxPicNum = getJson.optInt("shoot_num", maxPicNum);
				
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		
		return maxPicNum;
	}
	
	/**
	 * Numbers the new record one above the last user gate (last num 4 gives 5), or 1 when the list
	 * is empty; the record is returned but not added to the list.
	 */
	public GateRecord getScenicGateData()
	{
		GateRecord scenicGateInfo = new GateRecord();
		
		int curSize = mMyShootedList.size();
		if(curSize > 0)
		{
			GateRecord.setNum(scenicGateInfo, GateRecord.getNum(mMyShootedList.get(curSize - 1)) + 1);
		}
		else
		{
			GateRecord.setNum(scenicGateInfo, 1);
		}
		
		return scenicGateInfo;
	}
	
	public double getmPrice() {
		return mPrice;
	}
}
