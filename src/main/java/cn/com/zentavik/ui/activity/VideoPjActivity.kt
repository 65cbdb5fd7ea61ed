/*
 * Lets the user pick a video and set how many rows and columns of rings to cut, then transcodes
 * one tile per ring. line and row are the shared state: the count dialogs change them together
 * with CutRingView, and cut() reads them to compute the same ring geometry the view draws. cut()
 * builds every command first. cutNext then runs them strictly in list order, starting each one
 * only from the previous one's success callback, and ends either by returning the result or by
 * removing the whole folder on the first failure.
 */
package cn.com.zentavik.ui.activity

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.zentavik.R
import cn.com.zentavik.easyphotos.easyphotos.EasyPhotos
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.ext.convertNumberToLetter
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getPicSizeText
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.utils.JZExoPlayer
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.android.synthetic.main.activity_video_pj.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Cuts one video into line x row round tiles for a wall of devices. The picked video plays in the
 * screen-wide square under CutRingView, which draws the rings; btCut writes one tile per ring,
 * "<row letter><column>_pj.mp4" (A1, A2, ..., B1, ...), cut square around the ring from the
 * centred square of the video and scaled to the model's picture size, into a folder named after
 * the time of the cut. The caller gets result 111 with that folder name in "currentTime".
 */
