/*
 * Shows a dialog that pages through four guide images in a ViewPager. The back key is swallowed
 * and outside touches do not cancel it, so the dialog closes only through its quit button or the
 * link on the last page. Both exits mark the beginner guidance as finished through GuideUtils and
 * log an analytics event. The link also opens the guide web page. All pages and listeners are
 * created in onCreate, so they exist only once the dialog has been created.
 */
package com.autonavi.gxdtaojin.function.map;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.GuideUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The beginner guide dialog.
 */
public class GTBeginnerGuide extends Dialog{

	/** The context. */
	private Context context;
	
	/** The layout inflater. */
	private LayoutInflater layoutInflater;
	
	/** The view pager. */
	private ViewPager viewPager;
	
	/**
	 * Set in onCreate; the last page's click handler uses it to dismiss the dialog.
	 */
	private GTBeginnerGuide selfReference;

	/** The guide pages. */
	private ArrayList<View> guidePages;
	
	private final static String CLOSE_CLICK_EVENT = "TJ40_MINING_GUIDANCEFORTHNEW_CLOSECLICK";
	
	private final static String GUIDEBOOK_CLICK_EVENT = "TJ40_MINING_GUIDANCEFORTHNEW_GUIDEBOOKCLICK";

	/**
	 * Instantiates a new beginner guide.
	 *
	 * @param context the context
	 */
	public GTBeginnerGuide(Context context) {
		// Touching outside is disabled right after construction, which together with the key
		// listener below leaves only the dialog's own buttons as exits.
		super(context, R.style.BeginnerDialog);
		this.context = context;
		setCanceledOnTouchOutside(false);
		
		//禁掉系统返回键
		setOnKeyListener (new DialogInterface.OnKeyListener() {
						
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				// Only the first back key event is consumed. Auto-repeat events, where the count
				// is above zero, and all other keys return false and get default handling.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
					return true;
				} else {
					return false;
				}
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.beginner_guide_dialog);

		viewPager = (ViewPager) findViewById(R.id.beginnerGviewpager);
		
		selfReference = this;

		guidePages = new ArrayList<View>();

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// All four pages come from the same layout without a parent and differ only in the image
		// set below.
		View page1 = layoutInflater.inflate(R.layout.beginner_guide_item, null);

		View page2 = layoutInflater.inflate(R.layout.beginner_guide_item, null);

		View page3 = layoutInflater.inflate(R.layout.beginner_guide_item, null);

		View page4 = layoutInflater.inflate(R.layout.beginner_guide_item, null);

		// The quit button belongs to the dialog layout, not to a page, so it is present on every
		// page.
		View quit = findViewById(R.id.quit_btn);
		quit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Toast.makeText(getContext(), "可在'发现'中的'新手教程'查看更多",Toast.LENGTH_SHORT).show();
				dismiss();
				
				// getCurrentItem is zero-based, so one is added; closing on the third page sends
				// "3".
				MobclickAgent.onEvent(context, CLOSE_CLICK_EVENT,String.valueOf(viewPager.getCurrentItem()+1));
				GuideUtils.setIsNewerGuidanceFinished(true);
			}
		});

		page1.findViewById(R.id.showImageView).setBackgroundResource(
				R.drawable.beginner_guide_1);

		page2.findViewById(R.id.showImageView).setBackgroundResource(
				R.drawable.beginner_guide_2);
		page3.findViewById(R.id.showImageView).setBackgroundResource(
				R.drawable.beginner_guide_3);

		page4.findViewById(R.id.showImageView).setBackgroundResource(
				R.drawable.beginner_guide_4);
		// Only the fourth page shows nextImag, which opens the full guide.
		page4.findViewById(R.id.nextImag).setVisibility(View.VISIBLE);
		page4.findViewById(R.id.nextImag).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The web page is opened first; then the guide is marked finished and the dialog
				// dismissed.
				WebViewActivity.show(context, Urls.NOVICE_GUIDE_URL, context.getString(R.string.myprofile_new_guide));
				MobclickAgent.onEvent(context, GUIDEBOOK_CLICK_EVENT);
	             GuideUtils.setIsNewerGuidanceFinished(true);
	             selfReference.dismiss();
			}
		});
		
		// The order of insertion is the paging order.
		guidePages.add(page1);
		guidePages.add(page2);
		guidePages.add(page3);
		guidePages.add(page4);
		

		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// The views stay in guidePages, so a removed page can be added again when the
				// pager recreates it.
				container.removeView((View) object);
			}

			@Override
			public int getCount() {
				return guidePages.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The page view itself is returned as the key object, which isViewFromObject's
				// identity check relies on.
				container.addView(guidePages.get(position));
				return guidePages.get(position);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});

	}
}
