/*
 * Evaluates the small expression language used in attribute bindings and returns the result as a
 * string. translate wraps the input in parentheses, removes spaces and hides escaped literal text
 * behind placeholder markers. It then repeatedly replaces the innermost parenthesised group with
 * its value until none remain, resolves one if/else form, and finally turns the markers back into
 * their symbols. Values stay strings throughout and are parsed as int only where an arithmetic or
 * ordering operator needs them.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.text.TextUtils;

import com.autonavi.floor.android.log.KxLog;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表达式解析
 */
public class LexicalAnalysis {
    /**
     * Matches a parenthesised group that has no parentheses inside and at least one character, and
     * captures its content; "()" is never matched.
     */
    private static final String innermostParenRegex = "\\(([^()]+)\\)";

    private static final Pattern innermostParenPattern = Pattern.compile(innermostParenRegex);
    /**
     * Text between the escape delimiters is taken literally. (.+?) is reluctant, so each escaped
     * segment in one expression is captured as its own match.
     */
    private static final Pattern escapedSegmentPattern = Pattern.compile("\uff40\uff40(.+?)\u00b4\u00b4");
    /**
     * The condition group accepts only word characters, so it must already be reduced to a bare
     * word such as true or false when this pattern runs.
     */
    private static final Pattern ifElsePattern = Pattern.compile("if\\{(\\w+)\\}\\{(.*)\\}else\\{(.*)\\}");
    public static final String EMPTY_STRING = "\ud83c\udc06";

    /**
     * Replaces each delimited segment, delimiters included, with its inner text, in which '/',
     * '+', '(', ')' and '=' become numbered placeholder markers. The paren loop and the operator
     * checks then cannot see these symbols, and restoreEscapedSymbols puts them back at the end.
     */
    private static String protectEscapedSegments(String expression) {
        Matcher m = escapedSegmentPattern.matcher(expression);
        String result = expression;
        while (m.find()) {
            String group = m.group();
            String val = m.group(1);
            val = val.replace("\uff40\uff40", "");
            val = val.replaceAll("\u00b4\u00b4", "");
            val = val.replaceAll("/", "\u255a\u2570__1__\u256f\u255d");
            val = val.replaceAll("\\+", "\u255a\u2570__2__\u256f\u255d");

            val = val.replaceAll("\\(", "\u255a\u2570__3__\u256f\u255d");
            val = val.replaceAll("\\)", "\u255a\u2570__4__\u256f\u255d");
            val = val.replaceAll("=", "\u255a\u2570__5__\u256f\u255d");
            result = StringUtils.replaceOnce(result, group, val);
        }
        return result;
    }

    /**
     * Evaluates one operator, tries the operators in a fixed order and returns on the first match,
     * combining only the first two pieces of the split. Text with no operator comes back
     * unchanged, so "(abc)" reduces to "abc". Number-parse failures outside the minus branch are
     * not caught and propagate out of translate.
     */
    private static String evaluateSimpleExpression(String expression) {
        if (expression.contains("-") && !expression.contains("==") && !expression.contains("!=")) {
            // A leading minus belongs to the first operand, so "-5-3" gives "-8". A lone "-3" has
            // no second operand; the exception is logged and checking continues with the other
            // operators.
            try {
                // For "10-3", the substring is "0-3", the split gives ["0","3"], the first piece
                // is restored to "10", and the result is "7".
                String[] strs = expression.substring(1).split("-");
                strs[0] = expression.charAt(0) + strs[0];
                return String.valueOf(Integer.parseInt(strs[0]) - Integer.parseInt(strs[1]));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                KXLog.i("LexicalAnalysis", "-\u662f\u4e00\u4e2a\u8d1f\u53f7");
            }
        }
        // This check comes before '+' because '++' joins the two sides as text: "ab++cd" gives
        // "abcd".
        if (expression.contains("++")) {
            String[] strs = expression.split("\\+\\+");
            return strs[0] + strs[1];
        }
        if (expression.contains("+")) {
            String[] strs = expression.split("\\+");
            return String.valueOf(Integer.parseInt(strs[0]) + Integer.parseInt(strs[1]));
        }
        if (expression.contains("*")) {
            String[] strs = expression.split("\\*");
            return String.valueOf(Integer.parseInt(strs[0]) * Integer.parseInt(strs[1]));
        }
        if (expression.contains("/")) {
            String[] strs = expression.split("/");
            return String.valueOf(Integer.parseInt(strs[0]) / Integer.parseInt(strs[1]));
        }
        if (expression.contains("==")) {
            // The -1 limit keeps empty sides, so "a==" compares "a" with "" and gives "false",
            // while "==" alone gives "true".
            String[] strs = expression.split("==", -1);
            return String.valueOf(strs[0].equals(strs[1]));
        }
        // Case-insensitive not-equal. It is tested before "!=" because splitting "A=!=a" on "!="
        // would leave "A=" on the left.
        if (expression.contains("=!=")) {
            String[] strs = expression.split("=!=");
            return String.valueOf(!strs[0].equalsIgnoreCase(strs[1]));
        }
        if (expression.contains("!=")) {
            String[] strs = expression.split("!=");
            return String.valueOf(!strs[0].equals(strs[1]));
        }
        // The two-character comparisons ending in '=' are tested before their one-character forms;
        // otherwise splitting on the single glyph would leave '=' on the right operand and make
        // parseInt throw.
        if (expression.contains("\u300b=")) {
            String[] strs = expression.split("\u300b=");
            return String.valueOf(Integer.parseInt(strs[0]) >= Integer.parseInt(strs[1]));
        }
        if (expression.contains("\u300a=")) {
            String[] strs = expression.split("\u300a=");
            return String.valueOf(Integer.parseInt(strs[0]) <= Integer.parseInt(strs[1]));
        }
        if (expression.contains("\u300b")) {
            String[] strs = expression.split("\u300b");
            return String.valueOf(Integer.parseInt(strs[0]) > Integer.parseInt(strs[1]));
        }
        if (expression.contains("\u300a")) {
            String[] strs = expression.split("\u300a");
            return String.valueOf(Integer.parseInt(strs[0]) < Integer.parseInt(strs[1]));
        }
        // Logical OR of the two sides. A side counts as true only when it reads "true" in any
        // case, so numbers and empty text are false.
        if (expression.contains("\u222a")) {
            String[] strs = expression.split("\u222a");
            String val = strs[0].toLowerCase();
            String val2 = strs[1].toLowerCase();
            return String.valueOf(Boolean.parseBoolean(val) || Boolean.parseBoolean(val2));
        }
        if (expression.contains("\u2229")) {
            String[] strs = expression.split("\u2229");
            String val = strs[0].toLowerCase();
            String val2 = strs[1].toLowerCase();

            return String.valueOf(Boolean.parseBoolean(val) && Boolean.parseBoolean(val2));
        }
        // Tests, ignoring case, whether the left side equals any item StringUtils.stringToArray
        // returns for the right side. More than one "_in_", or a null array, gives "false".
        if (expression.contains("_in_")) {
            String[] strs = expression.split("_in_");
            if (strs.length != 2) {
                return "false";
            }
            String val = strs[0];
            String val2 = strs[1];
            String[] valArray = StringUtils.stringToArray(val2);
            if (valArray == null) {
                return "false";
            }
            for (String s : valArray) {
                if (StringUtils.isStringEqualsIgnoreCase(val, s)) {
                    return "true";
                }
            }
            return "false";
        }
        if (expression.endsWith(".isEmpty")) {
            String[] strAray = expression.split("\\.isEmpty");
            // A value substituted as empty leaves just ".isEmpty", whose split has no pieces, so
            // the result is "true"; "abc.isEmpty" gives "false".
            if (strAray.length == 0) {
                return "true";
            }
            String res = strAray[0];
            expression = String.valueOf(TextUtils.isEmpty(res));
        }
        return expression;
    }


