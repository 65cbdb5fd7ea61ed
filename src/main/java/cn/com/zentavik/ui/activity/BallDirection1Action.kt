/*
 * Marks the left ball arrow selected and the right one normal, then passes direction 1 to the ball
 * renderer and stores it in the ball settings.
 */
package cn.com.zentavik.ui.activity

import android.widget.ImageView
import cn.com.zentavik.R

class BallDirection1Action(private val activity: ShowThirdDActivity) : Function0<Unit> {

    /**
     * Invoking the object runs applyState, so it works as a no-argument callback.
     */
    override fun invoke() {
        applyState()
    }

    fun applyState() {
        activity.view?.findViewById<ImageView>(R.id.ivBallLeft)?.setImageResource(R.drawable.icon_third_direction_select)
        activity.view?.findViewById<ImageView>(R.id.ivBallRight)?.setImageResource(R.drawable.icon_third_direction_normal)
        activity.view?.findViewById<ImageView>(R.id.ivBallRight)?.setRotation(180f)
        activity.ballRender?.setDirection(1)
        activity.ballSettingInfo?.direction = 1
    }
}
