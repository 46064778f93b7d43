/*
 * Erases one or more straight segments using the shared clearing paint with a 13-pixel stroke. The
 * static getBoundRect helper finds the box around all segment ends. It sorts the x and y values
 * with a small in-place quicksort and takes the first and last entry of each list.
 */
package com.autonavi.gxdtaojin.base.guilde.elements;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public class DrawableElementLine extends DrawableElement {
	/**
	 * 线对象，可表示多条线
	 */
	private ArrayList<LineInfo> lineInfos = new ArrayList<LineInfo>();
	
	public DrawableElementLine(ArrayList<LineInfo> lineInfos, RectF boundRect) {
		super(boundRect);
		// The entries are copied into this element's own list, so later additions to or removals
		// from the passed list don't change what is drawn.
		this.lineInfos.addAll(lineInfos);
		getPaint().setMaskFilter(null);
		getPaint().setStrokeWidth(13);
	}
	
	/**
	 * Uses arr[low] as the pivot and moves smaller values to its left and larger ones to its
	 * right. For [3,1,2] this yields [2,1,3] and returns 2.
	 */
	private static int partition(ArrayList<Float> arr, int low, int high) {
		float key = arr.get(low); //数组的第一个元素作为基准元素（中枢）
        while (low < high) {
            while (low < high && arr.get(high) >= key)  //从右边找到一个小于key的值
                high--;
            arr.set(low, arr.get(high));
            while (low < high && arr.get(low) <= key)  //从左边找到一个大于key的值
                low++;
            arr.set(high, arr.get(low));
        }
        //low和high相等时，表示找到了基准元素（中枢）
        arr.set(low, key);   //此时low即为中枢的位置，把基准数放到该位置
        return low;
	}
	
	private static void sortRange(ArrayList<Float> arr, int low, int high) {
		if (low < high) {
			int mid = partition(arr, low, high);
			sortRange(arr, low, mid-1);
			sortRange(arr, mid+1, high);
		}
	}
	
	/**
	 * For the segments (10,50)→(30,20) and (5,40)→(25,60), the xs sort to 5..30 and the ys to
	 * 20..60, giving RectF(5,20,30,60); the smallest y becomes the rect's top. An empty list
	 * throws IndexOutOfBoundsException.
	 */
	public static RectF getBoundRect(ArrayList<LineInfo> lineInfos) {
		ArrayList<Float> array1 = new ArrayList<Float>();
		ArrayList<Float> array2 = new ArrayList<Float>();
		for (int i = 0; i < lineInfos.size(); i++) {
			array1.add(lineInfos.get(i).mStartPoint.x);
			array1.add(lineInfos.get(i).mFinishPoint.x);
			array2.add(lineInfos.get(i).mStartPoint.y);
			array2.add(lineInfos.get(i).mFinishPoint.y);
		}
		quickSort(array1);
		quickSort(array2);
		float left = array1.get(0);
		float right = array1.get(array1.size()-1);
		float bottom = array2.get(0);
		float top = array2.get(array2.size()-1);
		return new RectF(left, bottom, right, top);
	}
	
	public static void quickSort(ArrayList<Float> arr) {
		sortRange(arr, 0, arr.size()-1);
	}

	@Override
	public void drawElement(Canvas canvas) {
		for (LineInfo lineInfo : lineInfos) {
			canvas.drawLine(lineInfo.mStartPoint.x, lineInfo.mStartPoint.y, lineInfo.mFinishPoint.x, lineInfo.mFinishPoint.y, getPaint());
		}
	}

	public static class LineInfo {
		/**
		 * 起点
		 */
		public PointF mStartPoint;

		/**
		 * 终点
		 */
		public PointF mFinishPoint;

		public LineInfo(PointF startPoint, PointF finishPoint) {
			this.mStartPoint = startPoint;
			this.mFinishPoint = finishPoint;
		}
	}
	
	
}
