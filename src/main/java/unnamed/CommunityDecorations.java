/*
 * Builds a SpaceItemDecoration from 16dp converted to whole pixels for the given context, placing
 * that value in four of the eight constructor arguments and zero in the rest.
 */
package unnamed;

import android.content.Context;

import lorvario.task.aoi.pkg.record.detail.community.view.SpaceItemDecoration;

public class CommunityDecorations {

    public static SpaceItemDecoration createSpaceDecoration(Context context) {
        final int mediumSpacingPx = DisplayUtils.dipToPxRounded(context, 16);
        return new SpaceItemDecoration(0, 0, 0, mediumSpacingPx, 0, mediumSpacingPx, 0, mediumSpacingPx);
    }
}
