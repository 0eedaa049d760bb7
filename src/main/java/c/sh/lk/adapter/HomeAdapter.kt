/*
 * Binds each Record in the list to one item_home row, putting its logo into an image view and its
 * name, description and extend info into three text views.
 */
package c.sh.lk.adapter

import android.widget.ImageView
import android.widget.TextView
import c.sh.lk.R
import c.sh.lk.data.item.Record
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeAdapter : BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_home) {

    override fun convert(holder: BaseViewHolder, data: Record) {

        val ivImg = holder.getView<ImageView>(R.id.iv_img)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTag = holder.getView<TextView>(R.id.tv_tag)
        val tvMsg = holder.getView<TextView>(R.id.tv_msg)
        val tvGo = holder.getView<TextView>(R.id.tv_go)

        // Glide loads productLogoInfo asynchronously with the adapter's context; if the load
        // fails, the bundled R.mipmap.logo is shown in its place.
        Glide.with(context).load(data.productLogoInfo).error(R.mipmap.logo).into(ivImg)
        tvName.text = data.productName
        tvMsg.text = data.productDescription
        tvTag.text = data.productExtendInfo
    }

}
