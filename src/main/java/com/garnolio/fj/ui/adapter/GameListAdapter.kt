/*
 * Binds GameListData2 games to item_game_list rows, loading the first background image as cover
 * and showing the name. setData keeps the list the caller passes, so the caller decides when rows
 * refresh by notifying the adapter, and a tap hands the view, position and game to the listener
 * set with setOnItemClickListener.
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
import com.garnolio.fj.data.model.remote.user.GameListData2

/**
 * Lists the games of one Simi label with their first background image as cover and their name.
 */
class GameListAdapter(val mContext: Context) : RecyclerView.Adapter<GameListAdapter.MyHolder>() {
    private var dataBean: List<GameListData2> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Keeps the given list itself, so games the caller adds to it later show after notifyDataSetChanged.
     */
    fun setData(dataBean: List<GameListData2>) {
        this.dataBean = dataBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_list, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean[position]
        // A null or empty image list passes null to GlideUtil instead of failing.
        GlideUtil.loadImage(mContext, data.bgImgs?.firstOrNull(), holder.img)
        holder.name.text = data.name
        // The position is captured at bind time and passed to the listener along with the game.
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
        var name: TextView = itemView.findViewById(R.id.name)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, dataBean: GameListData2?)
    }
}
