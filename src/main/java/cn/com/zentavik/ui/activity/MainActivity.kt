/*
 * Hosts two switchable modes, a local page and an internet page, in one container, and can log the
 * user in automatically from stored credentials. The starting mode comes from the launching
 * intent, and the radio group swaps pages through changeFragment. Both pages stay in the fragment
 * manager and are hidden or shown rather than replaced. When auto login is on, onCreate asks the
 * presenter for a public key; the getLoginKey callback encrypts the saved password with it and
 * calls login, and the login callback stores the account fields. A LogoutEvent on the EventBus
 * clears the saved credentials and opens the login screen.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentTransaction
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.LogoutEvent
import cn.com.zentavik.bean.info.AppVersionInfo
import cn.com.zentavik.bean.info.GetLoginKeyInfo
import cn.com.zentavik.bean.info.LoginInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.MainPresenter
import cn.com.zentavik.presenter.view.MainView
import cn.com.zentavik.ui.fragment.InternetFragment
import cn.com.zentavik.ui.fragment.LocalFragment
import cn.com.zentavik.utils.APKVersionCodeUtils
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RSAUtils
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity<MainPresenter>(),MainView {
    /**
     * Cached references to the two pages; they are null until changeFragment creates them or finds
     * them again in the fragment manager.
     */
    private var internetFragment: InternetFragment? = null
    private var localFragment: LocalFragment? = null
    private var currentFragment:Int=0 //当前fragment的下标  0是本地模式 1是互联网模式
    override fun initPresenter(): MainPresenter {
        mPresenter=MainPresenter()
        mPresenter.setMView(this)
        return mPresenter
    }

    override fun getContentViewId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets onLogoutEvent receive events; the matching unregister in onDestroy
        // stops the bus from holding on to this activity after it is destroyed.
        EventBus.getDefault().register(this)
        // initRes runs before initView, so the radio buttons are checked before the change
        // listener exists and changeFragment is not called a second time.
        initRes()
        initView()
        if (UserSPUtils.getBoolean("isAutoLogin")){
            // Starts the auto login chain: the key arrives in getLoginKey below, which then calls
            // the presenter's login.
            mPresenter.getLoginKey()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The socket is cleared on a background executor instead of the main thread, and any
        // exception from it is swallowed so teardown continues.
        AppExecutors.getInstance().schedule().execute {
            try{
                NewSendSocket.getInstance().clearSocket()
            }catch (e:Exception){
            }
        }
    }

    private fun initView() {
        // Maps the checked button to a page index: rbLan gives 0 (local) and rbInternet gives 1
        // (internet).
        rg.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbLan->{
                    changeFragment(0)
                }
                R.id.rbInternet->{
                    changeFragment(1)
                }
            }
        }
        ivBg.onClick {
            startActivity<VideoTeachActivity>()
        }
    }

    private fun initRes() {
        // A missing extra gives 0, so the local page is the default; any other value checks
        // rbInternet.
        currentFragment=intent.getIntExtra("currentFragment",0)
        changeFragment(currentFragment)
        if (currentFragment==0){
            rbLan.isChecked=true
            rbInternet.isChecked=false
        }else{
            rbLan.isChecked=false
            rbInternet.isChecked=true
        }
    }

    /**
     * 更新弹框
     */
    private fun showUpdateDialog(appVersionInfo: AppVersionInfo.AoData?) {
        val versionCode = APKVersionCodeUtils.getVersionCode(this)
        // The dialog appears only when softwareVersions2 parses to a number above the installed
        // version code and the process name matches one specific value; e.g. installed 12 with
        // softwareVersions2 "13" shows it, and "12" does not.
        if (appVersionInfo != null && appVersionInfo.softwareVersions2 != null && versionCode< appVersionInfo.softwareVersions2.toInt() && APKVersionCodeUtils.getAppProcessName(
                this).equals("com.zxb.yf")) {
            val builder = QMUIDialog.MessageDialogBuilder(this)
            builder.setTitle(R.string.prompt)
            builder.setMessage(getString(R.string.have_new_version,appVersionInfo.softwareVersions))
            builder.addAction(getString(R.string.no)) { dialog, index ->
                dialog.dismiss()
            }
            builder.addAction(getString(R.string.update_now)){ dialog, index ->
                if(APKVersionCodeUtils.getAppProcessName(this).equals("com.zxb.yf")){
                    val uri = Uri.parse("http://www.vendor-download.example/qrcode/downloadApp.jsp")
                    startActivity(Intent(Intent.ACTION_VIEW,uri))
                }
                dialog.dismiss()
            }
            builder.create(R.style.CommonDialogTheme).show()
        }
    }

    /**
     * 跳转到应用商店详情页
     *
     * @param appPkg              App的包名
     * @param marketPkg        应用商店包名 ,如果为""则由系统弹出选择框
     */
    private fun launchAppDetail(appPkg: String, marketPkg: String) {
        try {
            // An empty appPkg returns at once; otherwise a market intent is opened, restricted to
            // marketPkg when that is not empty.
            if (TextUtils.isEmpty(appPkg)) return
            val uri =
                Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // If starting the activity throws, the fallback depends on the process name. For one
            // name it tries a plain market intent and then a web page, checks resolveActivity
            // before each start, and shows a toast when neither resolves. For another name it only
            // shows a toast.
            if(APKVersionCodeUtils.getAppProcessName(this).equals("com.zxb.yf")){
                val marketIntent = Intent(Intent.ACTION_VIEW)
                marketIntent.data = Uri.parse("market://details?id=$appPkg")
                if (marketIntent.resolveActivity(packageManager) != null) {
                    startActivity(marketIntent)
                } else {
                    marketIntent.data = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.zxb.yf")
                    if (marketIntent.resolveActivity(packageManager) != null) {
                        startActivity(marketIntent)
                    } else {
                        RxToast.normal(getString(R.string.load_yingyongbao_market))
                    }
                }
            }else if(APKVersionCodeUtils.getAppProcessName(this).equals("com.zxb.yf.Z3")){
                RxToast.normal(getString(R.string.load_google_market))
            }
            e.printStackTrace()
        }
    }

    /**
     * 切换fragment
     */
    private fun changeFragment(position:Int){
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // After the activity is recreated, the fragment manager restores the pages while these
        // fields start as null; looking the pages up here keeps a second copy from being added to
        // the container.
        if (localFragment==null) localFragment=supportFragmentManager.fragments.filterIsInstance<LocalFragment>().firstOrNull()
        if (internetFragment==null) internetFragment=supportFragmentManager.fragments.filterIsInstance<InternetFragment>().firstOrNull()
        // Both pages are hidden first, so only the requested one is visible after the commit; for
        // a position other than 0 or 1, no page is shown.
        localFragment?.let {
            fragmentTransaction.hide(it)
        }
        internetFragment?.let {
            fragmentTransaction.hide(it)
        }
        when(position){
            0->{
                // A page is created and added only the first time it is needed; later switches
                // show the same instance, so its state is kept.
                if (localFragment==null){
                    localFragment= LocalFragment()
                    fragmentTransaction.add(R.id.main_framelayout,localFragment!!)
                }
                fragmentTransaction.show(localFragment!!)
            }
            1->{
                if (internetFragment==null){
                    internetFragment= InternetFragment()
                    fragmentTransaction.add(R.id.main_framelayout,internetFragment!!)
                }
                fragmentTransaction.show(internetFragment!!)
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, but such a change may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    @Subscribe
    fun onLogoutEvent(logoutEvent: LogoutEvent){
        // The stored account, password and user id are reset to empty strings before the login
        // screen opens.
        UserSPUtils.putString("account","")
        UserSPUtils.putString("psw","")
        UserSPUtils.putString("userId","")
        startActivity<LoginActivity>()
    }

    /**
     * 获取公钥成功
     */
    override fun getLoginKey(baseResp: BaseResp<GetLoginKeyInfo>) {
        if (baseResp.data != null){
            val data=baseResp.data
            try {
                // The public key is built from the base64 modulus in the response. The stored
                // password's bytes are RSA encrypted with it and sent as uppercase hex together
                // with the stored account. If any step throws, the error is only printed and no
                // login request is sent.
                val publicKey = RSAUtils.getRSAPublidKeyBybase64(data?.pubmodules_base64)
                val password = UserSPUtils.getString("psw").toByteArray()
                val encryptedPassword = RSAUtils.encrypt(publicKey, password)
                mPresenter.login(UserSPUtils.getString("account"),bytesToHexFun(encryptedPassword))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * byte数组转16进制字符串
     */
    private fun bytesToHexFun(bytes: ByteArray): String {
        // Each byte becomes exactly two characters, so the capacity is twice the array length.
        val builder = StringBuilder(bytes.size * 2)
        for (byte in bytes) { // 使用String的format方法进行转换
            // Masking with 0xff turns the signed byte into 0 to 255 before formatting; e.g. byte
            // -1 becomes 255 and gives "FF", and byte 10 gives "0A".
            builder.append(String.format("%02x", byte.toInt() and 0xff).uppercase());
        }
        return builder.toString()
    }

    override fun login(baseResp: BaseResp<LoginInfo>) {
        val data=baseResp.data
        // The block passed to isNotNull stores the advertiser id under both AdvertiserCod and
        // userId, along with phone, email and address, and opens no screen.
        data?.adVertisers.isNotNull {
            UserSPUtils.putString("AdvertiserCod",  data?.adVertisers?.idAdvertiser.toString()) //用户名
            UserSPUtils.putString("userId",  data?.adVertisers?.idAdvertiser.toString()) //用户ID
            UserSPUtils.putString("phone",  data?.adVertisers?.phonenumber.toString())
            UserSPUtils.putString("email",  data?.adVertisers?.email.toString())
            UserSPUtils.putString("address",  data?.adVertisers?.address.toString())
        }.otherwise {
            if (data?.advertiserUpkey == null) return // a failed login carries neither adVertisers nor an upkey
            // The upload parameters xync, xyac, sp_cx and sp_cy are saved as longs under ocx, ocy,
            // ow and oh, together with the loop play flag.
            data?.advertiserConf.isNotNull {
                UserSPUtils.putLong("ocx",  data?.advertiserConf?.xync!!.toLong()) //上传所需参数
                UserSPUtils.putLong("ocy",  data?.advertiserConf?.xyac!!.toLong()) //上传所需参数
                UserSPUtils.putLong("ow",  data?.advertiserConf?.sp_cx!!.toLong())
                UserSPUtils.putLong("oh",  data?.advertiserConf?.sp_cy!!.toLong())
                UserSPUtils.putBoolean("isSupportLoopPlay",  data?.advertiserConf?.isSupportLoopPlay!!)
            }

            // advertiserCod and advertiserUpkey are stored as the account code and the user id,
            // and the upkey is also passed to CommonModelActivity as its userId extra.
            UserSPUtils.putString("AdvertiserCod",  data?.advertiserCod!!) //用户名
            UserSPUtils.putString("userId",  data?.advertiserUpkey!!) //用户ID
            startActivity<CommonModelActivity>("userId" to data?.advertiserUpkey!!)
        }
    }
}
