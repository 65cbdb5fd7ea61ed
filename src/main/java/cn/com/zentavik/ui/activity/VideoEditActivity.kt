/*
 * Lets the user choose a start and end second for a video and pan or zoom it inside a square
 * frame, then turns what is visible into crop and padding values in source-video pixels. onCreate
 * runs initRes, initPlayer, initView, showPlayer and getPlayTime in that order. getPlayTime needs
 * screenWidth from initView, and it fits the video into the square as tempVideoLocationInfo and
 * tempScale. On confirm, refreshInfo maps that rectangle through the player's current scale and
 * translation to fill editInfo, info and padInfo. Every exit returns result code 110, and the
 * caller tells confirm from cancel by the isEdit extra.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.info.CutLocationInfo
import cn.com.zentavik.bean.info.LocationInfo
import cn.com.zentavik.bean.info.VideoEditInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.VideoEditPresenter
import cn.com.zentavik.presenter.view.VideoEditView
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.ui.widget.MonitorJzvdStdOfPj
import cn.com.zentavik.utils.JZExoPlayer
import cn.com.zentavik.utils.MyLog
import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd
import java.io.File

class VideoEditActivity : BaseActivity<VideoEditPresenter>(), VideoEditView {
    /**
     * Source pixels per screen pixel when the video's longer side fills the square at zoom 1; set
     * in getPlayTime.
     */
    private var tempScale: Float = 0f       //原始视频尺寸与屏幕尺寸的比例
    /**
     * Set only in refreshInfo as tempScale divided by the player's zoom. It converts on-screen
     * pixels of the zoomed video back to source pixels and is 0 until the user confirms.
     */
    private var mScale = 0f       //实际拖动、缩放处理后的比例 pad includeInfo的比例
    private var url: String = ""
    private var editInfo: VideoEditInfo? = null
    private var info: CutLocationInfo? = null   //裁剪参数
    /**
     * Gap between the frame edge and the video, in source pixels, on an axis where the video does
     * not reach the edge.
     */
    private var padInfo: LocationInfo? = null
    private var mVideoWidth: Float = 0f
    private var mVideoHeight: Float = 0f
    private var mDuration: Long = 0
    /**
     * Screen-pixel rectangle the fitted video fills inside the square at zoom 1, before any user
     * transform.
     */
    private var tempVideoLocationInfo: CutLocationInfo? = null
    /**
     * The frame is screenWidth on both sides, so screenWidth also serves as the frame height in
     * every calculation below.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * Creates the presenter and attaches this activity to it as its view.
     */
    override fun initPresenter(): VideoEditPresenter {
        this.mPresenter = VideoEditPresenter()
        this.mPresenter.setMView(this)
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initPlayer()
        initView()
        showPlayer(url)
        getPlayTime(url)
    }

    private fun initView() {
        val dm = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        // Makes the player frame a square as wide as the screen.
        val param = LinearLayout.LayoutParams(screenWidth, screenWidth)
        findViewById<FrameLayout>(R.id.frameLayout).layoutParams = param
        // Confirm: computes the edit values from the current seek bars and player transform and
        // returns them with isEdit true.
        findViewById<CommonActionBar>(R.id.mActionBar).rightOne.onClick {
            refreshInfo()
            setResult(110, Intent().putExtra("isEdit", true).putExtra("editInfo", editInfo).putExtra("info", info).putExtra("padInfo", padInfo))
            finish()
        }
        // Cancel: returns only isEdit false.
        findViewById<CommonActionBar>(R.id.mActionBar).leftImg.onClick {
            setResult(110, Intent().putExtra("isEdit", false))
            finish()
        }
        findViewById<AppCompatSeekBar>(R.id.sbStart).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Keeps start strictly below end. With max 10 and end at 5, dragging start to 5 pushes
            // end to 6. If start reaches max, start is stepped back to max minus 1 instead.
            // Setting progress in code calls these listeners again.
            override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {
                MyLog.e("meixi", "p1==$p1")
                if (p1 >= findViewById<AppCompatSeekBar>(R.id.sbEnd).progress) {
                    if (findViewById<AppCompatSeekBar>(R.id.sbStart).progress == findViewById<AppCompatSeekBar>(R.id.sbStart).max) {
                        findViewById<AppCompatSeekBar>(R.id.sbStart).progress = p1 - 1
                    } else {
                        findViewById<AppCompatSeekBar>(R.id.sbEnd).progress =
                            findViewById<AppCompatSeekBar>(R.id.sbEnd).progress + 1
                    }
                }
                findViewById<TextView>(R.id.tvStart).text = "${findViewById<AppCompatSeekBar>(R.id.sbStart).progress}s"
                // Seeks playback to the start second, so the preview follows the start bar.
                JZMediaManager.seekTo((p1 * 1000).toLong())

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }

        })

        findViewById<AppCompatSeekBar>(R.id.sbEnd).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Mirror of the start rule: when end falls to or below start, start is pulled down by
            // 1. If start is already 0, end is raised to 1 instead.
            override fun onProgressChanged(seekBar: SeekBar?, p1: Int, p2: Boolean) {
                MyLog.e("meixi", "p1==$p1")
                if (p1 <= findViewById<AppCompatSeekBar>(R.id.sbStart).progress) {
                    if (findViewById<AppCompatSeekBar>(R.id.sbStart).progress == 0) {
                        findViewById<AppCompatSeekBar>(R.id.sbEnd).progress = p1 + 1
                    } else {
                        findViewById<AppCompatSeekBar>(R.id.sbStart).progress =
                            findViewById<AppCompatSeekBar>(R.id.sbStart).progress - 1
                    }
                }
                findViewById<TextView>(R.id.tvEnd).text = "${findViewById<AppCompatSeekBar>(R.id.sbEnd).progress}s"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }
        })

    }

    private fun refreshInfo() {
        // With tempScale 1.778 and zoom 2, mScale is 0.889 source pixels per on-screen pixel.
        mScale = tempScale / findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).scale  //默认 pad includeInfo的比例
        // Maps the fitted left edge through a zoom about screenWidth/2 plus the drag offset. For a
        // 1920x1080 video on a 1080 screen at zoom 2 with no drag, x is (1-2)*540 + 0 = -540.
        val x =
            ((1f - findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).scale) * screenWidth / 2f + tempVideoLocationInfo?.x!! * findViewById<MonitorJzvdStdOfPj>(
                R.id.mPlayer
            ).scale + findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).translationX).toInt()
        val y =
            ((1f - findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).scale) * screenWidth / 2f + tempVideoLocationInfo?.y!! * findViewById<MonitorJzvdStdOfPj>(
                R.id.mPlayer
            ).scale + findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).translationY).toInt()
        // With the same numbers, width is 2160, height is 1214 and y is -540 + 236*2 = -68.
        val width = (tempVideoLocationInfo?.width!! * findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).scale).toInt()
        val height = (tempVideoLocationInfo?.height!! * findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).scale).toInt()

        MyLog.e("meixi", "mScale==$mScale----mPlayer.scale==${findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).scale}")
        MyLog.e(
            "meixi",
            "mPlayer.translationX==${findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).translationX}----mPlayer.translationY==${findViewById<MonitorJzvdStdOfPj>(
                R.id.mPlayer
            ).translationY}"
        )
        MyLog.e(
            "meixi",
            "tempVideoLocationInfo?.width==${tempVideoLocationInfo?.width}----tempVideoLocationInfo?.height==${tempVideoLocationInfo?.height}"
        )
        MyLog.e("meixi", "x==$x---y==$y---width==$width---height==$height")
        //赋值编辑视频参数
        editInfo?.let {
            // Start and end are whole seconds from the seek bars, while duration is the metadata
            // value in milliseconds.
            it.startTime = findViewById<AppCompatSeekBar>(R.id.sbStart).progress
            it.endTime = findViewById<AppCompatSeekBar>(R.id.sbEnd).progress
            it.duration = mDuration
            it.scale = mScale
        }

        //赋值裁剪视频参数
        if (x >= 0) {
            // The video starts inside the frame, so nothing is cropped on the left and the gap
            // becomes padding. At zoom 1 in the example, y is 236 and padInfo.y is about 419.6.
            info?.x = 0
            padInfo?.x = x * mScale
        } else {
            // The video starts beyond the left edge, so the hidden part becomes the crop offset.
            // In the example, 540*0.889 gives info.x 480, and 68 gives info.y 60.
            info?.x = ((0 - x) * mScale).toInt()
            padInfo?.x = 0f
        }

        if (y >= 0) {
            info?.y = 0
            padInfo?.y = y * mScale
        } else {
            info?.y = ((0 - y) * mScale).toInt()
            padInfo?.y = 0f
        }

        // The branches clip the on-screen span to the frame before scaling. In the zoom-2 example,
        // x+width is 1620, which falls to the last branch, so info.width is 1080*0.889 = 960. The
        // crop is then 960x960 at (480,60).
        if (x < 0 && x + width <= screenWidth) {
            info?.width = ((x + width) * mScale).toInt()
        } else if (x >= 0 && x + width <= screenWidth) {
            info?.width = (width * mScale).toInt()
        } else if (x >= 0 && x + width >= screenWidth) {
            info?.width = ((screenWidth - x) * mScale).toInt()
        } else {
            info?.width = (screenWidth * mScale).toInt()
        }

        // The height is clipped against screenWidth as well, because the frame is square.
        if (y < 0 && y + height <= screenWidth) {
            info?.height = ((y + height) * mScale).toInt()
        } else if (y >= 0 && y + height <= screenWidth) {
            info?.height = (height * mScale).toInt()
        } else if (y >= 0 && y + height >= screenWidth) {
            info?.height = ((screenWidth - y) * mScale).toInt()
        } else {
            info?.height = (screenWidth * mScale).toInt()
        }
        MyLog.e(
            "meixi", "info.x==${info?.x}---info.y==${info?.y}---info.width==${info?.width}---info.height==${info?.height}"
        )
        MyLog.e("meixi", "padInfo.x==${padInfo?.x}---padInfo.y==${padInfo?.y}")

    }

    private fun initRes() {
        // getPlayTime later opens this value as a local File path.
        url = intent.getStringExtra("url").toString()
        // These holders start at zero and are filled by getPlayTime and refreshInfo. The !! reads
        // in refreshInfo depend on them being created here first.
        tempVideoLocationInfo = CutLocationInfo(0, 0, 0, 0)
        // mScale is still 0 here; refreshInfo overwrites editInfo.scale.
        editInfo = VideoEditInfo(0, 0, 0, mScale)
        padInfo = LocationInfo(0f, 0f)
        info = CutLocationInfo(0, 0, 0, 0)
    }

    private fun initPlayer() {
        // Sets global player settings before setUp runs in showPlayer.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.setMediaInterface(JZExoPlayer())
        // Hides the player's own controls, so the two seek bars are the only way to move through
        // the video.
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).batteryTimeLayout.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).batteryLevel.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).titleTextView.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).mRetryLayout.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).backButton.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).startButton.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).bottomProgressBar.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).mFullScreenButton.setVisable(false)
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).findViewById<SeekBar>(R.id.bottom_seek_progress).visibility =
            View.GONE
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).findViewById<TextView>(R.id.current).visibility = View.GONE
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).findViewById<TextView>(R.id.total).visibility = View.GONE

    }

    private fun showPlayer(url: String) {
        MyLog.e("meixi", "url==" + url)
        // Starts playback unless the player already reports that it is the current one.
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).onStatePlaying()
        findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).setUp(url, "", 0)
        if (!findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).isCurrentPlay) {
            findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer).startVideo()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_video_edit

    /**
     * Reads duration, size and rotation, sizes both seek bars in whole seconds, and fits the video
     * into the square.
     */
    private fun getPlayTime(filePath: String) {
        val retr = MediaMetadataRetriever()
        try {
            retr.setDataSource(File(filePath).absolutePath)
            val duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) //时长
            val width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)//宽度
            val height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) //高度
            val rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // For 90 or 270 rotation the stored width and height are swapped, so the values used
            // are the displayed ones.
            if ("90" == rotation || "270" == rotation) {
                mVideoWidth = height!!.toFloat()
                mVideoHeight = width!!.toFloat()

            } else {
                mVideoWidth = width!!.toFloat()
                mVideoHeight = height!!.toFloat()

            }
            mDuration = duration!!.toLong()
            MyLog.e(
                "meixi",
                "rotation==${rotation}---mVideoWidth==${mVideoWidth}---mVideoHeight==${mVideoHeight}---duration==${duration}"
            )
            // Truncates to whole seconds, so a 10500 ms video gives a maximum of 10.
            findViewById<AppCompatSeekBar>(R.id.sbStart).max = (mDuration / 1000).toInt()
            findViewById<AppCompatSeekBar>(R.id.sbEnd).max = (mDuration / 1000).toInt()
            findViewById<TextView>(R.id.tvEnd).text = "${findViewById<AppCompatSeekBar>(R.id.sbEnd).max}s"
            // Moves the end bar to the full length, so the initial range covers the whole video.
            findViewById<AppCompatSeekBar>(R.id.sbEnd).progress = findViewById<AppCompatSeekBar>(R.id.sbEnd).max

            if (rotation == "90" || rotation == "270") {
                mVideoWidth = height!!.toFloat()
                mVideoHeight = width!!.toFloat()

            } else {
                mVideoWidth = width!!.toFloat()
                mVideoHeight = height!!.toFloat()

            }
            // The longer side fills the square and the other side is centred. For 1920x1080 on a
            // 1080-wide screen, tempScale is 1.778, height is 607 and y is (1080-607.5)/2 = 236.
            if (mVideoWidth >= mVideoHeight) {
                tempScale = (mVideoWidth) / (screenWidth)   //原始宽高/屏幕宽，等比缩减计算视频在屏幕上的实际尺寸
                tempVideoLocationInfo?.x = 0
                tempVideoLocationInfo?.y = ((screenWidth - mVideoHeight / tempScale) / 2).toInt()
                tempVideoLocationInfo?.width = screenWidth
                tempVideoLocationInfo?.height = (mVideoHeight / tempScale).toInt()
            } else {
                tempScale = (mVideoHeight) / (screenWidth)
                tempVideoLocationInfo?.x = ((screenWidth - mVideoWidth / tempScale) / 2).toInt()
                tempVideoLocationInfo?.y = 0
                tempVideoLocationInfo?.width = (mVideoWidth / tempScale).toInt()
                tempVideoLocationInfo?.height = screenWidth
            }
        } catch (e: Exception) {
            // Any failure, including missing metadata hitting a !!, ends the screen as a cancel.
            MyLog.e("meixi", "getPlayTime failed: ${e.message}")
            setResult(110, Intent().putExtra("isEdit", false))
            finish()
        } finally {
            // Releases the retriever on both success and failure.
            retr.release()
        }
    }

    /**
     * Back does not call super. It ends the screen the same way as the cancel button.
     */
    override fun onBackPressed() {
        MyLog.e("meixi","onBackPressed" )
        setResult(110, Intent().putExtra("isEdit", false))
        finish()
    }

}
