/*
 * Declares what the road audit result screen must offer its presenter: a title, tip visibility,
 * money text with tips and item counts for the photo and edit audits, and a way to take each
 * expandable list's adapter together with its child click listener.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.detail.road;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IPoiRoadAuditedRoadResultContract {
    
    interface IView extends CPMVPView {
        
        void setTitle(String text);
        
        void setTipsVisable(boolean visable);
        
        void setTipsPicture(String text, String tips);
        
        void setTipsEdit(String text, String tips);
        
        void setPictureNum(int number);
        
        void setEditNum(int number);
        
        void setPictureAdapterAndChildClickListener(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener listener);
        
        void setEditAdapterAndChildClickListener(ExpandableListAdapter adapter, ExpandableListView.OnChildClickListener listener);
    }
    
}
