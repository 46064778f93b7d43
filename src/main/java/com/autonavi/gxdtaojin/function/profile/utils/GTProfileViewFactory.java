/*
 * Creates an unbound row view for the profile list from an integer view type. The two cell types
 * are constructed directly, and the two header types are inflated from layouts. Any other type
 * returns null, so callers must pass one of the four constants.
 */
package com.autonavi.gxdtaojin.function.profile.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileTextArrowTableViewCell;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileTextFieldTableViewCell;

public class GTProfileViewFactory {

    public static final int PROFILE_TEXT_ARROW_VIEW_TYPE = 1;
    public static final int PROFILE_TEXT_EDIT_VIEW_TYPE = 2;
    public static final int PROFILE_INFO_HEADER_VIEW_TYPE = 3;
    public static final int PROFILE_EDIT_HEADER_VIEW_TYPE = 4;


    public static View createItemView(Context context, int viewType) {
        View itemView = null;
        switch (viewType) {
            case PROFILE_TEXT_ARROW_VIEW_TYPE:
                itemView = new GTProfileTextArrowTableViewCell(context);
                break;
            case PROFILE_TEXT_EDIT_VIEW_TYPE:
                itemView = new GTProfileTextFieldTableViewCell(context);
                break;
            case PROFILE_INFO_HEADER_VIEW_TYPE:
                // With a null parent, the layout_ attributes on the XML root are not turned into
                // LayoutParams. The container that later adds the view supplies them instead.
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_profile_info_header, null, false);
                break;
            case PROFILE_EDIT_HEADER_VIEW_TYPE:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_profile_edit_header, null, false);
                break;
            default:
                break;
        }
        return itemView;
    }

}
