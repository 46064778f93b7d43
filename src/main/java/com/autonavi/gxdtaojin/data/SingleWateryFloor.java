/*
 * Stores one floor's price and floor number with photo paths, each path under a slot index in a
 * TreeMap so listing returns them ordered by index. Paths arrive one at a time or from a
 * pipe-delimited string. Bitmaps are fetched from BitmapCache by index when asked for.
 */
package com.autonavi.gxdtaojin.data;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import unnamed.BitmapCache;

/**
 * 单个楼层的图片与价格数据
 *
 */
public class SingleWateryFloor implements Serializable
{
	private static final long serialVersionUID = 12571356589427L;

	private int mFloorNum;
	
	private Map<Integer, String> mPathMap = new TreeMap<Integer, String>();
	
	private double price;

	public SingleWateryFloor(int floorNum, double price)
	{
		mFloorNum = floorNum;
		this.price = price;
	}
	
	public SingleWateryFloor()
	{
		mFloorNum = 0;
	}
	
	public SingleWateryFloor(int floorNum)
	{
		this();
		mFloorNum = floorNum;
	}
	
	/**
	 * Putting a path at a used index overwrites it rather than adding a second entry.
	 */
	public void addOnePic(int index, String picPath)
	{
		if(mPathMap.containsKey(index))
		{
			mPathMap.remove(index);
		}		
		mPathMap.put(index, picPath);
	}
	
	public Bitmap getBitmapByIndex(int index)
	{
		Bitmap bm = null;
		try
		{
			// An unknown index gives the cache a null path; any failure is caught and null is
			// returned.
			bm = BitmapCache.getInstance().getBitmap(mPathMap.get(index),false);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return bm;
	}
	
	public void removeOnePic(int index)
	{
		if(mPathMap.containsKey(index))
		{
			mPathMap.remove(index);
		}
	}
	
	public int getPicsNum()
	{
		return mPathMap.size();
	}
	
	public int getFloorNum() {
		return mFloorNum;
	}
	
	public void setFloorNum(int floorNum) {
		this.mFloorNum = floorNum;
	}
	
	/**
	 * Slot i gets the i-th "|" part, so "x|y|z" fills slots 0, 1 and 2 and leaves any higher slots
	 * unchanged.
	 */
	public void addAllthePics(String allthePics)
	{
		String[] picstrings = allthePics.split("\\|");
		
		for(int i = 0; i < picstrings.length; i++)
		{
			addOnePic(i, picstrings[i]);
		}
	}
	
	/**
	 * Values come out in index order; the result is null, not an empty array, when the map is
	 * empty.
	 */
	public Object[] getAllPicFps()
	{		
		if(mPathMap.size() > 0)
		{
			return mPathMap.values().toArray();
		}
		
		return null;		
	}
	
	public double getPrice() {
		return price;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}

}
