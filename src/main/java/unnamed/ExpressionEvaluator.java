/*
 * Evaluates a small string expression language. evaluate strips spaces, wraps the input in
 * parentheses and escapes quoted text. It then replaces the innermost parenthesized group with
 * calculate's result again and again until no parentheses remain. Last it resolves an if/else
 * block, restores the escaped characters and caches the result under the original input in a
 * shared 16-entry LRU cache.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;

import com.alsavio.basic.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionEvaluator {
    /**
     * restoreOperators turns this placeholder into a space. evaluate deletes real spaces first, so
     * this is the only way a literal space reaches the output.
     */
    public static final String SPACE_PLACEHOLDER = "\ud83c\udc06";
    /**
     * Group 1 is text that holds no parentheses, so each match is an innermost group.
     */
    public static final String PARENTHESES_REGEX = "\\(([^()]+)\\)"; // 匹配最内层小括号
    public static final Pattern PARENTHESES_PATTERN = Pattern.compile(PARENTHESES_REGEX);
    public static final Pattern QUOTE_PATTERN = Pattern.compile("｀｀(.+?)´´"); // 匹配｀｀与´´之间的内容
    /**
     * Static and shared by all callers; Android's LruCache synchronizes access and evicts the
     * least recently used entry once 16 are held.
     */
    public static LruCache<String, String> cache = new LruCache<>(16);

    /**
     * Each quoted span is replaced by its inner text, with /, +, (, ) and = swapped for tokens, so
     * calculate and the parentheses loop treat them as text. For example, ｀｀1+2´´ becomes 1, the +
     * token, then 2.
     */
    public static String escapeOperators(String target) {
        Matcher matcher = QUOTE_PATTERN.matcher(target);
        // QUOTE_PATTERN is reluctant, so each quoted part is matched as its own span.
        while (matcher.find()) {//去除引用符号，特殊符号转译
            String escapedString = matcher.group(1).replace("｀｀", "").replaceAll("´´", "").
                    replaceAll("/", "╚╰__1__╯╝").replaceAll("\\+", "╚╰__2__╯╝"). //将 / 等字符转译，后面恢复的地方也需要
                    replaceAll("\\(", "╚╰__3__╯╝").replaceAll("\\)", "╚╰__4__╯╝").replaceAll("=", "╚╰__5__╯╝");
            // The matcher keeps scanning the unchanged input while replacements build up in
            // target; replaceOnce swaps the first occurrence of the whole span, markers included.
            target = StringUtils.replaceOnce(target, matcher.group(), escapedString);
        }
        return target;
    }

    /**
     * The condition must be word characters, normally true or false after evaluation; the greedy
     * groups make a match span from the first if to the last else.
     */
    public static final Pattern IF_ELSE_PATTERN = Pattern.compile("if\\{(\\w+)\\}\\{(.*)\\}else\\{(.*)\\}");

    /**
     * Checks operators in a fixed order and applies only the first one found, to the first two
     * operands. Arithmetic and ordering parse ints, so non-numeric operands there throw
     * NumberFormatException. Text with no operator comes back unchanged.
     */
    public static String calculate(String formula) {
        String result = "";
        // The first character is set aside before splitting so that a leading minus stays with the
        // first operand: -5-3 gives 5-3, so ["5","3"], fs[0] becomes -5, and the result is -8. A
        // lone -5 leaves no second operand, so the exception is caught and evaluation falls
        // through.
        if (formula.contains("-") && !formula.contains("==") && !formula.contains("!=")) {
            try {
                String[] fs = formula.substring(1).split("-");
                fs[0] = formula.charAt(0) + fs[0];
                result = String.valueOf(Integer.parseInt(fs[0]) - Integer.parseInt(fs[1]));
                return result;
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                Logger6.log("LexicalAnalysis", "-是一个负号");
            }
        }

        // Joins the two operands as text, so ab++cd gives abcd. This must run before the single +
        // check, which would otherwise try to parse the pieces as ints.
        if (formula.contains("++")) {
            String[] fs = formula.split("\\+\\+");
            result = fs[0] + fs[1];
            return result;
        }

        if (formula.contains("+")) {
            String[] fs = formula.split("\\+");
            return String.valueOf(Integer.parseInt(fs[0]) + Integer.parseInt(fs[1]));
        }
        if (formula.contains("*")) {
            String[] fs = formula.split("\\*");
            result = String.valueOf(Integer.parseInt(fs[0]) * Integer.parseInt(fs[1]));
            return result;
        }
        if (formula.contains("==")) {
            // The -1 limit keeps trailing empty strings, so a== compares a with an empty string
            // and gives false, where the default split would leave no fs[1].
            String[] fs = formula.split("==", -1);
            result = String.valueOf(fs[0].equals(fs[1]));
            return result;
        }
        // A case-insensitive inequality. It must be checked before !=, because =!= contains !=.
        if (formula.contains("=!=")) {
            String[] fs = formula.split("=!=");
            result = String.valueOf(!fs[0].equalsIgnoreCase(fs[1]));
            return result;
        }
        if (formula.contains("!=")) {
            String[] fs = formula.split("!=");
            result = String.valueOf(!fs[0].equals(fs[1]));
            return result;
        }
        // The two-character forms with = are checked before the single-character ones, since each
        // contains the shorter symbol.
        if (formula.contains("》=")) {
            String[] fs = formula.split("》=");
            result = String.valueOf(Integer.parseInt(fs[0]) >= Integer.parseInt(fs[1]) ? true : false);
            return result;
        }
        if (formula.contains("《=")) {
            String[] fs = formula.split("《=");
            result = String.valueOf(Integer.parseInt(fs[0]) <= Integer.parseInt(fs[1]) ? true : false);
            return result;
        }
        if (formula.contains("》")) {
            String[] fs = formula.split("》");
            result = String.valueOf(Integer.parseInt(fs[0]) > Integer.parseInt(fs[1]) ? true : false);
            return result;
        }
        if (formula.contains("《")) {
            String[] fs = formula.split("《");
            result = String.valueOf(Integer.parseInt(fs[0]) < Integer.parseInt(fs[1]) ? true : false);
            return result;
        }
        // Boolean.parseBoolean gives true only for true in any case, so any other operand counts
        // as false in both ∪ and ∩.
        if (formula.contains("∪")) {
            String[] fs = formula.split("∪");
            String frist = fs[0].toLowerCase();
            String sefondStr = fs[1].toLowerCase();
            boolean frisBoolean = Boolean.parseBoolean(frist);
            boolean secontBoolean = Boolean.parseBoolean(sefondStr);
            result = String.valueOf(frisBoolean || secontBoolean ? true : false);
            return result;
        }
        if (formula.contains("∩")) {
            String[] fs = formula.split("∩");
            String frist = fs[0].toLowerCase();
            String sefondStr = fs[1].toLowerCase();
            boolean frisBoolean = Boolean.parseBoolean(frist);
            boolean secontBoolean = Boolean.parseBoolean(sefondStr);
            result = String.valueOf(frisBoolean && secontBoolean ? true : false);
            return result;
        }
        // The candidate list is split by StringUtils.stringToArray. A single matching candidate,
        // compared ignoring case, is enough for true; a wrong operand count or no parsed list
        // gives false.
        if (formula.contains("_in_")) {
            String[] fs = formula.split("_in_");
            if (fs.length != 2) {
                return "false";
            }
            String value = fs[0];
            String typesStr = fs[1];
            // 解析出候选值列表，逐个比较
            String[] newTypes = StringUtils.stringToArray(typesStr);
            if (newTypes == null) {
                return "false";
            }
            for (String type : newTypes) {
                if (StringUtils.isStringEqualsIgnoreCase(value, type)) {
                    return "true";
                }
            }
            return "false";
        }

        // The bare text .isEmpty splits into an empty array and gives true; abc.isEmpty gives
        // false.
        if (formula.endsWith(".isEmpty")) {
            String[] fs = formula.split("\\.isEmpty");
            if (fs.length == 0) {
                return "true";
            }
            return String.valueOf(TextUtils.isEmpty(fs[0]));
        }
        return formula;
    }

    /**
     * Replaces only the first if/else match. The condition counts as true only when it is true,
     * ignoring case; any other word picks the else text.
     */
    public static String resolveConditional(String text) {// text 形如 if{条件}{真值}else{假值}
        Matcher matcher = IF_ELSE_PATTERN.matcher(text);
        if (!matcher.find()) {
            return text;
        }

        String matchedString = matcher.group();

        String flag = matcher.group(1);//true/false
        String trueDesc = matcher.group(2);//条件为真时的内容
        String falseDesc = matcher.group(3);//条件为假时的内容
        if (Boolean.parseBoolean(flag)) {
            return text.replace(matchedString, trueDesc);
        } else {
            return text.replace(matchedString, falseDesc);
        }
    }

    public static String evaluate(String phoneString) {
        if (TextUtils.isEmpty(phoneString)) {
            return phoneString;
        }
        // A hit returns the stored result without evaluating again; keys are the raw input, spaces
        // included.
        String r = cache.get(phoneString);
        if (r != null) {
            return r;
        }
        // The outer parentheses make the whole expression the last group to be computed even when
        // the input has none: 1 + 2 becomes (1+2), then 3.
        final String out = escapeOperators(("(" + phoneString + ")").replace(" ", ""));
        String result = out;
        //从最里层开始逐个计算小括号内的表达式，直到没有小括号

        while (true) {
            Matcher matcher = PARENTHESES_PATTERN.matcher(result);
            if (!matcher.find()) {
                break;
            }
            String pString = matcher.group();//带括号的表达式
            String fpString = matcher.group(1);//括号内的表达式

            String replacement = calculate(fpString);
            // find returns the leftmost innermost group, and no identical text can come before it,
            // so replaceOnce replaces exactly the matched group.
            result = StringUtils.replaceOnce(result, pString, replacement);
        }

        // This runs after every group is reduced, so a condition such as (1《2) has already become
        // true.
        result = resolveConditional(result);

        // Escaped characters are restored only now, so they are never read as operators or
        // parentheses.
        result = restoreOperators(result);
        Logger6.log("LexicalAnalysis", "expression:" + phoneString + " -> " + result);
        cache.put(phoneString, result);

        return result;
    }

    /**
     * Reverses escapeOperators token by token and then turns the space placeholder into a space.
     */
    public static String restoreOperators(String target) {
        target = target.replaceAll("╚╰__1__╯╝", "/");
        target = target.replaceAll("╚╰(__2__)╯╝", "\\+");
        target = target.replaceAll("╚╰__3__╯╝", "\\(");
        target = target.replaceAll("╚╰__4__╯╝", "\\)");
        target = target.replaceAll("╚╰__5__╯╝", "=");

        target = target.replaceAll(SPACE_PLACEHOLDER, " ");
        return target;
    }
}
