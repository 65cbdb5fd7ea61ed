/*
 * Hands the application context to RxTool and to the OkGo HTTP client when the process starts.
 */
package cn.com.zentavik

import android.app.Application
import cn.com.zentavik.utils.RxTool
import com.lzy.okgo.OkGo

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        RxTool.init(this)
        OkGo.getInstance().init(this)
    }
}
