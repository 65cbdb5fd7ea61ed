/*
 * Lets the user create a scheduled mission, or edit one passed in the intent, by choosing a name,
 * an on/off state, a start and end date and a start and end time of day. initRes must run before
 * initView, because it fills the date and time strings and builds the two shared pickers that the
 * label click handlers open. Four flags record which label opened a picker, so that onTimeSelect
 * knows which string and label to update. The confirm button checks the dates and the name, then
 * sends either addMission or updateMission through the presenter. addMission handles a
 * BaseResp<AddJobInfo> reply by showing a message per result code.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.info.AddJobInfo
import cn.com.zentavik.bean.info.MissionBean
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.AddMissionPresenter
import cn.com.zentavik.presenter.view.AddMissionView
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.DateUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.SwitchView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.jaaksi.pickerview.picker.TimePicker

/**
 * Acts as the listener for both pickers, so every selection comes back through onTimeSelect and
 * the flags decide where it goes.
 */
class AddMissionActivity : BaseActivity<AddMissionPresenter>(), AddMissionView, TimePicker.OnTimeSelectListener {
    /**
     * Each label's click handler sets one of these four to true and the other three to false
     * before it opens a picker, and onTimeSelect reads them to route the chosen value.
     */
    private var isStart: Boolean = false
    private var isEnd: Boolean = false
    private var isStartDate: Boolean = false
    private var isEndDate: Boolean = false

    /**
     * Shared by the start-time and end-time labels.
     */
    private var mTimePicker: TimePicker? = null
    /**
     * Shared by the start-date and end-date labels.
     */
    private var mDatePicker: TimePicker? = null

    private var type = 0
    /**
     * In add mode and after a date pick, these hold a full "yyyy-MM-dd HH:mm:ss" value whose time
     * is pinned to 00:00:01 for the start and 23:59:59 for the end, and confirm compares them
     * using that pattern.
     */
    private var currentStartDate = ""
    private var currentEndDate = ""
    /**
     * Full timestamps whose part after the space is what the time labels show.
     */
    private var currentStartTime = ""
    private var currentEndTime = ""

    private var currentName = ""
    private var currentId = ""
    /**
     * "1" means on and "2" means off, and the default "1" matches the switch being shown as on for
     * a new mission.
     */
    private var currentState = "1"

    /**
     * Rebuilt from the label text on each confirm, then split into the date and time parts that
     * are sent.
     */
    private var updateStartTime = ""
    private var updateEndTime = ""
    /**
     * Non-null means edit mode, which changes the confirm checks and which presenter call is made.
     */
    private var currentInfo: MissionBean.AoDataBean? = null
    /**
     * Links the presenter back to this view so its reply can reach addMission.
     */
    override fun initPresenter(): AddMissionPresenter {
        mPresenter = AddMissionPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_add_mission
    }

