package cn.com.zentavik.ext

import cn.com.zentavik.presenter.DeviceVersionMapper
import cn.com.zentavik.presenter.ShowThirdDPresenter
import cn.com.zentavik.utils.RxTool
import kotlin.jvm.internal.Ref

/**
 * Model code of a display from its hardware version. The ranges follow the cloud's version
 * classes (DeviceVersionMapper); 600/610 and 700/710 split the plain and the H models, and
 * hardware below 300 is the old z3.
 */
fun getDeviceModel(hardVersion: Int): String = when (hardVersion) {
    in 480..499 -> "z3h"
    in 500..598 -> "z5"
    in 600..609 -> "z6"
    in 610..698 -> "z6h"
    in 700..709 -> "z7"
    in 710..799 -> "z7h"
    !in 0..2019 -> "z5s"
    in 0..299 -> "z3old"
    else -> "z3"
}

@JvmName("getDeviceModelExt")
fun Int.getDeviceModel(): String = getDeviceModel(this)

/**
 * Folder of a model's files, e.g. "/Z5_quanxiji/" (the 3D screen's presenter holds the table).
 */
fun getFilePathText(model: String?) = ShowThirdDPresenter().getFilePathText(model)

@JvmName("getFilePathTextExt")
fun String.getFilePathText() = getFilePathText(this)

/**
 * Edge of the square picture a model shows.
 */
fun getPicSizeText(model: String?) = ShowThirdDPresenter().getPicSizeText(model)

@JvmName("getPicSizeTextExt")
fun String.getPicSizeText() = getPicSizeText(this)

/**
 * The model's folder in the app's external files, where its media and firmware are kept.
 */
fun getLocalDir(model: String): String = RxTool.getContext().getExternalFilesDir(null)?.path + getFilePathText(model)

@JvmName("getLocalDirExt")
fun String.getLocalDir(): String = getLocalDir(this)

/**
 * Cloud file type (isVersion) of a model; z7 and z7h share "6", others "0".
 */
fun String.getUpdateFileType(): String = when (this) {
    "z6" -> "1"
    "z5" -> "2"
    "z3h" -> "3"
    "z6h" -> "4"
    "z5s" -> "5"
    "z7", "z7h" -> "6"
    else -> "0"
}

/**
 * First entry of a comma-joined version list.
 */
/** The cloud's version class of the first of comma-joined hardware versions (DeviceVersionMapper). */
fun String.getDeviceVersion(): String {
    val version = Ref.ObjectRef<String>().apply { element = "0" }
    DeviceVersionMapper(version, Ref.ObjectRef<String>().apply { element = split(",")[0] })(this)
    return version.element
}

/**
 * True when the comma-joined versions are not all the same.
 */
fun isDiffVersion(version: String): Boolean = version.split(",").distinct().size > 1

@JvmName("isDiffVersionExt")
fun String.isDiffVersion(): Boolean = isDiffVersion(this)
