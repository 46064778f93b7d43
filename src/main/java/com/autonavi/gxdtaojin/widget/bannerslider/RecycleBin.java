/*
 * Pools detached views for reuse, keyed by the adapter position they last showed and split by view
 * type. setViewTypeCount must be called first, since it creates the pools that every other method
 * reads. getScrapView prefers a view from the same position, and scrapActiveViews refills the
 * pools and then trims them.
 */
package com.autonavi.gxdtaojin.widget.bannerslider;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

@SuppressLint("NewApi")
/*
 * 回收池
 */
public class RecycleBin {
	/**
     * Views currently held as active, indexed by position.
     */
    private View[] activeViews = new View[0];
    
    /**
     * Unsorted views that can be used by the adapter as a convert view.
     */
    private SparseArray<View>[] typedScrapViews;
    
    /**
     * A value of 1 routes every call through scrapViews; a larger value uses typedScrapViews
     * indexed by view type.
     */
    private int viewTypeCount;
    
    /**
     * View types of the entries in activeViews.
     */
    private int[] activeViewTypes = new int[0];
    
    /**
     * Unsorted views that can be used by the adapter as a convert view.
     */
    private SparseArray<View> scrapViews;
    
	/**
	 * SparseArray keeps keys ascending, so this drops the highest-position entries until each pool
	 * holds no more views than activeViews has slots.
	 */
	private void trimScrapViews() {
		final int childCount = activeViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] scrapViews = typedScrapViews;
        
		for (int i = 0; i < typeCount; i++) {
			final SparseArray<View> scrap = scrapViews[i];
            final int scrapCount = scrap.size();
            final int excess = scrapCount - childCount;
            for (int j = scrapCount - 1, k = 0; k < excess; j--, k++) {
                scrap.remove(scrap.keyAt(j));
            }
        }
	}
	
	/**
	 * Example: with keys 2, 5 and 9, position 5 returns the view at 5; position 4 matches nothing,
	 * so the view at 9, the last entry, is taken. An empty pool yields null.
	 */
	public static View pollScrapView(SparseArray<View> scrap, int position) {
        View result = null;
        final int size = scrap.size();
        if (size > 0) {
            for(int index = 0 ;index < size; index++ ){
            	final int key = scrap.keyAt(index);
            	View view = scrap.get(key);
            	if(key == position){
            		result = view;
            		scrap.remove(key);
            		break;
            	}
            }
            
            if (result == null) {
                result = scrap.valueAt(size - 1);
                scrap.remove(scrap.keyAt(size - 1));
            }
        }
        return result;
    }
	
	public void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            scrapViews.put(position, scrap);
        } else {
            typedScrapViews[viewType].put(position, scrap);
        }
        
        // setAccessibilityDelegate exists only from API 14; clearing it keeps a reused view from
        // carrying a delegate from its earlier use.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }
	
	public View getScrapView(int position, int type) {
        if (viewTypeCount == 1) {
            return pollScrapView(scrapViews, position);
        } else {
            int whichScrap = type;
            if (whichScrap >= 0 && whichScrap < typedScrapViews.length) {
                return pollScrapView(typedScrapViews[whichScrap], position);
            }
        }
        return null;
    }
    
	public void scrapActiveViews() {
		final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;
 
        SparseArray<View> scrapViews = this.scrapViews;
 
        View victim = null;
        // Every slot is emptied and marked -1 even when its view is not pooled, so activeViews
        // holds nothing afterwards.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            if ((victim = activeViews[i]) != null) {
            	final int whichType = activeViewTypes[i];
 
            	activeViews[i] = null;
            	activeViewTypes[i] = -1;
 
            	if (!shouldRecycleViewType(whichType)) {
            		continue;
            	}
 
            	if (multipleScraps) {
                    scrapViews = typedScrapViews[whichType];
            	}
            	
                // Stored under its slot index, the key that pollScrapView later matches.
                scrapViews.put(i, victim);
 
                if (Build.VERSION.SDK_INT >= 14) {
                	victim.setAccessibilityDelegate(null);
                }
            }
        }
        
        trimScrapViews();
	}
	
	public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // scrapViews is the same array as typedScrapViews[0], so both paths share one pool for a
        // single type; calling again discards every pooled view.
        this.scrapViews = scrapViews[0];
        this.typedScrapViews = scrapViews;
    }

    public boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
