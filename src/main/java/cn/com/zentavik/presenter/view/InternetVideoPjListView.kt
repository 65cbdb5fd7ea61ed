/*
 * Mixes two kinds of callback for the cloud video list screen. One kind is UI actions on a group
 * row, which receive the row's `InternetGroupInfo.AaDataBean` directly. The other kind is network
 * results wrapped in `BaseResp`. Unlike the play-file view, this one receives groups as
 * `InternetGroupInfo` and a created group as `AddGroupInfo`. Group deletion hands back the deleted
 * row so the screen can drop it.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.AddGroupInfo
import cn.com.zentavik.bean.info.FormatInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.InternetGroupInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.UpdateMediaFileInfo

interface InternetVideoPjListView : BaseView {
    /**
     * These four are user actions on a group row, raised with the row's bean and no server reply.
     */
    fun onSendGroupFile(info: InternetGroupInfo.AaDataBean)
    fun renameGroup(item: InternetGroupInfo.AaDataBean)
    fun deleteGroup(item: InternetGroupInfo.AaDataBean)
    fun clickGroupItem(item: InternetGroupInfo.AaDataBean)

    /**
     * update media file state
     * @param baseResp
     */
    fun onUpdateMediaFile(baseResp: BaseResp<UpdateMediaFileInfo>)
    /**
     * The success/failure pair carries only the common reply, while `onUpdateMediaFile` above
     * carries the `UpdateMediaFileInfo` payload.
     */
    fun onUpdateMediaFileSuccess(baseResp: BaseResp<ResponseCommonInfo>)
    fun onUpdateMediaFileFail(baseResp: BaseResp<ResponseCommonInfo>)
    //删除视频
    fun onDeletePlayFile(baseResp: BaseResp<ResponseCommonInfo>)

    /**
     * `fileIds` passes back the file ids the format request was made for, alongside the reply.
     */
    fun onFormatInfo(baseResp: BaseResp<FormatInfo>,fileIds:String)

    /**
     * get cloud file list
     * @param baseResp
     */
    fun onGetPlayFileList(baseResp: BaseResp<GetPlayFileInfo>)
    /**
     * 获取分组列表
     */
    fun onGetCloudGroupList(baseResp: BaseResp<InternetGroupInfo>)
    /**
     *添加分组
     */
    fun onAddCloudGroup(baseResp: BaseResp<AddGroupInfo>)
    /**
     * 重命名分组
     */
    fun onRenameGroup(baseResp: BaseResp<ResponseCommonInfo>,groupId:String,newName:String)
    /**
     * 删除分组
     */
    fun onDeleteGroup(baseResp: BaseResp<ResponseCommonInfo>,item: InternetGroupInfo.AaDataBean)


    /**
     * 更新显示文件(删除，播放次数等)
     */
    fun onUpdateDisplayFile(baseResp: BaseResp<ResponseCommonInfo>)
}
