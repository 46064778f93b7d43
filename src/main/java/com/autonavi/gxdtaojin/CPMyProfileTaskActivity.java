/*
 * Shows the signed-in user's task list, where each row holds the task's cash and experience
 * reward, its validity and a status area whose shape depends on the task's status code. onCreate
 * requests the list when the network is up. The base activity then calls onResponse, which reads
 * the parsed result from RequestManager's stored protocol objects and not from the response
 * argument. Tapping a row button records the row in selectedIndex before a send. When the matching
 * response arrives, the adapter changes that task's status in place and redraws. progressCurrent
 * and progressTotal carry one row's parsed progress from parseProgress into updateProgressBar.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.model.TaskInfo;
import com.autonavi.gxdtaojin.network.RequestManager;
import com.autonavi.gxdtaojin.protocol.BaseProtocol.TaskResponse;
import com.autonavi.gxdtaojin.protocol.RewardProtocol;
import com.autonavi.gxdtaojin.protocol.TaskListProtocol;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CPMyProfileTaskActivity extends CPBaseActivity{
	private Context context;
	private FrameLayout titleLayout;
	private TitleBar titleBar;
	
	ListView listView;
	
	/**
	 * Backs the adapter. loadTasks refills it, and markRewardClaimed and markRewardUnclaimed
	 * change the status of entries in place.
	 */
	private ArrayList<TaskInfo> tasks = new ArrayList<TaskInfo>();
	private TaskAdapter adapter;
	
	/**
	 * Maps each task id to the row view that getView last bound for it. Recycled views can sit
	 * under several ids.
	 */
	private final SparseArrayCompat<View> viewsByTaskId=new SparseArrayCompat<View>();
	
	/**
	 * Row position of the button tapped last, written by both click listeners before they send and
	 * read when the response arrives. A later tap overwrites it.
	 */
	private int selectedIndex;
	
	/**
	 * Progress of the row being bound. bindStatus sets these through parseProgress right before
	 * updateProgressBar, because all rows share them.
	 */
	private int progressCurrent,progressTotal;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_task_activity);
		context = this;
		ActivityHelper.getInstance(context).register();
		initViews();
		initTitleBar();
		
		// With no network no request is sent and no adapter is set, so the list stays empty.
		if(isNetworkAvailable()){
			requestTasks();
		}else{
			showToast(getResources().getString(R.string.poi_no_netwrok));
		}
	}
	

	private void initViews(){
		listView = (ListView) findViewById(R.id.task_listview);
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		
	}
	
	private void initTitleBar(){
		titleBar = new TitleBar(context,titleLayout);
		titleBar.getTitleView().setText("我的任务");
		titleBar.getBackView().setOnClickListener(new TaskBackClickListener(this));
		titleBar.setActionVisible(true);
		titleBar.setActionType(11);
		titleBar.setActionClickListener(new TaskActionClickListener(this));
		
	}
	
	
	/**
	 * Copies the task list from the protocol object that RequestManager kept for 8020. Each call
	 * builds a new adapter.
	 */
	private void loadTasks(){
		tasks.clear();
		TaskListProtocol response=(TaskListProtocol) RequestManager.getInstance().getProtocol(8020);
		tasks.addAll(response.taskList);
		adapter = new TaskAdapter(this);
		listView.setAdapter(adapter);
	}
	
	
	final void requestTasks() {
		showLoading(getResources().getString(R.string.poi_request_loading));
		TaskListProtocol.TaskListRequest request=new TaskListProtocol.TaskListRequest(8020, 1, -1, 20, handler,getRequestTag());
		int responseGetTasks = RequestManager.getInstance().send(request);
		// -1 or any of the three SEND_ codes means the request did not go out, so the loading
		// dialog is closed here. Otherwise it stays open until onResponse or onServerError closes
		// it.
		if(responseGetTasks==-1||responseGetTasks==RequestManager.SEND_FAILED||responseGetTasks==RequestManager.SEND_REJECTED||responseGetTasks==RequestManager.SEND_ABORTED){
			dismissLoading();
			showError("数据请求失败: "+responseGetTasks);
		}
	}
	
	/**
	 * Expects "current/total", so "3/10" gives progressCurrent 3 and progressTotal 10. Text
	 * without a slash or with non-numeric parts throws here.
	 */
	private void parseProgress(String progress){
		String[] split=progress.split("/");
		progressCurrent=Integer.valueOf(split[0]);
		progressTotal=Integer.valueOf(split[1]);
		
	}
	
	
	
	/**
	 * Picks one of three progress images from the width that ImageUtils computes for
	 * progressCurrent out of progressTotal against the background image.
	 */
	private void updateProgressBar(TextView statusText,ImageView imgBg,ImageView imgProgress,ImageView imgProgress8,ImageView imgProgress60){
		
		try{
			statusText.setTextColor(getResources().getColor(R.color.light_gray));
			ViewGroup.LayoutParams params=ImageUtils.getProgressLayoutParams(CPMyProfileTaskActivity.this, imgProgress, R.drawable.myreward_progress_value, progressCurrent, progressTotal, imgBg);
			// Width 130 gives 65 > 60, so the 60 image is shown. Width 5 shows the 8 image. Width
			// 0 or 8 to 120 shows the plain image resized to params.
			if(params.width/2>60){
				imgProgress8.setVisibility(View.GONE);
				imgProgress.setVisibility(View.GONE);
				imgProgress60.setVisibility(View.VISIBLE);
				
			}else if (params.width<8&&params.width>0) {
				imgProgress8.setVisibility(View.VISIBLE);
				imgProgress.setVisibility(View.GONE);
				imgProgress60.setVisibility(View.GONE);
			}
			else{
				imgProgress8.setVisibility(View.GONE);
				imgProgress60.setVisibility(View.GONE);
				imgProgress.setVisibility(View.VISIBLE);
				imgProgress.setLayoutParams(params);
			}
			
		}catch (Exception e) {
			imgProgress8.setVisibility(View.GONE);
			imgProgress60.setVisibility(View.GONE);
			imgProgress.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	protected boolean onResponse(int sequence, Object response) {
		
		// Every response is cast to TaskResponse before dispatch, and true is returned for all
		// protocol ids.
		TaskResponse base=(TaskResponse) response;
		
		switch (base.getProtocolId()) {
		case 8020:
			loadTasks();
			dismissLoading();
			break;
		case 8017:
			dismissLoading();
			// Only the first entry of the stored reward list is used for the toast's cash and
			// experience.
			ArrayList rewards=new ArrayList();
			rewards.clear();
			RewardProtocol rewardResponse = (RewardProtocol) RequestManager.getInstance().getProtocol(8017);
			rewards.addAll(rewardResponse.rewards);
			TaskInfo taskReward = (TaskInfo) rewards.get(0);
			showToast("已领取奖励，现金："+taskReward.cash+"经验值："+taskReward.exp);
			// Sets status 2 on the row at selectedIndex, which then draws as claimed.
			adapter.markRewardClaimed();
			break;
		case 8038:
			dismissLoading();
			showToast("任务领取成功！");
			// Puts the row back to status 0 so it draws as in progress.
			adapter.markRewardUnclaimed();
			break;

		default:
			break;
		}
		return true;
	}
	
	@Override
	protected void onResponseError(int sequence, Object response) {
		super.onResponseError(sequence, response);
		// After the base handling, sequence 1 errors for protocols 8020 and 8038 also close the
		// loading dialog and show the server-error toast.
		if(sequence==1){
			if(((TaskResponse) response).getProtocolId()==8020){
				onServerError(sequence, response);
			}
			if(((TaskResponse) response).getProtocolId()==8038){
				onServerError(sequence, response);
			}
		}
	}
	
	
	
	/**
	 * Styles only the leading taskType part of taskString. With type "AB" and text "AB xyz",
	 * characters 0 to 2 turn black, bold and 16 dp, and the content after them keeps the
	 * TextView's style.
	 */
	private SpannableStringBuilder createStyledText(String taskType,String taskString){
		 SpannableStringBuilder builder = new SpannableStringBuilder(taskString);
		 int tLen =taskType.length();
		 
		 ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.BLACK);
		 StyleSpan spanStyle=new StyleSpan(Typeface.BOLD);
		AbsoluteSizeSpan spanSize=new AbsoluteSizeSpan(16,true);
		 
		 // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the style too.
		 builder.setSpan(foregroundColorSpan, 0, tLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 builder.setSpan(spanStyle, 0, tLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 builder.setSpan(spanSize, 0, tLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		 
		 return builder;
		
	}
	
	
	@Override
	protected void onServerError(int sequence, Object response) {
		dismissLoading();
		showToast(getResources().getString(R.string.poi_no_server));
	}
	
	public static void start(Context context) {
		Intent myIntent = new Intent(context, CPMyProfileTaskActivity.class);
		context.startActivity(myIntent);
	}



	/**
	 * Sends the task id shown in a status 4 row.
	 */
	class TaskClickListener implements View.OnClickListener{
		
		int taskId,position;
		
		public TaskClickListener(int taskId,int position) {
			this.taskId=taskId;
			this.position=position;
		}
		
		@Override
		public void onClick(View v) {
			showLoading("正在领取任务……");
			// Saved before sending so the response handler knows which row to update.
			selectedIndex=position;
			int result = LoginDataManager.getInstance().acceptTask(getRequestTag(), handler, String.valueOf(taskId));
			if(result==-1||result==RequestManager.SEND_FAILED||result==RequestManager.SEND_REJECTED||result==RequestManager.SEND_ABORTED){
				dismissLoading();
				showError("领取任务失败！ ");
			}
			MobclickAgent.onEvent(context, "GXD_ID_CP_TASK_GET");
			
		}
		
	}
	
	/**
	 * Sends a reward claim for a status 1 row.
	 */
	class RewardClickListener implements View.OnClickListener{
		
		int rewardId,position;
		
		public RewardClickListener(int rewardId,int position) {
			this.rewardId=rewardId;
			this.position=position;
		}
		
		@Override
		public void onClick(View v) {
			showLoading("正在领取奖励……");
			selectedIndex=position;
			RewardProtocol rewardResponse = (RewardProtocol) RequestManager.getInstance().getProtocol(8017);
			RewardProtocol.RewardParam reward=new RewardProtocol.RewardParam();
			reward.id=rewardId;
			// The id goes into the shared 8017 protocol object's params, cleared first so only
			// this one id is sent.
			rewardResponse.params.clear();
			rewardResponse.params.add(reward);
			RewardProtocol.RewardRequest request=new RewardProtocol.RewardRequest(8017, 1, -1, 20, handler, getRequestTag());
			int result = RequestManager.getInstance().send(request);
			if(result==-1||result==RequestManager.SEND_FAILED||result==RequestManager.SEND_REJECTED||result==RequestManager.SEND_ABORTED){
				dismissLoading();
				showError("领取奖励失败！ ");
			}
			MobclickAgent.onEvent(context, "GXD_ID_CP_REWARD_GET");
		}
		
	}
	
	
	
	private class TaskViewHolder {
		TextView taskType;
		TextView taskTypeContent;
		TextView incomeNum;//现金
		TextView yuanText;
		TextView jingyanText;
		TextView expText;//经验
		TextView availableTime;
		
		TextView rewardStatus;
		ImageView totalImage,progressImage,progress8Image,progress60Image;
		Button rewardButton;
		/**
		 * The status label's colors captured at inflate, so bindStatus can restore them after a
		 * recycled row was drawn gray.
		 */
		ColorStateList statusColors;
	}
	
	private class TaskAdapter extends BaseAdapter {
		Context context = null;
		/**
		 * Holder of the row being bound. getView sets it and bindStatus reads it, so bindStatus is
		 * only valid right after getView.
		 */
		TaskViewHolder holder = null;

		public TaskAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return tasks.size();
		}

		public Object getItem(int position) {
			return tasks.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new TaskViewHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.myprofile_task_listview_layout, null);
				holder.taskType = (TextView) convertView.findViewById(R.id.task_type);
				holder.taskTypeContent=(TextView) convertView.findViewById(R.id.task_type_content);
				holder.incomeNum=(TextView) convertView.findViewById(R.id.task_income_num);
				holder.expText=(TextView) convertView.findViewById(R.id.task_exp);
				holder.yuanText=(TextView) convertView.findViewById(R.id.task_yuan);
				holder.jingyanText=(TextView) convertView.findViewById(R.id.task_jingyan);
				
				holder.availableTime=(TextView) convertView.findViewById(R.id.task_availablity_time);
				holder.rewardStatus=(TextView) convertView.findViewById(R.id.mytask_reward_status);
				
				holder.totalImage = (ImageView) convertView.findViewById(R.id.mytask_total);
				holder.progressImage = (ImageView) convertView.findViewById(R.id.mytask_progress);
				holder.progress8Image = (ImageView) convertView.findViewById(R.id.mytask_8_progress);
				holder.progress60Image = (ImageView) convertView.findViewById(R.id.mytask_60_progress);
				
				holder.rewardButton=(Button) convertView.findViewById(R.id.mytask_reward_btn);
				holder.statusColors=holder.rewardStatus.getTextColors();
				convertView.setTag(holder);
			} else {
				holder = (TaskViewHolder) convertView.getTag();
			}
			TaskInfo task=tasks.get(position);
			
			// Done on every bind, so the entry always points at the current view for this id.
			viewsByTaskId.put(task.id, convertView);
			
			holder.taskType.setText(createStyledText(task.type, task.type+" "+task.content));
			// " + " joins the cash and experience amounts only when both are non-zero.
			if(task.cash!=0&&task.exp!=0){
				holder.yuanText.setText("元 + ");
			}else{
				holder.yuanText.setText("元");
			}
			// A zero amount shows a blank number and hides its unit label.
			if(task.cash==0){
				holder.incomeNum.setText(" ");
				holder.yuanText.setVisibility(View.GONE);
			}else{
				holder.incomeNum.setText(String.valueOf(task.cash));
				holder.yuanText.setVisibility(View.VISIBLE);
			}
			if(task.exp==0){
				holder.expText.setText(" ");
				holder.jingyanText.setVisibility(View.GONE);
			}else{
				holder.expText.setText(String.valueOf(task.exp));
				holder.jingyanText.setVisibility(View.VISIBLE);
			}
			holder.availableTime.setText(task.validTime);
			
			// Staged in adapter fields for bindStatus and its click listeners.
			taskId=task.id;
			taskStatus=task.status;
			rewardText=task.progress;
			
			bindStatus(taskStatus, position);
			
			return convertView;
		}
		
		private int taskId,taskStatus;
		private String rewardText;
		
		private void bindStatus(int status, int position) {
			// Every part starts hidden or reset because rows are recycled and each status shows a
			// different set.
			holder.totalImage.setVisibility(View.GONE);
			holder.progressImage.setVisibility(View.GONE);
			holder.progress8Image.setVisibility(View.GONE);
			holder.progress60Image.setVisibility(View.GONE);
			holder.rewardButton.setVisibility(View.GONE);
			holder.rewardStatus.setText("");
			holder.rewardStatus.setTextColor(holder.statusColors);
			switch (status) {
			// Status 0 is in progress. A "current/total" progress string draws the bar, and an
			// empty string shows a plain label.
			case 0:
				holder.rewardButton.setVisibility(View.GONE);
				holder.totalImage.setVisibility(View.VISIBLE);
				if(!rewardText.equals("")){
					parseProgress(rewardText);
					
					holder.rewardStatus.setText(rewardText);
					
					updateProgressBar(holder.rewardStatus,holder.totalImage, holder.progressImage, holder.progress8Image, holder.progress60Image);
					
					
				}else{
					holder.rewardStatus.setText("未完成");
				}
				break;

			// Status 1 offers the reward claim button.
			case 1:
				holder.rewardStatus.setText("领取奖励");
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setBackgroundResource(R.drawable.mytask_getreward);
				holder.rewardButton.setEnabled(true);
				holder.rewardButton.setOnClickListener(new RewardClickListener(taskId, position));
				break;
			// Statuses 2 and 3 show a disabled button with a gray label.
			case 2:
				holder.rewardStatus.setText("已领取");
				holder.rewardStatus.setTextColor(Color.GRAY);
				holder.rewardButton.setEnabled(false);
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setBackgroundResource(R.drawable.mytask_getreward_none);
				break;
			case 3:
				holder.rewardStatus.setText("已过期");
				holder.rewardStatus.setTextColor(Color.GRAY);
				holder.rewardButton.setEnabled(false);
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setBackgroundResource(R.drawable.mytask_getreward_none);
				break;
			// Status 4 offers the accept task button.
			case 4:
				holder.rewardStatus.setText("领取任务");
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setBackgroundResource(R.drawable.mytask_getreward);
				holder.rewardButton.setEnabled(true);
				holder.rewardButton.setOnClickListener(new TaskClickListener(taskId, position));
				break;
			default:
				break;
			}
		}
		
		private void markRewardClaimed(){
			tasks.get(selectedIndex).status=2;
			adapter.notifyDataSetChanged();
		}
		
		private void markRewardUnclaimed(){
			tasks.get(selectedIndex).status=0;
			adapter.notifyDataSetChanged();
		}
		
	}

}
