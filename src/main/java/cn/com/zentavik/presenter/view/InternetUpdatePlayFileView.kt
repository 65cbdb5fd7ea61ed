/*
 * Callbacks for screens that manage cloud play files and their groups, each carrying the server
 * reply in `BaseResp`. Media-file state updates report through a success/failure pair carrying
 * `ResponseCommonInfo`, separate from `onUpdateMediaFile`, which carries the `UpdateMediaFileInfo`
 * data. Group and file renames pass back the id (`groupId` or `uiCode`) and the new name that were
 * requested.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.UpdateMediaFileInfo

interface InternetUpdatePlayFileView : BaseView {
    /**
     * get cloud file list
     * @param baseResp
     */
    fun onGetPlayFileList(baseResp: BaseResp<GetPlayFileInfo>)

    /**
     * This success/failure pair reports only the common reply for a media-file update; the state
     * payload arrives through `onUpdateMediaFile` instead.
     */
    fun onUpdateMediaFileSuccess(baseResp: BaseResp<ResponseCommonInfo>)
    fun onUpdateMediaFileFail(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * update media file state
     * @param baseResp
     */
    fun onUpdateMediaFile(baseResp: BaseResp<UpdateMediaFileInfo>)

    /**
     * 更新显示文件(删除，播放次数等)
     */
    fun onUpdateDisplayFile(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * 获取分组列表
     */
    fun onGetCloudGroupList(baseResp: BaseResp<CloudGroupInfo>)
    /**
     *添加分组
     */
    fun onAddCloudGroup(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * 重命名分组
     */
    fun onRenameGroup(baseResp: BaseResp<ResponseCommonInfo>, groupId: String, newName: String)
    /**
     * 删除分组
     */
    fun onDeleteGroup(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * 向分组中添加文件
     */
    fun onAddFileToGroup(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * 删除文件
     */
    fun onDeletePlayFile(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * rename file
     */
    fun onRenameFile(baseResp: BaseResp<ResponseCommonInfo>, uiCode: String, newFileName: String)
}
