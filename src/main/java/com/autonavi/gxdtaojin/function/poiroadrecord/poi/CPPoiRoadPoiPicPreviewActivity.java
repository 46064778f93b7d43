/*
 * Full-screen preview of a list of image URLs, with a titled back bar and an optional list of
 * names below. Callers open it through show, which puts the URLs, names and title into the intent
 * under the EXTRA_ keys. onCreate sets the layout, then reads those extras, fills the title bar
 * and binds the views, in that order, because the title bar and the views use the values just
 * read. PicPreviewAdapter renders each name as one text row.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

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

public class CPPoiRoadPoiPicPreviewActivity extends FragmentActivity {

    /**
     * Intent extra keys written by show and read back by readIntentExtras; both sides must use the
     * same keys.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_NAME_LIST = "name_list";
    public static final String EXTRA_IMAGE_URLS = "image_urls";


    private ArrayList<String> imageUrls;
    private ArrayList<String> nameList;
    private String title;


    /**
     * 获取传过来的参数
     */
    private void readIntentExtras() {
        // Any extra not supplied comes back as null; imageUrls is passed on to the slider as it
        // is.
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        nameList = getIntent().getStringArrayListExtra(EXTRA_NAME_LIST);
        title = getIntent().getStringExtra(EXTRA_TITLE);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        FrameLayout title_layout = findViewById(R.id.title_layout);
        BaseTitleLayout titleLayout = new BaseTitleLayout(this, title_layout);
        TextView mTitleMidTextView = titleLayout.getTitleMiddle();
        titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                // The left title button acts like the system back key.
                onBackPressed();
            }
        });
        mTitleMidTextView.setText(title);
    }


    private void initView() {
        SlideImageView mSlideImageView = findViewById(R.id.mSlideImageView);

        // The slider opens at the first image (index 0), and its page-change and click callbacks
        // do nothing.
        mSlideImageView.setData(imageUrls, 0,
                new SlideImageView.Callback() {
                    @Override
                    public void onPageChanged(int nowPage) {

                    }

                    @Override
                    public void onItemClick(int nowPage) {

                    }
                }, true);


        ListView mListView = findViewById(R.id.mListView);
        // The name list is only made visible and given an adapter when there is at least one name.
        if (nameList != null && nameList.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mListView.setAdapter(new PicPreviewAdapter(this, nameList));
        }
    }

    /**
     * Opens this activity. nameList may be null or empty, in which case no name list is shown.
     */
    public static void show(Context context, ArrayList<String> imageUrls, ArrayList<String> nameList, String title) {
        Intent intent = new Intent(context, CPPoiRoadPoiPicPreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_NAME_LIST, nameList);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_poi_preview);
        readIntentExtras();
        initTitleBar();
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Requests a garbage collection after the activity has been torn down.
        System.gc();
    }


    /**
     * Plain list adapter over the name strings, with one inflated row per name and its text set to
     * that name.
     */
    public static class PicPreviewAdapter extends BaseAdapter {

        private Context context;
        private List<String> nameList;

        public static class ViewHolder {

            private TextView textView;

            public ViewHolder(View view) {
                this.textView = (TextView) view.findViewById(R.id.mTextView);
            }

            public static TextView getTextView(ViewHolder vh) {
                return vh.textView;
            }
        }

        public PicPreviewAdapter(Context context, List<String> nameList) {
            this.context = context;
            this.nameList = nameList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view shows no rows.
            return nameList == null ? 0 : nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return nameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled: a new row is inflated only when none is passed in, and its
            // ViewHolder is kept in the view's tag for later reuse.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_reward_poi_pic_preview, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            ViewHolder.getTextView(vh).setText(nameList.get(position));
            return convertView;
        }
    }
}
