/*
 * Renders any value as readable text for logs. Strings are quoted with unprintable characters
 * escaped, bytes become uppercase hex, primitive arrays go through Arrays.toString, and object
 * arrays are printed element by element. The public toString is the entry point. It sends arrays
 * to arrayToString, which handles each primitive component type or falls back to appendArray.
 * appendArray recurses into nested Object[] while tracking the arrays currently open, so that it
 * can cut cycles.
 */
package com.calvador.logger_annotation.log.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 将各种类型的数据进行遍历打印
 *
 */
@SuppressWarnings("ConstantConditions")
public final class ToStringUtils {
    private ToStringUtils() {
        throw new AssertionError("no instance");
    }

    /**
     * Dispatches on the array's component type, so that byte[] prints as hex rather than as signed
     * numbers.
     */
    private static String arrayToString(Class<?> componentType, Object o) {
        if (byte.class == componentType) {
            return bytesToString((byte[]) o);
        }
        if (short.class == componentType) {
            return Arrays.toString((short[]) o);
        }
        if (char.class == componentType) {
            return Arrays.toString((char[]) o);
        }
        if (int.class == componentType) {
            return Arrays.toString((int[]) o);
        }
        if (long.class == componentType) {
            return Arrays.toString((long[]) o);
        }
        if (float.class == componentType) {
            return Arrays.toString((float[]) o);
        }
        if (double.class == componentType) {
            return Arrays.toString((double[]) o);
        }
        if (boolean.class == componentType) {
            return Arrays.toString((boolean[]) o);
        }

        // Any reference component type, such as String[], lands here, and the cast to Object[]
        // holds because reference arrays are covariant.
        return objectArrayToString((Object[]) o);
    }

    private static String objectArrayToString(Object[] o) {
        StringBuilder sb = new StringBuilder();
        appendArray(o, sb, new HashSet<Object[]>());
        return sb.toString();
    }

    /**
     * visited holds only the arrays on the current recursion path, because each array is removed
     * again at the end. An array that appears twice side by side therefore prints in full both
     * times, and only an array nested inside itself prints "[...]".
     */
    private static void appendArray(Object[] o, StringBuilder sb, Set<Object[]> visited) {
        if (o == null) {
            sb.append("null");
            return;
        }

        visited.add(o);
        sb.append('[');
        for (int i = 0; i < o.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }

            Object element = o[i];
            if (element == null) {
                sb.append("null");
            } else {
                Class<?> elementClass = element.getClass();
                // Only element arrays whose component type is exactly Object recurse here with the
                // shared visited set. Other element arrays, such as String[] or int[], go through
                // toString, which starts a fresh set.
                if (elementClass.isArray() && elementClass.getComponentType() == Object.class) {
                    Object[] elementArray = (Object[]) element;
                    // Don't continue past cycles.
                    if (visited.contains(elementArray)) {
                        sb.append("[...]");
                    } else {
                        appendArray(elementArray, sb, visited);
                    }
                } else {
                    sb.append(toString(element));
                }
            }
        }
        sb.append(']');
        visited.remove(o);
    }

    /**
     * For example, {1, -1} becomes "[0x01, 0xFF]".
     */
    private static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(byteToHex(bytes[i]));
        }
        sb.append(']');
        return sb.toString();
    }

    private static String byteToHex(Byte ptr) {
        // %02x prints a negative byte as its unsigned value, so -1 gives "ff", and the result is
        // "0xFF" after upper-casing.
        return ptr == null ? "null" : "0x" + String.format("%02x", ptr).toUpperCase(Locale.US);
    }

    private static String escapeString(String in) {
        int length = in.length();
        StringBuilder out = new StringBuilder(length);
        // Walks by code point and advances by charCount, so a surrogate pair is read as one
        // character rather than two halves.
        for (int i = 0; i < length; ) {
            int c = in.codePointAt(i);
            int type = Character.getType(c);
            // Characters in these categories are escaped. A lone surrogate falls under SURROGATE
            // because codePointAt returns the unpaired char itself.
            if (type == Character.CONTROL
                    || type == Character.FORMAT
                    || type == Character.SURROGATE
                    || type == Character.PRIVATE_USE
                    || type == Character.UNASSIGNED) {
                switch (c) {
                    case '\b':
                        out.append("\\b");
                        break;
                    case '\n':
                        out.append("\\n");
                        break;
                    case '\r':
                        out.append("\\r");
                        break;
                    case '\f':
                        out.append("\\f");
                        break;
                    case '\t':
                        out.append("\\t");
                        break;
                    default:
                        out.append("\\u");
                        out.append(String.format("%04x", c).toUpperCase(Locale.US));
                        break;
                }
            } else {
                // Printable code points are copied unchanged, as one or two chars.
                out.append(Character.toChars(c));
            }

            i += Character.charCount(c);
        }

        return out.toString();
    }

    public static String toString(Object o) {
        if (o == null) {
            return "null";
        }

        // Tested before the class checks so that StringBuilder and other CharSequence types are
        // quoted and escaped like String.
        if (o instanceof CharSequence) {
            return '"' + escapeString(o.toString()) + '"';
        }

        Class<?> type = o.getClass();
        // Exact class match: only a boxed Byte is shown as hex, while Short, Integer and other
        // numbers fall through to their own toString.
        if (Byte.class == type) {
            return byteToHex((Byte) o);
        }
        if (type.isArray()) {
            return arrayToString(type.getComponentType(), o);
        }

        return o.toString();
    }

}