    /**
     * Rewrites only the first if/else match, using the second group when the condition parses as
     * true and the third otherwise. The paren loop turns "if{(3==3)}{A}else{B}" into
     * "if{true}{A}else{B}", passing that group through unchanged, and this step then gives "A".
     * Branch text that holds an operator character must be escaped, because the whole form goes
     * through evaluateSimpleExpression first.
     */
    private static String resolveIfElse(String expression) {
        Matcher m2 = ifElsePattern.matcher(expression);
        if (!m2.find()) {
            return expression;
        }
        String group = m2.group();
        String group1 = m2.group(1);
        String group2 = m2.group(2);
        String group3 = m2.group(3);

        if (Boolean.parseBoolean(group1)) {
            //替换
            return expression.replace(group, group2);
        } else {
            return expression.replace(group, group3);
        }
    }

    /**
     * Runs last, so the restored symbols are never read as operators or parentheses.
     */
    private static String restoreEscapedSymbols(String expression) {
        String result = expression;
        result = result.replaceAll("\u255a\u2570__1__\u256f\u255d", "/");
        result = result.replaceAll("\u255a\u2570(__2__)\u256f\u255d", "\\+");

        result = result.replaceAll("\u255a\u2570__3__\u256f\u255d", "\\(");
        result = result.replaceAll("\u255a\u2570__4__\u256f\u255d", "\\)");
        result = result.replaceAll("\u255a\u2570__5__\u256f\u255d", "=");
        return result;
    }


    /**
     * Each loop pass removes one pair of parentheses, and the added outer pair makes the whole
     * expression reduce even when it has none. For example, "(2+3)*4" becomes "((2+3)*4)", then
     * "(5*4)", then "20".
     */
    public static String translate(String expression) {
        String resultStr = expression;
        resultStr = "(" + resultStr + ")";
        // Spaces are removed before escaped segments are protected, so literal text loses its
        // spaces too.
        resultStr = resultStr.replace(" ", "");
        resultStr = protectEscapedSegments(resultStr);
        while (true) {
            Matcher m1 = innermostParenPattern.matcher(resultStr);
            if (!m1.find()) {
                break;
            }
            String innermost = m1.group(1);
            String entire = m1.group();
            innermost = evaluateSimpleExpression(innermost);
            //只替换第一处出现的括号表达式
            resultStr = StringUtils.replaceOnce(resultStr, entire, innermost);
        }
        resultStr = resolveIfElse(resultStr);
        resultStr = restoreEscapedSymbols(resultStr);
        KxLog.i("LexicalAnalysis", "expression:" + expression + " -> " + resultStr);
        return resultStr;
    }
}
