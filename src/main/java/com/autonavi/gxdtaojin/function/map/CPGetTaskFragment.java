/*
 * Gives task screens a shared base: onCreateView inflates the layout a subclass names, keeps the
 * fragment context and then calls the subclass's initViews. bindViews looks up the shared widgets
 * by fixed ids, and the helper methods fill them: icon rows with the first number tinted orange,
 * dot separators, gray labels, and a task name capped in width. The fragment is registered with
 * the default EventBus from onCreate until onDestroy. When a report-success event arrives on the
 * main thread, it shows a toast and calls finishHost.
 */
package com.autonavi.gxdtaojin.function.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.ToastUtils;
import unnamed.DisplayUtils;
import unnamed.EventMessage;

/**
 * 获取任务
 */
public abstract class CPGetTaskFragment extends NewBaseFragment {
    /**
     * The view fields stay null until bindViews runs, so every helper that touches them needs
     * bindViews called first.
     */
    public Button getTaskButton;
    public TextView taskDesText;

    public View taskReportView;

    public View bottomView;
    public View taskTypeInfoLayout;
    public LinearLayout taskTypeContainer;
    public TextView taskNameText;

    public LinearLayout buildExplainContainer;
    public TextView buildExplainText;

    public LinearLayout taskInfoLayout;

    /**
     * Set in onCreateView from getContext() and null before that, so addInfoItem, createDotView
     * and createGrayTextView must run after the view has been created.
     */
    public Context context;

    /**
     * Returns a string resource id, which bindViews passes to TextView.setText(int).
     */
    public abstract int getTaskDescription();

    public abstract int getLayoutId();

    /**
     * Called by onCreateView once the layout is inflated and context is set, before the root view
     * is returned.
     */
    public abstract void initViews();

    public abstract void refreshView();

    public abstract void setupListeners();

    public abstract void initData();

    /**
     * Builds one 12sp gray row with the drawable resource drawn as a 14dp square to the left of
     * the text, 10dp away, and appends it to taskTypeContainer with a 5dp top margin. Only the
     * first number in content gets the orange tint, so "Earn 12.5 for 3 roads" colours just
     * "12.5".
     */
    public void addInfoItem(String content, int drawable) {
        TextView textView = new TextView(context);
        textView.setTextColor(getAppResources().getColor(R.color.font_gray));
        textView.setTextSize(12);

        int numOfColor = Color.parseColor("#F4801B");
        SpannableString spannableString = highlightFirstNumber(content,
                numOfColor);

        textView.setText(spannableString);
        Drawable dotDrawable = getAppResources().getDrawable(drawable);
        // setCompoundDrawables draws the icon at exactly the bounds it already has, so the bounds
        // must be set first; 14dp is converted to pixels for the screen density.
        dotDrawable.setBounds(
                0,
                0,
                DisplayUtils.dipToPxTyped(context, 14),
                DisplayUtils.dipToPxTyped(context, 14)
        );
        textView.setCompoundDrawables(dotDrawable, null, null, null);
        textView.setCompoundDrawablePadding(DisplayUtils.dipToPxTyped(context, 10));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = DisplayUtils.dipToPxTyped(context, 5);
        textView.setLayoutParams(layoutParams);
        taskTypeContainer.addView(textView);
    }

    /**
     * Reads resources through the static application context in CPApplication instead of the
     * fragment's own context.
     */
    public final Resources getAppResources() {
        return CPApplication.mContext.getResources();
    }

    /**
     * Tints only the first match: an integer, or a decimal with digits on both sides of the dot. A
     * trailing dot is left out, so "12." marks only "12", and text with no digits comes back
     * unstyled. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
     */
    public SpannableString highlightFirstNumber(String content, int color) {
        SpannableString spannableString = new SpannableString(content);
        //正则表达式，获得金额
        String pattern = "[0-9]+([.]{0,1}[0-9]+){0,1}";


        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(content);


        if (matcher.find()) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan,
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return spannableString;
    }

    /**
     * Tints every match, and a match may start with a plus sign, so "+20 points, 3.5 km" colours
     * both "+20" and "3.5". Matches never overlap because each find resumes after the previous
     * match.
     */
    public SpannableString highlightAllNumbers(String content, int color) {
        SpannableString spannableString = new SpannableString(content);
        //正则表达式，获得金额
        String patternMoney = "\\+?[0-9]+([.]?[0-9]+)?";
        String pattern = patternMoney;


        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(content);


        while (matcher.find()) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan,
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }


