/*
 * Picks a preview size and a picture size with the same aspect ratio from a device's supported
 * lists, capped by a pixel limit chosen from a stored preference and the device model. Both public
 * methods sort the given lists in place by area and then test every picture/preview pair. One
 * prefers the first match among a fixed set of ratios; the other takes the last usable pair
 * overall. Each returns the preview first and the picture second, or an empty list when no pair
 * fits.
 */
package com.autonavi.cyrivik.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera.Size;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.floor.android.log.KxLog;
import com.autonavi.gdtaojin.camera.CameraConst;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 对拍照尺寸进行匹配的工具类
 */

public class SizeMatchUtil {
	// 最高发展版拍照精度限制
	private static final int developLimit = 3000;
	// PLK-AL10机型的发展版拍照精度限制
	private static final int plkPicLimit = 3264;
	// 标准版拍照精度限制1921
	private static final int standardPicLimit = 1921;
	// 对于GT-N7100，GRA-UL00机型，拍照精度限制1920
	private static final int legacyPicLimit = 1920;
	// 需要进行比例匹配的比例
	private static Point aspectRatios[] = new Point[] {
			new Point( 4, 3 ),
			new Point( 3, 2 ),
			new Point( 16, 9 ) };

	private SizeMatchUtil() {

	}

	public static class CameraSizeComparator implements Comparator<Size> {
		@Override
		public int compare(Size lhs, Size rhs) {
			// Orders sizes by area, ascending; for example, 640x480 against 1280x720 gives 307200
			// - 921600, a negative value.
			return lhs.width * lhs.height - rhs.width * rhs.height;
		}
	}

	/**
	 * Returns the slot of the matching ratio, or aspectRatios.length for any other ratio, which is
	 * the extra slot in the best-match arrays; for example, 1920x1080 matches 16:9 because 1920*9
	 * == 1080*16, giving 2.
	 */
	private static int aspectRatioIndex( Size size )
	{
		for( int i = 0; i < aspectRatios.length; ++i )
		{
			if( size.width * aspectRatios[ i ].y == size.height * aspectRatios[ i ].x )
				return i;
		}
			
		return aspectRatios.length;
	}
	
	private static boolean hasSameAspectRatio( Size pic, Size preview )
	{
		// Cross-multiplies to compare ratios without division: 4000x3000 and 640x480 match because
		// 4000*480 and 3000*640 both equal 1920000.
		return pic.width * preview.height == pic.height * preview.width;
	}

	private static boolean isDevelopPicQuality(Context context) {
		SharedPreferences prefer =  context.getSharedPreferences(CameraConst.PREF_FILE_NAME, Context.MODE_PRIVATE);
		return prefer.getBoolean("developPicQuality", false);
	}
	

	private static boolean isWidthBelow( Size size, int limit )
	{
		return size.width < limit;
	}
	
	private static boolean exceedsLimit( Size size, int limit )
	{
		return size.width > limit || size.height > limit;
	}
	
