/*
 * Handles the result of a media picker for the group play-file screen. It takes the first picked
 * item, rewrites its path, and stores it in the activity's currentPhoto, so the activity's later
 * calls see the new path. Before the name checks run, the activity reads the play time of mp4
 * files; then it either uploads the file or shows a message.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.R
import cn.com.zentavik.easyphotos.easyphotos.callback.SelectCallback
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.RxToast

class InternetUpdatePlayFileOfGroupSelectCallback(private val activity: InternetUpdatePlayFileOfGroupActivity)
    : SelectCallback() {
    override fun onResult(photos: ArrayList<Photo>?,paths: ArrayList<String>?,isOriginal: Boolean) {
        if (photos !=null && photos.size > 0 ){
            activity.currentPhoto = photos[0]
            // A path holding a content scheme goes through FileUtil.getRealPathFromUri. Any other
            // path goes to FileUtil.copyFile with the activity's hardVersion, and the returned
            // string replaces the stored path.
            if ("${activity.currentPhoto?.path}".contains("content://")){
                activity.currentPhoto?.path = FileUtil.getRealPathFromUri(activity, "${activity.currentPhoto?.path}")
            }else{
                activity.currentPhoto?.path = FileUtil.copyFile("${activity.currentPhoto?.path}",activity.hardVersion)
            }
            val fileName = activity.currentPhoto?.name
            val path = activity.currentPhoto?.path
            // The !! throws if the picked item has no name. Only the all-lowercase and
            // all-uppercase suffixes match, so "clip.Mp4" gets no play time read.
            if (fileName!!.endsWith("mp4") || fileName.endsWith("MP4")) {
                if (path != null) {
                    activity.getPlayTime(path)
                }
            }
            // This counts bytes, not characters, in the platform default charset (UTF-8 on
            // Android). For example, 15 three-byte characters plus ".mp4" make 49 bytes, so the
            // name is rejected although it is only 19 characters long.
            val fileWeight = fileName.toByteArray().size
            if (fileWeight > 45){
                activity.showNameTooLongDialog()
                return
            }else if (fileName.endsWith("mp4") || fileName.endsWith("MP4") || fileName.endsWith("jpg") || fileName.endsWith("JPG")
                || fileName.endsWith("png") || fileName.endsWith("PNG") || fileName.endsWith("jpeg") || fileName.endsWith("JPEG")) {
                // Reached only for names of at most 45 bytes that end in one of the eight listed
                // suffixes; every other name gets the wrong-file toast.
                activity.updateFileToDevice(activity.currentPhoto!!)
            } else {
                val msg = activity.getString(R.string.sele_right_file)
                RxToast.normal(msg, activity.resources.getDrawable(R.drawable.jing))
            }
        }
    }
}
