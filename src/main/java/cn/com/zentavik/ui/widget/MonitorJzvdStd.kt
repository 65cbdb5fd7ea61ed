package cn.com.zentavik.ui.widget

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The player of the preview screen (activity_monitor). MonitorActivity sets which of the
 * standard controls show.
 */
class MonitorJzvdStd @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs)
