/*
 * Turns marked-up text into a styled SpannableStringBuilder, colouring each run of text found
 * between an opening marker and its matching closing marker. The closing marker is built from the
 * opening one, and a regex finds each wrapped run. The text is split on that regex and rebuilt
 * piece by piece with the markers removed. Each inner run gets either a plain colour span or a
 * CPCustomVerticalCenterSpan, depending on whether a font size is given.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CPAttributedStringCreator {
    private CPAttributedStringCreator() {
    }

    public static SpannableStringBuilder tranStringToAttributedString(String originalStr, @ColorInt int fontColor, int fontSizePx, String leftCharWrap) {
        SpannableStringBuilder retStringBuilder;
        // The closing marker is the opening marker with "/" placed after each "<", so "<b>"
        // becomes "</b>".
        String rightCharWrap = leftCharWrap.replace("<", "</");
        // The marker is put into the regex unescaped. The lazy middle part cannot run across
        // another opening marker, so each match is the shortest run ending at the nearest closing
        // marker.
        String superPattern = String.format("(%s(?:(?!%s)[\\s\\S])*?%s)", leftCharWrap, leftCharWrap, rightCharWrap);

        // A limit of -1 keeps trailing empty pieces, so there is always one more piece than there
        // are matches, and each match falls between two pieces.
        String[] splitedStrings = originalStr.split(superPattern, -1);
        try {
            Matcher ma = Pattern.compile(superPattern).matcher(originalStr);

            if (splitedStrings.length > 0) {
                retStringBuilder = new SpannableStringBuilder("");
                for (String str : splitedStrings) {
                    retStringBuilder.append(str);

                    // The matcher advances in step with the pieces; after the last piece it finds
                    // nothing and no styled run is added.
                    if (ma.find()) {
                        String targetStr = originalStr.substring(ma.start(), ma.end());

                        int startIndex = retStringBuilder.length();
                        // For "a<b>x</b>c" with "<b>", the match "<b>x</b>" has 8 chars and
                        // startIndex is 1, so endIndex = 1 + 8 - 3 - 4 = 2 and the span covers
                        // "x".
                        int endIndex = startIndex + targetStr.length() - leftCharWrap.length() - rightCharWrap.length();

                        targetStr = targetStr.substring(leftCharWrap.length(), targetStr.length() - rightCharWrap.length());

                        retStringBuilder.append(targetStr);

                        // A positive size draws the run at that size, centred on the line; zero or
                        // less only changes the colour.
                        if (fontSizePx > 0) {
                            retStringBuilder.setSpan(new CPCustomVerticalCenterSpan(fontSizePx, fontColor), startIndex, endIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else {
                            retStringBuilder.setSpan(new ForegroundColorSpan(fontColor), startIndex, endIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                return retStringBuilder;
            }
        } catch (PatternSyntaxException ex1) {
            ex1.printStackTrace();
        }

        // This point is reached only when compiling the pattern throws, and it yields an empty
        // result.
        retStringBuilder = new SpannableStringBuilder("");
        return retStringBuilder;
    }
}
