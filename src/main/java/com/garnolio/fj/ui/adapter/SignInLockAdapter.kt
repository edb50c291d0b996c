/*
 * Lists the seven VIP sign-in rewards, Monday to Sunday, as plain rows with no status or
 * colouring. setWeeklyData fills the list from the config's per-day map, and findTodayPosition
 * maps the current weekday to its row.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.user.SignInConfigDetail

import java.util.Calendar

class SignInLockAdapter(val mContext: Context) : RecyclerView.Adapter<SignInLockAdapter.MyHolder>() {

    /**
     * Each setWeeklyData call leaves exactly seven entries in day order.
     */
    private val dataBean = mutableListOf<Pair<Int, String>>() // day, points

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDay: TextView = itemView.findViewById(R.id.tv_day)
        var tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }

    fun setWeeklyData(config: SignInConfigDetail?) {
        val vipConf = config?.vipSignInConf

        dataBean.clear()
        for (i in 1..7) {
            // A null config or an absent key yields "0", so all seven rows are still present.
            val points = vipConf?.get("day$i") ?: "0"
            dataBean.add(i to points)
        }
        notifyDataSetChanged()
    }

    /** 返回今天在 dataBean 中的索引，找不到时返回 0 */
    fun findTodayPosition(): Int {
        val todayIndex = getTodayIndex()
        // Because rows are in day order, Friday (5) is position 4; before setWeeklyData the list
        // is empty, the search gives -1 and that is raised to 0.
        return dataBean.indexOfFirst { it.first == todayIndex }.coerceAtLeast(0)
    }

    /**
     * 将 Java Calendar 的星期（周日=1 ... 周六=7）
     * 转换为本周天数字（周一=1 ... 周日=7）
     */
    private fun getTodayIndex(): Int {
        val calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) // 周日=1,周一=2,...,周六=7
        return if (calendarDay == Calendar.SUNDAY) 7 else calendarDay - 1   // 周一=1,...,周日=7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sign_in_lock, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val (day, points) = dataBean[position]
        holder.tvDay.text = day.toString()
        holder.tvStatus.text = "$points 分钟"
    }

    override fun getItemCount(): Int = dataBean.size
}
