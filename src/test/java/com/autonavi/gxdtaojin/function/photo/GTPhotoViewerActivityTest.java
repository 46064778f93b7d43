/*
 * Builds a list of three real JPEG files, opens the viewer with delete enabled at the second
 * photo, and checks the position indicator before and after a confirmed delete. The model objects
 * chain their setters, and createIntent carries the whole model into the activity.
 */
package com.autonavi.gxdtaojin.function.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModelPhotoList;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The photo viewer pages through the shot photos and deletes the one shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class GTPhotoViewerActivityTest {
    @Test
    public void showsPhotosAndDeletesCurrent() throws Exception {
        AppUnderTest.signIn();
        // Index 1 is the second photo, so once the viewer has laid out the indicator reads 2/3.
        GTPVIDataModelPhotoList photos = new GTPVIDataModelPhotoList().setTitle("已拍照片").setCurrentIndex(1);
        for (int i = 0; i < 3; i++) photos.addPhotoInfo(new GTPhotoInfoModel(photo(i), "", ""));
        GTPhotoViewIntentModel model = new GTPhotoViewIntentModel().setOptionModel(new GTPVIOptionModel().setHasDelete(true));
        model.setDataModel(photos);
        GTPhotoViewerActivity viewer = Robolectric.buildActivity(GTPhotoViewerActivity.class,
                GTPhotoViewerActivity.createIntent(RuntimeEnvironment.getApplication(), model)).setup().get();
        TextView indicator = viewer.findViewById(R.id.photo_viewer_indicator);
        assertTrue(AppUnderTest.await(() -> "2/3".equals(indicator.getText().toString())));
        assertTrue(AppUnderTest.texts(viewer).contains("已拍照片"));

        // Delete asks first; the shown dialog's right button is the confirmation.
        AppUnderTest.tap(viewer.findViewById(R.id.title_btn_delete));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppUnderTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right));
        // Only the total is checked after deleting, so either 1/2 or 2/2 passes, whichever
        // neighbour becomes current.
        assertTrue(AppUnderTest.await(() -> indicator.getText().toString().endsWith("/2")));
        assertEquals(2, viewer.imgAdapter.getCount());
    }

    /**
     * Writes a 40 by 30 bitmap as JPEG at quality 90 into the app's files directory and returns
     * the absolute path, so the viewer decodes a real file; the index in the name keeps the three
     * files apart.
     */
    private static String photo(int i) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot" + i + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
