/*
 * Displays a fixed list of labels with a single selected label, initially the first. A tap or
 * setSelected moves the selection and refreshes only the old and new rows. Only a tap reports the
 * change through onItemClick.
 */
package com.garnolio.fj.ui.adapter.classification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.databinding.ItemClassLabelBinding

class ClassLabelAdapter(
    private val labels: List<String>,
    private val onItemClick: ((Int, String) -> Unit)? = null
) : RecyclerView.Adapter<ClassLabelAdapter.LabelViewHolder>() {

    private var selectedPosition = 0

    class LabelViewHolder(val binding: ItemClassLabelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val binding = ItemClassLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val label = labels[position]
        holder.binding.tvLabel.text = label
        holder.binding.tvLabel.isSelected = (position == selectedPosition)

        holder.binding.root.setOnClickListener {
            val oldPosition = selectedPosition
            // Tapping the label that is already selected does nothing, and no callback fires.
            if (oldPosition == position) return@setOnClickListener
            selectedPosition = position
            // Both rows are rebound so that only the new one shows as selected.
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
            onItemClick?.invoke(position, label)
        }
    }

    /**
     * 根据标签名称设置选中状态
     * @return 匹配到的位置索引，-1 表示未找到
     */
    fun setSelected(label: String): Int {
        // indexOf picks the first match among duplicate names. An unknown label returns -1 and
        // leaves the selection unchanged, and onItemClick is never invoked here.
        val index = labels.indexOf(label)
        if (index >= 0 && index != selectedPosition) {
            val oldPosition = selectedPosition
            selectedPosition = index
            notifyItemChanged(oldPosition)
            notifyItemChanged(index)
        }
        return index
    }

    override fun getItemCount(): Int = labels.size
}
