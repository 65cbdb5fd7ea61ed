/*
 * Fills the 3D settings screen from saved cube, cylinder and ball settings, and maps a model
 * string to a folder path and a size string, falling back to a default for null or unknown models.
 * Each show method finds its widgets by ID inside the given root view. It sets every SeekBar's
 * progress and the matching label, then chooses highlighted or normal arrow images from the
 * direction value. showSbText makes a SeekBar mirror its value into a TextView. If that listener
 * is attached before a show method runs, setting progress fires it too, so the label text set
 * right after each progress is what stays. A null root view makes each show method do nothing.
 */
package cn.com.zentavik.presenter

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import cn.com.zentavik.R
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.bean.info.BallSettingInfo
import cn.com.zentavik.bean.info.CubeSettingInfo
import cn.com.zentavik.bean.info.CylinderSettingInfo
import cn.com.zentavik.presenter.view.ShowThirdDView

/**
 * Declares no fields of its own; every method works only on its arguments, so they can be called
 * in any order.
 */
class ShowThirdDPresenter : BasePresenter<ShowThirdDView>() {

    // 滑动条变化时显示当前数值
    fun showSbText(sb: SeekBar?, tv: TextView?) {
        // A SeekBar keeps a single change listener, so this replaces any listener set earlier; a
        // null SeekBar gets none.
        sb?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so progress set from code, as in the show methods, also
                // rewrites the label; the text is the bare number, e.g. 45 gives "45" with no
                // degree sign.
                tv?.text = "$progress"
            }

            // Touch start and stop need no handling; only the value is shown.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * 加载cube参数
     */
    fun showCubeInfo(cubeSettingInfo: CubeSettingInfo, view: View?) {
        //读取滑动条数据
        view?.findViewById<SeekBar>(R.id.sbCubeSize)?.progress = cubeSettingInfo.size!!
        // Set after progress so it replaces whatever the listener wrote. The label shows the
        // stored value, but SeekBar clamps progress to its own range: a stored 150 on a bar with
        // max 100 puts the bar at 100 while this reads "150".
        view?.findViewById<TextView>(R.id.tvCubeSize)?.text = "${cubeSettingInfo.size}"
        // Each !! requires the field to be non-null; a null width throws NullPointerException
        // here, after size has already been applied.
        view?.findViewById<SeekBar>(R.id.sbCubeWidth)?.progress = cubeSettingInfo.width!!
        view?.findViewById<TextView>(R.id.tvCubeWidth)?.text = "${cubeSettingInfo.width}"
        view?.findViewById<SeekBar>(R.id.sbCubeSpeed)?.progress = cubeSettingInfo.speed!!
        view?.findViewById<TextView>(R.id.tvCubeSpeed)?.text = "${cubeSettingInfo.speed}"
        view?.findViewById<SeekBar>(R.id.sbCubeAngle)?.progress = cubeSettingInfo.angle!!
        // Only angle labels get a degree suffix, e.g. 30 shows "30°".
        view?.findViewById<TextView>(R.id.tvCubeAngle)?.text = "${cubeSettingInfo.angle}°"
        view?.findViewById<SeekBar>(R.id.sbCubeTime)?.progress = cubeSettingInfo.time!!
        view?.findViewById<TextView>(R.id.tvCubeTime)?.text = "${cubeSettingInfo.time}"

        // Both arrows use the same two drawables; the direction decides only which arrow gets the
        // highlighted one.
        val selectID = R.drawable.icon_third_direction_select
        // Direction 1 highlights the left arrow; any other value, including null, highlights the
        // right one, so exactly one of the two is highlighted.
        val normalID = R.drawable.icon_third_direction_normal

        //左箭头显示
        view?.findViewById<ImageView>(R.id.ivCubeLeft)?.setImageResource(if (cubeSettingInfo.direction == 1) selectID else normalID)
        //右箭头显示
        view?.findViewById<ImageView>(R.id.ivCubeRight)?.setImageResource(if (cubeSettingInfo.direction == 1) normalID else selectID)
        //右侧箭头，默认向左，旋转180°
        view?.findViewById<ImageView>(R.id.ivCubeRight)?.rotation = 180f
    }

