/*
 * Shows the material shop as tabbed pages, with one tab and one MaterialMallFragment for each shop
 * group. onCreate starts two presenter requests, one for the group list and one for the user's own
 * materials, and their callbacks may arrive in either order. Two boolean flags record which one
 * came first, so showData runs once both have succeeded. Each page receives its group and the
 * shared material info as serializable arguments.
 */
package cn.com.zentavik.ui.activity

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.GetVideoShopGroupInfo
import cn.com.zentavik.bean.info.MyMaterialInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.MaterialMallPresenter
import cn.com.zentavik.presenter.view.MaterialMallView
import cn.com.zentavik.ui.fragment.MaterialMallFragment
import cn.com.zentavik.utils.UserSPUtils
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_material_mall.*
import org.jetbrains.anko.startActivity

class MaterialMallActivity : BaseActivity<MaterialMallPresenter>(),MaterialMallView {
    /**
     * Set by getHaveMaterial and handed to every page as the myMaterialInfo argument.
     */
    private var myMaterialInfo: MyMaterialInfo? = null
    /**
     * onGetShopGroup is true when the groups arrived while the materials were still pending, and
     * getHaveMaterial is true in the reverse case; the second callback reads the first one's flag.
     * E.g. if groups come first, onGetShopGroup is set, then getHaveMaterial sees it and calls
     * showData.
     */
    private var onGetShopGroup=false
    private var getHaveMaterial=false
    private var mList: MutableList<GetVideoShopGroupInfo.AaDataBean>?=null
    var fragmentList : MutableList<MaterialMallFragment>? =null

    override fun getContentViewId(): Int = R.layout.activity_material_mall
    override fun initPresenter(): MaterialMallPresenter {
        mPresenter=MaterialMallPresenter()
        mPresenter.setMView(this)
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initView()
        mPresenter.getGroup(UserSPUtils.getString("account"))
        mPresenter.getHaveMaterial(UserSPUtils.getString("account"),"0","100")
    }

    private fun initView() {
        mActionBar.rightOne.onClick {
            startActivity<MyMaterialActivity>()
        }
    }

    private fun initRes() {
        mList= mutableListOf()
        fragmentList= mutableListOf()
    }

    override fun onGetShopGroup(baseResp: BaseResp<GetVideoShopGroupInfo>) {
        if (baseResp.data != null) {
            val data = baseResp.data
            // Only a result of "0" with non-null aaData counts here; otherwise no flag is set, and
            // this path never reaches showData.
            if (data?.result == "0") {  //获取成功
                mList?.clear()
                if (baseResp.data?.aaData != null) {
                    mList?.addAll(baseResp.data?.aaData!!)
                    if (getHaveMaterial){
                        showData()
                    }else{
                        onGetShopGroup=true
                    }
                }
            }
        }
    }

    override fun getHaveMaterial(baseResp: BaseResp<MyMaterialInfo>) {
        if (baseResp.data != null) {
            val data = baseResp.data
            if (data?.result == "0") {  //获取成功
                myMaterialInfo=baseResp.data
                if (onGetShopGroup){
                    showData()
                }else{
                    getHaveMaterial=true
                }
            }
        }
    }

    private fun showData() {
        // Tabs and pages are built in the same loop, so tab i always matches page i.
        fragmentList?.clear()
        if (mList != null) {
            for (item in mList!!){
                val tv = TextView(this)
                tv.text = item.eMGName
                // The setTextAppearance overload without a context exists from API 23; older
                // versions need the overload that takes a context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tv.setTextAppearance(R.style.TabSlidingItemStyle)
                } else {
                    tv.setTextAppearance(this, R.style.TabSlidingItemStyle)
                }
                tv.setPadding(20, 20, 20, 20)
                dtl.addView(tv)
                val fragment=MaterialMallFragment()
                val bundle=Bundle()
                bundle.putSerializable("info",item)
                bundle.putSerializable("myMaterialInfo",myMaterialInfo)
                fragment.arguments=bundle
                fragmentList?.add(fragment)
            }
        }
        // The adapter returns the prebuilt fragments instead of creating new ones, and its item
        // count follows fragmentList.
        viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList!![position]!!
            }

            override fun getItemCount(): Int {
                return fragmentList?.size!!
            }

        }
        // Ties the pager to the tab layout dtl, so the selected tab and the shown page follow each
        // other.
        ViewPager2Delegate.install(viewpager, dtl)
    }
}
