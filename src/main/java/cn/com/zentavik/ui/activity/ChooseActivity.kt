/*
 * A chooser screen with two buttons: one opens TestWifiActivity with no extras, and the other
 * opens MainActivity with the int extra "show" set to 1.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.os.Bundle
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.ext.onClick
import kotlinx.android.synthetic.main.activity_choose.*
import org.jetbrains.anko.startActivity

class ChooseActivity : BaseActivity<BasePresenter<BaseView>>() {

    override fun getContentViewId(): Int {
        return R.layout.activity_choose
    }

    /**
     * Creates a plain BasePresenter and points its view back at this activity, so the base class
     * gets a presenter that is already linked.
     */
    override fun initPresenter(): BasePresenter<BaseView> {
        mPresenter = BasePresenter()
        this.mPresenter.mView = this
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btWifi.onClick {
            startActivity<TestWifiActivity>()
        }
        btAll.onClick {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("show",1);
            startActivity(intent)
        }

    }

}
