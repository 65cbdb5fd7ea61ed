/*
 * Takes the picker's result and hands the first chosen item to the VideoPjActivity. It first
 * rewrites the item's path, either resolving a content URI or using FileUtil.copyFile's result. It
 * then stores that path as the activity's current URL and asks the activity to read the video info
 * and show the player.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.easyphotos.easyphotos.callback.SelectCallback
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.utils.FileUtil

class VideoPjPhotoCallback : SelectCallback {
    private var activity: VideoPjActivity? = null
    constructor(mActivity: VideoPjActivity) {
        activity = mActivity
    }

    override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>?, isOriginal: Boolean) {
        // A null or empty selection does nothing, and only the first item is used.
        if (photos != null && photos.size > 0) {
            activity!!.currentPhoto = photos[0]
            if (activity!!.currentPhoto?.path.toString().contains("content://")){
                activity!!.currentPhoto?.path = FileUtil.getRealPathFromUri(activity!!, activity!!.currentPhoto?.path.toString())
            }else{
                activity!!.currentPhoto?.path = FileUtil.copyFile(activity!!.currentPhoto?.path.toString(),
                    activity!!.hardVersion.toString()
                )
            }
            // currentUrl must be set before the two calls below, because both read it.
            activity!!.currentUrl = activity!!.currentPhoto?.path.toString()
            activity!!.getVideoInfo(activity!!.currentUrl)
            activity!!.showPlayer(activity!!.currentUrl)
        }
    }

}
