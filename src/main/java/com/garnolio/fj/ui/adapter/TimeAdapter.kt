/*
 * Shows duration records, each with a name, a creation time and a signed amount in seconds
 * formatted as hours and minutes. setData replaces the list and addData appends a page to it; both
 * redraw the whole list.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.user.DurationDetailItemData

class TimeAdapter(val mContext: Context) : RecyclerView.Adapter<TimeAdapter.MyHolder>() {
    var dataBean: List<DurationDetailItemData> = emptyList()

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
    }

    fun setData(dataBean: List<DurationDetailItemData>?) {
        this.dataBean = dataBean ?: emptyList()
        notifyDataSetChanged()
    }

    fun addData(newItems: List<DurationDetailItemData>?) {
        // A null page leaves the contents unchanged apart from the redraw.
        val newData = newItems ?: mutableListOf()
        dataBean = if (dataBean.isEmpty()) {
            // When the list is empty the incoming list is stored as is; otherwise both are joined
            // into a new list.
            newData
        } else {
            (dataBean + newData).toMutableList()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_time, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        holder.tvTitle.text = data.name ?: ""
        holder.tvTime.text = data.createTime ?: ""

        val amount = data.amount
        val durationStr = formatDuration(amount)

        // Zero and positive amounts get a plus sign, so 0 shows as +0 minutes; negatives keep
        // their own minus sign.
        holder.tvDuration.text = if (amount >= 0) {
            "+$durationStr"
        } else {
            durationStr
        }
    }

    private fun formatDuration(seconds: Long): String {
        // Seconds are cut down to whole minutes: 3725 gives 62, shown as 1 hour 2 minutes; 3600
        // gives exactly 1 hour with no minutes part; 59 gives 0 minutes.
        val minutes = seconds / 60
        return if (minutes >= 60) {
            val hours = minutes / 60
            val minutesLeft = minutes % 60
            if (minutesLeft > 0) {
                "${hours}小时${minutesLeft}分钟"
            } else {
                "${hours}小时"
            }
        } else {
            "${minutes}分钟"
        }
    }

    override fun getItemCount(): Int = dataBean.size
}
