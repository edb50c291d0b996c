/*
 * Turns a list of NewGameData into a RecyclerView list that puts an ad slot after every fifth
 * game, with an optional header at adapter position 0. updateData, addData and clearData first
 * change mutableItems and then call rebuildDisplayItems, which rebuilds displayItems and fills
 * caches of random play counts and cover images keyed by each item's index in mutableItems. Data
 * rows show a cover overlay for items that need an ad unlock, until onCoverClick reports success
 * and the index goes into unlockedCoverIndices. Native ads load through AdShowManager only when an
 * ad slot's view overlaps the RecyclerView's padded bounds, checked on bind, on window attach and
 * when scrolling goes idle. loadedAdPositions stops the same position from loading twice between
 * binds.
 */
package com.garnolio.fj.ui.adapter.home

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.common.utils.GlideUtil
import com.garnolio.fj.data.model.remote.home.NewGameData
import com.garnolio.fj.databinding.ItemClassAdBinding
import com.garnolio.fj.databinding.ItemHomeSectionBinding
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import kotlin.random.Random

/**
 * 首页推荐列表的适配器。
 *
 * 功能要点：
 * - 支持数据项与定间隔广告位（每 5 个普通项插入 1 个广告位）展示
 * - 在 RecyclerView 的滚动回调中检测可见的广告项并按需加载信息流广告
 * - 为需要看广告解锁的数据项从预定义资源中随机挑选封面图片
 * - 支持可选的头部视图（Header），头部不参与广告与数据索引的计算
 */
