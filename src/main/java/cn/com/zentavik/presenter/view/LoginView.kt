/*
 * getLoginKey gets GetLoginKeyInfo and login gets LoginInfo, each in BaseResp; MainView declares
 * the same two callbacks with the same types.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.GetLoginKeyInfo
import cn.com.zentavik.bean.info.LoginInfo

/**
 * Login key and login answers.
 */
interface LoginView : BaseView {
    fun getLoginKey(baseResp: BaseResp<GetLoginKeyInfo>)
    fun login(baseResp: BaseResp<LoginInfo>)
}
