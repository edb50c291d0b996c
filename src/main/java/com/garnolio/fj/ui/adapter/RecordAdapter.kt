/*
 * Shows play-history records as rows with a picture, name, total play time and last played time,
 * and reports taps to an optional listener. setData replaces the list and redraws everything,
 * while appendData adds to the end and announces only the new range. Both write the same dataBean
 * that getItemCount and onBindViewHolder read. Pictures go through resolveImageUrl, then to
 * GlideUtil for absolute URLs or to getDrawableResId otherwise.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.data.model.remote.home.PlayHistoryData

class RecordAdapter(val mContext: Context) : RecyclerView.Adapter<RecordAdapter.MyHolder>() {
    var dataBean: List<PlayHistoryData> = emptyList()

    private var onItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<PlayHistoryData>?) {
        this.dataBean = dataBean.orEmpty()
        notifyDataSetChanged()
    }

    fun appendData(newItems: List<PlayHistoryData>?) {
        // Null or empty input returns before any notification, so no empty range is ever reported.
        if (newItems.isNullOrEmpty()) return
        val start = dataBean.size
        // The additions go into a fresh copy, which leaves the list passed to setData untouched.
        val nextData = ArrayList(dataBean)
        nextData.addAll(newItems)
        dataBean = nextData
        // Example: with 20 rows and 5 new items, start is 20 and rows 20 to 24 are inserted.
        // Earlier rows keep their positions, so the positions their click handlers captured stay
        // correct.
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        val imageUrl = resolveImageUrl(data)
        // An empty string from resolveImageUrl lands in the else branch and sets resource id 0.
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            GlideUtil.loadImage(mContext, imageUrl, holder.img)
        } else {
            holder.img.setImageResource(getDrawableResId(mContext, imageUrl))
        }
        holder.name.text = data.name.orEmpty()
        holder.tvTotalTime.text = data.gameDurationText.orEmpty()
        holder.tvLastTime.text = data.updateTimeText.orEmpty()
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener {
                // The position is captured when the row is bound; the listener is looked up at
                // click time.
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
        listOf(item.banner?.takeIf { it.isNotBlank() }, item.llLogo?.takeIf { it.isNotBlank() }).filterNotNull().forEach {
            if (it.startsWith("http://") || it.startsWith("https://")) return it
        }
        listOf(item.bannerImage?.takeIf { it.isNotBlank() }, item.firstImage?.takeIf { it.isNotBlank() }).filterNotNull().forEach {
            if (it.startsWith("http://") || it.startsWith("https://")) return it
            // Only bannerImage and firstImage get the base prefix. A leading "/" means the value
            // is skipped and the next one tried, and if no candidate qualifies the result is
            // empty.
            if (!it.startsWith("/")) return "$IMAGE_BASE_URL$it"
        }
        return ""
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var name: TextView = itemView.findViewById(R.id.name)
        var tvTotalTime: TextView = itemView.findViewById(R.id.tv_total_time)
        var tvLastTime: TextView = itemView.findViewById(R.id.tv_last_time)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, dataBean: PlayHistoryData)
    }

    companion object {
        private const val IMAGE_BASE_URL = "https://static.media.example/"
    }
}
