/*
 * Callbacks through which a device's play-list requests report back to the screen. Setting or
 * deleting a display also passes back the play name that was sent, next to the server reply.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.DevicePlayListInfo
import cn.com.zentavik.bean.info.DisPlayInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo

interface DevicePlayListView : BaseView{
    /**
     * 获取播放列表
     * @param baseResp
     */
    fun onGetPlayList(baseResp:BaseResp<DevicePlayListInfo>)
    /**
     * 设置播放列表
     */
    fun onSetDisplay(baseResp:BaseResp<DisPlayInfo>,playName:String)

    /**
     * 删除播放列表
     * @param baseResp
     */
   fun onDeleteDisplay(baseResp:BaseResp<ResponseCommonInfo>,playName:String)

}
