/*
 * Turns link spans in a TextView's text into NoLineUrlSpan instances, which draw without an
 * underline in one fixed color. When tapped, they pass their URL to ImagePreviewer rather than
 * using the default URLSpan click. The static apply methods do the swap and set up the view, while
 * onClick and updateDrawState supply the new behavior and look.
 */
package com.alsavio.taskconfig.widget;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ClickUtil;
import unnamed.ImagePreviewer;

public class NoLineUrlSpan extends URLSpan {

    public NoLineUrlSpan(String url) {
        super(url);
    }

    public static void apply(@NonNull TextView view, @NonNull String html) {
        Spanned content = Html.fromHtml(html);
        apply(view, content);
    }

    public static void apply(@NonNull TextView view, @NonNull Spanned content) {
        // The copy is mutable, so each URLSpan can be removed and replaced over exactly the same
        // start and end offsets.
        SpannableString spannableString = new SpannableString(content);
        URLSpan[] urlSpans = content.getSpans(0, content.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spannableString.removeSpan(span);
            spannableString.setSpan(new NoLineUrlSpan(span.getURL()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannableString);
        // Without LinkMovementMethod the spans receive no taps; the transparent highlight hides
        // the tint drawn over a pressed link.
        view.setHighlightColor(Color.TRANSPARENT);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View widget) {
        if (ClickUtil.isFastDoubleClick()) return;
        ImagePreviewer.getInstance().run(this.getURL());
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super is not called, so the default link color and underline are never applied.
        paint.setUnderlineText(false);
        paint.setColor(Color.parseColor("#ff1a66ff"));
    }

}
