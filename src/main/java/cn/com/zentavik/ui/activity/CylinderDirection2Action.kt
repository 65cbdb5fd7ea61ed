/*
 * Marks the right cylinder arrow selected and the left, top and below arrows normal, then passes
 * direction 2 to the cylinder renderer and stores it in the cylinder settings.
 */
package cn.com.zentavik.ui.activity

import android.widget.ImageView
import cn.com.zentavik.R

class CylinderDirection2Action(private val activity: ShowThirdDActivity) : Function0<Unit> {

    override fun invoke() {
        applyState()
    }

    fun applyState() {
        activity.view?.findViewById<ImageView>(R.id.ivCylinderLeft)?.setImageResource(R.drawable.icon_third_direction_normal)
        activity.view?.findViewById<ImageView>(R.id.ivCylinderRight)?.setImageResource(R.drawable.icon_third_direction_select)
        // All four arrows get their icon and rotation on every call (right 180, top 90, below 270
        // degrees), so whichever arrow was selected before is cleared.
        activity.view?.findViewById<ImageView>(R.id.ivCylinderRight)?.setRotation(180f)
        activity.view?.findViewById<ImageView>(R.id.ivCylinderTop)?.setImageResource(R.drawable.icon_third_direction_normal)
        activity.view?.findViewById<ImageView>(R.id.ivCylinderTop)?.setRotation(90f)
        activity.view?.findViewById<ImageView>(R.id.ivCylinderBelow)?.setImageResource(R.drawable.icon_third_direction_normal)
        activity.view?.findViewById<ImageView>(R.id.ivCylinderBelow)?.setRotation(270f)
        // If activity.view is null the icon steps are skipped, and a null renderer or settings
        // object skips only its own step.
        activity.cylinderRender?.setDirection(2)
        activity.cylinderSettingInfo?.direction = 2
    }
}
