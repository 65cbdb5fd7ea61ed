/*
 * Handles the result of a photo or video picker for InternetUpdatePlayFileActivity. It stores the
 * first picked item in the activity's currentPhoto and rewrites its path to a local file path. It
 * then routes by file name: mp4 files go to the activity's edit dialog, jpg, png and jpeg images
 * go straight to dealVideo, and anything else shows a toast asking for a suitable file. A null or
 * empty selection does nothing.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.R
import cn.com.zentavik.easyphotos.easyphotos.callback.SelectCallback
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast

class InternetUpdatePlayFileSelectCallback(private val activity: InternetUpdatePlayFileActivity) :
    SelectCallback() {
    override fun onResult(
        photos: ArrayList<Photo>?,
        paths: ArrayList<String>?,
        isOriginal: Boolean
    ) {
        if (photos != null && photos.size > 0) {
            activity.currentPhoto = photos[0]

            MyLog.e("meixi", "currentPhoto?.path==" + activity.currentPhoto?.path)

            if (activity.currentPhoto?.path.toString().contains("content://")) {
                activity.currentPhoto?.path =
                    FileUtil.getRealPathFromUri(activity, activity.currentPhoto?.path.toString())
            } else {
                activity.currentPhoto?.path = FileUtil.copyFile(
                    activity.currentPhoto?.path.toString(),
                    activity.hardVersion
                )
            }

            // The name must be non-null, or the !! throws. Later routing uses this name, not the
            // rewritten path.
            val photoName: String = activity.currentPhoto?.name!!//文件名称
            val photoPath: String? = activity.currentPhoto?.path//文件路径

            when {
                // Only all-lowercase or all-uppercase extensions match, so "clip.Mp4" or "pic.Jpg"
                // falls to the else branch.
                photoName.endsWith("mp4") || photoName.endsWith("MP4") || photoName.endsWith("jpg")
                        || photoName.endsWith("JPG") || photoName.endsWith("png") || photoName.endsWith(
                    "PNG"
                )
                        || photoName.endsWith("jpeg") || photoName.endsWith("JPEG") -> {
                    //只提示视频,无需提示图片
                    if (photoName.endsWith("mp4") || photoName.endsWith("MP4")) {
                        // photoPath must be non-null here. A copy or URI lookup that returned null
                        // would make the !! throw.
                        activity.showSelectEditDialog(photoPath!!, photoName)
                    } else {
                        activity.dealVideo()
                    }
                }
                else -> {
                    val title = activity.getString(R.string.sele_right_file)
                    RxToast.normal(
                        title,
                        activity.resources.getDrawable(R.drawable.jing)
                    )
                }
            }
        }
    }
}
