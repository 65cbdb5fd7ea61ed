/*
 * Marks the right cube arrow selected and the left one normal, then passes direction 2 to the cube
 * renderer and stores it in the cube settings.
 */
package cn.com.zentavik.ui.activity

import android.widget.ImageView
import cn.com.zentavik.R

class CubeDirection2Action(private val activity: ShowThirdDActivity) : Function0<Unit> {

    /**
     * Invoking the object runs applyState, so it works as a no-argument callback.
     */
    override fun invoke() {
        applyState()
    }

    fun applyState() {
        activity.view?.findViewById<ImageView>(R.id.ivCubeLeft)?.setImageResource(R.drawable.icon_third_direction_normal)
        activity.view?.findViewById<ImageView>(R.id.ivCubeRight)?.setImageResource(R.drawable.icon_third_direction_select)
        activity.view?.findViewById<ImageView>(R.id.ivCubeRight)?.setRotation(180f)
        activity.cubeRender?.setDirection(2)
        activity.cubeSettingInfo?.direction = 2
    }
}