class HomeSectionAdapter(
    initialItems: List<NewGameData>,
    private val adsViewModel: AdsViewModel,
    private val isVip: Boolean,
    private val onItemClick: ((NewGameData) -> Unit)? = null,
    /**
     * 广告封面点击回调：
     * - 第一个参数：被点击的游戏数据
     * - 第二个参数：广告解锁成功后的回调
     */
    private val onCoverClick: ((NewGameData, unlockCallback: () -> Unit) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These view types are returned by getItemViewType and chosen between in
         * onCreateViewHolder, which is how each display entry gets its matching holder class.
         */
        private const val TYPE_DATA = 0
        private const val TYPE_AD = 1
        // 头部视图类型
        private const val TYPE_HEADER = 2

        /**
         * Counted in data items, not display entries: a slot follows the 5th, 10th and later
         * items, so n items give n + n/5 entries. For example, 12 items give 14 entries, and a
         * list that ends on a multiple of 5 also ends with a slot.
         */
        private const val AD_INTERVAL = 5

        /** 用于展示的基础游玩人数 */
        private const val PEOPLE_NUM_BASE = 20000

        /** 游玩人数的随机波动范围（±2000） */
        private const val PEOPLE_NUM_FLUCTUATION = 2000

        /**
         * 需要看广告解锁的数据项所用的封面图片资源，随机选用。
         */
        private val AD_IMAGES = intArrayOf(
            R.drawable.ic_home_game_m1,
            R.drawable.ic_home_game_m2,
            R.drawable.ic_home_game_m3,
            R.drawable.ic_home_game_m4,
            R.drawable.ic_home_game_m5,
            R.drawable.ic_home_game_m6
        )
    }

    /**
     * 单个数据项的包装，保存在原始数据列表中的索引，用作缓存的键。
     */
    private data class DataItem(val indexInItems: Int, val game: NewGameData)

    /**
     * 单个广告占位项的包装，保存广告位的序号（从 1 开始）。
     */
    private data class AdSlot(val index: Int)

    // 与 Recycler 绑定的 RecyclerView 引用，用于在滚动时获取视图信息
    private var attachedRecyclerView: RecyclerView? = null

    /** 可选的头部视图，若为 null 则无头部 */
    private var headerView: View? = null

    /** 是否存在头部视图 */
    private val hasHeader: Boolean
        get() = headerView != null

    /**
     * Public read of hasHeader, so callers can adjust positions for the header row.
     */
    fun hasHeaderView(): Boolean = hasHeader

    /**
     * 设置头部视图。
     */
    fun setHeaderView(view: View) {
        // Passing the same view again skips the refresh; a new view shifts every later position by
        // one, so the whole list is rebound.
        if (headerView == view) return
        headerView = view
        notifyDataSetChanged()
    }

    /**
     * 将 RecyclerView 的 position 转换为 displayItems 的索引。
     * 如果存在头部，position = 0 对应 header，否则 position = 对应 displayItems 索引。
     * @return displayItems 的索引，若 position 对应 header 则返回 null
     */
    private fun toDisplayIndex(position: Int): Int? {
        // Example: with a header, position 0 gives -1 and so null, and position 3 gives index 2;
        // without a header, a position equal to displayItems.size also gives null.
        val displayIndex = if (hasHeader) position - 1 else position
        return if (displayIndex < 0 || displayIndex >= displayItems.size) null else displayIndex
    }

    /**
     * 保存原始数据列表（不含广告位）。
     */
    private val mutableItems = ArrayList<NewGameData>()
    /**
     * Returns mutableItems itself, typed as read-only, so callers see later updates without
     * needing a new reference.
     */
    val items: List<NewGameData> get() = mutableItems

    /**
     * 展示列表（普通项与广告位交错排列）。
     */
    private val displayItems = ArrayList<Any>()

    /**
     * 广告封面图缓存：indexInItems -> 随机选中的资源 ID
     * 同一个 item 每次绑定时广告图不变。
     */
    private val coverImageCache = mutableMapOf<Int, Int>()

    /**
     * 游玩人数缓存：indexInItems -> 固定的游玩人数
     * 同一个 item 每次绑定时数值不变。
     */
    private val peopleNumCache = mutableMapOf<Int, Int>()

    /**
     * 已解锁广告的 item 索引（indexInItems）。
     * 在本次会话内记住用户已通过看广告解锁的内容，
     * 滚动出视野再回来不会重新显示广告层。
     */
    private val unlockedCoverIndices = mutableSetOf<Int>()

    /**
     * 已触发加载的广告位集合（按 adapter position 记录）。
     * 用于防止快速滚动时对同一个广告位重复加载广告。
     */
    private val loadedAdPositions = mutableSetOf<Int>()

    /**
     * Kotlin initializes properties in declaration order, so this block runs after the collections
     * above exist, and updateData writes to all of them.
     */
    init {
        updateData(initialItems)
    }

    /**
     * 滚动监听器：当用户停止滚动 (SCROLL_STATE_IDLE) 时触发可见广告加载。
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Waiting for the idle state keeps ads from being requested for slots that only pass
            // by during a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tryLoadVisibleAds()
            }
        }
    }

    /**
     * 使用新数据替换当前列表。
     */
    fun updateData(newItems: List<NewGameData>) {
        // peopleNumCache is not cleared here, so a new item at an index seen before keeps the
        // earlier play count; only cover images are drawn again.
        mutableItems.clear()
        mutableItems.addAll(newItems)
        // 重建展示列表前清空已加载广告的 position 记录
        loadedAdPositions.clear()
        // 清空广告解锁记录（全新数据，之前的解锁状态不再有效）
        unlockedCoverIndices.clear()
        // With fromIndex 0 and resetCover set, every item that needs unlocking gets a fresh random
        // cover.
        rebuildDisplayItems(0, resetCover = true)
        notifyDataSetChanged()
    }

    /**
     * 追加新数据（用于分页加载）。
     * 已缓存的广告图片和人数按原索引保留，新 item 只生成新的随机值。
     */
    fun addData(newItems: List<NewGameData>) {
        // An empty page changes nothing and sends no notification.
        if (newItems.isEmpty()) return
        val oldDisplaySize = displayItems.size
        // The first index of the appended items; it becomes fromIndex, so only these items get new
        // random values.
        val oldIndex = mutableItems.size
        mutableItems.addAll(newItems)
        // 只给新追加的数据生成缓存，已有的广告图和人数保持不变
        rebuildDisplayItems(oldIndex, resetCover = false)
        // The display entries for the earlier items depend only on those items, so the rebuilt
        // prefix matches the old list and only the tail is reported as inserted, after the header
        // if there is one. For example, 5 old items give 6 entries (item plus slot). Adding 3 more
        // gives 9 entries, reported as 3 inserted at 6, or at 7 with a header.
        val newDisplaySize = displayItems.size - oldDisplaySize
        if (newDisplaySize > 0) {
            notifyItemRangeInserted(oldDisplaySize + if (hasHeader) 1 else 0, newDisplaySize)
        }
    }

    /**
     * 清空所有数据并刷新列表。
     */
    fun clearData() {
        // An empty adapter returns early, which avoids a needless full refresh.
        if (mutableItems.isEmpty() && displayItems.isEmpty()) return
        mutableItems.clear()
        coverImageCache.clear()
        peopleNumCache.clear()
        unlockedCoverIndices.clear()
        loadedAdPositions.clear()
        // With mutableItems empty, this only empties displayItems; the caches were cleared just
        // above.
        rebuildDisplayItems(0, resetCover = false)
        notifyDataSetChanged()
    }

    /**
     * 根据 mutableItems 重新构造展示列表，每隔 AD_INTERVAL 插入一个广告位。
     *
     * @param fromIndex 从第几个 item 开始处理（广告图和人数的分配起点）。
     *   - 全量刷新时传 0
     *   - 追加时传旧 mutableItems 的 size，只给新数据分配缓存
     * @param resetCover 是否清空广告图缓存（全量刷新时为 true）
     */
    private fun rebuildDisplayItems(fromIndex: Int, resetCover: Boolean) {
        // Only a full replace drops cover images; an append keeps them, so covers already on
        // screen do not change.
        if (resetCover) {
            coverImageCache.clear()
            // 人数缓存保留：这样追加时不覆盖已有数据
        }
        displayItems.clear()
        var adCount = 0
        var dataCount = 0
        // Each pass adds one DataItem and, every AD_INTERVAL items, an AdSlot, so the layout
        // depends only on the item count.
        for ((idx, item) in mutableItems.withIndex()) {
            // 只给新追加的数据生成人数缓存（已有的保留不变）
            if (idx >= fromIndex && !peopleNumCache.containsKey(idx)) {
                // nextInt's upper bound is exclusive, so the offset runs from -2000 to 2000
                // inclusive and counts fall between 18000 and 22000.
                peopleNumCache[idx] = PEOPLE_NUM_BASE + Random.nextInt(-PEOPLE_NUM_FLUCTUATION, PEOPLE_NUM_FLUCTUATION + 1)
            }
            displayItems.add(DataItem(idx, item))
            dataCount++
            // 只给新追加的数据生成广告图缓存（已有的保留不变）
            if (needUnlockCover(item) && idx >= fromIndex && !coverImageCache.containsKey(idx)) {
                // Picks one of the six drawables uniformly, and only for items that need
                // unlocking, so the cache's keys also mark which rows get the overlay.
                coverImageCache[idx] = AD_IMAGES[Random.nextInt(AD_IMAGES.size)]
            }
            // dataCount always equals idx + 1, so slots follow item indices 4, 9 and so on,
            // numbered from 1: the slot after index 9 is AdSlot(2).
            if (dataCount % AD_INTERVAL == 0) {
                displayItems.add(AdSlot(++adCount))
            }
        }
    }

    /**
     * 判断给定位置是否为广告位。考虑头部偏移。
     */
    fun isAdPosition(position: Int): Boolean {
        // The header and out-of-range positions report false.
        val displayIndex = toDisplayIndex(position) ?: return false
        return displayItems[displayIndex] is AdSlot
    }

    /**
     * 获取真实数据项数量（不含广告位，不含 header）。
     */
    fun getDataCount(): Int = mutableItems.size

    override fun getItemViewType(position: Int): Int {
        // 无法对应到 displayItems 的位置（头部）返回 TYPE_HEADER
        val displayIndex = toDisplayIndex(position) ?: return TYPE_HEADER
        // The cast in onBindViewHolder relies on this mapping giving the same entry the same
        // holder class.
        return if (displayItems[displayIndex] is AdSlot) TYPE_AD else TYPE_DATA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                // 头部视图直接使用 headerView 创建 ViewHolder
                val view = headerView!!
                HeaderViewHolder(view)
            }
            TYPE_AD -> {
                // attachToParent is false because RecyclerView adds the item view itself.
                val binding = ItemClassAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdViewHolder(binding)
            }
            else -> {
                val binding = ItemHomeSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SectionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 头部视图不需要绑定，已通过完全自定义创建
        if (holder is HeaderViewHolder) {
            return
        }

        val displayIndex = toDisplayIndex(position) ?: return
        // The casts hold because getItemViewType mapped this same entry to the holder type created
        // for it.
        when (val entry = displayItems[displayIndex]) {
            is DataItem -> bindData(holder as SectionViewHolder, entry)
            is AdSlot -> bindAdSlot(holder as AdViewHolder, position)
        }
    }

    // ================================================================
    //  ★ 核心：滚动监听 + 延迟加载
    // ================================================================

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that isInVisibleArea and tryLoadVisibleAds can read bounds and children; both do
        // nothing while it is null.
        attachedRecyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        attachedRecyclerView = null
    }

    /**
     * 当广告项 ViewHolder 挂载到窗口时，确保可见广告被加载。
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Posting defers the visibility check until the current layout pass ends, so the child's
        // top and bottom are set.
        if (holder is AdViewHolder) {
            postTryLoadVisibleAds()
        }
    }

    /**
     * 数据项绑定：根据原始 index 读取对应的缓存图片和人数，
     * 同一张 item 每次绑定（滚入/滚出后）看起来完全一致。
     * 若广告已解锁（unlockedCoverIndices），则不显示广告层。
     */
    private fun bindData(holder: SectionViewHolder, item: DataItem) {
        val b = holder.binding
        val context = b.root.context
        val gameData = item.game.game
        // Clearing images and text keeps a recycled holder from showing the previous game.
        if (gameData == null) {
            b.ivBanner.setImageResource(0)
            b.logo.setImageResource(0)
            b.name.text = ""
            b.desc.text = ""
        } else {
            // When there is no banner, the logo fills the banner view as well.
            val bannerUrl = gameData.banner ?: gameData.logo
            loadGameImage(context, bannerUrl, b.ivBanner)
            loadGameImage(context, gameData.logo, b.logo)
            b.name.text = gameData.name ?: ""
            b.desc.text = gameData.introduction ?: ""
        }

        // 使用缓存的游玩人数（同一张 item 每次进入视野都不变）
        val peopleText = "游玩人数-${peopleNumCache[item.indexInItems] ?: PEOPLE_NUM_BASE}"
        b.peopleNum.text = peopleText
        b.peopleNum2.text = peopleText


        // 点击事件
        val clickListener = View.OnClickListener {
            onItemClick?.invoke(item.game)
        }
        b.root.setOnClickListener(clickListener)
        b.play.setOnClickListener(clickListener)

        // 封面层：
        // 需要解锁且未解锁 → 显示；无需解锁 或 已解锁 → 隐藏
        val adCoverLayout = b.adCoverLayout
        val ivAdCover = b.ivAdCover
        // Only items that needed unlocking at rebuild time have a cached cover, so items with
        // needAd set and unlocked set never show the overlay.
        val cachedCover = coverImageCache[item.indexInItems]
        if (cachedCover != null && !unlockedCoverIndices.contains(item.indexInItems)) {
            ivAdCover.setImageResource(cachedCover)
            adCoverLayout.visibility = View.VISIBLE
            // 点击广告遮罩层（或"免费解锁"按钮）→ 播放广告 → 解锁
            val unlockAction = {
                onCoverClick?.invoke(item.game) {
                    // 广告播放完毕后执行解锁
                    unlockedCoverIndices.add(item.indexInItems)
                    adCoverLayout.visibility = View.GONE
                    // 触发跳转详情页
                    onItemClick?.invoke(item.game)
                }
            }
            adCoverLayout.setOnClickListener { unlockAction() }
            b.unlock.setOnClickListener { unlockAction() }
        } else {
            // This branch removes the image and listeners so a recycled holder from a locked item
            // does not keep its overlay.
            ivAdCover.setImageResource(0)
            adCoverLayout.setOnClickListener(null)
            b.unlock.setOnClickListener(null)
            adCoverLayout.visibility = View.GONE
        }
    }

    /**
     * 判断该数据项是否需要显示广告覆盖遮罩。
     *
     * 当前规则：
     *   needAd = true + unlocked = false  → 显示广告遮罩（需要看广告才能进入详情）
     *   needAd = false                    → 不显示（无需看广告）
     *   needAd = true + unlocked = true   → 不显示（用户已看广告解锁）
     */
    private fun needUnlockCover(item: NewGameData): Boolean {
        // Read while rebuilding the list, not on each bind, so a change to needAd or unlocked on
        // an item shows only after the next rebuild.
        return item.needAd && !item.unlocked
    }

    /**
     * 广告位绑定：若位于可见区域，则加载广告并填充到 ad_container。
     */
    private fun bindAdSlot(holder: AdViewHolder, position: Int) {
        // A bind brings a new or recycled holder whose container lacks this slot's ad, so the slot
        // is loaded again.
        loadedAdPositions.remove(position)
        val container = holder.binding.adContainer
        // A slot outside the visible area stays unloaded here; tryLoadVisibleAds loads it later
        // when scrolling goes idle or a holder is attached.
        if (!isInVisibleArea(container)) return
        doLoadAd(holder, position)
    }

    /**
     * ★ 核心方法：遍历当前可见区域的 ViewHolder，对入视野中的广告位逐个加载。
     */
    private fun tryLoadVisibleAds() {
        // With no RecyclerView or no layout manager, there are no children to inspect.
        val rv = attachedRecyclerView ?: return
        val lm = rv.layoutManager ?: return
        val childCount = lm.childCount
        for (i in 0 until childCount) {
            val child = lm.getChildAt(i) ?: continue
            val holder = rv.getChildViewHolder(child) as? AdViewHolder ?: continue
            // NO_POSITION appears while an update is pending, and such holders are skipped until
            // the next pass.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) continue
            val displayIndex = toDisplayIndex(position) ?: continue
            // getOrNull and the AdSlot check guard against a holder whose position is stale after
            // a data change.
            if (displayItems.getOrNull(displayIndex) is AdSlot &&
                position !in loadedAdPositions && isInVisibleArea(child)
            ) {
                doLoadAd(holder, position)
            }
        }
    }

    /**
     * 判断指定 View 是否位于 RecyclerView 的可见区域内。
     */
    private fun isInVisibleArea(view: View): Boolean {
        val rv = attachedRecyclerView ?: return false
        // Before the first layout, the height is 0 and nothing counts as visible.
        if (rv.height <= 0) return false
        val top = view.top
        val bottom = view.bottom
        val rvTop = rv.paddingTop
        val rvBottom = rv.height - rv.paddingBottom
        // Any overlap with the padded bounds counts. With a height of 1000 and no padding, a view
        // at 980..1200 is visible and one at 1000..1200 is not.
        return bottom > rvTop && top < rvBottom
    }

    /**
     * 执行广告加载。
     */
    private fun doLoadAd(holder: AdViewHolder, position: Int) {
        // Marking the position first keeps the scroll and attach paths from loading it again until
        // its next bind, or until updateData or clearData empties the set.
        loadedAdPositions.add(position)
        val container = holder.binding.adContainer
        // showNativeAd needs an Activity, so a container whose context is not one gets no ad.
        val activity = container.context as? Activity ?: return
        // The delegate is tied to adsViewModel and tags the request with the home-list trigger
        // value.
        AdShowManager.showNativeAd(
            activity,
            container,
            object : NativeAdStateDelegate(adsViewModel, AdTrigger.GAME_HOME_LIST.value) {},
            isVip
        )
    }

    /**
     * post 到 RecyclerView 的消息队列执行。
     */
    private fun postTryLoadVisibleAds() {
        // Does nothing while the adapter is detached.
        attachedRecyclerView?.post { tryLoadVisibleAds() }
    }

    override fun getItemCount(): Int {
        // The header, when present, adds one row ahead of all display entries.
        val headerCount = if (hasHeader) 1 else 0
        return headerCount + displayItems.size
    }

    private fun loadGameImage(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        // An empty or null url goes to Glide as null, which cancels a pending load and clears the
        // image a recycled holder still shows.
        if (url.isNullOrEmpty()) return GlideUtil.loadImage(context, null, imageView)
        // http and https URLs go straight to Glide.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            GlideUtil.loadImage(context, url, imageView)
        } else {
            // Any other string is treated as a drawable name in this package; getIdentifier
            // returns 0 when there is none, and the raw string then goes to Glide.
            val resId =
                context.resources.getIdentifier(url, "drawable", context.packageName)
            if (resId != 0) {
                imageView.setImageResource(resId)
            } else {
                GlideUtil.loadImage(context, url, imageView)
            }
        }
    }

    /**
     * 头部视图的 ViewHolder。
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Data rows keep their view binding so bindData can reach every view without a lookup.
     */
    class SectionViewHolder(val binding: ItemHomeSectionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Ad rows expose adContainer, which doLoadAd hands to AdShowManager.
     */
    class AdViewHolder(val binding: ItemClassAdBinding) :
        RecyclerView.ViewHolder(binding.root)
}
