package cn.com.zentavik.constant

/**
 * Values kept for the running app.
 */
object UserSpConstant {
    /** Language code LanguageUtil chose last ("zh", "en", ... or "default"). */
    var CURRENT_LANGUAGE = "default"
}
