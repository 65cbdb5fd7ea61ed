package cn.com.zentavik.utils

import android.app.Activity
import cn.com.zentavik.bean.event.LogoutEvent
import org.greenrobot.eventbus.EventBus
import java.util.Stack

/**
 * The open activities, newest last, and the end of an expired session.
 */
object AppManager {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    fun currentActivity(): Activity? = if (activityStack.isEmpty()) null else activityStack.lastElement()

    fun finishAllActivity() {
        activityStack.forEach { it.finish() }
        activityStack.clear()
    }

    /**
     * The cloud answered "1": the session is no longer valid. Auto-login is switched off and
     * LogoutEvent lets the main screen clear the account and open the login screen.
     */
    fun logout() {
        UserSPUtils.putBoolean("isAutoLogin", false)
        EventBus.getDefault().post(LogoutEvent())
    }
}
