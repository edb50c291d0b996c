/*
 * Shows PlayHistoryData entries as image-only rows and reports taps to an optional listener.
 * setData swaps in a whole new list and redraws every row. onBindViewHolder asks resolveImageUrl
 * for a picture, loads absolute URLs through GlideUtil and sends anything else to
 * getDrawableResId. The listener is checked when a row is bound and read again when it is clicked.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.data.model.remote.home.PlayHistoryData

class RecentAdapter(val mContext: Context) : RecyclerView.Adapter<RecentAdapter.MyHolder>() {
    var dataBean: List<PlayHistoryData> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<PlayHistoryData>?) {
        this.dataBean = dataBean.orEmpty()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_mine_recent, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        val imageUrl = resolveImageUrl(data)
        // resolveImageUrl returns either an absolute URL or an empty string, so this else branch
        // only ever gets the empty string and sets resource id 0.
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            GlideUtil.loadImage(mContext, imageUrl, holder.img)
        } else {
            holder.img.setImageResource(getDrawableResId(mContext, imageUrl))
        }
        if (onItemClickListener != null) {
            // The position is fixed at bind time, but the listener field is read on each click, so
            // clearing it later makes taps do nothing.
            holder.itemView.setOnClickListener {
                onItemClickListener?.onItemClick(position, data)
            }
        }
    }

    override fun getItemCount(): Int = dataBean.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    private fun getDrawableResId(context: Context, resName: String): Int {
        if (resName.isEmpty()) return 0
        val cleanName = resName.removePrefix("R.drawable.")
        return context.resources.getIdentifier(cleanName, "drawable", context.packageName)
    }

    // Prefers absolute URLs; relative paths from bannerImage/firstImage are resolved against the CDN base.
    private fun resolveImageUrl(item: PlayHistoryData): String {
        // This first pass takes only absolute URLs; a relative banner or llLogo is never prefixed.
        listOf(item.banner?.takeIf { it.isNotBlank() }, item.llLogo?.takeIf { it.isNotBlank() }).filterNotNull().forEach {
            if (it.startsWith("http://") || it.startsWith("https://")) return it
        }
        listOf(item.bannerImage?.takeIf { it.isNotBlank() }, item.firstImage?.takeIf { it.isNotBlank() }).filterNotNull().forEach {
            if (it.startsWith("http://") || it.startsWith("https://")) return it
            // A path starting with "/" is skipped and the next candidate is tried. Example:
            // bannerImage "/a.png" and firstImage "covers/b.png" give the base URL followed by
            // "covers/b.png".
            if (!it.startsWith("/")) return "$IMAGE_BASE_URL$it"
        }
        return ""
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, dataBean: PlayHistoryData)
    }

    companion object {
        private const val IMAGE_BASE_URL = "https://static.media.example/"
    }
}
