package cn.com.zentavik.ui.activity

import cn.com.zentavik.easyphotos.easyphotos.EasyPhotos
import com.hjq.permissions.OnPermissionCallback

/**
 * Opens the album for one photo or video once LocalUpdateFileActivity's permissions are granted;
 * the pick goes to LocalUpdateFileSelectCallback. A denial does nothing.
 */
class PermissionCallback(private val activity: LocalUpdateFileActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        EasyPhotos.start(activity, LocalUpdateFileSelectCallback(activity), "image/*", "video/*")
    }
}
