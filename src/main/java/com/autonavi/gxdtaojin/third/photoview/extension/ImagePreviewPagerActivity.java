/*
 * Full-screen image preview: a pager of ImageDetailFragment pages with an optional page indicator.
 * Every static start method ends in launchPreview. launchPreview stores the indicator settings in
 * the static sharedIndicatorData, turns plain paths into file URIs, and starts the activity with
 * the URL array and the start index. onCreate builds the adapter, adds the indicator view for the
 * chosen style and moves to the start page. Each page change then redraws the indicator and
 * notifies the fragments through PageSelectionBroadcaster. finish clears the static settings,
 * which allows the next launch.
 */
package com.autonavi.gxdtaojin.third.photoview.extension;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;

import java.io.File;
import java.util.List;

public class ImagePreviewPagerActivity extends FragmentActivity{
    public static final String KEY_IMAGE_URLS = "image_urls";
    public static final String KEY_IMAGE_INDEX = "image_index";
    public static final String KEY_STATE_POSITION = "STATE_POSITION";
    /**
     * Holds settings that an Intent extra could not carry, such as a View and a callback. While it
     * is non-null, a preview counts as open and launchPreview ignores further calls.
     */
    public static PageIndicatorData sharedIndicatorData;

    /**
     * 通过单图路径启动图片预览
     *
     * @param context Context
     * @param uri     单图路径
     */
    public static void startWithUri(Context context, String uri) {
        startWithUris(context, new String[]{uri});
    }

    /**
     * 通过图片路径List启动图片预览
     *
     * @param context Context
     * @param list    List<String> 图片路径
     */
    public static void startWithUriList(Context context, List<String> list) {
        // The list is copied into a new array, so the path rewriting in launchPreview never
        // touches the caller's list.
        startWithUrisAt(context, list.toArray(new String[list.size()]), 0);
    }

    /**
     * 通过图片路径List启动图片预览
     *
     * @param context Context
     * @param list    List<String> 图片路径
     * @param showIndex 选中页面
     */
    public static void startWithUriListAt(Context context, List<String> list, int showIndex) {
        startWithUrisAt(context, list.toArray(new String[list.size()]), showIndex);
    }

    public static void startWithUriListAtIndicator(Context context, List<String> list, int showIndex, PageIndicatorData indicatorData) {
        launchPreview(context, list.toArray(new String[list.size()]), showIndex, indicatorData);
    }

    public static void startWithUriListAndIndicator(Context context, List<String> list, PageIndicatorData indicatorData) {
        startWithUriListAtIndicator(context, list, 0, indicatorData);
    }

    /**
     * 通过图片路径数组启动图片预览
     *
     * @param context Context
     * @param uris    图片路径
     */
    public static void startWithUris(Context context, String[] uris) {
        startWithUrisAt(context, uris, 0);
    }

    /**
     * 通过图片路径数组启动图片预览
     *
     * @param context   Context
     * @param uris      图片路径
     * @param showIndex 选中页面
     */
    public static void startWithUrisAt(Context context, String[] uris, int showIndex) {
        // Plain starts use a default PageIndicatorData, whose style is dots.
        launchPreview(context, uris, showIndex, new PageIndicatorData());
    }

    public static void launchPreview(Context context, String[] uris, int showIndex, PageIndicatorData indicatorData) {
        // Further launches are ignored until finish clears the shared settings.
        if (sharedIndicatorData == null) {
            sharedIndicatorData = indicatorData;
            for (int i = 0; i < uris.length; i++) {
                Uri uri = Uri.parse(uris[i]);
                if (TextUtils.isEmpty(uri.getScheme())) {
                    uris[i] = Uri.fromFile(new File(uris[i])).toString();
                }
            }
            Intent intent = new Intent(context, ImagePreviewPagerActivity.class);
            intent.putExtra(KEY_IMAGE_INDEX, showIndex);
            intent.putExtra(KEY_IMAGE_URLS, uris);
            context.startActivity(intent);
        }
    }

    public static void startWithUrisAndIndicator(Context context, String[] uris, PageIndicatorData indicatorData) {
        launchPreview(context, uris, 0, indicatorData);
    }

    public HackyViewPager viewPager;

    public TextView textIndicator;
    public LinearLayout dotContainer;
    /**
     * Pixels per dp, used to space the dots.
     */
    public float density;

    /**
     * 当前view的页码
     */
    public int currentPosition = 0;


    public final void updateCustomIndicator(int position) {
        // The guard allows calls before an adapter exists. The callback receives the zero-based
        // page and the page count.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();

        if (sharedIndicatorData != null && sharedIndicatorData.customStyleCallback != null) {
            sharedIndicatorData.customStyleCallback.onIndicatorUpdate(position, count);
        }
    }

