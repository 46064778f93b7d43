package com.autonavi.gxdtaojin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.AppStatus;
import com.autonavi.gxdtaojin.utils.Preferences;

import java.util.ArrayList;

public class CPMainActivity extends CPBaseActivity {

	private ViewPager pager;
	private MyPagerAdapter pagerAdapter;
	Context	context;

	private LayoutInflater inflater;
	private boolean firstStart = false;
	/** 是否同意了协议     */
	private boolean acceptedAgreement = false;
	private boolean securityAccepted = false;

	private ImageView enterImage;

	/** 默认图片资源 */
	private Bitmap defaultBitmap;
	/** 欢迎引导图片资源 */
	private Bitmap  welcomeBitmap1;
	private Bitmap  welcomeBitmap2;
	private Bitmap  welcomeBitmap3;
	private Bitmap  welcomeBitmap4;
	private BitmapFactory.Options decodeOptions;

	private Preferences preferences;

	private ArrayList<View> pageViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;

		context	= this;
		
		ActivityHelper.getInstance(context).attach();

		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		preferences = new Preferences(context);
		firstStart = isFirstStart();
		acceptedAgreement = isAgreementAccepted();
		securityAccepted = AppStatus.getInstance().isSecurityPassed();
		createShortcutIfNeeded();

		if (!firstStart){
			/*
			 * 添加一张默认的图片
			 */
			defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_default, decodeOptions);
			findViewById(R.id.layoutBg).setBackgroundDrawable(new BitmapDrawable(defaultBitmap));

			if (isSecurityAccepted() && acceptedAgreement && !securityAccepted){
				CPApplication.mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
					}
				}, 200);


			} else if (!acceptedAgreement || !securityAccepted){
				CPApplication.mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {

					}
				}, 200);
			}
		} else {
			// 第一次启动
			setupWelcomePages();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!firstStart && acceptedAgreement && securityAccepted){
			CPApplication.mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {

				}
			}, 200);
		}
	}

	private void createShortcutIfNeeded() {
		if (!preferences.getBoolean("short_cut", false)) {
			installShortcut();
			preferences.putBoolean("short_cut", true);
		}
	}

	private boolean isFirstStart() {
		return preferences.getBoolean("first_start", true);
	}

	/*
	 * 标识已启动过应用，并保存.
	 * 只标识第一次启动应用后其后启动就不会执行第一次启动应用做的那些UI处理了.
	 */
	final void markFirstStartDone() {
		preferences.putBoolean("first_start", false);
	}

	private boolean isAgreementAccepted() {
		return preferences.getBoolean("accept_agree", false);
	}

	private boolean isSecurityAccepted(){
		return preferences.getBoolean("accept_agree_security", false);
	}

	private void setupWelcomePages(){
		pager = (ViewPager) findViewById(R.id.pager);
		final View view1 = inflater.inflate(R.layout.welcome_item, null);
		final View view2 = inflater.inflate(R.layout.welcome_item, null);
		final View view3 = inflater.inflate(R.layout.welcome_item, null);
		final View view4 = inflater.inflate(R.layout.welcome_item, null);
		welcomeBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_icon1, decodeOptions);
		welcomeBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_icon2, decodeOptions);
		welcomeBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_icon3, decodeOptions);
		welcomeBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.welcome_icon4, decodeOptions);

		view1.findViewById(R.id.welcome_image).setBackgroundDrawable(new BitmapDrawable(welcomeBitmap1));
		view2.findViewById(R.id.welcome_image).setBackgroundDrawable(new BitmapDrawable(welcomeBitmap2));
		view3.findViewById(R.id.welcome_image).setBackgroundDrawable(new BitmapDrawable(welcomeBitmap3));
		view4.findViewById(R.id.welcome_image).setBackgroundDrawable(new BitmapDrawable(welcomeBitmap4));

		enterImage = (ImageView) view4.findViewById(R.id.welcome_image);
		enterImage.setVisibility(View.VISIBLE);
		enterImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				markFirstStartDone();
			}
		});

		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		pageViews.add(view4);
		pagerAdapter = new MyPagerAdapter();
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public class MyPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1), 0);

			return pageViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}


	@Override
	protected void onDestroy(){
		super.onDestroy();
		/**
		 * 资源回收
		 */
		if(defaultBitmap!=null){
			defaultBitmap.recycle();
			defaultBitmap = null;
		}

		if(welcomeBitmap1!=null){
			welcomeBitmap1.recycle();
			welcomeBitmap1 = null;
		}

		if(welcomeBitmap2!=null){
			welcomeBitmap2.recycle();
			welcomeBitmap2 = null;
		}

		if(welcomeBitmap3!=null){
			welcomeBitmap3.recycle();
			welcomeBitmap3 = null;
		}

		if(welcomeBitmap4!=null){
			welcomeBitmap4.recycle();
			welcomeBitmap4 = null;
		}
	}

	private void installShortcut() {
		try {
			Intent shortIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			// duplicate == false时，如果已经添加过一个shortcut，就不会继续添加了
			shortIntent.putExtra("duplicate", false);

			Intent actionIntent = new Intent(Intent.ACTION_MAIN);
			actionIntent.setClassName(this, getClass().getName());
			shortIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actionIntent);
			shortIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));
			sendBroadcast(shortIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean hasShortcut() {
		String contentUrl = "content://";
		if (android.os.Build.VERSION.SDK_INT < 8) {
			contentUrl += "com.android.launcher.settings/favorites?notify=true";
		} else {
			contentUrl += "com.android.launcher2.settings/favorites?notify=true";
		}
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(Uri.parse(contentUrl), new String[] {
				"_id", "title", "iconResource" }, "title=?",
				new String[] { getString(R.string.app_name) }, null);
		boolean found = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return found;
	}


}
