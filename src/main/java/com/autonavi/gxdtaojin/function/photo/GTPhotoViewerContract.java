/*
 * Pairs the presenter and view of a photo viewer. The presenter sets up its data from a
 * saved-state bundle and handles rotate, delete and finish for the photo at the current index. The
 * view exposes the rotate and delete buttons, title, loading hint, image pager and closing.
 */
package com.autonavi.gxdtaojin.function.photo;

import android.content.Context;
import android.os.Bundle;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;

import java.util.ArrayList;

public interface GTPhotoViewerContract {
	
	interface IPresenter extends IMVPPresent<IView> {
		void handleInitData(Bundle savedInstanceState);
		
		void updatePhotoInfoByIndex(int index, GTPhotoInfoModel gTPhotoInfoModel);
		
		GTPhotoInfoModel getPhotoInfoByIndex(int currentIndex);
		
		void onRotateClick(int currentIndex, float angle);
		
		void onDeleteClick(int currentIndex);
		
		void onFinish(Context context, int currentIndex);
	}
	
	interface IView extends CPMVPView {
		void setViewRotateBtn(boolean hasRotate);
		
		void setViewDeleteBtn(boolean hasDelete);
		
		void setViewTitle(String title);
		
		/**
		 * The isError flag lets the view show the tip as an error.
		 */
		void showLoading(String tips, boolean isError);
		
		/**
		 * Tells the view whether the rotation worked.
		 */
		void rotateImageFinished(boolean rotateSuccess);
		
		void hideLoading();
		
		void setViewImgViewPager(ArrayList<GTPhotoInfoModel> photoInfos);
		
		void setViewPagerData(int currentIndex);
		
		void triggerFinish();
	}
	
}
