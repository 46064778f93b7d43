/*
 * Checks one indoor task's collected data before it is submitted. Each check reads the task given
 * to the constructor, and some also query the pack data store; results come back as a flag, a list
 * of floor keys, a message or one of the SUBMIT_CHECK constants. The caller can then show a
 * dialog. Its confirm button passes the check type to the constructor's callback, and the
 * one-button dialog also passes the lost-file list.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorsubmit;

import android.content.Context;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class CPIndoorDataSubmitCheck {
	
	private IndoorTaskInfo taskInfo;
	private Context  context;
	
	public static final int SUBMIT_CHECK_TYPE_NON = 0; 
	public static final int SUBMIT_CHECK_TYPE_BUILDING = 1; 
	public static final int SUBMIT_CHECK_TYPE_FLOOR = 2; 
	public static final int SUBMIT_CHECK_TYPE_POI = 3; 
	public static final int SUBMIT_CHECK_TYPE_NOT_EDIT = 4;
	public static final int SUBMIT_CHECK_EDITED = 5;
	
	private CPCommonDialog twoBtnDialog;
	private CPCommonDialog oneBtnDialog;
	
	private ITaskIndoorSubmitCheckState checkStateCallback;
	
	public CPIndoorDataSubmitCheck(IndoorTaskInfo taskInfo, Context context, ITaskIndoorSubmitCheckState callback){
		this.taskInfo = taskInfo;
		this.context = context;
		checkStateCallback = callback;
	}
	
	/**
	 * Returns true at the first building door picture path that has no file on disk; an empty path
	 * list gives false.
	 */
	public boolean checkBuildingLostPics() {
		ArrayList<String> buildingPath = taskInfo.mBuildingInfo.mDoorPath;
		for (String path : buildingPath) {
			File file = new File(path);
			if (!file.exists()) {
				return true;
			}
		}
		return false;
	}

	/// 背景图
	public ArrayList<String> checkFloorLostPics() {
		// Collects the keys of floors that have at least one missing picture file; the break after
		// the first miss keeps each key in the result at most once.
		ArrayList<String> floorsKey = new ArrayList<String>();
		for (Map.Entry<String, IndoorTaskInfo.BuildingFloorInfo> entry : taskInfo.mFloorsMap.entrySet()) {
			ArrayList<String> floorPathList = entry.getValue().mFloorPicPath;
			for (String path : floorPathList) {
				File file = new File(path);
				if (!file.exists()) {
					floorsKey.add(entry.getKey());
					break;
				}
			}
		}
		return floorsKey;
	}
	
	/**
	 * Names each floor of getFloors() that has no key in mFloorsMap. For example, floors B1, 1F
	 * and 2F with only 1F captured give "B1,2F" followed by the not-captured text. Returns null
	 * when every floor has an entry.
	 */
	public String checkNotCaptureFloors(){
		StringBuilder floorsStringBuffer = new StringBuilder();
		
		for(int i = 0; i < taskInfo.getFloors().size(); i++){
			String floor = taskInfo.getFloors().get(i);
			
			boolean isCapture = false;
			for(Map.Entry<String, IndoorTaskInfo.BuildingFloorInfo> floorInfo: taskInfo.mFloorsMap.entrySet()){
				IndoorTaskInfo.BuildingFloorInfo info = floorInfo.getValue();
				if(floorInfo.getKey().equals(floor)){
					isCapture = true;
				}
			}
			
			if(!isCapture){
				floorsStringBuffer.append(floor + ",");
			}
		}
		
		if(floorsStringBuffer.length() > 0){
			floorsStringBuffer.deleteCharAt(floorsStringBuffer.length() - 1);
			floorsStringBuffer.append(context.getResources().getString(R.string.indoor_floor_not_capture));
			
			return floorsStringBuffer.toString();
		}
		
		return null;
	}
	
	/**
	 * Lists the floors this task has tagged as not edited in the pack data store, sorted and
	 * joined with "、", followed by the not-edit text; returns null when there are none.
	 */
	public String checkNotEditFloors(){
		ArrayList<String> editdTags = IndoorTaskPackDataManager.getInstance().getTagNotEditFloor(taskInfo.getmTaskId());
		OtherUtil.sortFloors(editdTags);
		if(editdTags != null && editdTags.size() > 0){
			StringBuilder tagStr = new StringBuilder();
			for(String str: editdTags){
				tagStr.append(str);
				tagStr.append("、");
			}
			
			if(tagStr.length() > 0){
				tagStr.deleteCharAt(tagStr.length() - 1);
			}
			
			tagStr.append(context.getResources().getString(R.string.indoor_floor_not_edit));
			
			return tagStr.toString();
		}
		
		return null;
	}
	
	/**
	 * Reports the first missing kind of capture in a fixed order: building photos, then floors,
	 * then pictures counted in the pack data store. SUBMIT_CHECK_TYPE_NON means all three are
	 * present.
	 */
	public int checkNotShootPics(){
		int result = SUBMIT_CHECK_TYPE_NON;
		if(taskInfo.mBuildingInfo.mDoorPath.size() == 0){
			result = SUBMIT_CHECK_TYPE_BUILDING;
		}else if(taskInfo.mFloorsMap.size() == 0){
			result = SUBMIT_CHECK_TYPE_FLOOR;
		}else{
			int picCount = IndoorTaskPackDataManager.getInstance().queryIndoorTaskPackDataCount(taskInfo.getmTaskId());
			if(picCount == 0){
				result = SUBMIT_CHECK_TYPE_POI;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true for "nomap" tasks, or when the pack data count queried with the false flag is
	 * zero.
	 */
	public boolean checkRequest() {
		 if (taskInfo.mTaskType.equals("nomap"))
		 {
			 return true;
		 }
		int picCount = IndoorTaskPackDataManager.getInstance().queryIndoorTaskPackDataCount(taskInfo.getmTaskId(),false);
		if(picCount == 0){
			return true;
		}
		
		return false;
	}
	
	public void showAlertDialog(final int checkType,String message){
		// Built again whenever it is not showing, so each call uses its own message and
		// checkType.
		if(twoBtnDialog == null || !twoBtnDialog.isShowing()){
			twoBtnDialog = new CPCommonDialog(context);
			twoBtnDialog.prepareCustomTwoBtnDialog(null, message, context.getResources().getString(R.string.reward_submit_ok), 
					 context.getResources().getString(R.string.reward_submit_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
				
				@Override
				public void onPositiveButtonPressed() {
					// Only the confirm button reports to the callback, with this call's checkType
					// and no lost-file list; the cancel button just dismisses the dialog.
					twoBtnDialog.dismiss();
					checkStateCallback.submitCheckState(true, checkType, null);
				}
				
				@Override
				public void onNegativeButtonPressed() {
					twoBtnDialog.dismiss();
				}
			}).show();
		}else if(!twoBtnDialog.isShowing()){
			twoBtnDialog.show();
		}
	}
	
	
	public void showOneBtnAlertDialog(final int checkType,String message,final ArrayList<String> lostFileArr){
		// Built again on each call and not cancelable, so its single button is the only way out;
		// that button passes checkType and lostFileArr on to the callback.
		oneBtnDialog = new CPCommonDialog(context);
		oneBtnDialog.setCanceledOnTouchOutside(false);
		oneBtnDialog.setCancelable(false);
		 oneBtnDialog.prepareCustomOneBtnDialog(null, message, "好的", new CPCommonDialog.OnDialogButtonPressedListener() {
            @Override
            public void onPressed() {
                oneBtnDialog.dismiss();
                
                checkStateCallback.submitCheckState(true, checkType, lostFileArr);      
            }
        }).show();
	}
}
