package cn.com.zentavik.ui.activity

import android.app.Activity

/**
 * Opened by MainActivity's auto-login when the cloud answers with advertiserConf and an upkey (extra "userId")
 * instead of adVertisers: an account kind whose screen this app does not hold, so it shows nothing of its own.
 */
class CommonModelActivity : Activity()
