/*
 * Gives users buttons that each fetch an update file for one device model over FTP, after first
 * checking that the network can be reached. A tap calls down with a model key; down pings a host
 * on an executor thread, then returns to the UI thread and, if the check passed, calls
 * ftpDownLoad, which shows a loading view and runs the FTP download on another executor thread.
 * The handler turns integer message codes into toasts and hides the loading view. Several buttons
 * share the same model key.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.UpdateBinPresenter
import cn.com.zentavik.presenter.view.UpdateBinView
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FTP
import cn.com.zentavik.utils.IsInternet
import cn.com.zentavik.utils.PingUtils
import cn.com.zentavik.utils.RxToast
import kotlinx.android.synthetic.main.activity_update_main.*

class UpdateBinActivity : BaseActivity<UpdateBinPresenter>(), UpdateBinView {

    // Last value read from the "pro" entry of a code 5 message; it is only compared against 111 in
    // the handler.
    var pro: Int = 0
    // One instance, used from executor threads whenever down runs.
    val pingUtils = PingUtils()
    override fun getContentViewId(): Int {
        return R.layout.activity_update_main
    }

    // Sets the presenter's view back-reference to this activity before returning it, so the
    // presenter can call back into the activity.
    override fun initPresenter(): UpdateBinPresenter {
        mPresenter = UpdateBinPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    // The no-argument Handler binds to the looper of the thread that builds the activity, so
    // handleMessage runs on the main thread and can hide the loading view and show toasts
    // directly.
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Codes 1 to 4 each hide the loading view and show a fixed message with the same icon;
            // unknown codes are ignored.
            when (msg.what) {
                1 -> {
                    hideLoading()
                    RxToast.normal(
                        getString(R.string.success_downing),
                        resources.getDrawable(R.drawable.yes)
                    )
                }

                // Code 2 reports a failed save.
                2 -> {
                    hideLoading()
                    RxToast.normal(
                        getString(R.string.save_Fail),
                        resources.getDrawable(R.drawable.yes)
                    )
                }

                // Code 3 hides the loading view although its text reports a start.
                3 -> {
                    hideLoading()
                    RxToast.normal(
                        getString(R.string.start_down),
                        resources.getDrawable(R.drawable.yes)
                    )
                }

                4 -> {
                    hideLoading()
                    RxToast.normal(
                        getString(R.string.file_already_exist),
                        resources.getDrawable(R.drawable.yes)
                    )
                }

                // Code 5 only hides the loading view when pro equals 111; any other value is
                // stored in pro and the loading view stays on screen.
                5 -> {
                    val data = msg.data
                    pro = data.getInt("pro")
                    // 111 signals a failed network transfer
                    if (pro == 111) {
                        hideLoading();
                        RxToast.normal(getString(R.string.network_fail))
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())

        // Each model label gets the same picture on its left edge, with 30 pixels between the
        // picture and the text.
        Z2_2020Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z2_2020Name.setCompoundDrawablePadding(30);
        Z3SName.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z3SName.setCompoundDrawablePadding(30);
        Z3HName.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z3HName.setCompoundDrawablePadding(30);
        Z5Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z5Name.setCompoundDrawablePadding(30);
        Z5HName.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z5HName.setCompoundDrawablePadding(30);
        Z6Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z6Name.setCompoundDrawablePadding(30);
        Z6HName.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z6HName.setCompoundDrawablePadding(30);
        Z7Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z7Name.setCompoundDrawablePadding(30);
        Z7HName.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z7HName.setCompoundDrawablePadding(30);

        // Z5SName
        Z5SName.setCompoundDrawablePadding(30);
        Z5SName.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z5SName.setCompoundDrawablePadding(30);

        // Z32020Name
        Z32020Name.setCompoundDrawablePadding(30);
        Z32020Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z32020Name.setCompoundDrawablePadding(30);

        // Z32021Name
        Z32021Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z32021Name.setCompoundDrawablePadding(30);
        Z4Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z4Name.setCompoundDrawablePadding(30);

        Z52020Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z52020Name.setCompoundDrawablePadding(30);


        Z62020Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z62020Name.setCompoundDrawablePadding(30);

        Z72020Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z72020Name.setCompoundDrawablePadding(30);

        Z8Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z8Name.setCompoundDrawablePadding(30);

        Z200Name.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.downing_picture),
            null,
            null,
            null
        )
        Z200Name.setCompoundDrawablePadding(30);

        // Each button passes the model key that down forwards unchanged to the FTP download.
        Z3_UpdateFile.onClick {
            down("z3")
        }

        Z3H_UpdateFile.onClick {
            down("z3h")
        }

        Z5_UpdateFile.onClick {
            down("z5")
        }

        Z5H_UpdateFile.onClick {
            // Z5H is hardware 480, which getDeviceModel maps to "z3h"; there is no "z5h" folder.
            down("z3h")
        }

        Z6_UpdateFile.onClick {
            down("z6")
        }

        Z6H_UpdateFile.onClick {
            down("z6h")
        }

        Z7_UpdateFile.onClick {
            down("z7")
        }

        Z7H_UpdateFile.onClick {
            down("z7h")
        }

        Z5S_UpdateFile.onClick {
            down("z5s")
        }

        // This button and most of the ones below reuse the "z5s" key, so they fetch the same file
        // as Z5S_UpdateFile.
        Z2_2020_UpdateFile.onClick {
            down("z5s")
        }

        Z3_2020_UpdateFile.onClick {
            down("z5s")
        }

        Z3_2021_UpdateFile.onClick {
            down("z5s")
        }

        Z4_UpdateFile.onClick {
            down("z5s")
        }

        Z5_2020_UpdateFile.onClick {
            down("z5s")
        }

        Z6_2020_UpdateFile.onClick {
            down("z5s")
        }

        Z72020_UpdateFile.onClick {
            down("z5s")
        }

        // Z8 uses the "z3h" key, the same as Z3H and Z5H.
        Z8_UpdateFile.onClick {
            down("z3h")
        }

        Z200_UpdateFile.onClick {
            down("z5s")
        }

    }

    // Runs the reachability check off the main thread, because the ping blocks until it gets a
    // result. The download only starts when the system reports a network and the ping exit value
    // is 0 or 1.
    private fun down(model: String) {
        AppExecutors.getInstance().schedule().execute {
            // Stays -1 if executeCommand throws, and -1 fails the check below, so an exception
            // shows the no-network toast.
            var exitValue: Int = -1;
            try {
                // The host and the value 1000 are passed straight to PingUtils.
                exitValue = pingUtils.executeCommand("www.baidu.com", 1000);

            } catch (e: Exception) {

            }
            // Switches back to the UI thread, since the network query result drives toasts and
            // ftpDownLoad calls showLoading.
            runOnUiThread {
                // Both conditions must hold. For example, a reported network with exit value 2
                // still shows the no-network toast.
                if (IsInternet.isNetworkAvalible(this@UpdateBinActivity) && (exitValue == 0 || exitValue == 1)) {
                    ftpDownLoad(model)

                } else {
                    RxToast.normal(
                        getString(R.string.no_network),
                        resources.getDrawable(R.drawable.jing)
                    )
                }
            }
        }
    }

    // Must be called on the UI thread because showLoading runs before the work is handed to the
    // executor. The loading view is hidden only by the handler's codes 1 to 4, or by code 5 with
    // pro equal to 111.
    private fun ftpDownLoad(model: String) {
        showLoading()
        AppExecutors.getInstance().schedule().execute {
            // Runs on an executor thread. The listener gets this activity, and the FTP helper is
            // fetched for this activity on each call.
            FTP.getInstance(this@UpdateBinActivity)
                .downloadSingleFile(model, FtpProgressListener(this@UpdateBinActivity))
        }
    }
}
