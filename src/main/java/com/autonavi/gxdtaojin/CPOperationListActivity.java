/*
 * Shows a list of operation announcements. onCreate copies the entries of the application-wide
 * CPApplication.mOperationList into operations once. OperationAdapter renders each entry's title,
 * content and time, plus its reward when it has one. The title bar shows a fixed title and a back
 * button that closes the screen.
 */
package com.autonavi.gxdtaojin;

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
import android.widget.TextView;

import com.autonavi.gxdtaojin.model.OperationItem;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

import java.util.ArrayList;

public class CPOperationListActivity extends CPBaseActivity
{

    private Context         context;
    private TitleBar        titleBar;
    private FrameLayout     titleLayout;
    private ListView        listView;
    private OperationAdapter adapter;
    private LayoutInflater  inflater;

    /**
     * Holds its own copy of the shared list's entries, so items later added to or removed from
     * CPApplication.mOperationList do not show here.
     */
    public ArrayList<OperationItem> operations = new ArrayList<>();

    public static void start(Context context)
    {

        Intent intent = new Intent(context, CPOperationListActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle bundle)
    {

        super.onCreate(bundle);
        setContentView(R.layout.operation_listview);
        context = this;
        inflater = LayoutInflater.from(context);
        // Registers this screen with ActivityHelper before the views are built.
        ActivityHelper.getInstance(context).register();
        initViews();
        initTitleBar();
        operations.addAll(CPApplication.mOperationList);

    }

    private void initViews()
    {

        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new OperationAdapter();
        listView.setAdapter(adapter);

    }

    private void initTitleBar()
    {

        titleBar = new TitleBar(context, titleLayout);
        TextView titleMidTextView = titleBar.getTitleView();
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                finish();

            }
        });
        titleMidTextView.setText("活动公告");

    }

    /**
     * Reads straight from operations; the row count is operations.size().
     */
    public class OperationAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {

            return operations.size();

        }

        @Override
        public Object getItem(int i)
        {

            // Returns the boxed position rather than the OperationItem; getView reads operations
            // directly.
            return Integer.valueOf(i);

        }

        @Override
        public long getItemId(int i)
        {

            return i;

        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup)
        {

            OperationViewHolder operationviewholder;
            // Reuses a recycled row's cached views from its tag, and inflates and tags a new row
            // only when none is supplied.
            if (view == null)
            {
                operationviewholder = new OperationViewHolder();
                view = inflater.inflate(R.layout.operation_item, null);
                operationviewholder.titleText = (TextView) view
                                .findViewById(R.id.title);
                operationviewholder.contentText = (TextView) view
                                .findViewById(R.id.content);
                operationviewholder.rewardText = (TextView) view
                                .findViewById(R.id.reward);
                operationviewholder.rewardLabel = (TextView) view
                                .findViewById(R.id.textview_reward);
                operationviewholder.timeText = (TextView) view
                                .findViewById(R.id.time);
                view.setTag(operationviewholder);
            }
            else
                operationviewholder = (OperationViewHolder) view.getTag();
            OperationItem operationitem = operations.get(i);
            operationviewholder.titleText.setText(operationitem.title);
            operationviewholder.contentText.setText(operationitem.content);
            operationviewholder.timeText.setText(operationitem.time);
            // The reward value and its label are shown together only when reward is non-empty;
            // otherwise both are hidden, so a recycled row never keeps an earlier item's reward.
            if (!TextUtils.isEmpty(operationitem.reward))
            {
                operationviewholder.rewardText.setText(operationitem.reward);
                operationviewholder.rewardText.setVisibility(View.VISIBLE);
                operationviewholder.rewardLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                operationviewholder.rewardText.setVisibility(View.GONE);
                operationviewholder.rewardLabel.setVisibility(View.GONE);
            }

            return view;

        }
    }

    /**
     * Holds one row's subviews; getView stores it as the row's tag.
     */
    private class OperationViewHolder
    {

        TextView titleText;
        TextView contentText;
        TextView rewardText;
        TextView rewardLabel;
        TextView timeText;

        private OperationViewHolder()
        {

        }
    }
}
