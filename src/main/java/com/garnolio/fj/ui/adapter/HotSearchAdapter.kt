/*
 * Shows hot-search game entries, each with a logo and a name, and forwards row taps to an
 * OnItemClickListener. The logo string decides how the image is loaded. An http or https URL goes
 * through GlideUtil. Anything else is treated as a drawable name and resolved to a resource ID in
 * this app's package. setData replaces the list and redraws all rows, treating null as empty.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnolio.fj.R
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.data.model.remote.home.ZoneGameData

class HotSearchAdapter(val mContext: Context) : RecyclerView.Adapter<HotSearchAdapter.MyHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    var dataBean: List<ZoneGameData> = emptyList()

    fun setData(dataBean: List<ZoneGameData>?) {
        this.dataBean = dataBean ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_hot_search, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]

        val logo: String? = data.logo
        if (logo != null && logo.startsWith("http://") || logo != null && logo.startsWith("https://")) {
            // 网络图片用 Glide 加载
            GlideUtil.loadImage(mContext, logo, holder.img)
        } else {
            // 资源 ID 名称用 getIdentifier + DrawableRes
            val resId = getDrawableResId(mContext, logo)
            // resId is 0 when the name is null, empty or unknown. Passing 0 leaves the recycled
            // row without its previous image, and a remote load still pending for it is cancelled.
            Glide.with(mContext).clear(holder.img)
            holder.img.setImageResource(resId)
        }

        // A null name is shown as an empty string, so a recycled row does not keep the previous
        // name.
        holder.name.text = data.name ?: ""


        // The handler is attached only when a listener is registered at bind time, and the
        // callback receives the position and data bound here.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(position, data)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataBean.size
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var name: TextView = itemView.findViewById(R.id.name)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, dataBean: ZoneGameData)
    }

    // 从 "R.drawable.xxx" 或 "xxx" 中提取资源 ID
    private fun getDrawableResId(context: Context, resName: String?): Int {
        // Null or empty names return 0 without any resource lookup.
        if (resName.isNullOrEmpty()) return 0
        // 去掉 R.drawable. 前缀
        val cleanName = resName.removePrefix("R.drawable.")
        // removePrefix leaves a name without the prefix unchanged, so "R.drawable.ic_game" and
        // "ic_game" both look up "ic_game". getIdentifier returns 0 when no drawable of that name
        // exists in the app's package.
        return context.resources.getIdentifier(cleanName, "drawable", context.packageName)
    }
}
