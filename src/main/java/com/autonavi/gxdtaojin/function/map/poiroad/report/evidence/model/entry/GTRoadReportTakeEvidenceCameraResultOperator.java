/*
 * Gathers the pictures added and the paths deleted during a camera session and returns them
 * through the activity result. The camera calls onAddOnePic and onDeleteOnePic as the user works.
 * onFinish then puts both lists into an Intent under two keys and sets RESULT_OK. On the receiving
 * side, the static parseBackIntent reads the same keys and passes each list to its own callback.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.model.entry;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;

import java.util.ArrayList;
import java.util.List;

public class GTRoadReportTakeEvidenceCameraResultOperator implements GTPCMCIntentParameter.ICameraResultOperator {


    private static final long serialVersionUID = 5602142426494395112L;


    /**
     * Both lists only grow. A photo taken and then deleted in one session shows up as a model in
     * mAddPics and as a path in mDeletePics, and the receiver has to reconcile the two.
     */
    private ArrayList<GTPCMCPicInfoModel> mAddPics = new ArrayList<>();
    private ArrayList<String> mDeletePics = new ArrayList<>();

    /**
     * These keys are shared by onFinish and parseBackIntent, so renaming one affects both sides.
     */
    private static final String ADD_ONE_PIC_KEY = "add_pic";
    private static final String DELETE_ONE_PIC_KEY = "delete_pic";

    @Override
    public void onAddOnePic(GTPCMCPicInfoModel takePhotoPicInfo) {
        this.mAddPics.add(takePhotoPicInfo);
    }

    @Override
    public void onDeleteOnePic(String path) {
        this.mDeletePics.add(path);
    }

    @Override
    public void onFinish(Activity activity) {
        Intent intent = new Intent();
        // Empty lists are left out of the Intent. hasExtra is then false in parseBackIntent, and
        // the matching callback is not called.
        if (mAddPics.size() > 0) {
            intent.putExtra(ADD_ONE_PIC_KEY, mAddPics);
        }
        if (mDeletePics.size() > 0) {
            intent.putExtra(DELETE_ONE_PIC_KEY, mDeletePics);
        }
        // Only sets the result. Finishing the activity is left to the caller.
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public interface ResultCallback<T> {
        void onResult(T o);
    }

    /**
     * A null Intent calls neither callback. When both extras exist, the add callback runs before
     * the delete callback.
     */
    public static void parseBackIntent(@Nullable Intent data,
                                       @NonNull ResultCallback<List<GTPCMCPicInfoModel>> addFunc,
                                       @NonNull ResultCallback<List<String>> deleteFunc) {
        if (data != null) {
            if (data.hasExtra(ADD_ONE_PIC_KEY)) {
                // This unchecked cast relies on onFinish having stored an ArrayList under this
                // key.
                ArrayList<GTPCMCPicInfoModel> addOnePic = (ArrayList<GTPCMCPicInfoModel>) data.getSerializableExtra(ADD_ONE_PIC_KEY);
                addFunc.onResult(addOnePic);
            }
            if (data.hasExtra(DELETE_ONE_PIC_KEY)) {
                ArrayList<String> deleteOnePic = (ArrayList<String>) data.getSerializableExtra(DELETE_ONE_PIC_KEY);
                deleteFunc.onResult(deleteOnePic);
            }
        }
    }
}
