/*
 * Shows a notice the user must accept before the real-name flow, with the document title in the
 * text as a link. Agreeing or tapping the link starts the flow through the module listener's
 * launcher; declining shows a toast. Both buttons finish with REQUEST_CODE_NOTICE as the result
 * code and an intent that carries a goRealName or isClose flag only in close mode. The back key is
 * swallowed, so the buttons are the only way out.
 */
package com.autonavi.collection.realname.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.autonavi.collection.realname.RealNameModule;

import unnamed.ClickUtil;
import unnamed.ToastUtils;
import unnamed.R;

public class RealNameNoticeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used both as the request code when starting this screen and as the result code it returns.
     */
    public static int REQUEST_CODE_NOTICE = 200;

    public AppCompatTextView bootTextView;
    public AppCompatTextView agreeTextView;
    public AppCompatTextView noAgreeTextView;

    public String noticeType;
    /**
     * Read from the "isClose" extra with a default of true, so callers that omit it, such as
     * startNoticeForResult and startNotice, get close mode.
     */
    public boolean isCloseMode;

    public static void startNoticeForResult(Activity activity, String noticeType) {
        Intent intent = new Intent(activity, RealNameNoticeActivity.class);
        intent.putExtra("type", noticeType);
        activity.startActivityForResult(intent, REQUEST_CODE_NOTICE);
    }

    public static void startNoticeForResultWithClose(Activity activity, String noticeType, boolean isCloseMode) {
        Intent intent = new Intent(activity, RealNameNoticeActivity.class);
        intent.putExtra("type", noticeType);
        intent.putExtra("isClose", isCloseMode);
        activity.startActivityForResult(intent, REQUEST_CODE_NOTICE);
    }

    /**
     * Sets no extras, leaving noticeType null. An Application context gets FLAG_ACTIVITY_NEW_TASK
     * because Android needs it to start an activity from outside an activity.
     */
    public static void startNotice(Context context) {
        Intent intent = new Intent(context, RealNameNoticeActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startNoticeWithClose(Context context, String noticeType) {
        Intent intent = new Intent(context, RealNameNoticeActivity.class);
        intent.putExtra("type", noticeType);
        intent.putExtra("isClose", true);
        context.startActivity(intent);
    }


    /**
     * Left empty so the back key does not close the notice.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The first six characters get the gray span; from index 6 to the end, the bracketed title, is
     * the clickable blue link without underline. LinkMovementMethod is what lets the TextView
     * deliver taps to the ClickableSpan.
     */
    public final void setupAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String fullText = "请您仔细阅读《实名认证与税务申报详情说明》";

        spannableStringBuilder.append(fullText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                RealNameModule.getRealNameListener().getLauncher().startRealName(RealNameNoticeActivity.this, noticeType);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setColor(getResources().getColor(R.color.color_027AFF));
                textPaint.setUnderlineText(false);
            }
        };

        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.color_6A6A6A));

        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, 6, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        bootTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bootTextView.setText(spannableStringBuilder);
    }

    public final void bindClickListeners() {
        agreeTextView.setOnClickListener(this);
        noAgreeTextView.setOnClickListener(this);
    }

    public final void findViews() {
        bootTextView = findViewById(R.id.tv_boot);
        agreeTextView = findViewById(R.id.tv_agree);
        noAgreeTextView = findViewById(R.id.tv_no_agree);
    }

    /**
     * Any result returned for REQUEST_CODE_NOTICE with non-null data closes this screen too,
     * passing the current isCloseMode back under "isClose".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NOTICE && data != null) {
            Intent result = new Intent();
            result.putExtra("isClose", isCloseMode);
            setResult(REQUEST_CODE_NOTICE, result);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_agree) {
            // Ignores rapid repeat taps so the real-name flow is not launched twice.
            if (ClickUtil.isFastDoubleClick()) return;

            RealNameModule.getRealNameListener().getLauncher().startRealName(this, noticeType);
            Intent result = new Intent();
            if (isCloseMode) {
                result.putExtra("goRealName", true);
            }
            setResult(REQUEST_CODE_NOTICE, result);
            finish();
        } else if (id == R.id.tv_no_agree) {
            ToastUtils.show("同意后才可继续使用");

            Intent result = new Intent();
            if (isCloseMode) {
                result.putExtra("isClose", true);
            }
            setResult(REQUEST_CODE_NOTICE, result);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_notice);

        noticeType = getIntent().getStringExtra("type");
        isCloseMode = getIntent().getBooleanExtra("isClose", true);

        // Views must be looked up first, because the text setup and listener binding use these
        // fields.
        findViews();
        setupAgreementText();
        bindClickListeners();
    }
}
