/*
 * Plays a video whose path comes from the launching intent and, when running in one specific
 * process, lets the user record MP3 audio and merge it into that video. onCreate reads the extras,
 * configures the player, wires the buttons and then configures the shared RecordManager. btStart
 * toggles recording, and the recorder's result listener stores the MP3 path and calls synthesis(),
 * which merges it with EpEditor. On success the merged file replaces the original in the player.
 * The retry button deletes both files, while the save button keeps the merged file and deletes the
 * MP3.
 */
package cn.com.zentavik.ui.activity

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getPicSizeText
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.MonitorPresenter
import cn.com.zentavik.presenter.view.MonitorView
import cn.com.zentavik.utils.APKVersionCodeUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.JZExoPlayer
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.SaveToPhotoUtils
import cn.jzvd.Jzvd
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import kotlinx.android.synthetic.main.activity_monitor.*
import java.io.File

class MonitorActivity : BaseActivity<MonitorPresenter>(), MonitorView {

    /**
     * Set by getPlayTime to the file's duration metadata, in milliseconds, and left unchanged if
     * extraction fails.
     */
    private var mDuration = 0L
    /**
     * Mirrors the recorder state by flipping after each start or stop call, so onDestroy can tell
     * whether a recording is still running.
     */
    private var isRecording = false
    private var url = ""
    /**
     * Empty when the extra is absent. Otherwise it is parsed with toInt() to choose the device
     * model for paths and sizes, and being non-empty allows the record panel to show.
     */
    private var hardVersion = ""
    override fun initPresenter(): MonitorPresenter {
        mPresenter = MonitorPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    /**
     * Path of the latest recorded MP3, taken from the recorder's result listener.
     */
    private var mp3Url = ""
    /**
     * Path of the merged video, assigned before the merge starts so the failure handler and retry
     * can delete it.
     */
    private var audioUrl = ""
    override fun getContentViewId(): Int {
        return R.layout.activity_monitor
    }


    /**
     * initRes must run before initView because initView reads url and hardVersion.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initPlayer()
        initView()
        initAudioManager()
    }

    private fun initPlayer() {
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // The media interface is set globally before setUp so that playback goes through
        // JZExoPlayer.
        Jzvd.setMediaInterface(JZExoPlayer())

        mPlayer.batteryTimeLayout.setVisable(true)
        mPlayer.batteryLevel.setVisable(true)
        mPlayer.titleTextView.setVisable(true)
        mPlayer.mRetryLayout.setVisable(true)
        mPlayer.backButton.setVisable(false)
        mPlayer.findViewById<SeekBar>(R.id.bottom_seek_progress).visibility = View.VISIBLE
        mPlayer.findViewById<TextView>(R.id.current).visibility = View.VISIBLE
        mPlayer.findViewById<TextView>(R.id.total).visibility = View.VISIBLE
    }

    private fun initView() {
        mPlayer.startButton.setVisable(true)
        mPlayer.bottomProgressBar.setVisable(true)
        MyLog.e("meixi", "url==$url")
        mPlayer.onStatePlaying()
        // The title is empty and the screen mode is 0. The video is started only when this player
        // is not already current, so it is not restarted.
        mPlayer.setUp(url, "", 0)
        if (!mPlayer.isCurrentPlay) {
            mPlayer.startVideo()
        }
        ivBack.onClick {
            finish()
        }
        // The record panel can appear only when the process name matches this exact string and a
        // hardVersion was supplied.
        if (APKVersionCodeUtils.getAppProcessName(this) == "com.ml.device") {
            llRecord.setVisable(hardVersion.isNotEmpty())
        } else {
            llRecord.setVisable(false)
        }
        btStart.onClick {
            // A stop call makes the recorder deliver its file to the result listener registered in
            // initAudioManager, which starts the merge.
            if (isRecording) {
                RecordManager.getInstance().stop()
            } else {
                RecordManager.getInstance().start()
            }
            isRecording = !isRecording
        }
        btAgain.onClick {
            // Removing both files and bringing back btStart allows a fresh recording.
            FileUtil.deleteFile(File(audioUrl))
            FileUtil.deleteFile(File(mp3Url))
            btStart.visibility = View.VISIBLE
            btAgain.visibility = View.INVISIBLE
            btSave.visibility = View.INVISIBLE
        }
        btSave.onClick {
            // Only the merged video is kept; it is passed to SaveToPhotoUtils before the screen
            // closes.
            FileUtil.deleteFile(File(mp3Url))
            SaveToPhotoUtils.saveBitmap(this, true, audioUrl)
            finish()
        }

    }

    private fun synthesis() {
        MyLog.e("meixi", "url==$url")
        var filePath = getDeviceModel(hardVersion.toInt()).getFilePathText()
        var basePath = getExternalFilesDir(null)?.path;
        val path = File(basePath + filePath)
        if (!path.exists()) {
            // mkdir creates only the last directory level, so its parent must already exist.
            path.mkdir()
        }

        // Uses the text before the first dot of the source name. For example, ".../clip.mp4"
        // becomes "clipaudio.mp4" in the model directory.
        var outPath = basePath.toString() + filePath + File(url).name.split(".")[0] + "audio.mp4"
        audioUrl = outPath
        MyLog.e("meixi", "outPath==$outPath")
        MyLog.e("meixi", "mp3Url==$mp3Url")
        EpEditor.music(
                url,
                mp3Url,
                outPath,
                0f, 1.0f, object : OnEditorListener {
            override fun onSuccess() {
                // The listener methods switch to the UI thread before touching views and the
                // player.
                runOnUiThread {
                    hideLoading()
                    RxToast.normal("合成成功")
                    btStart.visibility = View.INVISIBLE
                    btAgain.visibility = View.VISIBLE
                    btSave.visibility = View.VISIBLE

                    MyLog.e("meixi", "music onSuccess")
                    // Existing playback is released before the merged file is loaded into the same
                    // player.
                    Jzvd.releaseAllVideos()
                    mPlayer.setUp(audioUrl, "", 0)
                    if (!mPlayer.isCurrentPlay) {
                        mPlayer.startVideo()
                    }
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    hideLoading()
                    RxToast.normal("合成失败")
                    FileUtil.deleteFile(File(audioUrl))
                    FileUtil.deleteFile(File(mp3Url))
                    MyLog.e("meixi", "music onFailure")
                }
            }

            override fun onProgress(progress: Float) {
                MyLog.e("meixi", "music onProgress==${progress}")
            }
        })
    }

    private fun initRes() {
        url = intent.getStringExtra("url").toString()
        // A missing extra becomes "" rather than the text "null", which keeps
        // hardVersion.isNotEmpty() false.
        hardVersion = if (intent.getStringExtra("hardVersion") == null) {
            ""
        } else {
            intent.getStringExtra("hardVersion").toString()
        }
    }


    private fun getPlayTime(filePath: String) {
        MyLog.e("meixi", "getPlayTime")
        var sizeText = getDeviceModel(hardVersion.toInt()).getPicSizeText()
        val mmr = MediaMetadataRetriever()
        try {
            val file = File(filePath)
            MyLog.e("meixi", "getPlayTime  file.absolutePath==${file.path}")
            mmr.setDataSource(file.path) //在获取前，设置文件路径
            // The metadata is a string in milliseconds. A null value or a parse error falls into
            // the empty catch.
            mDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            MyLog.e("meixi", "mDuration==$mDuration")
        } catch (e: Exception) {
        } finally {
            // Runs on both success and failure, so the retriever is always released.
            mmr.release() //这个方法最后一定要去执行一下
        }
    }


    private fun initAudioManager() {
        // The trailing slash matters because the recorder writes its files directly into this
        // directory.
        val recordDir =
            getExternalFilesDir(null)?.path
                .toString() + "/audio/"
        val recordDir1 = File(recordDir)
        if (!recordDir1.exists()) {
            recordDir1.mkdir()
        }
        // The format and directory are set here, before any start() call from btStart.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
        RecordManager.getInstance().changeRecordDir(recordDir)
        RecordManager.getInstance().setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
                MyLog.e("meixi", "state==${state}")
            }

            override fun onError(error: String?) {
                MyLog.e("meixi", "error==${error}")
            }
        })
        RecordManager.getInstance().setRecordResultListener {
            MyLog.e("meixi", "result==${it?.path}")
            mp3Url = it?.path.toString()
            synthesis()
        }
        RecordManager.getInstance().setRecordFftDataListener(object : RecordFftDataListener {
            override fun onFftData(data: ByteArray?) {
                // Each FFT frame from the recorder feeds the waveform view while recording.
                audioView.setWaveData(data)
            }

        })
    }


    override fun onPause() {
        super.onPause()
        // Releasing here stops playback when the screen goes to the background.
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        // RecordManager is a shared instance, so its listeners are cleared first to stop callbacks
        // into this destroyed activity. A running recording is then stopped.
        RecordManager.getInstance().setRecordStateListener(null)
        RecordManager.getInstance().setRecordResultListener(null)
        RecordManager.getInstance().setRecordFftDataListener(null)
        if (isRecording) {
            RecordManager.getInstance().stop()
            isRecording = false
        }
        super.onDestroy()
    }

}
