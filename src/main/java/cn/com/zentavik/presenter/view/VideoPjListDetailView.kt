/*
 * Each file action takes the row's LocalVideoDetailInfo, except showVideo, which takes only a url;
 * there are no reply callbacks here.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.LocalVideoDetailInfo

/**
 * Files of a local splicing group.
 */
interface VideoPjListDetailView : BaseView {
    fun deleteFile(item: LocalVideoDetailInfo)
    fun renameFile(item: LocalVideoDetailInfo)
    fun checkFile(item: LocalVideoDetailInfo, isCheck: Boolean)
    fun showVideo(url: String)
}
