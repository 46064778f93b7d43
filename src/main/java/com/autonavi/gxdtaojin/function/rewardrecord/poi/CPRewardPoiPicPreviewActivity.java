/*
 * Preview screen for a record's picture: show() puts image URLs, an optional name list and a title
 * into the Intent, and onCreate reads them before initTitle and initView use them. The images go
 * to SlideImageView starting at index 0. A non-empty name list is listed below them through
 * PicAdapter.
 */
package com.autonavi.gxdtaojin.function.rewardrecord.poi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.view.SlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * poi 图片预览页
 */
public class CPRewardPoiPicPreviewActivity extends FragmentActivity {
    private SlideImageView slideImageView;
    private ListView listView;

    /**
     * Extra keys written by show and read back by loadExtras.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_NAME_LIST = "name_list";
    public static final String EXTRA_TITLE = "title";
    private ArrayList<String> imageUrls;
    private ArrayList<String> nameList;
    private String title;

    /**
     * A missing key, or a null that show put, leaves the field null; the details screen passes a
     * null name list for zero or one name, or when a picture sequence is set.
     */
    private void loadExtras(){
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        nameList = getIntent().getStringArrayListExtra(EXTRA_NAME_LIST);
        title = getIntent().getStringExtra(EXTRA_TITLE);
    }

    private void initTitle(){
        FrameLayout title_fl = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout mBaseTitleLayout = new BaseTitleLayout(this, title_fl);
        TextView titleTextView = mBaseTitleLayout.getTitleMiddle();
        mBaseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                onBackPressed();
            }
        });
        // The title may be null when the extra was absent.
        titleTextView.setText(title);
    }

    /**
     * The slide callbacks do nothing. The name list view is made visible and given an adapter only
     * when there is at least one name; otherwise it keeps the layout's own visibility.
     */
    private void initView(){
        slideImageView = (SlideImageView)findViewById(R.id.mSlideImageView);
        slideImageView.setData(imageUrls, 0, new SlideImageView.Callback() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onPageChanged(int position) {
            }
        }, true);

        listView = (ListView)findViewById(R.id.mListView);
        if(nameList != null && nameList.size() > 0){
            listView.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(this, nameList);
            listView.setAdapter(picAdapter);
        }
    }

    //打开本界面
    public static void show(Context context, ArrayList<String> imageUrls, ArrayList<String> nameList, String title) {
        Intent intent = new Intent(context, CPRewardPoiPicPreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_NAME_LIST, nameList);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_poi_preview);
        loadExtras();
        initTitle();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection after the activity is torn down; the runtime may ignore
        // it.
        System.gc();
    }

    /**
     * Lists the given names, one text row each; it keeps the caller's list, and getCount treats a
     * null list as empty.
     */
    public static class PicAdapter extends BaseAdapter {
        private Context      context;
        private List<String> nameList;

        public PicAdapter(Context context, List<String> nameList) {
            this.context = context;
            this.nameList = nameList;
        }

        @Override
        public int getCount() {
            return nameList == null ? 0 : nameList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string at position.
            return nameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PicViewHolder picViewHolder = null;
            // A new row is inflated and its holder attached as the tag; a recycled row reuses that
            // holder, and the text is set on every bind.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_reward_poi_pic_preview, null);
                picViewHolder = new PicViewHolder(convertView);

                //将ViewHolder存储在View中（即将控件的引用添加到View中）
                convertView.setTag(picViewHolder);
            } else {
                //如果进来的话，那就是ListView在回收利用
                picViewHolder = (PicViewHolder) convertView.getTag();
            }

            //将资源数据对应起来
            PicViewHolder.getTextView(picViewHolder).setText(nameList.get(position));
            return convertView;
        }

        /**
         * Caches the row's TextView so recycled rows skip findViewById; the static getter reads
         * the private field.
         */
        public static class PicViewHolder {
            private TextView textView;

            public PicViewHolder(View convertView) {
                textView = (TextView) convertView.findViewById(R.id.mTextView);
            }

            public static TextView getTextView(PicViewHolder picViewHolder) {
                return picViewHolder.textView;
            }
        }
    }
}
