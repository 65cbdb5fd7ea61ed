package cn.com.zentavik.ui.widget

/**
 * Answer of DatePickerDialog: the tag given to showDialog and the picked time.
 */
interface TimeCallback {
    fun callback(tag: String, time: Long)
}
