package cn.com.zentavik.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.com.zentavik.easyphotos.easyphotos.EasyPhotos
import cn.com.zentavik.easyphotos.easyphotos.callback.SelectCallback
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.utils.MyLog
import java.lang.ref.WeakReference

/**
 * Adds a photo or video to the cloud library of the InternetUpdatePlayFileActivity that starts it:
 * the album opens at once, and the pick goes back to that screen through
 * InternetUpdatePlayFileSelectCallback, which checks, converts and uploads it there. This screen
 * has no view of its own and closes when the album does.
 */
class AddPlayFileOfGroupActivity : AppCompatActivity() {
    companion object {
        private var owner: WeakReference<InternetUpdatePlayFileActivity>? = null

        /** hardVersion and mac are those the starting screen already holds. */
        fun startAction(context: Context, hardVersion: String?, mac: String) {
            MyLog.e("meixi", "add play file: hardVersion==$hardVersion mac==$mac")
            owner = (context as? InternetUpdatePlayFileActivity)?.let { WeakReference(it) }
            context.startActivity(Intent(context, AddPlayFileOfGroupActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen has lost the album's callback.
        if (savedInstanceState != null) {
            finish()
            return
        }
        EasyPhotos.start(this, object : SelectCallback() {
            override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>?, isOriginal: Boolean) {
                finish()
                owner?.get()?.let { InternetUpdatePlayFileSelectCallback(it).onResult(photos, paths, isOriginal) }
            }

            override fun onCancel() {
                finish()
            }
        }, "image/*", "video/*")
    }
}
