/*
 * Displays one row of the report list. GGCView's hooks inflate the row layout, find its six text
 * views and set a white background. bind fills them from a Cell.Item, choosing between two
 * subtypes by isLeader. A LeaderItem shows a captain badge with its finish rate and quality, and a
 * MemberItem shows a personal badge with yesterday/total counts and quality. labelSpan and
 * valueSpan build the two-colour "label: value" texts, and the timestamp is formatted as the
 * publish time.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.alsavio.basic.extension.ViewExtensionKt;
import com.alsavio.basic.widget.GGCView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BundleBindable;
import unnamed.ColorUtil;

public class Cell extends GGCView implements BundleBindable<Cell.Item>
{
    public TextView taskType;

    public TextView who;

    public TextView city;

    public TextView finishRate;

    public TextView quality;

    public TextView time;

    @Override public int getLayoutId()
    {
        return R.layout.item_view_exclusive_report_list;
    }

    public Cell(Context context)
    {
        super(context);
    }

    public Cell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public Cell(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override public void onAfterInit()
    {
        // bind writes to these fields, so they must be found before the first bind.
        taskType = findViewById(R.id.taskType);
        who = findViewById(R.id.who);
        city = findViewById(R.id.city);
        finishRate = findViewById(R.id.finishRate);
        quality = findViewById(R.id.quality);
        time = findViewById(R.id.time);
    }

    @Override public void parseAttributes(@NonNull AttributeSet attrs)
    {

    }

    @Override public void initListeners()
    {
        // This hook only sets the row's background; no listeners are attached here.
        setBackgroundColor(Color.WHITE);
    }

    @Override public void initData()
    {

    }

    @Override public void setAttribute(String key, Object value)
    {

    }

    @SuppressLint("SetTextI18n") @Override public void bind(Item item)
    {
        taskType.setText(item.title);
        city.setText(item.subtitle);

        String color;
        ColorfulString.Part part1;
        ColorfulString.Part part2;
        SpannableString string1;
        SpannableString string2;

        // isLeader decides which cast follows. LeaderItem returns true and MemberItem returns
        // false, so each cast matches as long as every subclass keeps that pairing.
        if (item.isLeader())
        {
            // 队长
            color = "#FFA900";
            LeaderItem leaderItem = (LeaderItem) item;
            who.setText("队长");

            part1 = labelSpan(this, "完成度：");
            // Prefixing "" turns a null field into the literal text "null".
            part2 = valueSpan(this, "" + leaderItem.finishRate);
            string1 = new ColorfulString(part1, part2).getSpannable();

            part1 = labelSpan(this, "质量：");
            part2 = valueSpan(this, "" + leaderItem.quality);
            string2 = new ColorfulString(part1, part2).getSpannable();
        }
        else
        {
            // 队员
            color = "#97BBE9";
            MemberItem memberItem = (MemberItem) item;
            who.setText("个人");

            part1 = labelSpan(this, "昨日/累积完成：");
            // The pair holds yesterday's count first and the total second, so (3, 40) shows
            // "3/40".
            part2 = valueSpan(this, memberItem.yesterdayAndTotalFinish.first + "/" + memberItem.yesterdayAndTotalFinish.second);
            string1 = new ColorfulString(part1, part2).getSpannable();

            part1 = labelSpan(this, "昨日/累积质量：");
            part2 = valueSpan(this, memberItem.quality);
            string2 = new ColorfulString(part1, part2).getSpannable();
        }
        // The badge colour depends on the role: orange for a captain, blue for a member. The last
        // argument is 12 dp converted to pixels.
        ViewExtensionKt.setRoundedBackground(who, Color.parseColor(color), dpToPx(12));

        finishRate.setText(string1);
        quality.setText(string2);

        // The pattern is fully numeric, so the locale does not change the digits; the time shown
        // is in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The timestamp is read as milliseconds since the epoch, because it is passed to
        // Date(long).
        time.setText("发布时间：" + format.format(new Date(item.timestamp)));
    }

    // 列表的实体类
    public static abstract class Item
    {
        /**
         * The id is handed to the detail screen when the row is clicked.
         */
        public String id;

        public String title;

        public String subtitle;

        public long   timestamp;

        public abstract boolean isLeader();
    }

    public static class LeaderItem extends Item
    {
        public String finishRate;

        public String quality;

        @Override public boolean isLeader()
        {
            return true;
        }
    }

    public static class MemberItem extends Item
    {
        /**
         * The first value is yesterday's finished count and the second is the total, matching the
         * "昨日/累积" label.
         */
        public Pair<Long, Long> yesterdayAndTotalFinish;

        public String quality;

        @Override public boolean isLeader()
        {
            return false;
        }
    }

    public static ColorfulString.Part labelSpan(GGCView view, String text)
    {
        // The label part uses the shared text colour and the value part uses orange; both are 14
        // dp.
        return new ColorfulString.Part(text, ColorUtil.textColor, 0, view.dpToPx(14));
    }

    public static ColorfulString.Part valueSpan(GGCView view, String text)
    {
        return new ColorfulString.Part(text, ColorUtil.parseColor("#F08803"), 0, view.dpToPx(14));
    }
}
