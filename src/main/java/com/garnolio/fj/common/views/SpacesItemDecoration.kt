/*
 * Sets item spacing for a RecyclerView. Under a GridLayoutManager it finds each item's row and
 * column by replaying the spans of all earlier items. Otherwise it splits horizontalSpace between
 * neighbours by adapter position and gives every item a top gap. Spans come only from isFullSpan
 * and not from the layout's own span lookup, so the gaps match the real grid only when the two
 * agree.
 */
package com.garnolio.fj.common.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用 ItemDecoration，支持 LinearLayoutManager / GridLayoutManager。
 *
 * @param verticalSpace   纵向间距 (px) — Linear: 上间距; Grid: 行间距
 * @param horizontalSpace 横向间距 (px) — Linear: 两侧间距; Grid: 列间距
 * @param isFullSpan      仅 Grid 模式：判断给定 position 是否为整行 item，返回 true 则占满一行
 */
class SpacesItemDecoration(
    private val verticalSpace: Int,
    private val horizontalSpace: Int,
    private val isFullSpan: ((position: Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as items being removed, get no offsets set here.
        if (position == RecyclerView.NO_POSITION) return

        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager) {
            applyGridOffsets(outRect, position, layoutManager)
            return
        }

        // With no adapter, itemCount is 0, so no position matches the last-item branch.
        applyLinearOffsets(outRect, position, parent.adapter?.itemCount ?: 0)
    }

    private fun applyGridOffsets(outRect: Rect, position: Int, layoutManager: GridLayoutManager) {
        val spanCount = layoutManager.spanCount
        val (row, col) = locate(position, spanCount)
        val span = spanOf(position, spanCount)

        // 整行 item：不设左右边距
        if (span == spanCount) {
            outRect.left = 0
            outRect.right = 0
        } else {
            // 普通 1-span item：两侧均匀半间距，贴边 item 仅单侧
            outRect.left = if (col == 0) 0 else horizontalSpace / 2
            // Half gaps on both sides of each inner border add up to one horizontalSpace; an odd
            // value loses a pixel, so 11 gives 5 + 5.
            outRect.right = if (col + span >= spanCount) 0 else horizontalSpace / 2
        }

        // Row gaps go above every row except the first; bottom is always 0.
        outRect.top = if (row == 0) 0 else verticalSpace
        outRect.bottom = 0
    }

    private fun applyLinearOffsets(outRect: Rect, position: Int, itemCount: Int) {
        // Orientation isn't checked, so the split depends on position alone; a single item takes
        // the first branch.
        when {
            position == 0 -> {
                outRect.left = 0
                outRect.right = horizontalSpace / 2
            }

            position == itemCount - 1 -> {
                outRect.left = horizontalSpace / 2
                outRect.right = 0
            }

            else -> {
                outRect.left = horizontalSpace / 2
                outRect.right = horizontalSpace / 2
            }
        }
        // Unlike in the grid, the first item here also gets the top gap.
        outRect.top = verticalSpace
    }

    /** 获取指定位置的 span 宽度 */
    private fun spanOf(position: Int, spanCount: Int): Int {
        return if (isFullSpan?.invoke(position) == true) spanCount else 1
    }

    /**
     * 计算指定位置在网格中的 (row, col)。
     */
    private fun locate(position: Int, spanCount: Int): Pair<Int, Int> {
        var row = 0
        var col = 0
        // The cost grows with position, because each call replays every earlier item. For example,
        // with spanCount 3 and item 2 full-span, items 0 and 1 bring col to 2. Then 2 + 3 > 3
        // moves item 2 to (1, 0), and item 3 lands at (2, 0).
        for (i in 0 until position) {
            val span = spanOf(i, spanCount)
            if (col + span > spanCount) {
                row++
                col = 0
            }
            col += span
            // A row that is filled exactly sends the next item to a new row.
            if (col >= spanCount) {
                row++
                col = 0
            }
        }
        // The item itself wraps the same way when it does not fit the rest of the row.
        if (col + spanOf(position, spanCount) > spanCount) {
            row++
            col = 0
        }
        return row to col
    }
}
