package com.garnolio.fj.ui.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.data.model.remote.home.SpecialPayGameData
import com.garnolio.fj.data.model.remote.home.TopRankUnlockData

/**
 * 首页榜单（"love" 恋爱榜 / "horror" 恐怖榜）。
 *
 * Positions run row by row across the groups, so in the two-column grid each column is one group:
 * position 5 with two groups is group 1 ("horror"), rank 3. A group that is not unlocked shows its
 * games covered, and a tap on them asks for the unlock instead of opening the game.
 */
class HomeRemmendAdapter(
    val mContext: Context,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<HomeRemmendAdapter.MyHolder>() {
    private var groups: List<TopRankUnlockData> = emptyList()
    private var parentRecyclerView: RecyclerView? = null

    fun setData(groups: List<TopRankUnlockData>) {
        this.groups = groups
        notifyDataSetChanged()
        // The grid sits in a header row of the home list, which is measured again for the new rows.
        parentRecyclerView?.requestLayout()
    }

    /**
     * Keeps the home list that holds this grid, see setData.
     */
    fun attachToParentRecyclerView(rv: RecyclerView) {
        parentRecyclerView = rv
    }

    /**
     * With no groups this returns 0 instead of dividing by zero.
     */
    fun getGroupIndexOfPosition(position: Int): Int {
        if (groups.isEmpty()) return 0
        return position % groups.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_remmend, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val group = groups[getGroupIndexOfPosition(position)]
        // getItemCount is 0 when groups is empty, so nothing is bound then and groups.size is
        // never 0 here.
        val rank = position / groups.size
        val game = group.games?.getOrNull(rank)
        // A group shorter than the other leaves an empty cell in its column.
        if (game == null) {
            holder.itemView.visibility = View.INVISIBLE
            // The click is cleared because a recycled holder may still carry the listener of a
            // game.
            holder.itemView.setOnClickListener(null)
            return
        }
        // A recycled holder may have been hidden as an empty cell, so visibility is reset.
        holder.itemView.visibility = View.VISIBLE
        // The group's title heads its column on the first row only.
        holder.tvTitle.visibility = if (rank == 0) View.VISIBLE else View.GONE
        holder.tvTitle.text = when (group.rankCode) {
            "love" -> "恋爱榜"
            "horror" -> "恐怖榜"
            else -> group.rankCode.orEmpty()
        }
        GlideUtil.loadImage(mContext, game.logo, holder.img)
        // Ranks start at 0, so the first game shows as "1. name".
        holder.name.text = "${rank + 1}. ${game.name.orEmpty()}"
        // A null unlocked counts as locked.
        val unlocked = group.unlocked == true
        holder.unlockRank.visibility = if (unlocked) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            if (unlocked) {
                listener.onItemClick(position, game)
            } else {
                listener.onItemUnlockClick(position, game)
            }
        }
    }

    /**
     * Every group fills the same number of rows, as many as the longest group has games.
     */
    override fun getItemCount(): Int {
        // Example: groups of 10 and 8 games give 10 rows and 20 cells; the shorter group's last 2
        // cells stay invisible.
        val rows = groups.maxOfOrNull { it.games?.size ?: 0 } ?: 0
        return rows * groups.size
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var img: ImageView = itemView.findViewById(R.id.img)
        var name: TextView = itemView.findViewById(R.id.name)
        var unlockRank: TextView = itemView.findViewById(R.id.unlock_rank)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, dataBean: SpecialPayGameData?)

        fun onItemUnlockClick(position: Int, dataBean: SpecialPayGameData?)
    }
}
