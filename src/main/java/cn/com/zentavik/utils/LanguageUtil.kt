/*
 * Switches the app's display language and keeps the choice across launches. setLanguage stores the
 * chosen code under "current_language", applies it to the application resources through
 * applyLanguage and records it in UserSpConstant.CURRENT_LANGUAGE. On Android N and later,
 * attachBaseContext builds a context configured for a language string, falling back to the system
 * preferred language when that string is empty.
 */
package cn.com.zentavik.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import cn.com.zentavik.constant.UserSpConstant
import java.util.Locale

object LanguageUtil {

    fun applyLanguage(context: Context, newLanguage: String?) {
        MyLog.e("meixi", "applyLanguage  newLanguage==$newLanguage")
        val resources = context.resources
        val configuration = resources.configuration

        // Only zh_TW gets a country; any other code becomes a language-only Locale, and a null
        // code throws at the !! operator.
        val locale: Locale = if (newLanguage == "zh_TW") {
            Locale.TAIWAN
        } else {
            Locale(newLanguage!!)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }
        // updateConfiguration changes the given context's Resources in place, so later string
        // lookups through it use the new locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Below Android N the context is returned untouched, leaving the locale to applyLanguage.
     */
    fun attachBaseContext(context: Context, language: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        createConfigurationResources(context, language)
    } else {
        context
    }

    private fun createConfigurationResources(context: Context, language: String?): Context {
        val resources = context.resources
        val configuration = resources.configuration

        // An empty or null language falls back to the system preferred language.
        var locale = if(TextUtils.isEmpty(language)){
            SupportLanguageUtil.getSystemPreferredLanguage()
        } else{
            SupportLanguageUtil.getSupportLanguage(language)
        }

        MyLog.e("meixi", "locale==" + locale.language)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    fun setLanguage(languageType: String) {
        MyLog.e("meixi", "languageType==$languageType")
        UserSPUtils.putString("current_language", languageType)
        when(languageType){
            "zh" -> {
                applyLanguage(RxTool.getContext(), "zh")
                UserSpConstant.CURRENT_LANGUAGE = "zh"
            }

            "zh_TW" -> {
                applyLanguage(RxTool.getContext(), "zh_TW")
                UserSpConstant.CURRENT_LANGUAGE = "zh_TW"

            }

            "en" -> { // 英语
                applyLanguage(RxTool.getContext(), "en")
                UserSpConstant.CURRENT_LANGUAGE = "en"

            }
            "ko" -> { // 韩语
                applyLanguage(RxTool.getContext(), "ko")
                UserSpConstant.CURRENT_LANGUAGE = "ko"
            }

            "ja" -> { // 日语
                applyLanguage(RxTool.getContext(), "ja")
                UserSpConstant.CURRENT_LANGUAGE = "ja"
            }
            "de" -> { // 德
                applyLanguage(RxTool.getContext(), "de")
                UserSpConstant.CURRENT_LANGUAGE = "de"

            }

            "fr" -> { // 法语
                applyLanguage(RxTool.getContext(), "fr")
                UserSpConstant.CURRENT_LANGUAGE = "fr"
            }
            "vi" -> { // 越南语
                applyLanguage(RxTool.getContext(), "vi")
                UserSpConstant.CURRENT_LANGUAGE = "vi"
            }
            else -> {
                var language = RxTool.getContext().getResources().getConfiguration().locale.language
                MyLog.e("meixi", "default==$language")
                UserSpConstant.CURRENT_LANGUAGE = "default"
                applyLanguage(RxTool.getContext(), language)
            }
        }
    }


}
