/*
 * Lets the user read and set one value on a connected device (brightness, angle or volume) with a
 * SeekBar. onCreate calls initRes first, so controlType and mac come from the intent before
 * initView picks the labels and range. getCurrentValue then asks the presenter for the device's
 * value, and the presenter answers through one of the onGet*Value callbacks, which move the
 * slider. Each user change turns the slider position into a device value and sends it through
 * control and the presenter's setValue.
 */
package cn.com.zentavik.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.SeekBar
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.AngleInfo
import cn.com.zentavik.bean.info.LightInfo
import cn.com.zentavik.bean.info.VoiceInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.InternetControlPresenter
import cn.com.zentavik.presenter.view.InternetControlView
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils
import kotlinx.android.synthetic.main.activity_internet_control.*
import kotlin.math.roundToInt

class InternetControlActivity : BaseActivity<InternetControlPresenter>(), InternetControlView {

    /**
     * Stays 0 when the intent has no "controlType" extra. Then no title or range is set, and the
     * command name sent is empty.
     */
    private var controlType = 0 //控制类型【1=亮度，2=角度，3=音量】
    /**
     * Pixels the value label moves per slider unit, filled in at the end of initView.
     */
    private var moveStep = 0f //每次滑动的step值
    private var screenWidth = 0 //屏幕宽度
    private var totalValue = 0 //进度条总值
    private var hardVersion = "" //硬件版本
    private var mac = ""//（如果是多个MAC，要逗号拼接）

    override fun initPresenter(): InternetControlPresenter {
        mPresenter = InternetControlPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_internet_control
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initRes()
        initView()
        //获取当前值
        getCurrentValue()
    }

    /**
     * 获取当前值
     */
    private fun getCurrentValue() {
        val cmd = when(controlType){
            1 -> "Luminance" //智能台灯亮度
            2 -> "Angle" //智能手机支架角度
            3 -> "Volume" //蓝牙音箱音量
            else -> ""
        }
        // When mac holds several comma-joined addresses, only the first is read back. control
        // sends the whole string.
        mPresenter.getValue(UserSPUtils.getString("account"),if(mac.contains(",")) mac.split(",")[0] else mac,cmd)
    }

