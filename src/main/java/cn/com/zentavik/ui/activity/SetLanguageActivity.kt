/*
 * Lets the user pick an app language from a fixed list and apply it. On creation the saved
 * language code is read, the list is filled, and the row with that code is flagged as selected.
 * Tapping a row moves the single selected flag to that row and stores its code in select. The
 * action bar's right button applies select, closes every activity and starts MainActivity.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.info.SetLanguageInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.SetLanguagePresenter
import cn.com.zentavik.presenter.view.SetLanguageView
import cn.com.zentavik.ui.adapter.SetLanguageAdapter
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.LanguageUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.UserSPUtils

import org.jetbrains.anko.startActivity

class SetLanguageActivity : BaseActivity<SetLanguagePresenter>(), SetLanguageView {

    override fun initPresenter(): SetLanguagePresenter {
        mPresenter = SetLanguagePresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_set_language
    }

    private var mAdapter: SetLanguageAdapter? = null

    /**
     * Code of the chosen language; replaced by the saved preference in initRes before it is used.
     */
    private var select: String = "default"

    private var mData: MutableList<SetLanguageInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: mAdapter and mData stay null until then, and the later safe calls would
        // silently do nothing.
        initRes()
        initView()
        initLanguageList()
    }

    private fun initLanguageList() {
        mData?.add(SetLanguageInfo("zh", "简体中文", false))
        mData?.add(SetLanguageInfo("zh_TW", "繁体中文", false))
        mData?.add(SetLanguageInfo("en", "English", false))
        mData?.add(SetLanguageInfo("ja", "日本語", false))
        mData?.add(SetLanguageInfo("ko", "한국어", false))
        mData?.add(SetLanguageInfo("de", "Deutsch", false))
        mData?.add(SetLanguageInfo("fr", "Français", false))
        mData?.add(SetLanguageInfo("vi", "Việt nam", false))
        // For example, a saved "ja" flags the fourth row; if no code matches, no row is selected.
        mData?.forEach {
            if (it.currentLanguageInt == select) {
                it.select = true
            }
        }
        mAdapter?.setNewInstance(mData)
    }

    private fun initView() {
        // Apply the chosen language and restart from the main screen
        findViewById<CommonActionBar>(R.id.mActionBar).rightOne.onClick {
            LanguageUtil.setLanguage(select)
            AppManager.finishAllActivity()
            startActivity<MainActivity>()
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        // i indexes mData directly because the adapter was given that same list.
        mAdapter?.setOnItemClickListener { _, _, i ->
            mData?.forEach {
                it.select = false
            }
            mData?.get(i)?.select = true
            select = mData?.get(i)?.currentLanguageInt!!
            mAdapter?.setNewInstance(mData)
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initRes() {
        select = UserSPUtils.getString("current_language")
        MyLog.e("devtag", "select==" + select)
        mAdapter = SetLanguageAdapter()
        mData = ArrayList()
    }

}
