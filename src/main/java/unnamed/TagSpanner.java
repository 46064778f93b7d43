/*
 * Turns text with tag markers into styled text. Each opening tag, its enclosed text and its
 * closing tag are replaced by the enclosed text alone. That text gets a color span, or a custom
 * span with font size and color when fontSize is positive.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPCustomVerticalCenterSpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TagSpanner {

    public static SpannableStringBuilder highlightTags(String text, @ColorInt int tagColor, int fontSize, String tagKey) {
        SpannableStringBuilder tagedText = new SpannableStringBuilder("");
        Pattern pattern;
        // For "<b>" this gives "(<b>(?:(?!<b>)[\s\S])*?</b>)": the shortest run up to the closing
        // tag that does not contain another opening tag. tagKey is used as a regex without
        // escaping.
        String regTagKey = String.format(
                "(%s(?:(?!%s)[\\s\\S])*?%s)",
                tagKey,
                tagKey,
                tagKey.replace("<", "</")
        );

        // Limit -1 keeps trailing empty pieces, so there is one more piece than matches and the
        // loop can emit piece, match, piece in order.
        String[] atags = text.split(regTagKey, -1);
        Matcher match = null;
        try {
            pattern = Pattern.compile(regTagKey);
            match = pattern.matcher(text);

            int spanStartPosition;
            int spanEndPosition;
            if (atags.length > 0) {
                for (String atag : atags) {
                    tagedText.append(atag);
                    if (match.find()) {
                        String group = text.substring(match.start(), match.end());
                        spanStartPosition = tagedText.length();
                        // For example, with tagKey "<b>" and text "a<b>x</b>c", the pieces are "a"
                        // and "c". After "a" the span starts at 1; the group "<b>x</b>" has 8
                        // characters, and 8 minus 3 minus 4 gives end 2 around "x", so the result
                        // is "axc".
                        spanEndPosition = spanStartPosition + group.length() - tagKey.length() - tagKey.replace(
                                "<",
                                "</"
                        ).length();

                        String hashTag = group.substring(tagKey.length(), group.length() - tagKey.replace(
                                "<",
                                "</"
                        ).length());
                        tagedText.append(hashTag);

                        // With INCLUSIVE_EXCLUSIVE, text later inserted at the span's start is
                        // styled, but text inserted at its end is not.
                        if (fontSize > 0) {
                            tagedText.setSpan(
                                    new CPCustomVerticalCenterSpan(fontSize, tagColor),
                                    spanStartPosition,
                                    spanEndPosition,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            );
                        } else {
                            tagedText.setSpan(
                                    new ForegroundColorSpan(tagColor),
                                    spanStartPosition,
                                    spanEndPosition,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            );
                        }
                    }
                }
            }
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return tagedText;
    }

}
