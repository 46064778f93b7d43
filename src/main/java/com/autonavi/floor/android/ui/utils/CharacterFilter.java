package com.autonavi.floor.android.ui.utils;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * 特殊字符过滤
 */
public class CharacterFilter {

  /**
   * 判断是不是要保留的字符
   *
   * @param pattern 字符要满足的正则表达式
   * @param ch 字符
   * @return true 为保留，false 为不保留
   */
  private static boolean matchesChar(@NonNull Pattern pattern, char ch) {
    // Each char is tested alone with matches(), so the regex must match exactly one character. A
    // supplementary character such as an emoji is tested as two separate halves.
    String source = String.valueOf(ch);
    return pattern.matcher(source).matches();
  }

  /**
   * 过滤掉那些不想要的字符。
   *
   * 如需过滤掉所有和数字无关的字符，那么 regex 传递 "\\d"
   *
   * 如果想过滤掉所有和字母无关的字符，那么 regex 传递 "[a-zA-Z]"
   *
   * 如果想保留e-mail格式的字符。那么 regex 传递"[\\w_.@]"
   *
   * @param src 原字符串
   * @param regex 符合正则表达式的就会被保留，否则会被过滤掉
   * @return 过滤后的字符串
   */
  public static String filterInvalidChar(@NonNull String src, @NonNull String regex) {
    // An invalid regex throws PatternSyntaxException.
    Pattern pattern = Pattern.compile(regex);
    int len = src.length();
    StringBuilder sb = new StringBuilder(len);
    for (int i = 0; i < len; i++) {
      char ch = src.charAt(i);
      if (matchesChar(pattern, ch)) {
        sb.append(ch);
      }
    }
    return sb.toString();
  }

}
