/*
 * Binds label strings to item_game_label rows and marks as selected the one whose position equals
 * the stored page. setPage stores the page and redraws every row, so moving the selection needs no
 * other call, while setData only swaps the list and the caller notifies. A tap hands the view,
 * position and label to the listener.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R

/**
 * Horizontal row of Simi group labels; the label at the current page shows as selected.
 */
class GameLabelAdapter(val mContext: Context) : RecyclerView.Adapter<GameLabelAdapter.MyHolder>() {
    private var dataBean: List<String> = emptyList()
    /**
     * Index of the selected label; a value outside the list selects none.
     */
    private var page = 0
    private var onItemClickListener: OnItemClickListener? = null

    fun setData(dataBean: List<String>) {
        this.dataBean = dataBean
    }

    /**
     * Marks the label at page as selected and redraws the row.
     */
    fun setPage(page: Int) {
        this.page = page
        // Redraws every row so that both the old and the new selected label update.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_label, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        holder.tvLabel.text = data
        // Exactly one row is selected when page is a valid index, e.g. page 2 selects the third
        // label.
        holder.tvLabel.isSelected = position == page
        holder.itemView.setOnClickListener { view ->
            onItemClickListener?.onItemClick(view, position, data)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLabel: TextView = itemView.findViewById(R.id.tv_label)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, dataBean: String?)
    }
}