     /**
     * 
     * @param supportPreviewSizes 设备支持的preview尺寸列表
     * @param supportPictureSizes 设备支持的picture尺寸列表
     * @return 第一个元素为preview尺寸，第二个为需要匹配给takePicture的picSize；无匹配时为空列表
     */
    public static List<Size> matchSizeForMaxMatchableSize(Context context, List<Size> supportPreviewSizes, List<Size> supportPictureSizes)
    {
    	List<Size> resultSizeList = new LinkedList<Size>();

        final String model = Build.MODEL;
		int picLimit = 0;
		// The stored preference raises the limit to 3000, or to 3264 for that one model; otherwise
		// the limit is 1921, or 1920 for two models.
		if (isDevelopPicQuality(context)) {
            if (model.contains("PLK-AL10")) {
                picLimit = plkPicLimit;
            } else {
                picLimit = developLimit;
            }

		} else {
            if (!TextUtils.isEmpty(model) && (model.contains("GT-N7100") || model.contains("HUAWEI GRA-UL00"))) {
                picLimit = legacyPicLimit;
            } else {
                picLimit = standardPicLimit;
            }
		}
    
        // One slot per listed ratio, plus a last slot shared by all other ratios.
        Size[] best_match_pic = new Size[ aspectRatios.length + 1 ];
        Size[] best_match_preview = new Size[ aspectRatios.length + 1 ];
        
        // Sorting here reorders the caller's own lists.
        Collections.sort( supportPreviewSizes, new CameraSizeComparator() );
        Collections.sort( supportPictureSizes, new CameraSizeComparator() );
        
        for( Size pic_size : supportPictureSizes )
        {
        	for( Size preview_size : supportPreviewSizes )
        	{
        		// This break leaves only the preview loop, so later and larger pictures are still
        		// tested.
        		if( exceedsLimit( pic_size, picLimit ) )
        		{
        			break;
        		}
        		
        		if( !hasSameAspectRatio( pic_size, preview_size ) )
        		{
        			continue;
        		}
        		
        		int index = aspectRatioIndex( pic_size );
        		
        		// With "<=", a later pair of equal width replaces the earlier one, so the widest
        		// picture keeps its largest-area matching preview.
        		if( ( index < best_match_pic.length ) && ( null == best_match_pic[ index ] || best_match_pic[ index ].width <= pic_size.width ) )
        		{
        			best_match_pic[ index ] = pic_size;
        			best_match_preview[ index ] = preview_size;
        		}
        	}
        }
        
        
		for( int test_i = 0; test_i < best_match_pic.length; ++test_i ) {
			if( best_match_pic[ test_i ] == null )
				continue;
			KxLog.d("sizeCheck", String.format( "\n it's %d", test_i ) );
			KxLog.d("sizeCheck", String.format( "pic:%d %d", best_match_pic[ test_i ].height,  best_match_pic[ test_i ].width ) );
			KxLog.d("sizeCheck", String.format( "preview:%d %d", best_match_preview[ test_i ].height,  best_match_preview[ test_i ].width ) );
		}

        // Takes the first filled slot, so 4:3 wins over 3:2, 16:9 and other ratios whatever their
        // size: a best 4:3 of 1600x1200 beats a best 16:9 of 1920x1080.
        for( int test_i = 0; test_i < best_match_pic.length; ++test_i ) {
            if( best_match_pic[ test_i ] != null )
            {
                resultSizeList.add( best_match_preview[test_i] );
                resultSizeList.add( best_match_pic[test_i] );
                break;
            }
        }

        return resultSizeList;
    }
    
    /**
     * Accepts any ratio, but both sides must be strictly below the limit: with the 1920 limit,
     * 1920x1080 is rejected, while with 1921 it is accepted.
     */
    public static List<Size> matchSizseForMaxUsableSize(Context context, List<Size> supportPreviewSizes, List<Size> supportPictureSizes) {

    	List<Size> resultSizeList = new LinkedList<Size>();

        final String model = Build.MODEL;
		int picLimit = 0;
		if (isDevelopPicQuality(context)) {
            if (model.contains("PLK-AL10")) {
                picLimit = plkPicLimit;
            } else {
                picLimit = developLimit;
            }

		} else {
            if (!TextUtils.isEmpty(model) && (model.contains("GT-N7100") || model.contains("HUAWEI GRA-UL00"))) {
                picLimit = legacyPicLimit;
            } else {
                picLimit = standardPicLimit;
            }
		}

        //无脑找最大可用分辨率

        Collections.sort( supportPreviewSizes, new CameraSizeComparator() );
        Collections.sort( supportPictureSizes, new CameraSizeComparator() );

        Size max_pic_size = null;
        Size max_matchable_preview_size = null;
        for( Size pic_size : supportPictureSizes )
        {
        	for( Size preview_size : supportPreviewSizes )
        	{
                // Every match overwrites the last one. Because both lists are sorted ascending,
                // the result is the largest-area picture within the limit, paired with its
                // largest-area matching preview.
                if( isWidthBelow( pic_size, picLimit ) &&
                        pic_size.height < picLimit &&
                        pic_size.width * preview_size.height == pic_size.height * preview_size.width)
                {
                    max_pic_size = pic_size;
                    max_matchable_preview_size = preview_size;
                }
        	}
        }
        // Both sizes are set together, so checking one is enough.
        if(max_pic_size != null) {
            resultSizeList.add( max_matchable_preview_size );
            resultSizeList.add( max_pic_size );
        }
        return resultSizeList;
    }
    
}
