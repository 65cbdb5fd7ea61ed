/*
 * Maps a numeric version read from one shared reference to a code string written into another; the
 * lambda argument p1 is ignored.
 */
package cn.com.zentavik.presenter

import kotlin.jvm.internal.Ref

class DeviceVersionMapper(
    private val value: Ref.ObjectRef<String>,
    private val version: Ref.ObjectRef<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val hardVersion = Integer.parseInt(version.element)
        // The first matching branch wins: 650 gives "4", 599 gives "0", and 2020 or -1 gives "5".
        value.element = when (hardVersion) {
            in 480..499 -> "3"
            in 500..598 -> "2"
            in 600..609 -> "1"
            in 610..698 -> "4"
            in 700..799 -> "6"
            !in 0..2019 -> "5"
            else -> "0"
        }
    }
}
