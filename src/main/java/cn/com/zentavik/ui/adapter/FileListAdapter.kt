/*
 * Binds each DisplayFileInfo to a swipeable file row and passes user actions to the
 * DisplayControlView. The item's openMenu flag follows the swipe menu. Selection picks the colors
 * and icons. When the play-count editor is shown, a text watcher kept in the view tag sets up an
 * editor action that submits the count.
 */
package cn.com.zentavik.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.DisplayFileInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.DisplayControlView
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.ljp.swipemenu.SwipeMenuLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FileListAdapter(val mView: DisplayControlView) :
    BaseQuickAdapter<DisplayFileInfo, BaseViewHolder>(R.layout.adapter_file_list) {
    override fun convert(holder: BaseViewHolder, item: DisplayFileInfo) {
        // The item's openMenu flag is updated before the view is told, so onOpenMenu reads the new
        // state.
        holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).setSwipeMenuStateListener { isOpen ->
            item.openMenu = isOpen
            mView.onOpenMenu(item)
        }
        holder.getView<View>(R.id.content).onClick {
            mView.onItemClick(item)
        }
        holder.setText(R.id.tvName, item.name)
        holder.getView<View>(R.id.btnRename).onClick(renameAction(holder, item, this))
        // The menu is closed and openMenu cleared first, so the view sees the row as closed before
        // delete runs for that name.
        holder.getView<View>(R.id.btnDelete).onClick {
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            item.openMenu = false
            mView.onOpenMenu(item)
            mView.delete(item.name)
        }
        holder.getView<View>(R.id.group).setVisable(item.isShowPlayCount)
        val etPlayCount = holder.getView<EditText>(R.id.etPlayCount)
        (etPlayCount.getTag(R.id.etPlayCount) as? TextWatcher)?.let { etPlayCount.removeTextChangedListener(it) }
        // Cleared so a recycled row carries no submit action for a previous item; a new one is set
        // only after the text changes.
        etPlayCount.setOnEditorActionListener(null)
        if (item.isShowPlayCount) {
            // The text is set before the new watcher is added below, so filling it here does not
            // set up the submit action.
            holder.getView<EditText>(R.id.etPlayCount).setText(item.playCount.toString())
        }
        if (item.isSelect) {
            holder.getView<ImageView>(R.id.ivPlayCount).setImageResource(R.drawable.icon_play_count_select)
            holder.getView<TextView>(R.id.tvName)
                .setTextColor(context.resources.getColor(R.color.orange_main))
            holder.getView<EditText>(R.id.etPlayCount)
                .setTextColor(context.resources.getColor(R.color.orange_main))
            holder.getView<View>(R.id.tvPlay).setVisable(!item.isShowPlayCount)
            // The suffix check ignores case, so "clip.MP4" gets the video icon and any other name
            // gets the picture icon.
            if (item.name.lowercase().endsWith(".mp4")) {
                holder.getView<ImageView>(R.id.ivIcon).setImageResource(R.drawable.select_video)
            } else {
                holder.getView<ImageView>(R.id.ivIcon).setImageResource(R.drawable.select_picture)
            }
        } else {
            holder.getView<ImageView>(R.id.ivPlayCount).setImageResource(R.drawable.icon_play_count_normal)
            holder.getView<TextView>(R.id.tvName)
                .setTextColor(context.resources.getColor(R.color.white))
            holder.getView<EditText>(R.id.etPlayCount)
                .setTextColor(context.resources.getColor(R.color.white))
            holder.getView<View>(R.id.tvPlay).setVisable(false)
            if (item.name.lowercase().endsWith(".mp4")) {
                holder.getView<ImageView>(R.id.ivIcon).setImageResource(R.drawable.video_left)
            } else {
                holder.getView<ImageView>(R.id.ivIcon).setImageResource(R.drawable.picture_left)
            }
        }
        // The watcher is saved in the view tag so the next bind of this view can remove it.
        holder.getView<TextView>(R.id.etPlayCount)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Each edit moves the cursor to the end and installs the submit listener again,
                // replacing the one before.
                override fun afterTextChanged(s: Editable) {
                    holder.getView<EditText>(R.id.etPlayCount)
                        .setSelection(holder.getView<EditText>(R.id.etPlayCount).text.length)
                    holder.getView<EditText>(R.id.etPlayCount)
                        .setOnEditorActionListener { v, actionId, event ->
                            MyLog.e("meixi", "setOnEditorActionListener==" + v?.text + "---" + actionId)
                            // Only an empty text or exactly "0" is refused with a toast; "5" is
                            // passed to onPlayCount as the string "5".
                            if (v?.text.toString().isEmpty() || v?.text.toString() == "0") {
                                RxToast.normal(RxTool.getContext().resources.getString(R.string.count_limit))
                            } else {
                                mView.onPlayCount(item, v?.text.toString())
                            }
                            // Returning false leaves the action unconsumed, so the keyboard's
                            // default handling still runs.
                            false
                        }
                }
            }.also { etPlayCount.setTag(R.id.etPlayCount, it) })
    }

}
