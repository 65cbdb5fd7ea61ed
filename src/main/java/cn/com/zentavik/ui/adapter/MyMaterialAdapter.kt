/*
 * Binds MyMaterialInfo.AaDataBean rows with the name, a Glide image, size and play time, read
 * through getter methods. Taps open a preview or add the material locally or to the cloud through
 * MyMaterialView.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.MyMaterialInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.view.MyMaterialView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyMaterialAdapter(myMaterialView: MyMaterialView) :
    BaseQuickAdapter<MyMaterialInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_my_material,  null) {
    val mView: MyMaterialView = myMaterialView

    /**
     * A placeholder image shows until Glide finishes loading the image URL.
     */
    override fun convert(holder: BaseViewHolder, item: MyMaterialInfo.AaDataBean) {

        holder.setText(R.id.tvName, item.getEMName())

        Glide.with(context).load(item.getEMPImgsUrl())
            .placeholder(R.drawable.main_picture)
            .into(holder.getView<ImageView>(R.id.ivVideo))

        holder.setText(R.id.tvSize,
            context.getString(R.string.size) + ":" + String.format("%.1f", item.getEMFileSize().toFloat() / 1024) + "M")

        holder.setText(R.id.tvTime,
            context.getString(R.string.video_time_size) + ":" + item.getEMPlayTime() + "s")

        holder.getView<View>(R.id.rlVideo).onClick {
            mView.showVideo(item)
        }
        holder.getView<View>(R.id.tvAddLocal).onClick {
            // The tapped TextView is passed along so the view can update that same button.
            mView.addLocal(item, holder.getView<TextView>(R.id.tvAddLocal))
        }
        holder.getView<View>(R.id.tvAddCloud).onClick {
            // Same pattern as the local add, but with the cloud button's own view.
            mView.addCloud(item, holder.getView<TextView>(R.id.tvAddCloud))
        }
    }
}
