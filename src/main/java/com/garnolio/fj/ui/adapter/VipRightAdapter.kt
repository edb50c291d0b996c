/*
 * Shows the membership rights as rows, each with an icon loaded from a URL through GlideUtil and a
 * title. setData replaces the whole list, treating null as empty, and refreshes every row.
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

/**
 * 会员权益适配器
 */
class VipRightAdapter(val mContext: Context) :
    RecyclerView.Adapter<VipRightAdapter.MyHolder>() {

    var dataBean: List<VipRight> = emptyList()

    /** 权益数据 */
    data class VipRight(val iconUrl: String, val title: String)

    /** 设置数据 */
    fun setData(data: List<VipRight>?) {
        // A null list becomes empty, so the item count drops to 0 rather than failing.
        dataBean = data ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_right, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val right = dataBean[position]

        // 加载图标
        holder.ivIcon.setImageDrawable(null)
        GlideUtil.loadImage(mContext, right.iconUrl, holder.ivIcon, R.drawable.ic_bg)

        holder.tvTitle.text = right.title
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }
}
