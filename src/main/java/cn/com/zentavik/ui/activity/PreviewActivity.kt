/*
 * Shows one image or video full-screen from a path passed in the launching Intent, and lets the
 * user save it or close the screen. start packs the path and a video flag into extras, and
 * onCreate calls initRes, which reads them back and hides whichever view is unused. initRes also
 * wires the return and save buttons. saveToPhoto reads the fields set in initRes, so initRes must
 * run first.
 */
package cn.com.zentavik.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.MediaController

import androidx.appcompat.app.AppCompatActivity

import cn.com.zentavik.R
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.utils.SaveToPhotoUtils

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_preview.*

class PreviewActivity : AppCompatActivity() {

    private var path: String = ""
    private var isVideo = false

    companion object {
        const val KEY_PREVIEW_URL = "key_preview_url"
        const val KEY_IS_VIDEO = "key_is_video"

        @JvmStatic
        fun start(activity: Activity, previewUrl: String?, isVideo: Boolean) {
            Intent(activity, PreviewActivity::class.java).apply {
                putExtra(KEY_PREVIEW_URL, previewUrl)
                putExtra(KEY_IS_VIDEO, isVideo)
            }.also { activity.startActivity(it) }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        initRes()
    }

    private fun initRes() {
        // If the extra is missing, toString on null gives the text "null" rather than an empty
        // path.
        path = intent.getStringExtra(KEY_PREVIEW_URL).toString()
        isVideo = intent.getBooleanExtra(KEY_IS_VIDEO, false)
        if (!isVideo) {
            Glide.with(this)
                .load(path)
                .into(mPhotoView)
            setVisable(mVideoView, false)
        } else {
            setVisable(mPhotoView, false)
            showVideo(path)
        }

        rlReturn.onClick {
            finish()
        }

        rlSave.onClick {
            saveToPhoto()
        }
    }

    // isVideo is passed so the utility can handle the two media kinds apart, and the screen closes
    // as soon as the call returns.
    private fun saveToPhoto() {
        SaveToPhotoUtils.saveBitmap(this, isVideo, path)
        finish()
    }

    private fun showVideo(path: String?) {
        val videoController = MediaController(this)
        mVideoView.setVideoPath(path)
        // The controller and the view are linked both ways, so the on-screen controls drive this
        // view's playback.
        videoController.setMediaPlayer(mVideoView)
        mVideoView.setMediaController(videoController)
        mVideoView.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped here so the player does not outlive the screen.
        mVideoView.stopPlayback()
    }
}
