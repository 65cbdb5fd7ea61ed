package cn.com.zentavik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import cn.jzvd.JzvdStd

/**
 * The player that the user places inside the square frame of the edit and splicing screens: two
 * fingers zoom it about its centre (scale, also applied as scaleX/scaleY) and one finger drags it
 * (translationX/Y). VideoEditActivity reads those three back to work out the crop.
 */
class MonitorJzvdStdOfPj @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JzvdStd(context, attrs) {
    var scale = 1f
    val mFullScreenButton: View
        get() = fullscreenButton
    private var lastX = Float.NaN
    private var lastY = Float.NaN
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    // The gestures belong to the whole view, not to the controls inside it.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1 && !lastX.isNaN()) {
                    translationX += event.rawX - lastX
                    translationY += event.rawY - lastY
                }
                lastX = if (event.pointerCount == 1) event.rawX else Float.NaN
                lastY = event.rawY
            }
            // The finger left after a pinch may not be the one the drag started with.
            MotionEvent.ACTION_POINTER_UP -> lastX = Float.NaN
        }
        return true
    }
}
