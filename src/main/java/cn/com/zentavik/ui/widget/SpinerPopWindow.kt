/*
 * Presents a wrap-content popup holding a vertical RecyclerView backed by a WifiAdapter. The whole
 * view is built in the constructor, and mAdapter is exposed so callers can supply its data.
 */
package cn.com.zentavik.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zentavik.R
import cn.com.zentavik.ui.adapter.WifiAdapter

class SpinerPopWindow(context: Context) : PopupWindow() {
    var mAdapter: WifiAdapter? = null
    private var mContext: Context?=null

    init {
        mContext=context
        init()
    }
    private fun init() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.wifi_popup, null)
        setContentView(view)
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // An alpha of 0 makes the popup's own background fully transparent, so only the inflated
        // layout is drawn.
        val dw = ColorDrawable(0x00)
        mAdapter = WifiAdapter()
        // The view is found in the inflated layout, not in the popup, because the popup is not a
        // View.
        view.findViewById<RecyclerView>(R.id.mRecyclerView).run {
            adapter=mAdapter
            layoutManager= LinearLayoutManager(mContext)
        }
        setBackgroundDrawable(dw)
    }
}
