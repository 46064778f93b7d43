package com.vividsolutions.jts.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Common useful string methods
 */
public class StringUtil
{
  public static final String NEWLINE = System.getProperty("line.separator");

  private static NumberFormat numberFormat;

  /**
   * Returns a String consisting of the same character repeated a given number
   * of times.
   *
   * @param ch the character to replicate
   * @param i the number of times the character should appear
   * @return the formed string
   */
  public static String chars(char ch, int i) {
    // A negative count throws NegativeArraySizeException from the array allocation; zero gives an
    // empty string.
    char[] buf = new char[i];
    for (int j = 0; j < i; j++)
      buf[j] = ch;
    return new String(buf);
  }

  /**
   * Returns the string representation of the stack trace of an exception.  The
   * format is the same as would be printed by
   * {@link Throwable#printStackTrace()}.
   *
   * @param t the exception to print
   * @return the stack of the exception as a String
   */
  public static String getStackTrace(Throwable t)
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // The PrintStream encodes with the default charset, and toString below decodes with the same
    // one, so the text comes back unchanged.
    t.printStackTrace(new PrintStream(os));
    return os.toString();
  }

  /**
   * Returns a String containing the given number of spaces
   *
   * @param i the number of spaces
   * @return a string of length i
   */
  public static String spaces(int i)
  {
    return chars(' ', i);
  }

  /**
   * Splits a given string around occurrences of the given separator string.
   * The separator is matched literally; a trailing empty element is dropped.
   *
   * @param str the string to split
   * @param regexStr the separator string
   * @return the split string elements
   */
  public static String[] split(String str, String regexStr)
  {
    List list = new ArrayList();
    int sepLength = regexStr.length();
    String token = "" + str;
    int idx = token.indexOf(regexStr);
    // Inner empty elements are kept and only the final empty one is dropped. For example, "a,,b,"
    // split on "," gives ["a", "", "b"].
    while (idx >= 0) {
      list.add(token.substring(0, idx));
      token = token.substring(idx + sepLength);
      idx = token.indexOf(regexStr);
    }
    if (token.length() > 0)
      list.add(token);
    String[] result = new String[list.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = (String) list.get(i);
    }
    return result;
  }

  /**
   * Formats a number with at most one decimal place.
   */
  public static String toString(double d)
  {
    return numberFormat.format(d);
  }


  static {
    // "0.#" keeps at most one fraction digit and drops a zero fraction. For example, 3.14159 gives
    // "3.1" and 2.0 gives "2". The decimal separator follows the default locale.
    numberFormat = new DecimalFormat("0.#");
  }

  /**
   * Returns a string of the first n lines of a stack trace.
   */
  public static String getStackTrace(Throwable exception, int n) {
    StringReader r = new StringReader(getStackTrace(exception));
    LineNumberReader lnr = new LineNumberReader(r);
    String text = "";
    // At most n lines are read, and each one is followed by NEWLINE.
    for (int i = 0; i < n; i++) {
      try {
        String line = lnr.readLine();
        if (line == null)
          break;
        text += line + NEWLINE;
      } catch (IOException e) {
        // Reading from an in-memory string is not expected to fail, so an IOException is treated
        // as unreachable.
        Assert.shouldNeverReachHere();
      }
    }
    return text;
  }

}
