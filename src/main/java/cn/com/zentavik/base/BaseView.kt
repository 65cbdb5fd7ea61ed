package cn.com.zentavik.base

/**
 * Loading callbacks every view offers; presenters are bound to it.
 */
interface BaseView {
    fun showLoading()
    fun showLoading(text: String)
    fun hideLoading()
}
