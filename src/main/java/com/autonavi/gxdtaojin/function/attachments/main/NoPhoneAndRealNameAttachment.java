/*
 * On each fire, opens at most one onboarding notice directly: a one-time dialog for accounts
 * without a phone number, or otherwise a real-name or signing notice screen. The shown-once flags
 * live in GlobalCacheKt and are set before anything is displayed, so repeated fires do not show
 * the same notice again. Closing the phone dialog runs the same real-name and signing check that
 * onFire uses when no phone dialog is needed, so the notices follow one another in that order.
 */
package com.autonavi.gxdtaojin.function.attachments.main;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.function.attachments.AttachmentAdapter;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.LinkColorClickableSpan;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class NoPhoneAndRealNameAttachment extends AttachmentAdapter {
    private Context context;

    private static final String PRIVILEGE_UPDATE_TIME_KEY = "privilege_Level_update_time";

    public CPSharedPreferences sharedPreferences;

    @Override
    public void onAdd(Context context) {
        super.onAdd(context);
        sharedPreferences = new CPSharedPreferences(context);
        this.context = context;
    }

    @Override
    public void onFire() {
        super.onFire();
        // Needs both: no phone number on the account and no earlier phone notice.
        if (!GlobalCacheKt.isPhoneNum() && !GlobalCacheKt.getPhoneNumShow()) {
            GlobalCacheKt.setPhoneNumShow(true);
            CPCommonDialog noPhoneNumNoticeDialog = new CPCommonDialog(context);
            String title = context.getString(R.string.no_phone);
            String text = "查看操作指引";
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(title);
            // The clickable span covers the phrase inside the resource text, so the text must
            // contain it; otherwise indexOf returns -1 and the span range would start at a
            // negative position.
            int startPosition = title.indexOf(text);
            int endPosition = startPosition + text.length();

            //点击“查看操作指引”打开帮助页
            LinkColorClickableSpan itemClickSpan = new LinkColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the help page in the in-app web view, with the service-help title.
                    WebViewActivity.show(context, "https://cache.example/activity/lowcode/h5/guide/index.html", context.getResources().getString(R.string.gd_service_help));
                }
            };
            //设置富文本格式
            itemClickSpan.setmColor(context.getResources().getColor(R.color.categary_selected_color_027AFF));
            //参数分别为  文字显示内容对象,文字开始标记位置,文字结束标记位置,标记方式
            builder.setSpan(itemClickSpan, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            noPhoneNumNoticeDialog.prepareCustomOneBtnDialog("淘宝账号登录入口,即将下线", builder, "我知道了", () -> {
                onPhoneNoticeDismissed(noPhoneNumNoticeDialog);
            });
            // Shown directly with show() rather than added to the shared dialog queue.
            noPhoneNumNoticeDialog.show();

        } else {
            // The real-name notice comes first; the signing notice is considered only when
            // real-name is done or its notice was already shown.
            if (!GlobalCacheKt.getRealnameEd() && !GlobalCacheKt.getRealnameShowEd()) {
                showRealNameNoticeOnce();
            } else if (!GlobalCacheKt.getAlipaySignEd() && !GlobalCacheKt.getAlipaySignShowEd()) {
                showRealNameNotice();
            }

        }

    }

    private void onPhoneNoticeDismissed(CPCommonDialog noPhoneNumNoticeDialog) {
        noPhoneNumNoticeDialog.dismiss();
        if (!GlobalCacheKt.getRealnameEd() && !GlobalCacheKt.getRealnameShowEd()) {
            showRealNameNoticeOnce();
        } else if (!GlobalCacheKt.getAlipaySignEd() && !GlobalCacheKt.getAlipaySignShowEd()) {
            showRealNameNotice();
        }
    }

    private void showRealNameNotice() {
        GlobalCacheKt.setAlipaySignShowEd(true);
        RealNameNoticeActivity.startNotice(context);
    }

    /**
     * Sets both shown flags because it opens the same notice screen as showRealNameNotice, so a
     * later fire will not open that screen a second time for signing.
     */
    private void showRealNameNoticeOnce() {
        GlobalCacheKt.setRealnameShowEd(true);
        GlobalCacheKt.setAlipaySignShowEd(true);
        RealNameNoticeActivity.startNotice(context);
    }
}
