/*
 * Shows search results from ZoneGameData as rows with a logo, name, description and tag line, and
 * reports taps to an optional listener. setData replaces the list and redraws every row.
 * onBindViewHolder fills each row straight from its item, without any base-URL resolution.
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
import com.garnolio.fj.data.model.remote.home.GameTagData
import com.garnolio.fj.data.model.remote.home.ZoneGameData

class SearchAdapter(val mContext: Context) : RecyclerView.Adapter<SearchAdapter.MyHolder>() {
    var dataBean: List<ZoneGameData> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<ZoneGameData>?) {
        this.dataBean = dataBean.orEmpty()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        // The logo is used as it is: an absolute URL is loaded by GlideUtil, and anything else is
        // treated as a drawable name, with any "R.drawable." prefix stripped in getDrawableResId.
        val imageUrl = data.logo.orEmpty()
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            GlideUtil.loadImage(mContext, imageUrl, holder.img)
        } else {
            holder.img.setImageResource(getDrawableResId(mContext, imageUrl))
        }
        holder.name.text = data.name.orEmpty()
        // A non-null introduction wins even when it is empty; only a null one falls back to
        // subtitle.
        holder.details.text = data.introduction ?: data.subtitle.orEmpty()
        // Tags with null names are dropped, and if none remain the value is null, so the type is
        // shown instead. Example: names "RPG", null, "Online" give "RPG · Online".
        val tagText = data.tagList?.mapNotNull { tag: GameTagData -> tag.name }?.takeIf { it.isNotEmpty() }?.joinToString(" \u00b7 ")
        // A null type leaves the line empty.
        holder.type.text = tagText ?: data.type?.toString().orEmpty()
        if (onItemClickListener != null) {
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
        // getIdentifier gives 0 when no drawable has that name, just as an empty name returns 0
        // here.
        return context.resources.getIdentifier(cleanName, "drawable", context.packageName)
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var name: TextView = itemView.findViewById(R.id.name)
        var details: TextView = itemView.findViewById(R.id.details)
        var type: TextView = itemView.findViewById(R.id.type)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, dataBean: ZoneGameData)
    }
}
