/*
 * Shows the membership packages as a list, binding each row's badge, title, price, struck-through
 * original price and description from one PayPackageData. One selected index is kept here and
 * drives each row's selected view state. A row click moves the selection through setSelected,
 * which rebinds only the old and new rows, and then reports the click to the listener. setData and
 * addData change the list without any refresh call, so the caller must refresh the view after
 * either one.
 */
package com.garnolio.fj.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.pay.PayPackageData

/**
 * 会员套餐适配器
 */
class VipPackageAdapter(val mContext: Context) :
    RecyclerView.Adapter<VipPackageAdapter.MyHolder>() {

    /**
     * This is a public var, so it can be replaced from outside. The item count and every bind read
     * whatever list it holds at that moment.
     */
    var dataBean: List<PayPackageData> = emptyList()

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * This is an index into dataBean. It is never clamped, so it can point past the end of the
     * list, and then no row shows as selected.
     */
    private var selectedPosition = 0

    /**
     * Only swaps the list and sends no notify call, so the caller must refresh the view;
     * the selection starts again at the first package.
     */
    fun setData(dataBean: List<PayPackageData>?) {
        this.dataBean = dataBean ?: emptyList()
        selectedPosition = 0
    }

    /**
     * Appends to the current list in place. Like setData, it sends no refresh call, and unlike
     * setData it leaves the selection index unchanged.
     */
    fun addData(dataBean: List<PayPackageData>?) {
        (this.dataBean as MutableList).addAll(dataBean ?: emptyList())
    }

    /**
     * Stores any position but rebinds only the indices that lie inside the list. For example, on a
     * list of 3, moving from 0 to 2 rebinds rows 0 and 2, while setSelected(-1) rebinds only the
     * old row, so no row ends up selected.
     */
    fun setSelected(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0 && old < dataBean.size) {
            notifyItemChanged(old)
        }
        if (position >= 0 && position < dataBean.size) {
            notifyItemChanged(position)
        }
    }

    fun getSelectedIndex(): Int = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_package, parent, false)
        return MyHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]

        // Treats a null tag as empty, so the badge is hidden when there is no tag and shown for
        // any non-empty text.
        val tag = data.tag ?: ""
        holder.tvDiscountBadge.text = tag
        holder.tvDiscountBadge.visibility = if (tag.isEmpty()) View.GONE else View.VISIBLE

        holder.tvTitle.text = data.title ?: ""

        holder.tvPrice.text = data.price

        val originalPriceInt = data.originalPrice.toInt()
        holder.tvOriginalPrice.text = "${originalPriceInt}元"
        // The strike-through flag is OR'd in, so any other paint flags the view already has are
        // kept.
        holder.tvOriginalPrice.paintFlags =
            holder.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        holder.tvBenefit.text = data.description ?: ""

        // Exactly one row, the one equal to selectedPosition, gets the selected state. Every other
        // row is reset, so recycled views do not keep an old highlight.
        holder.itemView.isSelected = position == selectedPosition

        holder.itemView.setOnClickListener {
            // Clicking the row that is already selected skips the rebind, but the listener below
            // still fires on every click.
            if (selectedPosition != position) {
                setSelected(position)
            }
            mOnItemClickListener?.onItemClick(it, position, data)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, data: PayPackageData)
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDiscountBadge: TextView = itemView.findViewById(R.id.tv_discount_badge)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        var tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
        var tvBenefit: TextView = itemView.findViewById(R.id.tv_benefit)
    }
}
