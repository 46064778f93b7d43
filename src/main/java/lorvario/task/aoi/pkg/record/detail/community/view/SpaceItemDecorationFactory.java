/*
 * Returns a SpaceItemDecoration with 16dp, in pixels, as its fourth, sixth and eighth arguments
 * and zero elsewhere.
 */
package lorvario.task.aoi.pkg.record.detail.community.view;

import android.content.Context;

import com.alsavio.basic.utils.DisplayUtils;

public class SpaceItemDecorationFactory
{
    public static SpaceItemDecoration getSpaceItemDecoration (Context context)
    {
        int pixel = DisplayUtils.dip2Px(context, 16);

        return new SpaceItemDecoration(0, 0, 0, pixel, 0, pixel, 0, pixel);
    }
}
