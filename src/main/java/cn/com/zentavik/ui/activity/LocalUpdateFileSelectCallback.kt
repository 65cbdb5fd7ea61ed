/*
 * Handles the result of the media picker for the local update screen. It takes the first picked
 * item, rewrites its path, and stores it in the activity's currentPhoto. It then hands the item to
 * the activity according to its suffix; names without an accepted suffix produce a toast instead.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.R
import cn.com.zentavik.easyphotos.easyphotos.callback.SelectCallback
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast

class LocalUpdateFileSelectCallback(private val activity: LocalUpdateFileActivity) :
    SelectCallback() {

    override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>?, isOriginal: Boolean) {
        if (photos !=null && photos.size > 0 ){
            activity.currentPhoto = photos[0]
            MyLog.e("meixi", "currentPhoto?.path==${activity.currentPhoto?.path}")
            // A path with a content scheme is resolved through FileUtil; any other path is
            // replaced by the string FileUtil.copyFile returns for the activity's hardVersion.
            if ("${activity.currentPhoto?.path}".contains("content://")){
                activity.currentPhoto?.path = FileUtil.getRealPathFromUri(activity, "${activity.currentPhoto?.path}")
            }else{
                activity.currentPhoto?.path = FileUtil.copyFile("${activity.currentPhoto?.path}",activity.hardVersion.toString())
            }
                    val fileName = activity.currentPhoto?.name
                    val path = activity.currentPhoto?.path
            // The suffix check is case-sensitive, with exactly two forms per extension, so
            // "photo.Jpg" falls through to the toast.
            if (fileName!!.endsWith("mp4") || fileName.endsWith("MP4") || fileName.endsWith("jpg") || fileName.endsWith("JPG")
                || fileName.endsWith("png") || fileName.endsWith("PNG") || fileName.endsWith("jpeg") || fileName.endsWith("JPEG")) {
                // Accepted names that are not mp4 (jpg, jpeg and png) call dealVideo. Mp4 names
                // open the edit dialog with the rewritten path, which the !! requires to be
                // non-null.
                if (!fileName.endsWith("mp4") && !fileName.endsWith("MP4")) {
                    activity.dealVideo()
                } else {
                        activity.showSelectEditDialog(path!!)
                }
            } else {
                        val msg = activity.getString(R.string.sele_right_file)
                        RxToast.normal(msg, activity.resources.getDrawable(R.drawable.jing))
            }
        }
    }

}
