/*
 * Builds a seven-row weekly sign-in strip, Monday to Sunday, where each row shows its day number,
 * its reward value and colours chosen by a computed status. setWeeklyData must run first: it reads
 * the per-day values and today's sign flag from the config, compares each day with today's weekday
 * and refills the list. Binding only reads the stored items, and findTodayPosition maps the
 * current weekday back to a row.
 */
package com.garnolio.fj.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.user.SignInConfigDetail

import java.util.Calendar

class SignInDayAdapter(val mContext: Context) : RecyclerView.Adapter<SignInDayAdapter.MyHolder>() {

    /**
     * Holds exactly seven items after each setWeeklyData call and is empty before the first one,
     * so findTodayPosition returns 0 until then.
     */
    private val dataBean = mutableListOf<DayItem>()

    /**
     * 状态枚举：
     * MISSED  = 已错过（灰色）
     * DONE    = 已领取（绿色）
     * TODAY   = 待领取（绿色）
     * FUTURE  = 未到时间（灰色）
     */
    enum class Status { MISSED, DONE, TODAY, FUTURE }

    /**
     * status is fixed when the list is built, not recomputed at bind time.
     */
    data class DayItem(val day: Int, val points: String, val status: Status)

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDay: TextView = itemView.findViewById(R.id.tv_day)
        var tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }

    fun setWeeklyData(config: SignInConfigDetail?) {
        val signData = config?.userSignData
        val signStatus = config?.signStatus ?: 0
        // Today is read once per call, so statuses stay as computed until setWeeklyData runs
        // again, even if the date changes.
        val todayIndex = getTodayIndex()

        dataBean.clear()
        for (i in 1..7) {
            val pts = signData?.get("day$i")?.toString() ?: "0"
            // A null config, a missing key or a non-numeric value gives null here, so that past
            // day ends as DONE. Example with today Wednesday (3) and signStatus 0: day1 "-1" is
            // MISSED, day2 "10" is DONE, day3 is TODAY and days 4 to 7 are FUTURE.
            val signedValue = signData?.get("day$i")?.toIntOrNull()

            // The order of these branches matters. Today is checked before the future branch, and
            // a signStatus other than 0 turns today into DONE. A past day is MISSED only when its
            // value is -1; any other past day was signed and falls through to DONE.
            val status = when {
                signedValue == -1 && i < todayIndex -> Status.MISSED
                i == todayIndex && signStatus == 0   -> Status.TODAY
                i == todayIndex                       -> Status.DONE
                i > todayIndex                        -> Status.FUTURE
                else                                  -> Status.DONE
            }
            dataBean.add(DayItem(i, pts, status))
        }
        notifyDataSetChanged()
    }

    /** 返回今天在 dataBean 中的索引，找不到时返回 0 */
    fun findTodayPosition(): Int {
        // Today's row matches whether it is TODAY or, once claimed, DONE.
        return dataBean.indexOfFirst { it.day == getTodayIndex() }.takeIf { it >= 0 } ?: 0
    }

    /**
     * 将 Java Calendar 的星期（周日=1 ... 周六=7）
     * 转换为本周天数字（周一=1 ... 周日=7）
     */
    private fun getTodayIndex(): Int {
        val calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) // 周日=1,周一=2,...,周六=7
        // Sunday (1) becomes 7, Monday (2) becomes 1 and Saturday (7) becomes 6, matching the dayN
        // keys and the DayItem.day values.
        return if (calendarDay == Calendar.SUNDAY) 7 else calendarDay - 1   // 周一=1,...,周日=7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sign_in_day, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val item = dataBean[position]
        holder.tvDay.text = item.day.toString()
        // Every status branch below replaces this text, and FUTURE writes the same text again.
        holder.tvStatus.text = item.points + "分钟"

        // Each branch sets both colours, the text and the selected flag, because a recycled holder
        // would otherwise keep the look of its previous row.
        when (item.status) {
            Status.MISSED -> {
                holder.tvDay.setTextColor(Color.parseColor("#c1c1c1"))
                holder.tvStatus.text = "已错过"
                holder.tvStatus.setTextColor(Color.parseColor("#c1c1c1"))
                holder.itemView.isSelected = false
            }
            Status.DONE -> {
                holder.tvDay.setTextColor(Color.parseColor("#5dff6c"))
                holder.tvStatus.text = "已领取"
                holder.tvStatus.setTextColor(Color.parseColor("#5dff6c"))
                holder.itemView.isSelected = true
            }
            Status.TODAY -> {
                holder.tvDay.setTextColor(Color.parseColor("#5dff6c"))
                holder.tvStatus.text = "待领取"
                holder.tvStatus.setTextColor(Color.parseColor("#5dff6c"))
                holder.itemView.isSelected = true
            }
            Status.FUTURE -> {
                holder.tvDay.setTextColor(Color.parseColor("#c1c1c1"))
                holder.tvStatus.text = item.points + "分钟"
                holder.tvStatus.setTextColor(Color.parseColor("#c1c1c1"))
                holder.itemView.isSelected = false
            }
        }
    }

    override fun getItemCount(): Int = dataBean.size
}
