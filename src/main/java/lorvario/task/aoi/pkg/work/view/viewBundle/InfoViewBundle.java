/*
 * Plain holder of public, mutable fields that carries one point's text, image, flags, counts and
 * lists to a view. It has no logic, so callers fill its fields directly.
 */
package lorvario.task.aoi.pkg.work.view.viewBundle;

import android.graphics.Bitmap;

import java.util.ArrayList;

import lorvario.taskdb.database.entity.TaskExplore;

public class InfoViewBundle {

    public String                          pointName;
    public String                          poiLabel;
    public String                          pointDetailInfo;
    public String                          price;
    public String                          remarkText;
    public String                          helpUrl;
    public String                          uid;
    public Bitmap                          takePictureBtm;
    public String                          referencePictureUrl;
    public boolean                         isNecessary;
    public boolean                         isNotFind;
    public boolean                         isUnableApproach;
    public int                             taskOrigin;
    public int                             takedPicCount;
    /**
     * Null until a caller assigns a list of ReferenceCellBundel entries, each a color, url and
     * desc string.
     */
    public ArrayList<ReferenceCellBundel>  referenceList;
    public ArrayList<TaskExplore>          taskExploreList;
    /**
     * Starts at -1 instead of the int default 0, so an unset code stays distinct from a code of
     * zero.
     */
    public int     shootMarkCode     = -1;

    public static class ReferenceCellBundel{
        public String color;
        public String url;
        public String desc;
    }
}
