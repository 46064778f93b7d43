/*
 * Keeps one oil grade's price and floor number together with photo paths keyed by slot index. The
 * TreeMap keeps those paths in ascending index order, which getAllPicFps relies on. Photos are
 * added one at a time by index or in bulk from a pipe-separated string, and bitmaps are loaded
 * through BitmapCache on request.
 */
package com.autonavi.gxdtaojin.data;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import unnamed.BitmapCache;

/**
 * 单个油号的图片与价格数据
 *
 */
public class SingleOilNumber implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int mFloorNum;
	
	private Map<Integer, String> mPathMap = new TreeMap<Integer, String>();
	
	private double price;

	public SingleOilNumber(int floorNum, double price)
	{
		mFloorNum = floorNum;
		this.price = price;
	}
	
	/**
	 * Price is left at 0.0 by this constructor.
	 */
	public SingleOilNumber()
	{
		mFloorNum = 0;
	}
	
	public SingleOilNumber(int floorNum)
	{
		this();
		mFloorNum = floorNum;
	}
	
	/**
	 * A path at an index already in use replaces the old one, so the photo count does not grow.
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
			// An index with no photo passes null to the cache; any exception is caught and a null
			// bitmap is returned.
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
	 * Splits on "|" into slots 0 to n-1, so "a|b" sets slots 0 and 1; slots above n-1 keep their
	 * old paths.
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
	 * Returns null instead of an empty array when no photo is stored.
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
