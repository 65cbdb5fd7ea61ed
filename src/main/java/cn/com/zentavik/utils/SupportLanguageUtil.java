package cn.com.zentavik.utils;

import android.content.res.Resources;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Locales of the languages the app offers (LanguageUtil's codes).
 */
public class SupportLanguageUtil {

    private static final List<String> SUPPORT_LANGUAGES = Arrays.asList("zh", "en", "ko", "ja", "de", "fr", "vi");

    /**
     * The first language of the phone's settings, unaffected by the app's own choice.
     */
    public static Locale getSystemPreferredLanguage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Resources.getSystem().getConfiguration().locale;
    }

    /**
     * Locale of a saved language code; an unknown code follows the phone.
     */
    public static Locale getSupportLanguage(String language) {
        if ("zh_TW".equals(language)) {
            return Locale.TAIWAN;
        }
        if (SUPPORT_LANGUAGES.contains(language)) {
            return new Locale(language);
        }
        return getSystemPreferredLanguage();
    }
}