    /**
     * initRes comes first because initView reads currentInfo and the date/time strings, and its
     * click handlers show the pickers that initRes creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initView()

    }

    private fun initView() {
        // In edit mode the existing name is filled in and the cursor is placed after its last
        // character.
        if (currentInfo != null) {
            val text = findViewById<EditText>(R.id.etName)
            text.setText(currentInfo?.className)
            val text1 = findViewById<EditText>(R.id.etName)
            if (text1 != null) {
                text1.setSelection(currentInfo?.className!!.length)
            }
        }
        MyLog.e("meixi", "currentStartTime==${currentStartTime}")
        MyLog.e("meixi", "currentEndTime==${currentEndTime}")

        // Dates show the part before the first space and times the part after it, so "… 08:30:00"
        // shows "08:30:00". A string with no space leaves the label's layout text.
        if (currentStartDate!!.contains(" ")) {
            findViewById<TextView>(R.id.tvStartDate).setText(currentStartDate!!.split(" ")[0])
        }
        if (currentStartTime!!.contains(" ")) {
            findViewById<TextView>(R.id.tvStartTime).setText(currentStartTime!!.split(" ")[1])
        }
        if (currentEndDate!!.contains(" ")) {
            findViewById<TextView>(R.id.tvEndDate).setText(currentEndDate!!.split(" ")[0])
        }
        if (currentEndTime!!.contains(" ")) {
            findViewById<TextView>(R.id.tvEndTime).setText(currentEndTime!!.split(" ")[1])
        }

        // A null or empty status shows the switch on, "1" shows it on, and any other value shows
        // it off.
        if (currentInfo?.status.isNullOrEmpty()) {
            findViewById<SwitchView>(R.id.sv).isOpened = true
            findViewById<TextView>(R.id.tvState)
                    .setText(getString(R.string.mission_open))
        } else {
            if (currentInfo?.status!!.equals("1")) {
                findViewById<SwitchView>(R.id.sv).isOpened = true
                findViewById<TextView>(R.id.tvState)
                        .setText(getString(R.string.mission_open))
            } else if (currentInfo?.status!!.equals("2")) {
                findViewById<SwitchView>(R.id.sv).isOpened = false
                findViewById<TextView>(R.id.tvState)
                        .setText(getString(R.string.mission_close))
            } else {
                findViewById<SwitchView>(R.id.sv).isOpened = false
                findViewById<TextView>(R.id.tvState)
                        .setText(getString(R.string.mission_close))
            }
        }

        // Each label sets its own flag, clears the other three, and opens the matching picker.
        findViewById<TextView>(R.id.tvStartDate).onClick {
            isStartDate = true
            isEndDate = false
            isStart = false
            isEnd = false
            mDatePicker?.show()
        }
        findViewById<TextView>(R.id.tvStartTime).onClick {
            isStartDate = false
            isEndDate = false
            isStart = true
            isEnd = false
            mTimePicker?.show()
        }
        findViewById<TextView>(R.id.tvEndDate).onClick {
            isStartDate = false
            isEndDate = true
            isStart = false
            isEnd = false
            mDatePicker?.show()
        }
        findViewById<TextView>(R.id.tvEndTime).onClick {
            isStartDate = false
            isEndDate = false
            isStart = false
            isEnd = true
            mTimePicker?.show()
        }
        findViewById<Button>(R.id.btConfirm).onClick {
            // In add mode the current moment, formatted with the same pattern, is compared with
            // the end date. A false result shows the toast and cancels the confirm.
            if (currentInfo==null){
                var date = Date()
                var format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                var currentEndData=format.format(date)
                MyLog.e("meixi","currentEndDate=="+currentEndDate)
                if (!mPresenter.compareTimeToCurrentTime(currentEndData,currentEndDate,"yyyy-MM-dd HH:mm:ss")){
                    //请注意：结束生效时间不能早于当前时间！
                    RxToast.normal(getString(R.string.mission_error_three))
                    return@onClick
                }
            }else{
                // In edit mode the start date and start time labels are used instead of the
                // current moment. They are passed through the MissionBean stamp conversions so
                // they have the same form as currentEndDate.
                var currentEndData=MissionBean.stampToDateLocal(MissionBean.dateToStampLocal(findViewById<TextView>(R.id.tvStartDate).text.toString()+" "+findViewById<TextView>(R.id.tvStartTime).text.toString()))
                MyLog.e("meixi","currentEndDate=="+currentEndDate)
                if (!mPresenter.compareTimeToCurrentTime(currentEndData,currentEndDate,"yyyy-MM-dd HH:mm:ss")){
                    //请注意：结束生效时间不能早于当前时间！
                    RxToast.normal(getString(R.string.mission_error_three))
                    return@onClick
                }
            }

            //开始时间早于结束时间
            if (!mPresenter.compareTimeToCurrentTime(currentStartDate,currentEndDate,"yyyy-MM-dd HH:mm:ss")){
                // Reached only when the first check passed; this compares the stored start and end
                // date strings.
                RxToast.normal(getString(R.string.mission_error_six))
                return@onClick
            }

            // The name is checked after the date checks, so a date error is shown before a missing
            // name.
            if (findViewById<EditText>(R.id.etName).text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.write_mission), resources.getDrawable(R.drawable.jing))
                return@onClick
            }
            if (currentInfo == null) {
                // The label text is rejoined as "date time" so that its date and time parts can be
                // split out in the next call.
                updateStartTime = MissionBean.stampToDateLocal(MissionBean.dateToStampLocal(findViewById<TextView>(R.id.tvStartDate).text.toString() + " " + findViewById<TextView>(R.id.tvStartTime).text.toString()))
                updateEndTime = MissionBean.stampToDateLocal(MissionBean.dateToStampLocal(findViewById<TextView>(R.id.tvEndDate).text.toString() + " " + findViewById<TextView>(R.id.tvEndTime).text.toString()))
                // The first pair sends only the dates, widened to 00:00:01 and 23:59:59. The
                // second pair sends today's date from getTime plus the chosen time of day, so a
                // start time of 08:30:00 becomes today's date followed by " 08:30:00". The literal
                // "0" and the value stored under "account" come last.
                mPresenter?.addMission(currentState, updateStartTime!!.split(" ")[0] + " 00:00:01", updateEndTime!!.split(" ")[0] + " 23:59:59", getTime(Date()) + " " + updateStartTime!!.split(" ")[1], getTime(Date()) + " " + updateEndTime!!.split(" ")[1], findViewById<EditText>(R.id.etName).text.toString(), "0", UserSPUtils.getString("account"))
            } else {
                updateStartTime = MissionBean.stampToDateLocal(MissionBean.dateToStampLocal(findViewById<TextView>(R.id.tvStartDate).text.toString() + " " + findViewById<TextView>(R.id.tvStartTime).text.toString()))
                updateEndTime = MissionBean.stampToDateLocal(MissionBean.dateToStampLocal(findViewById<TextView>(R.id.tvEndDate).text.toString() + " " + findViewById<TextView>(R.id.tvEndTime).text.toString()))
                // Same arguments as in add mode, plus the edited mission's cronJobID as a string.
                mPresenter?.updateMission(currentState, updateStartTime!!.split(" ")[0] + " 00:00:01", updateEndTime!!.split(" ")[0] + " 23:59:59", getTime(Date()) + " " + updateStartTime!!.split(" ")[1], getTime(Date()) + " " + updateEndTime!!.split(" ")[1], findViewById<EditText>(R.id.etName).text.toString(), "0", UserSPUtils.getString("account"), currentInfo?.cronJobID.toString())

            }
        }
        // Toggling updates currentState, which confirm sends: "1" for on and "2" for off. The
        // label text is updated with it.
        findViewById<SwitchView>(R.id.sv).setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                findViewById<SwitchView>(R.id.sv).isOpened = true

                currentState = "1"
                findViewById<TextView>(R.id.tvState).setText(getString(R.string.mission_open))
            }

            override fun toggleToOff(view: SwitchView?) {
                findViewById<SwitchView>(R.id.sv).isOpened = false

                currentState = "2"
                findViewById<TextView>(R.id.tvState).setText(getString(R.string.mission_close))
            }

        })
    }

    /**
     * Formats with the default time zone, and supplies the date half of the time-of-day values
     * sent on confirm.
     */
    private fun getTime(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /**
     * These helpers open a picker without changing the flags, so a selection goes to whichever
     * field the flags last named.
     */
    private fun showEndDate() {
        mDatePicker?.show()
    }

    private fun showStartDate() {
        mDatePicker?.show()

    }

    private fun showStartTime() {
        mTimePicker?.show()
    }

    private fun showEndTime() {
        mTimePicker?.show()

    }

    /**
     * In edit mode the four time fields and the status are copied from the passed bean. Otherwise
     * today's full-day range and the current minute are used.
     */
    private fun initRes() {
        if (intent.getSerializableExtra("currentInfo") != null) {
            currentInfo = intent.getSerializableExtra("currentInfo") as? MissionBean.AoDataBean
            currentStartDate = currentInfo?.startTime.toString()
            currentEndDate = currentInfo?.endTime.toString()
            currentStartTime = currentInfo?.effectStartTime.toString()
            currentEndTime = currentInfo?.effectEndTime.toString()
            currentState = currentInfo?.status.toString()
        } else {
            // The start and end of today are pinned to 00:00:01 and 23:59:59, and the two time
            // strings take the current time with the seconds set to 00.
            currentStartDate = DateUtil.date2TimeStamp(Date(), "yyyy-MM-dd") + " 00" + ":00" + ":01"
            currentEndDate = DateUtil.date2TimeStamp(Date(), "yyyy-MM-dd") + " 23" + ":59" + ":59"
            currentStartTime = DateUtil.date2TimeStamp(Date(), "yyyy-MM-dd HH:mm:00")
            currentEndTime = DateUtil.date2TimeStamp(Date(), "yyyy-MM-dd HH:mm:00")
        }
        type = intent.getIntExtra("type", 0)

        // Both pickers start on the current moment and differ only in the type argument given to
        // the builder (24 and 7).
        mTimePicker = TimePicker.Builder(this, 24, this)
                .setSelectedDate(System.currentTimeMillis())
                .create()
        mDatePicker = TimePicker.Builder(this, 7, this)
                .setSelectedDate(System.currentTimeMillis())
                .create()
    }

    /**
     * Only the field whose flag is set is updated. If no flag is set, nothing changes.
     */
    override fun onTimeSelect(picker: TimePicker?, date: Date?) {
        if (isStartDate) {
            // The picked day keeps the same pinned times as the defaults in initRes.
            currentStartDate = DateUtil.date2TimeStamp(date, "yyyy-MM-dd") + " 00:00:01"
            if (currentStartDate!!.contains(" ")) {
                findViewById<TextView>(R.id.tvStartDate).setText(currentStartDate!!.split(" ")[0])
            }
        }
        if (isEndDate) {
            currentEndDate = DateUtil.date2TimeStamp(date, "yyyy-MM-dd") + " 23:59:59"
            if (currentEndDate!!.contains(" ")) {
                findViewById<TextView>(R.id.tvEndDate).setText(currentEndDate!!.split(" ")[0])
            }
        }
        if (isStart) {
            // The full timestamp is stored, but only its time part is shown. Confirm later reads
            // the label, so the picked day is not sent.
            currentStartTime = DateUtil.date2TimeStamp(date, "yyyy-MM-dd HH:mm:ss")
            if (currentStartTime.contains(" ")) {
                findViewById<TextView>(R.id.tvStartTime).setText(currentStartTime!!.split(" ")[1])
            }
        }
        if (isEnd) {
            currentEndTime = DateUtil.date2TimeStamp(date, "yyyy-MM-dd HH:mm:ss")
            if (currentEndTime.contains(" ")) {
                findViewById<TextView>(R.id.tvEndTime).setText(currentEndTime.split(" ")[1])
            }
        }
    }

    /**
     * 转换时区
     *
     * @param format 要转换的时间格式
     * @param date   时间
     * @param oldZone   旧时区
     * @param newZone   新时区
     */
    fun transformDate(format: String, date: String?, oldZone: TimeZone, newZone: TimeZone): String {
        // Parsing and formatting use the same pattern and the default locale, so the output has
        // the same shape as the input.
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        var timestamp: Long = 0
        try {
            var date: Date? = sdf.parse(date)
            //按旧时区与新时区的偏移差调整时间
            if (date != null) {
                // Shifts by the old zone's offset minus the new zone's offset at that instant. For
                // example, old +8h and new 0h adds 8 hours.
                date.setTime(date!!.time + (oldZone.getOffset(date!!.time) - newZone.getOffset(date!!.time)))
            }

            timestamp = date!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
            // A string that does not match the pattern is rethrown as IllegalArgumentException,
            // with the parse error as its cause.
            throw IllegalArgumentException(e)
        }

        return sdf.format(Date(timestamp))
    }

    /**
     * Handles the presenter's reply. Null data does nothing.
     */
    override fun addMission(baseResp: BaseResp<AddJobInfo>) {
        isNotNull(baseResp.data) {
            Log.e("lcq", "cronJob===>>>" + it.result + "  " + it.cronJob)
            // A result of "0" carries a cronJob code. Only "1" is success, and each of the other
            // codes shows a warning toast.
            if (it.result == "0") {
                when (it.cronJob) {
                    "1" -> {
                        RxToast.normal(getString(R.string.add_success), resources.getDrawable(R.drawable.yes))
                        // The screen closes and then a CommonRefreshEvent is posted for any
                        // subscriber to refresh.
                        finish()

                        EventBus.getDefault().post(CommonRefreshEvent())

                    }
                    "2" -> {
                        RxToast.normal(getString(R.string.mission_error_two), resources.getDrawable(R.drawable.jing))
                    }
                    "3" -> {
                        RxToast.normal(getString(R.string.mission_error_three), resources.getDrawable(R.drawable.jing))
                    }
                    "4" -> {
                        RxToast.normal(getString(R.string.mission_error_four), resources.getDrawable(R.drawable.jing))
                    }
                    "5" -> {
                        RxToast.normal(getString(R.string.mission_error_five), resources.getDrawable(R.drawable.jing))
                    }
                    "6" -> {
                        RxToast.normal(getString(R.string.mission_error_six), resources.getDrawable(R.drawable.jing))
                    }
                    "7" -> {
                        RxToast.normal(getString(R.string.mission_error_seven), resources.getDrawable(R.drawable.jing))
                    }
                    "8" -> {
                        // Codes 8 and 9 map to mission_error_one and mission_error_eight, and
                        // codes outside 1 to 9 show nothing.
                        RxToast.normal(getString(R.string.mission_error_one), resources.getDrawable(R.drawable.jing))
                    }
                    "9" -> {
                        RxToast.normal(getString(R.string.mission_error_eight), resources.getDrawable(R.drawable.jing))
                    }
                }
            } else if (it.result == "1") {
                // A result of "1" logs the user out. Any other result is ignored.
                AppManager.logout()
            }
        }.otherwise {

        }
    }
}
