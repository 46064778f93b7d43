/*
 * Shows the rank ladder as a list, scrolled to the user's current level. The matching row is drawn
 * in a larger layout with an experience progress bar. init reads level, title and experience from
 * the global config model and fills in defaults. initData then builds the adapter, which reads the
 * activity's title, more and expTotal to choose and fill each row. Both steps run again on a new
 * intent, so the list is rebuilt from fresh config.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.data.RankInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.utils.RegexUtil;

/**
 * 我的等级页
 *
 */
@SuppressLint("NewApi")
public class CPMyRankActivity extends CPBaseActivity {

	private FrameLayout titleLayout;
	private Context context;
	private String title;
	private String level;
	/**
	 * more and expTotal are read by the adapter for the current row's progress bar and its
	 * "more/expTotal" text.
	 */
	public int more;
	public int expTotal;

	public static void show(Context context) {
		context.startActivity(new Intent(context, CPMyRankActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_rank_activity);
		context = this;
		init();
		initTitle();
		initData();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		init();
		initData();
	}

	/**
	 * 初始化
	 */
	private void init() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		level = GTClientConfigModel.globalConfigModel().userinfo.level;
		// Keeps only the part before the first dot, e.g. "5.0" becomes "5", so Integer.valueOf can
		// parse it later.
		int index = level.indexOf(".");
		if (-1 != index) {
			level = level.substring(0, index);
		}
		title = GTClientConfigModel.globalConfigModel().userinfo.title;

		// Both default to level 1 when both are empty. An empty level with a non-empty title falls
		// back to level 1 before reaching Integer.valueOf below.
		if (level.equals("") && title.equals("")) {
			level = "1";
			title = RankInfo.getName(1);
		}
		if (level.equals("")) {
			level = "1";
		}
		more = GTClientConfigModel.globalConfigModel().userinfo.more;
		int total = GTClientConfigModel.globalConfigModel().userinfo.total;
		// expTotal is the sum of the config's more and total; only when that sum is zero is it
		// derived from the level instead.
		expTotal = more + total;
		if (0 == expTotal) {
			int mLevel = Integer.valueOf(level);
			// Fallback of 6n³ + n² + n: level 2 gives 48 + 6 = 54, and level 3 gives 162 + 12 =
			// 174.
			expTotal = mLevel * 6 * mLevel * mLevel + (mLevel * mLevel + mLevel);
		}

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		ListView rankListAll = (ListView) findViewById(R.id.myrank_ranklist);// 列表
		int[] levelList = RankInfo.getLevelList(); // 列表数据
		rankListAll.setAdapter(new RankListAdapter(this, levelList)); // 绑定adapter
		// Scrolls to the position RankInfo assigns to the current level; init has already cut any
		// decimal part from level.
		rankListAll.setSelection(RankInfo.getLevelPosition(Integer
				.valueOf(level))); // 设置默认指定位置
		rankListAll.setSelected(true);// 设置为选中状态

	}

	/**
	 * 我的等级页列表
	 *
	 */
	public class RankListAdapter extends BaseAdapter {
		public Context context = null;
		public int[] levelList;

		/**
		 * Holds the level array as given; each list position maps to one level number, and getItem
		 * returns it boxed as an Integer.
		 */
		public RankListAdapter(Context context, int[] levelList) {
			this.context = context;
			this.levelList = levelList;
		}

		@Override
		public int getCount() {
			return levelList.length;
		}

		@Override
		public Object getItem(int position) {
			return levelList[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewgroup) {
			View rankView = null;
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int levelInfo = levelList[position];
			String name = RankInfo.getName(levelInfo);
			int imgResId = RankInfo.getImgResId(levelInfo);
			// The current row is found by comparing names, not level numbers, so which row is
			// highlighted follows the title chosen in init.
			if (name.equals(title) || TextUtils.equals(name, title)) {
				rankView = layoutInflater.inflate(
						R.layout.myprofile_rank_list_all_item_new_current, null);
				// Both layouts show the extra image only on the first row.
				if (0 == position) {
					rankView.findViewById(R.id.myrank_img_more).setVisibility(
							View.VISIBLE);
				}
				rankView.findViewById(R.id.myrank_img).setBackgroundResource(
						imgResId);
				TextView titlename = (TextView) rankView
						.findViewById(R.id.myrank_current_titlename);
				titlename.setText(name);
				TextView rankname = (TextView) rankView
						.findViewById(R.id.myrank_current_rankname);
				// The current row's label uses the activity's level rather than this row's
				// levelInfo.
				rankname.setText(getResources()
						.getString(R.string.myprofile_rank)
						+ CPMyRankActivity.levelOf(CPMyRankActivity.this));
				// The last row hides its trailing view, in both layouts.
				if (levelList.length - 1 == position) {
					rankView.findViewById(R.id.myrank_current_view)
							.setVisibility(View.GONE);
				}
				ProgressBar rankProgress = (ProgressBar) rankView
						.findViewById(R.id.myrank_exp_progress);
				// The bar shows RegexUtil.formatPercent of more over expTotal, and the same pair
				// appears as text, e.g. "30/54".
				rankProgress.setProgress(RegexUtil.formatPercent(more, expTotal));
				TextView rankExpValue = (TextView) rankView
						.findViewById(R.id.myrank_current_exp_value);
				rankExpValue.setText(more + "/" + expTotal);
			} else {
				rankView = layoutInflater.inflate(
						R.layout.myprofile_rank_list_all_item_new, null);
				if (0 == position) {
					rankView.findViewById(R.id.myrank_img_more).setVisibility(
							View.VISIBLE);
				}
				rankView.findViewById(R.id.myrank_img).setBackgroundResource(
						imgResId);
				TextView titlename = (TextView) rankView
						.findViewById(R.id.myrank_titlename);
				titlename.setText(name);
				TextView rankname = (TextView) rankView
						.findViewById(R.id.myrank_rankname);
				rankname.setText(getResources()
						.getString(R.string.myprofile_rank) + levelInfo);

				if (levelList.length - 1 == position) {
					rankView.findViewById(R.id.myrank_view).setVisibility(
							View.GONE);
				}
			}
			return rankView;
		}
	}

	private void initTitle() {
		BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context,
				titleLayout);

		baseTitleLayout.getTitleMiddle().setText("我的等级");

		// 设置标题左边监听器
		baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				finish();
			}
		});
	}

	/**
	 * Static accessors that return the level and title an instance settled on in init.
	 */
	public static String levelOf(CPMyRankActivity obj) {
		return obj.level;
	}

	public static String titleOf(CPMyRankActivity obj) {
		return obj.title;
	}
}
