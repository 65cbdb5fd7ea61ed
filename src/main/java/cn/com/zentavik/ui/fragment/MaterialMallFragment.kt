/*
 * Shows one group's materials as a paged, two-column grid, marks the items the user already owns,
 * and lets the user preview or buy an item. Setup reads the group and the owned list from the
 * fragment arguments, builds the adapter and then starts a refresh. The refresh and load-more
 * listeners ask the presenter for a page, and the presenter's getListOfGroup callback merges the
 * results into mData. Buying shows a loading state until buyVideoResult reports the outcome.
 */
package cn.com.zentavik.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseFragment
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.BuyVideoResultInfo
import cn.com.zentavik.bean.info.GetVideoShopGroupInfo
import cn.com.zentavik.bean.info.MaterialMallInfo
import cn.com.zentavik.bean.info.MaterialMallShowInfo
import cn.com.zentavik.bean.info.MyMaterialInfo
import cn.com.zentavik.presenter.MaterialMallFragmentPresenter
import cn.com.zentavik.presenter.view.MaterialMallFragmentView
import cn.com.zentavik.ui.activity.MonitorActivity
import cn.com.zentavik.ui.adapter.MaterialMallAdapter
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils

import kotlinx.android.synthetic.main.fragment_material_mall.*

import org.jetbrains.anko.startActivity

class MaterialMallFragment : BaseFragment<MaterialMallFragmentPresenter>(), MaterialMallFragmentView {
    override fun initPresenter(): MaterialMallFragmentPresenter {
        mPresenter = MaterialMallFragmentPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    /**
     * Zero-based page index, and the offset sent is page * limit: with page 2 and limit 20 the
     * request asks for offset 40.
     */
    private var page = 0
    private var limit = 20

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_material_mall, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRes must run before autoRefresh, because the refresh listener reads currentInfo.
        initRes()
        initView()
        mSmartRefreshLayout.autoRefresh()
    }

    private var mAdapter: MaterialMallAdapter? = null

    private fun initView() {
        mAdapter = MaterialMallAdapter(this)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mSmartRefreshLayout.setOnRefreshListener {
            // Going back to page 0 makes the callback clear mData instead of appending to it.
            page = 0
            mPresenter.getListOfGroup(UserSPUtils.getString("account"), currentInfo?.effectMarketGroupID.toString(), (page * limit).toString(), limit.toString())
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, and getListOfGroup steps it back if the
            // request fails.
            page++
            mPresenter.getListOfGroup(UserSPUtils.getString("account"), currentInfo?.effectMarketGroupID.toString(), (page * limit).toString(), limit.toString())
        }
    }

    private var mData: MutableList<MaterialMallShowInfo>? = null

    private var currentInfo: GetVideoShopGroupInfo.AaDataBean? = null
    private var myMaterialInfo: MyMaterialInfo? = null

    private var haveData: MutableList<MyMaterialInfo.AaDataBean>? = null

    private fun initRes() {
        mData = mutableListOf()
        // Both arguments are required, because each value is cast to a non-null type.
        currentInfo = arguments?.getSerializable("info") as GetVideoShopGroupInfo.AaDataBean
        myMaterialInfo = arguments?.getSerializable("myMaterialInfo") as MyMaterialInfo
        haveData = mutableListOf()
        haveData?.addAll(myMaterialInfo?.aaData!!)
    }

    override fun getListOfGroup(baseResp: BaseResp<MaterialMallInfo>) {
        // The current page decides which indicator to stop, so page must not change between a
        // request and its callback.
        if (page == 0) mSmartRefreshLayout.finishRefresh()
        else mSmartRefreshLayout.finishLoadMore()
        // Result "0" counts as success, and any other result leaves the list unchanged.
        if (baseResp?.data != null && baseResp?.data?.result == "0") {
            if (page == 0) mData?.clear()
            baseResp?.data?.aaData?.forEach {
                val info = MaterialMallShowInfo(it, false)
                // An item is marked owned when its effectMarketID matches any entry in the owned
                // list.
                haveData?.forEach { have ->
                    if (it.effectMarketID == have.effectMarketID) info.have = true
                }
                mData?.add(info)
            }
            MyLog.e("meixi", "mData==${mData?.size}")
            // The adapter gets a copy, so later edits to mData don't change the list it holds.
            mAdapter?.setNewInstance(mData?.toMutableList())
        } else {
            // the requested page failed, so step back to the last loaded one
            if (page > 0) page--
        }
    }

    override fun showVideo(item: MaterialMallShowInfo) {
        context?.startActivity<MonitorActivity>("url" to item.info.empVideoUrl)
    }

    override fun buyVideo(item: MaterialMallShowInfo) {
        showBuyDialog(item)
    }

    private fun showBuyDialog(item: MaterialMallShowInfo) {
        showLoading()
        mPresenter.buyMaterial(UserSPUtils.getString("account"), item.info.emCode)
    }

    override fun buyVideoResult(baseResp: BaseResp<BuyVideoResultInfo>) {
        hideLoading()
        // A purchase counts as success when aaData is "true", or when aaData is "false" and result
        // is "0". Every other case, including null data, shows the failure toast.
        if (baseResp?.data != null && baseResp?.data?.aaData == "true") {
            RxToast.normal(getString(R.string.common_success))
        } else if (baseResp?.data != null && baseResp?.data?.aaData == "false" && baseResp?.data?.result == "0") {
            RxToast.normal(getString(R.string.common_success))
        } else {
            RxToast.normal(getString(R.string.common_fail))
        }
    }
}
