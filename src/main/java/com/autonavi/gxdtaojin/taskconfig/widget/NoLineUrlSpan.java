/*
 * Turns HTML or already-spanned text into a TextView whose links are drawn in one fixed blue with
 * no underline. When a link is tapped, its URL goes to TaskRouter instead of the default URL
 * handling. The String overload parses the HTML and hands the result to the Spanned overload. That
 * overload swaps each URLSpan for this subclass and installs LinkMovementMethod so taps reach
 * onClick.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;

public class NoLineUrlSpan extends URLSpan {
    public NoLineUrlSpan(String url) {
        super(url);
    }

    public static void apply(@NonNull TextView textView, @NonNull String message) {
        Spanned spannedText = Html.fromHtml(message);
        apply(textView, spannedText);
    }

    @Override
    public void onClick(View widget) {
        TaskRouter.getInstance().run(getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#ff1a66ff"));
    }

    public static void apply(@NonNull TextView textView, @NonNull Spanned spannedText) {
        Spannable replacedText = new SpannableString(spannedText);
        // Spans are collected from the input, but their positions are read from and rewritten in
        // the copy, so the input is left unchanged.
        URLSpan[] spans = spannedText.getSpans(0, spannedText.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int spanStart = replacedText.getSpanStart(span);
            int spanEnd = replacedText.getSpanEnd(span);
            replacedText.removeSpan(span);
            NoLineUrlSpan replaceSpan = new NoLineUrlSpan(span.getURL());
            // The new span covers the same range as the one it replaces, so the clickable text
            // stays the same.
            replacedText.setSpan(replaceSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(replacedText);
        // A transparent highlight keeps a pressed link from showing a colored selection
        // background.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without a LinkMovementMethod the TextView never calls onClick on its spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
