/*
 * Shows a list of icon choices, each row showing an image resource and a name, and marks at most
 * one row as selected. onBindViewHolder compares each position with selectedPosition and sets the
 * row view's selected state, which drawables with selected states can react to. Taps go to the
 * OnItemClickListener. The adapter never changes selectedPosition itself, so the caller updates it
 * and notifies the adapter.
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

class ChangeIconAdapter(val mContext: Context) : RecyclerView.Adapter<ChangeIconAdapter.MyHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * As a data class, two items with the same icon, name and key compare equal. themeKey is not
     * displayed in the row and reaches the caller only through the click callback.
     */
    data class ChangeIconItem(
        val iconRes: Int,
        val name: String,
        val themeKey: String
    )

    var dataBean: List<ChangeIconItem> = ArrayList()

    /**
     * NO_POSITION means nothing is selected, because no row position equals it. Assigning it does not
     * redraw rows, so callers must notify the adapter.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    fun setData(dataBean: List<ChangeIconItem>?) {
        this.dataBean = dataBean ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_change_icon, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = dataBean[position]

        holder.ivIcon.setImageResource(item.iconRes)
        holder.tvName.text = item.name
        // Only the row whose position matches is marked. With NO_POSITION, every row is
        // unselected.
        holder.itemView.isSelected = position == selectedPosition

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(position, item)
            }
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed to setOnItemClickListener.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int, item: ChangeIconItem)
    }
}
