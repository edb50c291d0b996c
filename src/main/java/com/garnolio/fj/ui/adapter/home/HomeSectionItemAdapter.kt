/*
 * Shows a list of ZoneGameData entries as rows, each with a Glide-loaded logo and a name, and
 * passes a tapped row's entry to an optional callback. Rows are read by position from the
 * adapter's current list, so `updateData` is the way to swap the list and redraw the rows.
 */
package com.garnolio.fj.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garnolio.fj.data.model.remote.home.ZoneGameData
import com.garnolio.fj.databinding.ItemHomeSectionItemBinding

class HomeSectionItemAdapter(
	private var items: List<ZoneGameData>,
	private val onItemClick: ((ZoneGameData) -> Unit)? = null,
) : RecyclerView.Adapter<HomeSectionItemAdapter.SectionItemViewHolder>() {

	class SectionItemViewHolder(
		val binding: ItemHomeSectionItemBinding,
	) : RecyclerView.ViewHolder(binding.root)

	/**
	 * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound.
	 * There is no diffing and no per-item animation.
	 */
	fun updateData(newItems: List<ZoneGameData>) {
		items = newItems
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionItemViewHolder {
		val binding = ItemHomeSectionItemBinding.inflate(
			LayoutInflater.from(parent.context), parent, false,
		)
		return SectionItemViewHolder(binding)
	}

	override fun onBindViewHolder(holder: SectionItemViewHolder, position: Int) {
		val data = items[position]
		// A non-null, non-empty logo is loaded; otherwise the image a recycled holder shows is cleared.
		if (data.logo.isNullOrEmpty()) Glide.with(holder.binding.img.context).clear(holder.binding.img)
		data.logo?.takeIf { it.isNotEmpty() }?.let {
			Glide.with(holder.binding.img.context)
				.load(it)
				.centerCrop()
				.into(holder.binding.img)
		}
		// A null name becomes empty text, so a recycled row does not keep the previous entry's
		// title.
		holder.binding.title.text = data.name ?: ""

		// The listener is set again on every bind and captures the entry bound at that time. With
		// no callback, a tap does nothing.
		holder.binding.root.setOnClickListener {
			onItemClick?.invoke(data)
		}
	}

	override fun getItemCount() = items.size
}
