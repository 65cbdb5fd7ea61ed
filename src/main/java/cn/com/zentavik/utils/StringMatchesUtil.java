package cn.com.zentavik.utils;

import java.util.regex.Pattern;

/**
 * Input checks for names, passwords and contact data.
 */
public class StringMatchesUtil {

    /**
     * True when the text has a blank in it.
     */
    public static boolean compileBlank(String text) {
        return text != null && Pattern.compile("\\s").matcher(text).find();
    }

    /**
     * True when the text has anything other than letters (any script), digits, '_' and '-'.
     */
    public static boolean compileExChar(String text) {
        return text != null && Pattern.compile("[^\\p{L}\\p{N}_\\-]").matcher(text).find();
    }

    /**
     * 6 to 16 letters, digits or '_'.
     */
    public static boolean isPassword(String text) {
        return text != null && text.matches("[A-Za-z0-9_]{6,16}");
    }

    /**
     * 4 to 20 letters, digits or '_'.
     */
    public static boolean isUserName(String text) {
        return text != null && text.matches("[A-Za-z0-9_]{4,20}");
    }

    /**
     * 5 to 15 digits, optionally after '+'.
     */
    public static boolean isMobile(String text) {
        return text != null && text.matches("\\+?[0-9]{5,15}");
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isContainChinese(String text) {
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /**
     * A plain number such as "42" or "12.5".
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?[0-9]+(\\.[0-9]+)?");
    }
}
