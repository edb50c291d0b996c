/*
 * Binds a fixed list of BannerData given at construction to item_banner_image pages, one image per
 * page loaded through GlideUtil. The list is never replaced, so the item count stays the list's
 * size, and a tap on a page passes that banner to onClick.
 */
package com.garnolio.fj.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.data.model.remote.home.BannerData
import com.garnolio.fj.databinding.ItemBannerImageBinding

/**
 * 首页 banner 的 ViewPager2 适配器，每页一张图片，点击回调 onClick。
 */
class BannerAdapter(
    private val banners: List<BannerData>,
    private val onClick: (BannerData) -> Unit
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    class BannerViewHolder(val binding: ItemBannerImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = banners[position]
        // The image is loaded with the item view's own context.
        GlideUtil.loadImage(holder.binding.root.context, banner.imageUrl, holder.binding.ivBanner)
        holder.binding.root.setOnClickListener { onClick(banner) }
    }

    override fun getItemCount(): Int = banners.size
}