class VideoPjActivity : AppCompatActivity() {
    var currentPhoto: Photo? = null
    /**
     * Text before the first comma of the "hardVersion" extra; cut() parses it as an integer to
     * choose the device model.
     */
    var hardVersion = ""
    var currentUrl = ""
    private var line = 3 // rows of rings
    private var row = 3 // rings in a row
    /**
     * Length of the picked video in milliseconds, 0 when it can't be read; handed to every command
     * run.
     */
    private var mDuration = 0L
    private var isMute = false
    private var mProgress: QMUITipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_pj)
        hardVersion = intent.getStringExtra("hardVersion").toString().split(",")[0]
        val screenWidth = resources.displayMetrics.widthPixels
        // A square exactly one screen width wide, the same shape as the centred square each tile
        // is cut from.
        frameLayout.layoutParams = frameLayout.layoutParams.apply {
            width = screenWidth
            height = screenWidth
        }
        initPlayer()
        cutRingView.setLine(line)
        cutRingView.setRow(row)
        tvLine.text = "$line"
        tvRow.text = "$row"
        mActionBar.leftImg.onClick { finish() }
        ivVideo.onClick { EasyPhotos.start(this, VideoPjPhotoCallback(this), "video/*") }
        ivVoice.onClick {
            isMute = !isMute
            val volume = if (isMute) 0f else 1f
            // When the player has no media interface this call is skipped, and only the flag and
            // the dimmed icon change.
            JZMediaManager.instance().jzMediaInterface?.setVolume(volume, volume)
            ivVoice.alpha = if (isMute) 0.4f else 1f
        }
        llLine.onClick {
            showCountDialog(getString(R.string.input_line), line) {
                line = it
                cutRingView.setLine(it)
                tvLine.text = "$it"
            }
        }
        llRow.onClick {
            showCountDialog(getString(R.string.input_row), row) {
                row = it
                cutRingView.setRow(it)
                tvRow.text = "$it"
            }
        }
        btCut.onClick {
            if (currentUrl.isEmpty() || !File(currentUrl).exists()) {
                RxToast.normal(getString(R.string.sele_right_file))
            } else {
                cut()
            }
        }
    }

    private fun initPlayer() {
        Jzvd.setMediaInterface(JZExoPlayer())
        mPlayer.batteryTimeLayout.setVisable(false)
        mPlayer.titleTextView.setVisable(false)
        mPlayer.backButton.setVisable(false)
        mPlayer.startButton.setVisable(false)
        mPlayer.bottomProgressBar.setVisable(false)
        mPlayer.mFullScreenButton.setVisable(false)
        mPlayer.findViewById<SeekBar>(R.id.bottom_seek_progress).visibility = View.GONE
        mPlayer.findViewById<TextView>(R.id.current).visibility = View.GONE
        mPlayer.findViewById<TextView>(R.id.total).visibility = View.GONE
    }

    /** The count of rings along one side: 1 to 10, as CutRingView draws them. */
    private fun showCountDialog(title: String, current: Int, onCount: (Int) -> Unit) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(title)
            .setDefaultText("$current")
            .setInputType(InputType.TYPE_CLASS_NUMBER)
            .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, _ ->
                val count = builder.editText.text.toString().toIntOrNull()
                // Empty text, non-numbers and counts outside 1..10 all land here; the dialog stays
                // open and the title is shown again as a hint.
                if (count == null || count !in 1..10) {
                    RxToast.normal(title)
                } else {
                    onCount(count)
                    dialog.dismiss()
                }
            }
            .create(R.style.CommonDialogTheme).show()
    }

    fun getVideoInfo(path: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            // Duration comes back as text in milliseconds; a missing key or any failure leaves 0.
            mDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            mDuration = 0L
        } finally {
            retriever.release()
        }
    }

    fun showPlayer(path: String) {
        mPlayer.setUp(path, "", 0)
        if (!mPlayer.isCurrentPlay) {
            mPlayer.startVideo()
        }
    }

    /**
     * Ring geometry as CutRingView draws it: with n the larger count, the ring radius is
     * side / ((n - 1) * sqrt(2) + 2) and neighbouring centres are radius * sqrt(2) apart, centred on
     * the square. Tiles are cut one after another.
     */
    private fun cut() {
        val model = getDeviceModel(hardVersion.toInt())
        // Locale.US keeps the 14 digits ASCII on any device; the same text names the folder and
        // goes back to the caller.
        val currentTime = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
        val dir = File(getExternalFilesDir(null)?.path + getFilePathText(model) + currentTime)
        dir.mkdirs()
        // Radius as a fraction of the square's side: for 3 by 3, 1 / (2 * 1.41421 + 2) = 0.20711,
        // so the outer rings touch the edges.
        val radius = 1f / ((max(line, row) - 1) * sqrt(2f) + 2)
        // Centres along one axis step by radius * 1.41421; for count 3 that is 0.29289, giving
        // 0.20711, 0.5 and 0.79289.
        fun centre(index: Int, count: Int) = 0.5f + (index - (count - 1) / 2f) * radius * sqrt(2f)
        val picSize = getPicSizeText(model)
        // The command is one string with its arguments split at spaces, so a path holding a space
        // is first copied into the cache under a name without spaces, overwriting any earlier
        // copy.
        val input = if (!currentUrl.contains(' ')) currentUrl else File(cacheDir, "pj_input." + File(currentUrl).extension.replace(" ", ""))
            .also { File(currentUrl).copyTo(it, true) }.path
        // The model named z5s gets only the codec; every other model also gets baseline profile,
        // level 3, a fixed video bitrate, stereo AAC audio and 25 frames per second.
        val options = if (model == "z5s") "-vcodec libx264" else
            "-vcodec libx264 -vprofile baseline -level 3 -refs 1 -b:v 128KB -max_muxing_queue_size 1024 -acodec aac -ac 2 -r 25"
        val commands = mutableListOf<String>()
        for (y in 0 until line) {
            for (x in 0 until row) {
                // For A1 in a 3 by 3 grid this gives
                // crop=iw*0.41421:ih*0.41421:iw*0.00000:ih*0.00000, the square bounding that ring.
                val crop = String.format(Locale.US, "crop=iw*%.5f:ih*%.5f:iw*%.5f:ih*%.5f", 2 * radius, 2 * radius,
                    centre(x, row) - radius, centre(y, line) - radius)
                // Letter from the row index y, number from the column index x, both counted from
                // 1.
                val out = File(dir, "${(y + 1).convertNumberToLetter()}${x + 1}_pj.mp4").path
                // Filters run in order: the centred square of the frame (the backslash keeps the
                // comma inside min() from ending the filter), then the ring crop in fractions of
                // that square, then scaling to picSize on both sides; -y overwrites an existing
                // file.
                commands.add("-i $input -vf crop=min(iw\\,ih):min(iw\\,ih),$crop,scale=$picSize:$picSize $options -y $out")
            }
        }
        mProgress = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(getString(R.string.transcoding))
            .create()
        mProgress?.show()
        cutNext(commands, 0, dir, currentTime)
    }

    private fun cutNext(commands: List<String>, index: Int, dir: File, currentTime: String) {
        // Reached once every command has succeeded; line and row are at least 1, so at least one
        // tile exists.
        if (index == commands.size) {
            mProgress?.dismiss()
            RxToast.normal(getString(R.string.cut_successfully))
            setResult(111, Intent().putExtra("currentTime", currentTime))
            finish()
            return
        }
        MyLog.e("meixi", "cut ${index + 1}/${commands.size}: ${commands[index]}")
        // Each callback goes through runOnUiThread before it touches the dialog or starts the next
        // command, so only one command runs at a time.
        EpEditor.execCmd(commands[index], mDuration, object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread { cutNext(commands, index + 1, dir, currentTime) }
            }

            override fun onFailure() {
                runOnUiThread {
                    mProgress?.dismiss()
                    // Tiles already written are removed with the folder, and the screen stays open
                    // for another try.
                    dir.deleteRecursively()
                    RxToast.normal(getString(R.string.cut_fail))
                }
            }

            override fun onProgress(progress: Float) {
            }
        })
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }
}
