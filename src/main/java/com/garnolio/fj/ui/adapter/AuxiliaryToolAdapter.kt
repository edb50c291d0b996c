/*
 * Binds a list of AuxiliaryToolItem records to rows inflated from item_auxiliary_tool, showing a
 * name, a description, an optional hot badge, an optional usage count and a lock state. setData
 * replaces the whole list and redraws every row. Row taps and unlock-button taps go to two
 * separate callbacks on one OnItemClickListener. onBindViewHolder attaches the click handlers only
 * when a listener is present, so the listener must be set before rows are bound.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.data.model.AuxiliaryToolItem

class AuxiliaryToolAdapter(val mContext: Context) : RecyclerView.Adapter<AuxiliaryToolAdapter.MyHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * onBindViewHolder and getItemCount read this list. Assigning it directly redraws nothing, so
     * replace it through setData.
     */
    var dataBean: List<AuxiliaryToolItem> = ArrayList()

    fun setData(dataBean: List<AuxiliaryToolItem>?) {
        // A null list is treated as empty, so getItemCount returns 0.
        this.dataBean = dataBean ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_auxiliary_tool, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = dataBean[position]

        holder.tvName.text = item.name
        holder.tvDesc.text = item.description
        // The label is built even when usageCount is empty. The next line then hides the view, so
        // a bare prefix and suffix never show.
        holder.tvUsage.text = "·${item.usageCount}人使用"
        holder.ivHot.visibility = if (item.isHot) View.VISIBLE else View.GONE
        holder.tvUsage.visibility = if (item.usageCount.isNotEmpty()) View.VISIBLE else View.GONE

        // 解锁状态
        if (item.unlocked) {
            // Locked items show the lock icon and unlocked ones hide it, and the button label
            // switches between the two fixed strings.
            holder.ivLock.visibility = View.GONE
            holder.tvUnlockText.text = "已解锁"
        } else {
            holder.ivLock.visibility = View.VISIBLE
            holder.tvUnlockText.text = "立即解锁"
        }

        // Each callback receives the position and item captured when this row was bound.
        if (mOnItemClickListener != null) {
            // 点击工具项
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(position, item)
            }
            // 点击解锁
            holder.btnUnlock.setOnClickListener {
                mOnItemClickListener?.onUnlockClick(position, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataBean.size
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivHot: ImageView = itemView.findViewById(R.id.ivHot)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        var tvUsage: TextView = itemView.findViewById(R.id.tvUsage)
        var btnUnlock: LinearLayout = itemView.findViewById(R.id.btnUnlock)
        var ivLock: ImageView = itemView.findViewById(R.id.ivLock)
        var tvUnlockText: TextView = itemView.findViewById(R.id.tvUnlockText)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: AuxiliaryToolItem)
        fun onUnlockClick(position: Int, item: AuxiliaryToolItem)
    }
}
