/*
 * Static helpers that turn text into numbers, money amounts, coordinate lists and display strings.
 * The parsing helpers, such as valueOfInt and getDoubleFromString, fall back to a default on empty
 * or malformed input instead of throwing; that default is 0 unless a caller passes one. changeF2Y
 * throws when its input is not a signed integer. Money converts between 分 (integer hundredths) and
 * 元 strings. Coordinates use "a,b;a,b" text, and the LatLng writers pair with the two LatLng
 * readers by field order. No state is shared between methods.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.vividsolutions.jts.geom.Point;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StringUtil {

    /**
     * Only checks that '@' and '.' both occur somewhere in the string, in any order. A null
     * argument throws NullPointerException.
     */
    public static boolean checkEmail(String email){
        return  email.contains("@") && email.contains(".");
    }

    /**
     * 组合字符串，形如 string1,string2,string3,string4
     * @param list 需要组合的字符串
     * @return 组合好的字符串
     */
    public static String combineEnglishStrings(List<String > list){
        if(list == null || list.isEmpty()){
            return "";
        }

        if(list.size() == 1){
            return list.get(0);
        }

        StringBuffer totalString = new StringBuffer();

        // Every element except the last is followed by a comma, so ["a","b","c"] gives "a,b,c"
        // with no trailing separator.
        for (int i = 0; i< list.size()-1; i++){
           totalString.append(list.get(i));
           totalString.append(",");
        }
        totalString.append(list.get(list.size()-1));
        return totalString.toString();
    }

    /**
     * Splits on '&' and URL-decodes each value as UTF-8. Keys are stored as they are, and a null
     * query yields an empty map.
     */
    public static HashMap<String, String> decodeUrl(String query) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (null != query) {
            String[] paramSets = query.split("&");
            for (String eachSet : paramSets) {
                // Pairs without '=' or with an empty value are dropped. Everything after the
                // first '=' is kept as the value. A repeated key keeps its last value.
                String[] kv = eachSet.split("=", 2);
                if (kv.length > 1 && !kv[1].isEmpty()) {
                    try {
                        params.put(kv[0], URLDecoder.decode(kv[1], "utf8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }

    /**
     * double 按 0.00 格式化
     */
    @NonNull
    public static String formatAsDoubleByPattern(double value) {
        return formatAsDoubleByPattern(value, "0.00");
    }

    /**
     * double 按 0.00 格式化, 加元为单位
     */
    @NonNull
    public static String formatAsDoubleByPattern(double value, boolean yuanUnit) {
        // Formats with the pattern "0.00元", so 12.5 becomes "12.50元".
        return formatAsDoubleByPattern(value, "0.00元");
    }


    /**
     * Divides by 100.0 and trims with getFineMoney: 1250 gives "12.5", and 1200 gives "12.0",
     * which trims to "12".
     */
    public static String getCourseMoney(Long origin){
        return getFineMoney(String.valueOf(origin/100.0));
    }

    /**
     * Returns 0 for null, empty or unparsable text; the exception is only printed.
     */
    public static double getDoubleFromString(String origin){
        if(!TextUtils.isEmpty(origin)){
            try{
                return Double.parseDouble(origin);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * When a '.' appears after the first character, trailing zeros and then a dangling '.' are
     * removed. "12.500" becomes "12.5" and "3.00" becomes "3". "120" and ".50" are returned as
     * given, while null, empty and "0" give "0".
     */
    public static String getFineMoney(String m) {
        if (m == null || TextUtils.isEmpty(m) || m.equals("0")) {
            return "0";
        } else if (m.indexOf(".") > 0) {
            // The quantifier is reluctant but anchored at the end, so the whole run of trailing
            // zeros is removed.
            m = m.replaceAll("0+?$", "");
            m = m.replaceAll("[.]$", "");
            return m;
        } else {
            return m;
        }
    }

    /**
     * 转换距离 m to km
     * @param distance 距离 以米为单位
     */
    public static String getFormatDistance(double distance){
        String s = "";
        // Only distances strictly above 1000 m switch to kilometres: 1500 gives "距你1.5公里", while
        // exactly 1000 stays "距你1000.0米".
        if(distance > 1000){
            s = String.format(Locale.CHINA,"%.1f公里",distance/1000.0);
        }else{
            s = String.format(Locale.CHINA,"%.1f米",distance);
        }
        return "距你" + s;
    }

    /**
     * Returns the text after the last '/'. With no slash, lastIndexOf gives -1 and the whole
     * string comes back; null and empty input are returned unchanged.
     */
    public static String getImageName(String origin){
        if(origin != null && !origin.equals("")){
            return origin.substring(origin.lastIndexOf("/")+1,origin.length());
        }
        return  origin;
    }

    /**
     * Like getDoubleFromString, this yields 0 for empty or unparsable text, and getLongFromString
     * below does the same.
     */
    public static int getIntFromString(String origin){
        if(!TextUtils.isEmpty(origin)){
            try{
                return Integer.parseInt(origin);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Truncates by display width. Chinese characters cost 2 units and all others 1, against a
     * budget of limitNum * 2, and "..." replaces the first character that overflows. With limitNum
     * 2, "ab中文" counts 1, 2, 4 and then 6 > 4, giving "ab中...". Null input returns null.
     */
    public static String getLimitChineseCharNumStr(String origin, int limitNum) {
        if (origin != null) {
            int limitCount = limitNum * 2;
            int count = 0;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; count <= limitCount && i < origin.length(); i++) {
                // Each char is tested alone, so each half of a surrogate pair counts as one unit.
                String sub = "" + origin.charAt(i);
                count = count + (isContainChinese(sub) ? 2 : 1);
                if(count > limitCount){
                    sb.append("...");
                    break;
                }
                sb.append(sub);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * The symbol is a regular expression passed to String.split, so '.' or '|' must be escaped,
     * and trailing empty pieces are dropped. Empty origin gives an empty list, and an empty symbol
     * gives a one-element list.
     */
    public static List<String> getListFromSymbolText(String origin,String symbol){
        List<String > returnList = new ArrayList<String>();

        if(TextUtils.isEmpty(origin)){
            return  returnList;
        }

        if(TextUtils.isEmpty(symbol)){
            returnList.add(origin);
            return returnList;
        }

        returnList.addAll(Arrays.asList(origin.split(symbol)));
        return  returnList;

    }

    public static long getLongFromString(String origin){
        if(!TextUtils.isEmpty(origin)){
            try{
                return Long.parseLong(origin);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * One random digit from 0 to 9 plus the local time to the second, so results can repeat within
     * the same second.
     */
    public static String getRandomString(){
        StringBuffer buffer = new StringBuffer();
        String randomNum = String.valueOf((int)(Math.random()*10));
        buffer.append(randomNum).append("_").append(new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis())));
        return buffer.toString();
    }

    /**
     * 判断字符串是否包含中文
     */
    public static boolean isContainChinese(String chineseStr) {
        boolean ret = false;
        // Returns true as soon as one char lies in the inclusive range between the two literals.
        // Null, empty and whitespace-only strings return false.
        if (chineseStr != null && chineseStr.trim().length() > 0) {
            int strlen = chineseStr.length();
            for (int i = 0; i < strlen; i++) {
                char charAt = chineseStr.charAt(i);
                if (charAt >= '一' && charAt <= '龻') {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Used with String.matches, so the whole string must be an optional '-' followed by one or
     * more ASCII digits: "12" and "-5" pass, while "1.5" and "+3" fail.
     */
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    /**
     * Hashes the bytes in the platform default charset. "%032x" left-pads the hex, so leading zero
     * bytes still give 32 digits. Returns null for null input or when MD5 is unavailable.
     */
    public static String md5(String s)
    {
        if(s != null){
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                byte[] result = digest.digest(s.getBytes());
                return String.format("%032x", new BigInteger(1, result));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }



    /**
     * 将原字符串指定标识替换为其他字符串
     *
     * @param origin 原字符串（比如 拍摄任务ID＝@@inspectionID@@ ）
     * @param token  需要替换掉的标识（比如 @@inspectionID@@ ）
     * @param replacement （比如 13690 ）
     */
    public static String replaceTokenWith(String origin,String token,String replacement){

        // Only the first occurrence of token is replaced; with no match, origin is returned
        // unchanged.
        int idx = origin.indexOf(token);

        if (idx != -1) {
            origin = origin.substring(0, idx) + replacement + origin.substring(idx+token.length());
        }

        return origin;
    }

    /**
     * 将金额从“分”转换为“元”
     *
     * @param amount 金额
     */
    public static String changeF2Y(Long amount) throws Exception {
        // Formats the magnitude with two decimals and thousands separators, then restores the
        // sign. 5 gives "0.05", 42 gives "0.42", -5 gives "-0.05" and 123456 gives "1,234.56".
        if(!amount.toString().matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }

        int flag = 0;
        String amString = amount.toString();
        if(amString.charAt(0)=='-'){
            flag = 1;
            amString = amString.substring(1);
        }
        StringBuffer result = new StringBuffer();
        // One- and two-digit amounts have no 元 part, so they are zero-padded as "0.0d" and "0.dd".
        if(amString.length()==1){
            result.append("0.0").append(amString);
        }else if(amString.length()==2){
            result.append("0.").append(amString);
        }else{
            String intString = amString.substring(0,amString.length()-2);
            // Walks the 元 digits from the right, putting a comma before the 4th, 7th and so on,
            // then reverses the buffer. For "1234" it grows "4", "43", "432", "432,1" and reverses
            // to "1,234".
            for(int i=1;i<=intString.length();i++){
                if( (i-1)%3 == 0 && i!=1){
                    result.append(",");
                }
                result.append(intString.substring(intString.length()-i,intString.length()-i+1));
            }
            result.reverse().append(".").append(amString.substring(amString.length()-2));
        }
        if(flag == 1){
            return "-"+result.toString();
        }else{
            return result.toString();
        }
    }

    /**
     * 将金额从“分”转换为“元”
     *
     * @param amount 金额
     */
    public static String changeF2Y(String amount) throws Exception {
        // Divides by 100 with BigDecimal, so "1234" gives "12.34", with no thousands separators. A
        // digit string outside the long range passes the regex, but Long.valueOf then throws
        // NumberFormatException.
        if(!amount.matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).toString();
    }

    /**
     * 将金额从“元”转换为“分”
     */
    public static String changeY2F(String amount){

        // Strips '$', '￥' and ',' and then moves the decimal point two places by editing the
        // string. "12" and "12." give 1200, "12.3" gives 1230, and "12.345" gives 1234, so digits
        // after the second decimal are cut, not rounded. Any other non-digit makes Long.valueOf
        // throw NumberFormatException.
        String currency =  amount.replaceAll("\\$|\\￥|\\,", "");  //处理包含, ￥ 或者$的金额
        int index = currency.indexOf(".");
        int length = currency.length();
        Long amLong = 0l;
        if(index == -1){
            amLong = Long.valueOf(currency+"00");
        }else if(length - index >= 3){
            amLong = Long.valueOf((currency.substring(0, index+3)).replace(".",""));
        }else if(length - index == 2){
            // Appending the int 0 supplies the missing hundredths digit.
            amLong = Long.valueOf((currency.substring(0, index+2)).replace(".","")+0);
        }else{
            amLong = Long.valueOf((currency.substring(0, index + 1)).replace(".", "") + "00");
        }
        return amLong.toString();
    }

    /**
     * 将金额从“元”转换为“分”
     */
    public static Long changeY2F4Long(String amount){
        // Same conversion as changeY2F but returns the Long itself: "1,234.5" becomes "1234.5",
        // which gives 123450.
        String currency =  amount.replaceAll("\\$|\\￥|\\,", "");  //处理包含, ￥ 或者$的金额
        int index = currency.indexOf(".");
        int length = currency.length();
        Long amLong = 0l;
        if(index == -1){
            amLong = Long.valueOf(currency+"00");
        }else if(length - index >= 3){
            amLong = Long.valueOf((currency.substring(0, index+3)).replace(".",""));
        }else if(length - index == 2){
            amLong = Long.valueOf((currency.substring(0, index+2)).replace(".","")+0);
        }else{
            amLong = Long.valueOf((currency.substring(0, index + 1)).replace(".", "") + "00");
        }
        return amLong;
    }

    /**
     * Each one-argument valueOf overload delegates to its two-argument form, with 0 as the default
     * (an empty string for valueOf).
     */
    public static double valueOfDouble(String str) {

        return valueOfDouble(str, 0.0d);
    }

    public static float valueOfFloat(String str) {

        return valueOfFloat(str, 0f);
    }

    public static int valueOfInt(String str) {

        return valueOfInt(str, 0);
    }

    public static long valueOfLong(String str) {

        return valueOfLong(str, 0l);
    }

    public static String valueOf(Object obj) {

        return valueOf(obj, "");
    }

    /**
     *  按 pattern 格式化 double 字符串
     */
    public static String formatAsDoubleByPattern( String doubleValue, String pattern) {
        // Returns the input unchanged when it or the pattern is empty, or when the text is not a
        // number. Otherwise DecimalFormat formats it using the default locale's symbols.
        String formatDoubleValue = doubleValue;
        if(!TextUtils.isEmpty(doubleValue) && !TextUtils.isEmpty(pattern)) {
            try {
                double value = Double.valueOf(doubleValue);
                formatDoubleValue = new DecimalFormat(pattern).format(value);
            } catch (NumberFormatException ex) {
                // do nothing
            }
        }
        return formatDoubleValue;
    }


    /**
     *  按 pattern 格式化 double
     */
    public static String formatAsDoubleByPattern(double doubleValue, String pattern) {
        // An empty pattern falls back to String.valueOf, so 2.5 gives "2.5". With "0.00", 3.14159
        // becomes "3.14" where the default locale uses '.' as its decimal point.
        String formatDoubleValue = String.valueOf(doubleValue);
        if(TextUtils.isEmpty(pattern)) {
            return formatDoubleValue;
        } else {
            try {
                formatDoubleValue = new DecimalFormat(pattern).format(doubleValue);
            } catch (NumberFormatException ex) {
                // do nothing
            }

            return formatDoubleValue;
        }
    }

    public static String valueOf(Object obj, String defaultValue) {

        return obj != null ? obj.toString() : defaultValue;
    }

    /**
     * Keeps defaultValue on empty input or a NumberFormatException. The float, int and long
     * variants below follow the same rule.
     */
    public static double valueOfDouble(String str, double defaultValue) {

        if (!TextUtils.isEmpty(str)) {
            try {
                defaultValue = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static float valueOfFloat(String str, float defaultValue) {

        if (!TextUtils.isEmpty(str)) {
            try {
                defaultValue = Float.parseFloat(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static int valueOfInt(String str, int defaultValue) {

        if (!TextUtils.isEmpty(str)) {
            try {
                defaultValue = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static long valueOfLong(String str, long defaultValue) {

        if (!TextUtils.isEmpty(str)) {
            try {
                defaultValue = Long.parseLong(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }


    /**
     * Reads "lng,lat;lng,lat": the second field of each pair becomes the latitude. Pairs with
     * fewer than two fields are skipped, extra fields are ignored, and unparsable numbers become
     * 0. Empty input returns null rather than an empty list.
     */
    public static  List<LatLng > tranStringList2Lnglat(String origin){

        if(TextUtils.isEmpty(origin)){
            return null;
        }

        List<String > strings = new ArrayList<String >();
        List<LatLng> returnList = new ArrayList<>();

        strings.addAll(Arrays.asList(origin.split(";")));

        for(String item : strings){
            String[] lnglat = item.split(",");
            if(lnglat == null || lnglat.length < 2){

            }else{
                returnList.add(new LatLng(getDoubleFromString(lnglat[1]),getDoubleFromString(lnglat[0])));
            }
        }

        return returnList;

    }

    /**
     * Same parsing as tranStringList2Lnglat but with latitude first, the order
     * transLatlngList2String writes.
     */
    public static  List<LatLng > tranStringList2Latlng(String origin){

        if(TextUtils.isEmpty(origin)){
            return null;
        }

        List<String > strings = new ArrayList<String >();
        List<LatLng> returnList = new ArrayList<>();

        strings.addAll(Arrays.asList(origin.split(";")));

        for(String item : strings){
            String[] lnglat = item.split(",");
            if(lnglat == null || lnglat.length < 2){

            }else{
                returnList.add(new LatLng(getDoubleFromString(lnglat[0]),getDoubleFromString(lnglat[1])));
            }
        }

        return returnList;

    }

	/**
	 * Writes "x,y;x,y". The trailing ';' is deleted after the loop, so the empty case must return
	 * before it.
	 */
	public static String transPointList2String(List<Point> coords) {
		if (coords == null || coords.isEmpty()) {
			return "";
		}

		StringBuilder temp = new StringBuilder();
		for (Point p : coords) {
			temp.append(p.getX());
			temp.append(",");
			temp.append(p.getY());
			temp.append(";");
		}

		temp.deleteCharAt(temp.length() - 1);
		return temp.toString();
	}

    /**
     * Writes latitude before longitude, the order tranStringList2Latlng reads back.
     */
    public static String transLatlngList2String(List<LatLng> latlngs){
        if (latlngs == null || latlngs.isEmpty()) {
            return "";
        }

        StringBuilder temp = new StringBuilder();
        for (LatLng p : latlngs) {
            temp.append(p.latitude);
            temp.append(",");
            temp.append(p.longitude);
            temp.append(";");
        }

        temp.deleteCharAt(temp.length() - 1);
        return temp.toString();

    }

    /**
     * Writes longitude before latitude, the order tranStringList2Lnglat reads back.
     */
    public static String transLngLatList2String(List<LatLng> latlngs){
        if (latlngs == null || latlngs.isEmpty()) {
            return "";
        }

        StringBuilder temp = new StringBuilder();
        for (LatLng p : latlngs) {
            temp.append(p.longitude);
            temp.append(",");
            temp.append(p.latitude);
            temp.append(";");
        }

        temp.deleteCharAt(temp.length() - 1);
        return temp.toString();
    }

	// 全角空格为12288，半角空格为32
	// 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
	public static String toDBC(String input) {
		// Rewrites a copy of the chars and leaves every other char as it is: full-width 'Ａ'
		// (65313) becomes 'A' (65). Null input throws NullPointerException.
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
				continue;
			}
		}
		return new String(c);
	}


    public static long stringToLong(String str) {
        if (str == null) return 100L;

        String[] distance = null;
        if (str.contains("-")) {
            distance = str.split("-");
            distance = distance[1].split("\\.");
        }else {
            distance = str.split("\\.");
        }
        long deviation = 100;
        if (distance.length > 0 && distance.length <= 4) {
            if (distance.length == 3) {
                int tag = Integer.parseInt(distance[0]) * 100 +  Integer.parseInt(distance[1]) * 10;
                deviation = tag + Integer.parseInt(distance[2]);
            }else if (distance.length == 4) {
                int tag = Integer.parseInt(distance[0]) * 1000 + Integer.parseInt(distance[1]) * 100  +  Integer.parseInt(distance[2]) * 10;
                deviation = tag + Integer.parseInt(distance[3]);
            }
        }
        return deviation;
    }

}