    /**
     * Builds a 5dp square dot with 5dp margins on its left and right; its
     * LinearLayout.LayoutParams take effect only inside a LinearLayout parent.
     */
    public View createDotView() {
        View view = new View(context);
        view.setBackgroundResource(R.drawable.get_task_info_dot_bg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DisplayUtils.dipToPxTyped(context, 5),
                DisplayUtils.dipToPxTyped(context, 5));
        layoutParams.leftMargin = DisplayUtils.dipToPxTyped(context, 5);
        layoutParams.rightMargin = DisplayUtils.dipToPxTyped(context, 5);
        view.setLayoutParams(layoutParams);
        return view;
    }


    /**
     * Builds a 14sp light-gray label; setTextSize(float) reads the value as sp.
     */
    public TextView createGrayTextView() {
        TextView textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(getAppResources().getColor(R.color.light_gray));
        return textView;
    }

    /**
     * The casts assume that the layout from getLayoutId holds these ids with these view types; a
     * mismatch throws ClassCastException. After the lookups, the description view is filled from
     * the string resource returned by getTaskDescription.
     */
    public void bindViews() {
        getTaskButton = (Button) findViewGeneric(R.id.btnGetTask);
        taskDesText = (TextView) findViewGeneric(R.id.get_task_des);

        taskReportView = findViewGeneric(R.id.taskReport);
        bottomView = findViewGeneric(R.id.get_task_bottom);
        taskInfoLayout = (LinearLayout) findViewGeneric(R.id.get_task_info_layout);
        taskTypeInfoLayout = findViewGeneric(R.id.get_task_type_info_layout);
        taskNameText = (TextView) findViewGeneric(R.id.get_task_name);
        taskTypeContainer = (LinearLayout) findViewGeneric(R.id.get_task_type_container);
        buildExplainContainer = (LinearLayout) findViewGeneric(R.id.get_task_build_explain_container);
        buildExplainText = (TextView) findViewGeneric(R.id.get_task_build_explain);

        TextView introView = (TextView) findView(R.id.get_task_des);
        introView.setText(getTaskDescription());

    }

    /**
     * A null or empty name hides the view with GONE, so it takes no space. Otherwise the name is
     * shown and its width is capped at the gap between its left edge and taskReportView's left
     * edge. For example, a name at 40px and a report view at 300px give a 260px cap.
     */
    public void setTaskName(String taskName) {
        if (!TextUtils.isEmpty(taskName)) {
            taskNameText.setText(taskName);
            taskNameText.setVisibility(View.VISIBLE);
            taskNameText.post(new Runnable() {
                @Override
                public void run() {
                    // post defers this until layout, when getLeft returns measured positions; a
                    // gap of zero or less leaves the width unchanged.
                    int maxWidth = taskReportView.getLeft() - taskNameText.getLeft();
                    if (maxWidth > 0) {
                        taskNameText.setMaxWidth(maxWidth);
                    }
                }
            });
        } else {
            taskNameText.setVisibility(View.GONE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden layout also gives up its space.
     */
    public void setTypeInfoVisible(boolean isShow) {
        if (isShow) {
            taskTypeInfoLayout.setVisibility(View.VISIBLE);
        } else {
            taskTypeInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Overrides must call super, or the fragment is never registered with EventBus and
     * onEventReceived never fires; the matching unregister is in onDestroy.
     */
    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @CallSuper
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout_ attributes are not resolved
        // against container; the same view is stored in both mContentView and rootView.
        mContentView = rootView = inflater.inflate(this.getLayoutId(), null);
        context = getContext();
        initViews();
        return rootView;
    }

    /**
     * Pairs with the register call in onCreate; an override that skips super leaves the fragment
     * registered after it is destroyed.
     */
    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whichever thread posted the event. Only the report-success type
     * is handled, by showing a toast and then calling finishHost; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage event) {
        switch (event.getType()) {
            case "com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher.report_success":
                ToastUtils.showRes(R.string.report_success_tips_got_before);
                finishHost();
                break;
            default:
                break;
        }
    }
}
