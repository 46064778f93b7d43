/*
 * Lists reward task registrations from the server and opens a sign-up screen for the row that is
 * tapped. onCreate creates the adapter, binds the views and title, then calls requestData, which
 * shows a loading dialog and submits a task keyed by 8116 to RequestDataEngine. On success,
 * updateSuccessData looks up the model manager by the same key, copies its list into
 * mRewardRegInfos and attaches the adapter. On failure, networkFailed shows the empty text and a
 * server-error toast. onDestroy cancels the pending task.
 */
package com.autonavi.gxdtaojin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.data.RewardRegisterInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.RewardRegisterModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

public class CPRewardRegisterActivity extends CPBaseActivity {
    /**
     * Backs the adapter; each successful response clears it and refills it.
     */
    public ArrayList<RewardRegisterInfo> mRewardRegInfos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private TextView emptyText;
    private BaseAdapter adapter;
    /**
     * The task that requestData built last, kept so onDestroy can cancel it.
     */
    private ModelManagerBase.ReqInfoTaskBase requestTask;
    /**
     * Passed to CPRewardSignupActivity.show for each row tap.
     */
    private static final int requestCode = 1001;

    /**
     * Lets the adapter reach the inflater that initView sets.
     */
    public static LayoutInflater getInflater(CPRewardRegisterActivity ctx) {
        return ctx.inflater;
    }

    private void initData() {
        // The adapter exists from the start but is set on the list only once a response or failure
        // arrives.
        adapter = new RewardRegisterListAdapter();
    }

    private void initView() {
        // requestData's dialog text and initTitleLayout both use context, so initView must run
        // before either of them.
        context = this;
        inflater = LayoutInflater.from(this);
        listView = (ListView) findViewById(R.id.pull_down_view);
        emptyText = (TextView) findViewById(R.id.reward_text);
    }

    private void initTitleLayout() {
        // 初始化标题和左按键
        FrameLayout titleLinear = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout baseTitle = new BaseTitleLayout(context, titleLinear);
        baseTitle.getTitleMiddle().setText(getString(R.string.reward_task_register));
        baseTitle.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                // The title's left button closes the screen.
                CPRewardRegisterActivity.this.finish();
            }
        });
    }

    @Override
    public int getActivityId() {
        return super.getActivityId();
    }

    @SuppressLint("NewApi")
    public class RewardRegisterListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRewardRegInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the RewardRegisterInfo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            final RewardRegisterInfo registerInfo = mRewardRegInfos.get(position);

            ViewHolder viewHolder = null;
            // A new row is inflated once and its child views are cached in the tag; a recycled row
            // reuses the cached holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getInflater(CPRewardRegisterActivity.this).inflate(
                        R.layout.reward_register_item, null);
                viewHolder.icon = (ImageView) convertView
                        .findViewById(R.id.img_pic);
                viewHolder.title = (TextView) convertView
                        .findViewById(R.id.tv_title);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(registerInfo.mTitle);
            // The time text is start and end joined by a hyphen, for example "a" and "b" give
            // "a-b".
            StringBuilder timeBuilder = new StringBuilder(registerInfo.mStartTime).append("-").append(registerInfo.mEndTime);
            viewHolder.time.setText(timeBuilder);

            // The listener is set again on every bind, so a recycled row opens the item it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPRewardSignupActivity.show(CPRewardRegisterActivity.this, registerInfo.mActiId, registerInfo.mTitle, requestCode);
                }
            });
            // The image loads with the list display options; every listener body is empty, so only
            // the display itself has an effect.
            ImageLoader.getInstance().displayImage(registerInfo.mUrl, viewHolder.icon, ImageLoaderConfigManager.getImageLoaderOptionInList(),
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }
                    },
                    new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        }

                    }
            );

            return convertView;
        }
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
    }

    @Override
    public void networkFailed(int nType, Object result) {
        // On failure the adapter is still attached, so the list shows whatever mRewardRegInfos
        // holds, or the empty text if it is empty.
        emptyText.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyText);
        listView.setAdapter(adapter);
        CPToastManager.toast(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_register_activity);
        initData();
        initView();
        initTitleLayout();
        // The first load uses type 2 and is not a load-more.
        requestData(2, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        // Cancelling keeps a late response from reaching this destroyed screen.
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public int requestData(int requestType, boolean isOnLoadMore) {
        // updateSuccessData dismisses this dialog.
        showDialog(context.getResources().getString(R.string.reward_record_loading));

        // Only types 1, 2 and 4 build a new task; any other value resubmits whatever task was
        // built last.
        if (requestType == 1 || requestType == 2 || requestType == 4) {
            // 8116 is also the key that updateSuccessData passes to findByInfo; results come back
            // through mHandler, and the page size passed is 20.
            requestTask = new RewardRegisterModelManager.RewardRegisterReqInfoTask(
                    8116,
                    requestType, 20, -1l,
                    mHandler, getActivityId());
        }
        return RequestDataEngine.getInstance().RequestData(requestTask);
    }

    @Override
    public boolean updateSuccessData(int nType, Object result) {
        dismissDialog();

        // The field is public and could have been set to null, so it is rebuilt in that case.
        if (mRewardRegInfos != null) {
            mRewardRegInfos.clear();
        } else {
            mRewardRegInfos = new ArrayList<>();
        }

        RewardRegisterModelManager manager = (RewardRegisterModelManager) RequestDataEngine
                .getInstance().findByInfo(
                        8116);

        // The manager's items are copied into this list, so the adapter reads this list, not the
        // manager's.
        mRewardRegInfos.addAll(manager.mRewardRegisterInfoInfos);
        emptyText.setVisibility(View.VISIBLE);
        // setEmptyView lets the ListView show emptyText only while the adapter has no rows.
        listView.setEmptyView(emptyText);
        // Setting the adapter again makes the list redraw from the refilled data.
        listView.setAdapter(adapter);

        return true;
    }

}
