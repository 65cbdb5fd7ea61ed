/*
 * Four callbacks, each given a BaseResp: the file list as GetPlayFileInfo and three replies as
 * ResponseCommonInfo.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo

/**
 * Files of a cloud splicing group.
 */
interface InternetVideoPjDetailView : BaseView {
    fun onGetPlayFileList(baseResp: BaseResp<GetPlayFileInfo>)
    fun onDeletePlayFile(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * uiCode and newFileName travel beside the reply, not inside ResponseCommonInfo, so the screen
     * knows which file got which name.
     */
    fun onRenameFile(baseResp: BaseResp<ResponseCommonInfo>, uiCode: String, newFileName: String)
    fun onUpdateDisplayFile(baseResp: BaseResp<ResponseCommonInfo>)
}
