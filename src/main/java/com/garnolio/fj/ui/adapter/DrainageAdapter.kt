/*
 * Binds a list of JumpLinks to item_drainage rows, loading each icon through GlideUtil and showing
 * the title, blank when null. setData only swaps the list, so the caller notifies the adapter
 * before new links show, and a row tap hands the view, position and link to the listener set with
 * setOnItemClickListener.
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
import com.garnolio.fj.data.model.remote.ad.JumpLinks

/**
 * Grid of the drainage dialog's jump links, each with its icon and title.
 */
class DrainageAdapter(val mContext: Context) : RecyclerView.Adapter<DrainageAdapter.MyHolder>() {
    private var dataBean: List<JumpLinks> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Replaces the list without notifying; rows change only once the caller notifies the adapter.
     */
    fun setData(dataBean: List<JumpLinks>) {
        this.dataBean = dataBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_drainage, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        GlideUtil.loadImage(mContext, data.icon, holder.img)
        holder.title.text = data.title.orEmpty()
        // The position is the one at bind time, and a tap with no listener set does nothing.
        holder.itemView.setOnClickListener { view ->
            onItemClickListener?.onItemClick(view, position, data)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var title: TextView = itemView.findViewById(R.id.title)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, data: JumpLinks?)
    }
}
