/*
 * Shows a fixed list of device models, gives each model label the same cloud icon, and turns a tap
 * on a model's effect-file row into a launch of InternetUpdatePlayFileActivity. Control runs from
 * onCreate, after the base class's onCreate, into initView, which both styles the labels and wires
 * the click handlers. The presenter is created and linked back to this activity through
 * initPresenter, but nothing in this class calls into it. Data leaves the screen only as the two
 * intent extras attached to each launch.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.DeviceModelListPresenter
import cn.com.zentavik.presenter.view.DeviceModelListView
import kotlinx.android.synthetic.main.activity_device_model_list.*
import org.jetbrains.anko.startActivity

/**
 * Acts both as the screen and as the DeviceModelListView that its presenter is linked to.
 */
class DeviceModelListActivity : BaseActivity<DeviceModelListPresenter>(), DeviceModelListView {

    /**
     * Stores the new presenter in the inherited mPresenter field and points its mView back at this
     * activity before returning it, so presenter and view refer to each other from the start.
     */
    override fun initPresenter(): DeviceModelListPresenter {
        mPresenter = DeviceModelListPresenter()
        mPresenter.mView = this;
        return mPresenter
    }

    /**
     * Supplies every tv and rl view that initView reaches through the synthetic imports.
     */
    override fun getContentViewId(): Int {
        return R.layout.activity_device_model_list
    }

    /**
     * initView must follow super.onCreate, because the synthetic properties resolve views through
     * findViewById, so the layout has to be in place before any tv or rl view is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initView()
    }

    private fun initRes() {

    }

    /**
     * Each label gets the cloud drawable in the left slot, with the top, right and bottom slots
     * null, and a 30-pixel gap between the icon and the text.
     */
    private fun initView() {
        //Z5
        tvZ5.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ5.compoundDrawablePadding = 30
        //Z5H
        tvZ5H.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ5H.compoundDrawablePadding = 30
        //Z5S
        tvZ5S.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ5S.compoundDrawablePadding = 30
        //Z52020
        tvZ52020.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ52020.compoundDrawablePadding = 30

        //Z6
        tvZ6.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ6.compoundDrawablePadding = 30
        //Z6H
        tvZ6H.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ6H.compoundDrawablePadding = 30
        //Z62020
        tvZ62020.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ62020.compoundDrawablePadding = 30
        //Z200
        tvZ200.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ200.compoundDrawablePadding = 30
        //Z8
        tvZ8.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ8.compoundDrawablePadding = 30

        //Z7
        tvZ7.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ7.compoundDrawablePadding = 30
        //Z7H
        tvZ7H.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ7H.compoundDrawablePadding = 30
        //Z72020
        tvZ72020.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ72020.compoundDrawablePadding = 30

        //Z3S
        tvZ3S.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ3S.compoundDrawablePadding = 30
        //Z3H
        tvZ3H.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ3H.compoundDrawablePadding = 30

        //Z32020
        tvZ32020.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ32020.compoundDrawablePadding = 30
        //Z32021
        tvZ32021.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ32021.compoundDrawablePadding = 30
        //Z4
        tvZ4.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ4.compoundDrawablePadding = 30


        //Z22020
        tvZ22020.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.device_cloud_icon), null, null, null)
        tvZ22020.compoundDrawablePadding = 30

        // Every effect-file row opens InternetUpdatePlayFileActivity with a hardVersion string and
        // from = 1. Only hardVersion differs between rows, and many rows send the same "2020" (for
        // example Z22020, Z32020, Z4 and Z5S), so the started screen cannot tell those models
        // apart from the extras alone.
        rlZ22020EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        rlZ3EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "300", "from" to 1)
        }
        rlZ3HEffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "480", "from" to 1)
        }
        rlZ32020EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        rlZ32021EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        rlZ4EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        rlZ5EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "500", "from" to 1)
        }
        rlZ5SEffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        // The Z5H row sends "480", the same value as the Z3H row.
        rlZ5HEffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "480", "from" to 1)
        }
        rlZ52020EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        rlZ6EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "600", "from" to 1)
        }
        // The Z6H row sends "610", a different value from the "600" of the plain Z6 row.
        rlZ6HEffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "610", "from" to 1)
        }
        rlZ62020EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        rlZ7EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "700", "from" to 1)
        }
        rlZ7HEffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "710", "from" to 1)
        }
        rlZ72020EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
        // The Z8 row also sends "480", the value shared with the Z3H and Z5H rows.
        rlZ8EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "480", "from" to 1)
        }
        rlZ200EffectFile.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "from" to 1)
        }
    }

}
