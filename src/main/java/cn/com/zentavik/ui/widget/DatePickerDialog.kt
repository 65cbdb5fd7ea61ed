/*
 * Shows a bottom-anchored, full-width dialog holding a date-time picker and reports the chosen
 * time in seconds. On confirm, the stored tag and time are passed to the registered TimeCallback.
 * showDialog lets one instance serve several fields, because each field can supply its own tag
 * before the dialog is shown.
 */
package cn.com.zentavik.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import cn.com.zentavik.R
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.utils.APKVersionCodeUtils
import cn.com.zentavik.utils.MyLog

import com.loper7.date_time_picker.DateTimePicker

class DatePickerDialog(context: Context, var tag: String) : Dialog(context, R.style.BottomDialogStyleAll) {
    /**
     * Holds seconds, not milliseconds. It stays 0 until initView reads the picker.
     */
    private var time : Long=0L

    /**
     * Must be set through addTimeCallback before confirm is tapped, because reading an unset
     * lateinit property throws.
     */
    private lateinit var timeCallback: TimeCallback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the two buttons close the dialog; tapping outside it does not.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null))
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        val tvCancel =findViewById<TextView>(R.id.tvCancel)
        tvCancel.onClick {dismiss() }

        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        tvConfirm.onClick {
            // time starts from the picker's initial value and follows each reported change.
            timeCallback.callback(tag,time)
            dismiss()
        }

        // The picker gets 2 only when the running process name equals this exact string, and 1
        // otherwise.
        if ("com.zxb.yf.Z3"== APKVersionCodeUtils.getAppProcessName(context)){
            findViewById<DateTimePicker>(R.id.picker).setGlobal(2)
        }else{
            findViewById<DateTimePicker>(R.id.picker).setGlobal(1)
        }

        // the picker reports milliseconds; keep seconds
        time = findViewById<DateTimePicker>(R.id.picker).getMillisecond() / 1000
        findViewById<DateTimePicker>(R.id.picker).setOnDateTimeChangedListener { selectedTime ->
            time = selectedTime / 1000
            MyLog.e("meixi","time=="+time)
        }

    }

    fun addTimeCallback(timeCallback: TimeCallback){
        this.timeCallback = timeCallback
    }

    /**
     * Changes the tag that the next confirm will report. A Dialog runs onCreate only once, so time
     * keeps its last value across later shows of the same instance.
     */
    fun showDialog(setTag: String) {
        tag = setTag
        show()
    }

}
