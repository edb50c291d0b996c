/*
 * A ViewGroup that lays string labels out left to right as TextViews, wrapping onto new lines,
 * with optional single or multiple selection. setLabels rebuilds one child per label, and each
 * child's click goes to handleClick. handleClick updates selectedPositions, pushes it to the
 * children's selected state through refreshSelectedState and then calls the listeners. onMeasure
 * and onLayout share one wrapping rule. onMeasure also hides labels past maxLines and records them
 * in hiddenPositions, so the next pass, setMaxLines or toggleMaxLines can show them again.
 */
package com.garnolio.fj.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.garnolio.fj.R

class FlowLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * In NONE a click is only reported; in SINGLE a click replaces the selection with that
     * position; in MULTI a click toggles that position.
     */
    enum class SelectType { NONE, SINGLE, MULTI }

    /**
     * Called after a click in SINGLE or MULTI mode with the full label list and the selected
     * labels in position order; it is not called for NONE clicks, by setLabels or by
     * setSelectedPositions.
     */
    var onLabelSelectListener: ((allLabels: List<String>, selectedList: List<String>) -> Unit)? = null
    /**
     * Called on every click in any mode, with the label and its index in the list given to
     * setLabels.
     */
    var onLabelClickListener: ((label: String, position: Int) -> Unit)? = null

    // ── XML 可配置属性 ──
    private var labelTextColor = Color.WHITE
    /**
     * Set when the XML color is a ColorStateList; it then takes the place of labelTextColor, so
     * the text can follow each label's selected state.
     */
    private var labelTextColorStateList: ColorStateList? = null
    /**
     * Kept in sp, because the TextView textSize setter takes sp; parseAttrs converts the XML pixel
     * dimension back to sp.
     */
    private var labelTextSize = 13f
    /**
     * 0 means no background drawable is put on the labels.
     */
    private var labelBgRes = 0
    /**
     * These four paddings serve both as this view's own padding (see init) and as each label's
     * inner padding.
     */
    private var paddingLeftPx = dp2px(16f)
    private var paddingTopPx = dp2px(5f)
    private var paddingRightPx = dp2px(16f)
    private var paddingBottomPx = dp2px(5f)
    /**
     * Vertical gap between lines; wordMarginPx is the horizontal gap after each label.
     */
    private var lineMarginPx = dp2px(10f)
    private var wordMarginPx = dp2px(10f)
    private var selectType = SelectType.SINGLE

    // ── 运行时可设置 ──
    private var labelTypeface: Typeface =
        ResourcesCompat.getFont(context, R.font.sourcehansanscn_regular) ?: Typeface.DEFAULT

    // ── 当前最大行数（null = 无限制） ──
    private var maxLines: Int? = null
    /**
     * Child indices hidden by the last onMeasure because they fell past maxLines; isMaxedOut reads
     * this set, so it is only current after a measure pass.
     */
    private val hiddenPositions = mutableSetOf<Int>()

    /**
     * Indices into labels, which equal child indices because setLabels adds one child per label in
     * order.
     */
    private val selectedPositions = mutableSetOf<Int>()
    private val labels = mutableListOf<String>()

    init {
        // Attributes are read before setPadding, so the XML paddings are applied instead of the dp
        // defaults.
        parseAttrs(attrs)
        clipToPadding = false
        setPadding(paddingLeftPx, paddingTopPx, paddingRightPx, paddingBottomPx)
    }

    private fun parseAttrs(attrs: AttributeSet?) {
        attrs ?: return
        context.obtainStyledAttributes(attrs, R.styleable.FlowLabelsView).apply {
            getColorStateList(R.styleable.FlowLabelsView_flowTextColor)?.let {
                labelTextColorStateList = it
            } ?: run {
                labelTextColor = getColor(R.styleable.FlowLabelsView_flowTextColor, labelTextColor)
            }
            // getDimension gives pixels, and dividing by scaledDensity turns them back into sp.
            // With no attribute, the default 13 goes through sp2px and back and stays 13.
            labelTextSize = getDimension(
                R.styleable.FlowLabelsView_flowTextSize,
                sp2px(labelTextSize)
            ) / resources.displayMetrics.scaledDensity
            labelBgRes =
                getResourceId(R.styleable.FlowLabelsView_flowBackground, 0)
            paddingLeftPx = getDimensionPixelSize(
                R.styleable.FlowLabelsView_flowTextPaddingLeft,
                paddingLeftPx
            )
            paddingTopPx = getDimensionPixelSize(
                R.styleable.FlowLabelsView_flowTextPaddingTop,
                paddingTopPx
            )
            paddingRightPx = getDimensionPixelSize(
                R.styleable.FlowLabelsView_flowTextPaddingRight,
                paddingRightPx
            )
            paddingBottomPx = getDimensionPixelSize(
                R.styleable.FlowLabelsView_flowTextPaddingBottom,
                paddingBottomPx
            )
            lineMarginPx = getDimensionPixelSize(
                R.styleable.FlowLabelsView_flowLineMargin,
                lineMarginPx
            )
            wordMarginPx = getDimensionPixelSize(
                R.styleable.FlowLabelsView_flowWordMargin,
                wordMarginPx
            )
            // 1 is the default; any value other than 0 or 2 maps to SINGLE.
            selectType = when (getInt(R.styleable.FlowLabelsView_flowSelectType, 1)) {
                0 -> SelectType.NONE
                2 -> SelectType.MULTI
                else -> SelectType.SINGLE
            }
            // The TypedArray is recycled only after every attribute has been read.
            recycle()
        }
    }

    // ── 数据设置 ──

    fun setLabels(data: List<String>, selectFirst: Boolean = true) {
        labels.clear()
        labels.addAll(data)
        selectedPositions.clear()
        // The old labels' hidden positions go with them, so isMaxedOut starts false again.
        hiddenPositions.clear()
        removeAllViews()

        // Each view gets its own index as its click position, matching its index in labels.
        labels.forEachIndexed { index, text ->
            addView(createLabelView(text, index))
        }

        // Only SINGLE mode preselects, and only the first label; MULTI and NONE start with nothing
        // selected.
        if (selectFirst && selectType == SelectType.SINGLE && labels.isNotEmpty()) {
            selectedPositions.add(0)
        }
        // Pushes the new selection to the new children; no listener is called.
        refreshSelectedState()
        requestLayout()
    }

    fun setSelectType(type: SelectType) {
        selectType = type
        // Switching to NONE clears the selection; the other switches keep the current positions.
        if (type == SelectType.NONE) selectedPositions.clear()
        refreshSelectedState()
    }

    fun setLabelTypeface(typeface: Typeface) {
        // Stored so that labels made later by createLabelView use it too; the loop below updates
        // the existing children.
        labelTypeface = typeface
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.typeface = typeface
        }
    }

    /**
     * Sorted so the result follows label order, not the order of clicks: selecting positions 3 and
     * then 1 gives labels[1], labels[3].
     */
    fun getSelectedLabels(): List<String> =
        selectedPositions.sorted().map { labels[it] }

    /**
     * toSet builds a new set, so callers cannot change the internal selection through it.
     */
    fun getSelectedPositions(): Set<Int> = selectedPositions.toSet()

    fun setSelectedPositions(positions: Set<Int>) {
        selectedPositions.clear()
        // Out-of-range indices are dropped, so {0, 5} with three labels keeps only {0}. selectType
        // is not checked, and no listener is called.
        positions.filter { it in labels.indices }.forEach { selectedPositions.add(it) }
        refreshSelectedState()
    }

    // ── 最大行数控制 ──

    fun setMaxLines(lines: Int?) {
        // Hidden labels are shown again and a new layout pass applies the new limit; null means no
        // limit.
        maxLines = lines
        restoreHiddenViews()
        requestLayout()
    }

    fun toggleMaxLines() {
        // Switches between one line and no limit; any other limit, such as 3, becomes null.
        maxLines = if (maxLines == null) 1 else null
        restoreHiddenViews()
        requestLayout()
    }

    /**
     * True once the latest measure pass had to hide labels to keep within maxLines.
     */
    val isMaxedOut: Boolean get() = hiddenPositions.isNotEmpty()

    private fun restoreHiddenViews() {
        for (pos in hiddenPositions) {
            // Skips positions that no longer have a child; setLabels already drops the old ones.
            if (pos < childCount) {
                getChildAt(pos).visibility = View.VISIBLE
            }
        }
        // The set is emptied after restoring, so onMeasure starts empty and refills it only if
        // labels are still cut off.
        hiddenPositions.clear()
    }

    // ── 内部实现 ──

    private fun createLabelView(text: String, position: Int): TextView {
        return TextView(context).apply {
            this.text = text
            // labelTextSize is in sp, which is what this setter expects.
            textSize = labelTextSize
            labelTextColorStateList?.let { setTextColor(it) } ?: setTextColor(labelTextColor)
            typeface = labelTypeface
            gravity = Gravity.CENTER
            includeFontPadding = false
            if (labelBgRes != 0) {
                background = context.getDrawable(labelBgRes)
            }
            setPadding(paddingLeftPx, paddingTopPx, paddingRightPx, paddingBottomPx)
            // Each label starts unselected; setLabels calls refreshSelectedState afterwards to
            // apply the selection.
            isSelected = false
            // position is captured at creation and stays right because setLabels rebuilds every
            // view whenever labels change.
            setOnClickListener { handleClick(position) }
        }
    }

    private fun handleClick(position: Int) {
        val label = labels[position]
        when (selectType) {
            SelectType.NONE -> {
                onLabelClickListener?.invoke(label, position)
            }

            SelectType.SINGLE -> {
                // A click on the label that is already selected keeps it selected, so a click
                // never leaves SINGLE with an empty selection.
                selectedPositions.clear()
                selectedPositions.add(position)
                // State is updated before the listeners run, so getSelectedLabels already includes
                // this click.
                refreshSelectedState()
                onLabelClickListener?.invoke(label, position)
                onLabelSelectListener?.invoke(labels, getSelectedLabels())
            }

            SelectType.MULTI -> {
                // A second click on a label deselects it, so the select listener can receive an
                // empty list.
                if (position in selectedPositions) {
                    selectedPositions.remove(position)
                } else {
                    selectedPositions.add(position)
                }
                refreshSelectedState()
                onLabelClickListener?.invoke(label, position)
                onLabelSelectListener?.invoke(labels, getSelectedLabels())
            }
        }
    }

    private fun refreshSelectedState() {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i in selectedPositions
        }
    }

    // ── 布局 ──

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // This can be negative when padding exceeds the width; the child spec below clamps it to
        // 0.
        val contentWidth = widthSize - paddingLeft - paddingRight
        // Labels hidden by an earlier pass, perhaps at another width, are measured again.
        restoreHiddenViews()

        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var lineCount = 0

        var curLines = maxLines

        var childViewCount = childCount
        var arrivedAtMax = false

        for (index in 0 until childViewCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) continue

            // AT_MOST caps a label that is wider than the row at the row width, so it fits on a
            // line of its own.
            val childWm = MeasureSpec.makeMeasureSpec(
                maxOf(0, contentWidth),
                MeasureSpec.AT_MOST
            )
            // Height is unconstrained, so each label takes the height its text needs.
            val childHm = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(childWm, childHm)

            val cw = child.measuredWidth
            val ch = child.measuredHeight

            // lineWidth includes the wordMarginPx after each label, so a label wraps when it and
            // the gap before it no longer fit. The lineWidth != 0 test keeps the first label of a
            // line on that line, even when it fills the whole row.
            if (lineWidth + cw > contentWidth && lineWidth != 0) {
                // lineCount counts the wraps so far, and a new line opens only while lineCount + 1
                // stays below maxLines. With maxLines = 2, the first wrap gives 0 + 1 < 2 and
                // opens line two. The second wrap gives 2 < 2, which is false, so the remaining
                // labels are hidden.
                if (curLines == null || (lineCount + 1) < curLines) {
                    lineCount++
                    totalHeight += lineHeight + lineMarginPx
                    lineWidth = 0
                    lineHeight = 0
                } else {
                    // 达到最大行数，隐藏剩余子 View
                    for (i in index until childViewCount) {
                        // Every label from the one that would start the next line onward is
                        // hidden.
                        val extra = getChildAt(i)
                        extra.visibility = GONE
                        // Positions are recorded so the next pass's restoreHiddenViews makes
                        // them visible again.
                        hiddenPositions.add(i)
                    }
                    // Adds the height of the last kept line; arrivedAtMax stops it from being
                    // added again after the loop.
                    totalHeight += lineHeight
                    arrivedAtMax = true
                    break
                }
            }

            lineWidth += cw + wordMarginPx
            lineHeight = maxOf(lineHeight, ch)
        }

        if (!arrivedAtMax) {
            // The final line's height is added here when no limit was reached; with no visible
            // children this adds 0.
            totalHeight += lineHeight
        }

        val desiredHeight = totalHeight + paddingTop + paddingBottom

        // Only an EXACTLY height spec overrides the content height; AT_MOST and UNSPECIFIED both
        // use the wrapped height. Width is always the size from the spec.
        val finalHeight = if (heightMode != MeasureSpec.EXACTLY) {
            desiredHeight
        } else {
            heightSize
        }

        setMeasuredDimension(widthSize, finalHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentWidth = width - paddingLeft - paddingRight

        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // Labels hidden past maxLines are GONE and take no space.
            if (child.visibility == GONE) continue

            val cw = child.measuredWidth
            val ch = child.measuredHeight

            // This is the same wrap test as onMeasure, with the same measured widths and the
            // wordMarginPx after each label, so labels fall on the lines that set the measured
            // height.
            if (x + cw > paddingLeft + contentWidth && x != paddingLeft) {
                x = paddingLeft
                y += lineHeight + lineMarginPx
                lineHeight = 0
            }

            child.layout(x, y, x + cw, y + ch)
            x += cw + wordMarginPx
            lineHeight = maxOf(lineHeight, ch)
        }
    }

    // ── 单位转换 ──

    private fun dp2px(dp: Float): Int =
        (dp * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Returns an unrounded Float pixel size, used only as the getDimension default.
     */
    private fun sp2px(sp: Float): Float =
        sp * resources.displayMetrics.scaledDensity
}
