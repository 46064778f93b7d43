/*
 * SpaceItemDecorationFactory builds a decoration that puts 16dp, in pixels, below each item and
 * above the first, with no left or right padding.
 */
package lorvario.task.community.pkg.record.detail.community.view;

import android.content.Context;

import com.autonavi.mapcontroller.utils.DisplayUtils;

/**
 * 功能说明: 条目间隔控制器
 */

public class SpaceItemDecorationFactory {


    public static SpaceItemDecoration getSpaceItemDecoration(Context context){
        int ditence = DisplayUtils.dip2Px(context,16);
        return new SpaceItemDecoration(0, 0, 0, ditence, 0, ditence, 0,ditence);
    }

}
