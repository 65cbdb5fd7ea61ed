/*
 * Binds MaterialMallShowInfo rows with the name, a Glide image, size, play time and price, all
 * read from item.info. Taps on the video area open a preview, and taps on the price start a
 * purchase, both through MaterialMallFragmentView.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.MaterialMallShowInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.view.MaterialMallFragmentView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MaterialMallAdapter(materialMallFragmentView: MaterialMallFragmentView) :
    BaseQuickAdapter<MaterialMallShowInfo, BaseViewHolder>(R.layout.adapter_material_mall,  null) {
    /**
     * Gets the preview and buy callbacks with the whole item.
     */
    val mView: MaterialMallFragmentView = materialMallFragmentView

    override fun convert(holder: BaseViewHolder, item: MaterialMallShowInfo) {

        holder.setText(R.id.tvName, item.info.emName)

        Glide.with(context).load(item.info.empImgsUrl)
            .placeholder(R.drawable.main_picture)
            .into(holder.getView<ImageView>(R.id.ivVideo))

        holder.setText(R.id.tvSize,
            context.getString(R.string.size) + ":" + String.format("%.1f", item.info.emFileSize.toFloat() / 1024) + "M")

        holder.setText(R.id.tvTime,
            context.getString(R.string.video_time_size) + ":" + item.info.emPlayTime + "s")

        // The price text doubles as the buy button, through the listener below.
        holder.setText(R.id.tvMoney,
            "￥" + item.info.emPrice)

        // Both click targets pass the full item, so the view can read any field it needs.
        holder.getView<View>(R.id.rlVideo).onClick {
            mView.showVideo(item)
        }
        holder.getView<View>(R.id.tvMoney).onClick {
            mView.buyVideo(item)
        }
    }
}
