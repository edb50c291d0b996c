/*
 * Lists the payment methods, each with an icon chosen by a key string, a title and a selected or
 * unselected indicator. It keeps one selected index that only this adapter can change: setData
 * resets it to the first item, setSelectedPosition checks the range, and a row click moves it.
 * Callers read the current choice through getSelectedItem or getSelectedAccountType.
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
import com.garnolio.fj.data.model.remote.pay.PayMethodData

/**
 * 会员支付方式适配器
 */
class VipPayMethodAdapter(val mContext: Context) :
    RecyclerView.Adapter<VipPayMethodAdapter.MyHolder>() {

    var dataBean: List<PayMethodData> = emptyList()
    /**
     * The setter is private, so the selection changes only through setData, setSelectedPosition or
     * a row click.
     */
    var selectedPosition = 0
        private set

    /** 选中回调 */
    var onItemSelectListener: ((position: Int, data: PayMethodData) -> Unit)? = null

    /** 设置支付方式数据，重置选中为第一个 */
    fun setData(data: List<PayMethodData>?) {
        dataBean = data ?: emptyList()
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /** 获取当前选中的支付方式 */
    fun getSelectedItem(): PayMethodData? {
        // Returns null when the index has no item. For example, after setData(null) the index is 0
        // on an empty list, so this gives null.
        return dataBean.getOrNull(selectedPosition)
    }

    /** 获取当前选中的 accountType */
    fun getSelectedAccountType(): String? {
        // Null both when no item is selected and when the selected item's accountType is null.
        return getSelectedItem()?.accountType
    }

    /** 设置选中位置 */
    fun setSelectedPosition(position: Int): Boolean {
        // A position outside the list returns false and leaves the selection as it was. For
        // example, on a list of 2, position 2 is refused.
        if (position < 0 || position >= dataBean.size) return false
        selectedPosition = position
        notifyDataSetChanged()
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_pay_method, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]

        // 图标
        when (data.icon) {
            "ali" -> holder.ivIcon.setImageResource(R.drawable.ic_alipay)
            "wechat" -> holder.ivIcon.setImageResource(R.drawable.ic_wechat)
            else -> holder.ivIcon.setImageDrawable(null)
        }

        holder.tvTitle.text = data.title ?: ""

        // 动态选中/未选中图标
        holder.ivSelect.setImageResource(
            if (position == selectedPosition) R.drawable.ic_pay_select_true
            else R.drawable.ic_pay_select_false
        )

        // Only the old and new rows are rebound. The callback runs on every click, including a
        // click on the row that is already selected.
        holder.itemView.setOnClickListener {
            val oldPosition = selectedPosition
            if (oldPosition != position) {
                selectedPosition = position
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
            }
            onItemSelectListener?.invoke(position, data)
        }
    }

    override fun getItemCount(): Int = dataBean.size

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var ivSelect: ImageView = itemView.findViewById(R.id.iv_select)
    }
}
