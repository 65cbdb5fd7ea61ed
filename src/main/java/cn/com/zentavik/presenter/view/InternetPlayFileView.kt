/*
 * Not a BaseView: file actions take a GetPlayFileInfo row and group actions a CloudGroupInfo row,
 * with a Boolean for the check calls.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo

/**
 * Row actions of cloud files and cloud groups.
 */
interface InternetPlayFileView {
    fun deleteFile(item: GetPlayFileInfo.AaDataBean)
    fun renameFile(item: GetPlayFileInfo.AaDataBean)
    fun checkFile(item: GetPlayFileInfo.AaDataBean, isCheck: Boolean)
    /**
     * Only action here that takes a url rather than a row.
     */
    fun showVideo(url: String)
    fun checkGroup(item: CloudGroupInfo.AaDataBean, isSelect: Boolean)
    fun deleteGroup(item: CloudGroupInfo.AaDataBean)
    fun renameGroup(item: CloudGroupInfo.AaDataBean)
    fun clickGroupItem(item: CloudGroupInfo.AaDataBean)
}
