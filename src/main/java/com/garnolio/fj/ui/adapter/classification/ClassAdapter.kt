/*
 * Shows category game items in a RecyclerView with a native ad slot after every sixth item. The
 * constructor, updateData and appendData all route items through addAllItems, which builds one
 * mixed list of data and AdSlot entries. That list alone drives item count, view types and
 * binding.
 */
package com.garnolio.fj.ui.adapter.classification

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.data.model.remote.classification.GameByCategoryData
import com.garnolio.fj.databinding.ItemClassAdBinding
import com.garnolio.fj.databinding.ItemClassBinding
import com.garnolio.fj.viewmodel.ads.AdsViewModel

/**
 * 分类数据列表，每6条数据插入一个原生广告位。
 *
 * 数据结构：[data × 6, ad(1), data × 6, ad(2), ...]
 * 新数据通过 [appendData] 追加。
 */
class ClassAdapter(
    items: List<GameByCategoryData>,
    private val adsViewModel: AdsViewModel,
    private val isVip: Boolean,
    private val onItemClick: ((GameByCategoryData) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_DATA = 0
        private const val TYPE_AD = 1

        /** 每6条数据插入一个广告位 */
        private const val AD_INTERVAL = 6
    }

    /**
     * Marks an ad row; index is its 1-based ordinal among slots.
     */
    data class AdSlot(val index: Int)

    /** 混合列表（数据 + 广告位） */
    private val displayItems = mutableListOf<Any>()

    /** 数据条数（不含广告位） */
    val dataCount: Int get() = displayItems.count { it is GameByCategoryData }

    init {
        addAllItems(items)
    }

    /** 替换全部数据 */
    fun updateData(newItems: List<GameByCategoryData>) {
        // Clearing first resets the counts that addAllItems derives, so ad numbering and placement
        // restart.
        displayItems.clear()
        addAllItems(newItems)
        notifyDataSetChanged()
    }

    /** 追加新数据 */
    fun appendData(newItems: List<GameByCategoryData>) {
        // The reported range includes ad slots added by the append: 4 existing items plus 5 new
        // gives 6 rows (5 data, 1 ad) inserted at position 4.
        val startPos = displayItems.size
        addAllItems(newItems)
        notifyItemRangeInserted(startPos, displayItems.size - startPos)
    }

    /** 追加数据，并在每 AD_INTERVAL 条数据后插入广告位 */
    private fun addAllItems(newItems: List<GameByCategoryData>) {
        // Counts resume from the current list, so the spacing carries across appends: ads follow
        // the 6th, 12th, 18th data item overall, not per batch.
        var adIndex = displayItems.count { it is AdSlot }
        var dataCount = displayItems.count { it is GameByCategoryData }

        for (item in newItems) {
            displayItems.add(item)
            dataCount++
            if (dataCount % AD_INTERVAL == 0) {
                // Slot indices start at 1, and a batch ending on a multiple of six leaves an ad as
                // the last row.
                adIndex++
                displayItems.add(AdSlot(adIndex))
            }
        }
    }

    /** 判断某个位置是否为广告位 */
    fun isAdPosition(position: Int): Boolean {
        return position in displayItems.indices && displayItems[position] is AdSlot
    }

    class ClassViewHolder(val binding: ItemClassBinding) : RecyclerView.ViewHolder(binding.root)

    class AdViewHolder(val binding: ItemClassAdBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = when (displayItems[position]) {
        is AdSlot -> TYPE_AD
        else -> TYPE_DATA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_AD -> AdViewHolder(ItemClassAdBinding.inflate(inflater, parent, false))
            else -> ClassViewHolder(ItemClassBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on the view types pairing AdSlot with AdViewHolder and everything else
        // with ClassViewHolder.
        when (val item = displayItems[position]) {
            is AdSlot -> bindAd(holder as AdViewHolder, item)
            is GameByCategoryData -> bindData(holder as ClassViewHolder, item)
        }
    }

    private fun bindData(holder: ClassViewHolder, item: GameByCategoryData) {
        // 封面图; a missing logo clears the cover a recycled row still shows.
        if (item.logo.isNullOrEmpty()) Glide.with(holder.binding.img.context).clear(holder.binding.img)
        item.logo?.let { logoUrl ->
            if (logoUrl.isNotEmpty()) {
                Glide.with(holder.binding.img.context)
                    .load(logoUrl)
                    .centerCrop()
                    .into(holder.binding.img)
            }
        }

        // 标题
        holder.binding.title.text = item.name ?: ""

        // 简介
        holder.binding.details.text = item.introduction ?: ""

        // 标签
        val tags = item.tagList?.mapNotNull { it?.name }?.take(2)
        // Up to two non-null tag names are joined, so tags A, null, B, C show as 'A·B'. With no
        // tag names, the subtitle or an empty string is shown.
        holder.binding.subtitle.text = if (!tags.isNullOrEmpty()) {
            tags.joinToString("·")
        } else {
            item.subtitle ?: ""
        }

        // 点击
        holder.binding.root.setOnClickListener {
            // The listener is reset on every bind, so a recycled row reports the item it now
            // shows.
            onItemClick?.invoke(item)
        }
    }

    private fun bindAd(holder: AdViewHolder, adSlot: AdSlot) {
        val container = holder.binding.adContainer
        // Without an Activity context, nothing is requested for this row.
        val activity = container.context as? Activity ?: return

        // A fresh delegate with the game-class-list trigger is built on every bind.
        AdShowManager.showNativeAd(
            activity,
            container,
            object : NativeAdStateDelegate(
                adsViewModel,
                AdTrigger.GAME_CLASS_LIST.value
            ) {},
            isVip
        )
    }

    /**
     * The count includes ad slots, so adapter positions index displayItems directly.
     */
    override fun getItemCount(): Int = displayItems.size
}
