/*
 * Lists every rank level with its title and icon and scrolls to the user's current level. initData
 * reads the level, title and experience from AppStatus and fills in defaults when they are
 * missing. RankAdapter inflates a new row for every position. The row whose title matches the
 * user's title uses a separate layout with an experience bar and a "current/total" figure.
 */
package com.autonavi.gxdtaojin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.log.Logger;
import com.autonavi.gxdtaojin.model.RankLevels;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.AppStatus;
import com.autonavi.gxdtaojin.utils.ImageUtils;
import com.autonavi.gxdtaojin.utils.MathUtils;

/**
 * 我的等级界面
 */
@SuppressLint("NewApi")
public class CPMyRankActivity extends CPBaseActivity {

	private Context context;
	private FrameLayout titleLayout;
	private TitleBar titleBar;
	private String currentLevel,currentTitle;
	/**
	 * Experience so far, and that amount plus what AppStatus reports as still needed for the next
	 * level.
	 */
	int currentExp,totalExp;

	private ListView rankList;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_rank_activity);
		activity=context = this;
		ActivityHelper.getInstance(context).register();

		initData();
		initTitleBar();
		initRankList();
	}

	private void initData() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		currentLevel = AppStatus.getInstance().getLevel();
		currentTitle = AppStatus.getInstance().getTitle();
		// Defaults apply when both are empty. An empty level with a non-empty title falls back
		// to level 1 before reaching Integer.valueOf below.
		if ((currentLevel.equals("")) && (currentTitle.equals(""))) {
			//如果均为空，默认为等级1及其头衔
			Logger.log("alex", "用户等级："+currentLevel+" 用户头衔："+currentTitle);
			currentLevel="1";
			currentTitle=RankLevels.getTitle(1);
		
		}

		// After the block above, an empty level always becomes "1", so the Integer.valueOf calls
		// below get a number.
		if (currentLevel.equals("")) {
			currentLevel="1";
		}

		currentExp=AppStatus.getInstance().getExp();
		// Zero only when both experience values are zero.
		totalExp=currentExp+AppStatus.getInstance().getExpToNextLevel();
		
		if (totalExp==0) {
			int level=Integer.valueOf(currentLevel);
			// Fallback total of 6L³ + L² + L. For level 2 this is 48 + 4 + 2 = 54.
			totalExp=(int) (level*6*level*level+level*level+level);
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		titleBar.getTitleView().setText("我的等级");
		titleBar.getBackView().setOnClickListener(new RankBackClickListener(this));

	}

	private void initRankList(){
		rankList = (ListView) findViewById(R.id.myrank_ranklist);
		int[] dataResourceLevel = RankLevels.getLevels();
		RankAdapter rankAdapter = new RankAdapter(this, dataResourceLevel);
		rankList.setAdapter(rankAdapter);
		//让ListView到指定位置，此处传递的是等级
		rankList.setSelection(RankLevels.getLevelPosition(Integer.valueOf(currentLevel)));
		rankList.setSelected(true);
	}

	/**
	 * 启动本Activity
	 * @param context
	 */
	public static void start(Context context) {
		Intent myIntent = new Intent(context, CPMyRankActivity.class);
		context.startActivity(myIntent);
	}

	/**
	 * No views are recycled, because each getView call inflates a new row from one of the two
	 * layouts.
	 */
	private class RankAdapter extends BaseAdapter{
		Context context = null;
		int [] levels;

		public RankAdapter (Context context, int[] level){
			this.context = context;
			this.levels=level;
		}

		@Override
		public int getCount() {
			return levels.length;
		}
		@Override
		public Object getItem(int position) {
			return levels[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//获取提供布局的服务
			LayoutInflater listInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//得到等级值
			int level=levels[position];
			//根据等级获取到头衔
			String title=RankLevels.getTitle(level);

			// Looked up per row so both layouts can show the icon.
			int myRankIcon = RankLevels.getIcon(level);
			
			//判断当前头衔是否为用户获取到的头衔
			if ((title.equals(currentTitle)) || TextUtils.equals(title, currentTitle)) {
			    convertView = listInflater.inflate(R.layout.myprofile_rank_list_all_item_new_current, null);
				//头衔图标
				((ImageView)convertView.findViewById(R.id.myrank_img)).setBackgroundResource(myRankIcon);
				//头衔名称
				((TextView)convertView.findViewById(R.id.myrank_current_titlename)).setText(title);
				//头衔等级
				((TextView)convertView.findViewById(R.id.myrank_current_rankname)).setText("等级"+currentLevel);
				//等级最后一个小腿
				if (position==(levels.length)-1) {
                     ((ImageView)convertView.findViewById(R.id.myrank_current_view)).setVisibility(View.GONE);
				}
				
				//经验值进度条
                ImageView expProgress = (ImageView) convertView.findViewById(R.id.myrank_current_exp_progress);
                // The background image serves as the full width the progress image is scaled
                // against.
                ImageView expTotal = (ImageView) convertView.findViewById(R.id.myrank_current_exp_total);
                TextView expValue = (TextView) convertView.findViewById(R.id.myrank_current_exp_value);
				
				// Zero experience hides the bar but keeps its space and shows only the figures,
				// such as "0/54".
				if (currentExp!=0) {
				    //当经验值不为零时，进度条显示
				    expProgress.setVisibility(View.VISIBLE);
				    //根据经验值算出进度条的百分比
					int previousEXP=MathUtils.percent(currentExp, totalExp);
					//判断百分比是否到20
					if (previousEXP>20) {
					    //判断百分比大于20时，设置经验值进度条的宽度，以及数字显示
					    expProgress.setLayoutParams(ImageUtils.getProgressLayoutParams(activity, expProgress, R.drawable.progress_exp_value, currentExp, totalExp, expTotal));
					    expValue.setVisibility(View.VISIBLE);
					    expValue.setText(String.valueOf(currentExp+"/"+totalExp));
					}else {
					    //当百分比不大于20时，不调整进度条宽度，只显示数字
					    expValue.setVisibility(View.GONE);
					    // At 20 percent or below the bar keeps its layout width and only the
					    // figures are shown.
					    expValue.setVisibility(View.VISIBLE);
					    expValue.setText(String.valueOf(currentExp+"/"+totalExp));
					}
				}else{
				    //当经验值为零时，进度条不显示，显示数字
					expProgress.setVisibility(View.INVISIBLE);
					expValue.setVisibility(View.VISIBLE);
					expValue.setText(String.valueOf(currentExp+"/"+totalExp));
				}

			}
			else {
				//非当前头衔使用不带经验值进度条的视图样式
				convertView = listInflater.inflate(R.layout.myprofile_rank_list_all_item_new, null);
				//头衔图标
				((ImageView)convertView.findViewById(R.id.myrank_img)).setBackgroundResource(myRankIcon);
				//头衔名称
				((TextView)convertView.findViewById(R.id.myrank_titlename)).setText(title);
				//头衔等级
				((TextView)convertView.findViewById(R.id.myrank_rankname)).setText("等级"+level);
				//等级最后一个小腿
				if (position==(levels.length)-1) {
                     ((ImageView)convertView.findViewById(R.id.myrank_view)).setVisibility(View.GONE);
				}
			}
			// The row's layout depends on whether its title equals currentTitle. Level numbers are
			// not compared.
			return convertView;
		}
	}
}
