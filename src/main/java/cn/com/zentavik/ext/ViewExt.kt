package cn.com.zentavik.ext

import android.view.View

/**
 * Click handler taking no view argument.
 */
@JvmName("onClickExt")
fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

fun onClick(view: View, block: () -> Unit) = view.onClick(block)

/**
 * VISIBLE when true, GONE otherwise.
 */
@JvmName("setVisableExt")
fun View.setVisable(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun setVisable(view: View, visible: Boolean) = view.setVisable(visible)

/**
 * Runs block with the value when it is not null; the answer tells otherwise whether it ran.
 */
@JvmName("isNotNullExt")
inline fun <T> T?.isNotNull(block: (T) -> Unit): Boolean {
    if (this == null) return false
    block(this)
    return true
}

inline fun <T> isNotNull(value: T?, block: (T) -> Unit): Boolean = value.isNotNull(block)

/**
 * Runs block when the isNotNull before it did not.
 */
inline infix fun Boolean.otherwise(block: () -> Unit) {
    if (!this) block()
}