    /**
     * 加载Cylinder参数
     */
    fun showCylinderInfo(cylinderSettingInfo: CylinderSettingInfo, view: View?) {

        //读取滑动条数据
        view?.findViewById<SeekBar>(R.id.sbCylinderSize)?.progress = cylinderSettingInfo.size!!
        // Same progress-then-label order as the cube, for the same reason.
        view?.findViewById<TextView>(R.id.tvCylinderSize)?.text = "${cylinderSettingInfo.size}"

        view?.findViewById<SeekBar>(R.id.sbCylinderWidth)?.progress = cylinderSettingInfo.width!!
        view?.findViewById<TextView>(R.id.tvCylinderWidth)?.text = "${cylinderSettingInfo.width}"

        view?.findViewById<SeekBar>(R.id.sbCylinderSpeed)?.progress = cylinderSettingInfo.speed!!
        view?.findViewById<TextView>(R.id.tvCylinderSpeed)?.text = "${cylinderSettingInfo.speed}"

        view?.findViewById<SeekBar>(R.id.sbCylinderAngle)?.progress = cylinderSettingInfo.angle!!
        view?.findViewById<TextView>(R.id.tvCylinderAngle)?.text = "${cylinderSettingInfo.angle}°"

        view?.findViewById<SeekBar>(R.id.sbCylinderTime)?.progress = cylinderSettingInfo.time!!
        view?.findViewById<TextView>(R.id.tvCylinderTime)?.text = "${cylinderSettingInfo.time}"

        // Directions 1 to 4 highlight left, right, top and below respectively, and the other three
        // arrows get the normal image. Any other value, including null, leaves all four images and
        // rotations as they were.
        if (cylinderSettingInfo.direction == 1) {
            //左侧箭头高亮显示
            view?.findViewById<ImageView>(R.id.ivCylinderLeft)
                ?.setImageResource(R.drawable.icon_third_direction_select)
            //右侧箭头普通显示
            view?.findViewById<ImageView>(R.id.ivCylinderRight)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            //右侧箭头，默认向左，旋转180°
            view?.findViewById<ImageView>(R.id.ivCylinderRight)?.rotation = 180f
            //上侧箭头，默认向左，旋转90°
            view?.findViewById<ImageView>(R.id.ivCylinderTop)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            // Top, right and below reuse the left-pointing image, so each branch sets their
            // rotations (90, 180, 270 degrees). A direction outside 1 to 4 never applies them.
            view?.findViewById<ImageView>(R.id.ivCylinderTop)?.rotation = 90f
            //下侧箭头，默认向左，旋转270°
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)?.rotation = 270f
        } else if (cylinderSettingInfo.direction == 2) {
            //左侧箭头普通显示
            view?.findViewById<ImageView>(R.id.ivCylinderLeft)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            //右侧箭头高亮显示
            view?.findViewById<ImageView>(R.id.ivCylinderRight)
                ?.setImageResource(R.drawable.icon_third_direction_select)
            //右侧箭头，默认向左，旋转180°
            view?.findViewById<ImageView>(R.id.ivCylinderRight)?.rotation = 180f
            //上侧箭头，默认向左，旋转90°
            view?.findViewById<ImageView>(R.id.ivCylinderTop)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            // Direction 2: only the right arrow is highlighted; rotations are the same as in every
            // branch.
            view?.findViewById<ImageView>(R.id.ivCylinderTop)?.rotation = 90f
            //下侧箭头，默认向左，旋转270°
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            // Rotation is reapplied here because no code outside the branches sets it.
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)?.rotation = 270f
        } else if (cylinderSettingInfo.direction == 3) {
            //左侧箭头普通显示
            view?.findViewById<ImageView>(R.id.ivCylinderLeft)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            //右侧箭头普通显示
            view?.findViewById<ImageView>(R.id.ivCylinderRight)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            //右侧箭头，默认向左，旋转180°
            view?.findViewById<ImageView>(R.id.ivCylinderRight)?.rotation = 180f
            //上侧箭头，默认向左，旋转90°
            view?.findViewById<ImageView>(R.id.ivCylinderTop)
                ?.setImageResource(R.drawable.icon_third_direction_select)
            // Direction 3: only the top arrow is highlighted.
            view?.findViewById<ImageView>(R.id.ivCylinderTop)?.rotation = 90f
            //下侧箭头，默认向左，旋转270°
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            // Below keeps its 270-degree turn whichever arrow is highlighted.
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)?.rotation = 270f
        } else if (cylinderSettingInfo.direction == 4) {
            //左侧箭头普通显示
            view?.findViewById<ImageView>(R.id.ivCylinderLeft)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            //右侧箭头普通显示
            view?.findViewById<ImageView>(R.id.ivCylinderRight)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            //右侧箭头，默认向左，旋转180°
            view?.findViewById<ImageView>(R.id.ivCylinderRight)?.rotation = 180f
            //上侧箭头，默认向左，旋转90°
            view?.findViewById<ImageView>(R.id.ivCylinderTop)
                ?.setImageResource(R.drawable.icon_third_direction_normal)
            // Direction 4: top stays normal, at 90 degrees.
            view?.findViewById<ImageView>(R.id.ivCylinderTop)?.rotation = 90f
            //下侧箭头，默认向左，旋转270°
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)
                ?.setImageResource(R.drawable.icon_third_direction_select)
            // Direction 4: only the below arrow is highlighted.
            view?.findViewById<ImageView>(R.id.ivCylinderBelow)?.rotation = 270f
        }
    }

    /**
     * 加载Ball参数
     */
    fun showBallInfo(ballSettingInfo: BallSettingInfo, view: View?) {
        //读取滑动条数据
        view?.findViewById<SeekBar>(R.id.sbBallSize)?.progress = ballSettingInfo.size!!
        // The ball has no width setting, so only size, speed, angle and time are loaded.
        view?.findViewById<TextView>(R.id.tvBallSize)?.text = "${ballSettingInfo.size}"

        view?.findViewById<SeekBar>(R.id.sbBallSpeed)?.progress = ballSettingInfo.speed!!
        // As with the other shapes, a null speed throws at the !! above after size is already
        // shown.
        view?.findViewById<TextView>(R.id.tvBallSpeed)?.text = "${ballSettingInfo.speed}"

        view?.findViewById<SeekBar>(R.id.sbBallAngle)?.progress = ballSettingInfo.angle!!
        // Degree suffix as for the cube and cylinder angles.
        view?.findViewById<TextView>(R.id.tvBallAngle)?.text = "${ballSettingInfo.angle}°"

        view?.findViewById<SeekBar>(R.id.sbBallTime)?.progress = ballSettingInfo.time!!
        // Time is the last value loaded before the arrows.
        view?.findViewById<TextView>(R.id.tvBallTime)?.text = "${ballSettingInfo.time}"

        // Arrow choice mirrors the cube: direction 1 highlights left, anything else highlights
        // right.
        val selectID = R.drawable.icon_third_direction_select
        // The right arrow is turned 180 degrees, since both arrows share one left-pointing image.
        val normalID = R.drawable.icon_third_direction_normal

        //左箭头显示
        view?.findViewById<ImageView>(R.id.ivBallLeft)?.setImageResource(if (ballSettingInfo.direction == 1) selectID else normalID)
        //右箭头显示
        view?.findViewById<ImageView>(R.id.ivBallRight)?.setImageResource(if (ballSettingInfo.direction == 1) normalID else selectID)
        //右侧箭头，默认向左，旋转180°
        view?.findViewById<ImageView>(R.id.ivBallRight)?.rotation = 180f
    }

    /**
     * 返回当前图片路径
     */
    fun getFilePathText(model: String?) = when (model) {
        "z5" -> "/Z5_quanxiji/"
        "z5s" -> "/Z5S_quanxiji/"
        "z6" -> "/Z6_quanxiji/"
        "z7" -> "/Z7_quanxiji/"
        "z3h" -> "/480_quanxiji/"
        "z6h" -> "/Z6_Hquanxiji/"
        "z7h" -> "/Z7_Hquanxiji/"
        else -> "/Z3_quanxiji/"
    }

    /**
     * 返回当前图片大小
     */
    fun getPicSizeText(model: String?) = when (model) {
        "z3" -> "368"
        "z5" -> "336"
        "z5s" -> "720"
        "z6" -> "304"
        "z7" -> "288"
        "z3h" -> "480"
        "z6h" -> "320"
        "z7h" -> "288"
        else -> "368"
    }

}