    public final void updateDotIndicator(int position) {
        int count = viewPager.getAdapter().getCount();
        // Dots appear only for more than one page, unless showForSinglePage is set.
        if (count > 1 || sharedIndicatorData.showForSinglePage) {
            // The first call builds one dot per page: the first dot has no margin and the rest get
            // a 10 dp left margin, for example 20 px at density 2. The container's tag keeps the
            // selected index, so later calls only swap two drawables.
            if (dotContainer.getChildCount() == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.third_photoview_dot_normal);
                dotContainer.addView(imageView);
                layoutParams.leftMargin = (int) (10 * density);
                for (int i = 1; i < count; i++) {
                    imageView = new ImageView(this);
                    imageView.setBackgroundResource(R.drawable.third_photoview_dot_normal);
                    dotContainer.addView(imageView, layoutParams);
                }

                dotContainer.setTag(position);
                dotContainer.getChildAt(position).setBackgroundResource(R.drawable.third_photoview_dot_select);
            } else {
                int curPos = (int) dotContainer.getTag();
                if (curPos != position) {
                    dotContainer.setTag(position);

                    dotContainer.getChildAt(curPos).setBackgroundResource(R.drawable.third_photoview_dot_normal);
                    dotContainer.getChildAt(position).setBackgroundResource(R.drawable.third_photoview_dot_select);
                }
            }
        }
    }

    public final void setupIndicatorView() {
        // Indicator views are added to the content root on top of the pager layout.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        if (sharedIndicatorData == null) {
            sharedIndicatorData = new PageIndicatorData();
        }
        // A null style means no indicator. updateIndicator skips that case the same way.
        if (sharedIndicatorData.style == null) {
            return;
        }
        switch (sharedIndicatorData.style) {
            case DEFAULT_DOT: {
                rootView.addView(View.inflate(this, R.layout.third_photoview_default_dot_style, null));
                dotContainer = (LinearLayout) findViewById(R.id.layoutDotContainer);
            }
            break;
            case DEFAULT_TEXT: {
                rootView.addView(View.inflate(this, R.layout.third_photoview_default_text_style, null));
                textIndicator = (TextView) findViewById(R.id.indicator);
            }
            break;
            case CUSTOM: {
                // The caller's view is added as it is. It is updated only through
                // customStyleCallback.
                rootView.addView(sharedIndicatorData.customView);
            }
            break;
        }
    }

    public final void updateIndicator(int position) {
        if (sharedIndicatorData != null && sharedIndicatorData.style != null) {
            switch (sharedIndicatorData.style) {
                case DEFAULT_DOT: {
                    updateDotIndicator(position);
                }
                break;
                case DEFAULT_TEXT: {
                    updateTextIndicator(position);
                }
                break;
                case CUSTOM: {
                    updateCustomIndicator(position);
                }
                break;
            }
        }
    }

    public final void updateTextIndicator(int position) {
        if (viewPager.getAdapter().getCount() > 1 || sharedIndicatorData.showForSinglePage) {
            // Shows a one-based position. For example, position 0 of 5 pages reads 1/5.
            String content = (position + 1) + "/" + viewPager.getAdapter().getCount();
            textIndicator.setText(content);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the static settings lets the next launchPreview open a new preview.
        sharedIndicatorData = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Falls back to default dots when the activity starts without launchPreview having set the
        // field.
        if (sharedIndicatorData == null) {
            sharedIndicatorData = new PageIndicatorData();
        }
        density = getResources().getDisplayMetrics().density;
        setContentView(R.layout.third_photoview_preview_activity);
        // The start index comes from the intent, but a position saved by onSaveInstanceState takes
        // precedence below.
        int pagerPosition = getIntent().getIntExtra(KEY_IMAGE_INDEX, 0);
        String[] imageUrls = getIntent().getStringArrayExtra(KEY_IMAGE_URLS);

        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImageUrlPagerAdapter imgAdapater = new ImageUrlPagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(imgAdapater);

        // This must run before the first updateIndicator, because it creates the dot container or
        // text view that those updates write to.
        setupIndicatorView();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);

                // Fragments are sent the index held in currentPosition before it is replaced by
                // the new position. Selecting the same page again sends nothing.
                if (currentPosition != position) {
                    PageSelectionBroadcaster.notifyPageSelected(currentPosition);
                    currentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(KEY_STATE_POSITION);
        }
        viewPager.setCurrentItem(pagerPosition);
        // Drawing the indicator here gives the start page an indicator without waiting for a page
        // change. A second dot update for the same index changes nothing.
        updateIndicator(pagerPosition);
        currentPosition = pagerPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener list is static, so it is emptied here to drop every fragment of this
        // screen.
        PageSelectionBroadcaster.clearListeners();

        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        // This also detaches the indicator views added to the content root, including a custom
        // view.
        rootView.removeAllViews();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back to restore the page after the activity is recreated.
        outState.putInt(KEY_STATE_POSITION, viewPager.getCurrentItem());
    }

    public class ImageUrlPagerAdapter extends FragmentStatePagerAdapter {
        public String[] imageUrls;

        public ImageUrlPagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.imageUrls = fileList;
        }

        @Override
        public int getCount() {
            // A missing URL extra gives an empty pager instead of an exception.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls[position];
            // Each fragment gets its own position, which it compares with broadcast indices.
            return ImageDetailFragment.newInstance(url, position);
        }

    }
}
