/*
 * Row actions take the row's LocalPlayInfo, except showVideo, which takes only a url.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.LocalPlayInfo

/**
 * Row actions of local files.
 */
interface LocalPlayView {
    fun deleteFile(item: LocalPlayInfo)
    fun renameFile(item: LocalPlayInfo)
    fun showVideo(url: String)
    fun checkFile(item: LocalPlayInfo, isCheck: Boolean)
}
