/*
 * Hosts a SubmitScreen kept in the inherited mScreen. The screen is created once in onCreateView
 * and reused when the view is recreated. Resume and stop are passed on to it, and its cache is
 * cleared on destroy. The accessors return fixed defaults before the screen exists.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SubmitFragment extends BaseFragment {
    public SubmitFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();
        ((SubmitScreen)mScreen).onResume();

    }

    @Override
    public void onStop(){
        super.onStop();
        ((SubmitScreen)mScreen).onStop();
    }

    @Override
    public void onDestroy(){
        if(mScreen != null){
            // The cache is cleared before the superclass destroy runs.
            mScreen.clearCache();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onShow runs only when the screen is first created, not on later view recreations.
        if (null == mScreen) {
            mScreen = new SubmitScreen(getActivity());
            mScreen.onShow();
        }
        return mScreen.getScreenView();
    }

    public void setTextView(TextView view, boolean isEditor){
        if(mScreen != null){
            ((SubmitScreen)mScreen).setTextView(view, isEditor);
        }
    }

    public int getDataSize(){
        // With no screen yet, the size is reported as zero.
        if(mScreen == null){
            return 0;
        }

        return ((SubmitScreen)mScreen).getDataSize();
    }

    public boolean getEditor(){
        // Before the screen exists, editor mode is reported as true.
        if(mScreen == null){
            return true;
        }

        return ((SubmitScreen)mScreen).getEditor();
    }

}
