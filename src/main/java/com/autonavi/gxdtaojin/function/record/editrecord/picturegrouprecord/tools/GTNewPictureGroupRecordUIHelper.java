/*
 * Sets the look of a task's download button for one of five download states, and builds coloured
 * HTML text for group and picture counts. setDownloadButtonStatus switches on the state and passes
 * the same views, task info and resources to one apply method. Each apply method sets the progress
 * layout, the button label and icon, both backgrounds through setBackgroundCompat, and the
 * spinner's visibility. Progress is the number of downloaded groups as a percentage of mGroupNum,
 * on a scale with maximum 100. Only the downloaded state calls setEnabled, passing false.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.tools;

import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.function.record.editrecord.picturegrouprecord.views.EditTaskDownloadProgressLayout;

public class GTNewPictureGroupRecordUIHelper {

	/**
	 * Each value maps to one apply method in setDownloadButtonStatus. A new value needs its own
	 * case there, or it reaches default and changes nothing.
	 */
	public static enum DownloadStatus
	{
		DownloadStatus_Download,//下载
		DownloadStatus_Pause,//暂停
		DownloadStatus_continue,//继续
		DownloadStatus_WaitDownlaod,//待下载
		DownloadStatus_Downloaded,//已下载
	}
	
	/**
	 * setBackground exists from API 16; older versions go through the deprecated
	 * setBackgroundDrawable. The color argument is a resource id that is resolved as a drawable.
	 */
	@SuppressWarnings("deprecation")
	private static void setBackgroundCompat(int color,View v,Resources resources) {
		if (Build.VERSION.SDK_INT >= 16) {
			v.setBackground(resources.getDrawable(color));
		}else
		{
			v.setBackgroundDrawable(resources.getDrawable(color));
		}
	}
	
	private static void applyContinueStatus(final EditTaskDownloadProgressLayout downloadProgressLayout, final RelativeLayout downloadButtonStatusBackground, final TextView downloadButtonStatus, final ProgressBar pbDownloadStatus,
			final EditTaskInfo taskInfo,final Resources resources)
	{
		// The bar shows only for partial progress, strictly between 0 and mGroupNum. For example,
		// 3 of 12 gives 3 * 100.0 / 12 = 25.0. At 0 or at full, the bar is hidden.
		if (taskInfo.mDownloadedPicGroupCount > 0 && taskInfo.mDownloadedPicGroupCount < taskInfo.mGroupNum) {
			downloadProgressLayout.setProgressBarShow(View.VISIBLE);
			downloadProgressLayout.setProgress((taskInfo.mDownloadedPicGroupCount * 100.0 / taskInfo.mGroupNum), 100);
		} else {
			downloadProgressLayout.setProgressBarShow(View.GONE);
		}
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatusBackground,resources);
		downloadButtonStatus.setText("继续");
		downloadButtonStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.edit_task_group_continue), null, null, null);
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatus,resources);
		pbDownloadStatus.setVisibility(View.GONE);
	}
	
	/**
	 * Matches the continue state except for the "下载" label and the download icon.
	 */
	private static void applyDownloadStatus(final EditTaskDownloadProgressLayout downloadProgressLayout, final RelativeLayout downloadButtonStatusBackground,final TextView downloadButtonStatus, final ProgressBar pbDownloadStatus,
			final EditTaskInfo taskInfo,final Resources resources)
	{
		if (taskInfo.mDownloadedPicGroupCount > 0 && taskInfo.mDownloadedPicGroupCount < taskInfo.mGroupNum) {
			downloadProgressLayout.setProgressBarShow(View.VISIBLE);
			downloadProgressLayout.setProgress((taskInfo.mDownloadedPicGroupCount * 100.0 / taskInfo.mGroupNum), 100);
		} else {
			downloadProgressLayout.setProgressBarShow(View.GONE);
		}
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatusBackground,resources);
		downloadButtonStatus.setText("下载");
		downloadButtonStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.edit_task_group_download), null, null, null);
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatus,resources);
		pbDownloadStatus.setVisibility(View.GONE);
	}

	
	
	/**
	 * Ignores taskInfo entirely: no bar, grey backgrounds, no icon, disabled button and hidden
	 * spinner.
	 */
	private static void applyDownloadedStatus(final EditTaskDownloadProgressLayout downloadProgressLayout, final RelativeLayout downloadButtonStatusBackground,final TextView downloadButtonStatus, final ProgressBar pbDownloadStatus,
			final EditTaskInfo taskInfo,final Resources resources)
	{
		downloadProgressLayout.setProgressBarShow(View.GONE);
		setBackgroundCompat(R.color.gary_tab, downloadButtonStatusBackground,resources);
		downloadButtonStatus.setText("已下载");
		downloadButtonStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		downloadButtonStatus.setEnabled(false);
		setBackgroundCompat(R.color.gary_tab, downloadButtonStatus,resources);
		pbDownloadStatus.setVisibility(View.GONE);
	}

	
	/**
	 * The bar always shows here, and a negative downloaded count is clamped to 0. For example, -1
	 * of 10 gives 0.0, and 1 of 3 gives 33.33…; the 100.0 keeps the division in double rather than
	 * int.
	 */
	private static void applyPauseStatus(final EditTaskDownloadProgressLayout downloadProgressLayout, final RelativeLayout downloadButtonStatusBackground,final TextView downloadButtonStatus, final ProgressBar pbDownloadStatus,
			final EditTaskInfo taskInfo,final Resources resources)
	{
		downloadProgressLayout.setProgressBarShow(View.VISIBLE);
		downloadProgressLayout.setProgress((((taskInfo.mDownloadedPicGroupCount > 0) ? taskInfo.mDownloadedPicGroupCount : 0) * 100.0 / taskInfo.mGroupNum), 100);
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatusBackground,resources);
		downloadButtonStatus.setText("暂停");
		downloadButtonStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.edit_task_group_pause), null, null, null);
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatus,resources);
		pbDownloadStatus.setVisibility(View.GONE);
	}

	
	/**
	 * Uses the same clamped progress as the pause state. This is the only state that makes the
	 * pbDownloadStatus spinner visible, next to the empty loading icon.
	 */
	private static void applyWaitDownloadStatus(final EditTaskDownloadProgressLayout downloadProgressLayout, final RelativeLayout downloadButtonStatusBackground,final TextView downloadButtonStatus, final ProgressBar pbDownloadStatus,
			final EditTaskInfo taskInfo,final Resources resources)
	{
		
		downloadProgressLayout.setProgressBarShow(View.VISIBLE);
		downloadProgressLayout.setProgress(((taskInfo.mDownloadedPicGroupCount <= 0 ? 0 : taskInfo.mDownloadedPicGroupCount) * 100.0 / taskInfo.mGroupNum), 100);
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatusBackground,resources);
		downloadButtonStatus.setText("待下载");
		downloadButtonStatus.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.edit_task_group_loading_empty), null, null, null);
		setBackgroundCompat(R.color.plot_tip, downloadButtonStatus,resources);
		pbDownloadStatus.setVisibility(View.VISIBLE);
	}

	
	/**
	 * This is the single public entry point for button state. A null downloadStatus makes the enum
	 * switch throw NullPointerException before any view is touched.
	 */
	public static void setDownloadButtonStatus(final EditTaskDownloadProgressLayout downloadProgressLayout, final RelativeLayout downloadButtonStatusBackground,final TextView downloadButtonStatus, final ProgressBar pbDownloadStatus,
			final EditTaskInfo taskInfo,final Resources resources,final DownloadStatus downloadStatus)
	{
		
		switch (downloadStatus) {
		case DownloadStatus_Download:
			applyDownloadStatus(downloadProgressLayout, downloadButtonStatusBackground, downloadButtonStatus, pbDownloadStatus, taskInfo, resources);
			break;
		case DownloadStatus_Pause:
			applyPauseStatus(downloadProgressLayout, downloadButtonStatusBackground, downloadButtonStatus, pbDownloadStatus, taskInfo, resources);
			break;
		case DownloadStatus_continue:
			applyContinueStatus(downloadProgressLayout, downloadButtonStatusBackground, downloadButtonStatus, pbDownloadStatus, taskInfo, resources);
			break;
		case DownloadStatus_WaitDownlaod:
			applyWaitDownloadStatus(downloadProgressLayout, downloadButtonStatusBackground, downloadButtonStatus, pbDownloadStatus, taskInfo, resources);
			break;
		case DownloadStatus_Downloaded:
			applyDownloadedStatus(downloadProgressLayout, downloadButtonStatusBackground, downloadButtonStatus, pbDownloadStatus, taskInfo, resources);
			break;
		// Every current enum value has a case, so this branch leaves the views as they were.
		default:
			break;
		}
	}
	
	
	/**
	 * Builds the same "共 N 张" count text as the list row model.
	 */
	private static Spanned buildPicNumText(int num) {
		String colorFormat = "<font color='#666666'>共</font>"+"<font color='#0091ff'>"+num+"</font>"+
				"<font color='#666666'>张&nbsp&nbsp</font>"+"<font color='#0091ff'>";
		return Html.fromHtml(colorFormat);
	}
	
	/**
	 * Renders a blue number followed by grey "组" and spacing. For example, 7 shows as "7组".
	 */
	public static Spanned spannedGroupNum(int num)
	{
		String colorFormat = "<font color='#0091ff'>"+num+"</font>"+
				"</font><font color='#666666'>组&nbsp&nbsp</font>"+"<font color='#0091ff'>";
		return Html.fromHtml(colorFormat);
	}
	
	/**
	 * Like the picture count but reads "张图片". For example, 20 shows as "共20张图片".
	 */
	public static Spanned spannedTaskPicNum(int num)
	{
		String colorFormat = "<font color='#666666'>共</font>"+"<font color='#0091ff'>"+num+"</font>"+
				"<font color='#666666'>张图片&nbsp&nbsp</font>"+"<font color='#0091ff'>";
		return Html.fromHtml(colorFormat);
	}

}