    @SuppressLint("ObjectAnimatorBinding", "SetTextI18n")
    private fun initView() {
        when(controlType){
            1 -> {
                mActionBar.setTitleText(getString(R.string.set_linuma))
                tvUnit.setVisable(false)
                tvMinValue.text = "0"
                tvMaxValue.text = "100"
                seekBar.max = 100
            }
            2 -> {
                mActionBar.setTitleText(getString(R.string.set_angle))
                tvUnit.setVisable(true)
                tvMinValue.text = "0°"
                tvMaxValue.text = "360°"
                seekBar.max = 360
            }
            3 -> {
                mActionBar.setTitleText(getString(R.string.set_blue))
                tvUnit.setVisable(false)
                tvMinValue.text = "0"
                tvMaxValue.text = "100"
                seekBar.max = 100
            }
            else -> {}
        }


        //减小
        ivReduce.onClick {
            seekBar.incrementProgressBy(-1)
            // Brightness maps 0..100 to 0..255, so progress 40 gives 40 × 2.55 = 102. Angle shifts
            // by half a turn: slider 90 sends 270, slider 200 sends 20, and both 0 and 360 send
            // 180.
            val txtValue = when(controlType){
                //亮度 255-0  100 - 0
                1 -> (seekBar.progress * 2.55).roundToInt()
                //角度 偏移180°
                2 -> {
                    if(seekBar.progress < 180){
                        seekBar.progress + 180
                    }else{
                        seekBar.progress - 180
                    }
                }
                //音量 0-100
                3 -> seekBar.progress
                else -> 0
            }
            control(txtValue)
        }
        //增大
        ivIncrease.onClick {
            seekBar.incrementProgressBy(1)
            val txtValue = when(controlType){
                //亮度 0-255  0 - 100
                1 -> (seekBar.progress * 2.55).roundToInt()
                //角度 偏移180°
                2 -> {
                    if(seekBar.progress < 180){
                        seekBar.progress + 180
                    }else{
                        seekBar.progress - 180
                    }
                }
                //音量 0-100
                3 -> seekBar.progress
                else -> 0
            }
            control(txtValue)
        }
        //重置
        tvReset.onClick {
            // Each reset pairs a slider position with the device value it maps to. Slider 100
            // sends 255, and slider 180 sends 0 because of the half-turn shift.
            when(controlType){
                //亮度 100
                1 -> {
                    seekBar.progress = 100
                    control(255)
                }
                //角度 180
                2 -> {
                    seekBar.progress = 180
                    control(0)
                }
                //音量 50
                3 -> {
                    seekBar.progress = 50
                    control(50)
                }
                else -> { }
            }
        }
        screenWidth = resources.displayMetrics.widthPixels
        totalValue = seekBar.max
        // Uses 80% of the screen width spread over the slider range. With a width of 1080 and a
        // max of 100, the step is 1080 / 100 × 0.8 = 8.64 px, so progress 50 places the label at x
        // = 432. This must run after the range is set above, since totalValue is read from
        // seekBar.max.
        moveStep = (screenWidth / totalValue.toFloat() * 0.8).toFloat()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar, progress: Int, p2: Boolean) {
                // Also runs when the progress is set in code, such as on reset or in the onGet
                // callbacks, so the label follows those changes too.
                tvCurrentValue.layout((progress * moveStep).toInt(), 20, screenWidth, 80 )
                tvCurrentValue.text = "${check(progress)}"
                tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            // Sends one command when the drag ends, not one for each step of the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val txtValue = when(controlType){
                    //亮度 0-255  0 - 100
                    1 -> (seekBar.progress * 2.55).roundToInt()
                    //角度 偏移180°
                    2 -> {
                        if(seekBar.progress < 180){
                            seekBar.progress + 180
                        }else{
                            seekBar.progress - 180
                        }
                    }
                    //音量 0-100
                    3 -> seekBar.progress
                    else -> 0
                }
                control(txtValue)
            }
        })
    }

    private fun initRes() {
        // A missing extra becomes the text "null" through the string template.
        hardVersion = "${intent.getStringExtra("hardVersion")}"
        mac = "${intent.getStringExtra("mac")}"
        controlType = intent.getIntExtra("controlType",0)

        MyLog.e("meixi","mac==$mac")

    }

    @SuppressLint("SetTextI18n")
    private  fun check(progress: Int):String{
        val seekBarProgress = seekBar.progress
        Log.e("check",totalValue.toString()+"，"+seekBarProgress+"，"+seekBar.max)
        return "$seekBarProgress"
    }

    /**
     * value must already be in device units, not slider units.
     */
    private fun control(value:Int){
        val cmd = when(controlType){
            1 -> "Luminance" //智能台灯亮度
            2 -> "Angle" //智能手机支架角度
            3 -> "Volume" //蓝牙音箱音量
            else -> ""
        }
        mPresenter.setValue(UserSPUtils.getString("account"),mac,cmd,"$value")
    }

    /**
     * 获取台灯亮度
     */
    @SuppressLint("SetTextI18n")
    override fun onGetLightValue(baseResp: BaseResp<LightInfo>) {
        // A null data field counts as a network failure. result "1" logs the user out, and any
        // other result leaves the slider unchanged.
        baseResp.data.isNotNull {
            if (it.result == "0"){
                // The inverse of the send mapping: luminance 102 / 2.55 rounds to slider 40.
                val percent = Math.round(it.aaData.luminance.toFloat() / 2.55f)

                seekBar.progress = percent
                tvCurrentValue.text = "$percent"
                tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
            }else if (it.result == "1"){
                AppManager.logout()
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    /**
     * 获取音响音量
     */
    @SuppressLint("SetTextI18n")
    override fun onGetVoiceValue(baseResp: BaseResp<VoiceInfo>) {
        baseResp.data.isNotNull {
            if (it.result == "0"){
                // Volume uses the same 0..100 scale as the slider, so the received text is shown
                // and used as is.
                seekBar.progress = it.aaData.volume.toInt()
                tvCurrentValue.text = it.aaData.volume
                tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
            }else if (it.result == "1"){
                AppManager.logout()
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    /**
     * 获取支架角度
     */
    @SuppressLint("SetTextI18n")
    override fun onGetAngleValue(baseResp: BaseResp<AngleInfo>) {
        baseResp.data.isNotNull {
            if (it.result == "0"){
                //角度 偏移180°
                val angle = it.aaData.angle.toInt()
                // An angle outside 0..360 returns early, with no slider update and no toast.
                if(angle < 0 || angle > 360){
                    return@isNotNull
                }
                // Reverses the half-turn shift, so device 270 shows as 90. Device 180 can come
                // from slider 0 or slider 360, so it stays at 360 if the slider is already there
                // and otherwise shows 0.
                val showValue = if(angle < 180){
                    "${angle + 180}"
                }else if (angle==180&&seekBar.progress == 360){
                    "360"
                }else{
                    "${angle - 180}"
                }
                seekBar.progress = showValue.toInt()
                tvCurrentValue.text = showValue
                tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
            }else if (it.result == "1"){
                AppManager.logout()
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }
}
